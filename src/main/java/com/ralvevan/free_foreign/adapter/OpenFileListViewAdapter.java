/*
 * Lists strings in the platform's one-line item layout, and ArrayAdapter shows each string as its
 * text.
 */
package com.ralvevan.free_foreign.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Project file names, one per row.
 */
public class OpenFileListViewAdapter extends ArrayAdapter<String> {

	public OpenFileListViewAdapter(Context context, List<String> fileNames) {
		super(context, android.R.layout.simple_list_item_1, fileNames);
	}
}
