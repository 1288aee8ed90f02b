/*
 * Runs the text-settings panel of an LED text editor. Its seek bars, labels and dialogs read and
 * change the font, size, colour, spacing, speed, pause time, entry effect, bold, turn and border
 * of the text subarea currently picked in MainActivity. Every editing handler follows the same
 * path: it takes the click position from MainActivity, looks up the DrawText through subareaList
 * and tagList, changes it, and then redraws. To redraw, it passes the DrawText's finalBitmap
 * through the DrawEdge at the same index of edgeList into the matching ImageView of
 * imageViewSubarea. MainActivity must be handed in through setMainActivity before the user touches
 * the panel, because most handlers read it without a null check. Each seek bar and its list dialog
 * share one index space taken from array resources, and the text box switches between a compact
 * layout and an expanded one.
 */
package com.ralvevan.free_foreign.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalraro.control.DrawEdge;
import com.dalraro.control.DrawText;
import com.dalraro.control.LedProject;
import com.dalraro.control.SaveXMLDocument;
import com.dalraro.control.define.MyTextView;
import com.dalraro.control.define.StringToBmpSetting;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.adapter.FontSelectAdapter;
import com.ralvevan.free_foreign.shere.ShereDefine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A support-library Fragment whose whole view, with every listener, is built in onCreateView. The
 * fields hold the inflated widgets and the resource arrays that those listeners index into.
 */
public class FragmentSet extends Fragment {

	/**
	 * Set in onCreateView to the fragment whose view was created last. getInstance returns null
	 * until then, and a later onCreateView replaces it.
	 */
	private static FragmentSet thisInstance;

	/**
	 * Gives other code access to the panel's public widgets and setters without holding a
	 * reference.
	 */
	public static FragmentSet getInstance() {
		return thisInstance;
	}

	
	private int upImageCount = 0;
	private AsyncTask upImageTask = null;
	// 字形

	public TextView txtFontSize;
	public SeekBar sk_fontSize;

	public LinearLayout ly_set;
	public TextView tv_characterSpace;

	public SeekBar sk_characterSpace;
	public TextView tv_rowSpace;
	public SeekBar sk_rowspace;
	public TextView tv_stopTime;
	public SeekBar sk_stopTime;
	public TextView tv_speed;
	public SeekBar sk_speed;
	public ImageView iv_color;
	public ImageView iv_borderStyle1;
	public ImageView iv_borderStyle2;
	private int nowEdgeModel;
	public TextView tv_fontType;
	public TextView tv_intype;
	private RelativeLayout layout_inType;
	private RelativeLayout layout_fontType;

	// 边框
	public TextView tv_border;
	public EditText editText;
	private String[] strSpeed;
	private String[] strStopTime;
	private String[] strInType;
	public String[] fontType;
	private String[] strSpace;
	public Button btn_up;
	public Button btn_down;
	public Button btnShrinkage;
	/**
	 * Drawable ids shown in the colour dialog, rebuilt from the base colour setting on each colour
	 * click. A list position also picks the colour, so the order here must match the switch in the
	 * item listener. Being static, the list is shared by all instances.
	 */
	public static List<Integer> colorImageId;
	private InputMethodManager imm;
	/**
	 * The String form of charSpace_list_int, built in onCreateView. Index i in the character-space
	 * dialog therefore names the same value as charSpace_list_intArr[i].
	 */
	String[] spacelist;
	int[] rowSpace_list_intArr;
	/**
	 * Labels "1" to "32" for the row-space dialog. A chosen index i becomes the slider position
	 * and, once parsed, a row space of i + 1.
	 */
	String[] rowSpaceList;
	int[] charSpace_list_intArr;
	/**
	 * Speed labels from speed_list. They are read in parallel with speedInt from speed_list_int,
	 * so one index picks both the text and the value.
	 */
	String[] speed;
	int[] speedInt;

	int counter = 0;
	private Context mContext;

	public ImageButton imbtnBoard;
	public ImageButton imbtnFontB, imbtnFontT;
	private View viewFontColor;
	RelativeLayout layout_border;
	/**
	 * Font sizes as text, one per slider step, filled in onCreateView with 8 to 200. That is 200 -
	 * 8 + 1 = 193 entries, so items[0] is "8" and items[192] is "200".
	 */
	String[] items = new String[193];
	private ImageView imageView;

	private MainActivity mainActivity;

	private NewSpinner newSpinnerBackground;
	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	private int screenWidth;
	private int screenHeight;

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	private LinearLayout.LayoutParams layoutImage;

	public void setLayoutImage(LinearLayout.LayoutParams layoutImage) {
		this.layoutImage = layoutImage;
	}

	/**
	 * Takes a slider position, not a spacing value. setProgress fires the change listener, which
	 * only refreshes the label and leaves the DrawText untouched.
	 */
	public void setSeekBarCharaterSpace(int characerSpace) {
		sk_characterSpace.setProgress(characerSpace);

	}

	public void setSeekBarRowSpace(int rowSpace) {
		sk_rowspace.setProgress(rowSpace);

	}

	/**
	 * Clamps the position to 31 before moving the slider. Any exception is swallowed and leaves
	 * the slider as it was, including the NullPointerException thrown when onCreateView has not
	 * yet run.
	 */
	public void setSeekBarSpeed(int speed) {
		try {
			if (speed > 31)
				speed = 31;
			sk_speed.setProgress(speed);
		} catch (Exception e) {
		}
	}

	/**
	 * Clamps the position to 500000, then moves the slider. As in setSeekBarSpeed, any exception,
	 * such as the one thrown before the view exists, is swallowed.
	 */
	public void setSeekBarStopTime(int stopTime) {
		try {
			if (stopTime > 500000)
				stopTime = 500000;
			sk_stopTime.setProgress(stopTime);
		} catch (Exception e) {
		}
	}

	/**
	 * Turns a size into a slider position by searching the font_size array resource for it, and
	 * the first match wins. When no entry equals mTextSize, the slider keeps its current position.
	 */
	public void setFontSize(int mTextSize) {
		int[] font_size = this.getResources().getIntArray(R.array.font_size);

		for (int i = 0; i < font_size.length; i++) {

			if (font_size[i] == mTextSize) {
				sk_fontSize.setProgress(i);
				break;
			}
		}
	}

