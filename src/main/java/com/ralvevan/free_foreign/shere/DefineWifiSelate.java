package com.ralvevan.free_foreign.shere;

public class DefineWifiSelate {
	/**
	 * 初始化时的常量
	 */
	// 未进行主线程查找wifi的状态
	public final static int MAIN_FIND = 0X31;
	// 未进行发送数据
	public final static int MAIN_SEND = 0X32;
	//发送数据成功
	public final static int WIFISUCCEED = 0X11;
	/**
	 * screen
	 */
	// 未进行屏幕查找wifi的状态
	public final static int SCREEN_FIND = 0X31;
	// 未进行加载屏幕
	public final static int SCREEN_LOAD = 0X32;
	//检查是否在频道内
	public final static int DEFORTCHACK = 0X21;
	//检查
	public final static int INPUTCHACK = 0X22;
	//wifi 密码
	public final static int INPUTPWD = 0X33;
	//wifi是否设置过
	public final static int WIFISTATE = 0X24;
	//wifi 信号询问
	public final static int PINGCHACK = 0X27;
	//设置channel成功
	public final static int WIFI_SETCHANNEL = 64;
	
}
