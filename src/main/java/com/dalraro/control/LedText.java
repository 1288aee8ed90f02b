/*
 * Text content for a subarea. ReDraw renders the setting's text into page images through
 * RtfToBmpTool, records the page count and total width, and keeps the first image as the last
 * drawing. GetData then describes those pages as one LedDataElement and passes it to LedProtocol
 * with the panel's colour list. It relies on ReDraw having run first, because PageCount and the
 * setting's item ID are filled only there.
 */
package com.dalraro.control;

import android.graphics.Bitmap;

import com.dalraro.control.define.LedContentType;
import com.dalraro.control.define.LedDataElement;
import com.dalraro.control.define.LedEdge;
import com.dalraro.control.define.LedEffectSetting;
import com.dalraro.control.define.ProcessDataClass;
import com.dalraro.control.define.RtfToBmpTool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LedText extends LedContent {

	/**
	 * Zero until ReDraw sets it from the chosen RtfToBmpTool method.
	 */
	private int PageCount 													= 0;
    public int allWidth                                                     = 0;
    
    @Override
    public int getPageCount() 
    {
        return PageCount;
    }
 	
	@Override
	public boolean SetValueXML(String xml) {
		return false;
	}

	@Override
	public String GetValueXML() {
		return null;
	}
	
	@Override
	public byte GetTypeByte() {
		return 0;
	}

	@Override
	public byte[] GetParam() {
		return null;
	}
	
	@Override
	public LedContentType GetType()
    {
        return LedContentType.Text;
    }
	
	@Override
	public void Read() {
		
	}

	@Override
	public void Write() {
		
	}

	/**
	 * An IOException from ReDraw is printed, not passed on.
	 */
	@Override
	public void DisplayDraw() {
		try {
			ReDraw();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void ReDraw() throws IOException 
	{
		int width = parent.width;
        int heigh = parent.height;
        // The edge takes Edge.getHeight() pixels from each side: a 64 by 32 subarea with edge
        // height 2 draws into 60 by 28.
        if(Edge.isUseEdge())
        {
            width = parent.width-(Edge.getHeight()*2);
            heigh = parent.height-(Edge.getHeight()*2);
        }
        RtfToBmpTool xTool = new RtfToBmpTool();
        // Needs a parent subarea whose parent item is set; this ID is the key ReadImage uses below
        // to fetch the rendered page.
        this.setting.setItemID(this.parent.getParentItem().getId());
        this.setting.setWidth(width);
        this.setting.setHeight(heigh);
        // Recycles each non-null bitmap already in bitmapList; the list keeps its entries.
        this.clearBitmapList();
        String sourece = this.setting.getContent();
        
        if (this.setting.isTrans90()) 
        {
            // Rotated text: entry effects 3 and 4 use the Turn90_56 method, every other effect the
            // plain Turn90 one.
            if (this.setting.getEntryEffect() == 3 || this.setting.getEntryEffect() == 4) 
            {
                PageCount = xTool.getLedScreenBmpListTurn90_56(this.setting);
                this.allWidth = xTool.AllWidth;
            }
            else 
            {
                PageCount = xTool.getLedScreenBmpListTurn90(this.setting);
                this.allWidth = xTool.AllWidth;
            }
        }
        else 
        {
	        if (this.setting.getEntryEffect() == 3 || this.setting.getEntryEffect() == 4) 
	        {
	            PageCount = xTool.getLedScreenBmpList_WidthSpace56(this.setting);
	            this.allWidth = xTool.AllWidth;
	        }
	        else if ((this.setting.getEntryEffect() == 5 || this.setting.getEntryEffect() == 6)) 
	        {
	            PageCount = xTool.getLedScreenBmpList_WidthSpace78(this.setting);
	            this.allWidth = xTool.AllWidth;
	        }
	        else 
	        {
	            PageCount = xTool.getLedScreenBmpList_WidthSpace(this.setting);
	            // Width derived rather than read from the tool: 3 pages at setting height 28 give
	            // 3 * 28 - 1 = 83.
	            this.allWidth = PageCount * (this.setting.getHeight()) - 1;
	        }
        }
        
        // Reads image index 0 for this item ID at the drawn size and stores it as the last
        // drawing.
        Bitmap all = RtfToBmpTool.ReadImage(this.setting.getItemID(), 0, width, heigh);
        this.SetLastdrawing(all);
        this.setting.setContent(sourece);
	}
	
	private void clearBitmapList()
    {
        if (bitmapList != null && bitmapList.size()>0)
        {
        	for (Bitmap bm : bitmapList) 
        	{
        		if (bm!=null) 
        		{
        			bm.recycle();
				}
			}
        }
    }
	@Override
	public LedEffectSetting getEffectSetting() {
		return null;
	}

	@Override
	public LedEdge getEdge() {
		return null;
	}

	@Override
	public boolean CheckEdge(int height, int width) {
		return false;
	}

	@Override
	public void Preset(int presetMode) {

	}

	@Override
	public String GetPreset() {
		return null;
	}

	@Override
	public int MaxWidth() {
		return 0;
	}

	@Override
	public int ContentNum() {
		return 0;
	}

	@Override
	public LedEdge setEdge() {
		return null;
	}

	@Override
	public int getAvailableWidth() {
		return 0;
	}

	/**
	 * Builds exactly one element, so elementNum ends as 1. Width and height shrink by the edge on
	 * both sides, as in ReDraw, and the edge height goes into the element only when the edge is in
	 * use, otherwise 0.
	 */
	@Override
	public ProcessDataClass GetData(
			ProcessDataClass processDataClass) {
		List<LedDataElement> elementList = new ArrayList<LedDataElement>();
		int w = this.parent.width;
		int h = this.parent.height;
		if(this.Edge.isUseEdge())
        {
			w = this.parent.width - this.Edge.getHeight()*2;
			h = this.parent.height - this.Edge.getHeight()*2;
        }
		String itemID = setting.getItemID();
		if(this.Edge.isUseEdge())
		{
			elementList.add(new LedDataElement(0, 0, 0, itemID, 1, this.Edge.getHeight(), false, w, h, PageCount));
		}
		else
		{
			elementList.add(new LedDataElement(0, 0, 0, itemID, 1, 0, false, w, h, PageCount));
		}
		this.elementNum = elementList.size();
		LedProtocol.GetDataFromElementList( elementList, processDataClass, LedProject.getInstance().getPanel().getColorList());
		return processDataClass;
	}

	@Override
	public int getContentNum() {
		return 0;
	}

	@Override
	public Bitmap DrawNow() {
		return null;
	}

	@Override
	public List<Bitmap> GetBitmapList() {
		return null;
	}

}
