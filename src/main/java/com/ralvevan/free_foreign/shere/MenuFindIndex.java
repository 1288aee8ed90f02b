/*
 * Integer codes for menu actions and their results, covering screen, brightness, power on and off,
 * time, Wi-Fi name and password, firmware, fonts and about. OPENSENDPC and MENU_SHOW both equal
 * 0x41, and OPENUPDATE and APP_EXIT both equal 0x42. As a result, a single switch statement cannot
 * use both constants of a pair as case labels.
 */
package com.ralvevan.free_foreign.shere;

public class MenuFindIndex {
    public final static int MENUFINDSUCCEED = 0x11;
    //Flash 显示状态设置
    public final static int SCREEN_SET = 0x31;
    //亮度状态设置
    public final static int BRIGHTNESS_SET = 0x32;
    //开机状态设置
    public final static int OPEN_SET=0x33;
    //关机状态mode
    public final static int CLOSE_SET=0x34;
    //校正时间设置
    public final static int UPDATE_TIME_SET=0x35;
    //wifi密码设置
    public final static int WIFIPWD_SET=0x36;
  //wifiname设置
    public final static int WIFINAME_SET=0x37;
  //发送事pc的数据给wifi
    public final static int SEND_PC_DATA_SET=0x38;
  //wifi升级
    public final static int UPDATE_FIRMWARE=0x39;
  //添加字体
    public final static int ADD_FONT_SET=0x3A;
    //换大版本
    public final static int CHANGE_UPDATE=0x3B;
    //关于
    public final static int ABOUT=0x3C;
    //发送pc升级包
    public final static int OPENSENDPC=0x41;
    //升级
    public final static int OPENUPDATE=0x42;
    //app菜单栏的滑动
    public final static int MENU_SHOW=0x41;
    //退出app
    public final static int APP_EXIT=0x42;
    //WiFi 频段
    public final static int WIFI_CHANNEL=0x51;
}
