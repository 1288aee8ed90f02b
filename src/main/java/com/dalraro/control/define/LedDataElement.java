/*
 * Packages one image element for the display protocol: its position, size, type, repeat number and
 * pages. Pages come either from bitmaps held in memory or, when no bitmap list exists, from a file
 * read page by page with RtfToBmpTool.ReadImage at w by h. GetParam returns a 21-byte header
 * describing the element. GetData converts every page with LedProtocol.GetImageBytes and
 * concatenates the results in page order. The header's page count and the pages in the data come
 * from the same source, bitmapList size or totalPage.
 */
package com.dalraro.control.define;

import android.graphics.Bitmap;

import com.dalraro.control.LedProtocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/// <summary>
/// 简单数据元素
/// </summary>
public class LedDataElement {
    private int x = 1;
    private int y = 1;
    /// <summary>
    /// 类型
    /// </summary>
    private int type;
    /// <summary>
    /// 宽度
    /// </summary>
    private int w;
    /// <summary>
    /// 相同类型序号
    /// </summary>
    private int sameElementNum = 1;
    /// <summary>
    /// 高度
    /// </summary>
    private int h;
    /// <summary>
    /// 边框特性
    /// </summary>
    private LedEdge edge;
    /// <summary>
    /// 长文本特性
    /// </summary>
    String fileName = "";
    int totalPage = 0;
    /// <summary>
    /// 按列取数据
    /// </summary>
    boolean getDataByCol = false;
    private java.util.List<Bitmap> bitmapList;

    public Bitmap[] BitmapList;
    public int W;
    public int H;
    public int Type;
    public int SameElementNum;



