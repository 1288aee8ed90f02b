/*
 * Holds a display power schedule as nineteen single-byte fields: a use flag, a start weekday
 * selector with four start hour/minute pairs, and a close weekday selector with four close
 * hour/minute pairs. GetData lays these fields out in a fixed order and appends eight zero bytes.
 * GetUnitDataString turns that array into comma-separated decimals, and SetStringData reads the
 * same order back, so a string from GetUnitDataString restores every field. Each setter stores its
 * byte as given, with no range check on hours, minutes or weekday values.
 */
package com.dalraro.control.define;

import java.util.ArrayList;
import java.util.List;

/// 开关机设置参数表信息
public class LedAutoClose {

    ///  是否使用
    private byte isInUse = 0;
    public byte getIsInUse() {
        return isInUse;
    }
    public void setIsInUse(byte isInUse) {
        this.isInUse = isInUse;
    }

    ///  开机星期
    private byte startWeekSelect = 0;

    public byte getStartWeekSelect() {
        return startWeekSelect;
    }

    public void setStartWeekSelect(byte startWeekSelect) {
        this.startWeekSelect = startWeekSelect;
    }

    ///  开机1小时
    private byte startHour1 = 0;

    public byte getStartHour1() {
        return startHour1;
    }

    public void setStartHour1(byte startHour1) {
        this.startHour1 = startHour1;
    }

    ///  开机1分钟
    private byte startMinute1 = 0;

    public byte getStartMinute1() {
        return startMinute1;
    }

    public void setStartMinute1(byte startMinute1) {
        this.startMinute1 = startMinute1;
    }

    ///  开机2小时
    private byte startHour2 = 0;

    public byte getStartHour2() {
        return startHour2;
    }

    public void setStartHour2(byte startHour2) {
        this.startHour2 = startHour2;
    }

    ///  开机2分钟
    private byte startMinute2 = 0;

    public byte getStartMinute2() {
        return startMinute2;
    }

    public void setStartMinute2(byte startMinute2) {
        this.startMinute2 = startMinute2;
    }

    ///  开机3小时
    private byte startHour3 = 0;

    public byte getStartHour3() {
        return startHour3;
    }

    public void setStartHour3(byte startHour3) {
        this.startHour3 = startHour3;
    }

    ///  开机3分钟
    private byte startMinute3 = 0;

    public byte getStartMinute3() {
        return startMinute3;
    }

    public void setStartMinute3(byte startMinute3) {
        this.startMinute3 = startMinute3;
    }

    ///  开机4小时
    private byte startHour4 = 0;

    public byte getStartHour4() {
        return startHour4;
    }

    public void setStartHour4(byte startHour4) {
        this.startHour4 = startHour4;
    }

    ///  开机4分钟
    private byte startMinute4 = 0;

    public byte getStartMinute4() {
        return startMinute4;
    }

    public void setStartMinute4(byte startMinute4) {
        this.startMinute4 = startMinute4;
    }

    ///  关机星期
    private byte closeWeekSelect = 0;

    public byte getCloseWeekSelect() {
        return closeWeekSelect;
    }

    public void setCloseWeekSelect(byte closeWeekSelect) {
        this.closeWeekSelect = closeWeekSelect;
    }

    ///  关机1小时
    private byte closeHour1 = 0;

    public byte getCloseHour1() {
        return closeHour1;
    }

    public void setCloseHour1(byte closeHour1) {
        this.closeHour1 = closeHour1;
    }

    ///  关机1分钟
    private byte closeMinute1 = 0;

    public byte getCloseMinute1() {
        return closeMinute1;
    }

    public void setCloseMinute1(byte closeMinute1) {
        this.closeMinute1 = closeMinute1;
    }

    ///  关机2小时
    private byte closeHour2 = 0;

    public byte getCloseHour2() {
        return closeHour2;
    }

    public void setCloseHour2(byte closeHour2) {
        this.closeHour2 = closeHour2;
    }

    ///  关机2分钟
    private byte closeMinute2 = 0;

    public byte getCloseMinute2() {
        return closeMinute2;
    }

    public void setCloseMinute2(byte closeMinute2) {
        this.closeMinute2 = closeMinute2;
    }

    ///  关机3小时
    private byte closeHour3 = 0;

    public byte getCloseHour3() {
        return closeHour3;
    }

