package com.dalraro.control.define;

/// 协议指令类型
public enum LedCmdType {
    ///  空指令
    Null((byte) 0x00),
    ///  发送数据开始
    Send_Start((byte) 0x01),
    ///  发送基本参数(宽度、高度)
    Send_PanelParam((byte) 0x02),
    ///  发送显示参数(程序等组合坐标、宽度、高度等)
    Send_DisParam((byte) 0x03),
    ///  发送显示数据
    Send_DisData((byte) 0x04),
    ///  发送项目区域数据
    Send_ItemArarData((byte) 0x05),
    ///  发送项目数据
    Send_ProjectData((byte) 0x06),
    ///  发送屏名称
    Send_PanelName((byte) 0x07),
    ///  发送关屏(关闭所有项目)
    Send_Off((byte) 0x0F),
    ///  读取版本信息
    Read_Version((byte) 0x11),
    ///  读取屏参数信息
    Read_PanelParam((byte) 0x12),
    ///  读取硬件信息
    Read_Hardware((byte) 0x13),
    ///  读取传感器数据
    Read_Sensor((byte) 0x14),
    ///  读取项目数据
    Read_ProjectData((byte) 0x15),
    ///  读取屏名称
    Read_PanelName((byte) 0x16),
    ///  开屏
    Ctrl_On((byte) 0x21),
    ///  关屏
    Ctrl_Off((byte) 0x22),
    ///  设置定时
    Ctrl_Timing((byte) 0x23),
    ///  设置调光
    Ctrl_Luminance((byte) 0x24),
    ///  设置开关机设置参数表
    Ctrl_StartParam((byte) 0x25),
    ///  设置开关机设置参数表
    Ctrl_CloseParam((short) 0x201),
    ///  设置串口波特率
    Ctrl_Baudrate((byte) 0x26),
    ///  设置485网络设备ID地址
    Ctrl_SetAdd((byte) 0x27),
    ///  锁定当前显示项目
    Ctrl_Lockitem((byte) 0x28),
    ///  关闭显示屏显示
    Ctrl_Closeitem((byte) 0x29),
    ///  设置传感器状态
    Ctrl_Sensor((byte) 0x2A),
    ///  设置传感控制显示授权(程序)指令
    Ctrl_SetAuth((byte) 0x2B),
    ///  查找设备
    Ctrl_FindDevice((byte) 0x2D),
    ///  开始WIFI固件更新
    WIFI_StartUpdate((byte) 0x71),
    ///  WIFI固件更新
    WIFI_Update((byte) 0x72),
    ///  结束WIFI固件更新
    WIFI_EndUpdate((byte) 0x73),
    ///  设置服务器信息
    Ctrl_ServerInfor((byte) 0x34),
    ///  设置MAC地址
    Ctrl_SetMAC((byte) 0x35),
    ///  设置IP地址
    Ctrl_SetIPAddress((byte) 0x36),
    ///  设置GPRS服务器
    Ctrl_GPRSHost((byte) 0x44),
    ///  查询GPRS网络是否正常
    Ctrl_GPRSIsWorking((byte) 0x48),
    ///  设置GPRS终端号
    Ctrl_GPRS_DeviceCode((byte) 0x49),
    ///  改变WIFI密码指令
    Ctrl_WIFI_ChangePassword((byte) 0x50),
    ///  改变WIFI SSID指令
    Ctrl_WIFI_ChangeSSID((byte) 0x51),
    ///  改变WIFI信道指令
    Ctrl_WIFI_SetChannel((byte) 0x53),
    ///  查询WIFI信道指令
    Ctrl_WIFI_ReadChannel((byte) 0x55);

    /**
     * Constant order is not value order: 0x71 to 0x73 come before 0x34. Use getValue, not
     * ordinal().
     */
    private byte value = 0;
    LedCmdType(int value) {
        // Only the low 8 bits are kept. Ctrl_CloseParam's 0x201 becomes 0x01, the same value as
        // Send_Start, so a byte cannot be mapped back to a single constant.
        this.value = (byte)(value&0xFF);
    }

    /**
     * Signed byte. All values here are at most 0x73, so none come out negative.
     */
    public byte getValue() {
        return value;
    }
}
