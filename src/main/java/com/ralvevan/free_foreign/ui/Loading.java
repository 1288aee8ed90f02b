/*
 * Keeps one shared loading dialog, untitled and not cancelable, tied to the last Context passed to
 * getLoading. getLoading must come first: when the Context changes, it dismisses the old dialog
 * and builds a new one. showLoading then fills the dialog from R.layout.load and shows it until
 * hideLoading cancels it.
 */
package com.ralvevan.free_foreign.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevan.free_foreign.R;

public class Loading {
	@SuppressLint("StaticFieldLeak")
    static Loading getInstance = null;
	public static Dialog dialog = null;
	public ProgressBar progressBar = null;
	public TextView tv = null;
	@SuppressLint("StaticFieldLeak")
	static Context mContext = null;

	private Loading(){

	}
	public static Loading getLoading(Context context){
		if (dialog != null && context != mContext) {
			dialog.dismiss();
		}
		if (getInstance == null) {
			getInstance = new Loading();
		}
		if (mContext == null || mContext != context) {
			mContext = context;
			dialog = new Dialog(context,R.style.dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
		}
		return getInstance;
	}
	public void showLoading(){
		dialog.setContentView(R.layout.load);
		tv = (TextView)dialog.findViewById(R.id.textView10);
		if (dialog != null) {
			dialog.show();
		}
	}
	
	public void hideLoading(){		
		if (dialog != null) {
			dialog.cancel();
		}
	}
}