    public void setCloseHour3(byte closeHour3) {
        this.closeHour3 = closeHour3;
    }

    ///  关机3分钟
    private byte closeMinute3 = 0;

    public byte getCloseMinute3() {
        return closeMinute3;
    }

    public void setCloseMinute3(byte closeMinute3) {
        this.closeMinute3 = closeMinute3;
    }

    ///  关机4小时
    private byte closeHour4 = 0;

    public byte getCloseHour4() {
        return closeHour4;
    }

    public void setCloseHour4(byte closeHour4) {
        this.closeHour4 = closeHour4;
    }

    ///  关机4分钟
    private byte closeMinute4 = 0;

    public byte getCloseMinute4() {
        return closeMinute4;
    }

    public void setCloseMinute4(byte closeMinute4) {
        this.closeMinute4 = closeMinute4;
    }

    /// 获取原始数据
    public byte[] GetData()
    {
        // The add order fixes each field's byte position (isInUse at 0, closeMinute4 at 18), and
        // SetStringData relies on the same positions.
        java.util.List<Byte> list = new ArrayList<Byte>();
        list.add(isInUse);
        list.add(startWeekSelect);
        list.add(startHour1);
        list.add(startMinute1);
        list.add(startHour2);
        list.add(startMinute2);
        list.add(startHour3);
        list.add(startMinute3);
        list.add(startHour4);
        list.add(startMinute4);
        list.add(closeWeekSelect);
        list.add(closeHour1);
        list.add(closeMinute1);
        list.add(closeHour2);
        list.add(closeMinute2);
        list.add(closeHour3);
        list.add(closeMinute3);
        list.add(closeHour4);
        list.add(closeMinute4);
        // Eight zero bytes pad the result to 27 bytes; they carry no field and SetStringData never
        // reads them back.
        for (int i = 0; i < 8; i++)
        {
            list.add((byte)0);
        }
        // Unboxes the list into a primitive array of the same length.
        byte[] data = new byte[list.size()];
        for (int i = 0; i < list.size(); i++)
        {
            data[i] = list.get(i);
        }
        return data;
    }
    /// 获取原始数据(逗号分隔)
    public String GetUnitDataString()
    {
        // Each byte is written as a signed decimal followed by a comma, so the text ends with a
        // trailing comma and values above 127 appear negative; for example, an hour byte set to
        // (byte)200 prints as -56.
        String rs = "";
        byte[] buffer = this.GetData();
        for(int i=0;i<buffer.length;i++)
        {
            rs+=String.valueOf(buffer[i])+",";
        }
        return rs;
    }

/// 设置字符数据(逗号分隔)
public void SetStringData(String sarg)
    {
        // The catch below swallows any failure. A null argument, a non-numeric token or a value
        // outside -128..127 changes no field, because parsing finishes before any assignment.
        // Fewer than nineteen values assigns the leading fields and then stops at the first
        // missing index.
        try
        {
            // String.split drops trailing empty strings, so the trailing comma from
            // GetUnitDataString yields exactly 27 tokens; an empty token in the middle still fails
            // Byte.valueOf.
            String[] strs = sarg.split(",");
            byte[] btys = new byte[strs.length];


            for (int i = 0; i < strs.length; i++)
            {
                // Byte.valueOf accepts a leading sign, so "-56" restores the same bit pattern that
                // (byte)200 produced.
                btys[i] = Byte.valueOf(strs[i]);
            }
            // Only tokens 0 through 18 are used; the eight padding values and anything beyond them
            // are parsed but ignored.
            this.isInUse = btys[0];
            this.startWeekSelect = btys[1];
            this.startHour1 = btys[2];
            this.startMinute1 = btys[3];
            this.startHour2 = btys[4];
            this.startMinute2 = btys[5];
            this.startHour3 = btys[6];
            this.startMinute3 = btys[7];
            this.startHour4 = btys[8];
            this.startMinute4 = btys[9];
            this.closeWeekSelect = btys[10];
            this.closeHour1 = btys[11];
            this.closeMinute1 = btys[12];
            this.closeHour2 = btys[13];
            this.closeMinute2 = btys[14];
            this.closeHour3 = btys[15];
            this.closeMinute3 = btys[16];
            this.closeHour4 = btys[17];
            this.closeMinute4 = btys[18];

        }
        catch (Exception ex)
        {

        }
    }

}
