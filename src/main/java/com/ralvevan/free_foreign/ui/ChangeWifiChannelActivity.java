/*
 * A screen that reads and sets the Wi‑Fi channel (1–11) on the LED controller. On creation, if the
 * phone is on the LED Wi‑Fi, it sends a read request and shows byte 11 of the first reply. The
 * spinner stores the chosen channel in nowChannel. OK sends that channel when WifiConnectionCheck
 * reports state 1; otherwise it opens SelectWifiActivity. Each exchange uses a new LedCommWifi
 * with its own lists and listener, and the set exchange closes the screen when it completes,
 * whatever the reply holds.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalraro.control.LedProject;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.control.comm.LedWifiManager;
import com.dalraro.control.define.LedCmdType;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.Wifi.WifiConnectionCheck;
import com.ralvevan.free_foreign.thread.IsLoadDataListener;
import com.ralvevan.free_foreign.thread.IsLoadSendListener;
import com.ralvevan.free_foreign.shere.WiFiSendTypeDefine;

import java.util.ArrayList;
import java.util.List;

public class ChangeWifiChannelActivity extends Activity{
	private RelativeLayout layout;
	private TextView txtChannel;
	private TextView txtName;
	private Spinner editName;
	private Button btnOk;
	private String StrSSID;
	private Context mContext;
	/**
	 * Completion handler for the set-channel exchange.
	 */
	private IsLoadSendListener isLoadSendListenerSend=null;
	/**
	 * Completion handler for the read-channel exchange; it fills txtChannel.
	 */
	private IsLoadSendListener isLoadReadListenerRead=null;
	/**
	 * Stays 0 until the spinner reports a selection, so the read request sent from onCreate
	 * carries 0 in its first byte.
	 */
	private int nowChannel = 0;
	private Context mcontext;
	
	private String startSSID;
	private IsLoadDataListener isLoadDataListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_wifi_signal_channel);
		mcontext = this;

		// Spinner position 0 is channel 1 and position 10 is channel 11.
		String []  channelies = {"1","2","3","4","5","6","7","8","9","10","11"};
		ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.txt_spinner_item,channelies);  

		layout = (RelativeLayout)findViewById(R.id.RelativeLayout1);
		txtName = (TextView)findViewById(R.id.txt_name);
		txtChannel = (TextView)findViewById(R.id.txt_channel);
		editName = (Spinner)findViewById(R.id.spinner_channel);
		editName.setAdapter(adapter);
		btnOk = (Button)findViewById(R.id.btn_ok);
		mContext = this;
		isLoadSendListenerSend = new IsLoadSendListener() {
			@Override
			public void loadComplete(LedCommWifi ledCommWifi) {
				String ledModel = LedProject.getInstance().getPanel().LedModel;
				List<byte[]>bufferList = ledCommWifi.reciveDataList;
				if(bufferList.size()>0){
					
				}
				// Finishes whether or not any reply bytes arrived.
				ChangeWifiChannelActivity.this.finish();
			}
		};

		isLoadReadListenerRead = new IsLoadSendListener() {
			@Override
			public void loadComplete(LedCommWifi ledCommWifi) {
				String ledModel = LedProject.getInstance().getPanel().LedModel;
				List<byte[]>bufferList = ledCommWifi.reciveDataList;
				// The first reply must have at least 12 bytes so that index 11 exists; the byte is
				// shown as a signed value.
				if(bufferList.size()>0 && bufferList.get(0).length>11){
				// 热点频道信息(1-11信道)
				txtChannel.setText(String.valueOf((int)bufferList.get(0)[11]));
				}
			}
		};

		editName.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// Converts the zero-based position to the channel number, so position 5 becomes
				// channel 6.
				nowChannel = position+1;
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int type = WifiConnectionCheck.getConnectWifiState();
				// Only state 1 sends directly; any other value asks the user to pick a network
				// first.
				if(type == 1){
					sendSetting();
				}
				else{
					Intent intent = new Intent(ChangeWifiChannelActivity.this,SelectWifiActivity.class);
					startActivityForResult(intent, 50);
				}
			}
		});

		// Any exception from the read is caught and dropped, and txtChannel keeps its layout text.
		if(LedWifiManager.isLedWifi(mContext)){
			try {
				readChannel();
			} catch (Exception e) {
			}
		}
	}

		//发送设置的信道
		private void sendSetting() {
	    	// Only byte 0 carries data and the other four stay zero, so channel 6 sends
	    	// {6,0,0,0,0}.
	    	byte[] sendBuffer = new byte[5];
	    	sendBuffer[0] = (byte)nowChannel;
			byte[] data = LedProtocol.getInstance().GetSingleCmdDataListWidthData(LedCmdType.Ctrl_WIFI_SetChannel, sendBuffer);

			LedCommWifi wifiComm = new LedCommWifi(mContext);
			wifiComm.setSendType(WiFiSendTypeDefine.CHANGECHANNEL);
			wifiComm.sendDataList=new ArrayList<byte[]>();
			wifiComm.reciveDataList=new ArrayList<byte[]>();
			wifiComm.sendDataList.add(data);
			wifiComm.setIsLoadSendListener(isLoadSendListenerSend);
			wifiComm.Send();
	    }

	    private void readChannel() throws InterruptedException{
	    	byte[] sendBuffer = new byte[5];
	    	//第一个字节为频道
	    	sendBuffer[0] = (byte)nowChannel;
			byte[] data = LedProtocol.getInstance().GetSingleCmdDataListWidthData(LedCmdType.Ctrl_WIFI_ReadChannel, sendBuffer);
			LedCommWifi wifiComm = new LedCommWifi(mContext);
			wifiComm.setSendType(WiFiSendTypeDefine.READCHANNEL);
			wifiComm.sendDataList=new ArrayList<byte[]>();
			wifiComm.reciveDataList=new ArrayList<byte[]>();
			wifiComm.sendDataList.add(data);
			wifiComm.setIsLoadSendListener(isLoadReadListenerRead);
			wifiComm.Send();

	    }

}
