/*
 * Declares a class that has no members of its own.
 */
package com.dalraro.control.define;

public class LedLuminance {
}
