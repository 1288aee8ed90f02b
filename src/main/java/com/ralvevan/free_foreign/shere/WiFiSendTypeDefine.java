/*
 * Integer codes for Wi-Fi operations such as find, send, load, open, close, time correction,
 * password, name, PC data, firmware update, and changing or reading the channel. The values run
 * from 17 to 26, then 0x21 and 0x22.
 */
package com.ralvevan.free_foreign.shere;

public class WiFiSendTypeDefine {
	public final static int FIND = 17;
	public final static int SEND = 18;
	public final static int LOAD = 19;
	public final static int OPEN = 20;
	public final static int CLOSE = 21;
	//校正时间
	public final static int UPDATETIME = 22;
	//W密码
	public final static int WIFIPWD = 23;
	//W名字
	public final static int WIFINAME = 24;
	//发送PC数据
	public final static int SENDPCDATA = 25;
	//更新固件
	public final static int UPDATEFRAME = 26;
	//修改频道
	public final static int CHANGECHANNEL = 0X21;
	//读取频道
	public final static int READCHANNEL = 0X22;

}
