package com.dalraro.control.define;

/// 通讯状态
public enum CommState {
    ///  正常
    Normal,
    ///  异常
    Error,
    ///  完成
    Finish

}
