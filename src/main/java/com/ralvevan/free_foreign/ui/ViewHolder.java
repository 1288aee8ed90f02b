/*
 * Groups one ImageView and one TextView field, with no behavior.
 */
package com.ralvevan.free_foreign.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	public ImageView image;
	public TextView title;
}
