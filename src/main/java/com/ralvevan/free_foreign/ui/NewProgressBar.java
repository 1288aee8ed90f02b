/*
 * A dialog that loops a RoundProgressBar as a busy indicator. Its views and Handler exist only
 * after onCreate, so the dialog must be shown before runStart is called; hide stops the loop.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevan.free_foreign.R;

public class NewProgressBar extends Dialog {
	private RoundProgressBar roundProgressBar;
	private int runValue = 0;
	private boolean runState = false;
	private Handler handler;
	private TextView txtTite;
	private TextView txtInfo;
	private String info;
	
	public NewProgressBar() {
		super(null);
	}
	
	public NewProgressBar(Context context, int theme){
        super(context, theme);		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.new_progress_bar);
		txtTite = (TextView)findViewById(R.id.txt_tite);
		txtInfo = (TextView)findViewById(R.id.txt_info);
		roundProgressBar = (RoundProgressBar)findViewById(R.id.progressBar1);
		handler = new Handler();
	}
	
	public void runStart(){
    	// Each tick re-posts itself every 100 ms while runState is true. After hide clears the
    	// flag, the pending tick runs once more and then stops.
    	handler.postDelayed(runnable, 100);
    	runState = true;
		roundProgressBar.setTextIsDisplayable(false);
	}
	
	@Override
	public void hide() {
		runState = false;
		super.hide();
	}
	
	Runnable runnable = new Runnable() {
		
		public void run() {
			if (runState == true) {
				handler.postDelayed(runnable, 100);
			}
			// Progress goes 0, 3, ..., 99. The next value, 102, is reset to 0, so one sweep takes
			// 34 ticks, about 3.4 s.
			if (runValue > 100) {
				runValue = 0;
			}
			roundProgressBar.setProgress(runValue);
			runValue = runValue + 3;
		}
	};
	
	public void setProgressBarValue(int val){
		roundProgressBar.setProgress(val);
	}
	
	public void setNewProgressBarInfo(String tite,String text){
		txtTite.setText(tite);
		txtInfo.setText(text);
		info = text;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and only shows the last info text as a toast.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Consuming every touch keeps taps from reaching the dialog's default handling.
		return true;
	}
}
