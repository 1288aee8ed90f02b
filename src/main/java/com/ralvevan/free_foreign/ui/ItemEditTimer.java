/*
 * Custom layout for choosing how a date/time panel is drawn: three buttons pick a dial style, and
 * four spinners pick line, date, week and time formats. The constructor reads the current choices
 * from the panel returned by LedProject.getInstance().getPanel() to set the initial state, and
 * each button click or spinner selection writes straight back to that same shared panel. Spinner
 * entries come from the four get...StyleString methods, and a spinner position is stored as the
 * style index, so the order of each array defines what the stored numbers mean.
 */
package com.ralvevan.free_foreign.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.dalraro.control.LedProject;
import com.ralvevan.free_foreign.R;

import java.util.Calendar;

public class ItemEditTimer extends LinearLayout {
	private Spinner spinnerDateModel, spinnerTimeModel, spinnerWeekModel;
	private Button btn_dial_style1,btn_dial_style2,btn_dial_style3;
	private ImageView img_dial_style;
	private ArrayAdapter<String> adapterDateModel, adapterTimeModel, adapterWeekModel;
	private ArrayAdapter<String> adapterLineModel;
	private Spinner spinnerLineModel;

	public ItemEditTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.activity_item_edit_time, this, true);
		spinnerLineModel = (Spinner) view.findViewById(R.id.spinner_line_model);
		spinnerDateModel = (Spinner) view.findViewById(R.id.spinner_date_model);
		spinnerWeekModel = (Spinner) view.findViewById(R.id.spinner_week_model);
		spinnerTimeModel = (Spinner) view.findViewById(R.id.spinner_time_model);
		btn_dial_style1 = (Button) view.findViewById(R.id.btn_dial_style1);
		btn_dial_style2 = (Button) view.findViewById(R.id.btn_dial_style2);
		btn_dial_style3 = (Button) view.findViewById(R.id.btn_dial_style3);
		img_dial_style = (ImageView) view.findViewById(R.id.img_dial_style);
		// Only 0 and 1 are tested explicitly; any other dateDialStyle value, including
		// out-of-range ones, shows the third style.
		if (LedProject.getInstance().getPanel().dateDialStyle == 0) {
			btn_dial_style1.setSelected(true);
			img_dial_style.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dial_style_01));
		} else if (LedProject.getInstance().getPanel().dateDialStyle == 1) {
			btn_dial_style2.setSelected(true);
			img_dial_style.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dial_style_02));
		} else {
			btn_dial_style3.setSelected(true);
			img_dial_style.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dial_style_03));
		}
		// Each dial button stores its style index (0, 1 or 2), marks only itself as selected and
		// swaps the preview image; the three listeners differ only in those values.
		btn_dial_style1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LedProject.getInstance().getPanel().dateDialStyle = 0;
				btn_dial_style1.setSelected(true);
				btn_dial_style2.setSelected(false);
				btn_dial_style3.setSelected(false);
				img_dial_style.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dial_style_01));
			}
		});
		btn_dial_style2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LedProject.getInstance().getPanel().dateDialStyle = 1;
				btn_dial_style1.setSelected(false);
				btn_dial_style2.setSelected(true);
				btn_dial_style3.setSelected(false);
				img_dial_style.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dial_style_02));
			}
		});
		btn_dial_style3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LedProject.getInstance().getPanel().dateDialStyle = 2;
				btn_dial_style1.setSelected(false);
				btn_dial_style2.setSelected(false);
				btn_dial_style3.setSelected(true);
				img_dial_style.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dial_style_03));
			}
		});

		// All four spinners use the spinner_item2 row layout, with the text placed in
		// txt_spinner_item.
		adapterLineModel = new ArrayAdapter<String>(context, R.layout.spinner_item2, R.id.txt_spinner_item,
				getLineStyleString());
		spinnerLineModel.setAdapter(adapterLineModel);
		
		adapterDateModel = new ArrayAdapter<String>(context, R.layout.spinner_item2, R.id.txt_spinner_item,
				getDateStyleString());
		spinnerDateModel.setAdapter(adapterDateModel);

		adapterWeekModel = new ArrayAdapter<String>(context, R.layout.spinner_item2, R.id.txt_spinner_item,
				getWeekStyleString());
		spinnerWeekModel.setAdapter(adapterWeekModel);

		adapterTimeModel = new ArrayAdapter<String>(context, R.layout.spinner_item2, R.id.txt_spinner_item,
				getTimeStyleString());
		spinnerTimeModel.setAdapter(adapterTimeModel);

		// Stored indexes are used as positions directly, so they must lie within the array sizes
		// built above: 2 line, 15 date, 5 week and 4 time entries.
		spinnerLineModel.setSelection(LedProject.getInstance().getPanel().dateLineStyle);
		spinnerDateModel.setSelection(LedProject.getInstance().getPanel().dateDateStyle);
		spinnerWeekModel.setSelection(LedProject.getInstance().getPanel().dateWeekStyle);
		spinnerTimeModel.setSelection(LedProject.getInstance().getPanel().dateTimeStyle);
		
		// Listeners are attached after the initial selections; the selected position becomes the
		// stored number, e.g. choosing the second entry stores 1, the multi-line display.
		spinnerLineModel.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				LedProject.getInstance().getPanel().dateLineStyle = arg2;
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Position 0 is the R.string.none entry, so dateDateStyle becomes 0 when that entry is
		// chosen.
		spinnerDateModel.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				LedProject.getInstance().getPanel().dateDateStyle = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Positions 1 to 4 map to the four fixed weekday labels built in getWeekStyleString.
		spinnerWeekModel.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				LedProject.getInstance().getPanel().dateWeekStyle = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Time positions follow getTimeStyleString: 0 none, 1 and 3 with characters, 2
		// colon-separated.
		spinnerTimeModel.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				LedProject.getInstance().getPanel().dateTimeStyle = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Builds 15 date samples from today's date; index 0 is the localized none text and each other
	 * index is one arrangement of year, month and day, so reordering entries changes what stored
	 * dateDateStyle values mean.
	 */
	public String[] getDateStyleString() {
		String[] dateStyleString = new String[15];
		Calendar cal = Calendar.getInstance();
		int YEAR = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1; the result also indexes the month-name array
		// below directly.
		int MONTH = cal.get(Calendar.MONTH) + 1;
		int DAY = cal.get(Calendar.DATE);
		dateStyleString[0] = getResources().getString(R.string.none);
		dateStyleString[1] = String.format("%04d", YEAR) + "年" + String.format("%02d", MONTH) + "月"
				+ String.format("%02d", DAY) + "日";
		// A four-digit year still prints all four digits under %02d, so substring(2) keeps only
		// the last two.
		dateStyleString[2] = String.format("%02d", YEAR).substring(2) + "年" + String.format("%02d", MONTH) + "月"
				+ String.format("%02d", DAY) + "日";
		dateStyleString[3] = String.format("%04d", YEAR) + "/" + String.format("%02d", MONTH) + "/"
				+ String.format("%02d", DAY);
		dateStyleString[4] = String.format("%04d", YEAR).substring(2) + "/" + String.format("%02d", MONTH) + "/"
				+ String.format("%02d", DAY);
		dateStyleString[5] = String.format("%02d", MONTH) + "/" + String.format("%02d", DAY) + "/"
				+ String.format("%04d", YEAR);
		dateStyleString[6] = String.format("%04d", YEAR) + "-" + String.format("%02d", MONTH) + "-"
				+ String.format("%02d", DAY);
		dateStyleString[7] = String.format("%02d", MONTH) + "-" + String.format("%02d", DAY) + "-"
				+ String.format("%04d", YEAR);
		dateStyleString[8] = String.format("%04d", YEAR).substring(2) + "-" + String.format("%02d", MONTH) + "-"
				+ String.format("%02d", DAY);
		// Formats 9 to 11 join the fields with no separator, e.g. month 3 and day 7 give 0307
		// after the four year digits in entry 9.
		dateStyleString[9] = String.format("%04d", YEAR) + String.format("%02d", MONTH)
				+ String.format("%02d", DAY);
		dateStyleString[10] = String.format("%04d", YEAR).substring(2) + String.format("%02d", MONTH)
				+ String.format("%02d", DAY);
		dateStyleString[11] = String.format("%02d", MONTH) + String.format("%02d", DAY)
				+ String.format("%04d", YEAR);
		// Slot 0 is empty so the one-based month indexes it directly: month 1 gives Jan, month 12
		// gives Dec.
		String[] month = { "", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
		dateStyleString[12] = month[MONTH] + " " + String.format("%02d", DAY) + " " + String.format("%04d", YEAR);
		dateStyleString[13] = month[MONTH] + " " + String.format("%02d", DAY) + " "
				+ String.format("%04d", YEAR).substring(2);
		dateStyleString[14] = String.format("%02d", DAY) + " " + month[MONTH] + " " + String.format("%04d", YEAR);
		return dateStyleString;
	}

	/**
	 * Week entries are fixed labels for Monday rather than today's weekday; index 0 is the
	 * localized none text and indexes 1 to 4 are the label styles.
	 */
	public String[] getWeekStyleString() {
		String[] weekStyleString = { getResources().getString(R.string.none), "周一", "Mon", "Monday", "週一" };
		return weekStyleString;
	}

	/**
	 * Two entries, so dateLineStyle holds 0 for single-line and 1 for multi-line display.
	 */
	public String[] getLineStyleString() {
		String[] timeStyleString = new String[2];
		timeStyleString[0] = getResources().getString(R.string.single_line_display);
		timeStyleString[1] = getResources().getString(R.string.multi_line_display);
		return timeStyleString;
	}
	
	/**
	 * Builds four samples from the current 24-hour time, padded to two digits, so 9:05:03 shows as
	 * 09:05:03 in entry 2; entries 1 and 3 differ only in their hour character.
	 */
	public String[] getTimeStyleString() {
		String[] timeStyleString = new String[4];
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		timeStyleString[0] = getResources().getString(R.string.none);
		timeStyleString[1] = String.format("%02d", hour) + "时" + String.format("%02d", minute) + "分"
				+ String.format("%02d", second) + "秒";
		timeStyleString[2] = String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":"
				+ String.format("%02d", second);
		timeStyleString[3] = String.format("%02d", hour) + "時" + String.format("%02d", minute) + "分"
				+ String.format("%02d", second) + "秒";
		return timeStyleString;
	}
}
