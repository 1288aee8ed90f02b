/*
 * Shows a list of drawable ids as image rows and builds each ImageView in code instead of from a
 * layout.
 */
package com.ralvevan.free_foreign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Colour swatches, one drawable per row; the row position is the colour index.
 */
public class FontSelectAdapter extends ArrayAdapter<Integer> {

	public FontSelectAdapter(List<Integer> drawableIds, Context context) {
		// Resource 0 is passed because getView below never inflates a layout.
		super(context, 0, drawableIds);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is assumed to be an ImageView created here.
		ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
		image.setImageResource(getItem(position));
		return image;
	}
}
