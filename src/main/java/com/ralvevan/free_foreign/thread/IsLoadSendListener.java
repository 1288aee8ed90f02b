/*
 * Callback that hands a LedCommWifi object to its implementer when loading completes.
 */
package com.ralvevan.free_foreign.thread;

import com.dalraro.control.comm.LedCommWifi;

public interface IsLoadSendListener {

	void loadComplete(LedCommWifi ledComm); 

	}
