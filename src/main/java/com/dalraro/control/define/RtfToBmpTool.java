/*
 * Renders text from a StringToBmpSetting into ARGB_8888 bitmaps sized to an LED screen and appends
 * their raw pixels, page after page, to a file named StoragePath plus item ID plus ExtetionName.
 * Every method that writes first deletes that file. It then configures the shared mImgPaint from
 * the setting and splits the text into wrapped lines, fixed pieces or single characters. It lays
 * these out flat, stacked into scrolling pages, or rotated a quarter turn through
 * Roate90/Roate270, and hands each bitmap to WriteImage, which turns it 90 degrees and appends
 * width*height*4 bytes. Most generators return a page count, and several leave a pixel total in
 * the static AllWidth; ToBmps depends on getTextImage2 leaving each piece's width in the static
 * tempAllWidth. ReadImage reads page N back by skipping N pages of bytes and rotating 270 degrees,
 * so StoragePath must be set before files are written or read.
 */
package com.dalraro.control.define;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class RtfToBmpTool {
    /**
     * Running pixel total left by getLedScreenBmpList_WidthSpace56, _WidthSpace78, Turn90_56 and
     * ToBmps; each of them assigns or resets it before accumulating, so its value belongs to the
     * most recent of those calls.
     */
    public static int AllWidth = 0;
    /**
     * Suffix added to every output path; ReadImage tests names against the literal suffix, not
     * this field, when deciding whether a name is already a full path.
     */
    public static String ExtetionName = ".zhd";
    /**
     * Concatenated directly before the item ID with no separator inserted, so it must already end
     * with one for files to land inside a folder.
     */
    public static String StoragePath = "";
    /**
     * Width in pixels of the last bitmap made by getTextImage or getTextImage2; ToBmps reads it
     * immediately after each getTextImage2 call.
     */
    public static int tempAllWidth = 0;
    public static String[] fullChar = {"！", "@", "#", "￥", "%", "……", "&", "*", "（", "）", "——", "+", ""};
    public static String[] harfChar = {",", ".", "/", ";", "'", "!", "#", "$", "%", "^", "&", "*", "1"};
    /**
     * Returned by getImage, which getTextImage and getLedScreenBmpList use as their fallback
     * result.
     */
    private Bitmap mImage;
    private Paint mPaint;
    private int mTolerance;
    private Paint mTimePaint = new Paint();
    /**
     * Shared text paint for every rendering method; each generator sets size, colour, typeface,
     * underline and bold from the setting before drawing, and drawText switches its alignment to
     * CENTER and leaves it there.
     */
    private Paint mImgPaint = new Paint();
    private Paint mCleanPaint = new Paint();

    public RtfToBmpTool() {
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.GREEN);
        this.mPaint.setTextSize(10.0f);
        this.mPaint.setAntiAlias(true);
        // CLEAR transfer mode makes anything drawn with mCleanPaint erase destination pixels to
        // transparent.
        this.mCleanPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.mTolerance = 0;
    }

    public Bitmap getImage() {
        return this.mImage;
    }

    /**
     * Renders content on one line into a bitmap as wide as its measured ink bounds and as tall as
     * the setting's height, storing that width in tempAllWidth. Null or empty content becomes a
     * single space first; when the bounds come out zero wide, as they can for blank text, the
     * setting's width is used instead.
     */
    public Bitmap getTextImage(StringToBmpSetting strtoset) {
        String content = strtoset.getContent();
        if (content == null) {
            content = " ";
        } else if (content.equals("")) {
            content = " ";
        } else if (content.length() == 0) {
            content = " ";
        }
        Rect rect = new Rect();
        this.mImgPaint.setTextSize(strtoset.getFontSize());
        this.mImgPaint.setColor(strtoset.getColor().intValue());
        this.mImgPaint.setTypeface(strtoset.getTypec());
        this.mImgPaint.setUnderlineText(false);
        this.mImgPaint.setFakeBoldText(strtoset.isBold());
        if (content.length() > 0) {
            this.mImgPaint.getTextBounds(content, 0, content.length(), rect);
            int iWidth = strtoset.getWidth();
            int iHeight = strtoset.getHeight();
            Rect rect2 = new Rect();
            this.mImgPaint.getTextBounds("国", 0, 1, rect2);
            int i2 = iWidth;
            int iWidth2 = rect.width();
            if (iWidth2 == 0) {
                iWidth2 = i2;
            }
            tempAllWidth = iWidth2;
            int i3 = iWidth2 / i2;
            int i4 = iWidth2 % i2;
            Bitmap bmpImg = Bitmap.createBitmap(iWidth2, iHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmpImg);
            int height = rect.height();
            // Baseline: centre the ink height in the bitmap, lift by a fifth of it, then add the
            // user offset. Bitmap height 32, ink height 20 and offset 0 give (32+20)/2 - 4 = 22.
            int height2 = ((bmpImg.getHeight() + height) / 2) - ((int) (height * 0.2f)) + strtoset.getOffset();
            int i5 = height2;
            // Alignment is set explicitly because drawText may have left mImgPaint on CENTER; with
            // LEFT the text starts at x = 0.
            Paint.Align align = Paint.Align.LEFT;
            this.mImgPaint.setTextAlign(align);
            if (align == Paint.Align.LEFT) {
                canvas.drawText(content, 0.0f, i5, this.mImgPaint);
            } else if (align == Paint.Align.CENTER) {
                canvas.drawText(content, bmpImg.getWidth() / 2, i5, this.mImgPaint);
            } else if (align == Paint.Align.RIGHT) {
                canvas.drawText(content, bmpImg.getWidth(), i5, this.mImgPaint);
            }
            return bmpImg;
        }
        return getImage();
    }

    /**
     * Advance width of str at size i in the given typeface, truncated to int; a fresh Paint is
     * used so mImgPaint keeps its settings.
     */
    public int getCharWidth(int i, String str, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(i);
        paint.setColor(Color.RED);
        paint.setTypeface(typeface);
        paint.setAntiAlias(true);
        return (int) paint.measureText(str, 0, str.length());
    }

    /**
     * Line height as ceil(descent - ascent); ascent is negative, so ascent -18.5 and descent 4.8
     * give ceil(23.3) = 24.
     */
    public int getFontHeight(int i, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(i);
        paint.setColor(Color.RED);
        paint.setTypeface(typeface);
        paint.setAntiAlias(true);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Like getTextImage, but sizes the bitmap by advance width measured with the setting's
     * typeface rather than ink bounds, and centres with the full font height instead of the ink
     * height. That width, or the setting's width when the advance is zero, goes to tempAllWidth
     * for ToBmps.
     */
    public Bitmap getTextImage2(StringToBmpSetting strtoset) {
        String content = strtoset.getContent();
        if (content == null) {
            content = " ";
        } else if (content.equals("")) {
            content = " ";
        } else if (content.length() == 0) {
            content = " ";
        }
        this.mImgPaint.setTextSize(strtoset.getFontSize());
        this.mImgPaint.setColor(strtoset.getColor().intValue());
        this.mImgPaint.setTypeface(strtoset.getTypec());
        this.mImgPaint.setUnderlineText(false);
        this.mImgPaint.setFakeBoldText(strtoset.isBold());
        int iWidth = strtoset.getWidth();
        int iHeight = strtoset.getHeight();
        Rect rect = new Rect();
        this.mImgPaint.getTextBounds("国", 0, 1, rect);
        int iWidth2 = getCharWidth((int) strtoset.getFontSize(), content, strtoset.getTypec());
        if (iWidth2 != 0) {
            iWidth = iWidth2;
        }
        tempAllWidth = iWidth;
        Bitmap bmpImg = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpImg);
        int fontHeight = getFontHeight((int) strtoset.getFontSize(), strtoset.getTypec());
        // Baseline: (bitmap height + font height)/2 minus a fifth of the font height, plus offset;
        // height 32 and font height 24 give 28 - 4 = 24.
        canvas.drawText(content, 0.0f, ((bmpImg.getHeight() + fontHeight) / 2) - ((int) (fontHeight * 0.2f)) + strtoset.getOffset(), this.mImgPaint);
        return bmpImg;
    }

    /**
     * Word-wraps content to the screen width, honouring newlines, then lays out as many rows as
     * fit per page, centred both ways, and appends each W×H page to the item file. Returns the
     * number of pages written.
     */
    public int getLedScreenBmpList_WidthSpace(StringToBmpSetting strtoset) {
        String content = strtoset.getContent();
        if (content == null) {
            content = " ";
        } else if (content.equals("")) {
            content = " ";
        } else if (content.length() == 0) {
            content = " ";
        }
        // filePath and str2 are the same path; deleting it means the appended output starts from
        // an empty file.
        String filePath = StoragePath + strtoset.getItemID() + ExtetionName;
        String str2 = StoragePath + strtoset.getItemID() + ExtetionName;
        File bmpfile = new File(filePath);
        if (bmpfile.exists()) {
            bmpfile.delete();
        }
        File bmpalpha = new File(str2);
        if (bmpalpha.exists()) {
            bmpalpha.delete();
        }
        Rect rect = new Rect();
        this.mImgPaint.setTextSize(strtoset.getFontSize());
        this.mImgPaint.setColor(strtoset.getColor().intValue());
        this.mImgPaint.setTypeface(strtoset.getTypec());
        this.mImgPaint.setUnderlineText(false);
        this.mImgPaint.setFakeBoldText(strtoset.isBold());
        // strList, widthList and wordspaceList stay parallel: each emitted line adds one entry to
        // all three, and a line's width list holds one advance per character of its string, which
        // the drawing loop relies on when indexing by character position.
        List<String> strList = new ArrayList<>();
        List<List<Integer>> widthList = new ArrayList<>();
        List<List<Integer>> wordspaceList = new ArrayList<>();
        List<Integer> lw = new ArrayList<>();
        int[] fcdwidth = new int[content.length()];
        List<Integer> linewidth = new ArrayList<>();
        Rect r0 = new Rect();
        this.mImgPaint.getTextBounds("国", 0, 1, r0);
        int iheight = r0.height();
        // Row height is the reference glyph's ink height plus 18 percent, truncated: 16 becomes
        // 18.
        int iheight2 = iheight + ((int) (iheight * 0.18d));
        int singleh = r0.height();
        int allw = 0;
        int linelen = 0;
        int indexbefore = 0;
        // split the text into lines that fit the screen width
        for (int m = 0; m < content.length(); m++) {
            String a = content.substring(m, m + 1);
            this.mImgPaint.getTextBounds(a, 0, 1, rect);
            // This overload measures in the default typeface, not the setting's; a zero advance
            // falls back to half the reference glyph's width so every character still takes space.
            int cw = getCharWidth(strtoset.getFontSize(), a);
            if (cw == 0) {
                cw = r0.width() / 2;
            }
            // A newline closes the current line. An empty line becomes a single-space placeholder
            // given a 10 px width, and indexbefore moves past the newline in both cases.
            if (a.equals("\n")) {
                if (linelen == 0) {
                    linewidth.add(10);
                    lw.add(0);
                    strList.add(" ");
                    widthList.add(linewidth);
                    wordspaceList.add(lw);
                    indexbefore++;
                } else {
                    // indexbefore then skips the line and its newline: a line of two characters
                    // starting at 0 puts the next start at 3.
                    strList.add(content.substring(indexbefore, indexbefore + linelen));
                    widthList.add(linewidth);
                    wordspaceList.add(lw);
                    indexbefore = indexbefore + linelen + 1;
                }
                linewidth = new ArrayList<>();
                lw = new ArrayList<>();
                linelen = 0;
                allw = 0;
            } else {
                fcdwidth[m] = cw;
                linelen++;
                allw += fcdwidth[m];
                int i;
                // The overflow test counts the gaps between characters: with width 20, spacing 2
                // and 8 px glyphs, two characters need 16 + 2 = 18 and fit, while a third gives 24
                // + 4 = 28 and wraps.
                if (allw + ((linelen - 1) * strtoset.getCharacterspace()) > strtoset.getWidth()) {
                    // More than one character: close the line before this one and start a new line
                    // holding only it, so i becomes the new line's start.
                    if (linelen > 1) {
                        linelen--;
                        i = indexbefore + linelen;
                        strList.add(content.substring(indexbefore, i));
                        widthList.add(linewidth);
                        wordspaceList.add(lw);
                        linewidth = new ArrayList<>();
                        lw = new ArrayList<>();
                        linewidth.add(Integer.valueOf(cw));
                        lw.add(0);
                        allw = cw;
                        linelen = 1;
                    } else {
                        linewidth.add(Integer.valueOf(cw));
                        lw.add(0);
                        i = indexbefore + linelen;
                        strList.add(content.substring(indexbefore, i));
                        widthList.add(linewidth);
                        wordspaceList.add(lw);
                        linewidth = new ArrayList<>();
                        lw = new ArrayList<>();
                        allw = 0;
                        linelen = 0;
                    }
                } else {
                    linewidth.add(Integer.valueOf(cw));
                    lw.add(0);
                    i = indexbefore;
                }
                // The last character flushes whatever is pending from i; in the example above it
                // emits the wrapped third character as the final line.
                if (m == content.length() - 1) {
                    strList.add(content.substring(i, i + linelen));
                    widthList.add(linewidth);
                    wordspaceList.add(lw);
                }
                indexbefore = i;
            }
        }
        // number of rows that fit on one page
        boolean hes = false;
        // Finds the first row count k whose k rows plus k-1 row gaps exceed the height; k-1 rows
        // fit, with a minimum of 1. Height 64, row 18 and gap 2 give 58 at k=3 and 78 at k=4, so 3
        // rows per page.
        int strheigh_excurency = 0;
        do {
            strheigh_excurency++;
            if ((strheigh_excurency * iheight2) + ((strheigh_excurency - 1) * strtoset.getRowspace()) > strtoset.getHeight()) {
                hes = true;
            }
        } while (!hes);
        int strheigh_excurency2 = strheigh_excurency - 1;
        if (strheigh_excurency2 == 0) {
            strheigh_excurency2 = 1;
        }
        int headstr = 0;
        int hindex = 0;

        // Each pass builds one page from the next lines, up to the rows-per-page count; fewer
        // remain on the last page, and hindex counts pages for the return value.
        while (headstr < strList.size()) {
            int linepage = strheigh_excurency2;
            if (strList.size() - headstr < strheigh_excurency2) {
                linepage = strList.size() - headstr;
            }
            hindex++;
            Bitmap bmpImg = Bitmap.createBitmap(strtoset.getWidth(), strtoset.getHeight(), Bitmap.Config.ARGB_8888);
            // Top y centres the block of rows, counting one row gap per row, then adds the offset.
            int hhh = (((strtoset.getHeight() - (linepage * iheight2)) - (strtoset.getRowspace() * linepage)) / 2) + strtoset.getOffset();
            for (int n = 0; n < linepage; n++) {
                Canvas canvas = new Canvas(bmpImg);
                int allwidth = -strtoset.getCharacterspace();
                String strsub = strList.get(headstr);
                List<Integer> linewidth2 = widthList.get(headstr);
                List<Integer> linewordwidth = wordspaceList.get(headstr);
                headstr++;
                for (int small = 0; small < linewidth2.size(); small++) {
                    allwidth += linewidth2.get(small) + strtoset.getCharacterspace();
                }
                // allwidth is the sum of advances plus (n-1) gaps, and one more gap is removed
                // except for one-character lines. Advances 8 and 8 with gap 2 on a 64 px screen
                // give allwidth 18, centerw 16 and a start x of 24.
                int centerw = allwidth - strtoset.getCharacterspace();
                if (strsub.length() == 1) {
                    centerw = allwidth;
                }
                int centerw2 = (strtoset.getWidth() - centerw) / 2;
                int centerw3 = centerw2;
                for (int pshort = 0; pshort < strsub.length(); pshort++) {
                    // Each character is drawn centred into its own advance-wide cell and then
                    // copied onto the page, so the per-character widths from the wrap step decide
                    // the spacing exactly.
                    Bitmap bmpImg2 = Bitmap.createBitmap(linewidth2.get(pshort).intValue(), iheight2, Bitmap.Config.ARGB_8888);
                    Canvas c2 = new Canvas(bmpImg2);
                    int tw = linewidth2.get(pshort).intValue();
                    drawText(c2, tw, iheight2, strsub.substring(pshort, pshort + 1), 0, 0, this.mImgPaint);
                    canvas.drawBitmap(bmpImg2, centerw3, hhh, (Paint) null);
                    bmpImg2.recycle();
                    centerw3 += linewidth2.get(pshort).intValue() + strtoset.getCharacterspace();
                }
                hhh = hhh + iheight2 + strtoset.getRowspace();
            }
            // WriteImage recycles the page while rotating it, so the page must not be drawn on
            // after this call.
            WriteImage(str2, bmpImg, 0);
            bmpImg.recycle();
        }
        return hindex;
    }

    /**
     * Renders every character, with newlines turned into spaces, as its own column bitmap that is
     * its advance plus the character spacing wide and the screen height tall, and appends the
     * columns in order. AllWidth receives the total column width, and the return is that width in
     * screens rounded up: 150 px on a 64 px screen gives (150+63)/64 = 3.
     */
    public int getLedScreenBmpList_WidthSpace56(StringToBmpSetting strtoset) {
        String content = strtoset.getContent();
        if (content == null) {
            content = " ";
        } else if (content.equals("")) {
            content = " ";
        } else if (content.length() == 0) {
            content = " ";
        }
        String content2 = content.replace("\n", " ");
        String filePath = StoragePath + strtoset.getItemID() + ExtetionName;
        String str = StoragePath + strtoset.getItemID() + ExtetionName;
        File bmpfile = new File(filePath);
        if (bmpfile.exists()) {
            bmpfile.delete();
        }
        File bmpalpha = new File(str);
        if (bmpalpha.exists()) {
            bmpalpha.delete();
        }
        Rect rect = new Rect();
        this.mImgPaint.setTextSize(strtoset.getFontSize());
        this.mImgPaint.setColor(strtoset.getColor().intValue());
        this.mImgPaint.setTypeface(strtoset.getTypec());
        this.mImgPaint.setUnderlineText(false);
        this.mImgPaint.setFakeBoldText(strtoset.isBold());
        List<String> strList = new ArrayList<>();
        new ArrayList<>();
        int[] fcdwidth = new int[content2.length()];
        List<Integer> linewidth = new ArrayList<>();
        Rect r0 = new Rect();
        this.mImgPaint.getTextBounds("国", 0, 1, r0);
        int iheight = r0.height();
        int singleh = r0.height();
        int allw = 0;
        // one column bitmap per character
        for (int m = 0; m < content2.length(); m++) {
            String a = content2.substring(m, m + 1);
            int cw = getCharWidth(strtoset.getFontSize(), a);
            if (cw == 0) {
                cw = r0.width() / 2;
            }
            Bitmap bmpImg = Bitmap.createBitmap(cw + strtoset.getCharacterspace(), strtoset.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c2 = new Canvas(bmpImg);
            // The glyph is centred horizontally in its column, which splits the character spacing
            // evenly on both sides; the setting's offset moves the baseline down.
            drawText(c2, bmpImg.getWidth(), bmpImg.getHeight(), a, strtoset.getOffset() + 0, 0, this.mImgPaint);
            allw += bmpImg.getWidth();
            WriteImage(str, bmpImg, 0);
            bmpImg.recycle();
        }
        AllWidth = allw;
        return (allw + strtoset.getWidth() - 1) / strtoset.getWidth();
    }

    /**
     * Wraps like getLedScreenBmpList_WidthSpace, but renders each line as a full-width strip one
     * row plus one row gap tall and stacks the strips continuously into H-tall pages, cutting a
     * strip across a page boundary when it does not fit. AllWidth collects the stacked height, and
     * the return is that height in pages, rounded up.
     */
    public int getLedScreenBmpList_WidthSpace78(StringToBmpSetting strtoset) {
        String content = strtoset.getContent();
        if (content == null) {
            content = " ";
        } else if (content.equals("")) {
            content = " ";
        } else if (content.length() == 0) {
            content = " ";
        }
        String filePath = StoragePath + strtoset.getItemID() + ExtetionName;
        String str = StoragePath + strtoset.getItemID() + ExtetionName;
        File bmpfile = new File(filePath);
        if (bmpfile.exists()) {
            bmpfile.delete();
        }
        int iWidth = strtoset.getWidth();
        int iHeight = strtoset.getHeight();
        File bmpalpha = new File(str);
        if (bmpalpha.exists()) {
            bmpalpha.delete();
        }
        Bitmap bmpImg = Bitmap.createBitmap(strtoset.getWidth(), strtoset.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpImg);
        Rect rect = new Rect();
        this.mImgPaint.setTextSize(strtoset.getFontSize());
        this.mImgPaint.setColor(strtoset.getColor().intValue());
        this.mImgPaint.setTypeface(strtoset.getTypec());
        this.mImgPaint.setUnderlineText(false);
        this.mImgPaint.setFakeBoldText(strtoset.isBold());
        List<String> strList = new ArrayList<>();
        List<List<Integer>> widthList = new ArrayList<>();
        List<List<Integer>> wordspaceList = new ArrayList<>();
        List<Integer> lw = new ArrayList<>();
        int[] fcdwidth = new int[content.length()];
        List<Integer> linewidth = new ArrayList<>();
        Rect r0 = new Rect();
        this.mImgPaint.getTextBounds("国", 0, 1, r0);
        int iheight = r0.height();
        int iheight2 = iheight + ((int) (iheight * 0.18d));
        int singleh = r0.height();
        AllWidth = 0;
        int linelen = 0;
        int allw = 0;
        int indexbefore = 0;
        // split the text into lines that fit the screen width
        for (int m = 0; m < content.length(); m++) {
            String a = content.substring(m, m + 1);
            this.mImgPaint.getTextBounds(a, 0, 1, rect);
            int cw = getCharWidth(strtoset.getFontSize(), a);
            if (cw == 0) {
                cw = r0.width() / 2;
            }
            if (a.equals("\n")) {
                if (linelen == 0) {
                    linewidth.add(10);
                    lw.add(0);
                    strList.add(" ");
                    widthList.add(linewidth);
                    wordspaceList.add(lw);
                    indexbefore++;
                } else {
                    strList.add(content.substring(indexbefore, indexbefore + linelen));
                    widthList.add(linewidth);
                    wordspaceList.add(lw);
                    indexbefore = indexbefore + linelen + 1;
                }
                linewidth = new ArrayList<>();
                lw = new ArrayList<>();
                linelen = 0;
                allw = 0;
            } else {
                fcdwidth[m] = cw;
                linelen++;
                allw += fcdwidth[m];
                int i;
                if (allw + ((linelen - 1) * strtoset.getCharacterspace()) > strtoset.getWidth()) {
                    if (linelen > 1) {
                        linelen--;
                        i = indexbefore + linelen;
                        strList.add(content.substring(indexbefore, i));
                        widthList.add(linewidth);
                        wordspaceList.add(lw);
                        linewidth = new ArrayList<>();
                        lw = new ArrayList<>();
                        linewidth.add(Integer.valueOf(cw));
                        lw.add(0);
                        allw = cw;
                        linelen = 1;
                    } else {
                        linewidth.add(Integer.valueOf(cw));
                        lw.add(0);
                        i = indexbefore + linelen;
                        strList.add(content.substring(indexbefore, i));
                        widthList.add(linewidth);
                        wordspaceList.add(lw);
                        linewidth = new ArrayList<>();
                        lw = new ArrayList<>();
                        allw = 0;
                        linelen = 0;
                    }
                } else {
                    linewidth.add(Integer.valueOf(cw));
                    lw.add(0);
                    i = indexbefore;
                }
                if (m == content.length() - 1) {
                    strList.add(content.substring(i, i + linelen));
                    widthList.add(linewidth);
                    wordspaceList.add(lw);
                }
                indexbefore = i;
            }
        }
        // number of rows that fit on one page
        boolean hes = false;
        int strheigh_excurency = 0;
        do {
            strheigh_excurency++;
            if ((strheigh_excurency * iheight2) + ((strheigh_excurency - 1) * strtoset.getRowspace()) > strtoset.getHeight()) {
                hes = true;
            }
        } while (!hes);
        int strheigh_excurency2 = strheigh_excurency - 1;
        if (strheigh_excurency2 == 0) {
            strheigh_excurency2 = 1;
        }
        // allw2 is the filled height of the current page, which is also the y where the next strip
        // is placed.
        int allw2 = 0;
        int headstr = 0;
        List<List<Integer>> allwordw = new ArrayList<>();
        while (headstr < strList.size()) {
            int strheigh_excurency3 = strheigh_excurency2;
            if (strList.size() - headstr < strheigh_excurency2) {
                strheigh_excurency3 = strList.size() - headstr;
            }
            int hhh = ((iHeight - (strheigh_excurency3 * iheight2)) - (strtoset.getRowspace() * strheigh_excurency3)) / 2;
            for (int n = 0; n < strheigh_excurency3; n++) {
                // The strip height includes the row gap, so each gap is stored below its row; the
                // setting's vertical offset is not applied anywhere in this method.
                Bitmap bmpImg2 = Bitmap.createBitmap(iWidth, iheight2 + strtoset.getRowspace(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bmpImg2);
                int allwidth = -strtoset.getCharacterspace();
                String strsub = strList.get(headstr);
                List<Integer> linewidth2 = widthList.get(headstr);
                List<Integer> linewordwidth = wordspaceList.get(headstr);
                headstr++;
                for (int small = 0; small < linewidth2.size(); small++) {
                    allwidth += linewidth2.get(small) + strtoset.getCharacterspace();
                }
                int centerw = allwidth - strtoset.getCharacterspace();
                // Horizontal start centres the line as in getLedScreenBmpList_WidthSpace, without
                // the one-character exception.
                int centerw2 = 0 + ((strtoset.getWidth() - centerw) / 2);
                for (int pshort = 0; pshort < strsub.length(); pshort++) {
                    Bitmap bmpImg3 = Bitmap.createBitmap(linewidth2.get(pshort).intValue(), iheight2 + strtoset.getRowspace(), Bitmap.Config.ARGB_8888);
                    Canvas c2 = new Canvas(bmpImg3);
                    int tw = linewidth2.get(pshort).intValue();
                    drawText(c2, tw, iheight2, strsub.substring(pshort, pshort + 1), 0, 0, this.mImgPaint);
                    canvas2.drawBitmap(bmpImg3, centerw2, 0.0f, (Paint) null);
                    bmpImg3.recycle();
                    centerw2 = centerw2 + linewidth2.get(pshort).intValue() + strtoset.getCharacterspace();
                }
                int hhh2 = hhh + iheight2 + strtoset.getRowspace();
                // A page filled exactly by the previous strip is written here, before the next
                // strip is drawn, and counted as a full page in AllWidth.
                if (allw2 >= strtoset.getHeight()) {
                    WriteImage(filePath, bmpImg, 0);
                    bmpImg = Bitmap.createBitmap(strtoset.getWidth(), strtoset.getHeight(), Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bmpImg);
                    AllWidth += strtoset.getHeight();
                    allw2 = 0;
                }
                canvas.drawBitmap(bmpImg2, 0.0f, allw2, (Paint) null);
                allw2 += bmpImg2.getHeight();
                // Worked case with H 32 and 20 px strips: the second strip is drawn at y 20 and
                // ends at 40, so the page is written, 8 rows carry over and AllWidth becomes 32. A
                // third strip lands at y 8, and the final write adds 28, giving (60+31)/32 = 2
                // pages.
                if (allw2 > strtoset.getHeight()) {
                    WriteImage(filePath, bmpImg, 0);
                    bmpImg = Bitmap.createBitmap(strtoset.getWidth(), strtoset.getHeight(), Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bmpImg);
                    if (allw2 > strtoset.getHeight()) {
                        // carry the part of the row that overflowed onto the top of the next page
                        allw2 -= strtoset.getHeight();
                        // The source rectangle is the bottom allw2 rows of the strip, the part
                        // that did not fit below the previous page's last row.
                        canvas.drawBitmap(bmpImg2,
                                new Rect(0, bmpImg2.getHeight() - allw2, strtoset.getWidth(), bmpImg2.getHeight()),
                                new Rect(0, 0, strtoset.getWidth(), allw2), (Paint) null);
                        AllWidth += strtoset.getHeight();
                    } else {
                        allw2 = 0;
                    }
                }
                bmpImg2.recycle();
            }
        }
        // The last, possibly partial page is always written, and only its filled height is added,
        // so the rounding up in the return counts it as one page.
        WriteImage(filePath, bmpImg, 0);
        AllWidth += allw2;
        return (AllWidth + strtoset.getHeight() - 1) / strtoset.getHeight();
    }

    /**
     * Lays text out rotated. The characters of a line are stacked along the long axis of a canvas
     * H wide and W tall, then Roate270 turns it into a W×H page. Each character advances by the
     * row height (ink height plus 18 percent) plus the character spacing, and rows are spaced by
     * ink height plus 45 percent. Returns the number of pages written.
     */
    public int getLedScreenBmpListTurn90(StringToBmpSetting strtoset) {
        String content = strtoset.getContent();
        if (content == null) {
            content = " ";
        } else if (content.equals("")) {
            content = " ";
        } else if (content.length() == 0) {
            content = " ";
        }
        String filePath = StoragePath + strtoset.getItemID() + ExtetionName;
        String str = StoragePath + strtoset.getItemID() + ExtetionName;
        File bmpfile = new File(filePath);
        if (bmpfile.exists()) {
            bmpfile.delete();
        }
        File bmpalpha = new File(str);
        if (bmpalpha.exists()) {
            bmpalpha.delete();
        }
        Rect rect = new Rect();
        this.mImgPaint.setTextSize(strtoset.getFontSize());
        this.mImgPaint.setColor(strtoset.getColor().intValue());
        this.mImgPaint.setTypeface(strtoset.getTypec());
        this.mImgPaint.setUnderlineText(false);
        this.mImgPaint.setFakeBoldText(strtoset.isBold());
        List<String> strList = new ArrayList<>();
        Rect r0 = new Rect();
        this.mImgPaint.getTextBounds("国", 0, 1, r0);
        int iheight = r0.height() + ((int) (r0.height() * 0.18d));
        // Row pitch for rotated rows: 16 px glyphs give 16 + 7 = 23.
        int singleh = r0.height() + ((int) (r0.height() * 0.45d));
        int allCunt = 0;
        int strheigh_excurency = iheight;
        // number of characters that fit in one rotated line
        boolean hes = false;
        do {
            allCunt++;
            // Largest number of characters whose steps and gaps fit the screen width, at least 1;
            // a 64 px width with 18 px steps and 2 px spacing fits 3 (58 px) but not 4 (78 px).
            if ((allCunt * strheigh_excurency) + ((allCunt - 1) * strtoset.getCharacterspace()) > strtoset.getWidth()) {
                hes = true;
            }
        } while (!hes);
        int allCunt2 = allCunt - 1;
        if (allCunt2 == 0) {
            allCunt2 = 1;
        }
        int headstr = 0;
        while (headstr < content.length()) {
            int allCunt3 = allCunt2;
            if (content.length() - headstr < allCunt2) {
                allCunt3 = content.length() - headstr;
            }
            int i = headstr + allCunt3;
            String linestr = content.substring(headstr, i);
            // A newline inside a piece ends the line there and is skipped; one at the start yields
            // a single-space placeholder line; otherwise the whole piece becomes a line.
            int index = linestr.indexOf("\n");
            if (index == -1) {
                strList.add(content.substring(headstr, i));
                headstr = i;
            } else if (index == 0) {
                strList.add(" ");
                headstr++;
            } else {
                strList.add(content.substring(headstr, headstr + index));
                int headstr2 = (headstr + index) + 1;
                headstr = headstr2;
            }
        }
        int hindex2 = 0;
        // When two rows do not fit the height, each line gets a page of its own and the page count
        // equals the line count.
        if (singleh * 2 > strtoset.getHeight()) {
            // only one line fits: one page per line
            for (int m = 0; m < strList.size(); m++) {
                Bitmap bmpImg = Bitmap.createBitmap(strtoset.getHeight(), strtoset.getWidth(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmpImg);
                String strsub = strList.get(m);
                // The first character's offset centres the line on the canvas middle: 3
                // characters, step 18 and spacing 2 give -(36/2) - (4/2) = -20, so the characters
                // sit at -20, 0 and 20.
                float allw = (-(((strsub.length() - 1) * strheigh_excurency) / 2)) - ((strtoset.getCharacterspace() * (strsub.length() - 1)) / 2);
                for (int p = 0; p < strsub.length(); p++) {
                    int h = strtoset.getHeight();
                    int w = strtoset.getWidth();
                    int allw2 = (int) allw;
                    // h and w go in as drawText's width and height, matching the canvas, which is
                    // H wide and W tall; the running position shifts the baseline and the negated
                    // offset shifts horizontally.
                    drawText(canvas, h, w, strsub.substring(p, p + 1), allw2, -strtoset.getOffset(), this.mImgPaint);
                    allw += strtoset.getCharacterspace() + strheigh_excurency;
                }
                Bitmap tempbmpImg = Roate270(bmpImg);
                WriteImage(str, tempbmpImg, 0);
                tempbmpImg.recycle();
            }
            return strList.size();
        }
        boolean hes2 = false;
        // Rows per page from the 45 percent pitch and the row gap, found the same way as the
        // character count above, at least 1.
        int strheigh_excurency2 = 0;
        do {
            strheigh_excurency2++;
            if ((strheigh_excurency2 * singleh) + ((strheigh_excurency2 - 1) * strtoset.getRowspace()) > strtoset.getHeight()) {
                hes2 = true;
            }
        } while (!hes2);
        int strheigh_excurency3 = strheigh_excurency2 - 1;
        if (strheigh_excurency3 == 0) {
            strheigh_excurency3 = 1;
        }
        int headstr2 = 0;
        while (headstr2 < strList.size()) {
            int allCunt4 = strheigh_excurency3;
            if (strList.size() - headstr2 < strheigh_excurency3) {
                allCunt4 = strList.size() - headstr2;
            }
            hindex2++;
            Bitmap bmpImg2 = Bitmap.createBitmap(strtoset.getHeight(), strtoset.getWidth(), Bitmap.Config.ARGB_8888);
            // allh starts half the block's span off centre and drops by one pitch plus gap per
            // row, so rows are centred across the canvas width: 3 rows with pitch 23 and gap 2
            // give 25, 0 and -25.
            float allh = ((singleh + strtoset.getRowspace()) * (allCunt4 - 1)) / 2;
            for (int n = 0; n < allCunt4; n++) {
                Canvas canvas2 = new Canvas(bmpImg2);
                String strsub2 = strList.get(headstr2);
                headstr2++;
                float allw3 = (-(((strsub2.length() - 1) * strheigh_excurency) / 2)) - ((strtoset.getCharacterspace() * (strsub2.length() - 1)) / 2);
                for (int small = 0; small < strsub2.length(); small++) {
                    int h2 = strtoset.getHeight();
                    int w2 = strtoset.getWidth();
                    int allw4 = (int) allw3;
                    drawText(canvas2, h2, w2, strsub2.substring(small, small + 1), allw4, ((int) allh) - strtoset.getOffset(), this.mImgPaint);
                    allw3 += strtoset.getCharacterspace() + strheigh_excurency;
                }
                allh -= strtoset.getRowspace() + singleh;
            }
            Bitmap tempbmpImg2 = Roate270(bmpImg2);
            WriteImage(str, tempbmpImg2, 0);
            tempbmpImg2.recycle();
        }
        return hindex2;
    }

    /**
     * Rotated variant that cuts content into fixed pieces of the characters-per-line count, with
     * no special handling of newlines, and renders each piece as its own strip singleh wide and W
     * tall, turned by Roate90. Returns the stacked strip height in pages, rounded up: 5 strips of
     * 23 px on a 64 px screen give (115+63)/64 = 2.
     */
    public int getLedScreenBmpListTurn90_78(StringToBmpSetting strtoset) {
        String content = strtoset.getContent();
        if (content == null) {
            content = " ";
        } else if (content.equals("")) {
            content = " ";
        } else if (content.length() == 0) {
            content = " ";
        }
        String filePath = StoragePath + strtoset.getItemID() + ExtetionName;
        String str = StoragePath + strtoset.getItemID() + ExtetionName;
        File bmpfile = new File(filePath);
        if (bmpfile.exists()) {
            bmpfile.delete();
        }
        File bmpalpha = new File(str);
        if (bmpalpha.exists()) {
            bmpalpha.delete();
        }
        Rect rect = new Rect();
        this.mImgPaint.setTextSize(strtoset.getFontSize());
        this.mImgPaint.setColor(strtoset.getColor().intValue());
        this.mImgPaint.setTypeface(strtoset.getTypec());
        this.mImgPaint.setUnderlineText(false);
        this.mImgPaint.setFakeBoldText(strtoset.isBold());
        List<String> strList = new ArrayList<>();
        Rect r0 = new Rect();
        this.mImgPaint.getTextBounds("国", 0, 1, r0);
        int iheight = r0.height();
        int iheight2 = iheight + ((int) (iheight * 0.18d));
        int singleh = r0.height() + ((int) (r0.height() * 0.45d));
        int strheigh_excurency = iheight2;
        int strheigh_excurency2 = 0;
        // number of characters that fit in one rotated line
        boolean hes = false;
        do {
            strheigh_excurency2++;
            if ((strheigh_excurency2 * strheigh_excurency) + ((strheigh_excurency2 - 1) * strtoset.getCharacterspace()) > strtoset.getWidth()) {
                hes = true;
            }
        } while (!hes);
        int strheigh_excurency3 = strheigh_excurency2 - 1;
        if (strheigh_excurency3 == 0) {
            strheigh_excurency3 = 1;
        }
        for (int headstr = 0; headstr < content.length(); headstr += strheigh_excurency3) {
            int allCunt = content.length() - headstr;
            if (allCunt < strheigh_excurency3) {
                strList.add(content.substring(headstr, allCunt + headstr));
            } else {
                strList.add(content.substring(headstr, headstr + strheigh_excurency3));
            }
        }
        // H must be at least singleh; otherwise pagecount is 0 and the division on the next line
        // throws ArithmeticException.
        int pagecount = strtoset.getHeight() / singleh;
        int pagehspacewidth = (strtoset.getHeight() - (pagecount * singleh)) / pagecount;
        int headstr2 = strList.size() * singleh;
        int toppos = 0;
        for (int m2 = 0; m2 < strList.size(); m2++) {
            Bitmap bmpImg3 = Bitmap.createBitmap(singleh, strtoset.getWidth(), Bitmap.Config.ARGB_8888);
            Canvas canvas3 = new Canvas(bmpImg3);
            // toppos advances in step with m, so strips are written in line order.
            String strsub2 = strList.get(toppos);
            toppos++;
            float allw2 = (-(((strsub2.length() - 1) * strheigh_excurency) / 2)) - ((strtoset.getCharacterspace() * (strsub2.length() - 1)) / 2);
            for (int small = 0; small < strsub2.length(); small++) {
                int hw = strtoset.getWidth();
                // No offset is applied here; only the position along the strip changes from one
                // character to the next.
                drawText(canvas3, singleh, hw, strsub2.substring(small, small + 1), (int) allw2, 0, this.mImgPaint);
                allw2 += strtoset.getCharacterspace() + strheigh_excurency;
            }
            Bitmap tempbmpImg3 = Roate90(bmpImg3);
            WriteImage(str, tempbmpImg3, 0);
            tempbmpImg3.recycle();
        }
        return (headstr2 + strtoset.getHeight() - 1) / strtoset.getHeight();
    }

    /**
     * Rotated per-character variant: newlines become spaces, and each character is drawn centred
     * in a cell H wide and spacing-plus-row tall, turned by Roate270 into a column and appended.
     * AllWidth sums the column widths.
     */
    public int getLedScreenBmpListTurn90_56(StringToBmpSetting strtoset) {
        String content = strtoset.getContent();
        if (content == null) {
            content = " ";
        } else if (content.equals("")) {
            content = " ";
        } else if (content.length() == 0) {
            content = " ";
        }
        String content2 = content.replace("\n", " ");
        String filePath = StoragePath + strtoset.getItemID() + ExtetionName;
        String str = StoragePath + strtoset.getItemID() + ExtetionName;
        File bmpfile = new File(filePath);
        if (bmpfile.exists()) {
            bmpfile.delete();
        }
        File bmpalpha = new File(str);
        if (bmpalpha.exists()) {
            bmpalpha.delete();
        }
        AllWidth = 0;
        Rect rect = new Rect();
        this.mImgPaint.setTextSize(strtoset.getFontSize());
        this.mImgPaint.setColor(strtoset.getColor().intValue());
        this.mImgPaint.setTypeface(strtoset.getTypec());
        this.mImgPaint.setUnderlineText(false);
        this.mImgPaint.setFakeBoldText(strtoset.isBold());
        List<String> strList = new ArrayList<>();
        Rect r0 = new Rect();
        this.mImgPaint.getTextBounds("国", 0, 1, r0);
        int iheight = r0.height();
        int iheight2 = iheight + ((int) (iheight * 0.18d));
        int headstr = 0;
        // split into chunks of 20 characters
        while (headstr < content2.length()) {
            int allCunt = 20;
            if (content2.length() - headstr < 20) {
                allCunt = content2.length() - headstr;
            }
            strList.add(content2.substring(headstr, headstr + allCunt));
            headstr += allCunt;
        }
        for (int m = 0; m < strList.size(); m++) {
            String strsub = strList.get(m);
            int p = 0;
            while (p < strsub.length()) {
                Bitmap bmpImg = Bitmap.createBitmap(strtoset.getHeight(), strtoset.getCharacterspace() + iheight2, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmpImg);
                // The setting's offset is negated before it shifts the baseline, because the cell
                // is turned by Roate270 afterwards.
                drawText(canvas, bmpImg.getWidth(), bmpImg.getHeight(), strsub.substring(p, p + 1), 0, 0 - strtoset.getOffset(), this.mImgPaint);
                Bitmap tempbmpImg = Roate270(bmpImg);
                WriteImage(str, tempbmpImg, 0);
                AllWidth += tempbmpImg.getWidth();
                tempbmpImg.recycle();
                p++;
            }
        }
        // Page count is the truncated quotient plus one: 100 px on a 64 px screen gives 1 + 1 = 2,
        // and 128 px gives 2 + 1 = 3.
        return (AllWidth / strtoset.getWidth()) + 1;
    }

    public int getLedScreenBmpListTrans(StringToBmpSetting strtoset) throws IOException {
        return 0;
    }

    /**
     * Draws text centred in a w×h box at the canvas origin. x is the box centre plus offset_w and
     * the baseline is shifted by offset_h, so offset_h moves text vertically and offset_w
     * horizontally. Leaves the paint's alignment set to CENTER.
     */
    public void drawText(Canvas canvas, int w, int h, String text, int offset_h, int offset_w, Paint textPaint) {
        Rect bounds = new Rect(0, 0, w, h);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // baseline that centers the text vertically in the bounds
        int baseline = bounds.top + (((((bounds.bottom - bounds.top) - fontMetrics.bottom) + fontMetrics.top) / 2) - fontMetrics.top);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, bounds.centerX() + offset_w, baseline + offset_h, textPaint);
    }

    /**
     * Diagnostic overload with its own anti-aliased Paint, flag 1: fills the w×h box, then draws a
     * fixed sample string at size 80, centred 50 px below the centred baseline.
     */
    public void drawText(Canvas canvas, int w, int h) {
        Rect bounds = new Rect(0, 0, w, h);
        Paint textPaint_rect = new Paint(1);
        textPaint_rect.setStrokeWidth(3.0f);
        textPaint_rect.setTextSize(80.0f);
        textPaint_rect.setColor(-16711681);
        canvas.drawRect(bounds, textPaint_rect);
        textPaint_rect.setColor(Color.RED);
        Paint.FontMetricsInt fontMetrics = textPaint_rect.getFontMetricsInt();
        int baseline = bounds.top + (((((bounds.bottom - bounds.top) - fontMetrics.bottom) + fontMetrics.top) / 2) - fontMetrics.top);
        textPaint_rect.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("A:1234", bounds.centerX(), 50 + baseline, textPaint_rect);
    }

    /**
     * Splits content wider than the screen into pieces whose ink width is close to the screen
     * width, draws each centred on its own W×H bitmap and returns them in memory without writing a
     * file, though both item files are deleted first. Narrower content yields a single entry from
     * getImage(). content must not be null.
     */
    public List<Bitmap> getLedScreenBmpList(StringToBmpSetting strtoset) {
        String filePath = StoragePath + strtoset.getItemID() + ExtetionName;
        String str = StoragePath + "temp" + strtoset.getItemID() + ExtetionName;
        File bmpfile = new File(filePath);
        if (bmpfile.exists()) {
            bmpfile.delete();
        }
        File bmpalpha = new File(str);
        if (bmpalpha.exists()) {
            bmpalpha.delete();
        }
        List<Bitmap> list = new ArrayList<>();
        String content = strtoset.getContent();
        Rect rect = new Rect();
        this.mImgPaint.setTextSize(strtoset.getFontSize());
        this.mImgPaint.setColor(strtoset.getColor().intValue());
        this.mImgPaint.setTypeface(strtoset.getTypec());
        this.mImgPaint.setUnderlineText(false);
        this.mImgPaint.setFakeBoldText(strtoset.isBold());
        if (content.length() > 0) {
            this.mImgPaint.getTextBounds(content, 0, content.length(), rect);
            int iWidth = strtoset.getWidth();
            int iHeight = strtoset.getHeight();
            int iTmpWidth = rect.width();
            this.mImgPaint.getTextBounds(content, 0, content.length(), rect);
            if (iTmpWidth >= iWidth) {
                // Screens rounded up set the starting piece length: text 150 px wide on a 64 px
                // screen needs 3 screens, so a 30-character text starts with 10-character pieces.
                int iCount = iTmpWidth / iWidth;
                if (iTmpWidth % iWidth != 0) {
                    iCount++;
                }
                boolean flag = true;
                int i = content.length();
                int index = 0;
                while (flag) {
                    int value = i / iCount;
                    int len = index + value;
                    int end = len > i ? i : len;
                    String tmpstr = content.substring(index, end);
                    this.mImgPaint.getTextBounds(tmpstr, 0, tmpstr.length(), rect);
                    // Only the piece that reaches the end of content ends the loop, and it is
                    // drawn as it is, whatever its width.
                    if (end != i) {
                        int widths = rect.width();
                        if (widths < iWidth) {
                            // grow the piece until it fills the screen width
                            int widths2;
                            for (; widths < iWidth; widths = widths2) {
                                value++;
                                int next = index + value;
                                if (next > i) {
                                    tmpstr = content.substring(index, i);
                                    index = i;
                                    break;
                                }
                                tmpstr = content.substring(index, next);
                                this.mImgPaint.getTextBounds(tmpstr, 0, tmpstr.length(), rect);
                                widths2 = rect.width();
                                // An overshoot steps back one character, keeping at least one, so
                                // a piece stays no wider than the screen unless a single character
                                // is.
                                if (widths2 > iWidth) {
                                    if (value > 1) {
                                        value--;
                                    }
                                    int prev = value + index;
                                    tmpstr = content.substring(index, prev);
                                    index = prev;
                                    break;
                                }
                                // An exact fit keeps the extended piece and moves index to its
                                // end.
                                if (widths2 == iWidth) {
                                    tmpstr = content.substring(index, next);
                                    index = next;
                                    break;
                                }
                            }
                        } else if (widths > iWidth) {
                            // shrink the piece until it fits the screen width
                            int widths2;
                            for (; widths > iWidth; widths = widths2) {
                                // One character is taken even when it is wider than the screen, so
                                // index always advances and the loop cannot stall.
                                if (value <= 1) {
                                    tmpstr = content.substring(index, index + 1);
                                    index++;
                                    break;
                                }
                                value--;
                                int next = index + value;
                                String shorter = content.substring(index, next > i ? i : next);
                                this.mImgPaint.getTextBounds(shorter, 0, shorter.length(), rect);
                                widths2 = rect.width();
                                if (widths2 <= iWidth) {
                                    index = next;
                                    tmpstr = shorter;
                                    break;
                                }
                            }
                        } else {
                            // When the first guess fits exactly, it is kept and index moves to its
                            // end.
                            index = len;
                        }
                    } else {
                        flag = false;
                    }
                    Bitmap bmpImg2 = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(bmpImg2);
                    int iHeight2 = rect.height();
                    // The baseline uses the height of the last measured bounds, lifted by a fifth
                    // of it, as in getTextImage, then adds the offset.
                    int height = ((bmpImg2.getHeight() + iHeight2) / 2) - ((int) (iHeight2 * 0.2f)) + strtoset.getOffset();
                    this.mImgPaint.setTextAlign(Paint.Align.CENTER);
                    canvas2.drawText(tmpstr, bmpImg2.getWidth() / 2, height, this.mImgPaint);
                    list.add(bmpImg2);
                }
            } else {
                list.add(getImage());
            }
        } else {
            list.add(getImage());
        }
        return list;
    }

    /**
     * Splits text wider than the screen into full-width lines by measured advance. When the height
     * holds at least two font lines, it appends each line as a W × font-height strip to the temp
     * item file. Returns 0, and writes nothing when the text is narrower than the screen.
     */
    public int getLedScreenBmpList56(StringToBmpSetting strtoset) throws IOException {
        // Clamps the offset to half the height and keeps its sign: height 32 and offset -20 become
        // -16.
        if (Math.abs(strtoset.getOffset()) > strtoset.getHeight() / 2) {
            strtoset.setOffset((strtoset.getOffset() / Math.abs(strtoset.getOffset())) * (strtoset.getHeight() / 2));
        }
        String filePath = StoragePath + strtoset.getItemID() + ExtetionName;
        String str = StoragePath + "temp" + strtoset.getItemID() + ExtetionName;
        File bmpfile = new File(filePath);
        if (bmpfile.exists()) {
            bmpfile.delete();
        }
        File bmpalpha = new File(str);
        if (bmpalpha.exists()) {
            bmpalpha.delete();
        }
        // The appended space keeps content non-empty; a null getContent() turns into the text null
        // plus a space through string concatenation, so the checks below do not replace it.
        String content = strtoset.getContent() + " ";
        if (content == null) {
            content = " ";
        } else if (content.equals("")) {
            content = " ";
        } else if (content.length() == 0) {
            content = " ";
        }
        this.mImgPaint.setTextSize(strtoset.getFontSize());
        this.mImgPaint.setColor(strtoset.getColor().intValue());
        this.mImgPaint.setTypeface(strtoset.getTypec());
        this.mImgPaint.setUnderlineText(false);
        this.mImgPaint.setFakeBoldText(strtoset.isBold());
        if (content.length() > 0) {
            int iWidth = strtoset.getWidth();
            int iHeight = strtoset.getHeight();
            int width_ = (int) mImgPaint.measureText(content, 0, content.length());
            Paint.FontMetrics fm = mImgPaint.getFontMetrics();
            // int_1 is the font height
            int int_1 = (int) Math.ceil(fm.descent - fm.ascent);
            if (width_ >= iWidth) {
                int iCount = width_ / iWidth;
                int iCount2 = width_ % iWidth;
                int i = content.length();
                int string_k = 0;
                int index = 0;
                int bmp_st = 0;
                String lstrtmp = "";
                boolean flag = true;
                while (flag) {
                    // guangBiao is the number of characters tried from index; it grows by one
                    // until their advance reaches the screen width.
                    int guangBiao = 1;
                    // take characters from the cursor onwards until the line is full
                    while (true) {
                        int len = index + guangBiao;
                        // Stopping when len reaches i means the final character, the appended
                        // space, is never measured into a piece.
                        if (len != i) {
                            lstrtmp = content.substring(index, len);
                            int widths = (int) mImgPaint.measureText(lstrtmp, 0, lstrtmp.length());
                            // An exact fill consumes the whole window, while an overshoot drops
                            // the last character when more than one was tried. string_k counts the
                            // characters consumed, and reaching the content length ends the outer
                            // loop.
                            if (widths >= iWidth) {
                                if (widths <= iWidth) {
                                    string_k += guangBiao;
                                    if (string_k == i) {
                                        flag = false;
                                        index = len;
                                        break;
                                    }
                                    index = len;
                                    break;
                                }
                                if (guangBiao >= 2) {
                                    guangBiao--;
                                    lstrtmp = content.substring(index, index + guangBiao);
                                }
                                string_k += guangBiao;
                                index += guangBiao;
                                if (string_k != i) {
                                    break;
                                }
                            } else if (len != i) {
                                guangBiao++;
                                continue;
                            }
                        }
                        flag = false;
                        break;
                    }

                    // Strips are produced only when two font lines fit the height; otherwise
                    // pieces are measured but not drawn.
                    if (iHeight >= int_1 * 2) {
                        Bitmap bmpImg2 = Bitmap.createBitmap(iWidth, int_1, Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(bmpImg2);
                        mImgPaint.setTextAlign(Paint.Align.CENTER);
                        Paint.FontMetrics fmtmp = mImgPaint.getFontMetrics();
                        // Strip baseline is font height plus top minus ascent: font height 24, top
                        // -21 and ascent -18.5 give 21.5.
                        float text_y = int_1 + fmtmp.top - fmtmp.ascent;
                        canvas2.drawText(lstrtmp, bmpImg2.getWidth() / 2, text_y, this.mImgPaint);
                        WriteImage(str, bmpImg2, bmp_st);
                        bmp_st++;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Multi-page variant. Short text gets one centred page. Longer text is split into full-width
     * lines as in getLedScreenBmpList56, then each line becomes a page of its own when the height
     * holds fewer than two font lines, or lines are stacked several per page otherwise. Pages go
     * to the item file and the page count is returned.
     */
    public int getLedScreenBmpList2(StringToBmpSetting strtoset) throws IOException {
        if (Math.abs(strtoset.getOffset()) > strtoset.getHeight() / 2) {
            strtoset.setOffset((strtoset.getOffset() / Math.abs(strtoset.getOffset())) * (strtoset.getHeight() / 2));
        }
        String filePath = StoragePath + strtoset.getItemID() + ExtetionName;
        String str = StoragePath + "temp" + strtoset.getItemID() + ExtetionName;
        File bmpfile = new File(filePath);
        if (bmpfile.exists()) {
            bmpfile.delete();
        }
        File bmpalpha = new File(str);
        if (bmpalpha.exists()) {
            bmpalpha.delete();
        }
        String content = strtoset.getContent() + " ";
        if (content == null) {
            content = " ";
        } else if (content.equals("")) {
            content = " ";
        } else if (content.length() == 0) {
            content = " ";
        }
        this.mImgPaint.setTextSize(strtoset.getFontSize());
        this.mImgPaint.setColor(strtoset.getColor().intValue());
        this.mImgPaint.setTypeface(strtoset.getTypec());
        this.mImgPaint.setUnderlineText(false);
        this.mImgPaint.setFakeBoldText(strtoset.isBold());
        int pageCount = 0;
        int loinelen = 0;
        boolean lineMode = false;
        List<String> strList = new ArrayList<>();
        if (content.length() > 0) {
            int iWidth = strtoset.getWidth();
            int iHeight = strtoset.getHeight();
            int width_ = (int) mImgPaint.measureText(content, 0, content.length());
            Paint.FontMetrics fm = mImgPaint.getFontMetrics();
            int int_1 = (int) Math.ceil(fm.descent - fm.ascent);
            // Text narrower than the screen, including its padding space, is drawn once and counts
            // as 1 page.
            if (width_ < iWidth) {
                // fits on a single line
                Bitmap bmpImg = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmpImg);
                // Baseline: centre the font height in the page, lift by a fifth of it, then add
                // the clamped offset; height 32 and font height 24 give 28 - 4 = 24.
                int i2 = ((bmpImg.getHeight() + int_1) / 2) - ((int) (int_1 * 0.2f));
                int i3 = i2 + strtoset.getOffset();
                this.mImgPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(content, bmpImg.getWidth() / 2, i3, this.mImgPaint);
                WriteImage(filePath, bmpImg, 0);
                return 1;
            }
            int iCount = width_ / iWidth;
            int iCount2 = width_ % iWidth;
            int i = content.length();
            String lstrtmp = "";
            int index = 0;
            int string_k = 0;
            int bmp_st = 0;
            boolean flag = true;
            while (flag) {
                int guangBiao = 1;
                // take characters from the cursor onwards until the line is full
                while (true) {
                    int len = index + guangBiao;
                    // Reaching the end of content stops before measuring, so the padding space is
                    // left out of the last piece.
                    if (len == i) {
                        flag = false;
                        break;
                    }
                    lstrtmp = content.substring(index, len);
                    int widths = (int) mImgPaint.measureText(lstrtmp, 0, lstrtmp.length());
                    if (widths >= iWidth) {
                        if (widths > iWidth) {
                            if (guangBiao >= 2) {
                                guangBiao--;
                                lstrtmp = content.substring(index, index + guangBiao);
                            }
                            string_k += guangBiao;
                            index += guangBiao;
                            if (string_k != i) {
                                break;
                            }
                        } else {
                            string_k += guangBiao;
                            if (string_k != i) {
                                index = len;
                                break;
                            }
                            index = len;
                        }
                    } else if (len != i) {
                        guangBiao++;
                        continue;
                    }
                    flag = false;
                    break;
                }

                // The height test gives the same answer for every piece, so a call produces either
                // only stacked pages or only single-line pages; lineMode is set only when two font
                // lines fit, which keeps lines per page at 2 or more below.
                if (iHeight >= int_1 * 2) {
                    strList.add(lstrtmp);
                    loinelen = int_1;
                    lineMode = true;
                } else {
                    Bitmap bmpImg = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmpImg);
                    int i2 = ((bmpImg.getHeight() + int_1) / 2) - ((int) (int_1 * 0.2f));
                    int i3 = i2 + strtoset.getOffset();
                    this.mImgPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(lstrtmp, bmpImg.getWidth() / 2, i3, this.mImgPaint);
                    pageCount++;
                    WriteImage(filePath, bmpImg, bmp_st);
                    bmp_st++;
                }
            }
        } else {
            WriteImage(filePath, Bitmap.createBitmap(strtoset.getWidth(), strtoset.getHeight(), Bitmap.Config.ARGB_8888), 0);
            return 1;
        }
        if (!lineMode)
            return pageCount;
        // several lines fit on one page: stack them vertically
        int strheigh_excurency = strtoset.getHeight() / loinelen;
        // Height left after the whole lines that fit: 64 px with 24 px lines fits 2 and leaves 16.
        int yushu = strtoset.getHeight() - (strheigh_excurency * loinelen);
        int pagehspacewidth = yushu / strheigh_excurency;
        int pageindex = 0;
        while (pageindex < strList.size()) {
            int pshort = strheigh_excurency;
            if ((strList.size() - pageindex) < strheigh_excurency)
                pshort = strList.size() - pageindex;
            Bitmap bmpImg = Bitmap.createBitmap(strtoset.getWidth(), strtoset.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmpImg);

            // Baseline shifts spread the page's lines evenly around the vertical centre: 3 lines
            // of 24 px give -24, 0 and 24.
            float allw2 = -((pshort - 1) * loinelen) / 2;
            for (int m = 0; m < pshort; m++) {
                String strsub2 = strList.get(pageindex);
                pageindex++;
                int w = strtoset.getWidth();
                int h = strtoset.getHeight();
                drawText(canvas, w, h, strsub2, (int) allw2, 0, this.mImgPaint);
                allw2 += loinelen;
            }
            pageCount++;
            WriteImage(filePath, bmpImg, 0);
            bmpImg.recycle();
        }
        return pageCount;
    }

    /**
     * Cuts content into roughly ten equal pieces of at least one character each, renders each with
     * getTextImage2 on a clone of the setting and appends the bitmaps to the item file. Each piece
     * is written at its own measured width, so the file holds strips of varying width; AllWidth
     * sums those widths and the return is that sum in screens, rounded up.
     */
    public int ToBmps(StringToBmpSetting strtoset) {
        String content = strtoset.getContent();
        if (content == null) {
            content = " ";
        } else if (content.equals("")) {
            content = " ";
        } else if (content.length() == 0) {
            content = " ";
        }
        String filePath = StoragePath + strtoset.getItemID() + ExtetionName;
        String str = StoragePath + "temp" + strtoset.getItemID() + ExtetionName;
        File bmpfile = new File(filePath);
        if (bmpfile.exists()) {
            bmpfile.delete();
        }
        File bmpalpha = new File(str);
        if (bmpalpha.exists()) {
            bmpalpha.delete();
        }
        // 25 characters give pieces of 2 and so 13 writes; fewer than 10 characters give
        // one-character pieces.
        int objectLength = content.length() / 10;
        if (objectLength < 1) {
            objectLength = 1;
        }
        AllWidth = 0;
        StringToBmpSetting temp = strtoset.Clone();
        temp.setWidth(strtoset.getWidth());
        temp.setHeight(strtoset.getHeight());
        int i = 0;
        while (i < content.length()) {
            int endIndex = i + objectLength;
            if (endIndex >= content.length()) {
                endIndex = content.length();
            }
            String str2 = content.substring(i, endIndex);
            temp.setContent(str2);
            Bitmap bmpImg2 = getTextImage2(temp);
            WriteImage(filePath, bmpImg2, 0);
            bmpImg2.recycle();
            // tempAllWidth was set by getTextImage2 for this piece, so this line must stay after
            // that call.
            AllWidth += tempAllWidth;
            i = endIndex;
        }
        return (AllWidth + strtoset.getWidth() - 1) / strtoset.getWidth();
    }

    /**
     * Appends one bitmap's pixels to filename: the bitmap is turned 90 degrees and copied as
     * width*height*4 raw bytes. The file is opened in append mode, so output builds up until a
     * generator deletes it. Write errors are printed rather than thrown, and the bitmap passed in
     * is recycled along the way.
     */
    public static void WriteImage(String filename, Bitmap bmpImg, int offset) {
        byte[] data = getBytesFromBitmap(bmpImg);
        try {
            FileOutputStream fos = new FileOutputStream(new File(filename), true);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same as WriteImage but appends the pixels without rotation, the layout ReadImage_no reads
     * back.
     */
    public static void WriteImage_noroate(String filename, Bitmap bmpImg, int offset) {
        byte[] data = getBytesFromBitmap_no(bmpImg);
        try {
            FileOutputStream fos = new FileOutputStream(new File(filename), true);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Writes exactly what WriteImage writes, rotation included.
     */
    public static void WriteImage_no(String filename, Bitmap bmpImg, int offset) {
        byte[] data = getBytesFromBitmap(bmpImg);
        try {
            FileOutputStream fos = new FileOutputStream(new File(filename), true);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Reads page pageindex from an item file. It skips pageindex pages of ledh*ledw*4 bytes,
     * copies the next page into a ledw-wide, ledh-tall bitmap and rotates it 270 degrees,
     * reversing the turn WriteImage applied. A name without the suffix is treated as an item ID
     * under StoragePath.
     */
    public static Bitmap ReadImage(String filename, int pageindex, int ledh, int ledw) throws IOException {
        Bitmap b1 = Bitmap.createBitmap(ledw, ledh, Bitmap.Config.ARGB_8888);
        String filePath = filename;
        if (!filename.endsWith(".zhd")) {
            filePath = StoragePath + filename + ExtetionName;
        }
        int imageSize = ledh * ledw * 4;
        ByteBuffer data = ByteBuffer.allocate(imageSize);
        FileInputStream fis = new FileInputStream(filePath);
        if (pageindex > 0) {
            // Page 2 of a 64×32 layout starts 2*32*64*4 = 16384 bytes into the file.
            fis.skip(pageindex * ledh * ledw * 4);
        }
        byte[] minust = new byte[imageSize];
        fis.read(minust);
        fis.close();
        ByteBuffer btm = ByteBuffer.wrap(minust);
        btm.rewind();
        b1.copyPixelsFromBuffer(btm);
        // Roate270 recycles b1, so only the rotated copy is returned.
        Bitmap b_return = Roate270(b1);
        return b_return;
    }

    /**
     * Counterpart of WriteImage_noroate: same page arithmetic, but the bitmap is ledh wide and
     * ledw tall and is returned unrotated.
     */
    public static Bitmap ReadImage_no(String filename, int pageindex, int ledh, int ledw) throws IOException {
        Bitmap b1 = Bitmap.createBitmap(ledh, ledw, Bitmap.Config.ARGB_8888);
        String filePath = filename;
        if (!filename.endsWith(".zhd")) {
            filePath = StoragePath + filename + ExtetionName;
        }
        int imageSize = ledh * ledw * 4;
        ByteBuffer data = ByteBuffer.allocate(imageSize);
        FileInputStream fis = new FileInputStream(filePath);
        if (pageindex > 0) {
            fis.skip(pageindex * ledh * ledw * 4);
        }
        byte[] minust = new byte[imageSize];
        fis.read(minust);
        fis.close();
        ByteBuffer btm = ByteBuffer.wrap(minust);
        btm.rewind();
        b1.copyPixelsFromBuffer(btm);
        return b1;
    }

    /**
     * PNG-encodes the bitmap; PNG is lossless, so the quality argument of 100 has no effect.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * An empty array returns null without decoding, and bytes BitmapFactory cannot decode also
     * give null.
     */
    public Bitmap Bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        return null;
    }

    /**
     * @param bmpOrg 需要旋转的位图
     * @return Bitmap 旋转后的位图
     */
    public static Bitmap Roate90(Bitmap bmpOrg) {
        // Rotates into a new bitmap with bilinear filtering, so W×H becomes H×W, and recycles
        // bmpOrg; callers must use only the returned bitmap afterwards.
        Bitmap bmpResult = null;
        Matrix matrix = new Matrix();
        matrix.reset();// 重置为单位矩阵
        matrix.setRotate(90);// 旋转90度
        bmpResult = Bitmap.createBitmap(bmpOrg, 0, 0, bmpOrg.getWidth(), bmpOrg.getHeight(), matrix, true);
        bmpOrg.recycle();
        return bmpResult;
    }

    /**
     * @param bmpOrg 需要旋转的位图
     * @return Bitmap 旋转后的位图
     */
    public static Bitmap Roate270(Bitmap bmpOrg) {
        // A three-quarter turn that undoes Roate90, which is how ReadImage restores stored pages;
        // bmpOrg is recycled here as well.
        Bitmap bmpResult = null;
        Matrix matrix = new Matrix();
        matrix.reset();// 重置为单位矩阵
        matrix.setRotate(270);// 旋转270度
        // 生成旋转后的图
        bmpResult = Bitmap.createBitmap(bmpOrg, 0, 0, bmpOrg.getWidth(), bmpOrg.getHeight(), matrix, true);
        bmpOrg.recycle();
        return bmpResult;
    }

    /**
     * Turns the bitmap a quarter turn, which recycles the caller's bitmap, then copies the rotated
     * pixels into a buffer of width*height*4 bytes. That size assumes 4 bytes per pixel, as in
     * ARGB_8888, and the rotated copy is recycled too.
     */
    public static byte[] getBytesFromBitmap(Bitmap bitmap) {
        bitmap = Roate90(bitmap);
        ByteBuffer buffer2 = ByteBuffer.allocate(bitmap.getWidth() * bitmap.getHeight() * 4);
        bitmap.copyPixelsToBuffer(buffer2);
        byte[] bsreturn = buffer2.array();
        bitmap.recycle();
        return bsreturn;
    }

    /**
     * Unrotated version, which still recycles the bitmap it is given.
     */
    public static byte[] getBytesFromBitmap_no(Bitmap bitmap) {
        ByteBuffer newbuffer = ByteBuffer.allocate(bitmap.getWidth() * bitmap.getHeight() * 4);
        bitmap.copyPixelsToBuffer(newbuffer);
        byte[] bsreturn = newbuffer.array();
        bitmap.recycle();
        return bsreturn;
    }

    /**
     * Saves mBitmap as bitName.png in a fixed external-storage folder; createNewFile throws an
     * IOException, passed on to the caller, when that folder is missing.
     */
    @SuppressLint({"SdCardPath"})
    public static void saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
        File f = new File("/storage/extSdCard/youku//" + bitName + ".png");
        f.createNewFile();
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Advance width of c at the given size in the default typeface, since no typeface is set; the
     * wrapping and per-character methods measure with this overload.
     */
    public int getCharWidth(float size, String c) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        return (int) paint.measureText(c, 0, c.length());
    }

    /**
     * Font line height at the given size in the default typeface, computed as ceil(descent -
     * ascent) like getFontHeight above.
     */
    public int getFontHeight(float size) {
        Paint creatpaint = new Paint();
        creatpaint.setTextSize(size);
        creatpaint.setColor(Color.RED);
        creatpaint.setAntiAlias(true);
        Paint.FontMetrics fm = creatpaint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
}
