/*
 * Shows the update details read from a cached XML config file, downloads the new APK through the
 * system DownloadManager and then hands it to the package installer. The OK button's label doubles
 * as the screen's state: it goes from download to downloading when a request is enqueued, and
 * queryDownloadStatus switches it to install on success or back to download on failure. DownLoadID
 * is shared by every step, and zero means nothing is queued. A Handler re-posts a runnable every
 * second to refresh the progress bar, and a broadcast receiver re-checks the status when a
 * download completes. Both are released in onDestroy.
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
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.shere.AppDownUrl;
import com.ralvevan.free_foreign.shere.FontXmlFileReadOrWite;
import com.ralvevan.free_foreign.shere.ShereDefine;

import java.io.File;

public class CheckAppUpdateActivity extends Activity {
    private TextView txtVesion, txtTime, txtLog,txtProValue;
    private Button btnOk, btnCancel;
    private ProgressBar progressBar;
    /**
     * Polling interval in milliseconds for the progress runnable.
     */
    private int TIME =1000;
    private AppDownUrl appDownUrl;
    private Context mContext;
    // 文件下载地址
    String urlDownload = "http://www.ledmaker.example/ZH_WIFI_Config.xml";
    /**
     * Destination of the APK, set when the download is enqueued and checked for existence before
     * installing.
     */
    String apkDownPath="";
    /**
     * Id returned by DownloadManager.enqueue, where zero means nothing is queued; the cancel
     * button, CancelDownLoad and DownLoadFontXml all branch on it, and it is reset to zero only
     * when a download fails.
     */
    private long DownLoadID=0;
    private Handler handler = null;
    private DownloadManager downloadManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        String pathSave = ShereDefine.strConfigPath;
        File fileDir = new File(pathSave);
        if (!fileDir.exists())
            fileDir.mkdirs();
        // Only the part after the last slash is used, as the name of the local config file inside
        // the config directory.
        String config_name = urlDownload.substring(urlDownload.lastIndexOf("/") + 1);
        appDownUrl =FontXmlFileReadOrWite.getAppUrlFromXml(pathSave + config_name);
        // A matching version closes the screen with a toast before the layout is inflated; if
        // appDownUrl is null the screen still opens, but with empty details and an OK button that
        // does nothing.
        if(appDownUrl!=null&&appDownUrl.getVesion().equals("V5.01.07")) // 此版本为当前APP版本
        {
            finish();
            Toast.makeText(this, getResources().getString(R.string.your_version_is_the_latest), Toast.LENGTH_SHORT).show();
            return;
        }
        setContentView(R.layout.activity_check_app_update);
        txtVesion = (TextView) findViewById(R.id.txt_vesion);
        txtTime = (TextView) findViewById(R.id.txt_time);
        txtLog = (TextView) findViewById(R.id.txt_log);
        progressBar=(ProgressBar) findViewById(R.id.progressBar);
        txtProValue=(TextView) findViewById(R.id.txt_progress);
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnCancel=(Button) findViewById(R.id.btn_cancel);
        if(appDownUrl!=null)
        {
            txtVesion.setText(appDownUrl.getVesion());
            txtTime.setText(appDownUrl.getTime());
            txtLog.setText(appDownUrl.getLog());
        }
        downloadManager=(DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is compared with the localized strings, so the button's text is the
                // only record of which stage the download is in.
                if(btnOk.getText().toString().equals(getResources().getString(R.string.download)))
                {
                    if(appDownUrl!=null) {
                        DownLoadFontXml(appDownUrl.getUrl());
                        // The label changes only after a request was started, so a null appDownUrl
                        // leaves the button on download.
                        btnOk.setText(getResources().getString(R.string.downing));
                    }
                }
                else if(btnOk.getText().toString().equals(getResources().getString(R.string.downing)))
                {
                    Toast.makeText(CheckAppUpdateActivity.this, getResources().getString(R.string.is_downloading), Toast.LENGTH_SHORT).show();
                }
                else if(btnOk.getText().toString().equals(getResources().getString(R.string.installate)))
                {
                    // Only existence is checked, which is why DownLoadFontXml deletes any old file
                    // at this path before enqueuing.
                    File file=new File(apkDownPath);
                    if (file.exists())
                    {
                        installApk(file);
                    }
                    else
                    {
                        Toast.makeText(CheckAppUpdateActivity.this, getResources().getString(R.string.file_does_not_exist), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing queued cancel just closes; otherwise a confirmation dialog removes
                // the download before closing.
                if(DownLoadID==0)
                {
                    finish();
                }
                else {
                    new AlertDialog.Builder(mContext)
                            .setTitle(mContext.getString(R.string._return))// 标题
                            .setMessage(mContext.getString(R.string.app_is_downing))// 提示信息
                            .setPositiveButton(mContext.getString(R.string._yes),// 设置确定按钮和监听
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            CancelDownLoad();
                                            finish();
                                        }
                                    }).setNegativeButton(mContext.getString(R.string._no), null).show();
                }
            }
        });
        // This receiver gets the completion broadcast of any download, not just this one;
        // queryDownloadStatus narrows it to DownLoadID.
        this.registerReceiver(receiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        handler=new Handler();
        // Starts the one-second polling loop, which keeps itself alive by re-posting.
        handler.postDelayed(runnable,TIME);
    }
    private void CancelDownLoad()
    {
        if (DownLoadID>0)
        {
            // Removing cancels the download and deletes its partially downloaded file.
            downloadManager.remove(DownLoadID);
        }
    }

    /**
     *安装下载的APK
     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("application/vnd.android.package-archive");
        intent.setData(Uri.fromFile(file));
        // setType and setData each clear the other, so this final call is what leaves both the
        // file URI and the APK MIME type on the intent.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void DownLoadFontXml(String url) {
        if (DownLoadID==0) {
            String pathSave = ShereDefine.strAppPath;
            File fileDir = new File(pathSave);
            if (!fileDir.exists())
                fileDir.mkdirs();
            // For a URL ending in app_v2.zip, file_name is app_v2.zip and the lines below turn it
            // into app_v2.apk; with no dot, lastIndexOf gives -1, the prefix is empty and the name
            // becomes apk.
            String file_name = url.substring(url.lastIndexOf("/") + 1);
            String format_name = file_name.substring(0, file_name.lastIndexOf(".") + 1);
            format_name = format_name + "apk";
            String path = pathSave + format_name;
            File file = new File(path);
            // A leftover file from an earlier run is removed so that the install step, which only
            // checks existence, can't pick it up before the new download arrives.
            if (file.exists()) {
                file.delete();
            }
            apkDownPath=path;
            Uri resource = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(resource);
            // Mobile data or Wi-Fi are both allowed, but not while roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            //设置文件类型
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The MIME type comes from the URL's extension and is null when that extension is
            // unknown.
            String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
            request.setMimeType(mimeString);
            //在通知栏中显示
            request.setShowRunningNotification(true);
            request.setVisibleInDownloadsUi(true);
            request.setDestinationUri(Uri.fromFile(file));
            //设置通知的标题
            request.setTitle(getResources().getString(R.string.app_name));
            //开始下载
            DownLoadID=downloadManager.enqueue(request);
        }
        else
        {
            // A second call while a download is queued doesn't start another; it only reports the
            // current status.
            queryDownloadStatus();
        }
    }
    public void queryDownloadStatusTime() {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(DownLoadID);
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                    int columnTotal = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    int columnDown = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                    int total = c.getInt(columnTotal);
                    int downLoad = c.getInt(columnDown);
                    // Integer math, downloaded times 100 first: 512000 of 2048000 bytes gives
                    // 51200000 / 2048000 = 25.
                    int pro = downLoad * 100 / total;
                    progressBar.setProgress(pro);
                    txtProValue.setText(String.valueOf(pro) + "%");
                // The bar is shown only while the label says downloading, so after success or
                // failure it is hidden even though polling continues.
                if(btnOk.getText().toString().equals(getResources().getString(R.string.downing))){
                    progressBar.setVisibility(View.VISIBLE);
                    txtProValue.setVisibility(View.VISIBLE);
                }
                else {
                    progressBar.setVisibility(View.GONE);
                    txtProValue.setVisibility(View.GONE);
                }
            }
            c.close();
    }
    public void queryDownloadStatus() {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(DownLoadID);
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Paused and pending have no break and fall through to the running case, so all
                // three log and show the downloading toast.
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        Log.v("down", "STATUS_PAUSED"); // 当下载被暂停时（在等待网络）
                    case DownloadManager.STATUS_PENDING:
                        Log.v("down", "STATUS_PENDING"); // 在开始下载时
                    case DownloadManager.STATUS_RUNNING:
                        Toast.makeText(this, getResources().getString(R.string.is_downloading), Toast.LENGTH_SHORT).show();
                        Log.v("down", "STATUS_RUNNING"); // 下载中
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        Log.v("down", "下载完成"); // 下载完成
                        // From now on a tap on OK installs the file at apkDownPath.
                        btnOk.setText(getResources().getString(R.string.installate));
                        Toast.makeText(this, getResources().getString(R.string.is_downloading), Toast.LENGTH_SHORT).show();
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Log.v("down", "STATUS_FAILED"); // 下载失败
                        // The failed entry is removed and the id cleared, so the next tap on OK
                        // enqueues a fresh download.
                        downloadManager.remove(DownLoadID);
                        DownLoadID = 0;
                        btnOk.setText(getResources().getString(R.string.download));
                        break;
                }
            }
            c.close();
    }

    /**
     * 广播接听下载完成的广播，要区分的话从intent过去downmanager返回的downLoadId,和存储的downLoadId比较就可以
     * */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's id is only logged; the status check below always uses the stored
            // DownLoadID.
            Log.v("intent",""+intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,0));
            queryDownloadStatus();
        }
    };
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Re-posting before the query keeps the loop running even when the query throws,
                // since the exception is caught here.
                handler.postDelayed(this, TIME);
                queryDownloadStatusTime();
                System.out.println("do...");
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };
    @Override
    protected void onDestroy() {
        // onCreate returns before registering when the app is already up to date.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While downloading, touches that reach the activity itself are consumed.
        if(btnOk.getText().toString().equals(getResources().getString(R.string.downing))){
            return true;
        }
        return false;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK) {
            // Back is blocked only while downloading, so the user must leave through cancel, which
            // can remove the download.
            if(btnOk.getText().toString().equals(getResources().getString(R.string.downing))) {
                Toast.makeText(this, getResources().getString(R.string.is_downloading), Toast.LENGTH_SHORT).show();
                return true;
            }
            else
            {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
