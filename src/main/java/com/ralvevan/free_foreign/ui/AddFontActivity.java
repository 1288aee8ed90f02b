/*
 * Lists fonts that can be downloaded, read from a config XML stored on local storage. Each row's
 * download goes through lvButtonAdapter and DownloadManager. onCreate builds one row map per
 * FontDownUrl entry and registers a receiver. The receiver forwards each download-complete id to
 * the adapter. Leaving by the return button or the back key asks for confirmation while downloads
 * are running, and cancels them all on yes. onDestroy unregisters the receiver and stops the
 * adapter's status queries.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.adapter.lvButtonAdapter;
import com.ralvevan.free_foreign.shere.FontDownUrl;
import com.ralvevan.free_foreign.shere.FontXmlFileReadOrWite;
import com.ralvevan.free_foreign.shere.ShereDefine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddFontActivity extends Activity {
	private Context mContext;
	private ImageButton imbtnReturn;
	private ListView listFont;
	private lvButtonAdapter listItemAdapter;
	// 字体配置文件的地址
	String urlDownload = "http://www.vendor.example/ZH_WIFI_Config.xml";
	/**
	 * Filled once in onCreate from the local XML and read only to build the rows.
	 */
	private List<FontDownUrl> fontUrlList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_font);
		mContext=this;
		imbtnReturn = (ImageButton) findViewById(R.id.imbtn_return);
		listFont=(ListView) findViewById(R.id.list_font);	
		String filePath=ShereDefine.strConfigPath;	
		File destDir = new File(filePath);
		// mkdirs also creates missing parent folders; its result is not checked.
		if(!destDir.exists()){
			destDir.mkdirs();
		}	
		// The local file name is the part after the last slash, e.g. ".../ZH_WIFI_Config.xml"
		// gives "ZH_WIFI_Config.xml", appended to strConfigPath.
		String prevSDcardPath=filePath+urlDownload.substring(urlDownload.lastIndexOf("/") + 1);
		// The for-each below throws NullPointerException if this returns null; an empty list just
		// gives an empty ListView.
		fontUrlList=FontXmlFileReadOrWite.getFontUrlsFromXml(prevSDcardPath);
		imbtnReturn.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				ExitAddFontActivity();
			}
		});
	    ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	    for(FontDownUrl model :fontUrlList) {
	        // Each row carries the display name, the button drawable and both download URLs, keyed
	        // by the strings the adapter is given.
	        HashMap<String, Object> map = new HashMap<String, Object>();
	        map.put("ItemWinName",model.getName());
	        map.put("ItemButton", R.drawable.selector_btn1);
	        map.put("ItemUrl1", model.getUrl1());
	        map.put("ItemUrl2", model.getUrl2()); 
	        listItem.add(map);
	    }
	    // 业务集合，将上述定义的空间关联到业务
	    listItemAdapter = new lvButtonAdapter(this, listItem, // 数据源
	        R.layout.add_font_item, // Item布局实现
	        new String[] { "ItemWinName","ItemProgress", "ItemProValue","ItemButton" }, // 数据源键对应的项
	        new int[] { R.id.txt_font, R.id.progressBar, R.id.txt_progress, R.id.btn_down }// Item布局中的组件对应源
	    );
	    // The adapter gets the system DownloadManager before the list is attached.
	    listItemAdapter.setDownloadManager((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE));
	    listFont.setAdapter(listItemAdapter);
	    // post queues the refresh on the UI thread to run after the current work, once the
	    // ListView has its adapter.
	    listFont.post(new Runnable() {
            @Override
            public void run() {
                //对应的item布局可见项发生变动
                listItemAdapter.notifyDataSetChanged();
            }
        });
	    // The receiver is a field initializer, so it already exists here. Until onDestroy it hears
	    // every DownloadManager completion.
	    registerReceiver(receiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {  
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	        // Falls back to 0 when the broadcast has no id; every completion is passed on to the
	        // adapter.
	        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);  
	          Log.v("intent", id+"");
	            listItemAdapter.queryDownloadStatus(id);
	    }  
	}; 
	
	// 监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the same confirmation as the return button; returning true consumes
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ExitAddFontActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; unregistering a receiver that was never
		// registered throws.
		unregisterReceiver(receiver);
		listItemAdapter.stopQuery();
		super.onDestroy();
	}
	
	private void ExitAddFontActivity(){
		 // Without an adapter the exit request is ignored and the activity stays open.
		 if(listItemAdapter==null){
			 return;
		 }
		 // The count is inserted between two strings, e.g. 2 yields "you have" + "2" + the
		 // downloading text.
		 int iCurrectDown=listItemAdapter.getCurrectDownCount();
		 if(iCurrectDown>0){
		        new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string._return))
		        .setMessage(mContext.getString(R.string.you_have)+String.valueOf(iCurrectDown)
		        		+mContext.getString(R.string.font_is_downing)) 
		        .setPositiveButton(mContext.getString(R.string._yes), new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                //finish当前activity
		            	if(listItemAdapter!=null){
		            		// Running downloads are cancelled before finishing; choosing no only
		            		// closes the dialog, because its listener is null.
		            		listItemAdapter.CancelAllDownLoad();
		            	}		            	
		            	finish();
		            }
		        }).setNegativeButton(mContext.getString(R.string._no),null).show();
		 }
		 else{
			 finish();
		 }
	}
}
