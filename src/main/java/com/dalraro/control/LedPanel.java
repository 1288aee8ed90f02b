/*
 * Holds one LED panel's settings (network addresses and ports, serial settings, size, colour
 * palette) and the list of LedItem objects shown on it. The constructor seeds the palette with red
 * and the list with one item parented to this panel. AddItem appends more items and makes the
 * newest one the current item. Redraw walks the list, re-linking each item to this panel before it
 * redraws.
 */
package com.dalraro.control;

import android.graphics.Color;

import com.dalraro.control.define.LedAutoClose;
import com.dalraro.control.define.LedPortType;

import java.util.ArrayList;
import java.util.List;

public class LedPanel {
	
    public String                   ContentText;
    private int                     baseColor;
    private int  					status = 0;
    private int 					address = 0;
    private int                     addressNeqw =0;
    /**
     * Starts with one entry, Color.RED, from the constructor; LedText.GetData passes the colour
     * list of LedProject.getInstance().getPanel() to LedProtocol.
     */
    public List<Integer>    		colorList = new ArrayList<Integer>();				//基准颜色
    public int              		baseColorID = 0;					//基准色
    private int             		colorListIndex = 0;					//调色板序号
    private byte            		disappearTime;
    private byte            		frameLength;
    private String           		id;								//ID
    private String           		name;								//名字
    private String					gprsDeviceID;						//GPRS DeviceID
    private String 					description = new String();			//说明
    private byte            		scanfquency = 1;
    private String          		ServerIPAddress = "0.0.0.0";		//服务器IP地址
    private String          		ServerGetaway = "0.0.0.0";			//服务器网关
    private String          		ServerSubmask = "0.0.0.0";			//服务器子网掩码
    private String          		DeviceGetaway = "0.0.0.0";			//屏网关
    private String          		DeviceSubmask = "0.0.0.0";			//屏子网掩码
    private String          		LocalIPAddress = "0.0.0.0";			//屏幕IP地址
    public String           		LedModel = "ZH-5W1";				//屏型号
    public String					LedVersion = "V3.0.1";				//硬件版本
    private int 					versionHardware;
    private int						ServerSendPort = 0;					//服务器发送端口
    private int						ServerReceivePort = 0;				//服务器接收端口
    private int						DeviceSendPort = 0;					//屏发送端口
    private int						DeviceReceivePort = 0;				//屏接收端口
    private String                  portName =  "COM1";
    private LedPortType             portType;
    private boolean 				lastAllSend = false;  				//上一次是否全屏发送
    private String             		version = "";
    private float 					zoon = 1.0f;
    private int                     versionApp = 0;
    private boolean                 oePolarity = false;
    private boolean                 dataPolarity = false;
    private LedRoutingSetting       routingSetting = new LedRoutingSetting();
    private LedAutoClose            closeandopen;
    private String              	panelGroup = "";
    private int						oldBaudrate = 38400;				//旧波特率
    private int						newBaudrate = 38400;				//新波特率
    private int 					frequency = 1;						//频率
    private int 					frameLenth = 1024;					//帧长度
    /**
     * Raw stored values: getWidth and getHeight raise anything below 32 and 16, so the field can
     * hold less than callers see.
     */
    private int 					width = 512;								//宽
    private int 					height = 32;								//高
    public int 						lockItemNum = 0;
    /**
     * Public and reassignable, so it may be replaced or nulled from outside; AddItem recreates it
     * when null.
     */
    public List<LedItem> 			itemList = new ArrayList<LedItem>();				
    public int						dateLineStyle = 1;
    public int						dateDateStyle = 1;
    public int						dateTimeStyle = 1;
    public int						dateWeekStyle = 1;
    public int						dateDialStyle = 1;
	/**
	 * Current item: the constructor's first item, then whichever item AddItem or setItem received
	 * last.
	 */
	private LedItem item;
	
	
	
	public void Redraw()
	{
		// The parent link is set before each ReDraw so an item put into itemList directly, without
		// AddItem, still draws against this panel.
		for(int i=0;i<itemList.size();i++)
		{
			itemList.get(i).setParentPanel(this);
			itemList.get(i).ReDraw();
		}
	}
	
	private int getContentNum()
	{
		return 0;
	}
	
    private String getSaveDir()
    {
		return "";
    }
    
    public int getMaxArea()
    {
		return 0;
    }
    
    public String[] GetHistoryList() 
    {
		return null;
    }
    
    public void addHistory(String history)
    {
	}

    public void changeItemOrder(int order)
    {
    }
    
	public LedRoutingSetting getRoutingSetting() {
		return routingSetting;
	}

