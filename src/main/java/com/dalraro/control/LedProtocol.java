/*
 * Builds the byte frames sent to an LED control card, checks their checksums, and reads the card's
 * find-device reply into a panel. Every outgoing frame has the same shape: head byte, version,
 * two-byte address, command, four-byte index, two-byte payload length, payload, two-byte CRC and
 * end byte, and CRC fills in the checksum in place. GetAllData drives a full upload.
 * GetAllPrimaryData walks the static panel lp from items to subareas to contents, appending
 * parameter bytes and data bytes and backfilling offset tables, and Packing then cuts both lists
 * into numbered frames in dataList. The GetImageBytes family turns bitmaps into packed one-bit
 * planes. ChangePanel must set lp before any builder that reads it.
 */
package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalraro.control.define.LedCmdType;
import com.dalraro.control.define.LedContentType;
import com.dalraro.control.define.LedDataElement;
import com.dalraro.control.define.ProcessDataClass;
import com.ralvevan.free_foreign.ui.MainActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared instance from getInstance that owns dataList, the frame sequence for one upload; most
 * other state is static and shared by every caller.
 */
public class LedProtocol
{
    /**
     * Counts finished packing phases: Packing adds one after the parameter frames and one after
     * the data frames.
     */
    private int doneContent;

    /**
     * 当前传输的帧
     */
    private int nowFrame = 0;
    /**
     * 待发送的数据包列表
     */
    public ArrayList<byte[]> dataList = new ArrayList<byte[]>();

    private byte dataOffsetLength = 4;

    /**
     * Width in bytes of every offset slot reserved in the parameter tables; the backfill code
     * always writes four little-endian bytes per slot, so the two must agree.
     */
    private int dataAddressLength = 4;

    /**
     * Largest payload per Send_DisParam or Send_DisData frame, also reported in the start frame as
     * two bytes; it must stay within 16 bits because the frame length field is two bytes.
     */
    private static int packLength = 1024; // 分包发送时每包数据长度

    /**
     * 全部数据长度
     */
    public int allDataLength = 0;

    private int allContent;

    public static String WIFIIP = "";

    public static int contentWidth;

    public static int contentHeight;

    /**
     * Border byte arrays indexed by edgeTypeID; GetItemParamData appends the selected array as
     * item border data when edageUsed is true.
     */
    public static List<byte[]> EdgesDataLists;
    public static Integer allWidth = 0;

    public static List<List<byte[]>> byteList; //特效

    /**
     * Effect lookup table whose 65 entries each equal their own position, so a position from 0 to
     * 64 maps to the same code.
     */
    public static byte[] EntyModelListNew = new byte[]{
            0,  //	无特效	No effect
            1,  //	左连续入	Continuous in the left
            2,  //	右连续入	Continuous into the right
            3,  //	右连续出	Right to continue out
            4,  //	左连续出	Continuous out of the left
            5,  //	上连续入	Continuous up
            6,  //	下连续入	Down consecutive
            7,  //	下连续出	Down to continue out
            8,  //	上连续出	Up to continue out
            9,  //	快速出	Fast rolling out
            10,
            11,
            12,
            13,
            14,
            15,
            16,  //	上下交错入	Interlaced up and down
            17,
            18,
            19,
            20,
            21,  //	百页下入	100 pages down
            22,  //	百页左入	One hundred pages to the left into
            23,  //	百页右入	One hundred pages right into
            24,  //	百页上入	100 pages up
            25,
            26,
            27,
            28,
            29,
            30,  //	交错地毯入	Wrong carpet in
            31,  //	地毯式出	Carpet out
            32,
            33,
            34,
            35,
            36,
            37,
            38,
            39,
            40,  //	中间开花入	Intermediate flowering
            41,
            42,
            43,
            44,
            45,  //	中间合拢入	The middle merger into
            46,
            47,
            48,
            49,
            50,
            51,
            52,
            53,
            54,
            55,  //	百页合出	100 pieces
            56,
            57,  //	百页开出	100 pieces
            58,  //	单个字特效输出	Single Word Effect Output
            59,  //	单个字特效输入	Single word special effect input
            60,
            61,
            62,
            63,
            64,
    };
    /**
     * Instance returned by getInstance, created lazily on the first call and reused afterwards.
     */
    private static LedProtocol install;
    public static Integer page;
    public static byte entrySpeed;
    public static byte exitType;
    public static List<byte[]> list;
    public static byte stayTime2;
    public static byte stayTime1;
    public static Integer entryType;
    public static byte exitSpeed;
    /**
     * edgeMode, edgeSpeed and edgeTypeID are boxed and read by GetItemParamData only when
     * edageUsed is true; they must be set by then or unboxing throws NullPointerException.
     */
    public static Integer edgeMode;
    public static Integer edgeTypeID;
    public static List<byte[]> edgelist;
    public static Integer edgeSpeed;
    /**
     * Global switch for the item-level border block, applied to every item in GetItemParamData.
     */
    public static boolean edageUsed = false;
    /**
     * Last byte of every frame; readSendDataFromSD looks for the same value 0xA5 to find frame
     * ends.
     */
    public static byte protocolEnd = (byte) 0xa5;
    public static byte protocolReciveHead = (byte) 0x79;
    /**
     * First byte of every outgoing frame built here.
     */
    public static byte protocolSendlHead = (byte) 0x78;
    /**
     * Panel read by every builder that needs an address, model, size or routing; set through
     * ChangePanel and shared by all instances.
     */
    public static LedPanel lp; //面板对象
    /**
     * 协议版本号
     */
    private static byte protocolVersion = (byte) '1';
    private static boolean isDone = false;

    public static LedProtocol getInstance()
    {
        if (install == null)
        {
            install = new LedProtocol();
        }
        return install;
    }

    /**
     * Same as EntyModelListNew except that positions 3 and 4 hold 63 and 64.
     */
    public static byte[] EntyModelListNew_U6U8 = new byte[]{
            0,  //	无特效	No effect
            1,  //	左连续入	Continuous in the left
            2,  //	右连续入	Continuous into the right
            63,
            64,
            5,  //	上连续入	Continuous up
            6,  //	下连续入	Down consecutive
            7,  //	下连续出	Down to continue out
            8,  //	上连续出	Up to continue out
            9,  //	快速出	Fast rolling out
            10,
            11,
            12,
            13,
            14,
            15,
            16,  //	上下交错入	Interlaced up and down
            17,
            18,
            19,
            20,
            21,  //	百页下入	100 pages down
            22,  //	百页左入	One hundred pages to the left into
            23,  //	百页右入	One hundred pages right into
            24,  //	百页上入	100 pages up
            25,
            26,
            27,
            28,
            29,
            30,  //	交错地毯入	Wrong carpet in
            31,  //	地毯式出	Carpet out
            32,
            33,
            34,
            35,
            36,
            37,
            38,
            39,
            40,  //	中间开花入	Intermediate flowering
            41,
            42,
            43,
            44,
            45,  //	中间合拢入	The middle merger into
            46,
            47,
            48,
            49,
            50,
            51,
            52,
            53,
            54,
            55,  //	百页合出	100 pieces
            56,
            57,  //	百页开出	100 pieces
            58,  //	单个字特效输出	Single Word Effect Output
            59,  //	单个字特效输入	Single word special effect input
            60,
            61,
            62,
            63,
            64,
    };
    /**
     * 进场方式
     */
    public static byte[] EntryModeDataList = new byte[]{
    };
    /**
     * Position 0 holds 0x01 and position 1 holds 0x00; from position 2 onward, each entry equals
     * its index, up to 0x29.
     */
    public static byte[] ExitModeDataList = new byte[]{
            0x01,  //	无特效	No effect
            0x00,  //固定显示
            0x02,
            0x03,
            0x04,
            0x05,
            0x06,
            0x07,
            0x08,
            0x09,
            0x0A,
            0x0B,  //	1/4隔行右左交错移入	Right to left staggered 1/4 interlacing
            0x0C,  //	1/4隔行左右交错移入	Left to right staggered 1/4 interlaced
            0x0D,  //	1/4隔行右入	Travelright to the 1/4 interlaced
            0x0E,  //	1/4隔行左入	GoTo The Left into 1/4 Interlaced
            0x0F,  //	1/4隔行上下交错移入	1/4 interlaced up and down staggered move
            0x10,  //	1/4隔行下上交错移入	Move the 1/4 interlaced alternate interlaced
            0x11,  //	隔行下上交错移入	Move the 1/4 interlaced alternate interlaced
            0x12,
            0x13,
            0x14,  //	向上飘出	Float up
            0x15,  //	百页下入	100 pages down
            0x16,  //	百页左入	One hundred pages to the left into
            0x17,  //	百页右入	One hundred pages right into
            0x18,  //	百页上入	100 pages up
            0x19,  //	百页下出	100 pages down
            0x1A,  //	百页左出	One hundred pages to the left out
            0x1B,  //	百页右出	One hundred pages right now
            0x1C,  //	百页上出	100 pages up
            0x1D,  //	百页百叶帘入	100 pages of the blind
            0x1E,  //	百页百叶帘出	100 pages blind
            0x1F,
            0x20,
            0x21,
            0x22,
            0x23,
            0x24,
            0x25,
            0x26,   //栅格连续入
            0x27,   //	栅格连续出	Continuous grid
            0x28,   //中间像素入	Intermediate pixel
            0x29,   //	中间像素出	Intermediate pixel
    };
    /**
     * Entry k is the mask for the k-th pixel in a group of eight, most significant bit first.
     */
    static byte[] byteSeed = {(byte) 0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01};
    /**
     * Same masks as byteSeed, used when packing eight vertical pixels per byte.
     */
    static byte[] byteSeed_ByCol = {(byte) 0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01};

    private ArrayList<Integer> entryValueList = new ArrayList<>();
    private ArrayList<Integer> exitValueList = new ArrayList<>();

    /**
     * Replaces the static panel, so it changes every frame built afterwards by any instance.
     */
    public void ChangePanel(LedPanel panel)
    {
        lp = panel;
    }

