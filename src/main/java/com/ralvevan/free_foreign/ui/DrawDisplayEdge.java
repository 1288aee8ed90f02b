/*
 * Surrounds the first child of the main activity's frame layout with tiled border images chosen by
 * an index. drawDisplayBorder builds two lists of step multiples from the routing setting bytes.
 * It then uses the saved width and height values as indices into those lists to decide how many
 * 32-pixel tiles go along each side. It clears old tiles and lays out top, bottom, left and right
 * runs, scaled by the activity's multiple. normal and turn cut and rotate the chosen bitmap using
 * the lists drawDisplayBorder fills, so they only work during or after a draw.
 */
package com.ralvevan.free_foreign.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalraro.control.LedRoutingSetting;
import com.dalraro.control.SaveXMLDocument;
import com.ralvevan.free_foreign.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @content: 绘制显示区域边框
 */
public class DrawDisplayEdge {

    /**
     * Lazily created shared instance returned by getDrawDisplayEdge.
     */
    static DrawDisplayEdge displayEdge;
    RelativeLayout display_layout;
    MainActivity mainActivity;
    Matrix matrix = new Matrix();
    /**
     * Scale copied from MainActivity on each draw; tiles step by 32 times this value and are drawn
     * through a matrix scaled by it.
     */
    public float multiple;
    FrameLayout layout;
    /**
     * Rebuilt on every draw. widthList holds multiples of settingBytes[2] up to 4096, heightList
     * holds multiples of settingBytes[1] up to 512, and the saved width and height values index
     * into them.
     */
    List<Integer> widthList;
    List<Integer> heightList;

    private DrawDisplayEdge() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static DrawDisplayEdge getDrawDisplayEdge() {
        if (displayEdge == null) {
            displayEdge = new DrawDisplayEdge();
        }
        return displayEdge;
    }

    /**
     * Redraws the whole border with the bitmap picked by index (1 to 13, see getEdgeDataByIndex);
     * child 0 of the layout must already be placed and measured, since every tile is positioned
     * from its x, y, width and height.
     */
    public void drawDisplayBorder(int index){
        mainActivity = MainActivity.getInstance();
        multiple = mainActivity.multiple;
        matrix.setScale(multiple, multiple);
        widthList = new ArrayList<>();
        heightList = new ArrayList<>();
        new LedRoutingSetting();
        //X轴移动
        byte[] settingBytes = LedRoutingSetting.getInstance().GetData();

        // Collects step, 2 times step and so on, stopping once the next multiple would pass 4096;
        // a step of 32 gives 32, 64, ..., 4096, which is 128 entries with the last one equal to
        // 4096.
        int xAxis = 1;
        int WAspectRatio = settingBytes[2];
        while (true) {
            widthList.add((WAspectRatio * xAxis));
            if (widthList.get(xAxis - 1) + WAspectRatio > 4096) {
                break;
            }
            xAxis++;
        }
        //Y轴移动
        int yAxis = 1;
        // Same scheme for heights with a 512 limit, so a step of 16 gives 16 up to 512 in 32
        // entries.
        int HAspectRatio = settingBytes[1];
        while (true) {
            heightList.add((HAspectRatio * yAxis));
            if (heightList.get(yAxis - 1) + HAspectRatio > 512) {
                break;
            }
            yAxis++;
        }
        layout = mainActivity.getLayout();
        display_layout=mainActivity.getCoustomDisplay();//获取显示的容器
        // Keeps child 0 and drops every tile added by an earlier call, so repeated draws do not
        // stack borders; with only one child nothing is removed.
        layout.removeViews(1,layout.getChildCount()-1);

        // height counts the tiles along the top and bottom and comes from the width list, while
        // width counts the tiles down each side and comes from the height list; a width entry of
        // 128 gives 128 / 32 = 4 top tiles.
        int height = widthList.get(SaveXMLDocument.getInstance().getWidth()) / 32;
        int width = heightList.get(SaveXMLDocument.getInstance().getHeight()) / 32;

        // Entries under 32 divide to 0, so at least one tile is forced on each side.
        if (height < 1) {
            height = 1;
        }
        if (width < 1) {
            width = 1;
        }
        float X = layout.getChildAt(0).getX();
        float Y = layout.getChildAt(0).getY();
        // The top run starts at child 0's top-left corner.
        for (int i = 0; i < height; i++) {
            ImageView image1 = (ImageView) mainActivity.getLayoutInflater().inflate(R.layout.border_imageview, layout, false);
            image1.setImageBitmap(normal(index));
            image1.setImageMatrix(matrix);
            layout.addView(image1);
            image1.setX(X);
            // Tiles advance by 32 * multiple, their drawn width, and the last one is snapped so
            // its right side meets child 0's right edge.
            X += 32 * multiple;
            image1.setY(Y);
            if (i == height - 1) {
                image1.setX(layout.getChildAt(0).getX() + layout.getChildAt(0).getWidth() - 32 * multiple);
            }
        }

        // The bottom run sits on child 0's lower edge (Y plus its height) and uses the same x
        // stepping and last-tile snapping as the top.
        float X2 = layout.getChildAt(0).getX();
        float Y2 = layout.getChildAt(0).getY() + layout.getChildAt(0).getHeight();
        for (int i = 0; i < height; i++) {
            ImageView image3 = (ImageView) mainActivity.getLayoutInflater().inflate(R.layout.border_imageview, layout, false);
            image3.setImageBitmap(normal(index));
            image3.setImageMatrix(matrix);
            layout.addView(image3);
            image3.setX(X2);
            X2 += 32 * multiple;
            image3.setY(Y2);
            if (i == height - 1) {
                image3.setX(layout.getChildAt(0).getX() + layout.getChildAt(0).getWidth() - 32 * multiple);
            }
        }

        float X3 = layout.getChildAt(0).getX();
        float Y3 = layout.getChildAt(0).getY();
        // The left column walks down from the top-left corner using the rotated bitmap, and its
        // last tile is snapped so its bottom meets child 0's lower edge.
        for (int i = 0; i < width; i++) {
            ImageView image2 = (ImageView) mainActivity.getLayoutInflater().inflate(R.layout.border_imageview_v, layout, false);
            image2.setImageBitmap(turn(index));
            image2.setImageMatrix(matrix);
            layout.addView(image2);
            image2.setX(X3);
            image2.setY(Y3);
            Y3 += 32 * multiple;
            if (i == width - 1) {
                image2.setY(layout.getChildAt(0).getY() + layout.getChildAt(0).getHeight() - 32 * multiple);
            }
            // A single side tile would be snapped to the bottom by the check above; this puts it
            // back at the top.
            if (width == 1){
                //如果只是一行字的情况
                image2.setY(layout.getChildAt(0).getY());
            }

        }

        // The right column starts at child 0's right edge (X plus its width) and follows the same
        // placement as the left column.
        float X4 = layout.getChildAt(0).getX() + layout.getChildAt(0).getWidth();
        float Y4 = layout.getChildAt(0).getY();
        for (int i = 0; i < width; i++) {
            ImageView image4 = (ImageView) mainActivity.getLayoutInflater().inflate(R.layout.border_imageview_v, layout, false);
            image4.setImageBitmap(turn(index));
            image4.setImageMatrix(matrix);
            layout.addView(image4);
            image4.setX(X4);
            image4.setY(Y4);
            Y4 += 32 * multiple;
            if (i == width - 1) {
                image4.setY(layout.getChildAt(0).getY() + layout.getChildAt(0).getHeight() - 32 * multiple);
            }
            if (width == 1){
                //如果只是一行字的情况
                image4.setY(layout.getChildAt(0).getY());
            }
        }
        // Reapplies the scale matrix to every border tile once all of them are added.
        for (int i = 1; i < layout.getChildCount(); i++) {
            ImageView image4 = (ImageView) layout.getChildAt(i);
            image4.setImageMatrix(matrix);
        }
    }
    /**
     * Turns the border bitmap 90 degrees about its centre for the side columns. When the selected
     * height entry is under 32, only that many source columns are kept, otherwise the full bitmap
     * width; an entry of 16 keeps 16 columns before the turn.
     */
    private Bitmap turn(int index) {
        Bitmap originalBitmap = getEdgeDataByIndex(index);
        Bitmap originalBitmapPart;
        int tempInt;
        if (heightList.get(SaveXMLDocument.getInstance().getHeight()) < 32) {
            tempInt = heightList.get(SaveXMLDocument.getInstance().getHeight());
        } else {
            tempInt = originalBitmap.getWidth();
        }
        Matrix matrix = new Matrix();
        //设置旋转角度
        matrix.setRotate(90, (float) originalBitmap.getWidth() / 2, (float) originalBitmap.getHeight() / 2);
        //重新绘制Bitmap
        originalBitmapPart = Bitmap.createBitmap(originalBitmap, 0, 0, tempInt, originalBitmap.getHeight(), matrix, true);
        return originalBitmapPart;
    }

