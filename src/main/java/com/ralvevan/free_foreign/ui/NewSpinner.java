/*
 * A LinearLayout that inflates a Spinner from R.layout.news_pinner and lets callers fill it with
 * either text items or image resources. Each setter replaces the spinner's adapter outright.
 */
package com.ralvevan.free_foreign.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.ralvevan.free_foreign.R;

public class NewSpinner extends LinearLayout{
	private Spinner spinner;
	public Spinner getSpinner() {
		return spinner;
	}

	private ArrayAdapter<String> strAdapter;
	private PictureAdapter pictureAdapter;
	
	public NewSpinner(Context context,AttributeSet attrs) {
		super(context,attrs);
		spinner = (Spinner) LayoutInflater.from(context)
		  .inflate(R.layout.news_pinner, this, true)
		  .findViewById(R.id.spinner);
	}

	
	/**
	 * Counts only the text adapter. After an image list is set, it still reports the size of the
	 * last text list, or 0 if none was ever set.
	 */
	public int getSpinnerSize(){
		if(strAdapter != null)
			return strAdapter.getCount();
		return 0;
	}
	public void setSpinnerstrList(String []spinnerItem){
		strAdapter = new ArrayAdapter<String>(getContext(), 
		        R.layout.spinner_item, R.id.txt_spinner_item, spinnerItem);
		spinner.setAdapter(strAdapter);
		strAdapter.notifyDataSetChanged();
	}
	
	public void setSpinnerImageList(int []imageItem){
		pictureAdapter = new PictureAdapter(getResources().getString(R.string.no),	imageItem, getContext());
		spinner.setAdapter(pictureAdapter);
		pictureAdapter.notifyDataSetChanged();
	}
	
	/**
	 * With isBoard true, each image is drawn as a tiled strip instead of the plain resource; see
	 * PictureAdapter.createRepeater.
	 */
	public void setSpinnerImageList(int []imageItem, boolean isBoard){
		pictureAdapter = new PictureAdapter(getResources().getString(R.string.no),	imageItem, getContext());
		pictureAdapter.setBoard(isBoard);
		spinner.setAdapter(pictureAdapter);
		pictureAdapter.notifyDataSetChanged();
	}
}
