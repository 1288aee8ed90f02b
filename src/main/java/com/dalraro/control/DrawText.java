/*
 * Renders a text string, using the stored font, color, spacing and display-size settings, into
 * bitmaps for a fixed pixel area. It produces either one preview image (createBitmap, reached
 * through getBitmap and finalBitmap) or a list of page images that getToByteArray turns into
 * bytes. drawFluctuateText (upright glyphs) or drawTurnText (glyphs rotated a quarter turn) first
 * cuts the text into line strips. A page builder chosen by the turn flag and the in-type then
 * places those strips onto display-sized pages: types 3 and 4 place strips side by side, 5 and 6
 * stack them, and any other value centers a block of lines. Width, height and text must be set
 * before building, and each page builder overwrites the shared mPage and efficientLengt values.
 */
package com.dalraro.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.dalraro.control.comm.LedControl;
import com.dalraro.control.define.MyTextView;
import com.ralvevan.free_foreign.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds one text item's settings; until a setter runs it draws red text at size 15
 * with in-type 3 on a 3-pixel-wide, 0-pixel-high area.
 */
public class DrawText {
    Bitmap[] bitmap;

    /**
     * Display width in pixels; setWidth rounds and raises anything below 8 to 8, and every layout
     * reads it through getWidth.
     */
    private float DEFAULT_WIDTH = 3;
    /**
     * Display height in pixels; it stays 0 until setHeight is called, and setHeight also floors it
     * at 8.
     */
    private float DEFAULT_HEIGHT = 0;

    /**
     * Vertical offset added to every y position at which a line strip is drawn, so up() and down()
     * move all content one pixel at a time.
     */
    private int basePoint = 0;
    private int mCharacterSpace = 0;
    private int mRowSpace = 1;

    /**
     * Typeface list index, only stored and returned; the Typeface itself is kept separately in
     * mTypeface.
     */
    private int mItem;
    private int mPage = 0;

    /**
     * Position values; setX and setY store them rounded and clamped to zero or more, but the
     * drawing code never reads them.
     */
    private float X = 0;
    private float Y = 0;
    /**
     * Instance tag taken from the clock at construction and returned by getTag.
     */
    private int time;
    /**
     * Pause value in the same units the caller uses; like mSpeed it is only stored and returned
     * here.
     */
    private int mStopTime = 2000;

    private Typeface mTypeface = Typeface.DEFAULT;
    private boolean mbold = false;
    private int mColor = Color.RED;
    private int mSize = 15;
    private String mText;
    private int mSpeed = 5;
    /**
     * When true, every path goes through drawTurnText and the Trun page builders instead of the
     * upright ones.
     */
    private boolean isMturn = false;

    /**
     * Octal literal equal to 3; this value selects the layout branch in createBitmap,
     * drawFluctuateText and getToByteArray.
     */
    private int mInType = 03;
    /**
     * Any non-zero value takes 2 pixels off both page width and page height before drawing.
     */
    private int mEdgeStyle = 0;
    /**
     * Passed as the seventh byte of getborderParmeter.
     */
    private int mEdgeMode = 1;


    /**
     * Starts with the click_on_the_input string resource as the text so that a preview has
     * something to render.
     */
    public DrawText(Context mContext) {
        mText = mContext.getString(R.string.click_on_the_input);
        // The cast keeps only the low 32 bits of the millisecond clock, so the tag can be negative
        // and can repeat over time.
        time = (int) System.currentTimeMillis();
    }

    int getBasePoint() {
        return basePoint;
    }

    public void setBasePoint(int basePoint) {
        this.basePoint = basePoint;
    }

    public float getX() {
        return X;
    }

    /**
     * Rounds first and then clamps, for example -0.4 gives 0, 2.5 gives 3 and -3.7 gives -4, which
     * is stored as 0.
     */
    public void setX(float x) {
        int mx = Math.round(x);
        if (mx < 0) {
            mx = 0;
        }
        X = mx;
    }

    public float getY() {
        return Y;
    }

    public void setY(float y) {
        int my = Math.round(y);
        if (my < 0) {
            my = 0;
        }
        Y = my;
    }

    public int getmEdgeStyle() {
        return mEdgeStyle;
    }

    public void setmEdgeStyle(int mEdgeStyle) {
        this.mEdgeStyle = mEdgeStyle;
    }

    public int getmEdgeMode() {
        return mEdgeMode;
    }

    public void setmEdgeMode(int mEdgeMode) {
        this.mEdgeMode = mEdgeMode;
    }

