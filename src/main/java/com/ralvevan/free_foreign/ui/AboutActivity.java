/*
 * Shows an about screen with a banner image, a version label and a download-page address. The
 * image is sized to half the screen width. Tapping the address opens it in AboutWebActivity. The
 * copy button puts a prefixed copy of the address on the clipboard and shows a toast. The return
 * button closes the screen.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevan.free_foreign.R;

public class AboutActivity extends Activity {
	private ImageView imageView;
	private ImageButton imbtnReturn;
	private TextView txtVesion;
	private TextView txtUrl;
	private Button btnCopy;
	private Context mcontext;
	String urlDownload = "http://www.vendor.example/ZH_WIFI_Config.xml";
	String apkDownPath="";
	String url="http://www.vendor.example/downloadWIFI.asp";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		imageView = (ImageView) findViewById(R.id.imageView1);	
		imbtnReturn = (ImageButton) findViewById(R.id.imbtn_return);	
		btnCopy=(Button) findViewById(R.id.btn_copy);
		txtUrl=(TextView) findViewById(R.id.txt_url);
		txtVesion=(TextView) findViewById(R.id.txt_vesion);
		// setFlags replaces the paint's whole flag set, leaving only underline on the address
		// text.
		txtUrl.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
		mcontext=this;
		txtUrl.setText(url);
		txtVesion.setText("V5.01.07");
		// Width in pixels; halving it gives a 2:1 banner, e.g. 1080 px wide becomes 540 px tall.
		int widthpixels=this.getWindowManager().getDefaultDisplay().getWidth();			
		// The cast needs the image's parent to be a LinearLayout, otherwise it throws
		// ClassCastException.
		LinearLayout.LayoutParams linear=(LinearLayout.LayoutParams) imageView.getLayoutParams();
		linear.height=widthpixels/2;
		imageView.setLayoutParams(linear);
		imbtnReturn.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnCopy.setOnClickListener(new View.OnClickListener() {			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {		
				  // The clipboard text is the ad string resource followed directly by the address,
				  // with no separator.
				  copy(getResources().getString(R.string.wifi_ad_string)+url, mcontext);
				  Toast.makeText(AboutActivity.this, getResources().getString(R.string.has_been_copied), Toast.LENGTH_SHORT).show();	
			}
		});
		txtUrl.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutActivity.this,AboutWebActivity.class);
				// The key "url" must match the one AboutWebActivity reads.
				intent.putExtra("url", url);
				startActivity(intent);
			}
		});	
	}
	@SuppressWarnings("deprecation")
	public static void copy(String content, Context context) {  
	      android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);  
	      cmb.setText(content.trim());  
	  }  
}
