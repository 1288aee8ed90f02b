package com.ralvevan.free_foreign.day_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Date and date-range picker: a scrolling list of month grids from the current month on.
 */
public class DayPickerView extends ListView {

	public DayPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setController(DatePickerController controller) {
		setAdapter(new SimpleMonthAdapter(getContext(), controller));
	}
}