    /**
     * Builds one preview image at display size, or at display size minus the border, with a black
     * background, and draws the first page's worth of line strips into it. Only the first screen
     * is shown, so text that pages or scrolls beyond it is cut off here.
     */
    private Bitmap createBitmap() {
        int width = (int) getWidth();
        int height = (int) getHeight();
        // With a border the usable area loses 2 pixels in each direction, and page builders
        // subtract the same amount, so the preview matches one page.
        if (getmEdgeStyle() != 0) {
            width = width - 2;
            height = height - 2;
        }
        // Keeps the bitmap at least 2 by 2 pixels, because Bitmap.createBitmap rejects zero or
        // negative sizes, which a border on an 8-pixel area would otherwise approach.
        if (width <= 2) {
            width = 2;
        }
        if (height <= 2) {
            height = 2;
        }
        // The preview uses RGB_565, while the line strips are ARGB_8888; the strips are copied in
        // with drawBitmap, so their black backgrounds cover the canvas.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Create a rect to be filled
        canvas.drawColor(Color.BLACK);
        Paint mPaint = new Paint();
        mPaint.setTextSize(getFontSize());
        mPaint.setTypeface(getTypeface());
        mPaint.setColor(getColor());
        mPaint.setFakeBoldText(getFakeBoldText());
        // The turn flag decides which strip builder runs; both branches share the same three
        // layouts keyed by the in-type.
        if (!getTurn()) {
            switch (getInType()) {
                // Horizontal layout: the strips go left to right with no gap, each centered
                // vertically and shifted by basePoint minus 2.
                case 3:
                case 4:
                    List<Bitmap> mbitmapList1 = drawFluctuateText();
                    float mWidth1 = 0;
                    for (int i = 0; i < mbitmapList1.size(); i++) {
                        // Example: height 16 and a strip 17 pixels high give 8 - 8 + basePoint -
                        // 2, so the strip starts at y = basePoint - 2 with integer division.
                        canvas.drawBitmap(mbitmapList1.get(i), mWidth1, height / 2 - mbitmapList1.get(i).getHeight() / 2 + getBasePoint() - 2, mPaint);
                        mWidth1 = mWidth1 + mbitmapList1.get(i).getWidth();
                    }
                    break;
                // Vertical layout: each strip is centered horizontally and stacked from y =
                // basePoint, moving down by its own height plus the row space.
                case 5:
                case 6:
                    List<Bitmap> mbitmapList2 = drawFluctuateText();

                    float mWidth2 = 0;
                    for (int i = 0; i < mbitmapList2.size(); i++) {
                        canvas.drawBitmap(mbitmapList2.get(i), canvas.getWidth() / 2 - mbitmapList2.get(i).getWidth() / 2, getBasePoint() + mWidth2, mPaint);
                        mWidth2 = mWidth2 + mbitmapList2.get(i).getHeight() + getRowSpace();
                    }
                    break;
                default:
                    List<Bitmap> mbitmapList = drawFluctuateText();
                    int len = 0;
                    int in = 0;
                    // Counts how many lines fit by multiplying the current strip's height by the
                    // line count, which assumes all strips have the same height; the first line
                    // always counts even if it is taller than the area.
                    for (int i = 0; i < mbitmapList.size(); i++) {
                        in = in + 1;
                        // Example: height 32, strip height 14, row space 1: i=0 gives 14, i=1
                        // gives 28+1=29, both fit; i=2 gives 42+2=44 > 32, so len stays 2.
                        if ((mbitmapList.get(i).getHeight() * in) + (getRowSpace() * i) > height && i != 0) {
                            break;
                        } else {
                            len = in;
                        }
                    }
                    int iTemp = 0;
                    // A single strip is centered both ways, using the same minus-2 vertical
                    // correction as the horizontal layout.
                    if (mbitmapList.size() == 1) {
                        Bitmap bmtp = mbitmapList.get(0);
                        canvas.drawBitmap(bmtp, canvas.getWidth() / 2 - bmtp.getWidth() / 2, height / 2 - bmtp.getHeight() / 2 + getBasePoint() - 2, mPaint);
                    } else if (mbitmapList.size() >= 2) {
                        // 存在两行或者两行以上的字节时执行！
                        int mHeight = mbitmapList.get(0).getHeight();
                        // Centers the block of len lines; with canvas height 32, strip height 14,
                        // row space 1 and len 2 this is 16 - 29/2 - 2 = 16 - 14 - 2 = 0.
                        iTemp = (canvas.getHeight() / 2) - (mHeight * len + getRowSpace() * (len - 1)) / 2 - 2;
                        for (int i = 0; i < len; i++) {
                            canvas.drawBitmap(mbitmapList.get(i), canvas.getWidth() / 2 - mbitmapList.get(i).getWidth() / 2, getBasePoint() + iTemp, mPaint);
                            iTemp = iTemp + mbitmapList.get(i).getHeight() + getRowSpace();
                        }
                    }
                    break;
            }
        } else {
            // Rotated strips follow the same three layouts but use no minus-2 correction in the
            // horizontal and single-line cases.
            switch (getInType()) {
                case 3:
                case 4:
                    List<Bitmap> mbitmapList1 = drawTurnText();
                    float mWidth1 = 0;
                    for (int i = 0; i < mbitmapList1.size(); i++) {
                        canvas.drawBitmap(mbitmapList1.get(i), mWidth1, canvas.getHeight() / 2 - mbitmapList1.get(i).getHeight() / 2 + getBasePoint(), mPaint);
                        mWidth1 = mbitmapList1.get(i).getWidth() + mWidth1;
                    }
                    break;
                case 5:
                case 6:
                    List<Bitmap> mbitmapList2 = drawTurnText();

                    float mHeight2 = 0;
                    for (int i = 0; i < mbitmapList2.size(); i++) {
                        canvas.drawBitmap(mbitmapList2.get(i), canvas.getWidth() / 2 - mbitmapList2.get(i).getWidth() / 2, getBasePoint() + mHeight2, mPaint);
                        mHeight2 = mHeight2 + mbitmapList2.get(i).getHeight() + getRowSpace();
                    }
                    break;
                default:
                    List<Bitmap> mbitmapList = drawTurnText();
                    int len = 0;
                    int in = 0;
                    for (int i = 0; i < mbitmapList.size(); i++) {
                        in = in + 1;
                        // In this branch the fit test uses the full getHeight() rather than the
                        // border-reduced height used in the upright branch.
                        if ((mbitmapList.get(i).getHeight() * in) + (getRowSpace() * i) > getHeight() && i != 0) {
                            break;
                        } else {
                            len = in;
                        }
                    }

                    int iTemp = 0;
                    if (mbitmapList.size() == 1) {
                        Bitmap bmtp = mbitmapList.get(0);
                        canvas.drawBitmap(bmtp, canvas.getWidth() / 2 - bmtp.getWidth() / 2, canvas.getHeight() / 2 - bmtp.getHeight() / 2 + getBasePoint(), mPaint);
                    } else if (mbitmapList.size() >= 2) {
                        // 存在两行或者两行以上的字节时执行！
                        int mWidth = mbitmapList.get(0).getHeight();
                        // Halves each term separately, so integer rounding can differ by a pixel
                        // from the upright formula; 4 lines of 12 with row space 1 on height 32
                        // give 16 - (24 + 1) = -9.
                        iTemp = (canvas.getHeight() / 2) - (mWidth * len / 2 + getRowSpace() * (len - 1) / 2);
                        for (int i = 0; i < len; i++) {
                            canvas.drawBitmap(mbitmapList.get(i), canvas.getWidth() / 2 - mbitmapList.get(i).getWidth() / 2, getBasePoint() + iTemp, mPaint);
                            iTemp = iTemp + mbitmapList.get(i).getHeight() + getRowSpace();
                        }
                    }
                    break;
            }
        }
        return bitmap;
    }

