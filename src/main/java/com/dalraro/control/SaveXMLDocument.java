/*
 * Keeps one shared set of LED display settings and saves or loads them, with each program's
 * schedule and subareas, as XML at external storage /zhXML/<name>.xml. saveData writes the
 * singleton's settings, then caller-supplied programs built from Regularly schedules and DrawText,
 * DrawDate or DrawDial objects. parserXML reads that layout back: it writes settings into the
 * singleton's fields, rebuilds MainActivity's regularlyList through the static reguarlayList, and
 * returns programs as nested lists of raw values. Both methods rely on the same tag order, because
 * the parser stores schedule and subarea values by position rather than by name. Obtain the object
 * through getInstance, which creates it on first use.
 */
package com.dalraro.control;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.Xml;

import com.ralvevan.free_foreign.ui.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Getters and setters below only read or replace one field each and check no ranges, so any value
 * from a caller or from a parsed file is kept as given.
 */
public class SaveXMLDocument {
    /**
     * Null until the first getInstance call, then holds the one shared object.
     */
    static SaveXMLDocument instance;
    /**
     * Looked up once, when the singleton is constructed, and reused by every later parserXML call
     * to reach regularlyList.
     */
    MainActivity mainActivity = MainActivity.getInstance();
    private int Luminance = 15;//亮度
    private String Model = "ZH-5W1";//型号
    private String Version = "V3.0.1";//版本号
    private int RoutingMode = 0;//路由模式
    /**
     * Width 63 and height 1 apply until a parse or a setter replaces them; saveData writes
     * whatever values are current.
     */
    private int Width = 63;//宽度
    private int Height = 1;//高度
    private int OEPolarity = 0;//OE反向
    private int DataPolarity = 0;//R.G.B.反向
    private int BaseColor = 0;//底色
    private int ScanningFrequency = 1;//扫描频率
    /**
     * Saved as given; the program IDs saveData writes also count from 1.
     */
    private int CurrentLEDProgramID = 1;
    private int OpenHour = 0;//打开小时
    private int OpenMinute = 0;//打开分钟
    private int CloseHour = 23;//关闭小时
    private int CloseMinute = 59;//关闭分钟
    private int OpenState = 0;//打开状态
    /**
     * Seven characters, stored and written as the raw string, unlike each program's RegularlyWeek,
     * which is converted to and from a number.
     */
    private String Week = "1111111";//星期
    /**
     * Starts at -1; this file only stores and returns it.
     */
    private int passwordTag = -1;
    private boolean haveDateMultiple = false;

    /**
     * Package-private, unlike the other settings; saveData appends an empty string, so a null
     * value would be written as the text null.
     */
    String Ssid = "";//热点名称

    /**
     * Private so instances come only from getInstance.
     */
    private SaveXMLDocument() {
    }

    public int getPasswordTag() {
        return passwordTag;
    }

    public void setPasswordTag(int passwordTag) {
        this.passwordTag = passwordTag;
    }

    public boolean isHaveDateMultiple() {
        return haveDateMultiple;
    }

    public void setHaveDateMultiple(boolean haveDateMultiple) {
        this.haveDateMultiple = haveDateMultiple;
    }


