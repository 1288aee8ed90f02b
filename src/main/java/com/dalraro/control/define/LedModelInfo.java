/*
 * Describes what one LedModel supports: maximum height, width and area count, flash size, serial,
 * Ethernet and USB ports, colour model and gradation. All fields are public and mutable, so
 * callers read and change them directly, and flashSize alone has a getter and setter pair.
 */
package com.dalraro.control.define;

public class LedModelInfo {
    public int GetMaxHeight() {
        return 0;
    }

    /**
     * Every field comes from the arguments except maxAreaNum and maxItemNum, which are always
     * fixed at 16 and 255.
     */
    public LedModelInfo(LedModel ledModel, int maxHeight, int maxWidth, int maxArea, int flashSize,
                        boolean portSerial, boolean portEthernet, boolean portUSB, int colorModel, int gradation) {
        this.ledModel = ledModel;
		this.maxHeight = maxHeight;
		this.maxWidth=maxWidth;
		this.maxArea = maxArea;
		this.flashSize = flashSize;
		this.PortSerial = portSerial;
		this.PortEthernet = portEthernet;
		this.PortUSB = portUSB;
		this.colorModel = colorModel;
		this.Gradation = gradation;
		this.maxAreaNum=16;
		this.maxItemNum=255;
	}
	public  LedModel ledModel;
    //最大区域数量
    public int maxArea;
	//最大高度
	public int maxHeight;
	///最大宽度
	public int maxWidth;
    //最大节目数量
    public int maxItemNum;
    //通信接口是否有串口
    public boolean PortSerial;
    //通信接口是否有网络
    public boolean PortEthernet;
    //通信接口是否有USB
    public boolean PortUSB;

    public int colorModel;
    public int flashSize;
    //单读渐变
    public int Gradation;
    public int maxAreaNum;

    public int getFlashSize() {
        return flashSize;
    }

    public void setFlashSize(int flashSize) {
        this.flashSize = flashSize;
    }



}
