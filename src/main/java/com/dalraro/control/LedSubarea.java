/*
 * Describes one rectangular region of an item, with position, size and an enabled flag, holding a
 * single current LedContent that it redraws.
 */
package com.dalraro.control;

import com.dalraro.control.define.LedEdge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LedSubarea {
	
	private String 							id;
	private LedItem							parentItem;
	public  int 							width = 16;
    public  int 							height = 16;
    public 	int                             x = 0;
    public 	int                             y = 0;
    private boolean                         isEnable = false;
	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public List<LedContent> ContentList = new ArrayList<LedContent>();
    
    private LedContent 		               content;

	/**
	 * ContentList is replaced, so afterwards it holds only this content; the content gets this
	 * subarea as parent and a new LedEdge in place of any old edge.
	 */
	public void AddContent(LedContent content)
	{
		this.ContentList = new ArrayList<LedContent>();
		ContentList.add(content);
		this.content = content;
		this.content.parent = this;
		this.content.Edge = new LedEdge();
	}
	
	public LedContent getContent() {
		return content;
	}

	public void setContent(LedContent content) {
		this.content = content;
	}

	public LedItem getParentItem() {
		return parentItem;
	}

	public void setParentItem(LedItem parentItem) {
		this.parentItem = parentItem;
	}
	
	/**
	 * The content's text is written back on both the normal and the IOException path; content must
	 * already be set.
	 */
	public void ReDraw() 
    {
		String str = content.setting.getContent();
    	try 
    	{
			content.ReDraw();
			content.setting.setContent(str);
		}
    	catch (IOException e) 
    	{
    		content.setting.setContent(str);
			e.printStackTrace();
		}
    }
	public int getContentNum()
	{
		return 0;
	}

}
