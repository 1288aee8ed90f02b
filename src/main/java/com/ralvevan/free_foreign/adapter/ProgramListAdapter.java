/*
 * Shows ProgramBean entries in the platform's one-line item layout, with getProgramName as each
 * row's text.
 */
package com.ralvevan.free_foreign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvevan.free_foreign.bean.ProgramBean;

import java.util.List;

/**
 * Program names, one per row.
 */
public class ProgramListAdapter extends ArrayAdapter<ProgramBean> {

	public ProgramListAdapter(Context context, List<ProgramBean> programs) {
		super(context, android.R.layout.simple_list_item_1, programs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent inflates or recycles the row and fills it with toString. The text is then
		// replaced, so ProgramBean needs no toString of its own.
		TextView text = (TextView) super.getView(position, convertView, parent);
		text.setText(getItem(position).getProgramName());
		return text;
	}
}
