/*
 * Shows the web page whose address arrives under the "url" extra, with JavaScript, file access and
 * zoom controls on. While the page loads, a NewProgressBar dialog follows the WebView's progress.
 * The dialog hides at 100 and is dismissed in onDestroy. The return button closes the screen.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.ralvevan.free_foreign.R;

public class AboutWebActivity extends Activity {
	private ImageButton imbtnReturn;
	private WebView webView;
	private NewProgressBar newProgressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_web);
		// url is null if the activity was started without the extra.
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");	//获得要显示的网页地址
		imbtnReturn = (ImageButton) findViewById(R.id.imbtn_return);
		webView=(WebView) findViewById(R.id.webView1);
		// The dialog is shown with value 0 before loading starts, so it is already visible when
		// progress reports arrive.
		newProgressBar=new NewProgressBar(this, R.style.dialog);
		newProgressBar.show();
		newProgressBar.setNewProgressBarInfo(getResources().getString(R.string.please_wait_for), getResources().getString(R.string.please_wait_for));
		newProgressBar.setProgressBarValue(0);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(0);
	    WebSettings webSettings = webView.getSettings();  
	    webSettings.setAllowFileAccess(true); 
	    webSettings.setBuiltInZoomControls(true);
		webView.loadUrl(url);
		webView.setWebChromeClient(new WebChromeClient() {	
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// At 100 the dialog is only hidden, not dismissed, so it still exists when
				// onDestroy releases it.
				if (progress == 100) {                      
					newProgressBar.setProgressBarValue(100);
               		newProgressBar.hide();
				} else {
					newProgressBar.setProgressBarValue(progress);
				}
			}
		});
		imbtnReturn.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}	

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog's window from outliving the activity.
		if (newProgressBar != null) {
			newProgressBar.dismiss();
		}
		super.onDestroy();
	}
}
