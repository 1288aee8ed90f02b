/*
 * A screen for renaming the controller's Wi‑Fi network while keeping a fixed prefix taken from the
 * current SSID. The SSID comes from the saved document, or from WifiManager when the saved value
 * is empty. For SSIDs longer than 5 characters, a prefix is cut off and prefilled in the editor,
 * and a text watcher restores it whenever the text becomes shorter. OK checks the name, shows
 * loading, stores the name in LedControl and starts ChangeWifiNameTask. Other code can reach the
 * screen through getInstance, and changeNameOK or changeNameError closes it with a result toast.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalraro.control.SaveXMLDocument;
import com.dalraro.control.comm.LedControl;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.shere.ShereState;
import com.ralvevan.free_foreign.thread.IsLoadDataListener;
import com.ralvevan.free_foreign.shere.WiFiSendTypeDefine;

//修改熙网名称
public class ChangeWifiNameActivity extends Activity {
	private RelativeLayout layout;
	private TextView txtName;
	private EditText editName;
	private Button btnOk;
	private String StrSSID;
	
	private String startSSID;
	private Context mcontext;

    /**
     * The latest instance: each onCreate replaces it, and onDestroy clears it when it is this one.
     */
    private static ChangeWifiNameActivity _instance;

    public static ChangeWifiNameActivity getInstance() {
        return _instance;
    }

	private IsLoadDataListener isLoadDataListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        _instance=this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_wifi_name);
		mcontext = this;

		layout = (RelativeLayout)findViewById(R.id.RelativeLayout1);
		txtName = (TextView)findViewById(R.id.txt_name);
		editName = (EditText)findViewById(R.id.edit_name);
		btnOk = (Button)findViewById(R.id.btn_ok);
		StrSSID = SaveXMLDocument.getInstance().getSsid();
		//得到当前连接的SSID
		if("".equals(StrSSID)||StrSSID.length()==0)
		{
			// WifiManager.getSSID returns the name in double quotes when it can be decoded as
			// UTF-8, which is why the prefix code skips a leading non-'Z' character.
			StrSSID = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
		}
		// The fixed prefix is up to 8 characters when the SSID contains "ZH-5W2L" and up to 7
		// characters otherwise.
		if(StrSSID.length()>5){
			if(StrSSID.contains("ZH-5W2L"))		
			{
				// If the first character is not 'Z', for example the quote in "\"ZH-5W2L-1234\"",
				// the prefix starts at index 1; substring(1, 9) gives "ZH-5W2L-". Math.min keeps
				// the end inside short strings.
				if(StrSSID.charAt(0) == 'Z'){
					startSSID = StrSSID.substring(0, Math.min(8, StrSSID.length()));
				}else{
					startSSID = StrSSID.substring(1, Math.min(9, StrSSID.length()));
				}
			}
			else
			{
				if(StrSSID.charAt(0) == 'Z'){
					startSSID = StrSSID.substring(0, Math.min(7, StrSSID.length()));
				}else{
					startSSID = StrSSID.substring(1, Math.min(8, StrSSID.length()));
				}
			}			
	        // For an SSID of 5 characters or fewer, neither field is filled and startSSID stays
	        // null.
	        txtName.setText(StrSSID);
	        editName.setText(startSSID);		
		}
		
	    layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
	    //获取EditText的文字内容  
        Editable edt = editName.getText();  
        // Moves the cursor to the end of the prefilled prefix, so typing appends to it.
        if (edt instanceof Spannable) {  
            //Selection：选择  
            Selection.setSelection(edt, edt.length());  
        }  
        
	    editName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// Deleting into the prefix restores it. The restored text is the whole prefix,
				// so the watcher firing again on setText does not loop.
				if(startSSID != null && s.length() < startSSID.length()){
					editName.setText(startSSID);
					editName.setSelection(startSSID.length());
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				editName.getText().toString();
				
			}
		});

		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = editName.getText().toString();
				//必须包含这个ssid
				if(startSSID == null){
					return;
				}
				// The prefix may appear anywhere in the name, not only at the start; the toast
				// adds the prefix to the message.
				if(!name.contains(startSSID)){
					Toast.makeText(mcontext, getResources().getString(R.string.name_to_include)+startSSID, Toast.LENGTH_SHORT).show();
					return;
				}
				if(name.length()>31){
					Toast.makeText(mcontext, getResources().getString(R.string.name_cannot_be_greater_than_32_bits), Toast.LENGTH_SHORT).show();
					return;
				}
				//如果相同就不去操作了
				if(name.equals(startSSID)){
					return;
				}
				if(name.length()>31){
					return;
				}
				// A name of exactly 6 characters returns without a message.
				if(name.length()==6){
					return;
				}
				Loading.getLoading(ChangeWifiNameActivity.this).showLoading();
				//updata
				LedControl.setNewWifiName(name);
				new LedControl.ChangeWifiNameTask().execute();
				//先关闭软盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
			}
		});
		
		// The handler closes the screen only for the WIFINAME type with SUCCESS.
		isLoadDataListener = new IsLoadDataListener() {
			@Override
			public void loadComplete( int type,int error) {
				if(type==WiFiSendTypeDefine.WIFINAME) {
					if(error==ShereState.SUCCESS){
						ChangeWifiNameActivity.this.finish();
					}
				}
			}
		};
	}


    /**
     * Closes the screen, then shows the success toast.
     */
    public void changeNameOK() {
        finish();
        Toast toast=Toast.makeText(this,R.string.modify_the_name_success,Toast.LENGTH_SHORT);
        toast.show();
    }
    public void changeNameError() {
        finish();
        Toast toast=Toast.makeText(this,R.string.modify_the_name_erroe,Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        // Clears the static only when it still refers to this screen, so a newer instance created
        // before this one is destroyed stays registered.
        if (_instance == this) {
            _instance = null;
        }
        super.onDestroy();
    }
}