    /**
     * 获得单条命令数据包
     *
     * @param cmd 命令类型
     * @return 数据
     */
    public byte[] GetSingleCmdDataList(LedCmdType cmd)
    {
        // Fixed 14-byte frame: head, version, address 0x01 0x00, command, four zero index bytes, a
        // zero payload length at bytes 9 and 10, two checksum slots at bytes 11 and 12 that CRC
        // overwrites, then the end byte. GetSingleCmdDataListWidthData(cmd) takes its address from
        // lp, but this frame always carries address 1.
        byte[] buffer = new byte[]{protocolSendlHead, protocolVersion, 0x01, 0x00, cmd.getValue(), 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, protocolEnd};
        return CRC(buffer);
    }

    /**
     * 获得开始命令数据包
     *
     * @param cmd 命令类型
     * @return 数据
     */
    public byte[] GetStartCmdDataList(LedCmdType cmd)
    {
        // Builds the start frame that announces an upload. It holds the address from lp, the
        // command and a zero index, then a payload of the 8-character model, five zero bytes, the
        // current dataList size and packLength. The length field is written after the payload is
        // complete, so it counts exactly the payload bytes between it and the checksum slots.
        List<Byte> buffer = new ArrayList<>();

        buffer.add(protocolSendlHead);
        buffer.add(protocolVersion);

        //控制卡地址
        buffer.add((byte) lp.getAddress());
        // Address goes low byte first; only its low 16 bits reach the frame.
        buffer.add((byte) ((lp.getAddress() & 0xFF00) >>> 8));

        buffer.add(cmd.getValue());
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);


