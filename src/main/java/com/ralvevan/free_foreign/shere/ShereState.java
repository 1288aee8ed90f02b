/*
 * Two status codes: SUCCESS is 1 and ERROR is 0.
 */
package com.ralvevan.free_foreign.shere;

public class ShereState {
    public static int SUCCESS=0X1;
    public static int ERROR=0X0;	
	
}
