/*
 * List panel for the LED programs held by MainActivity: tapping a row opens that program, a long
 * tap switches to drag/delete mode, and the add button creates a new program. Rows come from
 * getProgramLists, which turns each program in mainActivity.programList into a Program described
 * by the text of its first element whose programMark is 0. The static isDeleteModel flag decides
 * whether a tap opens a program or arms the drag handle, and the static program field exposes the
 * last constructed instance.
 */
package com.ralvevan.free_foreign.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalraro.control.DrawText;
import com.dalraro.control.SaveXMLDocument;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.adapter.DragListAdapter;
import com.ralvevan.free_foreign.adapter.lvItemAdapter;
import com.ralvevan.free_foreign.shere.FontDownUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemEditeProgram extends LinearLayout {
	private Button removeItem,addItem,moveOk,btn_move_cancel;
	private LinearLayout linerMove,linerEdit;
	public ListView listItem;
	/**
	 * Set in the constructor, so it refers to the most recently inflated instance.
	 */
	public static ItemEditeProgram program;
	private Context mContext;
	private lvItemAdapter listItemAdapter;
	private List<Map<String,String>> data = new ArrayList<Map<String,String>>();
	private int currentItemIndex = -1;
	private List<FontDownUrl> fontUrlList;
	private int nowdeleteItemPosition = 0;
	/**
	 * Assigned during field initialization, before the constructor body runs, so
	 * MainActivity.getInstance() must already return an instance when this view is inflated.
	 */
	MainActivity mainActivity =  MainActivity.getInstance();
	private ImageButton imbtnReturn;
	private List<Program> saveList;
	public static int isDeleteModel = 0;  //0单击；2拖动删除
	String urlDownload = "http://www.vendor.example/WIFI_Config.xml";

	public ItemEditeProgram(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.activity_item_edite_item, this, true);
		program = this;
		mContext = view.getContext();
		removeItem = (Button) view.findViewById(R.id.btn_edit_delete_all_item);
		addItem = (Button) view.findViewById(R.id.btn_edit_add_new_item);
		moveOk = (Button) view.findViewById(R.id.btn_move_ok);
		listItem = (ListView) view.findViewById(R.id.item_list);
		linerMove = (LinearLayout) view.findViewById(R.id.liner_move);
		// The move/delete bar stays hidden until a long tap on a row.
		linerMove.setVisibility(View.GONE);
		btn_move_cancel = (Button)view.findViewById(R.id.btn_move_cancel);
		linerEdit = (LinearLayout) view.findViewById(R.id.liner_edit);
		
		listItem.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Program IDs are one-based while list positions are zero-based, so row 0 selects
				// program 1.
				if (isDeleteModel == 0) {
					SaveXMLDocument.getInstance().setCurrentLEDProgramID(arg2 + 1);
					mainActivity.changeProgram();
					mainActivity.slideLayout.snapToScreen(0, 1);
				} else {
					// In drag mode the tapped row's drag handle gets a touch listener that sets
					// the slide layout's work state to 0 and returns false, so the event is not
					// consumed.
					arg1.findViewById(R.id.drag_item_image).setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							mainActivity.slideLayout.setWorkState(0);
							return false;
						}
					});
				}
			}
		});
		listItem.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// A long tap snapshots the program list into saveList, switches to drag mode 2 and
				// redraws the rows; the cast requires the list adapter to be a DragListAdapter.
				btn_move_cancel.setVisibility(View.GONE);
				DragListAdapter adapter = (DragListAdapter) listItem.getAdapter();
				saveList = getProgramLists();
		        isDeleteModel = 2;
		        adapter.notifyDataSetChanged();
				adapter.notifyDataSetInvalidated();
				linerMove.setVisibility(VISIBLE);
				return false;
			}
		});
		removeItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		addItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mainActivity.createNewProgram();
				linerMove.setVisibility(View.GONE);
				// The current ID is set to the program count after creation, so with 4 programs it
				// becomes 4; the label then shows the led_name_item text followed by that ID.
				SaveXMLDocument.getInstance().setCurrentLEDProgramID(mainActivity.getProgramList().size());
				MainActivity.getInstance().itemDescription.setText(getResources().getString(R.string.led_name_item)
						+ SaveXMLDocument.getInstance().getCurrentLEDProgramID());
				mainActivity.slideLayout.snapToScreen(0, 1);
			}
		});
		moveOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		btn_move_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Clears the checked flag on every entry of the snapshot taken by the constructor
				// or by the latest long tap, then redisplays.
				for (int i = 0; i < saveList.size(); i++) {
					if (saveList.get(i).isCheked()) {
						((Program)saveList.get(i)).setIsCheked(false);
					}
				}
				showItem();
			}
		});
		// Takes the first snapshot and resets the shared static flag to tap mode, which also
		// affects any earlier instance.
		saveList = getProgramLists();
		isDeleteModel = 0;
		showItem();
	}

	/**
	 * Builds one Program per entry of mainActivity.programList, each with the ic_pro icon.
	 * programMark and programTagList are indexed in parallel by program and element, and the first
	 * element marked 0 is read as a DrawText stored in a map under its tag, whose text becomes the
	 * description. A program with no element marked 0 keeps an empty description.
	 */
	private List<Program> getProgramLists() {
		List<Program> lsProgram = new ArrayList<Program>();
		List lsPrograms = mainActivity.programList;
		for (int i = 0; i < lsPrograms.size(); i++) {
			Program p = new Program();
			p.setIcon(R.drawable.ic_pro);
			for (int k = 0; k < ((List) lsPrograms.get(i)).size(); k++) {
				if (mainActivity.programMark.get(i).get(k) == 0) {
					p.setDescription(((DrawText) ((Map) ((List) lsPrograms.get(i)).get(k)).get(
							mainActivity.programTagList.get(i).get(k))).getText());
					break;
				}
			}
			lsProgram.add(p);
		}		
		return lsProgram;
	}
	
	/**
	 * 显示内容
	 */
	public void showItem(){
	}

	/**
	 * Row data for one program; as a non-static inner class, each instance holds a reference to
	 * its ItemEditeProgram.
	 */
	public class Program{
		private String itemName = "";
		private String description = "";
		private int icon;
		private boolean isCheked = false;
		private int dragOrdelete;
		
		public boolean isCheked() {
			return isCheked;
		}
		public void setIsCheked(boolean isCheked) {
			this.isCheked = isCheked;
		}
		public int getDragOrdelete() {
			return dragOrdelete;
		}
		public void setDragOrdelete(int dragOrdelete) {
			this.dragOrdelete = dragOrdelete;
		}
		public String getItemName() {
			return itemName;
		}
		public void setItemName(String itemName) {
			this.itemName = itemName;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public int getIcon() {
			return icon;
		}
		public void setIcon(int icon) {
			this.icon = icon;
		}
	}
}
