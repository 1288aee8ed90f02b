package com.dalraro.control.define;

///<summary>
/// 内容类型(节目类型)
///</summary>
public enum LedContentType {

    ///<summary>
    /// 没有内容
    ///</summary>
    nul((byte) 0x00),
    ///<summary>
    /// 文本
    ///</summary>
    Text((byte) 0x01),
    ///<summary>
    /// 一般窗口
    ///</summary>
    Marquee((byte) 0x02),

    ///<summary>
    /// 仪表面板
    ///</summary>
    Dial((byte) 0x04),

    ///<summary>
    /// 钟表面板
    ///</summary>
    Clock((byte) 0x03);

    private byte value = 0;
    /**
     * Clock is 0x03 and Dial is 0x04, so declaration order differs from the byte values. Use
     * getValue.
     */
    LedContentType(int value) {
        this.value = (byte)(value&0xFF);
    }

    public byte getValue() {
        return value;
    }
}
