/*
 * Holds border animation settings: an enable flag, a material index, a pattern bitmap, height,
 * mode and speed. setLedEdgeIndex turns the flag on for any positive index, and getLedEdgeIndex
 * reports 0 while the flag is off. Clone copies every field but shares the same Bitmap object.
 */
package com.dalraro.control.define;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/// 溢出能量数据
  public class LedEdge
{
    /// 是否使用溢出
    private boolean isUseEdge = false;

    public boolean isUseEdge() {
        return isUseEdge;
    }

    public void setUseEdge(boolean useEdge) {
        isUseEdge = useEdge;
    }


    private int ledEdgeIndex;

    /// 素材序号
    public int getLedEdgeIndex() {
        // A stored index survives toggling: after setLedEdgeIndex(3), setUseEdge(false) makes this
        // return 0, and setUseEdge(true) makes it return 3 again.
        if(isUseEdge)
        return ledEdgeIndex;
        else return 0;
    }

    public void setLedEdgeIndex(int ledEdgeIndex) {
        // Zero or a negative index is stored but never clears the flag.
        if(ledEdgeIndex>0)
        {
            this.isUseEdge = true;
        }
        this.ledEdgeIndex = ledEdgeIndex;
    }

    private Bitmap ledEdgeBmpData;

    public Bitmap getLedEdgeBmpData() {
        return ledEdgeBmpData;
    }

    public void setLedEdgeBmpData(Bitmap ledEdgeBmpData) {
        this.ledEdgeBmpData = ledEdgeBmpData;
    }

    private int height = 1;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private int ledEdgeMode = 1;

    public int getLedEdgeMode() {
        return ledEdgeMode;
    }

    public void setLedEdgeMode(int ledEdgeMode) {
        this.ledEdgeMode = ledEdgeMode;
    }

    private int ledEdgeSpeed = 5;
    public int getLedEdgeSpeed() {
        return ledEdgeSpeed;
    }

    public void setLedEdgeSpeed(int ledEdgeSpeed) {
        this.ledEdgeSpeed = ledEdgeSpeed;
    }

    /// 克隆
    public LedEdge Clone()
    {
        LedEdge rs = new LedEdge();
        rs.isUseEdge = this.isUseEdge;
        rs.ledEdgeBmpData = this.ledEdgeBmpData;
        rs.ledEdgeIndex = this.ledEdgeIndex;
        rs.ledEdgeMode = this.ledEdgeMode;
        rs.ledEdgeSpeed = this.ledEdgeSpeed;
        rs.height = this.height;
        return rs;
    }

    public LedEdge()
    {
        this.isUseEdge = false;
        // The default pattern is a 32 by 1 bitmap with its left 16 pixels painted red.
        this.ledEdgeBmpData = Bitmap.createBitmap(32, 1,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ledEdgeBmpData);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(new Rect(0,0,16,1),paint);
    }


}