	public void setRoutingSetting(LedRoutingSetting routingSetting) {
		this.routingSetting = routingSetting;
	}

	/**
	 * Never returns null: a missing instance, including one cleared by setCloseandopen(null), is
	 * replaced by a new LedAutoClose on first read.
	 */
	public LedAutoClose getCloseandopen() {
		if(closeandopen ==null)
		{
			closeandopen = new LedAutoClose();
		}
		return closeandopen;
	}

	public void setCloseandopen(LedAutoClose closeandopen) {
		this.closeandopen = closeandopen;
	}

	/**
	 * The new item's ID comes from LedItem.getDateTimeString, and the same object is both the
	 * list's first entry and the current item.
	 */
	public LedPanel()
    {
		colorList.add(Color.RED);
		item = new LedItem();
		item.setId(LedItem.getDateTimeString());
		item.setParentPanel(this);
		itemList.add(item);
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getAddress() {
		return address;
	}

	public void setAddress(int address) {
		this.address = address;
	}

	public List<Integer> getColorList() {
		return colorList;
	}

	public void setColorList(List<Integer> colorList) {
		this.colorList = colorList;
	}

	public int getBaseColorID() {
		return baseColorID;
	}

	public void setBaseColorID(int baseColorID) {
		this.baseColorID = baseColorID;
	}

	public int getColorListIndex() {
		return colorListIndex;
	}

	public void setColorListIndex(int colorListIndex) {
		this.colorListIndex = colorListIndex;
	}

	

	public byte getDisappearTime() {
		return disappearTime;
	}

	public void setDisappearTime(byte disappearTime) {
		this.disappearTime = disappearTime;
	}

	public byte getFrameLength() {
		return frameLength;
	}

	public void setFrameLength(byte frameLength) {
		this.frameLength = frameLength;
	}

	

	public byte getScanfquency() {
		return scanfquency;
	}

	public void setScanfquency(byte scanfquency) {
		this.scanfquency = scanfquency;
	}
	

	public LedPortType getPortType() {
		return portType;
	}

	public void setPortType(LedPortType portType) {
		this.portType = portType;
	}


	public int getNewBaudrate() {
		return newBaudrate;
	}

	public void setNewBaudrate(int newBaudrate) {
		this.newBaudrate = newBaudrate;
	}

	
	public void setColorIndex(int index)
	{
	}

	public int getWidth() {
		// Floor on the reported width: a stored 20 reads as 32, while 512 passes through
		// unchanged.
		if( width < 32 )
        	return 32;
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		// Same clamp with a floor of 16: a stored 8 reads as 16.
		if( height < 16 )
            return 16;
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}


	
	public void AddItem(LedItem item)
    {
		if( itemList==null )
			itemList = new ArrayList<LedItem>();
		this.item = item;
		itemList.add(item);
		item.setParentPanel(this);
    }

	public LedItem getItem() {
		return item;
	}

	/**
	 * Changes only the current-item reference; the item is not added to itemList.
	 */
	public void setItem(LedItem item) {
		this.item = item;
	}

	public void renameItem()
    {
        for (int i = 0;i < itemList.size(); i++)
        {
        }
    }
	
	 /**
	  * Packs four dot-separated decimal parts into one long, first part most significant: a*2^24 +
	  * b*2^16 + c*2^8 + d, so parts 1, 2, 3, 4 give 16909060. Fewer than three dots makes
	  * substring throw StringIndexOutOfBoundsException, and a non-numeric part makes
	  * Long.parseLong throw NumberFormatException.
	  */
	 public static long ipToLong(String ip) 
	   {
         long BIT8 = 8L;
         long BIT16 = 16L;
         long BIT24 = 24L;


         long[] parsedIp = new long[4];

         // Locate the dot positions in the IP Address string
         int firstDot = ip.indexOf(".");
         int secondDot = ip.indexOf(".", firstDot + 1);
         int thirdDot = ip.indexOf(".", secondDot + 1);

         parsedIp[0] = Long.parseLong(ip.substring(0, firstDot));
         parsedIp[1] = Long.parseLong(ip.substring(firstDot + 1, secondDot));
         parsedIp[2] = Long.parseLong(ip.substring(secondDot + 1, thirdDot));
         parsedIp[3] = Long.parseLong(ip.substring(thirdDot + 1));


         // Working in long keeps a first part of 255 from going negative, as 255 << 24 would in an
         // int. Parts are not range-checked, so one above 255 spills into the bits of the part
         // before it.
         return ((parsedIp[0] << BIT24) + (parsedIp[1] << BIT16) + (parsedIp[2] << BIT8) + parsedIp[3]);
     }
	

}
