/*
 * Screen that reads a Wi-Fi password from a text field and, when OK is tapped with non-empty
 * input, hands it to WifiConnectionCheck, starts a connection, and finishes with result code 17.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.Wifi.WifiConnectionCheck;

public class InPutPasswordActivity extends Activity {
	// wifi密码输入框
	private EditText editText;
	// 确定按钮
	private Button btnOk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_pasword);
		editText = (EditText) findViewById(R.id.edit_pwd);
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String pwd = editText.getText().toString();
				// Empty input keeps the screen open with no feedback; the check does not trim, so
				// a password of only spaces passes.
				if (!pwd.equals("")) {
					WifiConnectionCheck.setCurrPwd(pwd);
					WifiConnectionCheck.currectConnectWifi();
					Intent data = getIntent();
					// The caller receives code 17 in onActivityResult, together with the intent
					// that launched this screen.
					setResult(17, data);
					finish();
				}
			}
		});
	}
}
