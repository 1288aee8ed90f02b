/*
 * Lists the three ways an element's size can be chosen.
 */
package com.dalraro.control.define;

public enum LedElementSizeModel {
	/**
	 * 根据内容调整大小
	 */
	FromContent, 
	/**
	 * 二分
	 */
	FromSplitContent,
	/**
	 * 设置
	 */
	Other
}
