package com.dalraro.control.define;

/**
 * Number of text lines: one, two or three.
 */
public enum LedContentLineModel {

    /// <summary>
    /// 单行
    /// </summary>
    Single,

    /// <summary>
    /// 双
    /// </summary>
    Double,
    /// <summary>
    /// 三行
    /// </summary>
    Three
}