    /**
     * Builds the tile for the top and bottom runs: a new ARGB bitmap as tall as the source and 32
     * pixels wide, or as wide as the width entry when that is under 32, with the source drawn at
     * the origin so anything past that width is cut off.
     */
    private Bitmap normal(int index) {
        Bitmap originalBitmap = getEdgeDataByIndex(index);
        int tempInt;
        if (widthList.get(SaveXMLDocument.getInstance().getWidth()) < 32) {
            tempInt = widthList.get(SaveXMLDocument.getInstance().getWidth());
        } else {
            tempInt = 32;
        }
        Bitmap returnBitmap = Bitmap.createBitmap(tempInt, originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnBitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(originalBitmap, 0, 0, paint);
        return returnBitmap;
    }
    /**
     * 根据当前设备的像素密度转换需要的Dip值
     */
    private static int dip2px(Context context, float dpValue) {
        // Multiplies dp by the screen density and adds 0.5 so the int cast rounds to nearest; 10
        // dp at density 1.5 gives (int) 15.5 = 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Maps index 1 to 13 onto runborder0 to runborder12 in order, and any other index returns
     * null. The resource is decoded again on each call, so every tile built by normal or turn gets
     * its own bitmap.
     */
    private Bitmap getEdgeDataByIndex(int index) {
        Bitmap borderBitmap=null;
        switch (index) {
            case 1:
                borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder0);
                break;
            case 2:
                borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder1);
                break;
            case 3:
                borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder2);
                break;
            case 4:
                borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder3);
                break;
            case 5:
                borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder4);
                break;
            case 6:
                borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder5);
                break;
            case 7:
                borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder6);
                break;
            case 8:
               borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder7);

                break;
            case 9:
                borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder8);
                break;
            case 10:
                borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder9);
                break;
            case 11:
                borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder10);
                break;
            case 12:
                borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder11);
                break;
            case 13:
                borderBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.runborder12);
                break;

        }
        return borderBitmap;

    }
}
