/*
 * TabActivity that sets its layout from activity_item_edit_main and looks up its resources and tab
 * host in onCreate.
 */
package com.ralvevan.free_foreign.ui;

import android.app.TabActivity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.ralvevan.free_foreign.R;

public class ItemEditMainActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_edit_main);
		
		Resources res = getResources();
		TabHost main_host = getTabHost();
		
	}

}
