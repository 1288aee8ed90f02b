/*
 * Declares an enum with no constants, so it has no values.
 */
package com.dalraro.control.define;

public enum LedItemPlayModel {
	;
}
