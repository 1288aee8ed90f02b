package com.dalraro.control.define;

/// 仪表刻度形状
public  enum LedDialScaleShape {
    ///  圆形
    Circle,
    ///  方形
    Square,
    ///  阿拉伯数字
    Number,
    ///  罗马数字
    RomaNumber
}
