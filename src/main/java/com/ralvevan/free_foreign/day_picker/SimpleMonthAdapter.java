/*
 * Shows months as grids built in code and turns day taps into a one-day pick or a range. One
 * SelectedDays holds the first and last picked day. onClick updates it, calls notifyDataSetChanged
 * so that getView re-colours the visible cells through isSelected, and then reports to the
 * DatePickerController. Each cell's tag holds its CalendarDay, or null for a padding cell, and
 * that tag is how onClick knows which day was tapped.
 */
package com.ralvevan.free_foreign.day_picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Twelve month grids from the current month. A tap picks a day; the next tap closes a range,
 * the one after starts a new one.
 */
public class SimpleMonthAdapter extends BaseAdapter implements View.OnClickListener {
	private static final int MONTHS = 12;
	private Context context;
	private DatePickerController controller;
	/**
	 * Shared by every month row. A first day without a last day is an open range.
	 */
	private SelectedDays<CalendarDay> selectedDays = new SelectedDays<CalendarDay>();

	public SimpleMonthAdapter(Context context, DatePickerController controller) {
		this.context = context;
		this.controller = controller;
	}

	@Override
	public int getCount() {
		return MONTHS;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Title row, weekday row (Sunday first), then 6 rows of 7 day cells.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has the full grid, so only the texts, tags and colours are
		// refreshed below.
		LinearLayout month = (LinearLayout) convertView;
		if (month == null) {
			month = new LinearLayout(context);
			month.setOrientation(LinearLayout.VERTICAL);
			TextView title = new TextView(context);
			title.setGravity(Gravity.CENTER);
			month.addView(title);
			String[] weekdays = new DateFormatSymbols().getShortWeekdays();
			// Loop row 0 holds the weekday names and rows 1 to 6 hold the day cells. These rows
			// sit at month children 1 to 7, since child 0 is the title.
			for (int r = 0; r < 7; r++) {
				LinearLayout row = new LinearLayout(context);
				for (int c = 0; c < 7; c++) {
					TextView cell = new TextView(context);
					cell.setGravity(Gravity.CENTER);
					cell.setPadding(0, 12, 0, 12);
					if (r == 0) {
						// getShortWeekdays is indexed by the Calendar constants, with SUNDAY being
						// 1, so c = 0..6 gives Sunday through Saturday.
						cell.setText(weekdays[Calendar.SUNDAY + c]);
					} else {
						cell.setOnClickListener(this);
					}
					// Width 0 with weight 1 splits the row into seven equal columns.
					row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				}
				month.addView(row);
			}
		}
		Calendar cal = Calendar.getInstance();
		// The grid starts on the first of the month, so DAY_OF_WEEK below must be read from day 1.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.MONTH, position);
		int year = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		((TextView) month.getChildAt(0)).setText(year + "-" + (m + 1));
		// Counts the empty leading cells. A month that starts on a Wednesday gives 4 - 1 = 3, so
		// cell 3 shows day 1.
		int offset = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < 42; i++) {
			TextView cell = (TextView) ((LinearLayout) month.getChildAt(2 + i / 7)).getChildAt(i % 7);
			// Cells before day 1 or after the last day get a null tag and no text. 42 cells cover
			// any month, since a month spans at most 6 weeks.
			int d = i - offset + 1;
			CalendarDay day = d >= 1 && d <= days ? new CalendarDay(year, m, d) : null;
			cell.setTag(day);
			cell.setText(day == null ? "" : String.valueOf(d));
			// 0 clears the highlight that a recycled cell may still carry.
			cell.setBackgroundColor(day != null && isSelected(day) ? 0xFF33B5E5 : 0);
		}
		return month;
	}

	@Override
	public void onClick(View v) {
		CalendarDay day = (CalendarDay) v.getTag();
		// Taps on padding cells do nothing.
		if (day == null) {
			return;
		}
		CalendarDay first = selectedDays.getFirst();
		// A tap closes a range only when a first day is set and no last day.
		boolean range = first != null && selectedDays.getLast() == null;
		// Otherwise the tap starts afresh. Whether nothing was picked or a range was already
		// closed, the tapped day becomes the single pick.
		if (!range) {
			selectedDays.setFirst(day);
			selectedDays.setLast(null);
		} else if (key(day) < key(first)) {
			selectedDays.setFirst(day);
			selectedDays.setLast(first);
		} else {
			selectedDays.setLast(day);
		}
		notifyDataSetChanged();
		// Every tap reports its day. Only a tap that closes a range also reports the range.
		controller.onDayOfMonthSelected(day.year, day.month, day.day);
		if (range) {
			controller.onDateRangeSelected(selectedDays);
		}
	}

	private boolean isSelected(CalendarDay day) {
		CalendarDay first = selectedDays.getFirst();
		CalendarDay last = selectedDays.getLast();
		if (first == null) {
			return false;
		}
		if (last == null) {
			return key(day) == key(first);
		}
		return key(day) >= key(first) && key(day) <= key(last);
	}

	private static int key(CalendarDay day) {
		// Orders days by a single int, with 31 slots per month. For example, 31 January 2024
		// (month 0) gives (2024*12+0)*31+31 = 752959, and 1 February gives (2024*12+1)*31+1 =
		// 752960.
		return (day.year * 12 + day.month) * 31 + day.day;
	}

	public static class SelectedDays<K> {
		private K first;
		private K last;

		public K getFirst() {
			return first;
		}

		public void setFirst(K first) {
			this.first = first;
		}

		public K getLast() {
			return last;
		}

		public void setLast(K last) {
			this.last = last;
		}
	}

	// A day; month counts from 0.
	public static class CalendarDay {
		public int year;
		public int month;
		public int day;

		public CalendarDay(int year, int month, int day) {
			this.year = year;
			this.month = month;
			this.day = day;
		}
	}
}
