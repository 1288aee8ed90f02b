/*
 * A screen that checks an old and a new Wi‑Fi password and sends a change-password command to the
 * LED controller over Wi‑Fi. When OK is pressed, the checks run in this order: empty fields,
 * mismatch, length, all-same character, then constant-step sequence. The first check that fails
 * shows a toast and stops. Input that passes becomes a 64-byte payload, which LedProtocol wraps
 * for the current panel and a LedCommWifi sends with type WIFIPWD. The completion listener closes
 * the screen only when it receives WIFIPWD with SUCCESS.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalraro.control.LedProject;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.SaveXMLDocument;
import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.control.define.LedCmdType;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.shere.ShereState;
import com.ralvevan.free_foreign.thread.IsLoadDataListener;
import com.ralvevan.free_foreign.shere.WiFiSendTypeDefine;

import java.util.ArrayList;
import java.util.List;

//修改新密码
public class ChangePwdActivity extends Activity {
	private RelativeLayout layout;
	private EditText editOldPwd;
	private EditText editNewPwd1;
	private EditText editNewPwd2;
	private TextView txtName;
	private Button btnOk;
	private Context mcontext;

	/**
	 * Assigned at the end of onCreate, after the OK handler that reads it; that handler reads it
	 * only when tapped, so the field is already set by then.
	 */
	private IsLoadDataListener isLoadDataListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);
		mcontext = this;

		layout = (RelativeLayout)findViewById(R.id.RelativeLayout1);
		editOldPwd = (EditText)findViewById(R.id.edit_old_pwd);
		editNewPwd1 = (EditText)findViewById(R.id.edit_new_pwd1);
		editNewPwd2 = (EditText)findViewById(R.id.edit_new_pwd2);
		txtName = (TextView)findViewById(R.id.txt_name);
		btnOk = (Button)findViewById(R.id.btn_ok);
		String ssid = SaveXMLDocument.getInstance().getSsid();
		if(ssid!=null){
			txtName.setText(ssid);
		}
		
		// The empty listener makes the background layout clickable, so taps on it are consumed and
		// do nothing.
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String oldPwd = editOldPwd.getText().toString();
				String pwd1 = editNewPwd1.getText().toString();
				String pwd2 = editNewPwd2.getText().toString();
				
				if(oldPwd.equals("") || pwd1.equals("") || pwd2.equals("")) {
					Loading.getLoading(ChangePwdActivity.this).hideLoading();
					Toast.makeText(ChangePwdActivity.this, getResources().getString(R.string.password_cannot_be_empty), Toast.LENGTH_SHORT).show();
				} else{
					if(!pwd1.equals(pwd2)) {
						Loading.getLoading(ChangePwdActivity.this).hideLoading();
						Toast.makeText(ChangePwdActivity.this, getResources().getString(R.string.do_not_match_the_new_password), Toast.LENGTH_SHORT).show();
					} else {
						// Every one of the three entries needs at least 8 characters.
						if(!(oldPwd.length()>=8 && pwd1.length()>=8 && pwd2.length()>=8)){
							Loading.getLoading(ChangePwdActivity.this).hideLoading();
							Toast.makeText(ChangePwdActivity.this, getResources().getString(R.string.password_cannot_be_less_than_eight), Toast.LENGTH_SHORT).show();
						}else if(!(oldPwd.length()<=31 && pwd1.length()<=31 && pwd2.length()<=31
								&& oldPwd.getBytes().length<=32 && pwd1.getBytes().length<=32)){
							// Reached when any entry has more than 31 characters, or when the old
							// or new password encodes to more than 32 bytes in the default
							// charset; each password must fit its own 32-byte slot in the payload.
							Loading.getLoading(ChangePwdActivity.this).hideLoading();
							Toast.makeText(ChangePwdActivity.this, getResources().getString(R.string.the_password_is_not_greater_than_16), Toast.LENGTH_SHORT).show();
						}else {
							// Only pwd2 is tested, which is enough because it has already been
							// shown equal to pwd1.
							if(isRepeat(pwd2)){//重复字符
								Loading.getLoading(ChangePwdActivity.this).hideLoading();
								Toast.makeText(ChangePwdActivity.this, R.string.password_cannot_use_the_same_charachter, Toast.LENGTH_SHORT).show();
							} else {
								if(isOrderString(pwd2)){//123456
									Loading.getLoading(ChangePwdActivity.this).hideLoading();
									Toast.makeText(ChangePwdActivity.this, R.string.password_too_weak, Toast.LENGTH_SHORT).show();
								}else{
									byte[] newByte = pwd1.getBytes();
									byte[] oldByte = oldPwd.getBytes();
									
									List<Byte> listData = new ArrayList<Byte>();
									
									// The old password goes in bytes 0–31; for example, 8 bytes of
									// old password fill bytes 0–7, and bytes 8–31 become zero.
									for(int i=0;i<oldByte.length;i++){
										listData.add(oldByte[i]);
									}
									while (listData.size() < 32)
										listData.add((byte)0);
									// The new password starts at byte 32; for example, a 10-byte
									// password fills bytes 32–41, and padding zeroes bytes 42–63.
									for(int i=0;i<newByte.length;i++){
										listData.add(newByte[i]);
									}
									
									while (listData.size() < 64)
										listData.add((byte)0);

									byte[] data = new byte[listData.size()];
									for(int i=0;i<(data.length);i++){
										data[i] = listData.get(i);
									}
									
									// Points the protocol singleton at the project's current panel
									// before the same singleton builds the command packet.
									LedProtocol.getInstance().ChangePanel(LedProject.getInstance().getPanel());
									byte[] sendData = LedProtocol.getInstance().GetSingleCmdDataListWidthData(LedCmdType.Ctrl_WIFI_ChangePassword, data);

									LedCommWifi wifiComm = new LedCommWifi(mcontext);
									wifiComm.setSendType(WiFiSendTypeDefine.WIFIPWD);
									wifiComm.setIsLoadDataListener(isLoadDataListener);
									// Each send gets new send and receive lists, so nothing is
									// left over from an earlier exchange.
									wifiComm.sendDataList=new ArrayList<byte[]>();
									wifiComm.sendDataList.add(sendData);
									wifiComm.reciveDataList=new ArrayList<byte[]>();
									wifiComm.Send();
									//先关闭软盘
									InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(editNewPwd2.getWindowToken(), 0);
								}
							}
						}
					}
				}
			}
		});
		
		isLoadDataListener = new IsLoadDataListener() {
			@Override
			public void loadComplete( int type,int error) {
				// Any other type or error code leaves the screen open.
				if(type==WiFiSendTypeDefine.WIFIPWD) {
					if(error==ShereState.SUCCESS){
						ChangePwdActivity.this.finish();
					}
				}
			}
		};
	}
	
	/*
	 * aaaaaa 或者 222222
	 */
	private boolean isRepeat(String string){
		// An empty string returns true because the loop never runs; "aaaaaaaa" returns true, and
		// "aaaaaaab" stops at the 'b'.
		boolean isRepeat = true;
		char[] chars = string.toCharArray();
		for(char cc : chars){
		    if(cc != chars[0]){
		    	isRepeat = false;
		        break;
		    }
		}
		return isRepeat;
	}
	
	/*
	 * 123456 或者 23456
	 */
	private static boolean isOrderString(String str){
		int length = str.length();
		boolean isString = true;
		// Strings of two characters or fewer count as ordered. Any constant step counts, including
		// negative ones: "12345678" (step 1), "87654321" (step −1) and "2468ACEG"'s first four
		// (step 2) all stay true until a gap differs.
		if (length > 2){
			int c1 = str.charAt(1) - str.charAt(0);
			for (int i = 2; i < length; i++){
			    if ((str.charAt(i) - str.charAt(i-1)) != c1){
			           isString = false;
			           break;
			        }
			    }
			return isString;
		}
		return true;
	}
}
