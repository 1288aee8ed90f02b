package com.ralvevan.free_foreign.day_picker;

/**
 * Receives the picks of a DayPickerView; months count from 0.
 */
public interface DatePickerController {

	void onDayOfMonthSelected(int year, int month, int day);

	void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

	int getMaxYear();
}
