/*
 * Adapts a list of drawable resource ids into spinner rows that pair the same title with each
 * image. getView reuses rows through a ViewHolder stored as the view's tag and hides the image for
 * id 0. In board mode it decodes the resource and tiles it with createRepeater into a 256 by 4
 * bitmap.
 */
package com.ralvevan.free_foreign.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevan.free_foreign.R;

import java.util.ArrayList;
import java.util.List;

class PictureAdapter extends BaseAdapter {
	private List<Picture> pictures;
	private LayoutInflater inflater;
	private boolean isBoard = false;

	/**
	 * Every entry gets the same title, no, and one entry is made per id, in array order.
	 */
	public PictureAdapter(String no, int[] strs, Context context) {
		this.pictures = new ArrayList<Picture>();
		this.inflater = LayoutInflater.from(context);
		for (int i = 0; i < strs.length; i++) {
			Picture p = new Picture(String.valueOf(no), strs[i]);
			pictures.add(p);
		}
	}

	public void setBoard(boolean isBoard) {
		this.isBoard = isBoard;
	}

	@Override
	public int getCount() {
		if (pictures != null)
			return pictures.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart; use the position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_image_view, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.iv_text);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Title, image and visibility are set on every call because a reused view keeps the
		// previous row's state.
		holder.title.setText(pictures.get(position).getTitle());
		int iImageId = pictures.get(position).getImageld();
		if (iImageId == 0) {
			holder.image.setVisibility(View.GONE);
		} else {
			if (isBoard) {
				Bitmap bitmap = BitmapFactory.decodeResource(
						convertView.getResources(), iImageId);
				holder.image.setImageBitmap(createRepeater(256, 4, bitmap));
			} else {
				holder.image.setImageResource(iImageId);
			}
			holder.image.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public static Bitmap createRepeater(int width, int height,
			Bitmap srcBitmap) {
		// Rounded-up division gives the number of tiles needed to cover the target. A 100 by 10
		// source gives (256+99)/100 = 3 across and (4+9)/10 = 1 down. Tiles are drawn at x = 0,
		// 100 and 200, and the last one is clipped at 256.
		int count = (width + srcBitmap.getWidth() - 1)
				/ srcBitmap.getWidth();
		int count2 = (height + srcBitmap.getHeight() - 1)
				/ srcBitmap.getHeight();

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		for (int i = 0; i < count2; i++) {
			for (int j = 0; j < count; j++) {
				canvas.drawBitmap(srcBitmap, srcBitmap.getWidth() * j, srcBitmap.getHeight() * i, null);
			}
		}

		return bitmap;
	}
}
