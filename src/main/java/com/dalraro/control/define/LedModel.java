package com.dalraro.control.define;

/**
 * Each constant maps to a one-byte model code. Codes 68, 70, 71, 72, 73 and 75 are each shared by
 * a ZH_W and a ZH_5W constant, so a received byte alone cannot pick one constant.
 */
public enum LedModel {
    ZH_A0(10),//0A专表 A1 SP001A  5.0标准表 5.0模块1/4  5.0模块
    ZH_A1(11),//双色表 5.0模块 半色模块
    ZH_A2(12),//红绿蓝暖色表 5.0模块 RGBY模块
    ZH_A3(13),//红绿色全彩舞台屏 5.0模块 RGB
    ZH_A4(14),//5.0 RGB 1 2 3可通用 Y0 Y4不可 Gd Gdy不可 RGB
    ZH_Uc(16),//1.0 空 点阵
    ZH_Un(17),//1.0 S-001 点阵
    ZH_UM(18),//1.0 M-001 点阵 RGB
    ZH_Um(19),//1.0 M-002 M-003 点阵 RGB
    ZH_U0(20),//1.0 蓝色品字型 点阵
    ZH_U1(21),//1.0 单拼右排针 点阵
    ZH_U2(22),//1.0 只支持单色 点阵
    ZH_U3(23),//1.0 只支持双色 点阵
    ZH_U5(24),//1.0 门楼 只支持双色 点阵
    ZH_U6(25),//1.0 门楼 只支持双色 点阵
    ZH_U8(26),//1.0 支持红绿蓝 点阵
    ZH_U7(27),//1.0 支持单色双色拼 点阵
    ZH_UF(28),//1.0 方表 点阵
    ZH_U4(29),//1.0 单双拼龙表 点阵
    ZH_E0(30),//10*2的串行 内码重新查表 Y0
    ZH_E1(31),//10*3的串行 Y1~Y3
    ZH_E2(32),//12*4的串行 无
    ZH_E3(33),//12*2的串行 GY,GD
    ZH_E5(34),//12*3的串行 G.        
    ZH_E6(35),//12*3的串行 RG
    ZH_E8(36),//12*3的串行 R.        
    ZH_E7(37),//彩屏    
    ZH_Z0(50),	//RGB 文字屏 单双色屏
    ZH_Z1(51),	//RGB 文字屏 单双色屏
    ZH_Z2(52),	//单双色 图片屏
    ZH_Z3(53),	//单双色 文字屏 图片屏
    ZH_Gm(59),	//16*16 GM 大码表 	GM_DM WSGD GM_RG
    ZH_G0(60),	//12*12 Y2 好号表	Y2_DM
    ZH_G1(61),	//12*12串*12并 表
    ZH_G2(62),	//24*24 RGB三色表226点 RGB
    ZH_G3(63),	//24*24 RGB三色表585点 RGB
    ZH_G4(64),	//12*12 RGB	
    ZH_Wn(68),	//16*16 DIP口表 WF1~F4	  双色
    ZH_Wm(69),	//16*16 3寸表    
    ZH_W0(70),	//24*24 RGB 4寸表 WP2A	  RGB(5w16)、四色4圆点(5w4)
    ZH_W1(71),	//16*16 WP001 点阵表 8寸单色 双色 RG（5W8）
    ZH_W2(72),	//16*16 10寸 RGBY S16 RGBY(5w4)
    ZH_W3(73),	//16*16 10寸 RGB  Z4 LED only R or G(5w8)
    ZH_W4(74),	//16*16 10 12 15寸 双色 G15H_FW2
    ZH_W5(75),	//24*24 RGB 6寸 WP6_FW 
    ZH_W6(76),	//24*24 RGB 8寸 WP8_FW RGB(5w32)
    ZH_W7(77),	//24*24 RGB 10寸 WP10_FW HW
    ZH_W8(78),	//12*4 Wc_F2 白色
    ZH_WF(101),	//16*16 WS_F1 绿色
    ZH_Wc(102),	//12*4  RGB点阵
	ZH_5W1(68),	// 16 x 16 WT_1
	ZH_5W2(70),	// 24 x 24  WS —2
	ZH_5W3(71),	// 10寸 RGBY  只支持LED
	ZH_5W4(72),	// 12寸 R G B
	ZH_5W8(73),	// 15 x 16	WS—8    双色
	ZH_5W16(75), // 24 x 24  RGB  只支持LED
	ZH_5W2L(110),// 30 x 30  RGB  只支持LED
	ZH_M0(80),  //COMS1
	ZH_M1(81),  //COMS2
    ZH_M2(82),  //COMS3
    ZH_M3(83),  //COMS4
    ZH_D0(90),//点阵 DOT1
    ZH_D1(91),//点阵 DOT2
    ZH_D2(92),//点阵 DOT3
    ZH_D3(93),//点阵 DOT4
	ZH_D5(94),
    Null(255);

    private byte v;

    /**
     * The cast keeps the low eight bits, so Null(255) is stored as -1. Compare with getValue() &
     * 0xff to get 255 back.
     */
    LedModel(int value) {
        v= (byte) (value & 0xff);
    }

    public byte getValue() {
        return v;
    }
}