    // 根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public int dip2px(Context context, float dpValue) {
        // density is the dp-to-px factor of the current screen, e.g. 2.0 where there are twice the
        // baseline pixels per inch.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10.3 dp at
        // density 2.0 gives 20.6 + 0.5 = 21.1, cast to 21; 15 dp at 1.5 gives 22.5 + 0.5 = 23.0,
        // so 23.
        return (int) (dpValue * scale + 0.5f);
    }

    public int getBaseColor() {
        return BaseColor;
    }

    public void setBaseColor(int baseColor) {
        BaseColor = baseColor;
    }

    public int getCloseHour() {
        return CloseHour;
    }

    public void setCloseHour(int closeHour) {
        CloseHour = closeHour;
    }

    public int getCloseMinute() {
        return CloseMinute;
    }

    public void setCloseMinute(int closeMinute) {
        CloseMinute = closeMinute;
    }

    public int getCurrentLEDProgramID() {
        return CurrentLEDProgramID;
    }

    public void setCurrentLEDProgramID(int currentLEDProgramID) {
        CurrentLEDProgramID = currentLEDProgramID;
    }

    public int getDataPolarity() {
        return DataPolarity;
    }

    public void setDataPolarity(int dataPolarity) {
        DataPolarity = dataPolarity;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public int getLuminance() {
        return Luminance;
    }

    public void setLuminance(int luminance) {
        Luminance = luminance;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public int getOEPolarity() {
        return OEPolarity;
    }

    public void setOEPolarity(int OEPolarity) {
        this.OEPolarity = OEPolarity;
    }

    public int getOpenHour() {
        return OpenHour;
    }

    public void setOpenHour(int openHour) {
        OpenHour = openHour;
    }

    public int getOpenMinute() {
        return OpenMinute;
    }

    public void setOpenMinute(int openMinute) {
        OpenMinute = openMinute;
    }

    public int getOpenState() {
        return OpenState;
    }

    public void setOpenState(int openState) {
        OpenState = openState;
    }

    public int getRoutingMode() {
        return RoutingMode;
    }

    public void setRoutingMode(int routingMode) {
        RoutingMode = routingMode;
    }

    public int getScanningFrequency() {
        return ScanningFrequency;
    }

    public void setScanningFrequency(int scanningFrequency) {
        ScanningFrequency = scanningFrequency;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getWeek() {
        return Week;
    }

    public void setWeek(String week) {
        Week = week;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public String getSsid() {
        return Ssid;
    }

    public void setSsid(String ssid) {
        this.Ssid = ssid;
    }

    private int ProgramEdge = 0;//是否有边框
    public int getProgramEdge() {
        return ProgramEdge;
    }

    public void setProgramEdge(int programEdge) {
        ProgramEdge = programEdge;
    }

    /**
     * Filled by parserXML with one integer list per RegularlyBroadcast and cleared at the start of
     * each parse; being static, every caller sees the result of the last parse.
     */
    public static List<List<Integer>> reguarlayList = new ArrayList<>();

    /**
     * Creates the singleton on the first call and returns that same object on every later call.
     */
    public static SaveXMLDocument getInstance() {
        if (instance == null) {
            instance = new SaveXMLDocument();
        }
        return instance;
    }

    /**
     * Returns a raw List of programs, each a list of subareas, each a List<Object> of values in
     * document order; as side effects it overwrites this object's settings and replaces the
     * contents of MainActivity's regularlyList.
     */
    public List parserXML(String fileName) {

        //解析program
        reguarlayList.clear();
        // Top level of the result: one entry per Program element, in file order.
        List<List<List<Object>>> lists = new ArrayList<>();
        // The Program currently being read; Subareas are added to it when they close.
        List<List<Object>> map = null;
        // Values of the current RegularlyBroadcast; it stays referenced after that element ends so
        // that later Border tags still append to it.
        List<Integer> reguarlayInteger = null;
        // Values of the current Subarea, starting with its Index code.
        List<Object> mapInfo = null;
        // Same location saveData writes, so a name saved there can be read back here with the same
        // fileName.
        String path = Environment.getExternalStorageDirectory() + "/zhXML/" + fileName + ".xml";

        FileInputStream file = null;
        try {
            file = new FileInputStream(path);//获取文件输入流
            XmlPullParser parser = Xml.newPullParser();
            // Decoded as UTF-8, the encoding saveData declares.
            parser.setInput(file, "utf-8");
            // Right after setInput the event is START_DOCUMENT; the loop advances before handling,
            // so that event is skipped and END_DOCUMENT ends the loop without being handled.
            int currentEent = parser.getEventType();

            // The loop also ends by exception; events other than start and end tags, such as
            // whitespace text, fall through the switch unhandled.
            while (currentEent != XmlPullParser.END_DOCUMENT) {
                // nextText below leaves the parser on the element's END_TAG, so this next()
                // continues after the element just read.
                currentEent = parser.next();
                switch (currentEent) {
                    case XmlPullParser.START_TAG:
                        // Settings tags are matched by name wherever they appear, each overwriting
                        // its field; text that is not a number throws NumberFormatException, which
                        // ends parsing through the catch below.
                        if ("OpenHour".equals(parser.getName())) {
                            setOpenHour(Integer.parseInt(parser.nextText()));
                        } else if ("Project".equals(parser.getName())) {

                        } else if ("AutoPowerOnOff".equals(parser.getName())) {

                        } else if ("Ssid".equals(parser.getName())) {
                            // Taken as plain text, so an empty element sets an empty string.
                            setSsid(parser.nextText());
                        } else if ("CurrentLEDProgramID".equals(parser.getName())) {
                            setCurrentLEDProgramID(Integer.parseInt(parser.nextText()));
                        } else if ("OpenMinute".equals(parser.getName())) {
                            setOpenMinute(Integer.parseInt(parser.nextText()));
                        } else if ("CloseHour".equals(parser.getName())) {
                            setCloseHour(Integer.parseInt(parser.nextText()));
                        } else if ("CloseMinute".equals(parser.getName())) {
                            setCloseMinute(Integer.parseInt(parser.nextText()));
                        } else if ("OpenState".equals(parser.getName())) {
                            setOpenState(Integer.parseInt(parser.nextText()));
                        } else if ("Week".equals(parser.getName())) {
                            setWeek(parser.nextText());
                        } else if ("Luminance".equals(parser.getName())) {
                            setLuminance(Integer.parseInt(parser.nextText()));
                        } else if ("Model".equals(parser.getName())) {
                            setModel(parser.nextText());
                        } else if ("Version".equals(parser.getName())) {
                            setVersion(parser.nextText());
                        } else if ("RoutingMode".equals(parser.getName())) {
                            setRoutingMode(Integer.parseInt(parser.nextText()));
                        } else if ("Width".equals(parser.getName())) {
                            // Integer.valueOf is unboxed here, giving the same result as parseInt.
                            setWidth(Integer.valueOf(parser.nextText()));
                        } else if ("Height".equals(parser.getName())) {
                            setHeight(Integer.parseInt(parser.nextText()));
                        } else if ("OEPolarity".equals(parser.getName())) {
                            setOEPolarity(Integer.parseInt(parser.nextText()));
                        } else if ("DataPolarity".equals(parser.getName())) {
                            setDataPolarity(Integer.parseInt(parser.nextText()));
                        } else if ("BaseColor".equals(parser.getName())) {
                            setBaseColor(Integer.parseInt(parser.nextText()));
                        } else if ("ScanningFrequency".equals(parser.getName())) {
                            setScanningFrequency(Integer.parseInt(parser.nextText()));
                        } else if ("Program".equals(parser.getName())) {
                            // The new program list is added to lists at once, so Subareas appended
                            // to map later appear in the returned result.
                            map = new ArrayList<>();
                            lists.add(map);
                        } else if ("RegularlyBroadcast".equals(parser.getName())) {
                            // A fresh list per RegularlyBroadcast; values are appended in document
                            // order, and their meaning is fixed by position, not by tag name.
                            reguarlayInteger = new ArrayList<>();
                        } else if ("ReguarlayModel".equals(parser.getName())) {
                            // ReguarlayModel and ReguarlayOpen both just append; saveData writes
                            // ReguarlayOpen first, so its value lands at index 0 and
                            // ReguarlayModel at index 1, which is what the conversion loop below
                            // expects.
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("ReguarlayOpen".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.valueOf(parser.nextText()));
                        } else if ("RegularlyStartYear".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("RegularlyStartMonth".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("RegularlyStartDay".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("RegularlyStartHour".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("RegularlyStartMinute".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("RegularlyEndYear".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("RegularlyEndMonth".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("RegularlyEndDay".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("RegularlyEndHour".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("RegularlyEndMinute".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("RegularlyWeek".equals(parser.getName())) {
                            // The weekday mask arrives as a decimal number, e.g. 5, and is turned
                            // back into a seven-character 0/1 string below.
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("Border".equals(parser.getName())) {
                            // Border, BorderType and BorderSpeed sit in Edge after
                            // RegularlyBroadcast has closed, but reguarlayInteger still points at
                            // the list already placed in reguarlayList, so they become indices 13,
                            // 14 and 15 of that entry; with no earlier RegularlyBroadcast the list
                            // is null and the NullPointerException ends parsing.
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("BorderType".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("BorderSpeed".equals(parser.getName())) {
                            reguarlayInteger.add(Integer.parseInt(parser.nextText()));
                        } else if ("Subarea".equals(parser.getName())) {
                            // Each Subarea starts a new value list, which joins the current
                            // program only when its END_TAG is seen.
                            mapInfo = new ArrayList<>();
                        } else if ("Index".equals(parser.getName())) {
                            // Kept as a String; in files from saveData it is the first value and
                            // holds the type code ("0" text, "1" dial, "2" date) that tells a
                            // reader how to interpret the values after it.
                            String s = parser.nextText();
                            mapInfo.add(s);
                        } else if ("TextX".equals(parser.getName())) {
                            // Text subareas: the four geometry values become Float, and the other
                            // text settings after Text stay as the raw strings read.
                            mapInfo.add(Float.parseFloat(parser.nextText()));
                        } else if ("TextY".equals(parser.getName())) {
                            mapInfo.add(Float.parseFloat(parser.nextText()));
                        } else if ("TextWidth".equals(parser.getName())) {
                            mapInfo.add(Float.parseFloat(parser.nextText()));
                        } else if ("TextHeight".equals(parser.getName())) {
                            mapInfo.add(Float.parseFloat(parser.nextText()));
                        } else if ("Text".equals(parser.getName())) {
                            // String.valueOf of a String is that same text, so an empty Text
                            // element gives an empty string.
                            mapInfo.add(String.valueOf(parser.nextText()));
                        } else if ("PositionOffset".equals(parser.getName())) {
                            mapInfo.add(parser.nextText());
                        } else if ("Typeface".equals(parser.getName())) {
                            mapInfo.add(parser.nextText());
                        } else if ("Bold".equals(parser.getName())) {
                            mapInfo.add(parser.nextText());
                        } else if ("Turn".equals(parser.getName())) {
                            mapInfo.add(parser.nextText());
                        } else if ("FontColor".equals(parser.getName())) {
                            // Holds the 0 to 6 color code string saveData writes, or an empty
                            // string when the color had no code.
                            mapInfo.add(parser.nextText());
                        } else if ("FontSize".equals(parser.getName())) {
                            mapInfo.add(parser.nextText());
                        } else if ("RowSpace".equals(parser.getName())) {
                            mapInfo.add(parser.nextText());
                        } else if ("CharacterSpace".equals(parser.getName())) {
                            mapInfo.add(parser.nextText());
                        } else if ("Speed".equals(parser.getName())) {
                            mapInfo.add(parser.nextText());
                        } else if ("StopTime".equals(parser.getName())) {
                            mapInfo.add(parser.nextText());
                        } else if ("InType".equals(parser.getName())) {
                            mapInfo.add(parser.nextText());
                        } else if ("TextEdgeStyle".equals(parser.getName())) {
                            mapInfo.add(parser.nextText());
                        } else if ("TextEdgeMode".equals(parser.getName())) {
                            mapInfo.add(parser.nextText());
                        } else if ("DateX".equals(parser.getName())) {
                            // Date subareas: geometry as Float, then the Property values as
                            // Integer.
                            mapInfo.add(Float.parseFloat(parser.nextText()));
                        } else if ("DateY".equals(parser.getName())) {
                            mapInfo.add(Float.parseFloat(parser.nextText()));
                        } else if ("DateWidth".equals(parser.getName())) {
                            mapInfo.add(Float.parseFloat(parser.nextText()));
                        } else if ("DateHeight".equals(parser.getName())) {
                            mapInfo.add(Float.parseFloat(parser.nextText()));
                        } else if ("Type".equals(parser.getName())) {
                            mapInfo.add(Integer.parseInt(parser.nextText()));
                        } else if ("DateType".equals(parser.getName())) {
                            mapInfo.add(Integer.parseInt(parser.nextText()));
                        } else if ("WeekType".equals(parser.getName())) {
                            mapInfo.add(Integer.parseInt(parser.nextText()));
                        } else if ("TimeType".equals(parser.getName())) {
                            mapInfo.add(Integer.parseInt(parser.nextText()));
                        } else if ("DateEdgeStyle".equals(parser.getName())) {
                            mapInfo.add(Integer.parseInt(parser.nextText()));
                        } else if ("DateEdgeMode".equals(parser.getName())) {
                            mapInfo.add(Integer.parseInt(parser.nextText()));
                        } else if ("DialX".equals(parser.getName())) {
                            // Dial subareas: geometry as Float, then style and edge values as
                            // Integer.
                            mapInfo.add(Float.parseFloat(parser.nextText()));
                        } else if ("DialY".equals(parser.getName())) {
                            mapInfo.add(Float.parseFloat(parser.nextText()));
                        } else if ("DialWidth".equals(parser.getName())) {
                            mapInfo.add(Float.parseFloat(parser.nextText()));
                        } else if ("DialHeight".equals(parser.getName())) {
                            mapInfo.add(Float.parseFloat(parser.nextText()));
                        } else if ("DailStyle".equals(parser.getName())) {
                            mapInfo.add(Integer.parseInt(parser.nextText()));
                        } else if ("DialEdgeStyle".equals(parser.getName())) {
                            mapInfo.add(Integer.parseInt(parser.nextText()));
                        } else if ("DialEdgeMode".equals(parser.getName())) {
                            mapInfo.add(Integer.parseInt(parser.nextText()));
                        }
                        // Tags not listed, such as ID, Edge and Property, are passed over and only
                        // their children are read.
                        break;
                    // Only three closing tags matter; the others, including the per-value ones
                    // reached through nextText, do nothing.
                    case XmlPullParser.END_TAG:
                        // The list is registered in reguarlayList only when the element closes, so
                        // a schedule interrupted by an exception is not added.
                        if("RegularlyBroadcast".equals(parser.getName())){
                            reguarlayList.add(reguarlayInteger);
                        }else if ("Program".equals(parser.getName())) {
                        } else if ("Subarea".equals(parser.getName())) {
                            // A Subarea outside any Program leaves map null and the
                            // NullPointerException ends the parse.
                            map.add(mapInfo);
                        }
                        break;

                }

            }
        } catch (Exception e) {
            // Any failure (missing file, malformed XML, bad number, null list) stops reading;
            // fields already set keep their new values, and lists holds the programs and closed
            // subareas read so far.
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not parsing succeeded.
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Rebuilt even after a failed parse; since reguarlayList was cleared at the start, a
        // missing file leaves regularlyList empty.
        if (mainActivity.regularlyList == null) {
            mainActivity.regularlyList = new ArrayList<Regularly>();
        }
        mainActivity.regularlyList.clear();
        // One Regularly per collected entry, in file order, so entry i pairs with program i as
        // long as every program had a RegularlyBroadcast.
        for (int i = 0; i < reguarlayList.size(); i++) {
            Regularly regularly = new Regularly();
            List<Integer> list = reguarlayList.get(i);
            // Values are mapped by position; a shorter entry leaves the remaining fields as a new
            // Regularly has them, and positions past 15 are ignored.
            for (int a = 0; a < list.size(); a++) {
                // Index 0 holds ReguarlayOpen's value and feeds the schedule's open state.
                if (a == 0) {
                    regularly.setOpenState(list.get(a));
                } else if (a == 1) {
                    regularly.setReguarlayModel(list.get(a));
                } else if (a == 2) {
                    regularly.setRegularlyStartYear(list.get(a));
                } else if (a == 3) {
                    regularly.setRegularlyStartMonth(list.get(a));
                } else if (a == 4) {
                    regularly.setRegularlyStartDay(list.get(a));
                } else if (a == 5) {
                    regularly.setRegularlyStartHour(list.get(a));
                } else if (a == 6) {
                    regularly.setRegularlyStartMinute(list.get(a));
                } else if (a == 7) {
                    regularly.setRegularlyEndYear(list.get(a));
                } else if (a == 8) {
                    regularly.setRegularlyEndMonth(list.get(a));
                } else if (a == 9) {
                    regularly.setRegularlyEndDay(list.get(a));
                } else if (a == 10) {
                    regularly.setRegularlyEndHour(list.get(a));
                } else if (a == 11) {
                    regularly.setRegularlyEndMinute(list.get(a));
                } else if (a == 12) {
                    // Rebuilds the seven-digit 0/1 string from the decimal mask: 5 gives
                    // toBinaryString "101", the BigInteger round trip keeps "101", and the loop
                    // pads it to "0000101"; 127 gives "1111111" with no padding.
                    Integer year = list.get(a);
                    String sinteger = Integer.toBinaryString(year);
                    BigInteger bInteger = new BigInteger(sinteger);
                    String str = bInteger.toString();
                    // Only shorter strings are padded; a mask above 127 yields more than seven
                    // digits and is kept as is.
                    if (str.length() < 7) {
                        int a1 = str.length();
                        for (int b = a1; b < 7; b++) {
                            str = 0 + str;
                        }
                    }
                    regularly.setRegularlyWeek(str);
                } else if (a == 13) {
                    // Indices 13 to 15 come from the Edge block that follows RegularlyBroadcast in
                    // the file.
                    regularly.setBorder(list.get(a));
                } else if (a == 14) {
                    regularly.setBorderType(list.get(a));
                } else if (a == 15) {
                    regularly.setmSpeed(list.get(a));
                }
            }

            mainActivity.regularlyList.add(regularly);
        }
        // The caller must cast the raw List; its values are Strings, Floats and Integers as chosen
        // above.
        return lists;
    }
    /**
     * 保存数据到XML文档中
     */
    public void saveData(List<List<Map>> lists, List<List<Integer>> saveKeys, List<Regularly> regularlyList, List<List<Integer>> timesList, String XmlName) {

        // The four lists are indexed together: for program a, regularlyList, saveKeys and
        // timesList need an entry at a, and for subarea i both saveKeys.get(a) and
        // timesList.get(a) need an entry at i; a shorter list throws IndexOutOfBoundsException,
        // which is not caught here.
        XmlSerializer xmlSerializer = Xml.newSerializer();
        // Same path parserXML reads; if the zhXML directory does not exist, opening the stream
        // throws FileNotFoundException, which is printed, and nothing is written.
        File file = new File(Environment.getExternalStorageDirectory() + "/zhXML/" + XmlName + ".xml");//要把节目信息保存在本地的内存卡中
        FileOutputStream fileOutputStream = null;
        try {
            // Opening the stream replaces any earlier file of that name.
            fileOutputStream = new FileOutputStream(file);
            xmlSerializer.setOutput(fileOutputStream, "utf-8");
            // Declares UTF-8 with standalone set to true; endDocument below closes open tags and
            // flushes the output.
            xmlSerializer.startDocument("utf-8", true);
            // One Project root wraps everything; parserXML ignores that tag and reads only its
            // children.
            xmlSerializer.startTag(null, "Project");
            //自动开关机配置
            xmlSerializer.startTag(null, "AutoPowerOnOff");
            //开机时间:时
            xmlSerializer.startTag(null, "OpenHour");
            // Numbers become text by concatenation with an empty string.
            xmlSerializer.text(getOpenHour() + "");
            xmlSerializer.endTag(null, "OpenHour");
            //开机时间:分
            xmlSerializer.startTag(null, "OpenMinute");
            xmlSerializer.text(getOpenMinute() + "");
            xmlSerializer.endTag(null, "OpenMinute");
            //关机时间:时
            xmlSerializer.startTag(null, "CloseHour");
            xmlSerializer.text(getCloseHour() + "");
            xmlSerializer.endTag(null, "CloseHour");
            //关机时间:分
            xmlSerializer.startTag(null, "CloseMinute");
            xmlSerializer.text(getCloseMinute() + "");
            xmlSerializer.endTag(null, "CloseMinute");
            //状态
            xmlSerializer.startTag(null, "OpenState");
            xmlSerializer.text(getOpenState() + "");
            xmlSerializer.endTag(null, "OpenState");
            //星期
            xmlSerializer.startTag(null, "Week");
            // Week is written unchanged, as the seven-character string it holds.
            xmlSerializer.text(getWeek());
            xmlSerializer.endTag(null, "Week");

            // Closing AutoPowerOnOff here puts the device settings below at Project level;
            // parserXML finds them by name wherever they are.
            xmlSerializer.endTag(null, "AutoPowerOnOff");
            //亮度
            xmlSerializer.startTag(null, "Luminance");
            xmlSerializer.text(getLuminance() + "");
            xmlSerializer.endTag(null, "Luminance");
            //型号
            xmlSerializer.startTag(null, "Model");
            xmlSerializer.text(getModel() + "");
            xmlSerializer.endTag(null, "Model");

            //版本号
            xmlSerializer.startTag(null, "Version");
            xmlSerializer.text(getVersion() + "");
            xmlSerializer.endTag(null, "Version");
            //WiFi名称
            xmlSerializer.startTag(null, "Ssid");
            xmlSerializer.text(getSsid() + "");
            xmlSerializer.endTag(null, "Ssid");
            //路由模式
            xmlSerializer.startTag(null, "RoutingMode");
            xmlSerializer.text(getRoutingMode() + "");
            xmlSerializer.endTag(null, "RoutingMode");
            //节目宽度
            xmlSerializer.startTag(null, "Width");
            xmlSerializer.text(getWidth() + "");
            xmlSerializer.endTag(null, "Width");
            //节目高度
            xmlSerializer.startTag(null, "Height");
            xmlSerializer.text(getHeight() + "");
            xmlSerializer.endTag(null, "Height");
            //OE反向
            xmlSerializer.startTag(null, "OEPolarity");
            xmlSerializer.text(getOEPolarity() + "");
            xmlSerializer.endTag(null, "OEPolarity");
            //R,G,B反向
            xmlSerializer.startTag(null, "DataPolarity");
            xmlSerializer.text(getDataPolarity() + "");
            xmlSerializer.endTag(null, "DataPolarity");
            //底色
            xmlSerializer.startTag(null, "BaseColor");
            xmlSerializer.text(getBaseColor() + "");
            xmlSerializer.endTag(null, "BaseColor");
            //扫描频率
            xmlSerializer.startTag(null, "ScanningFrequency");
            xmlSerializer.text(getScanningFrequency() + "");
            xmlSerializer.endTag(null, "ScanningFrequency");
            //当前节目ID
            xmlSerializer.startTag(null, "CurrentLEDProgramID");
            // Saved as given, not checked against the number of programs written.
            xmlSerializer.text(getCurrentLEDProgramID() + "");
            xmlSerializer.endTag(null, "CurrentLEDProgramID");

            // One Program per entry of lists; an empty lists gives a file with settings only.
            for (int a = 0; a < lists.size(); a++) {
                xmlSerializer.startTag(null, "Program");
                xmlSerializer.startTag(null, "ID");
                // IDs are 1-based: the first program gets ID 1; parserXML reads no ID and relies
                // on element order instead.
                xmlSerializer.text((a + 1) + "");
                xmlSerializer.endTag(null, "ID");
                // The tag order inside RegularlyBroadcast and Edge defines the positions parserXML
                // maps back to Regularly fields (0 open, 1 model, 2 to 6 start, 7 to 11 end, 12
                // week, 13 to 15 border), so reordering or inserting tags here requires changing
                // that loop too.
                xmlSerializer.startTag(null, "RegularlyBroadcast");
                xmlSerializer.startTag(null, "ReguarlayOpen");
                // regularlyList.get(a) is looked up for every tag, so each program needs its own
                // schedule object.
                xmlSerializer.text(regularlyList.get(a).getOpenState() + "");
                xmlSerializer.endTag(null, "ReguarlayOpen");
                xmlSerializer.startTag(null, "ReguarlayModel");
                xmlSerializer.text(regularlyList.get(a).getReguarlayModel() + "");
                xmlSerializer.endTag(null, "ReguarlayModel");
                xmlSerializer.startTag(null, "RegularlyStartYear");
                xmlSerializer.text(regularlyList.get(a).getRegularlyStartYear() + "");
                xmlSerializer.endTag(null, "RegularlyStartYear");
                xmlSerializer.startTag(null, "RegularlyStartMonth");
                xmlSerializer.text(regularlyList.get(a).getRegularlyStartMonth() + "");
                xmlSerializer.endTag(null, "RegularlyStartMonth");
                xmlSerializer.startTag(null, "RegularlyStartDay");
                xmlSerializer.text(regularlyList.get(a).getRegularlyStartDay() + "");
                xmlSerializer.endTag(null, "RegularlyStartDay");
                xmlSerializer.startTag(null, "RegularlyStartHour");
                xmlSerializer.text(regularlyList.get(a).getRegularlyStartHour() + "");
                xmlSerializer.endTag(null, "RegularlyStartHour");
                xmlSerializer.startTag(null, "RegularlyStartMinute");
                xmlSerializer.text(regularlyList.get(a).getRegularlyStartMinute() + "");
                xmlSerializer.endTag(null, "RegularlyStartMinute");
                xmlSerializer.startTag(null, "RegularlyEndYear");
                xmlSerializer.text(regularlyList.get(a).getRegularlyEndYear() + "");
                xmlSerializer.endTag(null, "RegularlyEndYear");
                xmlSerializer.startTag(null, "RegularlyEndMonth");
                xmlSerializer.text(regularlyList.get(a).getRegularlyEndMonth() + "");
                xmlSerializer.endTag(null, "RegularlyEndMonth");
                xmlSerializer.startTag(null, "RegularlyEndDay");
                xmlSerializer.text(regularlyList.get(a).getRegularlyEndDay() + "");
                xmlSerializer.endTag(null, "RegularlyEndDay");
                xmlSerializer.startTag(null, "RegularlyEndHour");
                xmlSerializer.text(regularlyList.get(a).getRegularlyEndHour() + "");
                xmlSerializer.endTag(null, "RegularlyEndHour");
                xmlSerializer.startTag(null, "RegularlyEndMinute");
                xmlSerializer.text(regularlyList.get(a).getRegularlyEndMinute() + "");
                xmlSerializer.endTag(null, "RegularlyEndMinute");
                xmlSerializer.startTag(null, "RegularlyWeek");
                // The week string is read as base 2 and written as decimal: "0000101" becomes 5,
                // "1111111" becomes 127; parserXML pads the binary form back to seven digits.
                String strInt = regularlyList.get(a).getRegularlyWeek();
                // A string with characters other than 0 and 1 throws NumberFormatException, an
                // IllegalArgumentException, so writing stops here and the catch at the bottom
                // takes it.
                BigInteger bInt = new BigInteger(strInt, 2);
                String r1 = bInt.toString();
                xmlSerializer.text(r1 + "");
                xmlSerializer.endTag(null, "RegularlyWeek");
                xmlSerializer.endTag(null, "RegularlyBroadcast");
                // Edge is written after RegularlyBroadcast has closed; parserXML still appends its
                // three values to that program's schedule entry.
                xmlSerializer.startTag(null, "Edge");
                xmlSerializer.startTag(null, "Border");
                xmlSerializer.text(regularlyList.get(a).getBorder() + "");
                xmlSerializer.endTag(null, "Border");
                xmlSerializer.startTag(null, "BorderType");
                xmlSerializer.text(regularlyList.get(a).getBorderType() + "");
                xmlSerializer.endTag(null, "BorderType");
                xmlSerializer.startTag(null, "BorderSpeed");
                xmlSerializer.text(regularlyList.get(a).getmSpeed() + "");
                xmlSerializer.endTag(null, "BorderSpeed");
                xmlSerializer.endTag(null, "Edge");
                // maps holds one Map per subarea; the matching entry of saveKeys is the key whose
                // value is the drawable to save.
                List<Map> maps = lists.get(a);
                List<Integer> list = saveKeys.get(a);
                // Subareas are written in list order, which parserXML keeps when it rebuilds each
                // program's subarea list.
                for (int i = 0; i < maps.size(); i++) {
                    xmlSerializer.startTag(null, "Subarea");
                    // The type code chooses the drawable class (0 DrawText, 2 DrawDate, 1
                    // DrawDial) and is written again as Index; any other code produces an empty
                    // Subarea.
                    if (timesList.get(a).get(i) == 0) {
                        // The value under the key must be a DrawText for type 0; otherwise the
                        // cast throws ClassCastException, which is not caught here, though the
                        // finally block still closes the stream.
                        DrawText drawText = (DrawText) maps.get(i).get(list.get(i));
                        //索引
                        xmlSerializer.startTag(null, "Index");
                        xmlSerializer.text("0");
                        xmlSerializer.endTag(null, "Index");
                        //X
                        xmlSerializer.startTag(null, "TextX");
                        xmlSerializer.text(drawText.getX() + "");
                        xmlSerializer.endTag(null, "TextX");
                        //y
                        xmlSerializer.startTag(null, "TextY");
                        xmlSerializer.text(drawText.getY() + "");
                        xmlSerializer.endTag(null, "TextY");
                        //宽度
                        xmlSerializer.startTag(null, "TextWidth");
                        xmlSerializer.text(drawText.getWidth() + "");
                        xmlSerializer.endTag(null, "TextWidth");
                        //高度
                        xmlSerializer.startTag(null, "TextHeight");
                        xmlSerializer.text(drawText.getHeight() + "");
                        xmlSerializer.endTag(null, "TextHeight");
                        //文本内容
                        xmlSerializer.startTag(null, "Text");
                        // Written without an appended empty string; the serializer escapes
                        // characters such as < and & in text.
                        xmlSerializer.text(drawText.getText());
                        xmlSerializer.endTag(null, "Text");
                        //位置偏移
                        xmlSerializer.startTag(null, "PositionOffset");
                        xmlSerializer.text(drawText.getBasePoint() + "");
                        xmlSerializer.endTag(null, "PositionOffset");
                        //字体类型
                        xmlSerializer.startTag(null, "Typeface");
                        xmlSerializer.text(drawText.getTypefaceItem() + "");
                        xmlSerializer.endTag(null, "Typeface");
                        //加粗
                        xmlSerializer.startTag(null, "Bold");
                        // Writes 1 for true and 0 for false; parserXML keeps that digit as a
                        // string.
                        if (drawText.getFakeBoldText() == true) {
                            xmlSerializer.text("1");
                        }
                        if (drawText.getFakeBoldText() == false) {
                            xmlSerializer.text("0");
                        }
                        xmlSerializer.endTag(null, "Bold");
                        //旋转
                        xmlSerializer.startTag(null, "Turn");
                        // Same 1 or 0 encoding as Bold.
                        if (drawText.getTurn() == true) {
                            xmlSerializer.text("1");
                        }
                        if (drawText.getTurn() == false) {
                            xmlSerializer.text("0");
                        }
                        xmlSerializer.endTag(null, "Turn");
                        //字体颜色
                        xmlSerializer.startTag(null, "FontColor");
                        // Seven colors map to codes 0 to 6 (red, yellow, green, blue, cyan,
                        // magenta, white); any other color leaves FontColor empty, and parserXML
                        // then reads an empty string.
                        if (drawText.getColor() == Color.RED) {
                            xmlSerializer.text("0");
                        }
                        if (drawText.getColor() == Color.YELLOW) {
                            xmlSerializer.text("1");
                        }
                        if (drawText.getColor() == Color.GREEN) {
                            xmlSerializer.text("2");
                        }
                        if (drawText.getColor() == Color.BLUE) {
                            xmlSerializer.text("3");
                        }
                        if (drawText.getColor() == Color.CYAN) {
                            xmlSerializer.text("4");
                        }
                        // Full red plus full blue, i.e. magenta, code 5.
                        if (drawText.getColor() == Color.rgb(255, 0, 255)) {
                            xmlSerializer.text("5");
                        }
                        if (drawText.getColor() == Color.WHITE) {
                            xmlSerializer.text("6");
                        }
                        xmlSerializer.endTag(null, "FontColor");
                        //字体大小
                        xmlSerializer.startTag(null, "FontSize");
                        xmlSerializer.text(drawText.getFontSize() + "");
                        xmlSerializer.endTag(null, "FontSize");
                        //行间距
                        xmlSerializer.startTag(null, "RowSpace");
                        xmlSerializer.text(drawText.getRowSpace() + "");
                        xmlSerializer.endTag(null, "RowSpace");
                        //字间距
                        xmlSerializer.startTag(null, "CharacterSpace");
                        xmlSerializer.text(drawText.getCharacterSpace() + "");
                        xmlSerializer.endTag(null, "CharacterSpace");
                        //速度
                        xmlSerializer.startTag(null, "Speed");
                        xmlSerializer.text(drawText.getSpeed() + "");
                        xmlSerializer.endTag(null, "Speed");
                        //停留时间
                        xmlSerializer.startTag(null, "StopTime");
                        xmlSerializer.text(drawText.getStopTime() + "");
                        xmlSerializer.endTag(null, "StopTime");
                        //进入方式
                        xmlSerializer.startTag(null, "InType");
                        xmlSerializer.text(drawText.getInType() + "");
                        xmlSerializer.endTag(null, "InType");
                        //文本边框
                        xmlSerializer.startTag(null, "Edge");
                        xmlSerializer.startTag(null, "TextEdgeStyle");
                        xmlSerializer.text(drawText.getmEdgeStyle() + "");
                        xmlSerializer.endTag(null, "TextEdgeStyle");
                        xmlSerializer.startTag(null, "TextEdgeMode");
                        xmlSerializer.text(drawText.getmEdgeMode() + "");
                        xmlSerializer.endTag(null, "TextEdgeMode");
                        xmlSerializer.endTag(null, "Edge");
                    } else if (timesList.get(a).get(i) == 2) {
                        // Type 2 requires a DrawDate under the key; another class throws
                        // ClassCastException.
                        DrawDate drawDate = (DrawDate) maps.get(i).get(list.get(i));
                        //索引
                        xmlSerializer.startTag(null, "Index");
                        xmlSerializer.text("2");
                        xmlSerializer.endTag(null, "Index");
                        //X坐标
                        xmlSerializer.startTag(null, "DateX");
                        xmlSerializer.text(drawDate.getX() + "");
                        xmlSerializer.endTag(null, "DateX");
                        //Y坐标
                        xmlSerializer.startTag(null, "DateY");
                        xmlSerializer.text(drawDate.getY() + "");
                        xmlSerializer.endTag(null, "DateY");
                        //宽度
                        xmlSerializer.startTag(null, "DateWidth");
                        xmlSerializer.text(drawDate.getWidth() + "");
                        xmlSerializer.endTag(null, "DateWidth");
                        //高度
                        xmlSerializer.startTag(null, "DateHeight");
                        xmlSerializer.text(drawDate.getHeight() + "");
                        xmlSerializer.endTag(null, "DateHeight");
                        //属性
                        xmlSerializer.startTag(null, "Property");
                        xmlSerializer.startTag(null, "Type");
                        xmlSerializer.text(drawDate.getmType() + "");
                        xmlSerializer.endTag(null, "Type");
                        xmlSerializer.startTag(null, "DateType");
                        xmlSerializer.text(drawDate.getmDate() + "");
                        xmlSerializer.endTag(null, "DateType");
                        xmlSerializer.startTag(null, "WeekType");
                        xmlSerializer.text(drawDate.getmWeek() + "");
                        xmlSerializer.endTag(null, "WeekType");
                        xmlSerializer.startTag(null, "TimeType");
                        xmlSerializer.text(drawDate.getmTimeStyle() + "");
                        xmlSerializer.endTag(null, "TimeType");
                        xmlSerializer.startTag(null, "DateEdgeStyle");
                        xmlSerializer.text(drawDate.getmEdgeStyle() + "");
                        xmlSerializer.endTag(null, "DateEdgeStyle");
                        xmlSerializer.startTag(null, "DateEdgeMode");
                        xmlSerializer.text(drawDate.getmEdgeMode() + "");
                        xmlSerializer.endTag(null, "DateEdgeMode");
                        xmlSerializer.endTag(null, "Property");
                    } else if (timesList.get(a).get(i) == 1) {
                        // Type 1 requires a DrawDial under the key; another class throws
                        // ClassCastException.
                        DrawDial drawDial = (DrawDial) maps.get(i).get(list.get(i));
                        //索引
                        xmlSerializer.startTag(null, "Index");
                        xmlSerializer.text("1");
                        xmlSerializer.endTag(null, "Index");
                        //X坐标
                        xmlSerializer.startTag(null, "DialX");
                        xmlSerializer.text(drawDial.getX() + "");
                        xmlSerializer.endTag(null, "DialX");
                        //Y坐标
                        xmlSerializer.startTag(null, "DialY");
                        xmlSerializer.text(drawDial.getY() + "");
                        xmlSerializer.endTag(null, "DialY");
                        //宽度
                        xmlSerializer.startTag(null, "DialWidth");
                        xmlSerializer.text(drawDial.getWidth() + "");
                        xmlSerializer.endTag(null, "DialWidth");
                        //高度
                        xmlSerializer.startTag(null, "DialHeight");
                        xmlSerializer.text(drawDial.getHeight() + "");
                        xmlSerializer.endTag(null, "DialHeight");
                        //时钟样式
                        xmlSerializer.startTag(null, "DailStyle");
                        xmlSerializer.text(drawDial.getmDialStyle() + "");
                        xmlSerializer.endTag(null, "DailStyle");
                        //时钟边框样式
                        xmlSerializer.startTag(null, "DialEdgeStyle");
                        xmlSerializer.text(drawDial.getmEdgeStyle() + "");
                        xmlSerializer.endTag(null, "DialEdgeStyle");
                        //时钟边框模式
                        xmlSerializer.startTag(null, "DialEdgeMode");
                        xmlSerializer.text(drawDial.getmEdgeMode() + "");
                        xmlSerializer.endTag(null, "DialEdgeMode");
                    }
                    // Closed for every subarea, so each entry of maps yields exactly one Subarea
                    // element, possibly empty.
                    xmlSerializer.endTag(null, "Subarea");
                }
                xmlSerializer.endTag(null, "Program");
            }

            // Ending Project and the document completes the file; an exception before this point
            // leaves only what was written so far.
            xmlSerializer.endTag(null, "Project");
            xmlSerializer.endDocument();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e1) {

        } finally {
            // Runs on every path, including runtime exceptions from the casts or list lookups that
            // propagate to the caller.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
