/*
 * Activity whose onCreate only runs the superclass setup and sets no layout, so none of the
 * declared views or values are filled in here.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;

public class GPRSTestActivity extends Activity {
	
	Button	button_on,button_off,button_senddata,buttongetdevice,button1;
	TextView	txt1 ;
	String str1 = "" ,deviceID = "",deviceModel = "";
	JSONObject deviceList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
