/*
 * Builds the settings menu for a Wi-Fi LED controller and sends each entry either to another
 * screen or to a command sent through LedCommWifi. Most device entries first call
 * DialogUtils.zhCardIsConnected and stop if it returns false. Direct commands switch LedProtocol
 * to the project's panel, fill a fresh sendDataList and reciveDataList, then call Send. Sending PC
 * data takes two steps: a chosen file path goes to checkLedModel, and its version reply is checked
 * by isLoadSendListenerSend before sendPCData runs. Firmware updates pick a .zhcode file found by
 * findzhcode or browsed, and font or app checks first download a config XML in an AsyncTask.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalraro.control.LedProject;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.SaveXMLDocument;
import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.control.comm.LedControl;
import com.dalraro.control.comm.LedWifiManager;
import com.dalraro.control.define.LedCmdType;
import com.dalraro.control.define.LedcommandType;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.shere.DialogUtils;
import com.ralvevan.free_foreign.shere.DownLoadType;
import com.ralvevan.free_foreign.shere.ShereDefine;
import com.ralvevan.free_foreign.thread.IsLoadSendListener;
import com.ralvevan.free_foreign.shere.WiFiSendTypeDefine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MenuActivity extends Activity {
	private Context mContext;

	private LinearLayout returnLayout;
	private LinearLayout returnLayout2;
	private TextView txtScreenSet;
	private TextView txtBrightnessSet;
	private TextView txtOpen;
	private TextView txtClose;
	private TextView txtAutoClose;
	private TextView txtUpdateTime;
	private TextView txtWifiPwd;
	private TextView txtWifiName;
	private TextView txtWifiChannel;
	private TextView txtSendPcData;
	private TextView txtUpdateHard;
	private TextView txtAddFont;
	private TextView txtChackUpdate;
	private TextView txtAbout;
	private TextView txtExit;
	private TextView txtLanguage;
	private TextView textGprsTest;
	private ImageButton imbtnMenu;
	/**
	 * Absolute paths returned by findzhcode, in the same order as the update dialog's items;
	 * entries after the browse label are null.
	 */
	private String[] zhcodeFileList;
	/**
	 * Handles the version reply requested by checkLedModel; it is assigned at the end of onCreate,
	 * so checkLedModel must not run before that.
	 */
	private IsLoadSendListener isLoadSendListenerSend = null;
	/**
	 * Address of the config XML; the vendor.config.url system property overrides the built-in
	 * default, and the URL's last path segment names the local copy.
	 */
	String urlDownload = System.getProperty("vendor.config.url", "http://www.led-vendor.example/ZH_WIFI_Config.xml");

	/**
	 * Number of non-null items in zhcodeFileList, counting the trailing browse label; the update
	 * dialog uses it to recognise that label as its last item.
	 */
	private int zhcodeFileListLength = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);
		mContext = this;
		returnLayout = (LinearLayout) findViewById(R.id.returnLayout);
		returnLayout2 = (LinearLayout) findViewById(R.id.returnLayout2);
		txtScreenSet = (TextView) findViewById(R.id.txt_screen_set);
		txtBrightnessSet = (TextView) findViewById(R.id.txt_brightness_set);
		txtOpen = (TextView) findViewById(R.id.txt_open);
		txtClose = (TextView) findViewById(R.id.txt_close);
		txtAutoClose = (TextView) findViewById(R.id.txt_auto_close);
		txtUpdateTime = (TextView) findViewById(R.id.txt_update_time);
		txtWifiPwd = (TextView) findViewById(R.id.txt_wifi_pwd);
		txtWifiName = (TextView) findViewById(R.id.txt_wifi_name);
		txtWifiChannel = (TextView) findViewById(R.id.txt_wifi_channel);
		txtSendPcData = (TextView) findViewById(R.id.txt_send_pcdata);
		txtUpdateHard = (TextView) findViewById(R.id.txt_update_hard);
		txtAddFont = (TextView) findViewById(R.id.txt_add_font);
		txtChackUpdate = (TextView) findViewById(R.id.txt_chack_update);
		txtAbout = (TextView) findViewById(R.id.txt_about);
		txtExit = (TextView) findViewById(R.id.txt_exit);
		txtLanguage = (TextView) findViewById(R.id.txt_language);
		textGprsTest = (TextView) findViewById(R.id.txt_gprs);
		imbtnMenu = (ImageButton) findViewById(R.id.imbtn_menu);
		// The menu button and both return areas only close this menu, going back to whatever
		// screen started it.
		imbtnMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		returnLayout2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		returnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Screen setup opens without the connection check that the device entries below perform.
		txtScreenSet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuActivity.this,
						ScreenSetActivity.class);
				startActivity(intent);
				finish();
			}
		});
		txtBrightnessSet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// zhCardIsConnected decides whether the device is reachable; on false the click
				// does nothing further here and the menu stays open.
				if (!DialogUtils.zhCardIsConnected(MenuActivity.this)) {
					return;
				}
				Intent intent = new Intent(MenuActivity.this,
						BrightnessSetActivity.class);
				startActivity(intent);
				finish();
			}
		});
		txtOpen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DialogUtils.zhCardIsConnected(MenuActivity.this)) {
					return;
				}
				// The protocol is switched to the project's current panel before the command bytes
				// are built, so GetSingleCmdDataList encodes for that panel.
				LedProtocol.getInstance().ChangePanel(
						LedProject.getInstance().getPanel());
				LedCommWifi ledCommWifi = new LedCommWifi(mContext);
				ledCommWifi.setSendType(WiFiSendTypeDefine.OPEN);
				// LedCommWifi's lists are assigned directly, so each send needs both lists created
				// here; the single Ctrl_On frame is the only item sent.
				ledCommWifi.sendDataList = new ArrayList();
				ledCommWifi.reciveDataList = new ArrayList();
				ledCommWifi.sendDataList.add(LedProtocol.getInstance()
						.GetSingleCmdDataList(LedCmdType.Ctrl_On));
				ledCommWifi.Send();
				finish();
			}
		});
		txtClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DialogUtils.zhCardIsConnected(MenuActivity.this)) {
					return;
				}

				// Same sequence as the open entry, with the CLOSE send type and a Ctrl_Off frame.
				LedProtocol.getInstance().ChangePanel(
						LedProject.getInstance().getPanel());
				LedCommWifi ledCommWifi = new LedCommWifi(mContext);
				ledCommWifi
						.setSendType(WiFiSendTypeDefine.CLOSE);
				ledCommWifi.sendDataList = new ArrayList();
				ledCommWifi.sendDataList.add(LedProtocol.getInstance()
						.GetSingleCmdDataList(LedCmdType.Ctrl_Off));
				ledCommWifi.reciveDataList = new ArrayList();
				ledCommWifi.Send();
				finish();
			}
		});
		txtAutoClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DialogUtils.zhCardIsConnected(MenuActivity.this)) {
					return;
				}
				Intent intent = new Intent(MenuActivity.this,
						AutoCloseActivity.class);
				startActivity(intent);
				finish();
			}
		});
		txtUpdateTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DialogUtils.zhCardIsConnected(MenuActivity.this)) {
					return;
				}

				// updateTime builds and sends the clock frame itself; the menu closes right after
				// Send returns.
				updateTime();
				finish();

			}
		});
		txtWifiPwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DialogUtils.zhCardIsConnected(MenuActivity.this)) {
					return;
				}

				Intent intent = new Intent(MenuActivity.this,
						ChangePwdActivity.class);
				startActivity(intent);
				finish();

			}
		});
		txtWifiName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DialogUtils.zhCardIsConnected(MenuActivity.this)) {
					return;
				}
				Intent intent = new Intent(MenuActivity.this,
						ChangeWifiNameActivity.class);
				startActivity(intent);
				finish();
			}
		});
		txtWifiChannel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DialogUtils.zhCardIsConnected(MenuActivity.this)) {
					return;
				}
				Intent intent = new Intent(MenuActivity.this,
						ChangeWifiChannelActivity.class);
				startActivity(intent);
				finish();
			}
		});
		txtSendPcData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DialogUtils.zhCardIsConnected(MenuActivity.this)) {
					return;
				}
				// fileId 16 and request code 65 tie this file picker to the branch in
				// onActivityResult that passes the chosen path to checkLedModel; the menu is not
				// finished, so that result can arrive here.
				Intent flist = new Intent(MenuActivity.this,
						OpenFileActivity.class);
				Bundle b = new Bundle();
				b.putInt("fileId", 16);
				flist.putExtras(b);
				startActivityForResult(flist, 65);

			}
		});

		txtUpdateHard.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DialogUtils.zhCardIsConnected(MenuActivity.this)) {
					return;
				}
				
				// findzhcode returns the found paths, then the browse label, then null padding;
				// the loop below counts entries up to the first null.
				zhcodeFileList = findzhcode();

				int j = 0;
				for (int i = 0; i < zhcodeFileList.length; i++) {
					if (zhcodeFileList[i] != null) {
						j++;
					} else {
						break;
					}
				}
				// Every item except the last is shown by file name only, while the last keeps its
				// text because it is the browse label, not a path. With two files found,
				// zhcodeFileList is [pathA, pathB, label, null, ...], j is 3, and the dialog shows
				// [nameA, nameB, label].
				String[] sList = new String[j];
				zhcodeFileListLength = j;
				for (int k = 0; k < sList.length; k++) {
					if (k == sList.length - 1) {
						sList[k] = zhcodeFileList[k];
					} else {
						File file = new File(zhcodeFileList[k]);
						sList[k] = file.getName();
					}

				}

				AlertDialog.Builder ab = new AlertDialog.Builder(mContext);
				ab.setTitle(getResources().getString(
						R.string.please_select_zhcode_file));
				ab.setItems(sList, new DialogInterface.OnClickListener() {
					// 点击后的事件
					public void onClick(DialogInterface dialog, int i) {

						// The item at index zhcodeFileListLength - 1, the label, opens the file
						// browser with fileId 17 and request 66 only while the phone is on the LED
						// Wi-Fi, and otherwise does nothing; any other index is a found file and
						// is sent directly.
						if (i == zhcodeFileListLength - 1) {
							// 最后一项：手动浏览更新文件
							if (LedWifiManager.isLedWifi(MenuActivity.this)) {
								Intent flist = new Intent(MenuActivity.this, OpenFileActivity.class);
								Bundle b = new Bundle();
								b.putInt("fileId", 17);
								flist.putExtras(b);
								startActivityForResult(flist, 66);
							}

						} else {
							// The index is valid for zhcodeFileList because the dialog items keep
							// the same order as that array.
							startUpdateHard(i);
							finish();

						}

					}

				});
				AlertDialog alertDialog1 = ab.create();
				alertDialog1.setCanceledOnTouchOutside(true);
				alertDialog1.show();

			}
		});
		txtAddFont.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception from starting the download is dropped, and the menu stays open.
				try {
					DownLoadFontXml(DownLoadType.Font);
				} catch (Exception e) {
				}

			}
		});
		txtChackUpdate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DownLoadFontXml(DownLoadType.App);
			}
		});
		txtLanguage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuActivity.this,
						LanguageActivity.class);
				startActivity(intent);
				finish();
			}
		});
		txtAbout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuActivity.this,
						AboutActivity.class);
				startActivity(intent);
				finish();
			}
		});
		txtExit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exit is handed to the MainActivity instance instead of only finishing this
				// screen.
				MainActivity.getInstance().AppExit();
			}
		});

		textGprsTest.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuActivity.this,
						GPRSTestActivity.class);
				startActivity(intent);
				finish();
			}
		});

		isLoadSendListenerSend = new IsLoadSendListener() {

			@Override
			public void loadComplete(LedCommWifi ledCommWifi) {
				// The expected model comes from the project's panel, and the path was stored on
				// the LedCommWifi object by checkLedModel; without a path nothing is sent.
				String modelName = LedProject.getInstance().getPanel().LedModel;
				final String sendPcPath = ledCommWifi.getSendPcPath();

				if (sendPcPath == null)
					return;

				int kl = ledCommWifi.reciveDataList.size();

				// An empty reply list is treated as having no connection to the LED Wi-Fi.
				if (ledCommWifi.reciveDataList.size() > 0) {

					byte[] bytes = ledCommWifi.reciveDataList.get(0);

					// 型号名称位于回复数据的第 11~18 字节，空格为填充
					String name = "";
					// Builds the name from reply bytes 11 to 18 and drops spaces anywhere in that
					// field, so the reply must hold at least 19 bytes; for example A, B, 1, 2
					// followed by four spaces gives AB12, which must equal LedModel exactly.
					for (int j = 0; j < 8; j++) {

						if (bytes[11 + j] != ' ') {
							name += (char) bytes[11 + j];
						}
					}

					// The file is sent and the menu closed only on a match; a mismatch leaves the
					// menu open and shows a toast.
					if (name.equals(modelName)) {
						sendPCData(sendPcPath);
						finish();
					} else {
						Toast.makeText(
								MenuActivity.this,
								getResources().getString(
										R.string.model_does_not_match),
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(
							MenuActivity.this,
							getResources().getString(
									R.string.wifi_not_connected),
							Toast.LENGTH_SHORT).show();
				}

			}

		};

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered in onStart and removed in onDestroy, so that a SENDPCDATA broadcast can close
		// this menu while it is alive.
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("SENDPCDATA");
		registerReceiver(dynamicReceiver, mIntentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(dynamicReceiver);
	}

	/**
	 * Finishes this menu when a broadcast with action SENDPCDATA arrives while the receiver is
	 * registered.
	 */
	private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("SENDPCDATA")) {
				MenuActivity.this.finish();
			}
		}
	};

	/**
	 * Sends the frames stored in the file at path with the SENDPCDATA send type;
	 * readSendDataFromSD supplies the whole frame list.
	 */
	private void sendPCData(String path) {

		LedCommWifi ledCommWifi = new LedCommWifi(mContext);
		ledCommWifi.setSendType(WiFiSendTypeDefine.SENDPCDATA);
		try {
			ledCommWifi.sendDataList = LedProtocol.readSendDataFromSD(path);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(mContext, getString(R.string.load_the_erroe),
					Toast.LENGTH_SHORT).show();
			return;
		}
		ledCommWifi.reciveDataList = new ArrayList();
		// The loading indicator is shown just before Send starts the transfer.
		Loading.getLoading(mContext).showLoading();
		ledCommWifi.Send();
	}
	/***
	 * 检查Led型号是否一致
	 */

	public void checkLedModel(String path) {

		// Asks the device for its version with one Read_Version frame and sets no send type; the
		// reply goes to isLoadSendListenerSend, which compares the model and then calls sendPCData
		// with this same path.
		byte[] bytes;

		bytes = LedProtocol.getInstance().GetSingleCmdDataList(
				LedCmdType.Read_Version);

		LedCommWifi ledCommWifi = new LedCommWifi(mContext);

		ledCommWifi.sendDataList = new ArrayList();
		ledCommWifi.reciveDataList = new ArrayList();
		ledCommWifi.sendDataList.add(bytes);
		// The path travels with the connection object so the listener can read it back through
		// getSendPcPath.
		ledCommWifi.setSendPcPath(path);
		ledCommWifi.setIsLoadSendListener(isLoadSendListenerSend);
		ledCommWifi.Send();

	}

	/***
	 * 执行更新硬件协议
	 * 
	 * @param i 更新文件在列表中的序号
	 */
	public void startUpdateHard(int i) {
		// Packages the chosen .zhcode file into frames and sends them as UPDATEFRAME. i indexes
		// zhcodeFileList, so findzhcode must have filled it first. Any exception, including a
		// failed read, is only printed and the update is abandoned.
		try {

			List<byte[]> list;

			list = LedProtocol.getInstance().packgeZhcode(zhcodeFileList[i]);
			LedProtocol
					.getInstance()
					.ChangePanel(
							LedProject.getInstance().getPanel());
					LedCommWifi ledCommWifi = new LedCommWifi(mContext);
					ledCommWifi.setSendType(WiFiSendTypeDefine.UPDATEFRAME);
					ledCommWifi.sendDataList = list;
					ledCommWifi.reciveDataList = new ArrayList();
					// The loading indicator is attached to the MainActivity instance, since the
					// dialog handler finishes this menu as soon as startUpdateHard returns.
					Loading.getLoading(MainActivity.getInstance()).showLoading();
					ledCommWifi.Send();

			
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/***
	 * 查找更新文件
	 */
	public String[] findzhcode() {
		// Collects absolute paths of files ending in .zhcode from four storage roots into a
		// 100-slot array, then writes the browse label after the last path. Under each root it
		// checks top-level entries, entries one level inside any directory whose lowercased name
		// contains download, and the tencent/microMsg/download and tencent/QQfile_recv folders.
		// The suffix test is case-sensitive, so a name ending in .ZHCODE is skipped.
		String[] sList = new String[100];
		int j = 0;
		try {
			// The primary external storage is scanned only when it is mounted; each root has its
			// own try block, so an error abandons the rest of that root and moves on to the next.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

				File f = Environment.getExternalStorageDirectory();

				// A directory whose name does not contain download is not entered, but it is still
				// listed if its own name ends in .zhcode.
				for (int i = 0; i < f.listFiles().length; i++) {

					if (f.listFiles()[i].isDirectory()) {
						String name = f.listFiles()[i].getName().toLowerCase();
						int index = name.indexOf("download");
						if (index >= 0) {
							File f2 = new File(f.listFiles()[i]
									.getAbsolutePath());
							for (int ii = 0; ii < f2.listFiles().length; ii++) {
								if (f2.listFiles()[ii].getName().endsWith(
										".zhcode")) {
									sList[j] = f2.listFiles()[ii]
											.getAbsolutePath();
									j++;
								}
							}
						} else {
							if (f.listFiles()[i].getName().endsWith(".zhcode")) {
								sList[j] = f.listFiles()[i].getAbsolutePath();
								j++;
							}
						}

					} else {
						if (f.listFiles()[i].getName().endsWith(".zhcode")) {
							sList[j] = f.listFiles()[i].getAbsolutePath();
							j++;
						}
					}
				}
				// These two fixed folders are checked as well as the top-level scan of this root.
				String wxSdDir = Environment.getExternalStorageDirectory()
						.getPath() + "/tencent/microMsg/download";
				File wxf = new File(wxSdDir);
				if (wxf.exists() && wxf.isDirectory()) {
					for (int ii = 0; ii < wxf.listFiles().length; ii++) {
						if (wxf.listFiles()[ii].getName().endsWith(".zhcode")) {
							sList[j] = wxf.listFiles()[ii].getAbsolutePath();
							j++;
						}
					}
				}

				String qqSdDir = Environment.getExternalStorageDirectory()
						.getPath() + "/tencent/QQfile_recv";
				File qqf = new File(qqSdDir);
				if (qqf.exists() && qqf.isDirectory()) {
					for (int ii = 0; ii < qqf.listFiles().length; ii++) {
						if (qqf.listFiles()[ii].getName().endsWith(".zhcode")) {
							sList[j] = qqf.listFiles()[ii].getAbsolutePath();
							j++;
						}
					}
				}
			}
		} catch (Exception e) {
			// 此位置不可访问时继续查找下一个位置
		}
		// 查找更新文件
		try {
			// Same scan as above for a fixed removable-card path; the counter j carries over, so
			// results are added after the earlier ones.
			File f2 = new File("/storage/extSdCard/");
			if (f2.exists() && f2.isDirectory()) {

				File f = f2;

				for (int i = 0; i < f.listFiles().length; i++) {

					if (f.listFiles()[i].isDirectory()) {
						String name = f.listFiles()[i].getName().toLowerCase();
						int index = name.indexOf("download");
						if (index >= 0) {
							File f_2 = new File(f.listFiles()[i]
									.getAbsolutePath());
							for (int ii = 0; ii < f_2.listFiles().length; ii++) {
								if (f_2.listFiles()[ii].getName().endsWith(
										".zhcode")) {
									sList[j] = f_2.listFiles()[ii]
											.getAbsolutePath();
									j++;
								}
							}
						} else {
							if (f.listFiles()[i].getName().endsWith(".zhcode")) {
								sList[j] = f.listFiles()[i].getAbsolutePath();
								j++;
							}
						}
					} else {
						if (f.listFiles()[i].getName().endsWith(".zhcode")) {
							sList[j] = f.listFiles()[i].getAbsolutePath();
							j++;
						}
					}
				}

				String wxSdDir = "/storage/extSdCard/tencent/microMsg/download";
				File wxf = new File(wxSdDir);
				if (wxf.exists() && wxf.isDirectory()) {
					for (int ii = 0; ii < wxf.listFiles().length; ii++) {
						if (wxf.listFiles()[ii].getName().endsWith(".zhcode")) {
							sList[j] = wxf.listFiles()[ii].getAbsolutePath();
							j++;
						}
					}
				}

				String qqSdDir = "/storage/extSdCard/tencent/QQfile_recv";
				File qqf = new File(qqSdDir);
				if (qqf.exists() && qqf.isDirectory()) {
					for (int ii = 0; ii < qqf.listFiles().length; ii++) {
						if (qqf.listFiles()[ii].getName().endsWith(".zhcode")) {
							sList[j] = qqf.listFiles()[ii].getAbsolutePath();
							j++;
						}
					}
				}
			}
		} catch (Exception e) {
			// 此位置不可访问时继续查找下一个位置
		}

		// 查找更新文件
		try {
			// Same scan for another fixed mount path.
			File f3 = new File("/mnt/SdCard/");
			if (f3.exists() && f3.isDirectory()) {

				File f = f3;
				for (int i = 0; i < f.listFiles().length; i++) {

					if (f.listFiles()[i].isDirectory()) {
						String name = f.listFiles()[i].getName().toLowerCase();
						int index = name.indexOf("download");
						if (index >= 0) {
							File f_3 = new File(f.listFiles()[i]
									.getAbsolutePath());
							for (int ii = 0; ii < f_3.listFiles().length; ii++) {
								if (f_3.listFiles()[ii].getName().endsWith(
										".zhcode")) {
									sList[j] = f_3.listFiles()[ii]
											.getAbsolutePath();
									j++;
								}
							}
						} else {
							if (f.listFiles()[i].getName().endsWith(".zhcode")) {
								sList[j] = f.listFiles()[i].getAbsolutePath();
								j++;
							}
						}
					} else {
						if (f.listFiles()[i].getName().endsWith(".zhcode")) {
							sList[j] = f.listFiles()[i].getAbsolutePath();
							j++;
						}
					}
				}
				String wxSdDir = "/mnt/SdCard/tencent/microMsg/download";
				File wxf = new File(wxSdDir);
				if (wxf.exists() && wxf.isDirectory()) {
					for (int ii = 0; ii < wxf.listFiles().length; ii++) {
						if (wxf.listFiles()[ii].getName().endsWith(".zhcode")) {
							sList[j] = wxf.listFiles()[ii].getAbsolutePath();
							j++;
						}
					}
				}

				String qqSdDir = "/mnt/SdCard/tencent/QQfile_recv";
				File qqf = new File(qqSdDir);
				if (qqf.exists() && qqf.isDirectory()) {
					for (int ii = 0; ii < qqf.listFiles().length; ii++) {
						if (qqf.listFiles()[ii].getName().endsWith(".zhcode")) {
							sList[j] = qqf.listFiles()[ii].getAbsolutePath();
							j++;
						}
					}
				}
			}
		} catch (Exception e) {
			// 此位置不可访问时继续查找下一个位置
		}
		// 查找更新文件
		try {
			// Same scan for the last fixed mount path.
			File f4 = new File("/mnt/extSdCard/");
			if (f4.exists() && f4.isDirectory()) {

				File f = f4;
				for (int i = 0; i < f.listFiles().length; i++) {

					if (f.listFiles()[i].isDirectory()) {
						String name = f.listFiles()[i].getName().toLowerCase();
						int index = name.indexOf("download");
						if (index >= 0) {
							File f_4 = new File(f.listFiles()[i]
									.getAbsolutePath());
							for (int ii = 0; ii < f_4.listFiles().length; ii++) {
								if (f_4.listFiles()[ii].getName().endsWith(
										".zhcode")) {
									sList[j] = f_4.listFiles()[ii]
											.getAbsolutePath();
									j++;
								}
							}
						} else {
							if (f.listFiles()[i].getName().endsWith(".zhcode")) {
								sList[j] = f.listFiles()[i].getAbsolutePath();
								j++;
							}
						}
					} else {
						if (f.listFiles()[i].getName().endsWith(".zhcode")) {
							sList[j] = f.listFiles()[i].getAbsolutePath();
							j++;
						}
					}
				}
				String wxSdDir = "/mnt/extSdCard/tencent/microMsg/download";
				File wxf = new File(wxSdDir);
				if (wxf.exists() && wxf.isDirectory()) {
					for (int ii = 0; ii < wxf.listFiles().length; ii++) {
						if (wxf.listFiles()[ii].getName().endsWith(".zhcode")) {
							sList[j] = wxf.listFiles()[ii].getAbsolutePath();
							j++;
						}
					}
				}

				String qqSdDir = "/mnt/extSdCard/tencent/QQfile_recv";
				File qqf = new File(qqSdDir);
				if (qqf.exists() && qqf.isDirectory()) {
					for (int ii = 0; ii < qqf.listFiles().length; ii++) {
						if (qqf.listFiles()[ii].getName().endsWith(".zhcode")) {
							sList[j] = qqf.listFiles()[ii].getAbsolutePath();
							j++;
						}
					}
				}
			}

		} catch (Exception e) {
			// 此位置不可访问时继续查找下一个位置
		}

		// If all 100 slots were used, the array is copied one slot larger so the browse label
		// still fits at index j; otherwise the label goes into the first unused slot and the rest
		// stay null.
		if (j >= sList.length) {
			sList = Arrays.copyOf(sList, j + 1);
		}
		sList[j] = getResources().getString(R.string.brows_zhcode);
		return sList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 17 from the started screen confirms an action. Request codes 50 to 57 and 81
		// repeat a menu action after LedWifiManager.isLedWifi confirms the LED Wi-Fi, instead of
		// zhCardIsConnected, while 65 and 66 carry a chosen file.
		if (requestCode == 50 && resultCode == 17) {

			if (LedWifiManager.isLedWifi(MenuActivity.this)) {
				Intent intent = new Intent(MenuActivity.this,
						BrightnessSetActivity.class);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(MenuActivity.this,
						getResources().getString(R.string.wifi_not_connected),
						Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == 51
				&& resultCode == 17) {

			if (LedWifiManager.isLedWifi(MenuActivity.this)) {
				LedProtocol.getInstance().ChangePanel(
						LedProject.getInstance().getPanel());
				LedCommWifi ledCommWifi = new LedCommWifi(mContext);
				ledCommWifi.setSendType(WiFiSendTypeDefine.OPEN);
				ledCommWifi.sendDataList = new ArrayList();
				ledCommWifi.reciveDataList = new ArrayList();
				ledCommWifi.sendDataList.add(LedProtocol.getInstance()
						.GetSingleCmdDataList(LedCmdType.Ctrl_On));
				ledCommWifi.Send();
				finish();
			} else {
				Toast.makeText(MenuActivity.this,
						getResources().getString(R.string.wifi_not_connected),
						Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == 52
				&& resultCode == 17) {

			if (LedWifiManager.isLedWifi(MenuActivity.this)) {
				LedProtocol.getInstance().ChangePanel(
						LedProject.getInstance().getPanel());
				LedCommWifi ledCommWifi = new LedCommWifi(mContext);
				ledCommWifi
						.setSendType(WiFiSendTypeDefine.CLOSE);
				ledCommWifi.sendDataList = new ArrayList();
				ledCommWifi.sendDataList.add(LedProtocol.getInstance()
						.GetSingleCmdDataList(LedCmdType.Ctrl_Off));
				ledCommWifi.reciveDataList = new ArrayList();
				ledCommWifi.Send();
				finish();
			} else {
				Toast.makeText(MenuActivity.this,
						getResources().getString(R.string.wifi_not_connected),
						Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == 53
				&& resultCode == 17) {

			if (LedWifiManager.isLedWifi(MenuActivity.this)) {

				updateTime();
				finish();
			} else {
				Toast.makeText(MenuActivity.this,
						getResources().getString(R.string.wifi_not_connected),
						Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == 54
				&& resultCode == 17) {

			if (LedWifiManager.isLedWifi(MenuActivity.this)) {

				Intent intent = new Intent(MenuActivity.this,
						ChangePwdActivity.class);
				// Unlike the click handler for this entry, the menu is not finished after this
				// screen starts; the same holds for the name and channel branches below.
				startActivity(intent);
			} else {
				Toast.makeText(MenuActivity.this,
						getResources().getString(R.string.wifi_not_connected),
						Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == 55
				&& resultCode == 17) {

			if (LedWifiManager.isLedWifi(MenuActivity.this)) {
				Intent intent = new Intent(MenuActivity.this,
						ChangeWifiNameActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(MenuActivity.this,
						getResources().getString(R.string.wifi_not_connected),
						Toast.LENGTH_SHORT).show();
			}

		}

		else if (requestCode == 81
				&& resultCode == 17) {

			if (LedWifiManager.isLedWifi(MenuActivity.this)) {
				Intent intent = new Intent(MenuActivity.this,
						ChangeWifiChannelActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(MenuActivity.this,
						getResources().getString(R.string.wifi_not_connected),
						Toast.LENGTH_SHORT).show();
			}

		}

		else if (requestCode == 56
				&& resultCode == 17) {

			if (LedWifiManager.isLedWifi(MenuActivity.this)) {
				Intent flist = new Intent(MenuActivity.this,
						OpenFileActivity.class);
				Bundle b = new Bundle();
				b.putInt("fileId", 16);
				flist.putExtras(b);
				startActivityForResult(flist, 65);
			} else {
				Toast.makeText(MenuActivity.this,
						getResources().getString(R.string.wifi_not_connected),
						Toast.LENGTH_SHORT).show();
			}

		}

		else if (requestCode == 57
				&& resultCode == 17) {

			if (LedWifiManager.isLedWifi(MenuActivity.this)) {
				Intent flist = new Intent(MenuActivity.this,
						OpenFileActivity.class);
				Bundle b = new Bundle();
				b.putInt("fileId", 17);
				flist.putExtras(b);
				startActivityForResult(flist, 66);
			} else {
				Toast.makeText(MenuActivity.this,
						getResources().getString(R.string.wifi_not_connected),
						Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == 65 && resultCode == 17) {
			// The picker returns name and path extras, so data must carry extras; only the path is
			// used, and it starts the model check that comes before sending PC data.
			Bundle b = data.getExtras(); // data为B中回传的Intent
			String fileName = b.getString("name");
			String filePath = b.getString("path");
			checkLedModel(filePath);
		} else if (requestCode == 66 && resultCode == 17) {

			// The browsed update file is packaged and sent as UPDATEFRAME directly, with no
			// loading indicator; an IOException shows a toast and sends nothing.
			Bundle b = data.getExtras(); // data为B中回传的Intent
			String fileName = b.getString("name");
			String filePath = b.getString("path");
			List<byte[]> list;

			LedCommWifi ledCommWifi = new LedCommWifi(mContext);
			ledCommWifi.setSendType(WiFiSendTypeDefine.UPDATEFRAME);
			try {
				list = LedProtocol.packgeZhcode(filePath);
				ledCommWifi.sendDataList = list;
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(MenuActivity.this,
						getString(R.string.load_the_erroe), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			ledCommWifi.reciveDataList = new ArrayList();
			ledCommWifi.Send();
		}
	}

	/**
	 * Shows a progress dialog and downloads the config XML on a background thread. On success it
	 * opens the font or app-update screen chosen by Type and closes the menu; on failure it shows
	 * a network toast and keeps the menu open. The dialog is dismissed in both cases.
	 */
	private void DownLoadFontXml(final DownLoadType Type) {
		final NewProgressBar newProgress = new NewProgressBar(this,
				R.style.dialog);
		newProgress.show();
		final String title = getResources().getString(R.string.please_wait_for);
		final String message = getResources().getString(
				R.string.please_wait_for);
		newProgress.setNewProgressBarInfo(title, message);
		newProgress.runStart();

		new AsyncTask<Object, Object, Object>() {
			@Override
			protected Integer doInBackground(Object... arg0) {
				// Result 1 means the whole file was copied and -1 means any failure; onPostExecute
				// reads it back through toString.
				int result = -1;
				String filePath = ShereDefine.strConfigPath;
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				// The local name is the URL's last segment, so a URL ending in /ZH_WIFI_Config.xml
				// is saved as ZH_WIFI_Config.xml; strConfigPath is joined without adding a
				// separator and is created first if missing.
				String destFile = filePath
						+ urlDownload.substring(urlDownload
								.lastIndexOf("/") + 1);

				file = new File(destFile);
				// Any earlier copy is deleted before the request, so a file present afterwards
				// comes from this download.
				if (file.exists()) {
					file.delete();
				}
				InputStream inStream = null;
				OutputStream outStream = null;
				try {
					URL url = new URL(urlDownload);
					URLConnection con = url.openConnection();
					// The content length is only logged; copying runs until read returns -1, so a
					// length reported as -1 does not stop the copy.
					int lenth = con.getContentLength();

					System.out.println("lenth:" + lenth);

					inStream = con.getInputStream();
					byte[] buffer = new byte[1024];
					int byteRead = 0;
					outStream = new FileOutputStream(destFile);

					while ((byteRead = inStream.read(buffer)) != -1) {
						outStream.write(buffer, 0, byteRead);
					}
					// Streams are closed here on success and again in finally, which also covers
					// failures; closing an already closed stream has no effect under Closeable.
					outStream.close();
					inStream.close();

					result = 1;
				} catch (Exception ex) {

					result = -1;

					ex.printStackTrace();
				} finally {
					try {
						if (outStream != null) {
							outStream.close();
						}
					} catch (IOException e) {
					}
					try {
						if (inStream != null) {
							inStream.close();
						}
					} catch (IOException e) {
					}
				}
				return result;
			}

			protected void onPostExecute(Object o) {
				// The background result is an Integer passed as Object, so its parsed text equal
				// to 1 selects the success path.
				if (Integer.parseInt(o.toString()) == 1) {
					if (Type == DownLoadType.Font) {
						Intent intent = new Intent(MenuActivity.this,
								AddFontActivity.class);
						startActivity(intent);

					} else if (Type == DownLoadType.App) {
						Intent intent = new Intent(MenuActivity.this,
								CheckAppUpdateActivity.class);

						startActivity(intent);
					}
					// The menu closes only after a successful download.
					finish();

				} else {
					Toast.makeText(MenuActivity.this,
							getString(R.string.network_is_not_connected),
							Toast.LENGTH_SHORT).show();
				}

				newProgress.hide();
				newProgress.dismiss();
			}

		}.execute();
	}

	/**
	 * Reads a password tag from the device over a raw socket in the background. If the read
	 * succeeds and the stored tag equals 0xaa, it opens the file picker with fileId 16 and request
	 * 65; otherwise it opens ChangePasswordActivity. On failure it hides the loading indicator and
	 * shows a load error.
	 */
	class CallBackRead extends AsyncTask {

		@Override
		protected void onPostExecute(Object o) {
			if (Boolean.parseBoolean(o.toString())) {
				if (SaveXMLDocument.getInstance().getPasswordTag() == 0xaa) {
					Intent flist = new Intent(MenuActivity.this,
							OpenFileActivity.class);
					Bundle b = new Bundle();
					b.putInt("fileId", 16);
					flist.putExtras(b);
					startActivityForResult(flist, 65);
				} else {
					Intent intent = new Intent(MenuActivity.this,
							ChangePasswordActivity.class);
					startActivity(intent);
				}
				finish();
			} else {

				// The menu stays open on failure, so the loading indicator is hidden here.
				Loading.getLoading(MenuActivity.this).hideLoading();
				Toast.makeText(MenuActivity.this,
						getString(R.string.load_the_erroe), Toast.LENGTH_SHORT)
						.show();
			}
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			// Builds a 14-byte request: head, version and fixed command fields, then a CRC16
			// computed while bytes 11 to 13 are still zero, stored low byte first, and a fixed end
			// byte.
			byte[] recvBuf = new byte[157];
			byte[] sendBuf = new byte[14];
			sendBuf[0] = LedcommandType.protocolSendlHead;
			sendBuf[1] = LedcommandType.protocolVersion;
			sendBuf[2] = 1;
			sendBuf[3] = 0;
			sendBuf[4] = 0x12;
			sendBuf[5] = 0;
			sendBuf[6] = 0;
			sendBuf[7] = 0;
			sendBuf[8] = 0;
			sendBuf[9] = 0;
			sendBuf[10] = 0;
			int crc = LedControl.calcCrc16(sendBuf);
			// A CRC of 0x1234, for example, is written as 0x34 at index 11 and 0x12 at index 12.
			sendBuf[11] = (byte) (crc & 0xff);
			sendBuf[12] = (byte) ((crc >> 8) & 0xff);
			sendBuf[13] = -91;
			InetSocketAddress address = new InetSocketAddress(
					LedcommandType.ServerIP, LedcommandType.ServerPort);
			Socket mSocket = null;
			OutputStream netOut = null;
			InputStream netIn = null;
			boolean result = false;
			try {
				mSocket = new Socket();
				// The connection attempt times out after 1000 ms; a timeout throws IOException,
				// which leaves result false.
				mSocket.connect(address, 1000);
				if (!mSocket.isConnected()) {
					return false;
				}
				netOut = mSocket.getOutputStream();
				netIn = mSocket.getInputStream();
				netOut.write(sendBuf);
				netOut.flush();
				netIn.available();
				// A single read fills up to 157 bytes, and the checks below inspect the buffer as
				// it stands after that one read.
				netIn.read(recvBuf);
				netOut.close();
				netIn.close();
				int crcRecv = LedControl.calcCrc16(recvBuf);
				// The reply counts as valid only when the head, version, command byte, the CRC of
				// the received buffer in the third- and second-to-last bytes, and the end byte all
				// match; then byte 123 is stored as an unsigned password tag.
				if (recvBuf[0] == 121
						&& recvBuf[1] == LedcommandType.protocolVersion
						&& recvBuf[4] == 0x12
						&& recvBuf[recvBuf.length - 3] == (byte) (crcRecv & 0xff)
						&& recvBuf[recvBuf.length - 2] == (byte) ((crcRecv >> 8) & 0xff)
						&& recvBuf[recvBuf.length - 1] == -91) {
					SaveXMLDocument.getInstance()
							.setPasswordTag(recvBuf[123] & 0xff);
					result = true;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Each resource that was opened is closed, whether or not the exchange succeeded.
				try {
					if (netOut != null) {
						netOut.close();
					}
					if (mSocket != null) {
						mSocket.close();
					}
					if (netIn != null) {
						netIn.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return result;
		}
	}

	/**
	 * Sends the phone's current local time as one Ctrl_Timing frame with a 10-byte payload; it
	 * makes no connection check itself, so callers check first.
	 */
	private void updateTime() {
		Calendar calendar = Calendar.getInstance();
		byte[] bytes = new byte[10]; // 秒，分，小时，日，月，年，年，星期，年内天数，年内天数
		bytes[0] = (byte) calendar.get(Calendar.SECOND);
		bytes[1] = (byte) calendar.get(Calendar.MINUTE);
		bytes[2] = (byte) calendar.get(Calendar.HOUR_OF_DAY);
		bytes[3] = (byte) calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar months start at 0, so one is added to send values 1 to 12.
		bytes[4] = (byte) (calendar.get(Calendar.MONTH) + 1);
		// Year and day of year take two bytes each, low byte first; day 300, which is 0x12C,
		// becomes 0x2C then 0x01.
		bytes[5] = (byte) calendar.get((Calendar.YEAR));
		bytes[6] = (byte) (calendar.get(Calendar.YEAR) >> 8);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one sends 0 to 6.
		bytes[7] = (byte) (calendar.get(Calendar.DAY_OF_WEEK) - 1);
		bytes[8] = (byte) calendar.get(Calendar.DAY_OF_YEAR);
		bytes[9] = (byte) (calendar.get(Calendar.DAY_OF_YEAR) >> 8);

		LedCommWifi ledCommWifi = new LedCommWifi(this);
		ledCommWifi.setSendType(WiFiSendTypeDefine.UPDATETIME);

		// The panel is switched before GetSingleCmdDataListWidthData wraps the payload, as for the
		// open and close commands.
		LedProtocol.getInstance().ChangePanel(
				LedProject.getInstance().getPanel());

		ledCommWifi.sendDataList = new ArrayList();
		ledCommWifi.sendDataList
				.add(LedProtocol.getInstance().GetSingleCmdDataListWidthData(
						LedCmdType.Ctrl_Timing, bytes));

		ledCommWifi.reciveDataList = new ArrayList();
		ledCommWifi.Send();
	}
}
