/*
 * Gathers parameter and data bytes in two lists alongside a data address index; GetParAndDatLen
 * returns the combined size of both lists.
 */
package com.dalraro.control.define;

import java.util.ArrayList;
import java.util.List;

public class ProcessDataClass {

	public int DataAddrIndex = 0;
	public List<Byte> ParamByteList = new ArrayList<Byte>();
	public List<Byte> DataByteList = new ArrayList<Byte>();
	
	public int GetParAndDatLen()
	{
		return ParamByteList.size() + DataByteList.size();
	}
	
}
