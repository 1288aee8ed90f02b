/*
 * Declares a class with no fields or methods of its own.
 */
package com.dalraro.control.define;

public class LedItemPlaySetting {
}
