/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.dalraro.control.define;

public abstract class Content {
}
