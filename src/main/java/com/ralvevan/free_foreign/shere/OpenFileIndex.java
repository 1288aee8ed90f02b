/*
 * Integer ids for opening either the PC data file or the firmware update file.
 */
package com.ralvevan.free_foreign.shere;

public class OpenFileIndex {
	/**
	 * send 
	 */
	//打开PC配文档
    public final static int OPENPCSENDID = 0x10;
    
    /**
     * updateFrame
	 */
    //打开更新固件数据文档
    public final static int OPENUPDATEID = 0x11;
    
    
    
	
}
