/*
 * Lists the send history held by LedProject, showing each entry's content and send date. The user
 * can edit or delete an entry either from a dialog on tap or from a context menu on long press.
 * Edit asks LedProject to load the entry at that position and then notifies the listener given to
 * setIsloadDataListener. Delete removes the entry and rebuilds the list through reStartView. Row
 * positions are passed straight through as history indices, which works because rows are built in
 * history order.
 */
package com.ralvevan.free_foreign.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dalraro.control.LedProject;
import com.dalraro.control.define.StringToBmpSetting;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.thread.IsLoadDataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentOldSet extends Fragment {
	
	/**
	 * Receives loadComplete(0, 0) after an entry is loaded for editing, so it has to be set before
	 * the user picks edit.
	 */
	private IsLoadDataListener isloadDataListener;
	private ListView list;
	private Context mContext;
	
	public void setIsloadDataListener(IsLoadDataListener isloadDataListener) {
		this.isloadDataListener = isloadDataListener;
	}
	String[] oldInfoText;
	String[] oldInfoTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_oldset, container, false);
		mContext=contentView.getContext();
		
		list=(ListView)contentView.findViewById(R.id.listView1);
		
		// Each row map holds the entry's content under ItemInfo and its send date under ItemTime;
		// every history item is cast to StringToBmpSetting.
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();  
		for (int i = 0; i < LedProject.getInstance().getSendHistory().size(); i++) 
		{  
			Map<String, Object> map = new HashMap<String, Object>();  
			map.put("ItemInfo", ((StringToBmpSetting) LedProject.getInstance().getSendHistory().get(i)).getContent());  
		    map.put("ItemTime", ((StringToBmpSetting) LedProject.getInstance().getSendHistory().get(i)).getSendDate());  
		    listItems.add(map);  
		} 
		SimpleAdapter simpleAdapter=new SimpleAdapter(getActivity(),   
                listItems,// 数据源   
                R.layout.list_oldset_view,// list的Item布局文件   
                new String[] {"ItemInfo","ItemTime"},// 数据的内容键数据源Map中的key中取   
                new int[] {R.id.txtInfo,R.id.txtTime }// 和上面的key值相对应   
                           );

		list.setAdapter(simpleAdapter);
		// A tap opens a two-item dialog where item 0 is edit and item 1 is delete, the same
		// numbering as the context menu ids below.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.operation)).setItems(new CharSequence[]{mContext.getString(R.string.editor), mContext.getString(R.string.delete)}, new DialogInterface.OnClickListener() 
				{   
				    public void onClick(DialogInterface dialog, int item) 
				    {   
				        switch (item) 
		                {   
		                    case 0:   
		                    	// Loads the tapped entry back into the project before notifying
		                    	// the listener.
		                    	LedProject.getInstance().getContentFromHistory(position);
		        				isloadDataListener.loadComplete(0, 0);
		        				break;   
		                    case 1:   
		                    	LedProject.getInstance().removeHistory(position);
		                    	// Rebuilds the adapter so row positions stay aligned with the
		                    	// shortened history.
		                    	reStartView();
		                        break;   
		                    }   
		                }   
					}).setNegativeButton(null, null);   
				builder.show();   
			}
		});
		
		// A long press builds a menu whose item ids 0 and 1 are handled in onContextItemSelected.
		list.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				menu.setHeaderTitle(mContext.getString(R.string.operation));

				menu.add(0, 0, 0, mContext.getString(R.string.editor));
				menu.add(0, 1, 0,  mContext.getString(R.string.delete));
			}
			
		});
		return contentView;
		}

	/**
	 * Runs the same edit and delete steps as the tap dialog, using the row position from the menu
	 * info; other ids go to the superclass, and returning true marks the item as handled.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo mcmi = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		int position = mcmi.position;
		switch (item.getItemId()) {
		case 0:

			LedProject.getInstance().getContentFromHistory(position);
			isloadDataListener.loadComplete(0, 0);
			break;
		case 1:
			LedProject.getInstance().removeHistory(position);
        	reStartView();
			break;
		default:
			return super.onContextItemSelected(item);
		}
		return true;
	}
	
	/**
	 * Swaps in a new adapter built from the current history; the key and id arrays are listed in
	 * the other order here but pair the same keys with the same views as in onCreateView.
	 */
	public void reStartView()
	{
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < LedProject.getInstance().getSendHistory().size(); i++)
		{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ItemInfo", ((StringToBmpSetting) LedProject.getInstance().getSendHistory().get(i)).getContent());
		    map.put("ItemTime", ((StringToBmpSetting) LedProject.getInstance().getSendHistory().get(i)).getSendDate());
		    listItems.add(map);
		}
		SimpleAdapter simpleAdapter=new SimpleAdapter(getActivity(),
                listItems,// 数据源
                R.layout.list_oldset_view,// list的Item布局文件
                new String[] {"ItemTime","ItemInfo"},// 数据的内容键数据源Map中的key中取
                new int[] {R.id.txtTime,R.id.txtInfo }// 和上面的key值相对应
                           );

		list.setAdapter(simpleAdapter);
	}
	}
