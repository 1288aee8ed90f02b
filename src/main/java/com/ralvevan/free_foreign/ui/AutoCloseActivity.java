/*
 * Lets the user view and edit an automatic on/off schedule kept in the SaveXMLDocument singleton:
 * an on/off state, open and close times, and a week string of '0'/'1' flags. onCreate binds the
 * views and calls loadXmlData to show the stored values. Only after that does it attach the
 * listeners, so showing the values does not write them back. Every toggle, time change and
 * checkbox change writes straight into the singleton, so edits stay there even if the user leaves
 * with Cancel or Return. The OK button runs a connection check and needs a known version; it then
 * passes the byte 0x25 to LedControl and closes the screen.
 */
package com.ralvevan.free_foreign.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dalraro.control.LedProject;
import com.dalraro.control.SaveXMLDocument;
import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.control.comm.LedControl;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.shere.DialogUtils;
import com.ralvevan.free_foreign.shere.ShereState;
import com.ralvevan.free_foreign.thread.IsLoadDataListener;
import com.ralvevan.free_foreign.thread.IsLoadSendListener;

/**
 * 自动关机/开机
 * 
 */

public class AutoCloseActivity extends Activity {

	private ImageButton button_return;
	private Button button_ok, button_cancel;
	private ImageButton imgbtn_onoroff;
	/**
	 * Each checkbox owns one fixed index of the week string: week1 is 5, week2 is 4, week3 is 3,
	 * week4 is 2, week5 is 1, week6 is 0 and week7 is 6. The listeners and loadXmlData must keep
	 * this same mapping or a box will show one character and edit another.
	 */
	private CheckBox check_week1, check_week2, check_week3, check_week4,
			check_week5, check_week6, check_week7;
	private TimePicker timeOpen, timeClose;// 自动开关的时间
	/**
	 * Both reply handlers are built in onCreate, and each one ends the activity once its condition
	 * is met.
	 */
	private IsLoadSendListener isLoadSendListenerSend = null;
	private IsLoadDataListener isLoadDataListener = null;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_close_or_open);

		// 寻找控件
		timeOpen = (TimePicker) findViewById(R.id.timer_open);
		timeOpen.setIs24HourView(true);
		timeClose = (TimePicker) findViewById(R.id.timer_close);
		timeClose.setIs24HourView(true);

		// 阻止软件盘先出现再隐藏一次
		timeClose.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		timeOpen.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

		mContext = AutoCloseActivity.this;
		button_return = (ImageButton) findViewById(R.id.btn_return);
		button_ok = (Button) findViewById(R.id.btnOk);
		button_cancel = (Button) findViewById(R.id.btnCancel);
		check_week1 = (CheckBox) findViewById(R.id.check_week_1);
		check_week2 = (CheckBox) findViewById(R.id.check_week_2);
		check_week3 = (CheckBox) findViewById(R.id.check_week_3);
		check_week4 = (CheckBox) findViewById(R.id.check_week_4);
		check_week5 = (CheckBox) findViewById(R.id.check_week_5);
		check_week6 = (CheckBox) findViewById(R.id.check_week_6);
		check_week7 = (CheckBox) findViewById(R.id.check_week_7);
		imgbtn_onoroff = (ImageButton) findViewById(R.id.ibtn_open);

		// Must run before the listeners below are attached. Otherwise setChecked and
		// setCurrentHour/Minute would fire them while loading and rewrite the stored week and
		// times.
		loadXmlData();

		// 返回
		button_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		// ok确定
		button_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When the check fails the click does nothing more here; any message to the user
				// comes from DialogUtils.
				if (!DialogUtils.zhCardIsConnected(AutoCloseActivity.this)) {
					return;
				}
				// The indicator is hidden again in both branches before the toast, so it never
				// stays up after this click.
				Loading loading = Loading.getLoading(AutoCloseActivity.this);
				loading.showLoading();

				// A null version leads to the no_find_wifi message, and the screen stays open so
				// the user can try again.
				if (SaveXMLDocument.getInstance().getVersion() == null) {
					loading.hideLoading();
					Toast.makeText(
							AutoCloseActivity.this,
							AutoCloseActivity.this.getResources().getString(
									R.string.no_find_wifi), Toast.LENGTH_SHORT)
							.show();
				} else {
					loading.hideLoading();
					// The schedule values are already in SaveXMLDocument from the listeners; this
					// call is given only the byte 0x25.
					LedControl.getInstance().autoCloseOrOpen((byte) 0x25);
					Toast.makeText(
							AutoCloseActivity.this,
							AutoCloseActivity.this.getResources().getString(
									R.string.set_autoclose_successed),
							Toast.LENGTH_SHORT).show();
					finish();
				}

			}
		});

		button_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Return and Cancel both just finish; nothing already written to SaveXMLDocument
				// is rolled back.
				finish();

			}
		});

		// 写入成功回复
		isLoadSendListenerSend = new IsLoadSendListener() {

			@Override
			public void loadComplete(LedCommWifi commWifi) {
				String model = LedProject.getInstance().getPanel().LedModel;

				LedCommWifi comm = commWifi;

				int size = comm.reciveDataList.size();

				// The in-use flag picks the message: 1 gives the "opened" text, and any other
				// value gives the "closed" text.
				if (LedProject.getInstance().getPanel().getCloseandopen()
						.getIsInUse() == 1) {// 开
					Toast.makeText(
							AutoCloseActivity.this,
							AutoCloseActivity.this.getResources()
									.getString(
											R.string.set_autoclose_successed),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							AutoCloseActivity.this,
							AutoCloseActivity.this.getResources()
									.getString(
											R.string.set_autoclose_successed_close),
							Toast.LENGTH_SHORT).show();
				}

				finish();
			}

		};

		// 读取数据返回
		isLoadDataListener = new IsLoadDataListener() {

			@Override
			public void loadComplete(int type, int statu) {

				// Only a reply of type 0x13 that reports SUCCESS closes the screen; every other
				// reply is ignored.
				if (type == 0x13 && statu == ShereState.SUCCESS) {

					finish();
				}
			}

		};

		// 打开或关闭自动开关机
		imgbtn_onoroff.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Flips the state between 0 and 1. State 0 becomes 1, with the open icon and the
				// day boxes enabled. Any other value becomes 0, with the close icon and the boxes
				// disabled.
				if (SaveXMLDocument.getInstance().getOpenState() == 0) {
					imgbtn_onoroff
							.setImageDrawable(getResources().getDrawable(
									R.drawable.btn_auto_open));

					check_week1.setEnabled(true);
					check_week2.setEnabled(true);
					check_week3.setEnabled(true);
					check_week4.setEnabled(true);
					check_week5.setEnabled(true);
					check_week6.setEnabled(true);
					check_week7.setEnabled(true);
					SaveXMLDocument.getInstance().setOpenState(1);
				} else {
					imgbtn_onoroff
							.setImageDrawable(getResources().getDrawable(
									R.drawable.btn_auto_close));

					check_week1.setEnabled(false);
					check_week2.setEnabled(false);
					check_week3.setEnabled(false);
					check_week4.setEnabled(false);
					check_week5.setEnabled(false);
					check_week6.setEnabled(false);
					check_week7.setEnabled(false);
					SaveXMLDocument.getInstance().setOpenState(0);
				}
			}
		});

		// 时间选择器
		timeOpen.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hour, int minute) {

				// Stored on every change of the picker, not only when OK is pressed.
				SaveXMLDocument.getInstance().setOpenHour(hour);
				SaveXMLDocument.getInstance().setOpenMinute(minute);
			}
		});

		// 时间选择器
		timeClose.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hour, int minute) {

				SaveXMLDocument.getInstance().setCloseHour(hour);
				SaveXMLDocument.getInstance().setCloseMinute(minute);
			}
		});

		// 复选框
		check_week1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The week string needs at least 7 characters, or this indexing throws. Example:
				// with "0000000", checking week1 sets index 5 and gives "0000010"; unchecking it
				// gives "0000000" again.
				char[] s = SaveXMLDocument.getInstance().getWeek()
						.toCharArray();

				if (!isChecked) {

					s[5] = '0';
				} else {
					s[5] = '1';
				}
				SaveXMLDocument.getInstance().setWeek(String.valueOf(s));
			}

		});

		// 复选框
		check_week2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Same read-modify-write as week1, but on index 4.
				char[] s = SaveXMLDocument.getInstance().getWeek()
						.toCharArray();

				if (!isChecked) {

					s[4] = '0';
				} else {
					s[4] = '1';
				}

				SaveXMLDocument.getInstance().setWeek(String.valueOf(s));
			}

		});

		// 复选框
		check_week3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				char[] s = SaveXMLDocument.getInstance().getWeek()
						.toCharArray();

				if (!isChecked) {

					s[3] = '0';
				} else {

					s[3] = '1';
				}

				SaveXMLDocument.getInstance().setWeek(String.valueOf(s));
			}

		});

		// 复选框
		check_week4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				char[] s = SaveXMLDocument.getInstance().getWeek()
						.toCharArray();

				if (!isChecked) {

					s[2] = '0';
				} else {

					s[2] = '1';
				}

				SaveXMLDocument.getInstance().setWeek(String.valueOf(s));
			}

		});

		// 复选框
		check_week5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				char[] s = SaveXMLDocument.getInstance().getWeek()
						.toCharArray();

				if (!isChecked) {

					s[1] = '0';
				} else {
					s[1] = '1';
				}

				SaveXMLDocument.getInstance().setWeek(String.valueOf(s));
			}

		});

		// 复选框
		check_week6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				char[] s = SaveXMLDocument.getInstance().getWeek()
						.toCharArray();

				if (!isChecked) {

					s[0] = '0';
				} else {
					s[0] = '1';
				}

				SaveXMLDocument.getInstance().setWeek(String.valueOf(s));

			}
		});

		// 复选框
		check_week7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// week7 takes index 6, the last character, while week1 to week6 fill indices 5
				// down to 0.
				char[] s = SaveXMLDocument.getInstance().getWeek()
						.toCharArray();

				if (!isChecked) {

					s[6] = '0';
				} else {
					s[6] = '1';
				}

				SaveXMLDocument.getInstance().setWeek(String.valueOf(s));
			}

		});

	}

	/**
	 * 读取工程文件（xml）中的数据!进行显示
	 * 
	 */
	private void loadXmlData() {

		// 自动开关状态
		if (SaveXMLDocument.getInstance().getOpenState() == 0) {

			// State 0 shows the close icon and disables the day boxes, and the next block does the
			// reverse for state 1. Any other value leaves the icon and boxes as the layout
			// inflated them.
			imgbtn_onoroff.setImageDrawable(getResources().getDrawable(
					R.drawable.btn_auto_close));
			check_week1.setEnabled(false);
			check_week2.setEnabled(false);
			check_week3.setEnabled(false);
			check_week4.setEnabled(false);
			check_week5.setEnabled(false);
			check_week6.setEnabled(false);
			check_week7.setEnabled(false);
		}

		if (SaveXMLDocument.getInstance().getOpenState() == 1) {

			imgbtn_onoroff.setImageDrawable(getResources().getDrawable(
					R.drawable.btn_auto_open));
			check_week1.setEnabled(true);
			check_week2.setEnabled(true);
			check_week3.setEnabled(true);
			check_week4.setEnabled(true);
			check_week5.setEnabled(true);
			check_week6.setEnabled(true);
			check_week7.setEnabled(true);
		}
		// Boxes are only ever set checked here; a '0' leaves a box in its inflated state. Example:
		// "1000001" checks week6 (index 0) and week7 (index 6).
		char[] s = SaveXMLDocument.getInstance().getWeek().toCharArray();

		for (int i = 0; i < s.length; i++) {

			// 显示复选框
			if ("1".equals(String.valueOf(s[i])) && i == 5) {

				check_week1.setChecked(true);
			}

			if ("1".equals(String.valueOf(s[i])) && i == 4) {

				check_week2.setChecked(true);
			}

			if ("1".equals(String.valueOf(s[i])) && i == 3) {

				check_week3.setChecked(true);
			}

			if ("1".equals(String.valueOf(s[i])) && i == 2) {

				check_week4.setChecked(true);
			}

			if ("1".equals(String.valueOf(s[i])) && i == 1) {

				check_week5.setChecked(true);
			}

			if ("1".equals(String.valueOf(s[i])) && i == 0) {

				check_week6.setChecked(true);
			}

			if ("1".equals(String.valueOf(s[i])) && i == 6) {

				check_week7.setChecked(true);
			}

		}

		// 显示时间
		timeOpen.setCurrentHour(SaveXMLDocument.getInstance().getOpenHour());
		timeOpen.setCurrentMinute(SaveXMLDocument.getInstance()
				.getOpenMinute());

		// The pickers were switched to 24-hour view above, so a stored hour such as 18 is shown as
		// 18.
		timeClose.setCurrentHour(SaveXMLDocument.getInstance().getCloseHour());
		timeClose.setCurrentMinute(SaveXMLDocument.getInstance()
				.getCloseMinute());
	}

}
