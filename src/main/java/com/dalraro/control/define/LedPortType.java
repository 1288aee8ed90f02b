/*
 * Maps each communication port kind to the one-byte code getValue returns.
 */
package com.dalraro.control.define;

public enum LedPortType {
	/**
	 * 串口
	 */
	Serial(1),
	/**
	 * 脱机 
	 */
	Flash(2), 
	/**
	 * 以太网
	 */
	Enhernet(3),
	/**
	 * 移动网络
	 */
	Gprs(4), 
	/**
	 * 无线
	 */
	WIFI(5),
	G3(6);

	private byte v;

	LedPortType(int value) {
		v= (byte) (value & 0xff);
	}

	public byte getValue() {
		return v;
	}
}
