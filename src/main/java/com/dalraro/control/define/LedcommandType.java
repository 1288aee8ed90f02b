/*
 * Collects the LED control protocol's command byte codes and link settings as static fields: send
 * codes from 0x01 to 0x0F, read codes from 0x11 to 0x16, control codes from 0x21 to 0x2B, 0x32 for
 * auto close and WIFI sub-codes from 0x50 to 0x55. It also holds the default host, port, frame
 * head bytes and version.
 */
package com.dalraro.control.define;

public class LedcommandType {

    public static final byte Send_Start = 0x01;
    public static final byte Send_PanelParam = 0x02;
    public static final byte Send_DisParam = 0x03;
    public static final byte Send_DisData = 0x04;
    public static final byte Send_ItemArarData = 0x05;
    public static final byte Send_ProjectData = 0x06;
    public static final byte Send_PanelName = 0x07;
	public static final byte Send_Off = 0x0F;//15


	public static final byte Read_Version = 0x11;//17
    public static final byte Read_PanelParam = 0x12;//18
    public static final byte Read_Hardware = 0x13;//19
    public static final byte Read_Sensor = 0x14;//20

    public static final byte Read_ProjectData = 0x15;//21
    public static final byte Read_PanelName=0x16;//22

    public static final byte Ctrl_On = 0x21;//33
    public static final byte Ctrl_Off = 0x22;//34
    public static final byte Ctrl_Timing = 0x23;//35
	public static final byte Ctrl_Luminance = 0x24;
	public static final byte Ctrl_StartParam = 0x25;
	public static final byte Ctrl_Baudrate = 0x26;
	public static final byte Ctrl_SetAdd = 0x27;
	public static final byte Ctrl_Lockitem = 0x28;
	public static final byte Ctrl_Closeitem = 0x29;
	public static final byte Ctrl_Sensor = 0x2A;
	public static final byte Ctrl_SetAuth = 0x2B;

	//自动关机
	public static final byte Send_AutoClose=0x32;


	/**
	 * wifi 修改密码子代码
	 */
	public static final byte Ctrl_WIFI_ChangePassword = 0x50;

	/**
	 * wifi 修改SSID子代码
	 */
	public static final byte Ctrl_WIFI_ChangeSSID = 0x51;

	/**
	 * wifi 修改信道子代码
	 */
	public static final byte Ctrl_WIFI_SetChannel = 0x53;

	/**
	 * wifi 读取通讯信道
	 */
	public static final byte Ctrl_WIFI_ReadChannel = 0x55;

	/**
	 * Read once, when the class is loaded, from system property led.card.host with the default
	 * shown; setting the property later changes nothing unless this field is reassigned.
	 */
	public static String ServerIP=System.getProperty("led.card.host", "10.10.100.1");
	/**
	 * These link and frame settings are non-final statics, so any change applies to every user of
	 * the class.
	 */
	public static int  ServerPort=8899;

	/**
	 * 发送协议头 0x78
	 */

	public static byte protocolSendlHead = 0x78;

    /**
     * 接收协议头 0x79
     */

    public static byte protocolReciveHead = 0x79;

	/**
	 * This is the ASCII character '1', so the byte sent is 0x31, not 1.
	 */
	public static byte protocolVersion=(byte)'1';

}
