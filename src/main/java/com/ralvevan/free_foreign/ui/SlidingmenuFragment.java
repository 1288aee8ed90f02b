/*
 * Side menu for the LED programs held in MainActivity's parallel lists (programList, programMark,
 * programTagList, regularlyList). getProgramLists turns those lists into Program rows, and
 * showItem rebuilds the list adapter from them and returns to normal mode. From this menu the user
 * can switch to a program, add one, check programs and delete them, save everything to an XML file
 * under zhXML, or open or delete such a file. The static isDeleteModel controls whether a tap on a
 * row switches programs. Any removal must hit all four MainActivity lists at the same index to
 * keep them aligned.
 */
package com.ralvevan.free_foreign.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dalraro.control.DrawText;
import com.dalraro.control.SaveXMLDocument;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.adapter.DragListAdapter;
import com.ralvevan.free_foreign.adapter.OpenFileListViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SlidingmenuFragment extends Fragment {
	private List<Program> saveList;
	private List<String> fileNameList;
	public  ListView listItem;
	private Button btn_add,btn_delete,
				   btn_return,btn_seting,btn_save,btn_open,btn_move_cancel,
				   moveOk;
	private LinearLayout linerMove;
	/**
	 * Static, so every instance of this fragment shares it; the row click handler only switches
	 * programs while it is 0, and showItem sets it back to 0.
	 */
	public static int isDeleteModel;//0: normal, 1: delete, 2: set by long press
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_slidingmenu, container, false);
		initViews(view);
		saveList=getProgramLists();
		listItem.setAdapter(new DragListAdapter(getActivity(), saveList, 0));
		isDeleteModel=0;
		showItem();
		listItem.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			    if(isDeleteModel==0){
			    	// Program IDs are 1-based: a tap on row position 0 selects program 1.
			    	SaveXMLDocument.getInstance().setCurrentLEDProgramID(position+1);
					MainActivity.getInstance().changeProgram();
					((MainActivity) getActivity()).getSlidingMenu().toggle();
				}
			}
		});
		listItem.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			 public boolean onItemLongClick(AdapterView<?> parent, View view,
					 int position, long id) {
				// Long press enters mode 2 without the cancel button. Returning false leaves the
				// event unconsumed, but because isDeleteModel is already 2, a click that follows
				// does not switch programs.
				btn_move_cancel.setVisibility(View.GONE);
				DragListAdapter adapter =(DragListAdapter)listItem.getAdapter();
				saveList=getProgramLists();
				isDeleteModel=2;
				adapter.resetListAdapter(saveList, isDeleteModel);
				adapter.notifyDataSetChanged();
				adapter.notifyDataSetInvalidated();
				linerMove.setVisibility(View.VISIBLE);
				return false;
			}
		});
		//返回按钮
		btn_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).getSlidingMenu().toggle();
			}
		});
		//设置按钮
		btn_seting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), TimerPlayActivity.class);
				startActivity(intent);
				
			}
		});
		//保存XML按钮
		btn_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//弹出保存Dialog
				final Dialog saveDialog=new Dialog(getActivity());
				saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				saveDialog.setContentView(R.layout.save_project_dialog);
				Button save=(Button) saveDialog.findViewById(R.id.btn_confirmSave);
				final EditText et_fileName=(EditText) saveDialog.findViewById(R.id.et_saveName);
				save.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String filename=et_fileName.getText().toString();
						if(!TextUtils.isEmpty(filename)){
							boolean doesfile=false;//判断文件夹内是否已存在此文件名的工程
							// Projects are kept in a zhXML folder under the external storage root,
							// which is created on first save if it does not exist.
							File filePath = new File(Environment.getExternalStorageDirectory() + "/zhXML/");
							if(!filePath.exists()){//文件路径不存在时创建文件路径 
								filePath.mkdirs();
							}
							String[] files=filePath.list();
							// The match ignores case, so the name "Show" is rejected when
							// "show.xml" exists; the null check covers list() returning null when
							// the folder can't be read.
							for(int x=0;files!=null&&x<files.length;x++){
								if((filename+".xml").equalsIgnoreCase(files[x])){
									doesfile=true;
									break;
								}
							}
							if(!doesfile){
								// Writes all four MainActivity lists under the typed name; the
								// dialog stays open while the name is empty or already taken.
								SaveXMLDocument.getInstance().saveData(MainActivity.getInstance().getProgramList(),
										MainActivity.getInstance().getProgramTagList(), MainActivity.getInstance().getRegularlyList(),
										MainActivity.getInstance().getProgramMark(),et_fileName.getText().toString());
								Toast.makeText(getActivity(), R.string.save_success, Toast.LENGTH_SHORT).show();
								((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_fileName.getWindowToken(), 0);
								saveDialog.dismiss();
							}else{
								Toast.makeText(getActivity(), R.string.duplicate_filename, Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(getActivity(), R.string.file_name_is_empty, Toast.LENGTH_SHORT).show();
						}
					}
				});
				saveDialog.show();
			}
		});
		//打开xml文件按钮
		btn_open.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final File xmlDir=new File(Environment.getExternalStorageDirectory() + "/zhXML/");
				File[] files=xmlDir.listFiles();
				fileNameList =new ArrayList<String>();
				if (files!= null) {
					for (int i = 0; i < files.length; i++) {
						// The default project file is skipped, so it can neither be opened nor
						// deleted from this dialog.
						if(!"ZHLedProjectV3.xml".equals(files[i].getName())){//过滤默认xml文件
							// Keeps a file only when the last four characters of its path are
							// ".xml"; for example, "/sdcard/zhXML/demo.xml" passes and "notes.txt"
							// does not.
							if (files[i].toString().substring(files[i].toString().length()-4, files[i].toString().length()).contains(".xml")) {
								String fName[]=files[i].toString().split("/");//分割字符串获得文件名
								// Takes the segment after the last "/" and drops its
								// four-character suffix, so "demo.xml" is listed as "demo".
								fileNameList.add(fName[fName.length-1].substring(0,fName[fName.length-1].length()-4) );//添加文件名，并去掉文件后缀.xml
							}
						}
					}
				}
				final Dialog openFileDialog=new Dialog(getActivity());
				openFileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				openFileDialog.setContentView(R.layout.open_file_dialog);
				ListView lv_openFile=(ListView) openFileDialog.findViewById(R.id.lv_openFile);
				lv_openFile.setAdapter(new OpenFileListViewAdapter(getActivity(),fileNameList));
				//单击事件
				lv_openFile.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						// The four lists are cleared before getData so the loaded file replaces
						// the current programs instead of being appended to them. The current ID
						// is reset to 1 so it points at a program that exists in the new data.
						SaveXMLDocument.getInstance().setHaveDateMultiple(false);
						//清空内存中的数据
						MainActivity.getInstance().programMark.clear();
						MainActivity.getInstance().programList.clear();
						MainActivity.getInstance().programTagList.clear();
						MainActivity.getInstance().regularlyList.clear();
						SaveXMLDocument.getInstance().setCurrentLEDProgramID(1);
						MainActivity.getInstance().getData(fileNameList.get(position));
						MainActivity.getInstance().loadData();
						MainActivity.getInstance().changeProgram();
						// Rebuilds the menu rows from the newly loaded lists.
						showItem();
						openFileDialog.dismiss();
					}
				});
				//长按删除事件
				lv_openFile.setOnItemLongClickListener(new OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
						builder.setTitle(R.string.delete);
						builder.setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Uses the position captured at the long press to find the name in
								// fileNameList. The file dialog is already dismissed at that
								// point, so the name list is built again from the folder the next
								// time Open is pressed.
								File file=new File(xmlDir+"/"+fileNameList.get(position)+".xml");
								file.delete();
							}
						});
						builder.setNegativeButton(R.string.cancel, null);
						builder.show();
						
						openFileDialog.dismiss();
						return false;
					}
				});
				openFileDialog.show();
			}
		});
		//删除按钮
		btn_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Delete mode (1) shows the cancel button, which long-press mode hides.
				btn_move_cancel.setVisibility(View.VISIBLE);
				DragListAdapter adapter =(DragListAdapter)listItem.getAdapter();
				saveList=getProgramLists();
				isDeleteModel=1;
				adapter.resetListAdapter(saveList, isDeleteModel);
				adapter.notifyDataSetChanged();
				adapter.notifyDataSetInvalidated();
				linerMove.setVisibility(View.VISIBLE);
			}
		});
		btn_move_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unchecks every row, then showItem rebuilds the list and leaves delete mode.
				for(int i=0; i<saveList.size(); i++){
					saveList.get(i).setIsCheked(false) ;	
				}
				showItem();
			}
		});
		//新增按钮点击事件
		btn_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.getInstance().createNewProgram();
				linerMove.setVisibility(View.GONE);
				// Sets the ID to the list size, which is the last program because IDs are 1-based;
				// with four programs after the add, the ID becomes 4.
				SaveXMLDocument.getInstance().setCurrentLEDProgramID(MainActivity.getInstance().getProgramList().size());
				MainActivity.getInstance().itemDescription.setText(getResources().getString(R.string.led_name_item) + SaveXMLDocument.getInstance().getCurrentLEDProgramID());
				((MainActivity) getActivity()).getSlidingMenu().toggle();
			}
		});
		//确定：删除选中的节目
		moveOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<Integer> intList=new ArrayList<Integer>();
				// The selection is read from the adapter's own list rather than saveList; its
				// indices are then applied to the MainActivity lists.
				DragListAdapter adapter =(DragListAdapter)listItem.getAdapter();//滑动移动删除过后，要从listview的adapter 重新获取当前的数据列表
				List<Program> programLists=adapter.getList();
                for(int i=0; i<programLists.size(); i++){
                    if(programLists.get(i).isCheked()){
                         intList.add(i); 
                    }    
                }
                // At least one program must remain, so deleting when every row is checked is
                // refused with a message.
                if(intList.size()==programLists.size()){
                	Toast.makeText(getActivity(), R.string.manter_programa, Toast.LENGTH_SHORT).show();
				}else{
					// Indices are removed from highest to lowest so each removal does not shift
					// the ones still to come; with [1, 3] checked, index 3 goes before index 1.
					for (int i = intList.size()-1 ; i > -1; --i) {
						// Unboxed to int so that List.remove(int) removes by position; passing the
						// Integer would call remove(Object) and look for an equal element instead.
						int integer=intList.get(i);
						MainActivity.getInstance().programTagList.remove(integer);
						MainActivity.getInstance().programMark.remove(integer);
						MainActivity.getInstance().programList.remove(integer);
						MainActivity.getInstance().regularlyList.remove(integer);
						saveList.remove(integer);
					}
					showItem();
					// After a deletion the current program is reset to the first one, and the item
					// label and display are refreshed to match.
					SaveXMLDocument.getInstance().setCurrentLEDProgramID(1);
					MainActivity.getInstance().itemDescription.setText(getResources().getString(R.string.led_name_item) + SaveXMLDocument.getInstance().getCurrentLEDProgramID());
					MainActivity.getInstance().changeProgram();
					linerMove.setVisibility(View.GONE);
					isDeleteModel=0;
				}
			}
		});
		return view;
	}  
	/**
	 * Binds the menu's views; the move/delete bar starts hidden until delete or long-press mode
	 * shows it.
	 */
	private void initViews(View view) {
		btn_return = (Button) view.findViewById(R.id.btn_return);
		btn_seting = (Button) view.findViewById(R.id.btn_setting);
        btn_save = (Button) view.findViewById(R.id.btn_save);
		btn_open = (Button) view.findViewById(R.id.btn_open);
		btn_delete = (Button) view.findViewById(R.id.btn_edit_delete_all_item);
		btn_add= (Button) view.findViewById(R.id.btn_edit_add_new_item);
		listItem = (ListView) view.findViewById(R.id.item_list);
        linerMove=(LinearLayout)view.findViewById(R.id.liner_move);
        linerMove.setVisibility(View.GONE);
        btn_move_cancel=(Button)view.findViewById(R.id.btn_move_cancel);
        moveOk =(Button)view.findViewById(R.id.btn_move_ok);
       
	}
	/**
	 * Leaves any delete mode, rebuilds saveList from MainActivity, and installs a fresh mode-0
	 * adapter. The previous adapter is only notified after it has been replaced.
	 */
	public void showItem(){
		isDeleteModel=0;
		saveList.clear();
		linerMove.setVisibility(View.GONE);
		saveList=getProgramLists();
		DragListAdapter adapter =(DragListAdapter)listItem.getAdapter();
		listItem.setAdapter(new DragListAdapter(getActivity(), saveList,0));
		adapter.notifyDataSetChanged();
	}
	/**
	 * Builds one row per program. The row's description is the text of the program's first layer
	 * whose mark is 0. That layer is a Map whose entry is keyed by the matching programTagList tag
	 * and is cast to DrawText. When no layer has mark 0, the description stays "".
	 */
	private List<Program> getProgramLists(){
		List program=MainActivity.getInstance().programList;
		List<Program> programList = new ArrayList<Program>();
		for (int i = 0; i < program.size(); i++) {
			Program layer=new Program();
			layer.setIcon(R.drawable.ic_pro);
			for(int j=0; j<((List) program.get(i)).size(); j++){
				if (MainActivity.getInstance().programMark.get(i).get(j).intValue()==0) {
					DrawText text=(DrawText) ((Map) ((List) program.get(i)).get(j)).get(MainActivity.getInstance().programTagList.get(i).get(j));
					layer.setDescription(text.getText());
					break;
				}
			}
			programList.add(layer);
		}
		return programList;
	}
	/**
	 * Row model for the program list; isCheked records the rows chosen for deletion. itemName and
	 * dragOrdelete keep their defaults unless a setter is called.
	 */
	public class Program{
		private String itemName="";//条目名称
		private String description="";//说明（条目描述）
		private int icon;
		private int dragOrdelete;
		private boolean isCheked=false;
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
