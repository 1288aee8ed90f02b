/*
 * Shows each RepetitionBean as a CheckBox built in code, labelled with its name and bound both
 * ways to its isIn flag.
 */
package com.ralvevan.free_foreign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralvevan.free_foreign.bean.RepetitionBean;

import java.util.List;

/**
 * Weekdays with ticks; each tick is written back with setIsIn.
 */
public class RepetitionAdapter extends ArrayAdapter<RepetitionBean> {

	public RepetitionAdapter(Context context, List<RepetitionBean> days) {
		super(context, 0, days);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckBox box = convertView == null ? new CheckBox(getContext()) : (CheckBox) convertView;
		final RepetitionBean bean = getItem(position);
		// The old listener is dropped first, so that setChecked on a recycled box cannot write
		// into the bean that the box showed before.
		box.setOnCheckedChangeListener(null);
		box.setText(bean.getName());
		box.setChecked(bean.isIn());
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Writes straight into the bean, so the list passed in holds the ticks.
				bean.setIsIn(isChecked);
			}
		});
		return box;
	}
}
