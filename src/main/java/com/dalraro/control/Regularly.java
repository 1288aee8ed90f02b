/*
 * Holds a schedule (start and end date and time, weekday mask, mode, open state) plus border
 * settings, and turns them into byte lists. Zero in a start or end year, month or day means unset:
 * the getter fills it from the Calendar taken when the object was built and stores it.
 * getRegularlyByte reads each date field through these getters, so building the bytes also fills
 * any unset date fields.
 */
package com.dalraro.control;

import com.ralvevan.free_foreign.ui.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Regularly {
	
	MainActivity mainActivity = MainActivity.getInstance();
    private int  RegularlyStartYear ;
    private int  RegularlyStartMonth ;
    private int  RegularlyStartDay ;
    private int  RegularlyStartHour ;
    private int RegularlyStartMinute ;
    private int RegularlyEndYear ;
    private int RegularlyEndMonth ;
    private int RegularlyEndDay ;
    /**
     * End time defaults to 23:59, while start hour and minute default to 0.
     */
    private int RegularlyEndHour = 23;
    private int RegularlyEndMinute = 59;
    private int OpenState=0;
    private int ReguarlayModel=1;
    /**
     * Seven binary digits, parsed base 2 in getRegularlyByte; the default gives 127.
     */
    private String RegularlyWeek = "1111111";
    private int mBorderType =1;
    private int mBorder = 0;
    private int mSpeed =5;
    

    /**
     * Taken once at construction, so defaults filled later still use the creation date, not the
     * date of the call.
     */
    Calendar c = Calendar.getInstance();

	public int getmSpeed() {
		return mSpeed;
	}

	public void setmSpeed(int mSpeed) {
		this.mSpeed = mSpeed;
	}
	
	
	public int getOpenState() {
		return OpenState;
	}

	public void setOpenState(int openState) {
		OpenState = openState;
	}
	
	public int getBorder() {
		return mBorder;
	}

	public void setBorder(int mBorder) {
		this.mBorder = mBorder;
	}
	public int getReguarlayModel() {
		return ReguarlayModel;
	}

	public void setReguarlayModel(int reguarlayModel) {
		ReguarlayModel = reguarlayModel;
	}


	public int getBorderType() {
		return mBorderType;
	}

	public void setBorderType(int mBorderType) {
		this.mBorderType = mBorderType;
	}

	

	
	/**
	 * The first read of a zero stores today's day of month, and later reads return that stored
	 * value until a setter changes it; setting 0 brings the default back.
	 */
	public int getRegularlyEndDay() {
		if(RegularlyEndDay==0)
		{
			this.RegularlyEndDay = c.get(Calendar.DAY_OF_MONTH);
		}
		return RegularlyEndDay;
	}

	

	public void setRegularlyEndDay(int regularlyEndDay) {
		RegularlyEndDay = regularlyEndDay;
	}

	public int getRegularlyEndHour() {
		return RegularlyEndHour;
	}

	public void setRegularlyEndHour(int regularlyEndHour) {
		RegularlyEndHour = regularlyEndHour;
	}

	public int getRegularlyEndMinute() {
		return RegularlyEndMinute;
	}

	public void setRegularlyEndMinute(int regularlyEndMinute) {
		RegularlyEndMinute = regularlyEndMinute;
	}

	

	public int getRegularlyEndMonth() {
		if(RegularlyEndMonth==0)
		{
			// Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
			RegularlyEndMonth = c.get(Calendar.MONTH)+1;
		}
		
		return RegularlyEndMonth;
	}
	

	public void setRegularlyEndMonth(int regularlyEndMonth) {
		RegularlyEndMonth = regularlyEndMonth;
	}

	public int getRegularlyEndYear() {
		if(RegularlyEndYear==0)
		{
			RegularlyEndYear = c.get(Calendar.YEAR);
		}
		return RegularlyEndYear;
	}

	

	public void setRegularlyEndYear(int regularlyEndYear) {
		RegularlyEndYear = regularlyEndYear;
	}

	public int getRegularlyStartDay() {
		if(RegularlyStartDay==0)
		{
			RegularlyStartDay  = c.get(Calendar.DAY_OF_MONTH);
		}
		return RegularlyStartDay;
	}

	public void setRegularlyStartDay(int regularlyStartDay) {
		RegularlyStartDay = regularlyStartDay;
	}

	public int getRegularlyStartHour() {
		return RegularlyStartHour;
	}

	public void setRegularlyStartHour(int regularlyStartHour) {
		RegularlyStartHour = regularlyStartHour;
	}

	public int getRegularlyStartMinute() {
		return RegularlyStartMinute;
	}

	public void setRegularlyStartMinute(int regularlyStartMinute) {
		RegularlyStartMinute = regularlyStartMinute;
	}

	

	public int getRegularlyStartMonth() {
		if(RegularlyStartMonth==0)
		{
			RegularlyStartMonth = c.get(Calendar.MONTH)+1;
		}
		return RegularlyStartMonth;
	}
	

	public void setRegularlyStartMonth(int regularlyStartMonth) {
		RegularlyStartMonth = regularlyStartMonth;
	}

	public int getRegularlyStartYear() {
		if(RegularlyStartYear==0)
		{
			RegularlyStartYear = c.get(Calendar.YEAR);
		}
		return RegularlyStartYear;
	}
	

	public void setRegularlyStartYear(int regularlyStartYear) {
		RegularlyStartYear = regularlyStartYear;
	}
	
	/**
	 * Fixed 12-byte block in which only the seventh byte comes from this object's state, the
	 * border type, cut to its low 8 bits by the cast.
	 */
	public List<Byte> getborderParmeter()
	{
		List<Byte> byteList = new ArrayList<Byte>();
		byteList.add((byte) 0x0c);//屏号 1 字节
        byteList.add((byte) (1)); //版本 1 字节
        byteList.add((byte) (1)); //保留 1 字节
        byteList.add((byte) (32)); //边类型 1 字节
        byteList.add((byte) (0)); //边方向 1 字节
        byteList.add((byte) (1)); //保留 1 字节
        byteList.add((byte) (getBorderType()));
        byteList.add((byte) (5)); //保留 1 字节
        byteList.add((byte) (0)); //保留 1 字节
        byteList.add((byte) (0)); //保留 1 字节
        byteList.add((byte) (0)); //保留 1 字节
        byteList.add((byte) (0)); //保留 1 字节
        return byteList; 
	}

	public List<Byte> getRegularlyByte()
	{
		List<Byte> byteList = new ArrayList<Byte>();
		// With OpenState 0 the list is the single byte 1; otherwise it has 17 bytes and starts
		// with 17, so in both cases the first byte equals the list's length.
		if(getOpenState()==0)
		{
			 byteList.add((byte) (01));
		}
		else
		{
			byteList.add((byte) (17));
			byteList.add((byte) (getReguarlayModel()));
			byteList.add((byte) (1));//版本 1 字节
			byteList.add((byte) (0));//保留 1 字节
			// The year is split high byte first: a value of 1000 gives 3 then 232, the latter
			// stored as -24 in a signed byte.
			byteList.add((byte) ((getRegularlyStartYear() >> 8) & 0xff));//开始时间 年 2 字节
			byteList.add((byte) (getRegularlyStartYear() & 0xff));//开始时间 年 2 字节
			byteList.add((byte) (getRegularlyStartMonth()& 0xff));//开始时间 月 1 字节
			byteList.add((byte) (getRegularlyStartDay()& 0xff));//开始时间 日 1 字节
			byteList.add((byte) (getRegularlyStartHour()& 0xff));//开始时间 时 1 字节
			byteList.add((byte) (getRegularlyStartMinute()& 0xff));//开始时间 分 1 字节
			byteList.add((byte) ((getRegularlyEndYear() >> 8) & 0xff));//结束时间 年 2 字节
			byteList.add((byte) (getRegularlyEndYear() & 0xff));//结束时间 年 2 字节
			byteList.add((byte) ((getRegularlyEndMonth()& 0xff)));//结束时间 月 1 字节 
			byteList.add((byte) (getRegularlyEndDay()& 0xff));//结束时间 日 1 字节 
			byteList.add((byte) (getRegularlyEndHour()& 0xff));//结束时间 时 1 字节 
			byteList.add((byte) (getRegularlyEndMinute()& 0xff));//结束时间 分 1 字节 
			// Base-2 parse, then a decimal re-parse into a byte: "1111111" gives 127. A mask worth
			// more than 127, such as eight ones, makes Byte.valueOf throw NumberFormatException,
			// and a non-binary character makes Integer.valueOf throw.
			byteList.add(Byte.valueOf(Integer.valueOf(getRegularlyWeek(), 2).toString()));//星期 1 字节
		}
		return byteList;
	}
	
		
	public String getRegularlyWeek() {
		return RegularlyWeek;
	}

	public void setRegularlyWeek(String regularlyWeek) {
		this.RegularlyWeek = regularlyWeek;
	}


}
