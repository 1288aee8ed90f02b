/*
 * Binds a list of Program entries to rows that show the program's icon, a numbered name and a tick
 * whose state is stored back into the entry. The mode decides only whether the tick is visible.
 * resetListAdapter swaps the list and the mode without notifying the view, so callers must refresh
 * the list afterwards.
 */
package com.ralvevan.free_foreign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.ui.SlidingmenuFragment.Program;

import java.util.List;

/**
 * Program list of the side menu. Mode 0: tap rows; modes 1 (delete) and 2 (drag/delete): each row
 * shows a tick written back with setIsCheked. The row icon is the drag handle drag_item_image.
 */
public class DragListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference: ticks change its Program objects in place, and getList hands back this
	 * same list.
	 */
	private List<Program> list;
	private int mode;

	public DragListAdapter(Context context, List<Program> list, int mode) {
		this.context = context;
		this.list = list;
		this.mode = mode;
	}

	public void resetListAdapter(List<Program> list, int mode) {
		this.list = list;
		this.mode = mode;
	}

	public List<Program> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow the row order and not the program.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its inflated layout, and every view in it is reset below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_drag_list, parent, false);
		}
		// The label is led_name_item, then the 1-based position, then the description, so row 0
		// shows the name followed by 1.
		final Program program = list.get(position);
		((ImageView) convertView.findViewById(R.id.drag_item_image)).setImageResource(program.getIcon());
		((TextView) convertView.findViewById(R.id.row_text)).setText(
				context.getString(R.string.led_name_item) + (position + 1) + "  " + program.getDescription());
		CheckBox check = (CheckBox) convertView.findViewById(R.id.row_check);
		// The old listener is cleared before setChecked, so binding a recycled row cannot write
		// this program's state into the Program that the row showed before.
		check.setOnCheckedChangeListener(null);
		check.setChecked(program.isCheked());
		// Mode 0 only hides the tick: isCheked keeps its value and shows again once another mode
		// is set.
		check.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				program.setIsCheked(isChecked);
			}
		});
		return convertView;
	}
}