    public LedDataElement(int x, int y, int type, String filePath, int sameElementNum,int commonXY,boolean setByCol,int w,int h,int totalPage)
    {
        // Any commonXY of 0 or more replaces both x and y with that one value. Only y is clamped
        // at 0; a negative x is kept and encoded in two's complement. This constructor also
        // stores sameElementNum.
        if (commonXY > -1) { this.x = commonXY; this.y = commonXY; }
        else { this.x = x; this.y = y; }
        if (this.y < 0) this.y = 0;
        this.sameElementNum = sameElementNum;
        this.fileName = filePath;
        this.type = type; this.w = w; this.h = h;
        this.totalPage = totalPage;
        this.getDataByCol = setByCol;
    }
    /// <summary>
    /// 创建驱动元素数据(用于长文本)
    /// </summary>
    /// <param name="x"></param>
    /// <param name="y"></param>
    /// <param name="type"></param>
    /// <param name="filePath"></param>
    /// <param name="sameElementNum"></param>
    /// <param name="edge"></param>
    /// <param name="w"></param>
    /// <param name="h"></param>
    /// <param name="totalPage"></param>
    /// <param name="setByCol"></param>
    public LedDataElement(int x, int y, int type,  String filePath, int sameElementNum, LedEdge edge,int w,int h,int totalPage,boolean setByCol)
    {
        // Unlike the other constructors, this one has no commonXY override, so x and y are taken
        // as given, with only a negative y raised to 0; the edge object is stored by reference.
        this.edge = edge;
        this.x = x; this.y = y;
        if (this.y < 0) this.y = 0;
        this.type = type; this.sameElementNum = sameElementNum;
        this.bitmapList = null; this.fileName = filePath;
        this.totalPage = totalPage; this.getDataByCol = setByCol;
        this.w = w; this.h = h;
    }
    /// <summary>
    /// 驱动元素数据
    /// </summary>
    /// <param name="x">横坐标</param>
    /// <param name="y">纵坐标</param>
    /// <param name="type">类型</param>
    /// <param name="bitmapList">图片列表</param>
    /// <param name="sameElementNum">相同类型序号</param>
    /// <param name="commonXY">相同的横纵坐标</param>
    /// <param name="setByCol">按列取数据</param>
    public LedDataElement(int x, int y, int type, java.util.List<Bitmap> bitmapList, int sameElementNum,int commonXY,boolean setByCol)
    {
        if (commonXY > -1) { this.x = commonXY; this.y = commonXY; }
        else { this.x = x; this.y = y; }
        if (this.y < 0) this.y = 0;
        this.type = type;
        this.sameElementNum = sameElementNum;
        // The list is kept by reference, and w and h come from its first bitmap, so an empty list
        // throws. A null list leaves bitmapList null and w, h at 0, so GetData takes the file
        // branch with totalPage 0 and returns an empty array.
        if (bitmapList != null)
        {
            this.bitmapList = bitmapList; w = bitmapList.get(0).getWidth(); h = bitmapList.get(0).getHeight();
        }

        this.getDataByCol = setByCol;

    }
    public LedDataElement(int x, int y, int type,  Bitmap[] bitmapList, int sameElementNum,int commonXY,boolean setByCol)
    {
        if (commonXY > -1) { this.x = commonXY; this.y = commonXY; }
        else { this.x = x; this.y = y; }
        if (this.y < 0) this.y = 0;
        this.type = type;
        this.sameElementNum = sameElementNum;
        if (bitmapList != null)
        {
            // The array is copied into a new list, so later replacement of array slots does not
            // affect this element, though the Bitmap objects themselves are shared; w and h again
            // come from element 0.
            this.bitmapList =new ArrayList<Bitmap>();
            for (int i = 0; i < bitmapList.length; i++)
            {
                this.bitmapList.add(bitmapList[i]);
            }
            w = bitmapList[0].getWidth(); h = bitmapList[0].getHeight();
        }

        this.getDataByCol = setByCol;

    }
    /// <summary>
    /// 获取配置数据
    /// </summary>
    /// <returns></returns>
    public byte[] GetParam()
    {
        // Layout: the constant 21 (equal to the header length), two zero bytes, the page count, a
        // material count of 1, then x, y, w and h as 16-bit little-endian values. These are
        // followed by type, a zero byte, sameElementNum and four zero bytes.
        java.util.List<Byte> list = new ArrayList<Byte>();
        //标志
        list.add((byte)21);
        //长字符标志
        list.add((byte)0);
        //0
        list.add((byte)0);
        //总页数
        int tp = 0;
        // Page count is totalPage for file-backed elements and the list size otherwise, low byte
        // first; 300 pages gives 0x2C then 0x01, and counts above 65535 lose their high bits.
        if (bitmapList == null)
        {
            tp = totalPage;
            list.add((byte)(tp&0xFF));
            list.add((byte)(tp>>8&0xFF));

        }
        else
        {
            tp = bitmapList.size();
            list.add((byte)(tp&0xFF));
            list.add((byte)(tp>>8&0xFF));

        }
        //素材数量
        list.add((byte)1);
        //X
        list.add((byte)(x&0xFF));
        // Only the low 16 bits are kept, so a negative x such as -1 is sent as 0xFF 0xFF; y cannot
        // be negative here because every constructor clamps it.
        list.add((byte)(x>>8&0xFF));

        //Y
        list.add((byte)(y&0xFF));
        list.add((byte)(y>>8&0xFF));
        //W
        list.add((byte)(w&0xFF));
        list.add((byte)(w>>8&0xFF));
        //H
        list.add((byte)(h&0xFF));
        list.add((byte)(h>>8&0xFF));
        //类型
        list.add((byte)type);
        //保留
        list.add((byte)0);
        //拆分序号
        list.add((byte)sameElementNum);
        //其他数据
        list.add((byte) 0);
        list.add((byte) 0);
        list.add((byte) 0);
        list.add((byte) 0);

        byte[] bs = new byte[list.size()];

        for (int i = 0; i < bs.length; i++)
        {
            bs[i] = (Byte) list.get(i);
        }
        return bs;
    }
    /// <summary>
    /// 获取原始数据
    /// </summary>
    /// <returns></returns>
    public byte[] GetData(java.util.List<Integer> colorList)
    {
        java.util.List<Byte> list = new java.util.ArrayList<Byte>();

        if (bitmapList == null)
        {
            //每次获取时从文件加载
            for (int i = 0; i < totalPage; i++)
            {

                //获取切片
                java.util.List<byte[]> imgs = null;
                try
                {
                    // Each page is loaded fresh at w by h and converted. Its Bitmap is then
                    // recycled at once, so only one page Bitmap is held at a time. An IOException
                    // is printed and not rethrown.
                    Bitmap idbmp = RtfToBmpTool.ReadImage(this.fileName , i, this.w, this.h);
                    imgs = LedProtocol.GetImageBytes(idbmp, colorList);
                    idbmp.recycle();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }

                // Slices are appended in the order GetImageBytes returns them, page after page,
                // with no separators or lengths between them.
                for (int j = 0; j < imgs.size(); j++)
                {
                    for (int k = 0; k < imgs.get(j).length; k++)
                    {

                        list.add(imgs.get(j)[k]);

                    }

                }
            }
        }
        else
        {
            for (int i = 0; i < bitmapList.size(); i++)
            {
                // In-memory bitmaps are not recycled here, so a later call can convert the same
                // element again.
                java.util.List<byte[]> imgs = LedProtocol.GetImageBytes(bitmapList.get(i), colorList);
                for (int j = 0; j < imgs.size(); j++)
                {
                    for (int k = 0; k < imgs.get(j).length; k++)
                    {
                        list.add(imgs.get(j)[k]);

                    }

                }
            }
        }

        byte[] bs = new byte[list.size()];
        for (int i = 0; i < bs.length; i++)
        {
            bs[i] = (Byte) list.get(i);
        }
        return bs;
    }

}
