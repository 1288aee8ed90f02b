/*
 * Callback that receives a finished command code and its integer result.
 */
package com.ralvevan.free_foreign.thread;

public interface IsLoadDataListener {

void loadComplete(int iCommad,int iData); 

}
