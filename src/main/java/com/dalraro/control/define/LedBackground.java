/*
 * Holds a background image choice as two independent getter/setter pairs: whether a background is
 * used (default false) and its index (default 0).
 */
package com.dalraro.control.define;

/// 背景图
public class LedBackground {


    /// 是否使用
    private boolean isUseBackground = false;
    public boolean isUseBackground() {
        return isUseBackground;
    }
    public void setUseBackground(boolean isUseBackground) {
        this.isUseBackground = isUseBackground;
    }

    /// 背景图序号
    private int backgroundIndex = 0;
    public int getBackgroundIndex() {
        return backgroundIndex;
    }
    public void setBackgroundIndex(int backgroundIndex) {
        this.backgroundIndex = backgroundIndex;
    }

}
