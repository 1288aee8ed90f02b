/*
 * Activity that only shows the activity_item_edit_return layout, with no handlers or state.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.os.Bundle;

import com.ralvevan.free_foreign.R;

public class ItemEditReturn extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_edit_return);
	}

}