	/**
	 * Stores the border mode and shows its icon: 0 shows border_o, 1 border_r, 2 border_l and 3
	 * border_s. Any other value is stored in nowEdgeModel but leaves the icon unchanged.
	 * imbtnBoard must already be inflated.
	 */
	public void setBorderState(int getmEdgeModel) {
		nowEdgeModel = getmEdgeModel;
		switch (nowEdgeModel) {

		case 0:

			imbtnBoard.setImageDrawable(this.getResources().getDrawable(
					R.drawable.button_border_o));
			break;
		case 1:
			imbtnBoard.setImageDrawable(this.getResources().getDrawable(
					R.drawable.button_border_r));
			break;
		case 2:
			imbtnBoard.setImageDrawable(this.getResources().getDrawable(
					R.drawable.button_border_l));
			break;
		case 3:
			imbtnBoard.setImageDrawable(this.getResources().getDrawable(
					R.drawable.button_border_s));
			break;
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		// Rebuilds fontType each time the fragment resumes, so the font dialog lists whatever
		// ShereDefine.getFontNameList returns at that moment.
		upDateFontSpinner();
		super.onResume();
	}

	@Override	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Registers this instance for getInstance. It also keeps the inflater's context, which
		// upDateFontSpinner reads when it is called further down.
		thisInstance = this;
		mContext = inflater.getContext();
		// Only the length of this array is used here, to size spacelist.
		int[] stop_time = this.getResources()
				.getIntArray(R.array.charSpace_list_int);
		spacelist = new String[stop_time.length];
		speed = this.getResources().getStringArray(R.array.speed_list);
		charSpace_list_intArr = this.getResources().getIntArray(
				R.array.charSpace_list_int);
		speedInt = this.getResources().getIntArray(R.array.speed_list_int);

		// Copies each character-space value into text form at the same index, so the dialog labels
		// and the slider positions line up.
		for (int i = 0; i < spacelist.length; i++) {
			spacelist[i] = charSpace_list_intArr[i] + "";
		}

		// Row-space labels run from 1 to 32 in order, so rowSpaceList[i] is always i + 1. The
		// row-space dialog relies on this when it parses the chosen label.
		rowSpaceList = new String[32];
		rowSpaceList[0] = "1";
		rowSpaceList[1] = "2";
		rowSpaceList[2] = "3";
		rowSpaceList[3] = "4";
		rowSpaceList[4] = "5";
		rowSpaceList[5] = "6";
		rowSpaceList[6] = "7";
		rowSpaceList[7] = "8";
		rowSpaceList[8] = "9";
		rowSpaceList[9] = "10";
		rowSpaceList[10] = "11";
		rowSpaceList[11] = "12";
		rowSpaceList[12] = "13";
		rowSpaceList[13] = "14";
		rowSpaceList[14] = "15";
		rowSpaceList[15] = "16";
		rowSpaceList[16] = "17";
		rowSpaceList[17] = "18";
		rowSpaceList[18] = "19";
		rowSpaceList[19] = "20";
		rowSpaceList[20] = "21";
		rowSpaceList[21] = "22";
		rowSpaceList[22] = "23";
		rowSpaceList[23] = "24";
		rowSpaceList[24] = "25";
		rowSpaceList[25] = "26";
		rowSpaceList[26] = "27";
		rowSpaceList[27] = "28";
		rowSpaceList[28] = "29";
		rowSpaceList[29] = "30";
		rowSpaceList[30] = "31";
		rowSpaceList[31] = "32";

		View view = inflater.inflate(R.layout.fragment_set, container, false);
		iv_color = (ImageView) view.findViewById(R.id.iv_color);
		sk_characterSpace = ((SeekBar) view
				.findViewById(R.id.sk_characterSpace));
		sk_rowspace = ((SeekBar) view.findViewById(R.id.sk_rowSpace));
		sk_speed = ((SeekBar) view.findViewById(R.id.sk_speed));
		sk_stopTime = ((SeekBar) view.findViewById(R.id.sk_stopTime));
		tv_rowSpace = (TextView) view.findViewById(R.id.tv_rowSpace);
		tv_stopTime = (TextView) view.findViewById(R.id.tv_stopTime);
		tv_speed = (TextView) view.findViewById(R.id.tv_speed);
		tv_characterSpace = (TextView) view
				.findViewById(R.id.tv_characterSpace);
		sk_fontSize = (SeekBar) view.findViewById(R.id.seekBar1);		
		txtFontSize = (TextView) view.findViewById(R.id.txt_font_size);
		imbtnBoard = (ImageButton) view.findViewById(R.id.imbtn_border);
		imbtnFontB = (ImageButton) view.findViewById(R.id.imbtn_font_b);
		imbtnFontT = (ImageButton) view.findViewById(R.id.imbtn_font_t);
		viewFontColor = (View) view.findViewById(R.id.view_fontcolor);
		layout_border = (RelativeLayout) view
				.findViewById(R.id.layout_border);
		tv_border = (TextView) view.findViewById(R.id.tv_border);
		iv_borderStyle1 = (ImageView) view.findViewById(R.id.iv_borderStyle6);
		iv_borderStyle2 = (ImageView) view.findViewById(R.id.iv_borderStyle3);
		layout_inType = (RelativeLayout) view.findViewById(R.id.layout_intype);
		tv_intype = (TextView) view.findViewById(R.id.tv_intype);
		tv_fontType = (TextView) view.findViewById(R.id.tv_fontType);
		layout_fontType = (RelativeLayout) view
				.findViewById(R.id.layout_fontType);
		editText = (EditText) view.findViewById(R.id.editText1);
		btn_up = (Button) view.findViewById(R.id.btn_up);
		btn_down = (Button) view.findViewById(R.id.btn_down);
		btnShrinkage = (Button) view.findViewById(R.id.btnShrinkage);
		ly_set = (LinearLayout) view.findViewById(R.id.ly_set);
		strSpeed = this.getResources().getStringArray(R.array.speed_list);
		strStopTime = this.getResources().getStringArray(R.array.stop_time_list);
		strInType = this.getResources().getStringArray(R.array.in_type_list);		
		strSpace = this.getResources().getStringArray(R.array.space_list);
		// Used by the shrink button to close the soft keyboard when the editor collapses.
		imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// The box starts compact. The click and focus handlers raise the limit to 100 lines, and
		// the shrink button lowers it to 2.
		editText.setMaxLines(3);
		
		// Must run after mContext is set above, because it reads a string through that context.
		upDateFontSpinner();

		layout_inType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Looks up the picked subarea, its edge and its image list once, when the dialog
				// opens. The dialog preselects the subarea's current entry effect through
				// getInType.
				final List tagList = mainActivity.tagList;
				final int position = mainActivity.getClickPosition();
				final DrawText drawText = (DrawText) mainActivity.subareaList
						.get(position).get(tagList.get(position));
				final List imageViewList = mainActivity.imageViewSubarea;
				final DrawEdge edge = mainActivity.edgeList.get(position);
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.in_type);
				builder.setSingleChoiceItems(strInType, drawText.getInType(),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Applies the effect, updates the label and redraws the subarea
								// before deciding whether the pause controls stay usable.
								drawText.setInType(which);
								tv_intype.setText(strInType[which]);
								((ImageView) imageViewList.get(position))
										.setImageBitmap(edge.finaBitmap(drawText
												.finalBitmap()));
								// 入场方式 3~6 不使用停留时间
								if (which != 3 && which != 4 && which != 5 && which != 6) {
									// Only enables or disables the controls. The stop time already
									// stored on the DrawText is kept either way.
									sk_stopTime.setEnabled(true);
									tv_stopTime.setEnabled(true);
								} else {
									sk_stopTime.setEnabled(false);
									tv_stopTime.setEnabled(false);
								}
								dialog.dismiss();
							}
						});
				builder.show();
			}
		});

		// Moves the text through DrawText.up and redraws the subarea. btn_down below does the same
		// through down().
		btn_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DrawText drawObj = (DrawText) mainActivity.subareaList.get(mainActivity.getClickPosition()).get(
						mainActivity.tagList.get(mainActivity.getClickPosition()));
				drawObj.up();
				DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());
				mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
						.setImageBitmap(drawEdge.finaBitmap(drawObj.finalBitmap()));
			}
		});

		btn_down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DrawText drawObj = (DrawText) mainActivity.subareaList.get(mainActivity.getClickPosition()).get(
						mainActivity.tagList.get(mainActivity.getClickPosition()));
				drawObj.down();
				DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());
				mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
						.setImageBitmap(drawEdge.finaBitmap(drawObj.finalBitmap()));
			}
		});
		
		// Expands the editor. It hides the settings rows and the search bar, swaps the up and down
		// buttons for the shrink button labelled pack_down, and raises the limit to 100 lines.
		// requestFocus also runs the focus listener below.
		editText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ly_set.setVisibility(View.GONE);
				mainActivity.linearSet.setVisibility(View.VISIBLE);
				mainActivity.layoutFind.setVisibility(View.GONE);
				btn_up.setVisibility(View.GONE);
				btn_down.setVisibility(View.GONE);
				btnShrinkage.setVisibility(View.VISIBLE);
				btnShrinkage.setText(R.string.pack_down);
				editText.setMaxLines(100);
				editText.requestFocus();
				
			}
		});
		
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// Only gaining focus is handled. The compact layout comes back through the shrink
				// button, not when focus is lost.
				if (hasFocus) {
					mainActivity.linearSet.setVisibility(View.VISIBLE);
					ly_set.setVisibility(View.GONE);
					btn_up.setVisibility(View.GONE);
					btn_down.setVisibility(View.GONE);
					btnShrinkage.setVisibility(View.VISIBLE);
					btnShrinkage.setText(R.string.pack_down);		
					editText.setMaxLines(100);
					mainActivity.layoutFind.setVisibility(View.GONE);
					// While the fragment is hidden, the search bar stays visible, undoing the GONE
					// that was set just above.
					if(FragmentSet.this.isHidden())
					{
						mainActivity.layoutFind.setVisibility(View.VISIBLE);
					}
					if(editText.isFocused())
					{
						// Sizes the box from the screen height minus dip2px(90), the status-bar
						// height, the shrink button's height and dip2px(3). The status-bar height
						// is taken from the top of the visible window frame. For example, if
						// dip2px gives 270 and 9 on a 1920 px screen with a 72 px status bar and a
						// 144 px button, the height is 1920 - 270 - 72 - 144 - 9 = 1425 px.
						int height= getActivity().getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
						Rect frame = new Rect();  
						getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
						int statusBarHeight = frame.top;//获取屏幕状态栏高度
						
						RelativeLayout.LayoutParams params=(android.widget.RelativeLayout.LayoutParams) editText.getLayoutParams();
						int top=90;
						int bottom=3;
						//重新调整编辑框的高度
						params.height=height-MyTextView.dip2px(getActivity(), top)-statusBarHeight-btnShrinkage.getHeight()-MyTextView.dip2px(getActivity(), bottom);
						editText.setLayoutParams(params);
					}else{
						// Otherwise the box falls back to a fixed height of dip2px(50).
						RelativeLayout.LayoutParams params=(android.widget.RelativeLayout.LayoutParams) editText.getLayoutParams();
						params.height=MyTextView.dip2px(getActivity(), 50);
						editText.setLayoutParams(params);
					}
				}
			}
		});

		editText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				

				String str = s.toString();
				// Returns early while no MainActivity has been set, because every lookup below
				// goes through it.
				if(mainActivity==null)
				{
					return ;
				}
				
				// Only a subarea marked 0 in subareaMark takes the typed text. For any other mark
				// the edit stays in the box and nothing is redrawn. On each change the whole
				// current text replaces the DrawText's content.
				if (mainActivity.subareaMark.get(mainActivity.getClickPosition()) == 0) {
					DrawText drawObj = (DrawText) mainActivity.subareaList.get(mainActivity.getClickPosition()).get(
									mainActivity.tagList.get(mainActivity.getClickPosition()));
					drawObj.setText(str);
					DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());
					mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
							.setImageBitmap(drawEdge.finaBitmap(drawObj
									.finalBitmap()));
				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}

		});
		
		btnShrinkage.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The press and the release do different jobs. On ACTION_DOWN the box drops focus
				// and the keyboard is hidden. On ACTION_UP the panel, the search bar and the up
				// and down buttons come back, the shrink button goes away, and the box returns to
				// 2 lines at WRAP_CONTENT height.
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					ly_set.setVisibility(View.VISIBLE);
					mainActivity.linearSet.setVisibility(View.VISIBLE);
					mainActivity.layoutFind.setVisibility(View.VISIBLE);
					btn_up.setVisibility(View.VISIBLE);
					btn_down.setVisibility(View.VISIBLE);
					btnShrinkage.setVisibility(View.GONE);
					editText.setMaxLines(2);
					RelativeLayout.LayoutParams params=(android.widget.RelativeLayout.LayoutParams) editText.getLayoutParams();
					params.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
					editText.setLayoutParams(params);

					break;
				case MotionEvent.ACTION_DOWN:
					editText.clearFocus();
					// 隐藏虚拟键盘
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					break;

				}

				// Consumes every touch event, so the collapse happens on release and the button
				// never reaches a click listener.
				return true;
			}
		});		

		layout_fontType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				

				final List subareaList = mainActivity.subareaList;
				final List tagList = mainActivity.tagList;
				final int position = mainActivity.getClickPosition();
				// Looks up the picked subarea when the dialog opens. mType comes from the
				// DrawText, so the dialog preselects the font last chosen for it.
				final DrawText drawText = (DrawText) ((Map) subareaList
						.get(position)).get(tagList.get(position));
				
				final List<ImageView> imageViewList = mainActivity.imageViewSubarea;
				final DrawEdge drawEdge = mainActivity.edgeList.get(position);
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());				
				builder.setTitle(R.string.font);				
				int mType = drawText.getTypefaceItem();
				builder.setSingleChoiceItems(fontType, mType,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								Typeface typeface = null;
								String typefaceName = fontType[which];
								// Indices 0 to 6 are fixed choices: five system typefaces and two
								// fonts loaded from the app's assets. Every later index is a name
								// that upDateFontSpinner appended from ShereDefine, loaded from
								// the file that getFontPath returns.
								if (which < 7) {
									switch (which) {
									case 0:
										typeface = Typeface.DEFAULT;
										break;
									case 1:
										typeface = Typeface.DEFAULT_BOLD;
										break;
									case 2:
										typeface = Typeface.MONOSPACE;
										break;
									case 3:
										typeface = Typeface.SANS_SERIF;
										break;
									case 4:
										typeface = Typeface.SERIF;
										break;
									case 5:
										typeface = Typeface.createFromAsset(
												getActivity().getAssets(),
												"fzxbs.TTF"); // 应用资源中的字体模型
										break;
									case 6:
										typeface = Typeface.createFromAsset(
												getActivity().getAssets(),
												"din-bold_.otf");
										break;
									}

									DrawText drawObj = (DrawText) ((Map) subareaList
											.get(mainActivity.getClickPosition())).get(
													tagList.get(mainActivity
															.getClickPosition()));
									drawObj.setTypeface(typeface);
									// Storing the index lets the next font dialog preselect this
									// entry through getTypefaceItem.
									drawObj.setTypefaceItem(which);
							
									tv_fontType.setText(fontType[which]);

									DrawEdge edge = mainActivity.edgeList.get(mainActivity.getClickPosition());
									mainActivity.imageViewSubarea.get(
											mainActivity.getClickPosition())
											.setImageBitmap(
													edge.finaBitmap(drawObj
															.finalBitmap()));
									// Font changes call setMatrix after the redraw, as the
									// character-space and turn handlers do.
									mainActivity.setMatrix();

									dialog.dismiss();

								} else {									
									// A user font is applied only when MainActivity and its two
									// lists exist. The dialog is dismissed either way.
									if(mainActivity!=null &&mainActivity.tagList!=null&& mainActivity.subareaList!=null )
									{
								
										String path = ShereDefine.getFontPath(typefaceName);											

										Typeface typeface1 = Typeface.createFromFile(new File(path));																		
										DrawText drawObj = (DrawText) mainActivity.subareaList
												.get(mainActivity.getClickPosition()).get(
														mainActivity.tagList.get(mainActivity
																.getClickPosition()));
										drawObj.setTypeface(typeface1);
										drawObj.setTypefaceItem(which);
										tv_fontType.setText(fontType[which]);
	
										DrawEdge edge = mainActivity.edgeList.get(mainActivity.getClickPosition());
										mainActivity.imageViewSubarea.get(
												mainActivity.getClickPosition())
												.setImageBitmap(
														edge.finaBitmap(drawObj
																.finalBitmap()));
										mainActivity.setMatrix();
									}
									dialog.dismiss();
								}

							}

						});
				builder.show();
				
			}
		});

		iv_color.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rebuilds the palette from the base colour setting. A value of 0 gives red only,
				// 1 gives red, green and yellow, and 2 gives all seven colours. Any other value
				// leaves the list built on the previous click.
				if (SaveXMLDocument.getInstance().getBaseColor() == 0)
				{
					colorImageId = new ArrayList<Integer>();
					colorImageId.add(R.drawable.color_red);
				}
				if (SaveXMLDocument.getInstance().getBaseColor() == 1)
				{
					colorImageId = new ArrayList<Integer>();
					colorImageId.add(R.drawable.color_red);
					colorImageId.add(R.drawable.color_green);
					colorImageId.add(R.drawable.color_yellow);
				}
				if (SaveXMLDocument.getInstance().getBaseColor() == 2)
				{
					colorImageId = new ArrayList<Integer>();
					colorImageId.add(R.drawable.color_red);
					colorImageId.add(R.drawable.color_green);
					colorImageId.add(R.drawable.color_yellow);
					colorImageId.add(R.drawable.color_blue);
					colorImageId.add(R.drawable.color_purple);
					colorImageId.add(R.drawable.color_cyan);
					colorImageId.add(R.drawable.color_white);
				}

				final Dialog dialog = new Dialog(getActivity());
				dialog.setTitle(R.string.color);
				dialog.setContentView(R.layout.color_select_dialog);
				ListView lv_colorListView = (ListView) dialog
						.findViewById(R.id.lv_colorListView);
				FontSelectAdapter adapter = new FontSelectAdapter(colorImageId,
						getActivity());
				lv_colorListView.setAdapter(adapter);
				lv_colorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View itemView, int position, long id) {

								DrawText drawObj = (DrawText) mainActivity.subareaList
										.get(mainActivity.getClickPosition())
										.get(mainActivity.tagList
												.get(mainActivity
														.getClickPosition()));
								// Maps the clicked position to a colour in the same order the
								// drawables were added, so position 4 is magenta, rgb(255, 0,
								// 255). Only positions present in colorImageId can be clicked. The
								// swatch image and the redraw follow the choice.
								switch (position) {
								case 0:
									drawObj.setColor(Color.RED);
									iv_color.setImageResource(colorImageId
											.get(0));
									dialog.dismiss();
									break;
								case 1:
									drawObj.setColor(Color.GREEN);
									iv_color.setImageResource(colorImageId
											.get(1));
									dialog.dismiss();
									break;
								case 2:
									drawObj.setColor(Color.YELLOW);
									iv_color.setImageResource(colorImageId
											.get(2));
									dialog.dismiss();
									break;
								case 3:
									drawObj.setColor(Color.BLUE);
									iv_color.setImageResource(colorImageId
											.get(3));
									dialog.dismiss();
									break;
								case 4:
									drawObj.setColor(Color.rgb(255, 0, 255));
									iv_color.setImageResource(colorImageId
											.get(4));
									dialog.dismiss();
									break;
								case 5:
									drawObj.setColor(Color.CYAN);
									iv_color.setImageResource(colorImageId
											.get(5));
									dialog.dismiss();
									break;
								case 6:
									drawObj.setColor(Color.WHITE);
									iv_color.setImageResource(colorImageId
											.get(6));
									dialog.dismiss();
									break;
								}	
								DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());
								mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
										.setImageBitmap(
												drawEdge.finaBitmap(drawObj
														.finalBitmap()));					
							}
						});
				dialog.show();
			}
		});

		// The slider maximum equals the number of values, so its top position is one past the last
		// index. Every stop-time handler maps progress == max back to the last entry. For example,
		// with ten values the max is 10, and both progress 10 and progress 9 read index 9.
		sk_stopTime.setMax(getResources().getIntArray(R.array.stop_time_int_list).length);
		sk_stopTime
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
						// Writes the pause to the DrawText only when the drag ends.
						// stop_time_int_list and stop_time_list are read in parallel, so one index
						// gives both the value and its label.
						if(sk_stopTime.getProgress()==seekBar.getMax()
								)
						{
							
							int [] stopTime = getResources().getIntArray(R.array.stop_time_int_list);
							DrawText drawObj = (DrawText) mainActivity.subareaList
									.get(mainActivity.getClickPosition()).get(
											mainActivity.tagList.get(mainActivity
													.getClickPosition()));
							drawObj.setStopTime(stopTime[seekBar.getProgress() - 1]);		
							String[] tvtime =  getResources().getStringArray(R.array.stop_time_list);
							tv_stopTime.setText(tvtime[seekBar.getProgress()-1]);
						}else{
							int [] stopTime =  getResources().getIntArray(R.array.stop_time_int_list);
							DrawText drawObj = (DrawText) mainActivity.subareaList
									.get(mainActivity.getClickPosition()).get(
											mainActivity.tagList.get(mainActivity
													.getClickPosition()));
							drawObj.setStopTime(
									stopTime[seekBar.getProgress()]);
							String[] tvtime =  getResources().getStringArray(R.array.stop_time_list);
							tv_stopTime.setText(tvtime[seekBar.getProgress()]);
						}				
						upImageCount = 3;
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {	
							
						// During a drag only the label changes. The value reaches the DrawText in
						// onStopTrackingTouch.
						String[] tvtime =  getResources().getStringArray(R.array.stop_time_list);
						
							if(sk_stopTime.getProgress()==seekBar.getMax()
									)
							{
								tv_stopTime.setText(tvtime[seekBar
										.getProgress() - 1]);
							}else{								
								tv_stopTime.setText(tvtime[seekBar
										.getProgress()]);
							}		
					}

				});
		
		// Final, so the dialog listener below can read the same labels it shows.
		final String[] tvtime =  getResources().getStringArray(R.array.stop_time_list);

		tv_stopTime.setOnClickListener(new View.OnClickListener() {
		
	

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.stop_time);	
					
				// Preselects the slider's entry, stepping back one at the top position so the
				// index stays inside tvtime.
				int startIndex = sk_stopTime.getProgress();		
				if( sk_stopTime.getProgress() ==sk_stopTime
						.getMax()
						)
				{
					startIndex -= 1;
				}
				builder.setSingleChoiceItems(tvtime, startIndex,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
																
									tv_stopTime.setText(tvtime[which]);
									// setProgress fires onProgressChanged, which only sets the
									// label, so the chosen value is written to the DrawText here
									// directly.
									sk_stopTime.setProgress(which);
									
									DrawText drawObj = (DrawText) mainActivity.subareaList
											.get(mainActivity.getClickPosition()).get(
													mainActivity.tagList.get(mainActivity
															.getClickPosition()));
									drawObj.setStopTime(
											getResources().getIntArray(R.array.stop_time_int_list)[which]);
									dialog.dismiss();
								}

							});
					builder.setPositiveButton(R.string.complete,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();
								}
							});
					builder.show();
				
			}
		});
		
		// One step per character-space value, with the same top-position mapping as the stop-time
		// slider.
		sk_characterSpace.setMax(getResources().getIntArray(R.array.charSpace_list_int).length);
		sk_characterSpace
		.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {			


			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// On release the handler sets the spacing, copies MainActivity's multiple into the
				// DrawText, redraws, updates the label and calls setMatrix. The two branches
				// differ only in the index they read.
				if(sk_characterSpace.getProgress()==sk_characterSpace.getMax()
						)
				{
					int [] char_space = getResources().getIntArray(R.array.charSpace_list_int);
					
					DrawText drawObj = (DrawText) mainActivity.subareaList
							.get(mainActivity.getClickPosition()).get(
									mainActivity.tagList.get(mainActivity
											.getClickPosition()));
					drawObj.setCharacterSpace(char_space[seekBar.getProgress() - 1]);
					drawObj.setMultiple(mainActivity.multiple);
					DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());
					mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
							.setImageBitmap(
									drawEdge.finaBitmap(drawObj
											.finalBitmap()));
					tv_characterSpace.setText(""
							+ char_space[seekBar.getProgress()-1]);
					mainActivity.setMatrix();
				}else{
					int [] char_space = getResources().getIntArray(R.array.charSpace_list_int);
					
					DrawText drawObj = (DrawText) mainActivity.subareaList
							.get(mainActivity.getClickPosition()).get(
									mainActivity.tagList.get(mainActivity
											.getClickPosition()));
					drawObj.setCharacterSpace(char_space[seekBar.getProgress()]);
					drawObj.setMultiple(mainActivity.multiple);
					DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());					
					mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
							.setImageBitmap(
									drawEdge.finaBitmap(drawObj
											.finalBitmap()));
					tv_characterSpace.setText(""
							+ char_space[seekBar.getProgress()]);
					mainActivity.setMatrix();
				}
							
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {			
	
					// While dragging, only the label follows the slider. The DrawText keeps its
					// spacing until release.
					if(sk_characterSpace.getProgress()==sk_characterSpace.getMax()
							)
					{
						tv_characterSpace.setText(""
								+ getResources().getIntArray(R.array.charSpace_list_int)[seekBar
										.getProgress() - 1]);
					}else{
						tv_characterSpace.setText(""
								+ getResources().getIntArray(R.array.charSpace_list_int)[seekBar
										.getProgress()]);
					}		
			}

		});
		
		tv_characterSpace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.character_space);
				
				DrawText drawObj = (DrawText) mainActivity.subareaList
						.get(mainActivity.getClickPosition()).get(
								mainActivity.tagList.get(mainActivity
										.getClickPosition()));
				// Finds the slider index of the current spacing by scanning the value array. If
				// the value appears more than once the last match wins, and if it is not found the
				// dialog preselects index 0.
				int p_characterSpace = drawObj.getCharacterSpace();
				int index = 0;
				for (int i = 0; i < charSpace_list_intArr.length; i++) {
					if (p_characterSpace == charSpace_list_intArr[i]) {
						index = i;
					}
				}
				
				int curIndex = index;

				if(index==sk_characterSpace.getMax()
						)
				{
					curIndex = index - 1;
				}
				
				builder.setSingleChoiceItems(spacelist, curIndex,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								tv_characterSpace.setText(spacelist[which]);								
								// Moving the slider through setProgress only refreshes its label,
								// so the DrawText is updated and redrawn explicitly below.
								sk_characterSpace.setProgress(which);
								
								DrawText drawObj = (DrawText) mainActivity.subareaList
										.get(mainActivity.getClickPosition()).get(
												mainActivity.tagList.get(mainActivity
														.getClickPosition()));
								// Parsing spacelist[which] gives the same number as
								// charSpace_list_intArr[which], because spacelist was built from
								// that array.
								drawObj.setCharacterSpace(
										Integer.parseInt(spacelist[which]));
								
								DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());
								mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
										.setImageBitmap(
												drawEdge.finaBitmap(drawObj
														.finalBitmap()));
								dialog.dismiss();
							}

						});
				builder.setPositiveButton(R.string.complete,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();
							}
						});
				builder.show();
			}
		});

		// Row-space slider positions index space_list_int, with the same top-position mapping as
		// the other sliders.
		sk_rowspace.setMax(getResources().getIntArray(R.array.space_list_int).length);
		sk_rowspace
		.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// On release the handler sets the row space, redraws and updates the label. No
				// setMatrix call follows here.
				if(sk_rowspace.getProgress()==sk_rowspace.getMax()
						)
				{
					int [] row_space = getResources().getIntArray(R.array.space_list_int);
					
					DrawText drawObj = (DrawText) mainActivity.subareaList
							.get(mainActivity.getClickPosition()).get(
									mainActivity.tagList.get(mainActivity
											.getClickPosition()));
					drawObj.setRowSpace(row_space[seekBar.getProgress() - 1]);
					DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());	
					mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
							.setImageBitmap(
									drawEdge.finaBitmap(drawObj
											.finalBitmap()));
					tv_rowSpace.setText(""
							+ row_space[seekBar.getProgress()-1]);
				}else{
					int [] row_space = getResources().getIntArray(R.array.space_list_int);
					
					DrawText drawObj = (DrawText) mainActivity.subareaList
							.get(mainActivity.getClickPosition()).get(
									mainActivity.tagList.get(mainActivity
											.getClickPosition()));
					drawObj.setRowSpace(row_space[seekBar.getProgress()]);
					DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());	
					mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
							.setImageBitmap(
									drawEdge.finaBitmap(drawObj
											.finalBitmap()));
					tv_rowSpace.setText(""
							+ row_space[seekBar.getProgress()]);
				}
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			
					if (sk_rowspace.getProgress() == sk_rowspace
							.getMax()) {
						tv_rowSpace.setText(""
								+ getResources().getIntArray(R.array.space_list_int)[seekBar
										.getProgress() - 1]);
					} else {
						tv_rowSpace.setText(""
								+ getResources().getIntArray(R.array.space_list_int)[seekBar
										.getProgress()]);
					}				
				
			}

		});
		tv_rowSpace.setOnClickListener(new View.OnClickListener() {	

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.row_space);
				// The dialog's labels come from rowSpaceList, not from space_list_int. For
				// example, choosing index 4 moves the slider to 4 and sets the row space to 5.
				int rowSpaceIndex = sk_rowspace.getProgress();
		
				if(sk_rowspace.getProgress()==sk_rowspace
						.getMax()
						)
				{
					rowSpaceIndex = rowSpaceIndex-1;
				}
				builder.setSingleChoiceItems(rowSpaceList, rowSpaceIndex,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
								tv_rowSpace.setText(rowSpaceList[which]);
								sk_rowspace.setProgress(which);
								
								DrawText drawObj = (DrawText) mainActivity.subareaList
										.get(mainActivity.getClickPosition()).get(
												mainActivity.tagList.get(mainActivity
														.getClickPosition()));
								drawObj.setRowSpace(
										Integer.parseInt(rowSpaceList[which]));
								DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());	
								mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
										.setImageBitmap(
												drawEdge.finaBitmap(drawObj
														.finalBitmap()));
								dialog.dismiss();
							}

						});
				builder.setPositiveButton(R.string.complete,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();
							}
						});
				builder.show();
			}
		});
		// Speed positions index speedInt and speed, stepping back one at the top position as the
		// other sliders do.
		sk_speed.setMax(getResources().getIntArray(R.array.speed_list_int).length);
		sk_speed
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// On release the handler stores the speed value and shows its label from
						// speed_list. The picture is not redrawn.
						if(sk_speed.getProgress()==sk_speed.getMax())
						{
							DrawText drawObj = (DrawText) mainActivity.subareaList
									.get(mainActivity.getClickPosition()).get(
											mainActivity.tagList.get(mainActivity
													.getClickPosition()));
							drawObj.setSpeed(speedInt[seekBar.getProgress() - 1]);
							
							tv_speed.setText(speed[seekBar
									.getProgress() - 1]);
						}else{
							DrawText drawObj = (DrawText) mainActivity.subareaList
									.get(mainActivity.getClickPosition()).get(
											mainActivity.tagList.get(mainActivity
													.getClickPosition()));
							drawObj.setSpeed(speedInt[seekBar.getProgress()]);
							
							tv_speed.setText(speed[seekBar
									.getProgress()]);
						}
						
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						
							
							// While dragging, the label shows the raw number from speed_list_int.
							// On release and in the dialog it shows the matching text from
							// speed_list instead.
							if(sk_speed.getProgress()==sk_speed.getMax()
									)
							{
								
								tv_speed.setText(""
										+ getResources().getIntArray(R.array.speed_list_int)[seekBar
												.getProgress() - 1]);
							}else{
								tv_speed.setText(""
										+ getResources().getIntArray(R.array.speed_list_int)[seekBar
												.getProgress()]);
							}				
						
					}

				});
		tv_speed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.speed);
				// This local variable hides the speedInt field, so the value array is reached
				// below as FragmentSet.this.speedInt.
				int speedInt = sk_speed.getProgress();
				if( sk_speed.getProgress() ==sk_speed
						.getMax()
						)
				{
					speedInt -= 1;
				}
				
				builder.setSingleChoiceItems(speed, speedInt,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
								
								tv_speed.setText(speed[which]);								
								sk_speed.setProgress(which);
								
								DrawText drawObj = (DrawText) mainActivity.subareaList
										.get(mainActivity.getClickPosition()).get(
												mainActivity.tagList.get(mainActivity
														.getClickPosition()));
								drawObj.setSpeed(FragmentSet.this.speedInt[which]);
								dialog.dismiss();
							}

						});
				builder.setPositiveButton(R.string.complete,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();
							}
						});
				builder.show();
				
			}
		});

		// Fills items with 8, 9, up to 200. count ends at 193, exactly the array size, so a wider
		// range needs a larger array.
		int count = 0;
		for (int i = 8; i < 201; i++) {
			items[count++] = i + "";
		}
		// The max is 193, one past the last index of items, and the handlers below map that top
		// position to items[192].
		sk_fontSize.setMax(items.length);		

		sk_fontSize
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// The top position, 193, reads items[192], which is "200", and position 0
						// reads "8". The size goes to the DrawText and the picture is redrawn only
						// when the drag ends.
						if(seekBar.getProgress()==seekBar.getMax(
								)
								)
						{
							int fontSize = Integer
									.parseInt(items[seekBar.getProgress() - 1]);

							DrawText drawObj = (DrawText) mainActivity.subareaList
									.get(mainActivity.getClickPosition()).get(
											mainActivity.tagList.get(mainActivity
													.getClickPosition()));
							drawObj.setFontSize(fontSize);
							
							DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());	
							mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
									.setImageBitmap(
											drawEdge.finaBitmap(drawObj
													.finalBitmap()));
							txtFontSize.setText(
									String.valueOf(fontSize));
						}else{
							int fontSize = Integer
									.parseInt(items[seekBar.getProgress()]);

							DrawText drawObj = (DrawText) mainActivity.subareaList
									.get(mainActivity.getClickPosition()).get(
											mainActivity.tagList.get(mainActivity
													.getClickPosition()));
							drawObj.setFontSize(fontSize);
							DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());	
							mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
									.setImageBitmap(
											drawEdge.finaBitmap(drawObj
													.finalBitmap()));
							txtFontSize.setText(
									String.valueOf(fontSize));
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Shows the size under the thumb during a drag without changing the
						// DrawText.
						int fontSize = 0;
						if (seekBar.getProgress() == seekBar.getMax()
								) {
							fontSize = Integer.parseInt(items[seekBar
									.getProgress() - 1]);
						} else {
							fontSize = Integer.parseInt(items[seekBar
									.getProgress()]);
						}
						txtFontSize.setText(
								String.valueOf(fontSize));			
					}

				});

		txtFontSize.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View clicked) {
				// Built from the inflater's context saved in onCreateView, where the other dialogs
				// use getActivity().
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle(R.string.please_select_font_size);
				int index = sk_fontSize.getProgress();
				if(sk_fontSize.getProgress()==sk_fontSize
						.getMax()
						)
				{
					index = index-1;
				}
				builder.setSingleChoiceItems(items, index,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
								// The slider update only changes labels, so the size is set on the
								// DrawText and redrawn here.
								sk_fontSize.setProgress(which);
								txtFontSize.setText(items[which]);
								
								DrawText drawObj = (DrawText) mainActivity.subareaList
										.get(mainActivity.getClickPosition()).get(
												mainActivity.tagList.get(mainActivity
														.getClickPosition()));
								drawObj.setFontSize(Integer.parseInt(items[which]));
								DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());	
								mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
										.setImageBitmap(
												drawEdge.finaBitmap(drawObj
														.finalBitmap()));
								dialog.dismiss();
							}

						});
				builder.setPositiveButton(R.string.complete,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();
							}
						});
				builder.show();
			}
		});


		this.imbtnBoard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DrawText drawObj = (DrawText) mainActivity.subareaList
						.get(mainActivity.getClickPosition()).get(
								mainActivity.tagList.get(mainActivity
										.getClickPosition()));
				// 边框模式依次循环 0 -> 1 -> 2 -> 3 -> 0
				switch (drawObj.getmEdgeMode()) {

				// Each step writes the next mode both to the panel item held by LedProject and to
				// the DrawText. A mode outside 0 to 3 matches no case and stays as it is.
				case 0:
					LedProject.getInstance().getPanel().getItem()
							.setEdgeModel(1);
					drawObj.setmEdgeMode(1);
					break;
				case 1:
					LedProject.getInstance().getPanel().getItem()
							.setEdgeModel(2);
					drawObj.setmEdgeMode(2);
					break;
				case 2:
					LedProject.getInstance().getPanel().getItem()
							.setEdgeModel(3);
					drawObj.setmEdgeMode(3);
					break;
				case 3:
					LedProject.getInstance().getPanel().getItem()
							.setEdgeModel(0);
					drawObj.setmEdgeMode(0);
					break;
				}
				// Refreshes the icon from the DrawText's mode. setBorderState also records that
				// mode in nowEdgeModel.
				setBorderState(drawObj.getmEdgeMode());
			}
		});

		this.imbtnFontB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DrawText drawObj = (DrawText) mainActivity.subareaList
						.get(mainActivity.getClickPosition()).get(
								mainActivity.tagList.get(mainActivity
										.getClickPosition()));

				// Toggles fake bold and redraws. The button shows button_font_b2 while bold is on
				// and button_font_b1 while it is off.
				if (drawObj.getFakeBoldText()) {
					drawObj.setFakeBoldText(false);
					DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());
					mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
							.setImageBitmap(
									drawEdge.finaBitmap(drawObj
											.finalBitmap()));

					imbtnFontB.setImageDrawable(getResources().getDrawable(
							R.drawable.button_font_b1));

				} else {
					drawObj.setFakeBoldText(true);
					DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());		
					mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
							.setImageBitmap(
									drawEdge.finaBitmap(drawObj
											.finalBitmap()));

					imbtnFontB.setImageDrawable(getResources().getDrawable(
							R.drawable.button_font_b2));
				}
			}
		});

		this.imbtnFontT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DrawText drawObj = (DrawText) mainActivity.subareaList
						.get(mainActivity.getClickPosition()).get(
								mainActivity.tagList.get(mainActivity
										.getClickPosition()));
				// Toggles the turn flag, redraws and calls setMatrix. The button shows
				// button_font_t2 while turn is on and button_font_t1 while it is off.
				if (drawObj.getTurn()) {
					imbtnFontT.setImageDrawable(getResources().getDrawable(
							R.drawable.button_font_t1));

					drawObj.setTurn(false);
					DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());
					mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
							.setImageBitmap(
									drawEdge.finaBitmap(drawObj
											.finalBitmap()));
					mainActivity.setMatrix();
				} else {
					imbtnFontT.setImageDrawable(getResources().getDrawable(
							R.drawable.button_font_t2));

					drawObj.setTurn(true);
					DrawEdge drawEdge = mainActivity.edgeList.get(mainActivity.getClickPosition());
					mainActivity.imageViewSubarea.get(mainActivity.getClickPosition())
							.setImageBitmap(
									drawEdge.finaBitmap(drawObj
											.finalBitmap()));
					mainActivity.setMatrix();
				}
			}
		});

		layout_border.setOnClickListener(new View.OnClickListener() {
		
			
			
			@Override
			public void onClick(View v) {
				// Builds a dialog from border_layout with 14 line-type rows. Row i applies edge
				// type and edge style i to the picked subarea, then closes the dialog.
				final Dialog dialog = new Dialog(getActivity());
				LayoutInflater factory = LayoutInflater.from(dialog.getContext());
				final View view = factory.inflate(
						R.layout.border_layout, null);
				final LinearLayout[] layout_lineType = new LinearLayout[14];
				int[] layoutId = {R.id.layout_lineType1,
						R.id.layout_lineType2,
						R.id.layout_lineType3,
						R.id.layout_lineType4,
						R.id.layout_lineType5,
						R.id.layout_lineType6,
						R.id.layout_lineType7,
						R.id.layout_lineType8,
						R.id.layout_lineType9,
						R.id.layout_lineType10,
						R.id.layout_lineType11,
						R.id.layout_lineType12,
						R.id.layout_lineType13,
						R.id.layout_lineType14};

				for (int i = 0; i < layout_lineType.length; i++) {
					layout_lineType[i] = (LinearLayout) view
							.findViewById(layoutId[i]);

					// These lookups return the same subarea for every row, taken when the dialog
					// opens. id copies i so that each listener keeps its own row number.
					final List subareaList = mainActivity.subareaList;
					final List tagList = mainActivity.tagList;
					final List<ImageView> imageViewList = mainActivity.imageViewSubarea;
					final int position = mainActivity.getClickPosition();
					final DrawText drawText = (DrawText) ((Map) subareaList
							.get(position)).get(tagList.get(position));
					
					final DrawEdge edge = mainActivity.edgeList.get(position);
					final int id = i;

					layout_lineType[i]
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Row 0 means no border: clear() shows the tv_border text and
									// hides the two previews. Rows 1 to 13 call display() and show
									// drawable runborder(id - 1) in both previews, so row 5 shows
									// runborder4. Every row sets the edge type and style to id
									// before the redraw.
									switch (id) {
									case 0:

										clear();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));

										break;
									case 1:
										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder0);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder0);
										break;
									case 2:
										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder1);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder1);
										break;
									case 3:

										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder2);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder2);
										break;
									case 4:

										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder3);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder3);
										break;
									case 5:
										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder4);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder4);
										break;

									case 6:
										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder5);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder5);
										break;
									case 7:
										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder6);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder6);
										break;
									case 8:
										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder7);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder7);
										break;
									case 9:
										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder8);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder8);
										break;
									case 10:
										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder9);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder9);
										break;
									case 11:
										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder10);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder10);
										break;
									case 12:
										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder11);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder11);
										break;
									case 13:
										display();
										edge.setEdgeType(id);
										drawText.setmEdgeStyle(id);
										imageViewList.get(position)
												.setImageBitmap(
														edge.finaBitmap(drawText
																.finalBitmap()));
										iv_borderStyle1
												.setBackgroundResource(R.drawable.runborder12);
										iv_borderStyle2
												.setBackgroundResource(R.drawable.runborder12);
										break;

									}
									dialog.dismiss();

								}
							});

				}
				dialog.setTitle(R.string.border);
				dialog.setContentView(view);
				dialog.show();	

			}

		});	

		return view;
	}
	
	/**
	 * Builds fontType as the entries of the typeface array resource followed by ShereDefine's font
	 * names, and skips the names when that list is null. The font dialog's split at index 7
	 * depends on this order. It also sets StringToBmpSetting's shared static placeholder text,
	 * which needs mContext, so it can run only once onCreateView has stored that context.
	 */
	public void upDateFontSpinner()
	{
		StringToBmpSetting.staticContent = mContext.getString(R.string.click_on_the_input);
		ArrayList<String> mlist = new ArrayList<String>();
		mlist.addAll(Arrays.asList(getResources().getStringArray(R.array.typeface)));
		
		ArrayList<String> list = ShereDefine.getFontNameList();
		if(list!=null)
		{
			mlist.addAll(list);
		}
		
		fontType = new String[mlist.size()];
		for(int i=0;i<mlist.size();i++)
		{
			fontType[i] = mlist.get(i);
		}		
		
	}


	/**
	 * Shows the plain border label and hides both border previews. display() below does the
	 * reverse.
	 */
	public void clear() {

		tv_border.setVisibility(View.VISIBLE);
		iv_borderStyle1.setVisibility(View.INVISIBLE);
		iv_borderStyle2.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows both border previews, whose images the border dialog sets, and hides the plain border
	 * label.
	 */
	public void display() {
		iv_borderStyle1.setVisibility(View.VISIBLE);
		iv_borderStyle2.setVisibility(View.VISIBLE);
		tv_border.setVisibility(View.INVISIBLE);

	}

}