    /**
     * Measures a string as the sum of its per-character advance widths, each rounded up, so the
     * result is a whole pixel count that never undercuts the drawn glyphs; null or empty gives 0.
     */
    private static float getTextWidth(Paint paint, String str) {
        float iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                // Example: advances 6.2 and 7.0 add up to 7 + 7 = 14 instead of 13.2.
                iRet += (float) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Splits the current text into upright line strips, each a black ARGB_8888 bitmap holding one
     * line. Empty text returns an empty list. Text with no characters in the tested code-point
     * ranges and no positive character space uses whole-string measurement; everything else is
     * laid out character by character.
     */
    private List<Bitmap> drawFluctuateText() {

        List<Bitmap> bitmaps = new ArrayList<>();
        String messageStirng = getText();// 获取字符串
        char[] text = messageStirng.toCharArray();// 转换字符为char字符数组
        // Empty text skips all work and returns an empty list, so callers that read the first
        // strip must not be given empty text.
        if (text.length > 0) {
            int iTemp = 0;
            // 只有当没有任何字符落在下列文字范围内时才保持为true
            boolean arabic = true;
            // Scans until the first character inside any of the listed ranges; the flag named
            // arabic stays true only when none is found.
            for (char aText : text) {
                if (((aText > 0x0600) && (aText < 0x06FF))
                        || (aText >= 0x0400 && aText <= 0x052F)
                        || (aText >= 0x0F00 && aText <= 0x0FFF)
                        || (aText >= 0x0590 && aText <= 0x05FF)
                        || (aText >= 0x0600 && aText <= 0x06FF)
                        || (aText >= 0x0E00 && aText <= 0x0E7F)
                        || (aText >= 0x0E80 && aText <= 0x0EFF)
                        || (aText >= 0x0980 && aText <= 0x09FF)
                        || (aText >= 0x0A80 && aText <= 0x0AFF)
                        || (aText >= 0x0C80 && aText <= 0x0CFF)
                        || (aText >= 0x0C00 && aText <= 0x0C7F)
                        || (aText >= 0x0D00 && aText <= 0x0D7F)
                        || ((aText >= 0x0900) && (aText <= 0x097F))
                        || ((aText >= 0x0A00) && (aText <= 0x0A7F))) {
                    arabic = false;
                    break;
                }
            }
            // The whole-string path only runs with zero or negative character space, because it
            // draws substrings in one drawText call and cannot insert gaps between characters.
            if (arabic && getCharacterSpace() <= 0) {
                // In-types 3 and 4 get a single strip as wide as the whole string.
                if (getInType() == 3 || getInType() == 4) {
                    // 左右移动时整串文字绘制在一张图上，不换行
                    Paint mpPaint = new Paint();

                    mpPaint.setTextSize(getFontSize());
                    mpPaint.setTypeface(getTypeface());
                    mpPaint.setColor(getColor());
                    mpPaint.setFakeBoldText(getFakeBoldText());

                    // Adds fontSize/3 for each leading space on top of the measured width, for
                    // example two leading spaces at size 15 add 10 pixels.
                    iTemp = (int) getTextWidth(mpPaint, messageStirng);
                    for (int i = 0; i < messageStirng.length(); i++) {
                        if (messageStirng.charAt(i) == ' ') {
                            iTemp = iTemp + getFontSize() / 3;
                        } else {
                            break;
                        }
                    }
                    // A zero width would make Bitmap.createBitmap throw, so it is raised to 1.
                    if (iTemp == 0) {
                        iTemp = iTemp + 1;
                    }
                    // The strip is fontSize + 4 pixels high, for example 19 at size 15, leaving
                    // room below the baseline.
                    Bitmap bitmap = Bitmap.createBitmap(iTemp, getFontSize() + 4, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.BLACK);
                    // Baseline sits at fontSize - fontSize/10, for example 15 - 1 = 14 at size 15,
                    // and is lowered 2 more pixels when the first character falls in the tested
                    // range.
                    if (text[0] > 0x0e80 && text[0] < 0x0eff) {
                        canvas.drawText(messageStirng, 0, getFontSize() - getFontSize() / 10 + 2, mpPaint);
                    } else {
                        canvas.drawText(messageStirng, 0, getFontSize() - getFontSize() / 10, mpPaint);
                    }
                    bitmaps.add(bitmap);
                } else {
                    // 逐个字符累加，超出宽度或遇到换行时截成一行
                    int pos = 0;
                    // Greedy wrap: after each step end equals i + 2, so s2 always holds the
                    // characters from pos through i.
                    int end = 1;
                    for (int i = 0; i < text.length; i++) {
                        // Example: for "ABCD" with pos 0 and i = 2, s2 is "ABC"; once a line is
                        // emitted at i, pos becomes i + 1 and the next line starts there.
                        String s2 = messageStirng.substring(pos, end);
                        Paint mpPaint = new Paint();
                        mpPaint.setTextSize(getFontSize());
                        mpPaint.setTypeface(getTypeface());
                        mpPaint.setColor(getColor());
                        mpPaint.setFakeBoldText(getFakeBoldText());
                        int cc = (int) getTextWidth(mpPaint, s2);
                        // Leading spaces add fontSize/2 each here, not the fontSize/3 used in the
                        // single-strip path.
                        for (int j = 0; j < s2.length(); j++) {
                            if (s2.charAt(j) == ' ') {
                                cc += getFontSize() / 2;
                            } else {
                                break;
                            }
                        }
                        if (cc == 0) {
                            cc += 1;
                        }
                        // A newline ends the line at once; the newline character itself is part of
                        // s2 and is passed to drawText with the rest.
                        if (text[i] == '\n') {
                            Bitmap bitmap = Bitmap.createBitmap(cc, getFontSize() + 4, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawColor(Color.BLACK);
                            if (text[0] > 0x0e80 && text[0] < 0x0eff) {
                                canvas.drawText(s2, 0, getFontSize() - getFontSize() / 10 + 2, mpPaint);
                            } else {
                                canvas.drawText(s2, 0, getFontSize() - getFontSize() / 10, mpPaint);
                            }

                            bitmaps.add(bitmap);
                            end += 1;
                        } else if (cc >= getWidth() - getFontSize() || i == text.length - 1) {
                            Bitmap bitmap = Bitmap.createBitmap(cc, getFontSize() + 4, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawColor(Color.BLACK);

                            if (text[0] > 0x0e80 && text[0] < 0x0eff) {
                                canvas.drawText(s2, 0, getFontSize() - getFontSize() / 10 + 2, mpPaint);
                            } else {
                                canvas.drawText(s2, 0, getFontSize() - getFontSize() / 10, mpPaint);
                            }
                            bitmaps.add(bitmap);
                            end += 1;
                        } else {
                            end += 1;
                            continue;
                        }
                        // The next line starts right after the character that closed this one.
                        pos = end - 1;
                    }
                }
                return bitmaps;
            }

            // Per-character layout: a first pass records where each line breaks and how wide it
            // is, and a second pass draws each line into its own strip.
            Paint mpPaint = new Paint();
            mpPaint.setTextSize(getFontSize());
            mpPaint.setTypeface(getTypeface());
            mpPaint.setColor(getColor());
            mpPaint.setFakeBoldText(getFakeBoldText());

            List<Integer> listSite = new ArrayList<>();
            List<Integer> listWidth = new ArrayList<>();
            /**
             * 逐字计算宽度，记录换行位置和每行宽度
             */
            for (int i = 0; i < text.length; i++) {
                // A full stop gets a fixed half-font-size cell instead of its measured width; the
                // drawing pass below uses the same cell.
                if (text[i] == '.') {
                    iTemp = iTemp + getFontSize() / 2;
                } else if (text[i] == '\n') {
                    // A newline records a break at its own index with the width so far, and that
                    // index is skipped when drawing.
                    listSite.add(i);
                    listWidth.add(iTemp);
                    iTemp = 0;
                } else {
                    String charString = "" + text[i];

                    /**
                     * 计算字符串总宽度
                     */
                    iTemp = (int) (iTemp + getTextWidth(mpPaint, charString));
                }
                /**
                 * 最后一串字节不添加
                 */
                if (text.length == 1) {
                    // 只有一个字符时，不加列间距
                } else if (i == text.length - 1) {
                    // 最后一列 不加列间距
                } else {
                    // 加列间距
                    if (text[i] != '\n') {
                        // The gap goes after every character except a lone character, the last one
                        // and newlines, so a line's width includes the gaps between its
                        // characters.
                        iTemp = iTemp + getCharacterSpace();
                    }
                }
                /**
                 * >=时为字体越界
                 */
                if ((iTemp + getFontSize() + getCharacterSpace() >= getWidth())) {
                    // Breaks once one more character of font size plus gap could reach the width;
                    // for example width 64, size 16, space 2 breaks when iTemp reaches 46. The
                    // break index is the last character kept on this line.
                    listSite.add(i);
                    listWidth.add(iTemp);
                    iTemp = 0;
                }
            }
            /**
             * 如果没有任何换行位置，添加整个字串
             */
            if (listSite.size() == 0) {
                // With no break at all, the whole text becomes one line ending at text.length.
                listSite.add(text.length);
                // Font sizes 8, 10 and 13 get a fixed 2 or 5 extra pixels of strip width; other
                // sizes get none.
                if (getFontSize() == 8) {
                    iTemp = iTemp + 2;
                    listWidth.add(iTemp);
                } else if (getFontSize() == 10 || getFontSize() == 13) {
                    iTemp = iTemp + 5;
                    listWidth.add(iTemp);
                } else {
                    listWidth.add(iTemp);
                }
            } else if (listSite.get(listSite.size() - 1) + 1 < text.length) {
                listSite.add(text.length);
                listWidth.add(iTemp);
            }


            // 每行起始字符位置
            int mSum = 0;
            for (int i = 0; i < listSite.size(); i++) {
                int value = listWidth.get(i);
                if (value <= 0) {
                    value = 1;
                }
                // Strip height is fontSize + fontSize/10, for example 17 at size 16; a zero or
                // negative width is raised to 1 so createBitmap can succeed.
                Bitmap bitmap = Bitmap.createBitmap(value, getFontSize() + getFontSize() / 10, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.BLACK);
                // 计算文字高度
                float fontHeight = mpPaint.getTextSize() - (mpPaint.getTextSize() + mpPaint.getFontMetrics().ascent);
                // 计算文字baseline
                // 将文字baseline默认下降1/5
                float textBaseY = fontHeight - mpPaint.getTextSize() / 5;
                // Places the baseline from the font ascent; for example with ascent -15 at size
                // 16, the text height is 15, minus 3.2 gives 11.8, and 17/2 - 5.9 + 11.8 - 0.59
                // gives about 13.3.
                textBaseY = bitmap.getHeight() / 2 - (textBaseY) / 2 + textBaseY - textBaseY / 20;
                // The drawing loop runs from mSum to the end of the text, so characters past this
                // line's measured width land outside the bitmap and are clipped.
                float h = 0;
                /**
                 * 进行分段绘制
                 */
                for (int j = mSum; j < text.length; j++) {
                    if (text[j] == '.') {
                        String str = text[j] + "";
                        canvas.drawText(str, getFontSize() / 4 + h, textBaseY, mpPaint);
                        h = h + getFontSize() / 2 + getCharacterSpace();
                    } else if (text[j] != '\n') {
                        String mstr = text[j] + "";
                        canvas.drawText(mstr, h, textBaseY, mpPaint);
                        h = h + getTextWidth(mpPaint, mstr) + getCharacterSpace();
                    }
                }
                // The next line starts one past the break index, which skips a newline or moves
                // past the last character kept.
                mSum = listSite.get(i) + 1;
                bitmaps.add(bitmap);
            }
        }
        return bitmaps;
    }

    /**
     * Splits the text into strips for rotated output, treating every character as one font-size
     * cell plus character space. Each strip is font-size pixels high, and its glyphs are drawn
     * turned a quarter turn counterclockwise, one per cell from left to right.
     */
    private List<Bitmap> drawTurnText() {
        char[] text = getText().toCharArray();
        List<Integer> listSite = new ArrayList<>();
        List<Integer> listWidth = new ArrayList<>();
        int iTemp = 0;
        for (int i = 0; i < text.length; i++) {
            if (text[i] == '\n') {
                listSite.add(i);
                listWidth.add(iTemp);
                iTemp = 0;
            } else {
                // Widths are not measured; every non-newline character costs exactly fontSize,
                // plus the character space when the text has more than one character.
                iTemp = iTemp + getFontSize();
                if (text.length == 1) {
                    // 只有一个字符时，不加列间距
                } else {
                    // 加列间距
                    if (text[i] != '\n') {
                        iTemp = iTemp + getCharacterSpace();
                    }
                }
                // Example: width 64, size 12, space 0 breaks when 12 + iTemp exceeds 64, which
                // happens at the fifth character (iTemp 60), so each full strip holds five cells.
                if (getFontSize() + iTemp + getCharacterSpace() > getWidth()) {
                    listSite.add(i);
                    listWidth.add(iTemp);
                    iTemp = 0;
                }
            }
        }
        /**
         * 如果没有任何换行位置，添加整个字串
         */
        if (listSite.size() == 0) {
            // Empty text also goes through here and yields one entry of width 0, which becomes a
            // 1-pixel strip below.
            listSite.add(text.length);
            listWidth.add(iTemp);
        }
        // Adds the remainder after the last break; when the whole text was added above, its index
        // equals text.length and nothing more is added.
        if (listSite.get(listSite.size() - 1) + 1 < text.length) {
            listSite.add(text.length);
            listWidth.add(iTemp);
        }
        // 每行起始字符位置
        int mSum = 0;
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < listSite.size(); i++) {
            int value = listWidth.get(i);
            if (value <= 0) {
                value = 1;
            }
            // The bitmap gets fontSize/10 extra pixels of width, for example 1.2 at size 12, and
            // the int cast drops the fraction.
            Bitmap bitmap = Bitmap.createBitmap((int) (value + getFontSize() / 10.0F), getFontSize(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            /*
             * Create a Paint object.
             */
            Paint mPaint = new Paint();
            mPaint.setTextSize(getFontSize());
            mPaint.setTypeface(getTypeface());
            mPaint.setColor(getColor());
            mPaint.setFakeBoldText(getFakeBoldText());

            // After rotating by -90 around the origin, a point (x, y) lands at pixel (y, -x), so
            // mY moves right along the strip and negative mX moves down, and each glyph reads
            // bottom to top.
            canvas.rotate(-90, 0, 0);
            // canvas.getHeight() is the strip height, which equals fontSize, so the default mX of
            // -fontSize puts the glyph's start at the bottom edge.
            float mX = -(canvas.getHeight() / 2 + getFontSize() / 2);
            float mY = getFontSize() - getFontSize() / 10;

            for (int j = mSum; j < text.length; j++) {
                // Characters accepted by MyTextView.isNumOrLetters other than w, m, W and M start
                // only a quarter font size below the middle; at size 16 that is mX -12 instead of
                // -16, so narrow glyphs sit near the center.
                if (MyTextView.isNumOrLetters(String.valueOf(text[j]))) {
                    if (String.valueOf(text[j]).equals("w") || String.valueOf(text[j]).equals("m") || String.valueOf(text[j]).equals("W") || String.valueOf(text[j]).equals("M")) {
                        mX = -(canvas.getHeight() / 2 + getFontSize() / 2);
                    } else {
                        mX = -(canvas.getHeight() / 2 + getFontSize() / 4);
                    }
                }
                // Listed punctuation and the double quote start a third of a font size below the
                // middle, mX -13 at size 16; this overrides the letter adjustment.
                if (".。@~-—,，:：*?？!！#、/^《》=+“”{}_;；%￥$¥()（）\\\\<>|`·【】[]€￡".contains(String.valueOf(text[j])) || text[j] == '"') {
                    mX = -(canvas.getHeight() / 2 + getFontSize() / 3);
                }
                canvas.drawText(String.valueOf(text[j]), mX, mY, mPaint);
                // Each cell advances by font size plus character space, matching the widths
                // counted above; mX resets for the next character.
                mY = mY + getFontSize() + getCharacterSpace();
                mX = -(canvas.getHeight() / 2 + getFontSize() / 2);
            }
            mSum = listSite.get(i) + 1;
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }

    public int getmPage() {
        return mPage;
    }

    /**
     * Total content length along the paging direction, rewritten by each page builder; it is
     * measured before the page count is derived from it.
     */
    public int efficientLengt;

    /**
     * Builds horizontal pages by laying all strips in one row and cutting it into screen-wide
     * windows: page i draws the row shifted left by i times the width.
     */
    private List<Bitmap> getLeftTextBitmapArray() {
        // 分页总长度
        efficientLengt = 0;
        List<Bitmap> mBitmaps = new ArrayList<>();
        List<Bitmap> list = drawFluctuateText();
        /**
         * 获得宽高
         */
        int width = 0;
        int height = 0;
        // Both size branches are needed because width and height start at 0; border style 0 uses
        // the full size, any other style takes off 2 pixels.
        if (getmEdgeStyle() == 0) {
            width = (int) getWidth();
            height = (int) getHeight();
        }
        /**
         * 根据边框设置大小
         */
        if (getmEdgeStyle() != 0) {
            width = (int) getWidth() - 2;
            height = (int) getHeight() - 2;
        }
        /**
         * 字符串总长计算
         */
        for (int i = 0; i < list.size(); i++) {
            efficientLengt += list.get(i).getWidth();
            efficientLengt += getCharacterSpace();
        }
        // Rounds the page count up; for example a row of 150 pixels on a 64-pixel display gives
        // 2.34, so n becomes 3.
        float mm = (float) efficientLengt / (float) width;
        int n = efficientLengt / width;
        if (mm > n) {
            n = n + 1;
        }
        boolean isArabic = true;
        int totalH = 0;
        // 每一屏的起始偏移
        int pageStart = 0;
        // Each page redraws every strip at a starting x of 0, -width, -2*width and so on, relying
        // on the canvas to clip what falls outside.
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.BLACK);
            Paint paint = new Paint();

            char[] text = getText().toCharArray();
            for (char aText : text) {
                // The flag is recomputed on every page from the same text, so it has the same
                // value each time; these range tests use exclusive bounds, unlike the scan in
                // drawFluctuateText.
                if (((aText > 0x0F00) && (aText < 0x0FFF))
                        || ((aText > 0x0590) && (aText < 0x05FF))
                        || ((aText > 0x0600) && (aText < 0x06FF))
                        || ((aText > 0x0E00) && (aText < 0x0E7F))
                        // 老挝文
                        || ((aText > 0x0E80) && (aText < 0x0EFF))
                        || (aText >= 0x0980 && aText <= 0x09FF)
                        || (aText >= 0x0A80 && aText <= 0x0AFF)
                        || (aText >= 0x0C80 && aText <= 0x0CFF)
                        || (aText >= 0x0C00 && aText <= 0x0C7F)
                        || (aText >= 0x0D00 && aText <= 0x0D7F)
                        || ((aText >= 0x0A00) && (aText <= 0x0A7F))) {
                    isArabic = false;
                    break;
                }
            }

            /**
             * 绘制bitmap
             */
            for (int j = 0; j < list.size(); j++) {
                // When a tested-range character is present the strips abut; otherwise each is
                // followed by the character space, which the total length above always includes.
                if (isArabic == false) {
                    canvas.drawBitmap(list.get(j), totalH,
                            height / 2.0F - (list.get(j).getHeight()) / 2 + getBasePoint() - 2,
                            paint);
                    totalH = totalH + list.get(j).getWidth();
                } else {
                    canvas.drawBitmap(list.get(j), totalH,
                            height / 2.0F - (list.get(j).getHeight()) / 2 + getBasePoint() - 2,
                            paint);
                    totalH = totalH + list.get(j).getWidth() + getCharacterSpace();
                }

            }
            // pageStart moves one screen width left per page and becomes the start of the next
            // page's row.
            pageStart = pageStart - width;
            totalH = pageStart;
            mBitmaps.add(bitmap);
        }
        mPage = mBitmaps.size();
        return mBitmaps;
    }

    /**
     * Builds vertical pages: all strips are stacked in one column, centered horizontally, and cut
     * into screen-high windows.
     */
    private List<Bitmap> getTopTextBitmapArray() {
        efficientLengt = 0;
        List<Bitmap> list = drawFluctuateText();
        int width = 0;
        int height = 0;
        if (getmEdgeStyle() == 0) {
            width = (int) getWidth();
            height = (int) getHeight();
        }
        /**
         * 根据边框设置大小
         */
        if (getmEdgeStyle() != 0) {
            width = (int) getWidth() - 2;
            height = (int) getHeight() - 2;
        }
        /**
         * 列表长度
         */
        for (int i = 0; i < list.size(); i++) {
            // Row space is counted after every strip, including the last, but only when there is
            // more than one strip.
            efficientLengt += list.get(i).getHeight();
            if (list.size() > 1) {
                efficientLengt += getRowSpace();
            }
        }
        List<Bitmap> mBitmaps = new ArrayList<>();
        /**
         * 计算页数，不足一页按一页计
         */

        float mf = (float) efficientLengt / (float) height;
        // Rounds up, for example 70 pixels of content on a 32-pixel display gives 2.19, so m
        // becomes 3.
        int m = efficientLengt / height;
        if (mf > m) {
            m = m + 1;
        }
        int total = 0;
        // 每一屏的起始偏移
        int pageStart = 0;
        for (int i = 0; i < m; i++) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.BLACK);
            Paint paint = new Paint();

            // 段落绘制
            for (int j = 0; j < list.size(); j++) {
                /**
                 * 绘制bitmap
                 */
                canvas.drawBitmap(
                        list.get(j),
                        width / 2.0F - (list.get(j).getWidth()) / 2,
                        total + getBasePoint(), paint);
                // 如果有多个段落 间距相加
                total = total + list.get(0).getHeight() + getRowSpace();
            }
            // Strips advance by the first strip's height plus row space, and each page shifts the
            // column up by one screen height.
            pageStart = pageStart - height;
            total = pageStart;
            mBitmaps.add(bitmap);
        }
        mPage = mBitmaps.size();
        return mBitmaps;
    }

    /**
     * Builds non-moving pages; it reads the first strip directly, so an empty strip list from
     * empty text makes list.get(0) throw.
     */
    private List<Bitmap> getStaticBitmapArray() {
        efficientLengt = 0;
        List<Bitmap> mBitmaps = new ArrayList<>();
        List<Bitmap> list = drawFluctuateText();
        /**
         * 获取宽高
         */
        int width = 0;
        int height = 0;
        if (getmEdgeStyle() == 0) {
            width = (int) getWidth();
            height = (int) getHeight();
        } else {
            /** 根据边框进行设置 */
            if (getmEdgeStyle() != 0) {
                width = (int) getWidth() - 2;
                height = (int) getHeight() - 2;
            }
        }
        // 行高不小于显示高度时，每行一屏
        if (list.get(0).getHeight() >= height) {
            // When even one line fills the display, each strip gets its own page, centered and
            // shifted by basePoint.
            for (int j = 0; j < list.size(); j++) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // Create a rect to be filled
                canvas.drawColor(Color.BLACK);
                Paint mPaint = new Paint();
                canvas.drawBitmap(list.get(j), bitmap.getWidth() / 2 - list.get(j).getWidth() / 2, bitmap.getHeight() / 2 - list.get(j).getHeight() / 2 + getBasePoint(), mPaint);
                mBitmaps.add(bitmap);
            }
        }
        // 行高小于显示高度时
        else if (list.get(0).getHeight() < height) {
            Bitmap mbmp = list.get(0);
            /**
             * 对边框内可以显示的行数进行判断
             */
            int len = 0;
            // With several strips, the first loop finds how many lines fit (len) and the total
            // height of that block (num1).
            if (list.size() != 1) {
                // 一屏内可显示行的总高度
                int num1 = 0;
                for (int i = 0; i < list.size(); i++) {
                    num1 = num1 + list.get(i).getHeight();
                    len = len + 1;
                    // Example: height 32, strips of 14, row space 1: num1 goes 14, then 29 with
                    // len 2; 29+1+14 = 44 > 32 stops it. If every line fits, num1 keeps one
                    // trailing row space.
                    if (num1 + getRowSpace() + list.get(i).getHeight() > height) {
                        break;
                    }
                    num1 = num1 + getRowSpace();
                }
                /**
                 * 根据列表里面的数量 bitmap
                 */
                for (int k = 0; k < list.size(); k++) {
                    // Each outer pass starts a page at line k; the inner loop advances k itself,
                    // and the outer k++ then moves to the first line not yet shown.
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    // Create a rect to be filled
                    canvas.drawColor(Color.BLACK);
                    Paint mPaint = new Paint();
                    int py = 0;
                    for (int j = 0; j < len; j++) {
                        // 在高度默认范围内 垂直落幕。
                        canvas.drawBitmap(list.get(k), bitmap.getWidth() / 2 - list.get(k).getWidth() / 2, bitmap.getHeight() / 2 - num1 / 2 + py + getBasePoint(), mPaint);
                        py = py + list.get(k).getHeight() + getRowSpace();
                        if (j == len - 1) {
                            mBitmaps.add(bitmap);
                            break;
                        } else {
                            // When the text runs out before len lines, the shorter page is stored
                            // and the outer loop ends.
                            k = k + 1;
                            if (k > list.size() - 1) {
                                mBitmaps.add(bitmap);
                                break;
                            }
                        }
                    }
                }
            } else {
                // 当只有一行时
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                // A single strip is centered with the same minus-2 correction used by the upright
                // previews.
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.BLACK);
                Paint mPaint = new Paint();
                canvas.drawBitmap(mbmp, bitmap.getWidth() / 2 - mbmp.getWidth() / 2, bitmap.getHeight() / 2 - mbmp.getHeight() / 2 + getBasePoint() - 2, mPaint);
                mBitmaps.add(bitmap);
            }
        }
        mPage = mBitmaps.size();
        return mBitmaps;
    }

    /**
     * Rotated counterpart of the horizontal pager; strip widths already contain the character
     * spacing, so nothing is added between strips.
     */
    private List<Bitmap> getLeftTrunTextBitmapArray() {
        efficientLengt = 0;
        List<Bitmap> mBitmaps = new ArrayList<>();
        List<Bitmap> list = drawTurnText();
        int width = 0;
        int height = 0;
        /** 根据边框存在与否进行设置 */
        if (getmEdgeStyle() == 0) {
            width = (int) getWidth();
            height = (int) getHeight();
        }
        if (getmEdgeStyle() != 0) {
            width = (int) getWidth() - 2;
            height = (int) getHeight() - 2;
        }
        // Only strip widths are summed here, with no character space, unlike the upright
        // horizontal pager.
        for (int i = 0; i < list.size(); i++) {
            efficientLengt += list.get(i).getWidth();
        }
        float mm = (float) efficientLengt / (float) width;
        int n = efficientLengt / width;
        if (mm > n) {
            n = n + 1;
        }
        int totalH = 0;
        // 每一屏的起始偏移
        int pageStart = 0;
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.BLACK);
            Paint paint = new Paint();

            // 段落绘制
            for (int j = 0; j < list.size(); j++) {
                canvas.drawBitmap(
                        list.get(j),
                        totalH,
                        height / 2.0F - (list.get(j).getHeight()) / 2
                                + getBasePoint(), paint);
                totalH = totalH + list.get(j).getWidth();
            }
            pageStart = pageStart - width;
            totalH = pageStart;
            mBitmaps.add(bitmap);
        }
        mPage = mBitmaps.size();
        return mBitmaps;
    }

    /**
     * Rotated counterpart of the vertical pager; it adds no row space, either to the length or
     * between strips.
     */
    private List<Bitmap> getTopTrunTextBitmapArray() {
        efficientLengt = 0;
        List<Bitmap> list = drawTurnText();
        int width = 0;
        int height = 0;
        /** 根据边框存在与否进行设置 */
        if (getmEdgeStyle() == 0) {
            width = (int) getWidth();
            height = (int) getHeight();
        }
        if (getmEdgeStyle() != 0) {
            width = (int) getWidth() - 2;
            height = (int) getHeight() - 2;
        }
        for (int i = 0; i < list.size(); i++) {
            efficientLengt += list.get(i).getHeight();
        }
        List<Bitmap> mBitmaps = new ArrayList<>();
        float mm = (float) efficientLengt / (float) height;
        int n = efficientLengt / height;
        if (mm > n) {
            n = n + 1;
        }
        int total = 0;
        // 每一屏的起始偏移
        int pageStart = 0;
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.BLACK);
            Paint paint = new Paint();
            // 段落绘制
            for (int j = 0; j < list.size(); j++) {
                /**
                 * 绘制bitmap
                 */
                canvas.drawBitmap(list.get(j), width / 2.0F - (list.get(j).getWidth()) / 2, total + getBasePoint(), paint);
                // Every strip advances by the first strip's height, which is fontSize for rotated
                // strips.
                total = total + list.get(0).getHeight();
            }
            pageStart = pageStart - height;
            total = pageStart;
            mBitmaps.add(bitmap);
        }
        mPage = mBitmaps.size();
        return mBitmaps;
    }

    /**
     * Builds non-moving pages from rotated strips, showing a fixed number of lines per page (mNum)
     * and centering each page's block.
     */
    private List<Bitmap> getStaticTrunTextBitmapArray() {
        efficientLengt = 0;
        List<Bitmap> mBitmaps = new ArrayList<>();
        List<Bitmap> list = drawTurnText();
        /**
         * 获取宽高
         */
        int width = 0;
        int height = 0;
        /** 根据边框存在与否进行设置 */
        if (getmEdgeStyle() == 0) {
            width = (int) getWidth();
            height = (int) getHeight();
        } else {
            if (getmEdgeStyle() != 0) {
                width = (int) getWidth() - 2;
                height = (int) getHeight() - 2;
            }
        }
        // 行高不小于显示高度时，每行一屏
        if (list.get(0).getHeight() >= height) {
            for (int j = 0; j < list.size(); j++) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // Create a rect to be filled
                canvas.drawColor(Color.BLACK);
                Paint mPaint = new Paint();
                canvas.drawBitmap(list.get(j), canvas.getWidth() / 2 - list.get(j).getWidth() / 2, canvas.getHeight() / 2 - list.get(j).getHeight() / 2 + getBasePoint(), mPaint);
                mBitmaps.add(bitmap);
            }
        }
        // 行高小于显示高度时
        else if (list.get(0).getHeight() < height) {
            Bitmap mbmp = list.get(0);
            if (list.size() != 1) {
                /**
                 * 获得控件可显示文字行数
                 */
                int mNum = (int) Math.floor(height / (mbmp.getHeight() + getRowSpace()));
                if (mNum < 1) {
                    mNum = 1;
                }
                /**
                 * 首行位置
                 */
                int pos = 0;
                while (true) {
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    // Create a rect to be filled
                    canvas.drawColor(Color.BLACK);
                    Paint mPaint = new Paint();
                    /**
                     * 判断本屏最后一行是否在列表范围内
                     */
                    int y = 0;
                    int odd = 0;
                    // Full pages are used only while more lines remain after this page; a page
                    // with exactly mNum lines left takes the last-page branch.
                    if ((pos + mNum <= list.size() - 1)) {
                        odd = pos + mNum;
                        y = height / 2 - ((list.get(pos).getHeight() * mNum + getRowSpace() * (mNum - 1)) / 2);
                    } else {
                        // Example: 5 strips with mNum 2 give pages starting at 0, 2 and 4; the
                        // last has one line, odd1 = 12/2 = 6 and odd2 = 1/2 = 0, so y = 16 - 6 =
                        // 10.
                        odd = pos + (list.size() - pos);
                        int odd1 = (list.get(pos).getHeight() * (list.size() - pos)) / 2;
                        int odd2 = (mNum - (list.size() - pos)) / 2;
                        y = height / 2 - (odd1 + odd2);
                    }
                    int mInt = 0;
                    /**
                     * 绘制
                     */
                    for (int j = pos; j < list.size(); j++) {
                        canvas.drawBitmap(list.get(j), canvas.getWidth() / 2 - list.get(j).getWidth() / 2, y + getBasePoint(), mPaint);
                        y = y + list.get(j).getHeight() + getRowSpace();
                        mInt = mInt + 1;
                        // Stops after mNum lines; a last page shorter than that ends when j
                        // reaches the list size.
                        if (mInt == mNum) {
                            mInt = 0;
                            break;
                        } else {
                            continue;
                        }
                    }
                    pos = odd;
                    mBitmaps.add(bitmap);
                    /**
                     * 所有行都已绘制时结束
                     */
                    if (pos >= list.size()) {
                        // pos is at least the list size once the last page has taken all remaining
                        // lines, so the loop always ends after that page.
                        break;
                    }
                }
            }
            // 当只有一行时
            else {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.BLACK);
                Paint mPaint = new Paint();
                canvas.drawBitmap(mbmp, canvas.getWidth() / 2 - mbmp.getWidth() / 2, canvas.getHeight() / 2 - mbmp.getHeight() / 2 + getBasePoint(), mPaint);
                mBitmaps.add(bitmap);
            }
        }
        mPage = mBitmaps.size();
        return mBitmaps;
    }

    /**
     * Entry point for output: picks the page builder from the turn flag and in-type, which also
     * sets mPage and efficientLengt, then packs the pages into bytes.
     */
    public List<Byte> getToByteArray() {
        List<Bitmap> bitmaps = null;
        if (getTurn()) {
            switch (getInType()) {
                case 3:
                case 4:
                    bitmaps = getLeftTrunTextBitmapArray();
                    break;
                case 5:
                case 6:
                    bitmaps = getTopTrunTextBitmapArray();
                    break;
                default:
                    bitmaps = getStaticTrunTextBitmapArray();
                    break;
            }
        } else if (!getTurn()) {
            switch (getInType()) {
                case 3:
                case 4:
                    bitmaps = getLeftTextBitmapArray();
                    break;
                case 5:
                case 6:
                    bitmaps = getTopTextBitmapArray();
                    break;
                default:
                    bitmaps = getStaticBitmapArray();
                    break;
            }
        }
        // Copies the list into an array because both byte converters take Bitmap[].
        Bitmap[] bitmapsShow = new Bitmap[bitmaps.size()];
        for (int i = 0; i < bitmaps.size(); i++) {
            bitmapsShow[i] = bitmaps.get(i);
        }
        // Horizontal types 3 and 4 use the column packer below; every other type is packed by
        // LedControl.
        if (getInType() != 3 && getInType() != 4) {
            return LedControl.getInstance().getBitmapByte(bitmapsShow);
        } else {
            return getBitmapByte(bitmapsShow);
        }
    }

    /**
     * 左 右 横屏
     */
    private List<Byte> getBitmapByte(Bitmap[] bitmaps) {
        /**
         * 字符转byte
         */
        List<Byte> byteTemp = new ArrayList<>();
        // Packs pages column by column: each column is read top to bottom, each color channel is
        // thresholded to one bit, and the bits are grouped eight at a time into bytes. The
        // eight-slot string arrays are reused across groups and pages.
        String[] strr = new String[8];
        String[] strg = new String[8];
        String[] strb = new String[8];
        List<Byte> red = new ArrayList<>();
        List<Byte> green = new ArrayList<>();
        List<Byte> blue = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            // 红色
            red.clear();
            // 绿色
            green.clear();
            // 蓝色
            blue.clear();
            // 获取byte数组
            int r = 0;
            int g = 0;
            int b = 0;
            // x is the outer loop, so a page's bytes run column after column, and each column
            // yields ceil(height/8) bytes per channel.
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    int value = bitmap.getPixel(x, y);
                    // Base color 0 packs red only, 1 packs red and green, 2 packs all three; any
                    // other value adds nothing, so that page contributes no bytes.
                    switch (SaveXMLDocument.getInstance().getBaseColor()) {
                        case 0:
                            // A channel value of 128 or more becomes bit 1 and anything lower
                            // becomes 0; for example pure red lights the red bit only.
                            if (Color.red(value) >= 128) {
                                strr[r] = "1";
                                r++;
                            }
                            if (Color.red(value) < 128) {
                                strr[r] = "0";
                                r++;
                            }
                            // At the bottom of a column the unused slots are set to 0 and the
                            // partial byte is emitted, so every column starts a fresh byte. When
                            // the height is a multiple of 8, r is already 8, nothing is padded and
                            // r goes back to 0 here, so the r == 8 test below cannot emit the byte
                            // a second time.
                            if (y == bitmap.getHeight() - 1) {
                                for (int i = r; i < 8; i++) {
                                    strr[i] = "0";
                                }
                                r = 0;
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < 8; i++) {
                                    // Inserting at the front reverses the order, so the top pixel
                                    // of each group becomes the lowest bit; a group whose only lit
                                    // pixel is the top one gives binary 00000001, which is 1.
                                    sb.insert(0, strr[i]);
                                }
                                // parseInt gives 0 to 255, and the byte cast wraps values of 128
                                // and above to negatives; for example 10000000 becomes -128.
                                red.add((byte) Integer.parseInt(sb.toString(), 2));
                            }
                            // Emits a byte whenever eight pixels have been read in the middle of a
                            // column.
                            if (r == 8) {
                                r = 0;
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < 8; i++) {
                                    sb.insert(0, strr[i]);
                                }
                                red.add((byte) Integer.parseInt(sb.toString(), 2));
                            }
                            break;
                        case 1:
                            if (Color.red(value) >= 128) {
                                strr[r] = "1";
                                r++;
                            }
                            if (Color.red(value) < 128) {
                                strr[r] = "0";
                                r++;
                            }
                            if (Color.green(value) >= 128) {
                                strg[g] = "1";
                                g++;
                            }
                            if (Color.green(value) < 128) {
                                strg[g] = "0";
                                g++;
                            }
                            // Green and blue advance in step with red, so padding them with the
                            // red counter fills the same slots.
                            if (y == bitmap.getHeight() - 1) {
                                for (int i = r; i < 8; i++) {
                                    strr[i] = "0";
                                    strg[g] = "0";
                                    g++;
                                }
                                r = 0;
                                g = 0;
                                StringBuilder sb = new StringBuilder();
                                StringBuilder sbg = new StringBuilder();
                                for (int i = 0; i < 8; i++) {
                                    sb.insert(0, strr[i]);
                                    sbg.insert(0, strg[i]);
                                }
                                red.add((byte) Integer.parseInt(sb.toString(), 2));
                                green.add((byte) Integer.parseInt(sbg.toString(), 2));
                            }
                            if (r == 8) {
                                r = 0;
                                g = 0;
                                StringBuilder sb = new StringBuilder();
                                StringBuilder sbg = new StringBuilder();
                                for (int i = 0; i < 8; i++) {
                                    sb.insert(0, strr[i]);
                                    sbg.insert(0, strg[i]);
                                }
                                red.add((byte) Integer.parseInt(sb.toString(), 2));
                                green.add((byte) Integer.parseInt(sbg.toString(), 2));
                            }
                            break;
                        case 2:
                            if (Color.red(value) >= 128) {
                                strr[r] = "1";
                                r++;
                            }
                            if (Color.red(value) < 128) {
                                strr[r] = "0";
                                r++;
                            }
                            if (Color.green(value) >= 128) {
                                strg[g] = "1";
                                g++;
                            }
                            if (Color.green(value) < 128) {
                                strg[g] = "0";
                                g++;
                            }

                            if (Color.blue(value) >= 128) {
                                strb[b] = "1";
                                b++;
                            }
                            if (Color.blue(value) < 128) {
                                strb[b] = "0";
                                b++;
                            }
                            if (y == bitmap.getHeight() - 1) {
                                for (int i = r; i < 8; i++) {
                                    strr[i] = "0";
                                    strg[g] = "0";
                                    strb[b] = "0";
                                    g++;
                                    b++;
                                }
                                r = 0;
                                g = 0;
                                b = 0;
                                StringBuilder sb = new StringBuilder();
                                StringBuilder sbg = new StringBuilder();
                                StringBuilder sbb = new StringBuilder();
                                for (int i = 0; i < 8; i++) {
                                    sb.insert(0, strr[i]);
                                    sbg.insert(0, strg[i]);
                                    sbb.insert(0, strb[i]);
                                }
                                red.add((byte) Integer.parseInt(sb.toString(), 2));
                                green.add((byte) Integer.parseInt(sbg.toString(), 2));
                                blue.add((byte) Integer.parseInt(sbb.toString(), 2));
                            }
                            if (r == 8) {
                                r = 0;
                                g = 0;
                                b = 0;
                                StringBuilder sb = new StringBuilder();
                                StringBuilder sbg = new StringBuilder();
                                StringBuilder sbb = new StringBuilder();
                                for (int i = 0; i < 8; i++) {
                                    sb.insert(0, strr[i]);
                                    sbg.insert(0, strg[i]);
                                    sbb.insert(0, strb[i]);
                                }
                                red.add((byte) Integer.parseInt(sb.toString(), 2));
                                green.add((byte) Integer.parseInt(sbg.toString(), 2));
                                blue.add((byte) Integer.parseInt(sbb.toString(), 2));
                            }
                            break;
                        default:
                            break;
                    }

                }
            }
            // 按基色数量依次拼接各颜色数据
            switch (SaveXMLDocument.getInstance().getBaseColor()) {
                // Each page adds all its red bytes, then green, then blue; for example a 64 by 16
                // page with base color 2 gives 128 bytes per channel, 384 in total.
                case 0:
                    byteTemp.addAll(red);
                    break;
                case 1:
                    byteTemp.addAll(red);
                    byteTemp.addAll(green);
                    break;
                case 2:
                    byteTemp.addAll(red);
                    byteTemp.addAll(green);
                    byteTemp.addAll(blue);
                    break;
                default:
                    break;
            }

        }
        return byteTemp;
    }

    /**
     * Rounds, then floors at 8: 7.6 becomes 8 and 100.4 becomes 100; the layout code depends on
     * this floor to keep page sizes positive.
     */
    public void setWidth(float w) {
        int width = Math.round(w);
        this.DEFAULT_WIDTH = width > 8 ? width : 8;
    }

    public float getWidth() {
        return DEFAULT_WIDTH;
    }

    /**
     * Same rounding and floor of 8 as setWidth; height stays 0 until this is called.
     */
    public void setHeight(float h) {
        int height = Math.round(h);
        this.DEFAULT_HEIGHT = height > 8 ? height : 8;
    }

    public float getHeight() {
        return DEFAULT_HEIGHT;
    }

    /**
     * Values 3 and 4 select horizontal layout, 5 and 6 vertical, and any other value the centered
     * static layout, in every builder and in getToByteArray.
     */
    public void setInType(int inType) {
        this.mInType = inType;
    }

    public int getInType() {
        return mInType;
    }

    public void setTurn(boolean isTurn) {
        this.isMturn = isTurn;
    }

    public boolean getTurn() {
        return isMturn;
    }

    /**
     * Since basePoint is added to y, up() moves content one pixel higher and down() one pixel
     * lower on the next render.
     */
    public void up() {
        basePoint--;
    }

    public void down() {
        basePoint++;
    }

    public int getTag() {
        return time;
    }

    /**
     * Renders a fresh preview on every call; nothing is cached.
     */
    public Bitmap getBitmap() {
        return createBitmap();
    }

    private float multiple = 1;

    /**
     * A stored zero is turned into 1 before being returned, so callers never get a zero factor.
     */
    public float getMultiple() {
        if (multiple == 0) {
            multiple = 1;
        }
        return multiple;
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    /**
     * Both scale factors are 1, so the copy has the preview's size, and the filter flag has no
     * effect at that scale.
     */
    public Bitmap finalBitmap() {
        float valueX = 1;
        float valueY = 1;

        Matrix mMatrix = new Matrix();
        mMatrix.setScale(valueX, valueY);
        Bitmap bitmap = createBitmap();
        // 缩放的宽 高和原始保持一致
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), mMatrix, true);
    }

    /**
     * 设置字体
     */
    public void setTypeface(Typeface paramTypeface) {
        this.mTypeface = paramTypeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setTypefaceItem(int id) {
        this.mItem = id;
    }

    public int getTypefaceItem() {
        return mItem;
    }

    public void setFakeBoldText(boolean bold) {
        this.mbold = bold;
    }

    public boolean getFakeBoldText() {
        return mbold;
    }

    public void setColor(int c) {
        this.mColor = c;
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Font size drives glyph size, strip heights, rotated cell widths and several fixed offsets,
     * so it should be positive.
     */
    public void setFontSize(int s) {
        this.mSize = s;
    }

    public int getFontSize() {
        return mSize;
    }

    /**
     * 设置字间距
     */
    public void setCharacterSpace(int i) {
        this.mCharacterSpace = i;
    }

    public int getCharacterSpace() {
        return mCharacterSpace;
    }

    /**
     * 设置行间距
     */
    public void setRowSpace(int i) {
        // Row space is added between stacked strips and to the line-fit calculations in the
        // vertical and static layouts.
        this.mRowSpace = i;
    }

    public int getRowSpace() {
        return mRowSpace;
    }

    public void setSpeed(int s) {
        this.mSpeed = s;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setStopTime(int s) {
        this.mStopTime = s;
    }

    public int getStopTime() {
        return mStopTime;
    }

    /**
     * A null text makes toCharArray in both strip builders throw, and empty text yields no upright
     * strips.
     */
    public void setText(String text) {
        this.mText = text;
    }

    public String getText() {
        return mText;
    }

    /**
     * Returns a fixed 12-byte list whose only variable entry, the seventh, is the edge mode cast
     * to a byte.
     */
    public List<Byte> getborderParmeter() {
        List<Byte> list = new ArrayList<>();
        list.add((byte) 12);
        list.add((byte) 1);
        list.add((byte) 1);
        list.add((byte) 0x20);
        list.add((byte) 0);
        list.add((byte) 1);
        list.add((byte) getmEdgeMode());
        list.add((byte) 5);
        list.add((byte) 00);
        list.add((byte) 00);
        list.add((byte) 0x00);
        list.add((byte) 0x00);
        return list;
    }

    /**
     * Returns the constant label "text" for this kind of item.
     */
    public String classMode() {
        return "text";
    }
}
