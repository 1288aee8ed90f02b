/*
 * Shows a 0–15 slider for panel brightness, seeded from the luminance stored in SaveXMLDocument.
 * The label follows the slider as it moves, but a command is built only when the user lets go of
 * it. On release the raw progress is stored back, and a frame built through LedProtocol is sent
 * over this screen's own LedCommWifi instance.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalraro.control.LedProject;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.SaveXMLDocument;
import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.control.define.LedCmdType;
import com.ralvevan.free_foreign.R;

import java.util.ArrayList;

public class BrightnessSetActivity extends Activity{
	private SeekBar seekBar;
	private RelativeLayout layout;
	private TextView txtBrightness;
	private int brilitValue = 0;
	private LedCommWifi wifi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//去掉标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must come after the title request above, because Android throws if a window feature is
		// requested once content is set.
		setContentView(R.layout.activity_brightness_set);
		
		layout=(RelativeLayout)findViewById(R.id.RelativeLayout1);
		seekBar = (SeekBar)findViewById(R.id.seekBar1);
		txtBrightness = (TextView)findViewById(R.id.txt_bright);
		
		// This screen has its own sender with fresh lists; both lists are cleared before each
		// send, so exactly one frame is queued per release.
		wifi = new LedCommWifi(null);
		wifi.sendDataList = new ArrayList<byte[]>();
		wifi.reciveDataList = new ArrayList<byte[]>();
		
		seekBar.setMax(15);
		seekBar.setProgress(SaveXMLDocument.getInstance().getLuminance());
		txtBrightness.setText(SaveXMLDocument.getInstance().getLuminance()+"");
		
		//阻止点击其它控件时，关闭对话框
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		//进度条
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				byte[] luminance = new byte[] { 0x21, 0, 0, 15, 0, 0, 15, 0, 0,
						15, 0, 0, 15, 0, 0, 15, 0, 0, 15, 0, 0, 15, 0, 0, 15,
						0, 0, 15, 0, 0, 0, 0, 0 };

				// Progress below 2 is raised to 2: a release at 0 or 1 sends 2, and a release at 9
				// sends 9. Only index 3 of the payload is changed.
				int brilit = seekBar.getProgress() < 2 ? 2 : seekBar.getProgress();

				luminance[3] = (byte) (brilit > 15 ? brilit % 15 : brilit);

				// Runs before the command is built, so the protocol singleton holds the project's
				// current panel when the frame is made.
				LedProtocol.getInstance().ChangePanel(
						LedProject.getInstance().getPanel());
				
				byte[] sendData = LedProtocol.getInstance()
						.GetSingleCmdDataListWidthData(
								LedCmdType.Ctrl_Luminance, luminance);
				
				// Stores the raw progress, so releasing at 1 stores 1 even though 2 was sent.
				SaveXMLDocument.getInstance().setLuminance(seekBar.getProgress());
				wifi.sendDataList.clear();
				wifi.reciveDataList.clear();

				wifi.sendDataList.add(sendData);
				wifi.Send();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				brilitValue = progress;
				txtBrightness.setText(String.valueOf(brilitValue));
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the loading indicator belonging to MainActivity whenever this screen pauses.
		Loading.getLoading(MainActivity.getInstance()).hideLoading();
	}
}
