/*
 * Backs a font download list where each row shows a font name, a progress bar with a percent label
 * and a download/cancel button. getView builds one view per position once and keeps it in
 * viewList, and the row's buttonViewHolder carries the DownloadManager id (downId) that ties the
 * row to its download. A click enqueues or removes a download, and a Handler started in the
 * constructor polls every cached row once a second to draw progress. queryDownloadStatus(long)
 * settles a single download and records a finished font in fontIndex.xml. setDownloadManager must
 * be called before a row starts a download, and stopQuery ends the polling.
 */
package com.ralvevan.free_foreign.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.shere.FontXmlFileReadOrWite;
import com.ralvevan.free_foreign.shere.ShereDefine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class lvButtonAdapter extends BaseAdapter {
	private DownloadManager downloadManager; //开始下载

	/**
	 * Polling period in milliseconds; each pass re-posts itself with this delay, so progress
	 * refreshes about once a second.
	 */
	private int TIME=1000;
    /**
     * Passed to FontXmlFileReadOrWite.writeToXml only when a download finishes successfully.
     */
    private String strFontIndex="fontIndex.xml"; //保存已 下载成功的 字体数据到 引导文件中

	private ArrayList<HashMap<String, Object>> mFontList;
	private String[] keyString;    //保存每一行的数据关键词
	private int[] valueViewID;     //与listView子项中各组件绑定 每一个listView子项中涉及四个组件
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Indexed by list position: getView appends a row the first time a position is shown and
	 * returns that same View afterwards. The listener, download and poll code reach a row's holder
	 * through viewList.get(index).
	 */
	public ArrayList<View> viewList; //每项 保存两个 txtView、一个进度条和一个按钮
	private Handler handler = null;   //定时器
	int mPosition=0;
	String mName="";
	String mUrl="";
	/**
	 * Re-posts itself after each pass, including a pass that throws.
	 */
	Runnable runnable = new Runnable() {
		@Override
		//handler模板
		public void run() {
			try {
				queryDownloadStatus();
				System.out.println("do...");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("exception...");
			}
			handler.postDelayed(this, TIME);
		}
	};
    /**
     * The key and view-id arrays are copied, so later changes to the caller's arrays do not reach
     * the adapter. valueViewID needs at least four ids, in the order name, progress bar, percent
     * text, button, as getView reads them. The no-argument Handler binds to the constructing
     * thread's Looper, so this must run on a thread that has one; the first poll comes one period
     * later.
     */
    public lvButtonAdapter(Context mContext,ArrayList<HashMap<String,Object>> list,
                           int rsID,String[] key,int[] id){

		this.mFontList=list;
		this.mContext=mContext;
		mInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		keyString=new String[key.length];
		valueViewID=new int[id.length];
		System.arraycopy(key, 0, keyString, 0, key.length);
		System.arraycopy(id, 0, valueViewID, 0, id.length);
		viewList=new ArrayList<View>();
		//开启定时器 进行下载进度的 更新
		handler = new Handler();
		handler.postDelayed(runnable, TIME);
	}

	/**
	 * Download, cancel and poll paths call this manager directly once a row has a positive downId.
	 */
	public void setDownloadManager(DownloadManager mDownloadManager ){
		downloadManager=mDownloadManager; //更新
	}

	/**
	 * Stops the status polling started by the constructor, for the screen that owns the adapter to
	 * call when it is destroyed.
	 */
	public void stopQuery(){
		handler.removeCallbacks(runnable);
	}

	@Override
	public int getCount() {      
		return mFontList.size();
	}

	@Override
	public Object getItem(int position) {
		return mFontList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}		

	/**
	 * Kept as the row View's tag. downId is 0 while the row has no download and holds the id
	 * returned by enqueue while one is tracked. font is the shown name and fontPath the bare file
	 * name recorded when a download finishes.
	 */
	public class buttonViewHolder{  //每一个listview子项中数据展示的类
        public TextView  fontName;
		public Button    btnDown;
		public ProgressBar  proBar;
		public TextView proValue;
        public int       index;
        public String    font;
        public String    fontPath;
		public long     downId;
		int currectState;
		//构造函数
		public buttonViewHolder(){
			currectState=0;
			downId=0;  //下载id 初始化为 0
		}

		//定义一个get方法
		public long getDownId(){
			return this.downId;
		};

		//定义一个set方法
		public void setDownId(long downId){
			this.downId=downId;
		}
	}

	 //重写getView方法  
	public View getView(final int position, View convertView, ViewGroup arg2){

		// Rows are cached rather than recycled: a position seen before gets its earlier View back
		// and convertView is ignored, so a row's holder and downId survive scrolling.
		if (viewList.size()>position) {
			convertView=viewList.get(position);
			buttonViewHolder holder=(buttonViewHolder)convertView.getTag();
		}else{//第一次调用 指定对应的listView子项
			convertView=mInflater.inflate(R.layout.add_font_item,null);
            buttonViewHolder holder=new buttonViewHolder();
            holder.fontName=(TextView)convertView.findViewById(valueViewID[0]);
            holder.proBar=(ProgressBar)convertView.findViewById(valueViewID[1]);
            holder.proValue=(TextView)convertView.findViewById(valueViewID[2]);
            holder.btnDown=(Button)convertView.findViewById(valueViewID[3]);
            convertView.setTag(holder);
            holder.index=position;
            // Because rows are appended, a viewList index matches the list position only when
            // positions are first built in order from zero, which the index lookups elsewhere rely
            // on.
            viewList.add(convertView);  
        }
        HashMap<String,Object> hashMap=mFontList.get(position);
        if (hashMap!=null){
        	String desc=(String)hashMap.get("ItemWinName");   //文件描述
        	int btnBackID=(Integer)hashMap.get("ItemButton");
            String fontUrl=(String)hashMap.get("ItemUrl2");
        	buttonViewHolder holder=(buttonViewHolder)convertView.getTag();
        	holder.fontName.setText(desc);
        	holder.font=desc;
        	holder.btnDown.setBackgroundDrawable(holder.btnDown.getResources().getDrawable(btnBackID));
        	// A new listener is bound on each call, carrying this row's name, URL and position.
        	DownLoadOnClickListener listener=new DownLoadOnClickListener(desc,fontUrl,position);
        	holder.btnDown.setOnClickListener(listener);
            if(ShereDefine.fontInfoList!=null){
                String[] nameString=fontUrl.split("./");
                String fileName=ShereDefine.strFontPath+nameString[nameString.length-1];

                File file=new File(fileName);
                // A file already on disk overrides the background set above with the finished
                // colour and the complete label. With that label the click listener does nothing,
                // since it acts only on the download and cancel texts.
                if (file.exists()){
                    holder.btnDown.setText(mContext.getResources().getString(R.string.complete));
                    holder.btnDown.setBackgroundResource(R.color.btndownover);
                }
            }
        }     
		return convertView;   
	}
	//点击按钮 下载或取消 内部类
	class DownLoadOnClickListener implements View.OnClickListener{
		private String name;    //文件名
		private String url;     //文件网络路径
		private int index;      //按钮所处的listView的子项的index
		public DownLoadOnClickListener(String name,String url,int pos){
			this.name=name;
			this.url=url;
			this.index=pos;
		}

		@Override
		public void onClick(View view) {
            //下载 开始下载  取消 取消下载
            Button button=(Button)view;
            // The button's text is the row's state: the download text starts a download and flips
            // to cancel, the cancel text removes it and flips back, and any other text does
            // nothing.
            if(button.getText().toString().equals(view.getResources().getString(R.string.download))){
                button.setText(view.getResources().getString(R.string.cancel));
                DownLoadFontXml(name,url,index);
            }else if(button.getText().toString().equals(view.getResources().getString(R.string.cancel))) {
                button.setText(view.getResources().getString(R.string.download));
                // Clearing downId after removal makes the poller hide the row's progress on its
                // next pass.
                buttonViewHolder holder=(buttonViewHolder)viewList.get(index).getTag();
                CancelDownLoad(holder.getDownId());
                holder.setDownId(0);
            }
		}
	}

	//获取当前按钮显示状态为取消状态listView子项 的数量
	public int getCurrectDownCount(){
        // Counts rows whose download was enqueued and whose downId has not yet been cleared back
        // to 0.
        int currentDownNum=0;
        for(View view:viewList){
             if(((buttonViewHolder)view.getTag()).downId!=0 &&((buttonViewHolder)view.getTag()).downId>0)  {
                 currentDownNum++;//获取当前 下载的数量
             }
        };
		return currentDownNum;
	}

	//取消所有下载文件的任务
	public void CancelAllDownLoad(){
		for(View view:viewList){
			// Rows with downId 0 have no download and are skipped.
			if(((buttonViewHolder)view.getTag()).downId!=0&&((buttonViewHolder)view.getTag()).downId>0){
				//找到下载的项 进行取消操作
				downloadManager.remove(((buttonViewHolder)view.getTag()).downId); 
				//修改downId的值，使handler可以捕获不到更新的进度
				((buttonViewHolder)view.getTag()).downId=0;
			}
		}		
	}

	//取消listView子项 指定的下载任务
	private void CancelDownLoad(long downId){
		// A downId of 0 means nothing was enqueued, so the manager is not called; the caller
		// clears the holder's id itself.
		if(downId!=0&&downId>0){
			//找到下载的项 进行取消操作
			downloadManager.remove(downId);
		} 
	}

	//    下载第index个视图  下载相应的font文件
	private void DownLoadFontXml(String name,String url,int index){
		String strFontPath=ShereDefine.strFontPath;
        File fontFile=new File(strFontPath); //已经更新包括文件夹的路径
        if(!fontFile.exists()) fontFile.mkdirs(); //没有文件夹路径 则进行创建

        String fileName=url.substring(url.lastIndexOf("/")+1);
        String destPath=strFontPath+fileName;

        File fontTo=new File(destPath);   //下载的字体文件地址
        // An earlier copy is deleted before the new download is queued to the same path.
        if(fontTo.exists()) fontTo.delete();    //如果存在 先删除

		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri); 
		//设置下载网络的类型，移动网络和无线网络都可以下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                DownloadManager.Request.NETWORK_MOBILE); 
		//设置漫游状态下是否可以下载
		request.setAllowedOverRoaming(false); 
		//文件类型
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		// For a.ttf the extension is ttf, which the map turns into a MIME type; an unknown
		// extension gives null, which is passed on as is.
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)); 
		request.setMimeType(mimeString); 
		//在通知中显示
		request.setShowRunningNotification(true);
		request.setVisibleInDownloadsUi(true);
		//保存到外部存储的 /ZHLED/Font/ 目录下 并设置Title
		request.setDestinationUri(Uri.fromFile(fontTo));
		request.setTitle(name); 
		//将下载请求放入队列

		long downId = downloadManager.enqueue(request); //下载项加入到 队列当中
        buttonViewHolder holderView=(buttonViewHolder)viewList.get(index).getTag();
        holderView.downId=downId;
        // Only the file name is kept, not the directory; queryDownloadStatus(long) records this
        // value.
        holderView.fontPath=fileName;
	}

	//下载进度信息的更新
	public void queryDownloadStatus(){
		// One Query is reused; setFilterById replaces the filter for each row, so each cursor
		// covers only that row's download.
		DownloadManager.Query query = new DownloadManager.Query();
		for(View view:viewList){  //循环遍历listView实现下载信息的更新
			buttonViewHolder holder=(buttonViewHolder)view.getTag();
			if(holder.downId>0){
				query.setFilterById(holder.downId);
				Cursor c = downloadManager.query(query);
				if (c != null && c.moveToFirst()) {
					int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
					int columnTotalBytes= c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
					int columnDownloadBytes = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
					int totalBytes = c.getInt(columnTotalBytes);
					int bytesDownloaded = c.getInt(columnDownloadBytes);

					// Percent done, multiplied as long so large sizes do not overflow int: 512000
					// of 2048000 bytes gives 51200000 / 2048000 = 25. A total of 0 or less gives 0
					// instead of dividing.
					int progress = totalBytes > 0 ? (int) (bytesDownloaded * 100L / totalBytes) : 0;  //下载的进度
					holder.proBar.setProgress(progress);    //显示进度
					holder.proValue.setText(String.valueOf(progress)+"%");  //显示进度百分比
					//设置进度可见
					holder.proBar.setVisibility(View.VISIBLE);
					holder.proValue.setVisibility(View.VISIBLE);
				} else {
					//下载未成功  则将进度隐藏
					holder.proBar.setVisibility(View.INVISIBLE);
					holder.proValue.setVisibility(View.INVISIBLE);
				}
				c.close();
			}
			else {
				//下载未成功  则将进度隐藏
				holder.proBar.setVisibility(View.INVISIBLE);
				holder.proValue.setVisibility(View.INVISIBLE);
			}
		}
	}


	/**
	 * Settles one download by id. If no row matches, fontName and fontPath stay empty and holder
	 * is left at the last row examined, or null when viewList is empty. This is why the success
	 * branch checks the names and the failure branch re-checks the id.
	 */
	public void queryDownloadStatus(long downId){
		String fontName="";
		String fontPath="";
		buttonViewHolder holder=null;
		for(View view:viewList){ //找到指定的downId 的视图
			holder=(buttonViewHolder)view.getTag();
			if(holder.downId==downId) {
                fontName=holder.font;
                fontPath=holder.fontPath;
                break;
            }
		}

		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downId);
		Cursor c = downloadManager.query(query); //请求参数
		// moveToFirst is false when the manager has no record of the id, and then nothing changes.
		if (c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			//这里可以分步处理
			switch (status) {
                // Paused and pending fall through into the running case, logging each later label,
                // and break there without changing the row.
                case DownloadManager.STATUS_PAUSED:
                    Log.v("down", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("down", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    Log.v("down", "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // A non-empty name or path means a matching row was found, so holder is that
                    // row. Its button turns complete, which the click listener ignores, the font
                    // is recorded, and the shared font list is refreshed.
                    if(!fontName.equals("")||!fontPath.equals("")){
                		//进程结束  置换按钮操作 写入到 xml文件当中
                		holder.btnDown.setText(mContext.getResources().getString(R.string.complete));
                		holder.btnDown.setBackgroundColor(mContext.getResources().getColor(R.color.btndownover));
                		FontXmlFileReadOrWite.writeToXml(strFontIndex, fontName,fontPath);
                		holder.downId=0;  //写入到xml文件中后，downId置为0
                		ShereDefine.UpDateFontList();

            		}
            		Log.v("down", "down over");
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.v("down", "STATUS_FAILED");
                    // downId is cleared, so the poller hides the progress views and the row can
                    // be downloaded again.
                    downloadManager.remove(downId);
                    // Only a row still holding this id is reset to the download label; the holder
                    // left by a loop that found no match is not touched.
                    if(holder!=null&&holder.downId==downId){
                        holder.downId=0;
                        holder.btnDown.setText(mContext.getResources().getString(R.string.download));
                    }
                    break;
			}
		}
		c.close();  //关闭供读取管理信息的文件
	}

}
