/*
 * Backs a font download list where each row shows a font name, a progress bar with a percent label
 * and a download/cancel button. getView builds and caches one view per position, and the row's
 * holder stores the DownloadManager id of its download. Clicks enqueue downloads into a directory
 * of the public external storage or remove them. A Handler started in the constructor refreshes
 * every cached row's progress once a second until stopQuery removes it. A row is shown as already
 * downloaded when ShereDefine.getCurrectFont returns a non-negative position for its name and URL.
 */
package com.ralvevan.free_foreign.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.shere.ShereDefine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class lvItemAdapter extends BaseAdapter { 
	private DownloadManager downloadManager; //开始下载

	/**
	 * Polling period in milliseconds used when each pass re-posts itself.
	 */
	private int TIME=1000;
	private String strFontIndex="fontIndex.xml"; //保存已 下载成功的 字体数据到 引导文件中

	private ArrayList<HashMap<String, Object>> mFontList;
	private String[] keyString;    //保存每一行的数据关键词
	private int[]  valueViewID;     //与listView子项中各组件绑定 每一个listView子项中涉及四个组件
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Indexed by list position: a row is appended the first time its position is shown and reused
	 * afterwards. Listener and download code reach a holder through viewList.get(index).
	 */
	public  ArrayList<View> viewList; //每项 保存两个 txtView、一个进度条和一个按钮
	private Handler handler = null;   //定时器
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
	} finally {
	// Keeps the chain of passes alive; removeCallbacks in stopQuery is what ends it.
	handler.postDelayed(this, TIME);
	}
	}
	};
	/**
	 * The key and view-id arrays are copied. valueViewID needs at least four ids, in the order
	 * name, progress bar, percent text, button. The no-argument Handler binds to the constructing
	 * thread's Looper, so this must run on a thread that has one.
	 */
	public lvItemAdapter(Context mContext, ArrayList<HashMap<String,Object>> list,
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
	 * returned by enqueue while one is tracked.
	 */
	public class buttonViewHolder{  //每一个listview子项中数据展示的类
		public TextView  fontName;
		public Button btnDown;
		public ProgressBar proBar;
		public TextView proValue;
		public int index;
        public String font;
        public String fontPath;
		public long downId;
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
		buttonViewHolder holder;
		// Rows are cached rather than recycled: convertView is ignored, so a row's holder and
		// downId survive scrolling.
		if (viewList.size()>position) {
			convertView=viewList.get(position);
			holder=(buttonViewHolder)convertView.getTag();
		}else{//第一次调用 指定对应的listView子项
			convertView=mInflater.inflate(R.layout.add_font_item,null);
			holder=new buttonViewHolder();
			holder.fontName=(TextView)convertView.findViewById(valueViewID[0]);
			holder.proBar=(ProgressBar)convertView.findViewById(valueViewID[1]);
			holder.proValue=(TextView)convertView.findViewById(valueViewID[2]);
			holder.btnDown=(Button)convertView.findViewById(valueViewID[3]);
			convertView.setTag(holder);
			holder.index=position;
			// Appending keeps indexes in step with positions only when positions are first built
			// in order from zero.
			viewList.add(convertView);
		}
		HashMap<String,Object> hashMap=mFontList.get(position);
		if (hashMap!=null){
			String desc=(String)hashMap.get("ItemWinName");   //文件描述
			int btnBackID=(Integer)hashMap.get("ItemButton");
            String fontUrl=(String)hashMap.get("ItemUrl2");
            // Stays -1 unless the shared font list exists and getCurrectFont finds this font.
            int pos=-1;
			holder=(buttonViewHolder)convertView.getTag();
			holder.fontName.setText(desc);
			holder.font=desc;
			holder.btnDown.setBackgroundDrawable(holder.btnDown.getResources().getDrawable(btnBackID));
			DownLoadOnClickListener listener=new DownLoadOnClickListener(desc,fontUrl,position);
			holder.btnDown.setOnClickListener(listener);
			if(ShereDefine.fontInfoList!=null) {
                pos = ShereDefine.getCurrectFont(desc, fontUrl);
                // The finished colour replaces the background set above. The complete label makes
                // the click listener ignore the button, since it acts only on the download and
                // cancel texts.
                if (pos >= 0) {
                    holder.btnDown.setText(mContext.getResources().getString(R.string.complete));
                    holder.btnDown.setBackgroundColor(holder.btnDown.getResources().getColor(R.color.btndownover));
                }
            }
		}   
		return convertView;
	}
	//点击按钮 下载或取消 内部类
	class DownLoadOnClickListener implements View.OnClickListener {
		private String name;    //文件名
		private String url;     //文件网络路径
		private int index;      //按钮所处的listView的子项的index
		public DownLoadOnClickListener(String name, String url, int pos) {
			this.name = name;
			this.url = url;
			this.index = pos;
		}

		@Override
		public void onClick(View view) {
			//下载 开始下载  取消 取消下载
			Button button = (Button) view;
			// The button text is the row's state: download starts a download and flips to cancel,
			// cancel removes it and flips back.
			if (button.getText().toString().equals(view.getResources().getString(R.string.download))) {
				button.setText(view.getResources().getString(R.string.cancel));
				DownLoadFontXml(name, url, index);
			} else if (button.getText().toString().equals(view.getResources().getString(R.string.cancel))) {
				button.setText(view.getResources().getString(R.string.download));
				// Clearing downId makes the poller hide this row's progress on its next pass.
				buttonViewHolder holder = (buttonViewHolder) viewList.get(index).getTag();
				CancelDownLoad(holder.getDownId());
				holder.setDownId(0);
			}
		}
	}

	//获取当前按钮显示状态为取消状态listView子项 的数量
	public int getCurrectDownCount(){
		// Counts rows whose download was enqueued and whose downId is still positive.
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
		// A downId of 0 means nothing was enqueued, so the manager is not called.
		if(downId!=0&&downId>0){
		//找到下载的项 进行取消操作
			downloadManager.remove(downId);
		} 
	}

	//下载第index个视图  下载相应的font文件
	private void DownLoadFontXml(String name,String url,int index){
		String strFontPath=ShereDefine.strFontPath;
		File fontFile=new File(strFontPath); //已经更新包括文件夹的路径
		if(!fontFile.exists()) fontFile.mkdirs(); //没有文件夹路径 则进行创建

		String fileName=url.substring(url.lastIndexOf("/")+1);
		String destPath=strFontPath+fileName;

		File fontTo=new File(destPath);   //下载的字体文件地址
		if(fontTo.exists()) fontTo.delete();    //如果存在 先删除

		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		//设置 移动网络或无线网络
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                       DownloadManager.Request.NETWORK_MOBILE);
//设置漫游状态下是否可以下载
		request.setAllowedOverRoaming(false);
		//文件类型
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		// An extension the map does not know gives a null type, which is passed on as is.
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
		request.setMimeType(mimeString);
//在通知中显示
		request.setShowRunningNotification(true);
		request.setVisibleInDownloadsUi(true);
//保存到外部存储的 /ZHLED/Font/ 目录下 并设置Title
		request.setDestinationInExternalPublicDir("/ZHLED/Font/", fileName);
		request.setTitle(name);
//将下载请求放入队列

		long downId = downloadManager.enqueue(request); //下载项加入到 队列当中

		buttonViewHolder holderView=(buttonViewHolder)viewList.get(index).getTag();
        holderView.downId=downId;
		holderView.fontPath=fileName;
	}

	//下载进度信息的更新
	public void queryDownloadStatus(){
		// One Query is reused; setFilterById replaces the filter for each row.
		DownloadManager.Query query = new DownloadManager.Query();
		for(View view:viewList){
			buttonViewHolder holder=(buttonViewHolder)view.getTag();
			if(holder.downId>0){
				query.setFilterById(holder.downId);
				Cursor c = downloadManager.query(query);
				// A cursor with no row means the manager no longer knows the id, so the progress
				// views are hidden.
				if (c != null && c.moveToFirst()) {
					int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
					int columnTotalBytes= c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
					int columnDownloadBytes = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);//已下载的字节
					int totalBytes = c.getInt(columnTotalBytes);
					int bytesDownloaded = c.getInt(columnDownloadBytes);
					// Multiplied as long to avoid int overflow: 512000 of 2048000 bytes gives 25.
					// A total of 0 or less gives 0 instead of dividing.
					int progress = totalBytes > 0 ? (int) (bytesDownloaded * 100L / totalBytes) : 0;
					holder.proBar.setProgress(progress);
					holder.proValue.setText(String.valueOf(progress)+"%");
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
}