        //内容长度0-1
        int datalengthpos = buffer.size();
        // Placeholder for the payload length, patched once the payload size is known.
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);

        //Device Model Start
        String ledmodel = lp.LedModel.replaceAll("", "");

        // Models shorter than 8 characters are padded with spaces to 8. Longer ones are sent
        // whole, which lengthens the payload and shifts every later field.
        while (ledmodel.length() < 8)
        {
            ledmodel += " ";
        }

        byte[] baLedModel = ledmodel.getBytes();
        for (int i = 0; i < baLedModel.length; i++)
        {
            buffer.add(baLedModel[i]);
        }
        //Device Model End
        //固定
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);

        //数据包总数
        buffer.add((byte) dataList.size());
        // Packet count, four bytes little-endian. GetAllData builds this frame after every other
        // packet is in dataList and then inserts it at index 0, so the count covers all frames
        // except this one.
        buffer.add((byte) (dataList.size() >> 8));
        buffer.add((byte) (dataList.size() >> 16));
        buffer.add((byte) (dataList.size() >> 24));

        //每包数据大小
        buffer.add((byte) (packLength));
        // Per-packet size, two bytes little-endian; with packLength 1024 these are 0x00, 0x04.
        buffer.add((byte) (packLength >> 8));
        //内容长度
        buffer.set(datalengthpos, (byte) (buffer.size() - datalengthpos - 2));
        // Payload length is the number of bytes after the two length bytes. With an 8-character
        // model it is 8 + 5 + 4 + 2 = 19, so bytes 9 and 10 become 19 and 0.
        buffer.set(datalengthpos + 1, (byte) ((buffer.size() - datalengthpos - 2) >> 8));
        //校验位
        buffer.add((byte) (0x00));
        buffer.add((byte) (0x00));

        buffer.add(protocolEnd);

        byte[] data = new byte[buffer.size()];

        for (int i = 0; i < buffer.size(); i++)
        {
            data[i] = buffer.get(i);
        }


        // The List<Byte> is copied into an array because CRC works on byte[] and writes the
        // checksum into the two bytes before the end byte.
        return CRC(data);
    }

    /**
     * 概述：通过元素列表获得其数据
     *
     * @param element 参数和数据的元素列表
     * @param pdc     已经存在的参数和数据列表
     * @return 返回参数和数据列表
     */
    public static ProcessDataClass GetDataFromElementList(List<LedDataElement> element, ProcessDataClass pdc, List<Integer> ints)
    {
        // Appends a list of elements to pdc. ParamByteList gets a table of 4-byte parameter
        // offsets followed by each element's parameter block, and DataByteList gets each element's
        // raw bytes. Offsets are positions within pdc's own lists at the time of the call. The
        // same pdc is returned, modified in place, and ints is passed through to every element's
        // GetData.
        byte[] elementParam;//元素参数
        byte[] elementData;//元素数据
        List<Byte> itemAddr = new ArrayList<Byte>();
        //占位
        int newAddrPos = pdc.ParamByteList.size();
        // Reserves four zero bytes per element. The real offsets are known only after each block
        // is appended, so they are collected in itemAddr and written back at the end. Example:
        // with 10 bytes already in ParamByteList and two elements, bytes 10..17 are reserved and
        // the first block starts at 18.
        for (int i = 0; i < element.size() * 4; i++)
            pdc.ParamByteList.add((byte) 0);
        //参数地址
        for (int i = 0; i < element.size(); i++)
        {
            //保存当前数据偏移地址（元素参数起始）
            itemAddr.add((byte) pdc.ParamByteList.size());
            // Each offset goes in little-endian, so an offset of 18 yields 18, 0, 0, 0.
            itemAddr.add((byte) ((pdc.ParamByteList.size() >> 8) & 0xff));
            itemAddr.add((byte) ((pdc.ParamByteList.size() >> 16) & 0xff));
            itemAddr.add((byte) ((pdc.ParamByteList.size() >> 24) & 0xff));

            //获取元素参数
            elementParam = element.get(i).GetParam();
            //获取元素数据
            elementData = element.get(i).GetData(ints);

            //添加数据起始位置，放到元素参数最后4字节

            int b = pdc.DataByteList.size();
            // The last four bytes of each parameter block are overwritten with the element's
            // starting position in DataByteList. GetParam must therefore return at least four
            // bytes, or this indexing throws. The array returned by GetParam is changed in place.
            elementParam[elementParam.length - 4] = (byte) (b & 0xFF);
            elementParam[elementParam.length - 3] = (byte) ((b >> 8) & 0xFF);
            elementParam[elementParam.length - 2] = (byte) ((b >> 16) & 0xFF);
            elementParam[elementParam.length - 1] = (byte) ((b >> 24) & 0xFF);

            //元素参数按顺序添加到PDC
            for (int j = 0; j < elementParam.length; j++)
            {
                pdc.ParamByteList.add(elementParam[j]);
            }
            //元素数据按顺序添加到PDC
            for (int j = 0; j < elementData.length; j++)
            {
                pdc.DataByteList.add(elementData[j]);
            }
        }
        //将元素参数地址体填入PDC
        for (int i = 0; i < itemAddr.size(); i++)
        {
            // Backfill step: itemAddr holds exactly four bytes per element, matching the reserved
            // region.
            pdc.ParamByteList.set(newAddrPos + i, itemAddr.get(i));
        }
        return pdc;
    }

    /**
     * Same layout and backfilling as GetDataFromElementList, for callers that only need the
     * changes made to pdc.
     */
    public static void GetDataFromElementList3(List<LedDataElement> element, ProcessDataClass pdc, List<Integer> ints)
    {
        byte[] elementParam;//元素参数
        byte[] elementData;//元素数据
        List<Byte> itemAddr = new ArrayList<Byte>();
        //占位
        int newAddrPos = pdc.ParamByteList.size();
        for (int i = 0; i < element.size() * 4; i++)
            pdc.ParamByteList.add((byte) 0);
        //参数地址
        for (int i = 0; i < element.size(); i++)
        {
            //保存当前数据偏移地址（元素参数起始）
            itemAddr.add((byte) pdc.ParamByteList.size());
            itemAddr.add((byte) ((pdc.ParamByteList.size() >> 8) & 0xff));
            itemAddr.add((byte) ((pdc.ParamByteList.size() >> 16) & 0xff));
            itemAddr.add((byte) ((pdc.ParamByteList.size() >> 24) & 0xff));

            //获取元素参数
            elementParam = element.get(i).GetParam();
            //获取元素数据
            elementData = element.get(i).GetData(ints);

            //添加数据起始位置，放到元素参数最后4字节

            int b = pdc.DataByteList.size();
            elementParam[elementParam.length - 4] = (byte) (b & 0xFF);
            elementParam[elementParam.length - 3] = (byte) ((b >> 8) & 0xFF);
            elementParam[elementParam.length - 2] = (byte) ((b >> 16) & 0xFF);
            elementParam[elementParam.length - 1] = (byte) ((b >> 24) & 0xFF);

            //元素参数按顺序添加到PDC
            for (int j = 0; j < elementParam.length; j++)
            {
                pdc.ParamByteList.add(elementParam[j]);
            }
            //元素数据按顺序添加到PDC
            for (int j = 0; j < elementData.length; j++)
            {
                pdc.DataByteList.add(elementData[j]);
            }
        }
        //将元素参数地址体填入PDC
        for (int i = 0; i < itemAddr.size(); i++)
        {
            pdc.ParamByteList.set(newAddrPos + i, itemAddr.get(i));
        }

    }

    /**
     * 生成全屏面板参数数据
     *
     * @return 数据
     */
    public byte[] GetPanelParamData_ForLoad()
    {
        // Payload for Send_PanelParam: the model padded to 8 characters, zeroed display width and
        // height, a reserved byte, the colour index, module width and height, and the routing
        // bytes, then fixed and panel-derived timing fields. The colour index mirrors
        // GetPanelFromFindDeviceData: two colours give 2, three give 3, and any other count, zero
        // included, gives 1.
        List<Byte> buffer = new ArrayList<>();
        //面板ID
        String id = lp.LedModel.replaceAll("", "");
        while (id.length() < 8)
            id += " ";

        byte[] baId = id.getBytes();
        for (int i = 0; i < baId.length; i++)
            buffer.add(baId[i]);
        //显示区宽度
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        //显示区高度
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        //保留字
        buffer.add((byte) 0x00);


        //显示颜色索引
        if (lp.colorList.size() == 2)
            buffer.add((byte) 0x02);
        else if (lp.colorList.size() == 3)
            buffer.add((byte) 0x03);
        else
            buffer.add((byte) 0x01);
        //模组宽度
        buffer.add((byte) (lp.getWidth() & 255));
        // Width goes out as two bytes, little-endian, so widths above 65535 lose their high bits.
        // GetPanelFromFindDeviceData caps width at 2048, which fits.
        buffer.add((byte) (lp.getWidth() >> 8));
        //模组高度
        buffer.add((byte) (lp.getHeight() & 255));
        buffer.add((byte) (lp.getHeight() >> 8));
        //接收卡布线设置

        byte[] routingdata = lp.getRoutingSetting().GetData();

        // Routing bytes go out unchanged, in the order getRoutingSetting().GetData() returns them;
        // after a device search they come from the 93 bytes passed to SetData.
        for (int i = 0; i < routingdata.length; i++)
            buffer.add(routingdata[i]);

        //显示通道
        buffer.add((byte) 0x01);

        //黑白转换
        buffer.add((byte) 0xFF);
        buffer.add((byte) 0xFF);
        buffer.add((byte) 0xFF);
        //电源开始时间
        buffer.add((byte) 0xFF);
        buffer.add((byte) 0xFF);
        buffer.add((byte) 0xFF);
        buffer.add((byte) 0xFF);
        buffer.add((byte) 0xFF);

        //扫法
        buffer.add(lp.getScanfquency());
        //消影时长
        buffer.add(lp.getDisappearTime());
        //线长
        buffer.add(lp.getFrameLength());
        //波特率
        buffer.add((byte) (lp.getNewBaudrate() & 255));
        // Baud rate as four bytes, low byte first.
        buffer.add((byte) ((lp.getNewBaudrate() >> 8) & 255));
        buffer.add((byte) ((lp.getNewBaudrate() >> 16) & 255));
        buffer.add((byte) ((lp.getNewBaudrate() >> 24) & 255));
        //开关机模式
        buffer.add((byte) 0x01);
        //时间
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x0F);
        buffer.add((byte) 0x01);
        byte[] retByte = new byte[buffer.size()];

        for (int i = 0; i < retByte.length; i++)
            retByte[i] = buffer.get(i);

        // Wrapped with address 0 by GetSingleCmdDataListWidthData, not with the panel address from
        // lp.
        return this.GetSingleCmdDataListWidthData(LedCmdType.Send_PanelParam, retByte);
    }

    /**
     * Same frame as GetSingleCmdDataListWidthData(cmd, data), except that the address bytes are
     * 0x01, 0x00.
     */
    public byte[] GetSingleCmdDataListWidthDatass(LedCmdType cmd, byte[] data)
    {
        byte[] buffer = new byte[14 + data.length];

        buffer[0] = protocolSendlHead;
        buffer[1] = protocolVersion;
        buffer[2] = (byte) 0x01;
        buffer[3] = 0x00;
        buffer[4] = (byte) cmd.getValue();
        buffer[5] = 0x00;
        buffer[6] = 0x00;
        buffer[7] = 0x00;
        buffer[8] = 0x00;

        // Payload length in two bytes, low byte first, so only lengths up to 65535 are
        // represented; the array itself still holds every byte of data.
        buffer[9] = (byte) (data.length & 0xff);
        buffer[10] = (byte) ((data.length >> 8) & 0xff);

        for (int i = 0; i < data.length; i++)
        {
            buffer[11 + i] = data[i];
        }

        // Bytes length-3 and length-2 stay zero until CRC fills them.
        buffer[buffer.length - 1] = protocolEnd;

        return CRC(buffer);

    }

    /**
     * 获得单条命令数据包
     *
     * @param cmd  命令类型
     * @param data 命令附加数据
     * @return 数据
     */
    public byte[] GetSingleCmdDataListWidthData(LedCmdType cmd, byte[] data)
    {
        // Frame size is 14 plus the payload: 11 header bytes, the payload at offset 11, two
        // checksum bytes and the end byte. Example: a 3-byte payload gives a 17-byte frame with
        // length bytes 3, 0, the payload at 11..13, the checksum at 14 and 15 and the end byte at
        // 16. The address here is always 0.
        byte[] buffer = new byte[14 + data.length];

        buffer[0] = protocolSendlHead;
        buffer[1] = protocolVersion;
        buffer[2] = (byte) 0x00;
        buffer[3] = 0x00;
        buffer[4] = (byte) cmd.getValue();
        buffer[5] = 0x00;
        buffer[6] = 0x00;
        buffer[7] = 0x00;
        buffer[8] = 0x00;

        buffer[9] = (byte) (data.length & 0xff);
        buffer[10] = (byte) ((data.length >> 8) & 0xff);

        for (int i = 0; i < data.length; i++)
        {
            buffer[11 + i] = data[i];
        }

        buffer[buffer.length - 1] = protocolEnd;

        return CRC(buffer);

    }

    /**
     * 获得单条命令数据包
     *
     * @param cmd 命令类型
     * @return 数据
     */
    public byte[] GetSingleCmdDataListWidthData(LedCmdType cmd)
    {
        // Frame with no payload that, unlike GetSingleCmdDataList, carries the panel's address, so
        // ChangePanel must have set lp first.
        byte[] buffer = new byte[14];

        buffer[0] = protocolSendlHead;
        buffer[1] = protocolVersion;
        buffer[2] = (byte) lp.getAddress();
        buffer[3] = (byte) ((lp.getAddress() & 0xFF00) >>> 8);
        buffer[4] = (byte) cmd.getValue();
        buffer[5] = 0x00;
        buffer[6] = 0x00;
        buffer[7] = 0x00;
        buffer[8] = 0x00;
        buffer[9] = 0x00;
        buffer[10] = 0x00;

        buffer[buffer.length - 1] = protocolEnd;
        return CRC(buffer);
    }


    /**
     * 功能：
     * 描述：获取搜索设备命令
     *
     * @return 搜索设备命令
     */
    public static byte[] GetFindDeviceData()
    {
        // Device search frame with address 0, a zero index and no payload.
        byte[] buffer = new byte[]{protocolSendlHead, protocolVersion, 0x00, 0x00, LedCmdType.Ctrl_FindDevice.getValue(), 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, protocolEnd};
        return CRC(buffer);
    }


    public static byte[] GetReadVerData(int index)
    {

        byte[] buffer = new byte[]{};
        return CRC(buffer);
    }

    public static byte[] GetParamData(int start)
    {

        byte[] buffer = new byte[]{};
        return CRC(buffer);
    }

    /**
     * 功能：从搜索到设备的数据获取面板对象
     * 描述：
     *
     * @param data  搜索设备命令返回的数据
     * @param panel 面板对象
     * @return 面板对象
     */
    public static LedPanel GetPanelFromFindDeviceData(byte[] data, LedPanel panel)
    {
        //型号(8)+版本+颜色+宽高(29)+布线参数(93)
        if (data == null || data.length < 29 + 93)
            return panel;

        // Reply offsets after the 11-byte header: model at 11..18, version at 19..23, colour count
        // at 24, module width at 25..26, height at 27..28 and 93 routing bytes at 29..121. The
        // guard above requires at least 122 bytes, exactly enough for the last routing byte.
        // Shorter or null replies return panel unchanged.
        String ledmodel = "";

        //控制卡型号(8)
        for (int i = 0; i < 8; i++)
        {
            // Every space byte is dropped, not only trailing padding, so a model with a space
            // inside it loses that space.
            if (data[11 + i] != 32)
                ledmodel = ledmodel + (char) data[11 + i];
        }

        panel.LedModel = ledmodel;
        if (panel.LedModel == null)
            panel.LedModel = "";

        //控制卡版本号
        panel.LedVersion = data[19] + "";
        // Version text joins data[19] with the sums of bytes 20+21 and 22+23, each printed as a
        // signed decimal. Example: bytes 1, 2, 3, 0, 4 give "1" + "5" + "4" = "154".
        panel.LedVersion += (data[20] + data[21]) + "";
        panel.LedVersion += (data[22] + data[23]) + "";

        // Colour byte 1, 2 or 3 maps to red, red+green, or red+green+blue. Any other value leaves
        // colorList empty, so the index set below becomes -1.
        panel.colorList.clear();
        //颜色索引(1)
        switch (data[24])
        {
            case 1://单色
                panel.colorList.add(Color.RED);
                break;
            case 2://双基色
                panel.colorList.add(Color.RED);
                panel.colorList.add(Color.GREEN);
                break;
            case 3:
                panel.colorList.add(Color.RED);
                panel.colorList.add(Color.GREEN);
                panel.colorList.add(Color.BLUE);
                break;
        }
        panel.setColorListIndex(panel.getColorList().size() - 1);

        //模组宽度(2)
        int w = (data[25] & 0xFF) + ((data[26] & 0xFF) << 8);
        // Width is read little-endian and capped at 2048. Example: 0x40, 0x01 gives 320, while
        // 0x00, 0x09 gives 2304, which is stored as 2048.
        panel.setWidth(w > 2048 ? 2048 : w);
        // Height is read the same way but is not capped.
        panel.setHeight((data[27] & 0xFF) + ((data[28] & 0xFF) << 8));
        int read = 29;
        byte[] routing = new byte[93]; //接收卡布线参数
        for (int i = 0; i < routing.length; i++, read++)
            routing[i] = data[read];

        panel.getRoutingSetting().SetData(routing);

        return panel;
    }

    /**
     * Rebuilds dataList for a full upload. The final order is the start frame, the panel parameter
     * frame, the Send_DisParam frames, the Send_DisData frames, then Send_Off. dataList is
     * replaced, so frames from an earlier call are discarded. The return value is always 0.
     */
    public int GetAllData()
    {
        //获得总参数数据
        ProcessDataClass pdc = GetAllPrimaryData();

        this.dataList = new ArrayList<byte[]>();

        // Added first here, but ends up at index 1 once the start frame is inserted.
        dataList.add(this.GetPanelParamData_ForLoad());

        // Total parameter and data bytes, computed before Packing splits them into frames.
        allDataLength = pdc.DataByteList.size() + pdc.ParamByteList.size();

        //打包
        Packing(pdc);

        dataList.add(GetSingleCmdDataList(LedCmdType.Send_Off));

        // Built last so that its packet count includes the panel, parameter, data and off frames,
        // then placed at the front.
        dataList.add(0, this.GetStartCmdDataList(LedCmdType.Send_Start));
        return 0;
    }

    /**
     * Reads prebuilt frames from a file. A 1024-byte header comes first, whose first two bytes
     * give the block size little-endian, followed by fixed-size blocks that each hold one frame
     * padded after its end byte. Each block is trimmed to end at its last 0xA5. A missing file
     * prints the stack trace and returns null; other I/O errors propagate.
     */
    public static List<byte[]> readSendDataFromSD(String path) throws IOException
    {
        try
        {
            int length = 0;

            List<byte[]> list = new ArrayList();

            FileInputStream ins = new FileInputStream(path);

            byte[] ldta = new byte[1024]; // 文件头

            ins.read(ldta);

            // 每包长度（低字节在前）
            length = (ldta[0] & 0xff) + (ldta[1] & 0xff) * 256;

            // Example: header bytes 0x40, 0x00 give 64-byte blocks. Reading continues while the
            // stream reports bytes available.
            while (ins.available() > 0)
            {
                // 一包数据
                ldta = new byte[length];

                ins.read(ldta);

                byte[] data = null;

                boolean isStart = false;

                // Scanning backwards, the first 0xA5 met is the last one in the block and sets the
                // frame length to i + 1. From then on, every byte down to index 0 is copied.
                // Example: if the last 0xA5 sits at index 33 of a 64-byte block, the frame is 34
                // bytes long.
                for (int i = ldta.length - 1; i > -1; i--) // 从包尾找结束符
                {
                    if (ldta[i] == (byte) 0xA5)
                    {
                        if (!isStart)
                        {
                            isStart = true;
                            data = new byte[i + 1];
                        }
                    }
                    if (data != null)
                        data[i] = ldta[i];
                    // The frame is stored at index 0. If the block had no 0xA5, data is still null
                    // and a null entry is added.
                    if (i == 0)
                    {
                        list.add(data);
                        data = null;
                    }
                }
            }

            return list;

        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        return null;


    }

    /**
     * Turns an update file into WIFI update frames. It skips the first 20 bytes and sends the rest
     * in 1024-byte WIFI_Update frames numbered from 0, then puts a WIFI_StartUpdate frame in front
     * and a WIFI_EndUpdate frame at the end. Any exception is printed and the list built so far is
     * returned, which may lack the start and end frames.
     */
    public static List<byte[]> packgeZhcode(String path) throws IOException
    {

        List<byte[]> list = new ArrayList();

        FileInputStream ins;

        try
        {
            ins = new FileInputStream(path);

            byte[] bytes = new byte[20];

            ins.read(bytes);

            byte[] temp;

            int nowPackgeCount = 0;

            // available() above 1023 means at least one full 1024-byte chunk remains. Example:
            // 2500 bytes after the header give chunks of 1024, 1024 and 452 with indices 0, 1 and
            // 2, for five frames in all.
            while (ins.available() > 1024 - 1)
            {
                temp = new byte[1024];
                ins.read(temp);

                // Update frames use address 0 and the chunk number as the frame index.
                list.add(LedProtocol.getInstance().GetDataByCmdAndData(0, LedCmdType.WIFI_Update, nowPackgeCount, temp));

                nowPackgeCount++;
            }
            // 剩余数据
            if (ins.available() > 0)
            {
                // The last partial chunk keeps its own size, and the frame's length field reports
                // it.
                temp = new byte[ins.available()];
                ins.read(temp);
                list.add(LedProtocol.getInstance().GetDataByCmdAndData(0, LedCmdType.WIFI_Update, nowPackgeCount, temp));
            }


            byte[] temp2 = new byte[]{};
            // The start frame has an empty payload and address 0; the end frame from
            // GetSingleCmdDataList has address 1.
            list.add(0, LedProtocol.getInstance().GetSingleCmdDataListWidthData(LedCmdType.WIFI_StartUpdate, temp2));
            list.add(LedProtocol.getInstance().GetSingleCmdDataList(LedCmdType.WIFI_EndUpdate));


        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return list;

    }


    /**
     * 概述：获得所有的参数数据内容和参数地址
     */
    public ProcessDataClass GetAllPrimaryData()
    {
        // Builds the whole-screen block. The parameter layout is type 0x05, a two-byte item count,
        // a two-byte locked item number, a 4-byte offset per item, then each item's parameter
        // block. The data bytes of every item are joined into one DataByteList.
        ProcessDataClass PDC = new ProcessDataClass();//参数和数据
        List<Byte> itemAddr = new ArrayList<Byte>();//组参数地址
        int newAddrPos = PDC.ParamByteList.size();//组参数地址体起始位置

        ///////////////////////////////////////////////////
        ////part1
        //整屏参数和数据类型(1)
        PDC.ParamByteList.add((byte) 0x05);

        //组数(2)
        PDC.ParamByteList.add((byte) (lp.itemList.size() & 0xff));
        // Counts go low byte first; more than 65535 items would lose their high bits.
        PDC.ParamByteList.add((byte) ((lp.itemList.size() >> 8) & 0xff));

        //锁定组号
        PDC.ParamByteList.add((byte) (lp.lockItemNum & 0xff));
        PDC.ParamByteList.add((byte) ((lp.lockItemNum >> 8) & 0xff));

        //组参数和数据地址体(4*组数)
        //组参数和数据地址体起始位置

        newAddrPos = PDC.ParamByteList.size();//组参数地址体起始位置

        //占位
        for (int i = 0; i < lp.itemList.size() * dataAddressLength; i++)
            PDC.ParamByteList.add((byte) 0);

        //组参数(大小根据内容变)
        for (int i = 0; i < lp.itemList.size(); i++)
        {
            //记录Byte地址
            int start = PDC.ParamByteList.size();
            // Offset of this item's block within the whole parameter list. Example: with two
            // items, the offset table fills bytes 5..12 and the first item starts at 13.
            itemAddr.add((byte) ((start) & 0xFF));
            itemAddr.add((byte) ((start >> 8) & 0xFF));
            itemAddr.add((byte) ((start >> 16) & 0xFF));
            itemAddr.add((byte) ((start >> 24) & 0xFF));
            ////////////////////////////////////
            //Item 参数+地址体
            ProcessDataClass p1 = GetItemParamData(lp.itemList.get(i));

            //修改数据地址体
            int addrindex = p1.DataAddrIndex;
            // Each item is built in its own ProcessDataClass, so the offsets inside it are
            // relative to that item. Its data address slot receives the current size of the
            // combined DataByteList, which is where that item's data will start once merged.
            int tem = PDC.DataByteList.size();

            p1.ParamByteList.set(addrindex, (byte) ((tem) & 0xFF));
            p1.ParamByteList.set(addrindex + 1, (byte) ((tem >> 8) & 0xFF));
            p1.ParamByteList.set(addrindex + 2, (byte) ((tem >> 16) & 0xFF));
            p1.ParamByteList.set(addrindex + 3, (byte) ((tem >> 24) & 0xFF));

            // The item's parameter bytes are copied after the slot is patched, so the patched
            // value is the one sent.
            for (int j = 0; j < p1.ParamByteList.size(); j++)
                PDC.ParamByteList.add(p1.ParamByteList.get(j));
            //合并数据
            for (int j = 0; j < p1.DataByteList.size(); j++)
                PDC.DataByteList.add(p1.DataByteList.get(j));
        }
        for (int i = 0; i < itemAddr.size(); i++)
        {
            // Offsets are written into the table reserved at newAddrPos; itemAddr holds four bytes
            // per item.
            PDC.ParamByteList.set(i + newAddrPos, itemAddr.get(i));
        }
        return PDC;
    }

    /**
     * 组参数
     *
     * @param item
     * @return
     */
    public ProcessDataClass GetItemParamData(LedItem item)
    {
        // Builds one item block in a new ProcessDataClass. It holds a 16-byte header ending with
        // the data address slot and the subarea count, an optional border block, a table of
        // subarea offsets, and each subarea's parameters. The offsets it stores are relative to
        // this object's lists; GetAllPrimaryData adds the item's data base only through the slot
        // at DataAddrIndex.
        ProcessDataClass pdc = new ProcessDataClass();
        ///////////////////////////////////////////////////
        //组长度
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x01);
        pdc.ParamByteList.add((byte) 0x01);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        //数据地址，由GetAllPrimaryData回填
        pdc.DataAddrIndex = pdc.ParamByteList.size();
        // Data address slot at bytes 11..14, left zero here and patched by GetAllPrimaryData.
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);

        //分区数量
        pdc.ParamByteList.add((byte) item.SubareaList().size());
        //组长度
        pdc.ParamByteList.set(0, (byte) (pdc.ParamByteList.size()));
        // Byte 0 now holds 16, the header size: 11 fixed bytes, 4 address bytes and the count byte
        // at 15. The count is a single byte, so at most 255 subareas are represented.
        pdc.ParamByteList.add((byte) 1);
        /////////////////////////////////////////////
        ///border
        int border_data_pos = 0;
        // The border block depends on the static fields edageUsed, edgeMode, edgeSpeed and
        // edgeTypeID, which are shared by every item.
        if (edageUsed == true)
        {
            int boder_ptr = pdc.ParamByteList.size();
            pdc.ParamByteList.add((byte) 0); // length
            pdc.ParamByteList.add((byte) 1); // ptr2
            pdc.ParamByteList.add((byte) 1); // ptr3
            pdc.ParamByteList.add((byte) 0x20); // ptr4
            pdc.ParamByteList.add((byte) 0x00); // data size
            pdc.ParamByteList.add((byte) 1); // work ? open this
            pdc.ParamByteList.add((byte) (edgeMode & 0xff)); // work mode
            pdc.ParamByteList.add((byte) (edgeSpeed & 0xff)); // work speed
            border_data_pos = pdc.ParamByteList.size();
            pdc.ParamByteList.add((byte) 0); // data area ptr1
            pdc.ParamByteList.add((byte) 0); // data area ptr2
            pdc.ParamByteList.add((byte) 0); // data area ptr3
            pdc.ParamByteList.add((byte) 0); // data area ptr4

            // Border block length is 12: eight fixed or setting bytes plus the four-byte data
            // pointer.
            int bl = pdc.ParamByteList.size() - boder_ptr;
            pdc.ParamByteList.set(boder_ptr, (byte) bl);
        } else
        {
            // Without a border, a single byte 1 stands where the block would be.
            pdc.ParamByteList.add((byte) 1);
        }
        //border over

        pdc.ParamByteList.add((byte) 1);
        // One 4-byte offset slot per subarea, filled after the subareas are appended.
        int poses_addr = pdc.ParamByteList.size();
        for (int i = 0; i < item.SubareaList().size() * dataAddressLength; i++)
            pdc.ParamByteList.add((byte) 0x00);
        List<Byte> tempList1 = new ArrayList<Byte>();
        for (int i = 0; i < item.SubareaList().size(); i++)
        {
            // Offset where this subarea's block begins within the item's parameter list.
            int start = pdc.ParamByteList.size();
            tempList1.add((byte) (start & 0xFF));
            tempList1.add((byte) ((start >> 8) & 0xFF));
            tempList1.add((byte) ((start >> 16) & 0xFF));
            tempList1.add((byte) ((start >> 24) & 0xFF));

            this.GetSubareaData((LedSubarea) item.SubareaList().get(i), pdc);
        }
        for (int i = 0; i < tempList1.size(); i++)
            pdc.ParamByteList.set(poses_addr + i, tempList1.get(i));
        if (edageUsed == true)
        {
            // Border data is appended after all subarea data, so its pointer is the data size at
            // this point.
            int tem = pdc.DataByteList.size();
            pdc.ParamByteList.set(border_data_pos, (byte) tem);
            pdc.ParamByteList.set(border_data_pos + 1, (byte) (tem >> 8));
            pdc.ParamByteList.set(border_data_pos + 2, (byte) (tem >> 16));
            pdc.ParamByteList.set(border_data_pos + 3, (byte) (tem >> 24));
            // edgeTypeID selects an entry of EdgesDataLists and must be a valid index into it.
            byte[] list = (byte[]) EdgesDataLists.get(edgeTypeID);

            for (int i = 0; i < list.length; i++)
            {
                pdc.DataByteList.add(list[i]);
            }
        }

        return pdc;
    }


    /**
     * Appends one subarea to pdc: an 11-byte header with length, position, size and two flag
     * bytes, one 4-byte offset slot, then each content's block. Text contents go through
     * GetMarqueebaseParamData and all others through GetContentParamData.
     */
    public ProcessDataClass GetSubareaData(LedSubarea subarea, ProcessDataClass pdc)
    {
        List<Byte> itemAddr = new ArrayList<Byte>();
        ///////////////////////////////////////////////////
        //区域(Subarea)参数长度
        int lengthPos = pdc.ParamByteList.size();
        pdc.ParamByteList.add((byte) 0x00);

        //坐标
        pdc.ParamByteList.add((byte) (subarea.x & 0xFF));
        // Position and size take two bytes each, low byte first.
        pdc.ParamByteList.add((byte) (subarea.x >> 8));
        pdc.ParamByteList.add((byte) (subarea.y & 0xFF));
        pdc.ParamByteList.add((byte) (subarea.y >> 8));

        //大小
        pdc.ParamByteList.add((byte) (subarea.width & 0xFF));
        pdc.ParamByteList.add((byte) (subarea.width >> 8));
        pdc.ParamByteList.add((byte) (subarea.height & 0xFF));
        pdc.ParamByteList.add((byte) (subarea.height >> 8));

        //重叠处理方式
        pdc.ParamByteList.add((byte) 0x01);
        //是否删除
        pdc.ParamByteList.add((byte) 0x00);

        //修改区域长度
        int length = pdc.ParamByteList.size() - lengthPos;

        // The length byte becomes 11: one length byte, eight coordinate and size bytes, and two
        // flag bytes.
        pdc.ParamByteList.set(lengthPos, (byte) (length));

        //占位
        int newAddrPos1 = pdc.ParamByteList.size();

        // dataAddressLength bytes are reserved, enough for one offset.
        for (int i = 0; i < 1 * dataAddressLength; i++)
            pdc.ParamByteList.add((byte) 0);

        //参数地址
        for (int i = 0; i < subarea.ContentList.size(); i++)
        {
            // Each content's parameter start is recorded as four little-endian bytes before its
            // builder runs.
            if (subarea.ContentList.get(i).GetType() == LedContentType.Text)
            {
                //保存当前数据偏移地址（元素参数起始）
                itemAddr.add((byte) pdc.ParamByteList.size());
                itemAddr.add((byte) ((pdc.ParamByteList.size() >> 8) & 0xff));
                itemAddr.add((byte) ((pdc.ParamByteList.size() >> 16) & 0xff));
                itemAddr.add((byte) ((pdc.ParamByteList.size() >> 24) & 0xff));

                this.GetMarqueebaseParamData((LedText) subarea.ContentList.get(i), pdc);

            } else
            {
                //保存当前数据偏移地址（元素参数起始）
                itemAddr.add((byte) pdc.ParamByteList.size());
                itemAddr.add((byte) ((pdc.ParamByteList.size() >> 8) & 0xff));
                itemAddr.add((byte) ((pdc.ParamByteList.size() >> 16) & 0xff));
                itemAddr.add((byte) ((pdc.ParamByteList.size() >> 24) & 0xff));

                this.GetContentParamData(subarea.ContentList.get(i), pdc);
            }
        }

        for (int i = 0; i < itemAddr.size(); i++)
        {
            // Writes the recorded offsets starting at the reserved slot, four bytes per content.
            pdc.ParamByteList.set(i + newAddrPos1, itemAddr.get(i));
        }
        return pdc;
    }


    /**
     * Appends a text content. It writes a 19-byte setting header with page count, total width,
     * entry effect, speed and stay time, then a marker byte, an optional 12-byte border block,
     * another marker byte, and whatever content.GetData adds. When a border is used, its image
     * planes follow the content's data and the border pointer is set to where they start.
     */
    private ProcessDataClass GetMarqueebaseParamData(LedText content, ProcessDataClass pdc)
    {
        ///////////////////////////////////////////////////
        int newAddrPos1 = pdc.ParamByteList.size();
        pdc.ParamByteList.add((byte) 0x00); //0 data size
        pdc.ParamByteList.add((byte) 0x01); //1 data type
        pdc.ParamByteList.add((byte) 0x00); //2
        pdc.ParamByteList.add((byte) 0x00); //space
        pdc.ParamByteList.add((byte) 0x00); //space

        // Page count and total width take two bytes each, low byte first.
        pdc.ParamByteList.add((byte) (content.getPageCount())); //5 page count
        pdc.ParamByteList.add((byte) ((content.getPageCount()) >> 8)); //6

        pdc.ParamByteList.add((byte) content.allWidth); //7 all width
        pdc.ParamByteList.add((byte) (content.allWidth >> 8)); //8

        pdc.ParamByteList.add((byte) content.setting.getEntryEffect()); //9 entry mode
        pdc.ParamByteList.add((byte) 0x00); //exit mode
        pdc.ParamByteList.add((byte) (content.setting.getEntrySpeed() & 0xff)); //Move speed
        pdc.ParamByteList.add((byte) 0x10); //Move space
        // Stay time goes out as four bytes, low byte first.
        pdc.ParamByteList.add((byte) content.setting.getStay()); // still time 1
        pdc.ParamByteList.add((byte) (content.setting.getStay() >> 8)); // still time 2
        pdc.ParamByteList.add((byte) (content.setting.getStay() >> 16)); // still time 3
        pdc.ParamByteList.add((byte) (content.setting.getStay() >> 24)); // still time 4
        pdc.ParamByteList.add((byte) 1); // 1 level
        pdc.ParamByteList.add((byte) 1); //2
        //set size
        pdc.ParamByteList.set(newAddrPos1, (byte) (pdc.ParamByteList.size() - newAddrPos1));

        // The size byte at newAddrPos1 was just set to 19, covering only the header above.
        pdc.ParamByteList.add((byte) 0x01);
        ////// 花边
        int border_data_pos = 0;
        List<byte[]> bterPic = null;
        // Border block layout: length, three fixed bytes, a zero data size, an enable byte, the
        // edge mode, a speed of 37 for mode 3 or 5 otherwise, and a four-byte data pointer. The
        // border image is converted before GetData runs, using the project's panel colours.
        if (content.Edge.isUseEdge())
        {
            int boder_ptr = pdc.ParamByteList.size();
            pdc.ParamByteList.add((byte) 0); // length
            pdc.ParamByteList.add((byte) 1); // ptr2
            pdc.ParamByteList.add((byte) 1); // ptr3
            pdc.ParamByteList.add((byte) 0x20); // ptr4
            pdc.ParamByteList.add((byte) 0x00); // data size
            pdc.ParamByteList.add((byte) 1); // work ? open this
            pdc.ParamByteList.add((byte) (content.Edge.getLedEdgeMode() & 0xFF)); // work mode
            // work speed
            if (content.Edge.getLedEdgeMode() == 3)
                pdc.ParamByteList.add((byte) 37);
            else
                pdc.ParamByteList.add((byte) 5);

            border_data_pos = pdc.ParamByteList.size();
            pdc.ParamByteList.add((byte) 0); // data area ptr1
            pdc.ParamByteList.add((byte) 0); // data area ptr2
            pdc.ParamByteList.add((byte) 0); // data area ptr3
            pdc.ParamByteList.add((byte) 0); // data area ptr4

            // Block length 12, written into its first byte.
            int bl = pdc.ParamByteList.size() - boder_ptr;
            pdc.ParamByteList.set(boder_ptr, (byte) bl);

            //花边图片
            bterPic = GetImageBytes(MainActivity.getInstance().getEdgeDataByIndex(content.Edge.getLedEdgeIndex()), LedProject.getInstance().getPanel().getColorList());

        } else
        {
            pdc.ParamByteList.add((byte) 1);
        }
        pdc.ParamByteList.add((byte) 1);

        /////
        content.GetData(pdc);


        // The pointer is set to the data size after GetData, so it points past the content's own
        // data to the border planes appended next.
        if (content.Edge.isUseEdge())
        {
            int tem = pdc.DataByteList.size();
            pdc.ParamByteList.set(border_data_pos, (byte) tem);
            pdc.ParamByteList.set(border_data_pos + 1, (byte) (tem >> 8));
            pdc.ParamByteList.set(border_data_pos + 2, (byte) (tem >> 16));
            pdc.ParamByteList.set(border_data_pos + 3, (byte) (tem >> 24));
            // Planes are appended whole, one after another, in list order.
            for (int j = 0; j < bterPic.size(); j++)
                for (int k = 0; k < bterPic.get(j).length; k++)
                    pdc.DataByteList.add(bterPic.get(j)[k]);
        }

        return pdc;

    }

    /**
     * 概述：生成内容参数并追加内容数据
     *
     * @param content 内容
     * @param pdc     参数和数据列表
     */
    public void GetContentParamData(LedContent content, ProcessDataClass pdc)
    {
        // Appends a non-text content. It writes a 19-byte header with length, type, seven zero
        // bytes, nine fixed bytes and an element count slot. Then come a clock or dial block for
        // types 3 and 4, the border block or a single 1, a 1 when there is no background, and the
        // output of content.GetData. The element count is filled in only after GetData, from
        // content.elementNum.
        List<byte[]> bterPic2 = new ArrayList<>();
        ///////////////////////////////////////////////////
        //长度
        int start = pdc.ParamByteList.size();
        pdc.ParamByteList.add((byte) 0x00);
        //元素类型
        pdc.ParamByteList.add(content.GetType().getValue());
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        pdc.ParamByteList.add((byte) 0x00);
        //固定参数
        pdc.ParamByteList.add((byte) 1);
        pdc.ParamByteList.add((byte) 1);
        pdc.ParamByteList.add((byte) 5);
        pdc.ParamByteList.add((byte) 5);
        pdc.ParamByteList.add((byte) 136);
        pdc.ParamByteList.add((byte) 19);
        pdc.ParamByteList.add((byte) 0);
        pdc.ParamByteList.add((byte) 0);
        pdc.ParamByteList.add((byte) 1);


        //元素个数
        int ele = pdc.ParamByteList.size();
        // Placeholder for the one-byte element count, set after GetData.
        pdc.ParamByteList.add((byte) 0x00);

        //区域长度
        int length = pdc.ParamByteList.size() - start;
        // Header length 19, recorded before the type-specific bytes, which it does not count.
        pdc.ParamByteList.set(start, (byte) (length));
        ///////////////////////////////////////////////////
        //装载不同类型参数
        switch (content.GetType().getValue())
        {
            // Types 1 and 2 add nothing here; types 3 and 4 add a 5-byte block whose first byte is
            // its own size.
            case (byte) 0x01:
                break;
            case (byte) 0x02:
                break;
            case (byte) 0x03: {
                // Type 3 must be a LedClock and type 4 a LedDial, or the casts throw
                // ClassCastException.
                LedClock clock = (LedClock) content;
                //时钟参数大小
                pdc.ParamByteList.add((byte) 5);
                //时钟类型
                pdc.ParamByteList.add((byte) clock.getTimeJetType());
                //时差（小时）
                pdc.ParamByteList.add((byte) clock.getTimeLagHour());
                //时差（分钟）
                pdc.ParamByteList.add((byte) clock.getTimeLagMinute());
                //时差（秒钟）
                pdc.ParamByteList.add((byte) clock.getTimeLagSecond());
                break;
            }
            case (byte) 0x04: {
                LedDial dial = (LedDial) content;
                //表盘参数大小
                pdc.ParamByteList.add((byte) 5);
                //表盘类型
                pdc.ParamByteList.add((byte) dial.getTimeJetType());
                //时差（小时）
                pdc.ParamByteList.add((byte) dial.getTimeJetHour());
                //时差（分钟）
                pdc.ParamByteList.add((byte) dial.getTimeJetMinute());
                //时差（秒钟）
                pdc.ParamByteList.add((byte) dial.getTimeJetSecond());
                break;
            }
        }

        int border_data_pos = 0;
        // Same 12-byte border block as the text path, except that the byte after the data size
        // holds the low byte of the edge bitmap's height.
        if (content.Edge.isUseEdge())
        {
            int boder_ptr = pdc.ParamByteList.size();
            pdc.ParamByteList.add((byte) 0); // length
            pdc.ParamByteList.add((byte) 1); // ptr2
            pdc.ParamByteList.add((byte) 1); // ptr3
            pdc.ParamByteList.add((byte) 0x20); // ptr4
            pdc.ParamByteList.add((byte) 0x00); // data size
            // getLedEdgeBmpData must be non-null here, since its height is read directly.
            pdc.ParamByteList.add((byte) (content.Edge.getLedEdgeBmpData().getHeight() & 0xFF)); // edge height
            pdc.ParamByteList.add((byte) (content.Edge.getLedEdgeMode() & 0xFF)); // work mode
            // work speed
            if (content.Edge.getLedEdgeMode() == 3)
                pdc.ParamByteList.add((byte) 37);
            else
                pdc.ParamByteList.add((byte) 5);
            border_data_pos = pdc.ParamByteList.size();
            pdc.ParamByteList.add((byte) 0); // data area ptr1
            pdc.ParamByteList.add((byte) 0); // data area ptr2
            pdc.ParamByteList.add((byte) 0); // data area ptr3
            pdc.ParamByteList.add((byte) 0); // data area ptr4

            int bl = pdc.ParamByteList.size() - boder_ptr;
            pdc.ParamByteList.set(boder_ptr, (byte) bl);

            //花边图片
            bterPic2 = GetImageBytes(content.Edge.getLedEdgeBmpData(), LedProject.getInstance().getPanel().colorList);

        } else
        {
            pdc.ParamByteList.add((byte) 1);
        }

        // A content without a background gets a single size byte 1; with a background, nothing is
        // written here.
        if (!content.getBackground().isUseBackground())  // no background
        {
            pdc.ParamByteList.add((byte) 1); // size
        }
        content.GetData(pdc);
        // The count is stored as one byte, so values above 255 wrap.
        pdc.ParamByteList.set(ele, (byte) content.elementNum);

        if (content.Edge.isUseEdge())
        {
            // Border data follows the content's data, as in GetMarqueebaseParamData.
            int tem = pdc.DataByteList.size();
            pdc.ParamByteList.set(border_data_pos, (byte) tem);
            pdc.ParamByteList.set(border_data_pos + 1, (byte) (tem >> 8));
            pdc.ParamByteList.set(border_data_pos + 2, (byte) (tem >> 16));
            pdc.ParamByteList.set(border_data_pos + 3, (byte) (tem >> 24));
            for (int j = 0; j < bterPic2.size(); j++)
                for (int k = 0; k < bterPic2.get(j).length; k++)
                    pdc.DataByteList.add(bterPic2.get(j)[k]);
        }
    }

    /**
     * Tests bit param2 - 1, so param2 is 1-based and 1 means the lowest bit. Example: for 0x05,
     * positions 1 and 3 are true and 2 is false. The signed shift does not affect positions 1 to
     * 8.
     */
    public static boolean Get_bit(byte parammu, int param2)
    {
        byte tempbyte = (byte) (parammu >> (param2 - 1));
        int tempint = tempbyte & 1;
        if (tempint == 1)
        {
            return true;
        } else
        {
            return false;
        }

    }

    /**
     * Converts a bitmap into packed one-bit planes, rows top to bottom. Each byte holds 8 pixels
     * with the leftmost in the most significant bit, and each row is padded to a whole byte. The
     * number and order of planes follow the colour list of the project's panel: one colour gives
     * one plane, any other count gives two. A null bitmap gives an empty list.
     */
    public static List<byte[]> GetImageBytes(Bitmap bitmap, List<Integer> color)
    {
        List<Integer> panelColors = LedProject.getInstance().getPanel().colorList;
        if (bitmap == null)
            return new ArrayList<byte[]>();

        // Four bytes per pixel are assumed; the buffer for copyPixelsToBuffer is sized width ×
        // height × 4.
        ByteBuffer bb = ByteBuffer.allocate(bitmap.getWidth() * bitmap.getHeight() * 4);
        bitmap.copyPixelsToBuffer(bb);


        byte[] array = bb.array();

        for (int i = 0; i < panelColors.size(); i++) {
            if (Color.red(panelColors.get(i)) > 80)
                Color.red(panelColors.get(i));
            if (Color.green(panelColors.get(i)) > 80)
                Color.green(panelColors.get(i));
        }
        List<byte[]> byteList = new ArrayList<byte[]>();

        byte[] red;
        byte[] blue;
        // Plane size is (width + 7) / 8 bytes per row times height. Example: a 10 × 2 bitmap gives
        // 2 bytes per row and 4 bytes per plane, and pixel 9 of a row lands in bit 0x40 of the
        // row's second byte.
        red = new byte[(bitmap.getWidth() + 7) / 8 * bitmap.getHeight()];
        blue = new byte[red.length];

        byte a1 = 0;
        byte b1 = 0;
        byte c1 = 0;
        int oi = 0;
        // On a single-colour panel, a pixel is lit when byte 0 of its 4-byte group is above 60.
        if (panelColors.size() == 1) {
            for (int j = 0; j < bitmap.getHeight(); j++)
                for (int i = 0; i < bitmap.getWidth(); ) {
                    a1 = 0;
                    b1 = 0;
                    c1 = 0;
                    for (int k = 0; k < 8 && i < bitmap.getWidth(); i++, k++) {
                        // Index of byte 0 of pixel (i, j) in the row-major buffer.
                        if ((array[(j * bitmap.getWidth() + i) * 4] & 0xff) > 60) {
                            c1 = 0;
                            c1 |= (byte) (0x80 >> k);
                            a1|= c1;
                        }
                    }
                    red[oi++] = a1;

                }
            byteList.add(red);
        } else {
            // Two-plane output: byte 0 of a pixel sets the red bit and byte 1 sets the blue bit.
            for (int j = 0; j < bitmap.getHeight(); j++)
                for (int i = 0; i < bitmap.getWidth(); ) {
                    a1 = 0;
                    b1 = 0;
                    c1 = 0;
                    for (int k = 0; k < 8 && i < bitmap.getWidth(); i++, k++) {
                        // A negative signed byte means a value of 128 or more, so each plane
                        // lights at the halfway threshold.
                        if (array[(j * bitmap.getWidth() + i) * 4] < 0) {
                            a1 = (byte) (a1 | (byte) (0x80 >> k));
                        }
                        if (array[(j * bitmap.getWidth() + i) * 4 + 1] < 0) {
                            b1 = (byte) (b1 | (byte) (0x80 >> k));
                        }
                    }
                    red[oi] = a1;
                    blue[oi] = b1;
                    oi++;
                }
            // If the panel's first colour is red, the red plane is sent first; otherwise the order
            // is swapped.
            if (panelColors.get(0) == Color.RED)
            {
                byteList.add(red);
                byteList.add(blue);
            }
            else
            {
                byteList.add(blue);
                byteList.add(red);
            }
        }
        return byteList;
    }

    /**
     * Converts a bitmap into Gradation bit planes per colour, row by row, with 8 pixels per byte
     * and the leftmost in the most significant bit. Each channel value is divided by scale to give
     * a level from 0 to 2^Gradation - 1, and bit n of that level goes into plane n. Gradation must
     * be 0 to 8: 0 gives an empty list, and above 8 scale becomes 0 and the division throws
     * ArithmeticException.
     */
    public static List<byte[]> GetImageBytesByColorAndGradation(Bitmap bitmap, List<Integer> color, int Gradation) {

        if (bitmap == null)
            return new ArrayList<byte[]>();

        ByteBuffer bb = ByteBuffer.allocate(bitmap.getWidth() * bitmap.getHeight() * 4);

        bitmap.copyPixelsToBuffer(bb);
        byte[] array = bb.array();

        List<byte[]> redSum = new ArrayList<byte[]>();
        List<byte[]> blueSum = new ArrayList<byte[]>();
        List<byte[]> greenSum = new ArrayList<byte[]>();


        int MaxValue = color.size();

        // scale = 256 / 2^Gradation. Example: Gradation 2 gives 64. A channel byte of 200 then
        // gives level 3, lighting planes 0 and 1, while 100 gives level 1, lighting only plane 0.
        MaxValue = 256 / (int) Math.pow(2, Gradation);
        /*灰度值*/
        int scale = MaxValue;

        // Each plane has (width + 7) / 8 bytes per row times height, as in GetImageBytes.
        for (int i = 0; i < Gradation; i++) {
            redSum.add(new byte[(bitmap.getWidth() + 7) / 8 * bitmap.getHeight()]);
            blueSum.add(new byte[redSum.get(i).length]);
            greenSum.add(new byte[redSum.get(i).length]);
        }


        int oi = 0;
        byte b1;
        byte c1;
        byte c2 = 0;

        byte[] r = new byte[Gradation];
        byte[] g = new byte[Gradation];
        byte[] b = new byte[Gradation];

        // With one colour, only byte 2 of each pixel is used, and the result is the Gradation red
        // planes in level order.
        if (color.size() == 1) {
            for (int j = 0; j < bitmap.getHeight(); j++)
                for (int i = 0; i < bitmap.getWidth(); ) {

                    for (int m = 0; m < Gradation; m++) {
                        r[m] = 0x00;
                    }

                    for (int k = 0; k < 8 && i < bitmap.getWidth(); i++, k++) {
                        c1 = (byte) ((array[(j * bitmap.getWidth() + i) * 4 + 2] & 0xff) / (scale));

                        for (int n = 0; n < Gradation; n++) {
                            // Get_bit is 1-based, so n + 1 tests bit n of the level.
                            if (Get_bit(c1, n + 1)) {
                                r[n] = (byte) (r[n] | byteSeed[k]);
                            }
                        }

                    }

                    for (int m = 0; m < Gradation; m++) {
                        redSum.get(m)[oi] = r[m];
                    }

                    oi++;
                }

            List<byte[]> byteList = new ArrayList<byte[]>();

            for (int i = 0; i < redSum.size(); i++) {
                byteList.add(redSum.get(i));
            }

            return byteList;
        }
        else if (color.size() == 2) {
            // Two colours: byte 2 feeds redSum and byte 1 feeds blueSum.
            for (int j = 0; j < bitmap.getHeight(); j++)
                for (int i = 0; i < bitmap.getWidth(); ) {


                    for (int m = 0; m < Gradation; m++) {
                        r[m] = 0x00;
                        g[m] = 0x00;
                    }

                    for (int k = 0; k < 8 && i < bitmap.getWidth(); i++, k++) {
                        c1 = (byte) ((array[(j * bitmap.getWidth() + i) * 4 + 2] & 0xff) / (scale));
                        b1 = (byte) ((array[(j * bitmap.getWidth() + i) * 4 + 1] & 0xff) / (scale));

                        for (int n = 0; n < Gradation; n++) {
                            if (Get_bit(c1, n + 1)) {
                                r[n] = (byte) (r[n] | byteSeed[k]);
                            }

                            if (Get_bit(b1, n + 1)) {
                                g[n] = (byte) (g[n] | byteSeed[k]);
                            }
                        }
                    }
                    for (int m = 0; m < Gradation; m++) {
                        redSum.get(m)[oi] = r[m];
                        blueSum.get(m)[oi] = g[m];
                    }

                    oi++;
                }

            List<byte[]> byteList = new ArrayList<byte[]>();

            for (int i = 0; i < redSum.size(); i++) {
                // Planes are paired per level, red first if the first colour is red, otherwise
                // blue first. Example with Gradation 2: red0, blue0, red1, blue1.
                if (color.get(0) == Color.RED) {
                    byteList.add(redSum.get(i));
                    byteList.add(blueSum.get(i));
                } else {
                    byteList.add(blueSum.get(i));
                    byteList.add(redSum.get(i));
                }
            }
            return byteList;
        }
        else
        {
            // Any other colour count gives three planes per level: byte 2 into redSum, byte 1 into
            // blueSum and byte 0 into greenSum.
            for (int j = 0; j < bitmap.getHeight(); j++)
                for (int i = 0; i < bitmap.getWidth(); ) {

                    for (int m = 0; m < Gradation; m++) {
                        r[m] = 0x00;
                        g[m] = 0x00;
                        b[m] = 0x00;
                    }

                    for (int k = 0; k < 8 && i < bitmap.getWidth(); i++, k++) {

                        c1 = (byte) ((array[(j * bitmap.getWidth() + i) * 4 + 2] & 0xff) / (scale));
                        b1 = (byte) ((array[(j * bitmap.getWidth() + i) * 4 + 1] & 0xff) / (scale));
                        c2 = (byte) ((array[(j * bitmap.getWidth() + i) * 4] & 0xff) / (scale));


                        for (int n = 0; n < Gradation; n++) {
                            if (Get_bit(c1, n + 1)) {
                                r[n] = (byte) (r[n] | byteSeed[k]);
                            }

                            if (Get_bit(b1, n + 1)) {
                                g[n] = (byte) (g[n] | byteSeed[k]);
                            }

                            if (Get_bit(c2, n + 1)) {
                                b[n] = (byte) (b[n] | byteSeed[k]);
                            }
                        }

                    }

                    for (int m = 0; m < Gradation; m++) {
                        redSum.get(m)[oi] = r[m];
                        blueSum.get(m)[oi] = g[m];
                        greenSum.get(m)[oi] = b[m];
                    }

                    oi++;
                }

            List<byte[]> byteList = new ArrayList<byte[]>();

            // Grouped per level as red, blue, green, always in that order.
            for (int i = 0; i < redSum.size(); i++) {
                byteList.add(redSum.get(i));
                byteList.add(blueSum.get(i));
                byteList.add(greenSum.get(i));
            }
            return byteList;
        }

    }

    /**
     * Column-major form of GetImageBytesByColorAndGradation. Columns run left to right, each
     * packing 8 vertical pixels per byte with the topmost in the most significant bit, padded to a
     * whole byte. Levels, plane counts, ordering and the limits on Gradation follow the same
     * rules.
     */
    public static List<byte[]> GetImageBytesByColorAndGradation_ByCol(Bitmap bitmap, List<Integer> color, int Gradation) {
        if (bitmap == null)
            return new ArrayList<byte[]>();

        ByteBuffer bb = ByteBuffer.allocate(bitmap.getWidth() * bitmap.getHeight() * 4);

        bitmap.copyPixelsToBuffer(bb);
        byte[] array = bb.array();

        List<byte[]> redSum = new ArrayList<byte[]>();
        List<byte[]> blueSum = new ArrayList<byte[]>();
        List<byte[]> greenSum = new ArrayList<byte[]>();

        int MaxValue = color.size();
        MaxValue = 256 / (int) Math.pow(2, Gradation);
        // 灰度值
        int scale = MaxValue;

        for (int i = 0; i < Gradation; i++) {
            // Plane size is (height + 7) / 8 bytes per column times width. Example: a 3-wide,
            // 10-high bitmap gives 2 bytes per column and 6 per plane, and row 9 of column 1 lands
            // in bit 0x40 of byte 3.
            redSum.add(new byte[(bitmap.getHeight() + 7) / 8 * bitmap.getWidth()]);
            blueSum.add(new byte[redSum.get(i).length]);
            greenSum.add(new byte[redSum.get(i).length]);
        }
        int oi = 0;
        byte b1;
        byte c1;
        byte c2 = 0;

        byte[] r = new byte[Gradation];
        byte[] g = new byte[Gradation];
        byte[] b = new byte[Gradation];

        if (color.size() == 1) {
            // The outer loop runs over columns and the inner one over rows in groups of 8, so oi
            // moves down each column before moving right.
            for (int i = 0; i < bitmap.getWidth(); i++) {
                for (int j = 0; j < bitmap.getHeight(); ) {

                    for (int m = 0; m < Gradation; m++) {
                        r[m] = 0x00;
                    }
                    for (int k = 0; k < 8 && j < bitmap.getHeight(); j++, k++) {
                        // The pixel index is still row-major, (row × width + column) × 4, because
                        // the copied buffer is laid out by rows.
                        c1 = (byte) ((array[(j * bitmap.getWidth() + i) * 4 + 2] & 0xff) / (scale));
                        for (int n = 0; n < Gradation; n++) {
                            if (Get_bit(c1, n + 1)) {

                                r[n] = (byte) (r[n] | byteSeed_ByCol[k]);
                            }
                        }
                    }

                    for (int m = 0; m < Gradation; m++) {
                        redSum.get(m)[oi] = r[m];
                    }
                    oi++;
                }
            }
            List<byte[]> byteList = new ArrayList<byte[]>();
            for (int i = 0; i < redSum.size(); i++) {
                byteList.add(redSum.get(i));
            }
            return byteList;
        } else if (color.size() == 2) {

            for (int i = 0; i < bitmap.getWidth(); i++) {
                for (int j = 0; j < bitmap.getHeight(); ) {
                    for (int m = 0; m < Gradation; m++) {
                        r[m] = 0x00;
                        g[m] = 0x00;
                    }
                    for (int k = 0; k < 8 && j < bitmap.getHeight(); j++, k++) {
                        c1 = (byte) ((array[(j * bitmap.getWidth() + i) * 4 + 2] & 0xff) / (scale));
                        b1 = (byte) ((array[(j * bitmap.getWidth() + i) * 4 + 1] & 0xff) / (scale));

                        for (int n = 0; n < Gradation; n++) {
                            if (Get_bit(c1, n + 1)) {
                                r[n] = (byte) (r[n] | byteSeed_ByCol[k]);
                            }
                            if (Get_bit(b1, n + 1)) {
                                g[n] = (byte) (g[n] | byteSeed_ByCol[k]);
                            }
                        }
                    }
                    for (int m = 0; m < Gradation; m++) {
                        redSum.get(m)[oi] = r[m];
                        blueSum.get(m)[oi] = g[m];
                    }
                    oi++;
                }
            }
            List<byte[]> byteList = new ArrayList<byte[]>();
            for (int i = 0; i < redSum.size(); i++) {
                // Same per-level pairing as the row version, decided by whether the first colour
                // is red.
                if (color.get(0) == Color.RED) {
                    byteList.add(redSum.get(i));
                    byteList.add(blueSum.get(i));
                } else {
                    byteList.add(blueSum.get(i));
                    byteList.add(redSum.get(i));
                }
            }
            return byteList;
        } else {

            // Other colour counts produce three planes per level, as in the row version.
            for (int i = 0; i < bitmap.getWidth(); i++) {
                for (int j = 0; j < bitmap.getHeight(); ) {
                    for (int m = 0; m < Gradation; m++) {
                        r[m] = 0x00;
                        g[m] = 0x00;
                        b[m] = 0x00;
                    }

                    for (int k = 0; k < 8 && j < bitmap.getHeight(); j++, k++) {

                        c1 = (byte) ((array[(j * bitmap.getWidth() + i) * 4 + 2] & 0xff) / (scale));
                        b1 = (byte) ((array[(j * bitmap.getWidth() + i) * 4 + 1] & 0xff) / (scale));
                        c2 = (byte) ((array[(j * bitmap.getWidth() + i) * 4] & 0xff) / (scale));

                        for (int n = 0; n < Gradation; n++) {
                            if (Get_bit(c1, n + 1)) {
                                r[n] = (byte) (r[n] | byteSeed_ByCol[k]);
                            }

                            if (Get_bit(b1, n + 1)) {
                                g[n] = (byte) (g[n] | byteSeed_ByCol[k]);
                            }

                            if (Get_bit(c2, n + 1)) {
                                b[n] = (byte) (b[n] | byteSeed_ByCol[k]);
                            }
                        }

                    }

                    for (int m = 0; m < Gradation; m++) {
                        redSum.get(m)[oi] = r[m];
                        blueSum.get(m)[oi] = g[m];
                        greenSum.get(m)[oi] = b[m];
                    }

                    oi++;
                }
            }
            List<byte[]> byteList = new ArrayList<byte[]>();


            if (color.size() == 1) {
                for (int i = 0; i < redSum.size(); i++) {
                    byteList.add(redSum.get(i));

                }
            } else if (color.size() == 2) {
                for (int i = 0; i < redSum.size(); i++) {

                    if (color.get(0) == Color.RED) {
                        byteList.add(redSum.get(i));
                        byteList.add(blueSum.get(i));
                    } else {
                        byteList.add(blueSum.get(i));
                        byteList.add(redSum.get(i));
                    }
                }
            } else {
                for (int i = 0; i < redSum.size(); i++) {

                    byteList.add(redSum.get(i));
                    byteList.add(blueSum.get(i));
                    byteList.add(greenSum.get(i));
                }
            }
            return byteList;
        }
    }

    /**
     * Computes a 16-bit CRC over every byte except the last three, with start value 0xFFFF and the
     * reflected polynomial 0xA001 (the CRC-16/MODBUS parameters). It writes the result low byte
     * first into bytes length-3 and length-2, changing the array in place and returning it. The
     * end byte stays outside the checksum, so frames must reserve these two slots before it.
     */
    public static byte[] CRC(byte[] data)
    {
        short result = (short) 0xFFFF;
        int i, j;
        boolean temp;
        for (i = 0; i < data.length - 3; i++)
        {
            result = (short) (result ^ (0x00FF & data[i]));

            for (j = 0; j < 8; j++)
            {
                temp = (result & 1) == 1;
                // The & 0x7FFF clears the bit that a signed shift of the short would copy in,
                // making this a logical shift.
                result = (short) ((result >> 1) & 0x7FFF);
                if (temp)
                {
                    result = (short) (result ^ 0xA001);
                }
            }
        }
        // Low byte at length-3 and high byte at length-2, matching what VerityCRC reads.
        data[data.length - 3] = (byte) ((result) & 0x00FF);
        data[data.length - 2] = (byte) ((result >> 8) & 0x00FF);
        return data;
    }

    /**
     * 功能：打包
     * 描述：将参数和数据分包后加入dataList
     *
     * @param paramdata 参数和数据对象
     */
    private void Packing(ProcessDataClass paramdata)
    {
        // Splits the parameter list, then the data list, into frames of at most packLength bytes
        // and appends them to dataList. Send_DisParam frames come first, then Send_DisData frames,
        // each numbered from 0 with address 0. An empty list produces no frames.
        byte[] buffer = new byte[paramdata.DataByteList.size()];
        byte[] back;
        int sumCount;
        for (int i = 0; i < buffer.length; i++)
        {
            buffer[i] = paramdata.DataByteList.get(i);
        }
        back = CRC(buffer);
        sumCount = paramdata.DataByteList.size();

        CRC(back);

        /////////////////////////
        //参数数据
        buffer = new byte[paramdata.ParamByteList.size()];
        for (int i = 0; i < buffer.length; i++)
        {
            buffer[i] = paramdata.ParamByteList.get(i);
        }
        sumCount = paramdata.ParamByteList.size();
        // nowFrame is the frame index; it restarts at 0 for each list.
        nowFrame = 0;
        int pos = 0;
        while (sumCount > 0)
        {
            byte[] dt;
            // Example: 2500 parameter bytes give chunks of 1024, 1024 and 452 with indices 0, 1
            // and 2; sumCount then reaches -572 and the loop ends.
            if (sumCount < packLength)
            {
                dt = new byte[sumCount];
            } else
            {
                dt = new byte[packLength];
            }

            for (int j = 0; j < dt.length; j++)
            {
                dt[j] = buffer[j + pos];
            }
            byte[] bt = GetDataByCmdAndData(0, LedCmdType.Send_DisParam, nowFrame, dt);
            nowFrame++;
            pos += packLength;
            sumCount -= packLength;
            this.dataList.add(CRC(bt));
        }

        doneContent++;
        /////////////////////////
        //数据
        buffer = new byte[paramdata.DataByteList.size()];
        for (int i = 0; i < buffer.length; i++)
        {
            buffer[i] = paramdata.DataByteList.get(i);
        }
        sumCount = paramdata.DataByteList.size();
        // Data frames restart their index at 0, so the command, not the index, tells the two
        // sequences apart.
        nowFrame = 0;
        pos = 0;
        while (sumCount > 0)
        {
            byte[] dt;
            if (sumCount < packLength)
            {
                dt = new byte[sumCount];
            } else
            {
                dt = new byte[packLength];
            }

            for (int j = 0; j < dt.length; j++)
            {
                dt[j] = buffer[j + pos];
            }
            byte[] bt = GetDataByCmdAndData(0, LedCmdType.Send_DisData, nowFrame, dt);
            nowFrame++;
            pos += packLength;
            sumCount -= packLength;
            this.dataList.add(CRC(bt));
        }
        doneContent++;
    }

    /**
     * Builds a frame with any command, address, index and payload. The layout is head, version,
     * address low and high, command, a four-byte index low byte first, a two-byte payload length,
     * the payload, two checksum bytes filled by CRC, and the end byte. A null payload is sent as
     * zero length, giving a 14-byte frame.
     */
    public static byte[] GetDataByCmdAndData(int address, LedCmdType type, int index, byte[] data)
    {
        List<Byte> buffer = new ArrayList<>();

        int datalenght = 0;

        if (data != null)
            datalenght = data.length;

        buffer.add(protocolSendlHead);

        buffer.add(protocolVersion);
        buffer.add((byte) (address));
        buffer.add((byte) (address >> 8));
        buffer.add(type.getValue());
        // Example: index 300 goes out as 0x2C, 0x01, 0x00, 0x00.
        buffer.add((byte) (index & 0xFF));
        buffer.add((byte) ((index >> 8) & 0xFF));
        buffer.add((byte) ((index >> 16) & 0xFF));
        buffer.add((byte) ((index >> 24) & 0xFF));
        // Only the low 16 bits of the payload length are sent; packLength and the 1024-byte update
        // chunks stay well below that.
        buffer.add((byte) (datalenght & 0xFF));
        buffer.add((byte) ((datalenght >> 8) & 0xFF));

        for (int i = 0; i < datalenght; i++)
        {
            buffer.add(data[i]);
        }
        // Checksum slots, overwritten by CRC below.
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);

        buffer.add(protocolEnd);

        byte[] releasebuffer = new byte[buffer.size()];

        for (int i = 0; i < releasebuffer.length; i++)
        {
            releasebuffer[i] = buffer.get(i);
        }

        return CRC(releasebuffer);
    }

    /**
     * 功能：验证数据包CRC是否正确
     * 描述：
     *
     * @param data 数据包
     * @param cmd  命令值
     * @return true:验证通过 false:验证不通过
     */
    public static boolean VerityCRC(byte[] data, byte[] cmd)
    {
        // Recomputes the checksum that CRC would write and compares it with bytes length-3 and
        // length-2, low byte then high. The frame must hold at least 3 bytes.
        byte[] buffer = data;

        byte b = buffer[buffer.length - 3];
        byte b1 = buffer[buffer.length - 2];

        short result = (short) 0xFFFF;
        int i, j;
        boolean temps;
        for (i = 0; i < buffer.length - 3; i++)
        {
            result = (short) (result ^ (0x00FF & buffer[i]));

            for (j = 0; j < 8; j++)
            {
                temps = (result & 1) == 1;
                result = (short) ((result >> 1) & 0x7FFF);
                if (temps)
                {
                    result = (short) (result ^ 0xA001);
                }
            }
        }
        byte bb = (byte) ((result) & 0x00FF);
        byte bb1 = (byte) ((result >> 8) & 0x00FF);

        // A mismatch in either byte returns false; both must match to return true.
        if (b != bb)
        {
            return false;
        }

        if (b1 != bb1)
        {
            return false;
        }

        return true;
    }
}
