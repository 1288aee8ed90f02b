/*
 * A panel of project buttons backed by MainActivity's shared program lists and a "projectName"
 * preference that records the current project. Return slides the main layout back to its first
 * screen. Open lists the .xml files in the external storage root in a dialog: a tap loads that
 * project, and a long press offers to delete it. Save writes the current lists under a typed name
 * through SaveXMLDocument, and setting opens TimerPlayActivity. initview must bind the static
 * button fields before clickListener routes all four buttons to onClick.
 */
package com.ralvevan.free_foreign.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dalraro.control.SaveXMLDocument;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.adapter.OpenFileListViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProgramManage extends LinearLayout implements android.view.View.OnClickListener{

	/**
	 * Taken once when the class loads, so every handler below works on the MainActivity instance
	 * that getInstance returned at that moment.
	 */
	public static MainActivity mainActivity = MainActivity.getInstance();
	private static Button btn_setting;
	private static Button btn_save;
	private static Button btn_open;
	private static Button btnreturn;// 返回按钮
	public static SlideLayoutProgame slideLayout;
	private static Button btnTime;
	
	/**
	 * Rebuilt on each open click; the tap and long-press handlers index it by position, so it must
	 * stay the same list the adapter shows.
	 */
	List<String> fileNameList;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回第一屏
		case R.id.btn_return:
			MainActivity.slideLayout.snapToScreen(0,1);
			
			break;
		case R.id.btn_open:
			File storageDir = new File(Environment.getExternalStorageDirectory().toString());
			File[] fileArray = storageDir.listFiles();
			// listFiles returns null when the directory cannot be listed; an empty array then
			// gives an empty dialog instead of a failed loop.
			if(fileArray == null)
				fileArray = new File[0];
			fileNameList = new ArrayList<String>();
			for(int i = 0 ; i<fileArray.length;i++){
				// 列出存储根目录下的 .xml 工程文件（不带扩展名）
				String fileName = fileArray[i].getName();
				// The match is case-sensitive, so "A.XML" is skipped; "show.xml" has length 8, and
				// substring(0, 4) keeps "show".
				if(fileName.endsWith(".xml"))
					fileNameList.add(fileName.substring(0, fileName.length()-4));
			}
			final Dialog fileDialog = new Dialog(getContext());
			fileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			fileDialog.setContentView(R.layout.open_file_dialog);  

			ListView listView = (ListView) fileDialog.findViewById(R.id.lv_openFile);
			OpenFileListViewAdapter adapter = new OpenFileListViewAdapter(getContext(), fileNameList);
			listView.setAdapter(adapter);
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					//先清除原来设置值
					mainActivity.programMark.clear();
					mainActivity.programList.clear();
					mainActivity.programTagList.clear();
					mainActivity.regularlyList.clear();
					// The program ID is reset to 1 after the lists are cleared and before the
					// chosen project is read, so the load begins from a known ID.
					SaveXMLDocument.getInstance().setCurrentLEDProgramID(1);
					// The chosen name is stored as the current project before loading, so a later
					// delete can compare against it.
					android.content.SharedPreferences.Editor edtit = getContext().getSharedPreferences("projectName", 0).edit();
					edtit.putString("projectName", fileNameList.get(position));
					edtit.commit();
					// The load runs in a fixed order: fetch the named project, rebuild with
					// loadData, refresh the program item view, then switch the program.
					mainActivity.getData(fileNameList.get(position));
					mainActivity.loadData();
					ItemEditeProgram.program.showItem();
					mainActivity.changeProgram();
					fileDialog.dismiss();
			}});
			
			listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						final int position, long id) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
					builder.setTitle(R.string.delete);
					builder.setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							SharedPreferences preferences = getContext().getSharedPreferences("projectName", 0);
							android.content.SharedPreferences.Editor edtit = preferences.edit();
							// The fallback "ZHLedProjectV3" is used both when nothing is stored
							// and as the reset value when the current project is deleted.
							String name = preferences.getString("projectName", "ZHLedProjectV3");
							if(fileNameList.get(position).equals(name)){
								edtit.putString("projectName", "ZHLedProjectV3");
								edtit.commit();
							}
							// The path is rebuilt by adding back the ".xml" that was stripped when
							// the list was built.
							File file = new File(storageDir+"/"+fileNameList.get(position)+".xml");
							file.delete();
						}
					});
					builder.setNegativeButton(R.string.cancel, null);
			    	builder.show();
			    	// The file dialog closes while the confirm prompt is still open, so the list
			    	// is rebuilt the next time open is pressed.
			    	fileDialog.dismiss();
			    	
					return false;
				}
			});  
			fileDialog.show();
			break;
		case R.id.btn_save:
			Dialog dialog = new Dialog(getContext());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.save_project_dialog);  
			Button button = (Button) dialog.findViewById(R.id.btn_confirmSave);
			final EditText et_fileName = (EditText) dialog.findViewById(R.id.et_saveName);
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty name only shows a toast and leaves the dialog open. Any other name
					// saves all four MainActivity collections under that name and closes the
					// dialog.
					if(TextUtils.isEmpty(et_fileName.getText())){
						Toast.makeText(getContext(), "\ufffd\u013c\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd", Toast.LENGTH_SHORT).show();
					}else{
						SaveXMLDocument.getInstance().saveData(mainActivity.getProgramList(), mainActivity.getProgramTagList(), 
								mainActivity.getRegularlyList(), mainActivity.getProgramMark(),et_fileName.getText().toString());
						Toast.makeText(getContext(), "\ufffd\ufffd\ufffd\ufffd\u0279\ufffd", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				}
			});
			dialog.show();
			break;
		case R.id.btn_setting:
			Intent intent = new Intent();
			intent.setClass(getContext(), TimerPlayActivity.class);
			getContext().startActivity(intent);
			// Copies MainActivity's multiple value into the DrawDisplayEdge singleton.
			DrawDisplayEdge.getDrawDisplayEdge().multiple = mainActivity.multiple;
			break;
		}
	}
	
	public ProgramManage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Must run before clickListener, which dereferences these static fields.
	 */
	private void initview(View view) {
		btnreturn = (Button) view.findViewById(R.id.btn_return);
		slideLayout = (SlideLayoutProgame) view.findViewById(R.id.slidelayer_progame);
		btn_setting = (Button) view.findViewById(R.id.btn_setting);
		btn_save = (Button) view.findViewById(R.id.btn_save);
		btn_open = (Button) view.findViewById(R.id.btn_open);
	}

	/**
	 * All four buttons share this onClick, which picks the action by view id.
	 */
	private void clickListener() {
		btnreturn.setOnClickListener(this);
		btn_setting.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		btn_open.setOnClickListener(this);
	}

}
