/*
 * Shows Wi-Fi network names from WifiConnectionCheck and connects to the one the user taps. When
 * no names are available at start, run polls every 500 ms until it finds some or gives up. A tap
 * starts a FindWifiTask with an id, and its result comes back through loadLisneter.loadComplete.
 * That callback then starts a check task (39), asks for a password through InPutPasswordActivity
 * (request 51), or finishes with result 17. mHandler, run, the adapter and the progress dialog are
 * shared by these steps, and onDestroy cancels any poll still waiting.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.Wifi.WifiConnectionCheck;
import com.ralvevan.free_foreign.thread.FindWifiTask;
import com.ralvevan.free_foreign.thread.IsLoadDataListener;

import java.util.List;

public class SelectWifiActivity extends Activity {
	
	private ListView listWifiName;
	private LinearLayout linerSelectWifi;
	private ArrayAdapter strAdapter;
	private List<String> ssidList;
	/**
	 * Set in onCreate before any task starts; each FindWifiTask reports its result to it.
	 */
	private IsLoadDataListener loadLisneter;
	private String ssid = "";
	private TextView selectMode;
	
	public void setLoadDataComplete(IsLoadDataListener loadLisneter){
		this.loadLisneter = loadLisneter;
	}
	/**
	 * Counts empty polls. Polling continues while the count is below 20, so the search stops after
	 * 20 empty polls, about 10 seconds.
	 */
	private int findwifiCount = 0;
	NewProgressBar newProgressbar;
	Runnable run = new Runnable() {
		@Override
		public void run() {
			// Each poll refreshes the connection state before reading the list again.
			WifiConnectionCheck.chackConnect();
			ssidList = WifiConnectionCheck.getWifiList();
			// A non-empty list replaces the adapter, hides the progress dialog and appends the
			// count to the select_mode text; three networks give "(3)".
			if(ssidList != null && ssidList.size() > 0){
				strAdapter = new ArrayAdapter(SelectWifiActivity.this, android.R.layout.simple_spinner_dropdown_item, ssidList);
				strAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				listWifiName.setAdapter(strAdapter);
				newProgressbar.hide();
				selectMode.setText(getResources().getString(R.string.select_mode)+"("+String.valueOf(ssidList.size())+")");
			}else{
				findwifiCount++;
				if(findwifiCount < 20)
					mHandler.postDelayed(run, 500);
				else{
					newProgressbar.hide();
					Toast.makeText(SelectWifiActivity.this, getResources().getString(R.string.no_find_wifi), Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wifi_list);
        
        listWifiName = (ListView)findViewById(R.id.list_wifi_name);
        linerSelectWifi = (LinearLayout)findViewById(R.id.linear_selset_wifi);
		newProgressbar = new NewProgressBar(SelectWifiActivity.this, R.style.dialog);
		selectMode = (TextView) findViewById(R.id.select_mode);
		
		WifiConnectionCheck.chackConnect();
		ssidList = WifiConnectionCheck.getWifiList();
		
		// Results for ids 36 and 33 are handled alike: 1 leads to the check task 39, and anything
		// else asks for a password. Id 34 follows a password entry, so a failure there also shows
		// a password-mistake toast. Id 39 finishes only on 1.
		setLoadDataComplete(new IsLoadDataListener(){

			@Override
			public void loadComplete(int threadID,int result) {
				if(threadID == 36){
					if(result == 1){
						new FindWifiTask(loadLisneter).execute(39);
					}else{
						newProgressbar.hide();
						Intent intent = new Intent(SelectWifiActivity.this, InPutPasswordActivity.class);
						startActivityForResult(intent, 51);
					}
				}else if(threadID == 33){
					if(result == 1){
						new FindWifiTask(loadLisneter).execute(39);
					}else{
						newProgressbar.hide();
						Intent intent = new Intent(SelectWifiActivity.this, InPutPasswordActivity.class);
						startActivityForResult(intent, 51);
					}
				}else if(threadID == 34){
					if(result == 1){
						new FindWifiTask(loadLisneter).execute(39);
					}else{
						newProgressbar.hide();
						Toast.makeText(SelectWifiActivity.this, getResources().getString(R.string.password_mistake), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(SelectWifiActivity.this, InPutPasswordActivity.class);
						startActivityForResult(intent, 51);
					}
				}else if(threadID == 39){
					/*
					 * 已连接所选wifi   跳到下一步
					 */
					if(result == 1){
						newProgressbar.hide();
						Intent intent = getIntent();
						// Hands back the launching intent with result code 17, the same code this
						// activity expects from the password screen.
						setResult(17, intent);
						finish();
					}else{
						newProgressbar.hide();
						Toast.makeText(SelectWifiActivity.this, getResources().getString(R.string.wifi_not_connected), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
        // An empty list still gets an adapter and shows "(0)"; the polling below then takes over.
        if(ssidList != null){
			strAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, ssidList);
			strAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			listWifiName.setAdapter(strAdapter);
			selectMode.setText(getResources().getString(R.string.select_mode)+"("+String.valueOf(ssidList.size())+")");
        }
      
        listWifiName.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				/**
				 * 保存点击的 wifi  设置成功后检查连接
				 * 	
				 * 	如果失败 请求输入密码	
				 */
				
				newProgressbar.show();
				newProgressbar.setNewProgressBarInfo(
						getResources().getString(R.string.please_wait_for),
						getResources().getString(R.string.please_wait_for));
				newProgressbar.runStart();
				ssid = parent.getItemAtPosition(position).toString();
				// If the phone already reports this network, setup is skipped and only the check
				// task runs; the return keeps the setup calls from running.
				if(WifiConnectionCheck.getCurrectWifiState(ssid) ==1){
					new FindWifiTask(loadLisneter).execute(39);
					return;
				}
				// When setCurrectWifi does not return 1, setDefoWifi is applied and task 33 runs
				// instead of 36.
				if(WifiConnectionCheck.setCurrectWifi(ssid) == 1){
					new FindWifiTask(loadLisneter).execute(36);
				}else{
					WifiConnectionCheck.setDefoWifi(ssid);
					new FindWifiTask(loadLisneter).execute(33);
				}
			}
		});
        
        // Created before the first postDelayed; run and onDestroy both rely on it.
        mHandler = new Handler();
        if(ssidList == null || ssidList.size() == 0){
        	mHandler.postDelayed(run, 500);
        	newProgressbar.show();
			newProgressbar.setNewProgressBarInfo(
					getResources().getString(R.string.please_wait_for),
					getResources().getString(R.string.please_wait_for));
			newProgressbar.runStart();
        }
    }
	
	 private Handler mHandler;  
	 
	@Override
	protected void onDestroy() {
		// Removes any pending poll so run cannot touch the views after the activity is gone.
		mHandler.removeCallbacks(run);
		newProgressbar.hide();
		newProgressbar.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a 17 from the password screen continues. If the phone is already connected, only
		// the check runs; otherwise task 34 runs with the progress dialog and its earlier text.
		if(requestCode == 51 && resultCode == 17){
			if(WifiConnectionCheck.getCurrectWifiState() ==1){
				new FindWifiTask(loadLisneter).execute(39);
			}else{
				newProgressbar.show();
				newProgressbar.runStart();
				new FindWifiTask(loadLisneter).execute(34);
			}
		}
	}
}
