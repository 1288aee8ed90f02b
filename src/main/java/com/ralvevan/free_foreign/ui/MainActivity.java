/*
 * Runs the program editor. It loads a saved project into per-program lists of areas, draws the
 * current program's areas as scaled previews, lets a tap select an area and show its settings
 * fragment, and encodes all programs into one parameter and data set that it sends to the card.
 * programList, programTagList, programMark and regularlyList run in parallel, one entry per
 * program. Within a program, the three area lists run in parallel too, and imageViewSubarea and
 * edgeList follow the same area order. changeProgram chooses which program the editor works on
 * from SaveXMLDocument's 1-based program id.
 */
package com.ralvevan.free_foreign.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalraro.control.DrawDate;
import com.dalraro.control.DrawDial;
import com.dalraro.control.DrawEdge;
import com.dalraro.control.CheckoutProgramEdge;
import com.dalraro.control.DrawText;
import com.dalraro.control.IsOverlap;
import com.dalraro.control.LedPanel;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.LedProject;
import com.dalraro.control.Regularly;
import com.dalraro.control.SaveXMLDocument;
import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.control.comm.LedControl;
import com.dalraro.control.define.CommState;
import com.dalraro.control.define.LedDataElement;
import com.dalraro.control.define.MyTextView;
import com.dalraro.control.define.ProcessDataClass;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.shere.DialogUtils;
import com.ralvevan.free_foreign.shere.ShereDefine;
import com.ralvevan.free_foreign.thread.IsLoadDataListener;
import com.ralvevan.free_foreign.thread.IsLoadSendListener;
import com.ralvevan.free_foreign.shere.WiFiSendTypeDefine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher: the program editor. Each program is a list of areas (text 0, clock dial 1,
 * date/time 2) drawn on a scaled preview of the panel; the side menu holds the program list.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Set in onCreate and read through getInstance. Null until then.
	 */
	private static MainActivity instance;
	public static SlideLayout slideLayout;

	/**
	 * Each area is a one-entry map from the area's tag to its DrawText, DrawDial or DrawDate.
	 */
	public List<List<Map>> programList = new ArrayList<List<Map>>();
	/**
	 * For each program, the tag of each area, which is the key into that area's map.
	 */
	public List<List<Integer>> programTagList = new ArrayList<List<Integer>>();
	/**
	 * For each program, each area's kind, which decides how its map value is cast everywhere
	 * below.
	 */
	public List<List<Integer>> programMark = new ArrayList<List<Integer>>();
	/**
	 * One schedule and border setting per program, at the same index as programList. loadData pads
	 * it to match.
	 */
	public List<Regularly> regularlyList = new ArrayList<Regularly>();
	// The current program's lists, the same objects as its entries in the lists above.
	public List<Map> subareaList = new ArrayList<Map>();
	public List<Integer> tagList = new ArrayList<Integer>();
	public List<Integer> subareaMark = new ArrayList<Integer>();
	/**
	 * Preview views and their edge drawers, in the same order as subareaList. clear rebuilds both.
	 */
	public List<ImageView> imageViewSubarea = new ArrayList<ImageView>();
	public List<DrawEdge> edgeList = new ArrayList<DrawEdge>();
	/**
	 * The allowed panel widths and heights in LED pixels. SaveXMLDocument stores an index into
	 * these lists, not a size.
	 */
	public List<Integer> widthList = new ArrayList<Integer>();
	public List<Integer> heightList = new ArrayList<Integer>();
	public TextView itemDescription, txtSsidVesion;
	public View linearSet, layoutFind;
	/**
	 * Screen pixels per LED pixel in the preview. Set by clear.
	 */
	public float multiple = 1;

	private FrameLayout layout;
	private RelativeLayout coustomDisplay;
	private int clickPosition;
	/**
	 * The raw programs from parserXML, read by loadData.
	 */
	private List<List<List<Object>>> projectData;
	private FragmentSet fragmentSet;
	private Fragment_setColck fragmentColck;
	private Fragment_setTime fragmentTime;
	private FragmentOldSet fragmentOldSet;
	SlidingmenuFragment slidingmenuFragment = new SlidingmenuFragment();

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, so getInstance works for code called from here on.
		instance = this;
		SharedPreferences preferences = getSharedPreferences("projectName", MODE_PRIVATE);
		// A stored language index switches the resource locale before setContentView, so the
		// layout is inflated in that language.
		String language = preferences.getString("language", null);
		if (language != null) {
			Configuration configuration = getResources().getConfiguration();
			LanguageActivity.setLocale(configuration, Integer.parseInt(language));
			getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
		}
		setContentView(R.layout.activity_main);
		slideLayout = (SlideLayout) findViewById(R.id.slide_layout);
		slideLayout.setmMainActivity(this);
		itemDescription = (TextView) findViewById(R.id.txt_item_description);
		txtSsidVesion = (TextView) findViewById(R.id.txt_ssid_vesion);
		layout = (FrameLayout) findViewById(R.id.layout_preview);
		coustomDisplay = (RelativeLayout) findViewById(R.id.coustom_display);
		layoutFind = findViewById(R.id.layout_find);
		linearSet = findViewById(R.id.linear_set);

		ShereDefine.UpDateFontList();
		LedProject.getInstance().loadProject();
		// Byte 2 of the routing block is the width step below, and byte 1 is the height step.
		byte[] routing = LedProject.getInstance().getPanel().getRoutingSetting().GetData();
		int i = 0;
		// Lists every multiple of the step up to 4096, the step itself always included. A step of
		// 32 gives 32, 64, … 4096, which is 128 entries.
		do {
			i++;
			widthList.add(routing[2] * i);
		} while (routing[2] * i + routing[2] <= 4096);
		i = 0;
		// The same for heights, up to 512. A step of 16 gives 32 entries.
		do {
			i++;
			heightList.add(routing[1] * i);
		} while (routing[1] * i + routing[1] <= 512);

		// Each settings fragment gets this activity before the transaction below attaches it.
		fragmentSet = new FragmentSet();
		fragmentSet.setMainActivity(this);
		fragmentColck = new Fragment_setColck();
		fragmentColck.setAvtivity(this);
		fragmentTime = new Fragment_setTime();
		fragmentTime.setAcitivity(this);
		fragmentOldSet = new FragmentOldSet();
		fragmentOldSet.setIsloadDataListener(new IsLoadDataListener() {
			@Override
			public void loadComplete(int iCommad, int iData) {
				// The chosen history text was put into the panel item: reopen it in a text area.
				int position = subareaMark.indexOf(0);
				// indexOf finds the first text area only. If the current program has none, nothing
				// is reopened.
				if (position >= 0) {
					setClickPosition(position);
					fragmentSet.editText.setText(LedProject.getInstance().getPanel().getItem().getText());
				}
			}
		});
		// All four settings fragments share linear_set, and only fragmentSet starts visible.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.menu_frame, slidingmenuFragment)
				.add(R.id.linear_set, fragmentSet).add(R.id.linear_set, fragmentColck)
				.add(R.id.linear_set, fragmentTime).add(R.id.linear_set, fragmentOldSet)
				.hide(fragmentColck).hide(fragmentTime).hide(fragmentOldSet).commit();
		// Runs the transaction now, so that the fragments are already added when changeProgram
		// selects an area and shows its settings.
		getSupportFragmentManager().executePendingTransactions();
		// The last opened project name, ZHLedProjectV3 if none was stored, which getData stores
		// again.
		getData(preferences.getString("projectName", "ZHLedProjectV3"));
		loadData();
		// A project with no programs still gets one, since changeProgram reads program 1.
		if (programList.isEmpty()) {
			createNewProgram();
		}
		// Editing always starts on program 1.
		SaveXMLDocument.getInstance().setCurrentLEDProgramID(1);
		changeProgram();

		findViewById(R.id.btn_main_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, MenuActivity.class));
			}
		});
		findViewById(R.id.btn_programs).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSlidingMenu().toggle();
			}
		});
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendPrograms();
			}
		});
		findViewById(R.id.btn_history).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentOldSet.reStartView();
				showSettings(fragmentOldSet);
			}
		});
		findViewById(R.id.btn_find).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MainActivity.this, ConnectToCard.class).putExtra("type", "find"), 49);
			}
		});
		int[] addButtons = {R.id.btn_add_text, R.id.btn_add_dial, R.id.btn_add_date};
		for (int k = 0; k < addButtons.length; k++) {
			// The button index becomes the area kind, so the order of addButtons must stay text,
			// dial, date.
			final int mark = k;
			findViewById(addButtons[k]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addSplitSubarea(mark);
				}
			});
		}
	}

	/**
	 * The settings fragments have their views from here on: fill them from the selected area.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		setClickPosition(clickPosition);
	}

	/**
	 * The panel project, the send history among it, outlives a restart.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		LedProject.getInstance().saveProject();
	}

	public SlideLayout getSlidingMenu() {
		return slideLayout;
	}

	public FrameLayout getLayout() {
		return layout;
	}

	public RelativeLayout getCoustomDisplay() {
		return coustomDisplay;
	}

	public List<List<Map>> getProgramList() {
		return programList;
	}

	public List<List<Integer>> getProgramTagList() {
		return programTagList;
	}

	public List<List<Integer>> getProgramMark() {
		return programMark;
	}

	public List<Regularly> getRegularlyList() {
		return regularlyList;
	}

	public int getClickPosition() {
		return clickPosition;
	}

	/**
	 * Selects an area and shows the settings of its kind, filled from the area.
	 */
	public void setClickPosition(int position) {
		clickPosition = position;
		// A position past the end is stored, but nothing is shown for it.
		if (position >= subareaList.size()) {
			return;
		}
		Object obj = subareaList.get(position).get(tagList.get(position));
		if (subareaMark.get(position) == 0) {
			DrawText drawText = (DrawText) obj;
			// A fragment with no view yet is not filled. onStart calls this again once the views
			// exist.
			if (fragmentSet.getView() != null) {
				fragmentSet.editText.setText(drawText.getText());
				fragmentSet.setFontSize(drawText.getFontSize());
				fragmentSet.setBorderState(drawText.getmEdgeMode());
			}
			showSettings(fragmentSet);
		} else if (subareaMark.get(position) == 1) {
			if (fragmentColck.getView() != null) {
				// clear deselects every style, and then the area's style is marked: 1, 2, or any
				// other value as the third.
				int style = ((DrawDial) obj).getmDialStyle();
				fragmentColck.setBorderState(((DrawDial) obj).getmEdgeMode());
				fragmentColck.clear();
				(style == 1 ? fragmentColck.im_style1 : style == 2 ? fragmentColck.im_style2 : fragmentColck.im_style3).setSelected(true);
			}
			showSettings(fragmentColck);
		} else {
			if (fragmentTime.getView() != null) {
				DrawDate date = (DrawDate) obj;
				fragmentTime.setBorderState(date.getmEdgeMode());
				// The area's values index the fragment's label arrays, so each one must lie within
				// its array.
				fragmentTime.tv_display.setText(fragmentTime.lineStyleString[date.getmType()]);
				fragmentTime.tv_date.setText(fragmentTime.dateStyleString[date.getmDate()]);
				fragmentTime.tv_week.setText(fragmentTime.weekStyleString[date.getmWeek()]);
				fragmentTime.tv_time.setText(fragmentTime.timeStyleString[date.getmTimeStyle()]);
			}
			showSettings(fragmentTime);
		}
	}

	private void showSettings(Fragment shown) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Exactly one of the four fragments stays visible. Passing none of them hides all four.
		for (Fragment f : new Fragment[]{fragmentSet, fragmentColck, fragmentTime, fragmentOldSet}) {
			if (f == shown) {
				transaction.show(f);
			} else {
				transaction.hide(f);
			}
		}
		// Other screens (ScreenSetActivity) reselect an area while this one is stopped.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Shows program SaveXMLDocument.getCurrentLEDProgramID() (1-based) in the editor.
	 */
	public void changeProgram() {
		int id = SaveXMLDocument.getInstance().getCurrentLEDProgramID();
		// The program id is 1-based and the lists are 0-based.
		subareaList = programList.get(id - 1);
		tagList = programTagList.get(id - 1);
		subareaMark = programMark.get(id - 1);
		itemDescription.setText(getString(R.string.led_name_item) + id);
		// Rebuilds the preview for the current panel size, which also selects area 0.
		clear(widthList.get(SaveXMLDocument.getInstance().getWidth()),
				heightList.get(SaveXMLDocument.getInstance().getHeight()));
	}

	/**
	 * Appends an empty program with one text area over the whole panel, and shows it.
	 */
	public void createNewProgram() {
		programList.add(new ArrayList<Map>());
		programTagList.add(new ArrayList<Integer>());
		programMark.add(new ArrayList<Integer>());
		regularlyList.add(new Regularly());
		// The new program becomes current before changeProgram, so the editor's lists are the new
		// empty ones.
		SaveXMLDocument.getInstance().setCurrentLEDProgramID(programList.size());
		changeProgram();
		firstSubarea();
		// firstSubarea replaced subareaMark with a new list, so the program's entry is pointed at
		// that list to keep the two the same object.
		programMark.set(programList.size() - 1, subareaMark);
	}

	/**
	 * Reads zhXML/name.xml; loadData then turns it into programs.
	 */
	public void getData(String name) {
		// commit writes the name synchronously, so the next launch opens this project.
		getSharedPreferences("projectName", MODE_PRIVATE).edit().putString("projectName", name).commit();
		projectData = SaveXMLDocument.getInstance().parserXML(name);
	}

	/**
	 * Builds the programs from what getData read, in the field order SaveXMLDocument.saveData
	 * writes.
	 */
	public void loadData() {
		// Appends to programList and its parallel lists; nothing is replaced.
		for (List<List<Object>> program : projectData) {
			List<Map> areas = new ArrayList<Map>();
			List<Integer> tags = new ArrayList<Integer>();
			List<Integer> marks = new ArrayList<Integer>();
			for (List<Object> v : program) {
				// Field 0 is the kind and fields 1 to 4 are the bounds. Text fields arrive as
				// strings, dial and date fields as Integer, and bounds as Float, as the casts
				// require.
				int mark = Integer.parseInt((String) v.get(0));
				Object obj;
				if (mark == 0) {
					DrawText text = new DrawText(this);
					text.setText((String) v.get(5));
					text.setBasePoint(Integer.parseInt((String) v.get(6)));
					text.setTypefaceItem(Integer.parseInt((String) v.get(7)));
					text.setTypeface(typeface(text.getTypefaceItem()));
					text.setFakeBoldText("1".equals(v.get(8)));
					text.setTurn("1".equals(v.get(9)));
					// The saved colour index picks from this table, from 0 (red) to 6 (white).
					int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.CYAN,
							Color.rgb(255, 0, 255), Color.WHITE};
					text.setColor(colors[Integer.parseInt((String) v.get(10))]);
					text.setFontSize(Integer.parseInt((String) v.get(11)));
					text.setRowSpace(Integer.parseInt((String) v.get(12)));
					text.setCharacterSpace(Integer.parseInt((String) v.get(13)));
					text.setSpeed(Integer.parseInt((String) v.get(14)));
					text.setStopTime(Integer.parseInt((String) v.get(15)));
					text.setInType(Integer.parseInt((String) v.get(16)));
					text.setmEdgeStyle(Integer.parseInt((String) v.get(17)));
					text.setmEdgeMode(Integer.parseInt((String) v.get(18)));
					obj = text;
				} else if (mark == 1) {
					DrawDial dial = new DrawDial(this);
					dial.setDialStyle((Integer) v.get(5));
					dial.setmEdgeStyle((Integer) v.get(6));
					dial.setmEdgeMode((Integer) v.get(7));
					obj = dial;
				} else {
					DrawDate date = new DrawDate(this);
					date.setmType((Integer) v.get(5));
					date.setmDate((Integer) v.get(6));
					date.setmWeek((Integer) v.get(7));
					date.setmTimeStyle((Integer) v.get(8));
					date.setmEdgeStyle((Integer) v.get(9));
					date.setmEdgeMode((Integer) v.get(10));
					obj = date;
				}
				setBounds(obj, (Float) v.get(1), (Float) v.get(2), (Float) v.get(3), (Float) v.get(4));
				Map<Integer, Object> map = new HashMap<Integer, Object>();
				map.put(tag(obj), obj);
				areas.add(map);
				tags.add(tag(obj));
				marks.add(mark);
			}
			programList.add(areas);
			programTagList.add(tags);
			programMark.add(marks);
		}
		// Programs beyond the schedules already held get a default Regularly.
		while (regularlyList.size() < programList.size()) {
			regularlyList.add(new Regularly());
		}
	}

	private Typeface typeface(int item) {
		Typeface[] builtIn = {Typeface.DEFAULT, Typeface.DEFAULT_BOLD, Typeface.MONOSPACE,
				Typeface.SANS_SERIF, Typeface.SERIF};
		// Indices 0 to 4 are built-in faces, 5 and 6 are bundled assets, and 7 on are installed
		// fonts in list order. Any other index falls back to the default: for example, 9 with two
		// installed fonts gives Typeface.DEFAULT.
		if (item < 5) {
			return builtIn[item];
		} else if (item < 7) {
			return Typeface.createFromAsset(getAssets(), item == 5 ? "fzxbs.TTF" : "din-bold_.otf");
		} else if (item - 7 < ShereDefine.fontInfoList.size()) {
			return Typeface.createFromFile(ShereDefine.fontInfoList.get(item - 7).getFontPath());
		}
		return Typeface.DEFAULT;
	}

	private static int tag(Object obj) {
		return obj instanceof DrawText ? ((DrawText) obj).getTag()
				: obj instanceof DrawDial ? ((DrawDial) obj).getTag() : ((DrawDate) obj).getTag();
	}

	/**
	 * x, y, width and height of an area, in LED pixels.
	 */
	private static float[] bounds(Object obj) {
		if (obj instanceof DrawText) {
			DrawText t = (DrawText) obj;
			return new float[]{t.getX(), t.getY(), t.getWidth(), t.getHeight()};
		} else if (obj instanceof DrawDial) {
			DrawDial d = (DrawDial) obj;
			return new float[]{d.getX(), d.getY(), d.getWidth(), d.getHeight()};
		}
		DrawDate d = (DrawDate) obj;
		return new float[]{d.getX(), d.getY(), d.getWidth(), d.getHeight()};
	}

	private static void setBounds(Object obj, float x, float y, float w, float h) {
		if (obj instanceof DrawText) {
			DrawText t = (DrawText) obj;
			t.setX(x);
			t.setY(y);
			t.setWidth(w);
			t.setHeight(h);
		} else if (obj instanceof DrawDial) {
			DrawDial d = (DrawDial) obj;
			d.setX(x);
			d.setY(y);
			d.setWidth(w);
			d.setHeight(h);
		} else {
			DrawDate d = (DrawDate) obj;
			d.setX(x);
			d.setY(y);
			d.setWidth(w);
			d.setHeight(h);
		}
	}

	private Bitmap draw(Object obj) {
		return obj instanceof DrawText ? ((DrawText) obj).finalBitmap()
				: obj instanceof DrawDial ? ((DrawDial) obj).finalBitmap() : ((DrawDate) obj).finalBitmap();
	}

	private int edgeStyle(Object obj) {
		return obj instanceof DrawText ? ((DrawText) obj).getmEdgeStyle()
				: obj instanceof DrawDial ? ((DrawDial) obj).getmEdgeStyle() : ((DrawDate) obj).getmEdgeStyle();
	}

	/**
	 * Adds an area of the given kind to the current program and shows it.
	 */
	private void addSubarea(int mark, float x, float y, float w, float h) {
		// Any kind other than 0 or 1 becomes a date area.
		Object obj = mark == 0 ? new DrawText(this) : mark == 1 ? new DrawDial(this) : new DrawDate(this);
		setBounds(obj, x, y, w, h);
		Map<Integer, Object> map = new HashMap<Integer, Object>();
		map.put(tag(obj), obj);
		subareaList.add(map);
		tagList.add(tag(obj));
		subareaMark.add(mark);
		// The area's view and edge drawer are appended, so they stay in step with subareaList, and
		// then the new area is selected.
		showSubarea(subareaList.size() - 1);
		setClickPosition(subareaList.size() - 1);
	}

	/**
	 * A new area takes the right half of the selected one, so areas never overlap.
	 */
	private void addSplitSubarea(int mark) {
		Object selected = subareaList.get(clickPosition).get(tagList.get(clickPosition));
		float[] r = bounds(selected);
		// A 64-wide area keeps 32, and the new area starts at x + 32 with the other 32. A width of
		// 15 rounds to a half of 8 and still splits into 8 and 7, while 14 gives 7 and nothing is
		// added.
		int half = Math.round(r[2] / 2);
		if (half < 8) {
			return;
		}
		setBounds(selected, r[0], r[1], half, r[3]);
		// The shrunk area is redrawn before the new area is added.
		redraw(clickPosition);
		addSubarea(mark, r[0] + half, r[1], r[2] - half, r[3]);
	}

	private void showSubarea(final int position) {
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is looked up at tap time, because clear rebuilds the views.
				setClickPosition(imageViewSubarea.indexOf(v));
			}
		});
		imageViewSubarea.add(imageView);
		edgeList.add(new DrawEdge(this));
		coustomDisplay.addView(imageView);
		redraw(position);
	}

	private void redraw(int position) {
		Object obj = subareaList.get(position).get(tagList.get(position));
		edgeList.get(position).setEdgeType(edgeStyle(obj));
		// The edge drawer wraps the content bitmap, using the edge style set on the line above.
		imageViewSubarea.get(position).setImageBitmap(edgeList.get(position).finaBitmap(draw(obj)));
		place(position);
	}

	/**
	 * Places and scales the selected area's preview by multiple.
	 */
	public void setMatrix() {
		place(clickPosition);
	}

	private void place(int position) {
		float[] r = bounds(subareaList.get(position).get(tagList.get(position)));
		ImageView imageView = imageViewSubarea.get(position);
		// The view's size and margins are the LED bounds times multiple, and the matrix scales the
		// LED-sized bitmap by the same factor. For example, x = 10 at a multiple of 2.5 gives a
		// left margin of 25.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				Math.round(r[2] * multiple), Math.round(r[3] * multiple));
		params.leftMargin = Math.round(r[0] * multiple);
		params.topMargin = Math.round(r[1] * multiple);
		imageView.setLayoutParams(params);
		Matrix matrix = new Matrix();
		matrix.setScale(multiple, multiple);
		imageView.setImageMatrix(matrix);
	}

	/**
	 * Removes every area of the current program.
	 */
	public void clearAll() {
		coustomDisplay.removeAllViews();
		// subareaList and tagList are the current program's stored lists, so clearing them empties
		// that program in programList and programTagList as well.
		subareaList.clear();
		tagList.clear();
		edgeList.clear();
		imageViewSubarea.clear();
	}

	/**
	 * Gives the current program a fresh mark list and one text area over the whole panel.
	 */
	public void firstSubarea() {
		// A new list rather than a clear, so the list being replaced keeps its entries.
		// createNewProgram stores the new list back.
		subareaMark = new ArrayList<Integer>();
		addSubarea(0, 0, 0, widthList.get(SaveXMLDocument.getInstance().getWidth()),
				heightList.get(SaveXMLDocument.getInstance().getHeight()));
	}

	/**
	 * Sizes the preview for a panel of width x height LED pixels and redraws the current program,
	 * and its border once laid out. The scale is at most the density, and small enough that the
	 * panel and the border column right of it fit the screen's width.
	 */
	public void clear(int width, int height) {
		// With a density of 3 on a 1080-pixel-wide screen, a 128-wide panel gives 1080 / 129 ≈
		// 8.4, so the scale stays 3. A 512-wide panel gives 1080 / 513 ≈ 2.1.
		multiple = Math.min(MyTextView.dip2px(this, 1), (float) getResources().getDisplayMetrics().widthPixels / (width + 1));
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coustomDisplay.getLayoutParams();
		params.width = Math.round(width * multiple);
		params.height = Math.round(height * multiple);
		coustomDisplay.setLayoutParams(params);
		// Every preview view is dropped and rebuilt in area order, so the indices match
		// subareaList again.
		coustomDisplay.removeAllViews();
		imageViewSubarea.clear();
		edgeList.clear();
		for (int i = 0; i < subareaList.size(); i++) {
			showSubarea(i);
		}
		setClickPosition(0);
		// The new size is not laid out yet, so the border is placed later.
		setBorderPosition();
	}

	/**
	 * Fits every area of every program inside the panel after its size changed.
	 */
	public void setSubareaSize() {
		int width = widthList.get(SaveXMLDocument.getInstance().getWidth());
		int height = heightList.get(SaveXMLDocument.getInstance().getHeight());
		for (int p = 0; p < programList.size(); p++) {
			for (int j = 0; j < programList.get(p).size(); j++) {
				Object obj = programList.get(p).get(j).get(programTagList.get(p).get(j));
				float[] r = bounds(obj);
				// An area whose left or top is past the edge, or within 8 pixels of it, moves to
				// 0, and its size is cut to what is left. For example, x = 120 on a 96-wide panel
				// moves to 0, and a width of 64 stays 64.
				float x = r[0] + 8 > width ? 0 : r[0];
				float y = r[1] + 8 > height ? 0 : r[1];
				setBounds(obj, x, y, Math.min(r[2], width - x), Math.min(r[3], height - y));
			}
		}
		clear(width, height);
	}

	/**
	 * After the base colour was lowered, text in a colour the panel no longer has turns red.
	 */
	public void changeColorModle() {
		int baseColor = SaveXMLDocument.getInstance().getBaseColor();
		for (int p = 0; p < programList.size(); p++) {
			for (int j = 0; j < programList.get(p).size(); j++) {
				if (programMark.get(p).get(j) == 0) {
					DrawText text = (DrawText) programList.get(p).get(j).get(programTagList.get(p).get(j));
					int c = text.getColor();
					// A base of 0 turns every text red. A base of 1 keeps green and yellow and
					// turns any other colour red. Higher bases change nothing.
					if (baseColor == 0 || (baseColor == 1 && c != Color.GREEN && c != Color.YELLOW)) {
						text.setColor(Color.RED);
					}
				}
			}
		}
		clear(widthList.get(SaveXMLDocument.getInstance().getWidth()),
				heightList.get(SaveXMLDocument.getInstance().getHeight()));
	}

	/**
	 * Draws the current program's border (1..13) around the preview, or removes it (0).
	 */
	public void setBorder() {
		int border = regularlyList.get(SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1).getBorder();
		if (border == 0) {
			// Removes every child of layout after the first.
			layout.removeViews(1, layout.getChildCount() - 1);
		} else {
			DrawDisplayEdge.getDrawDisplayEdge().drawDisplayBorder(border);
		}
	}

	/**
	 * The border tiles are placed from the preview's position, so they are placed again once the
	 * preview has been laid out.
	 */
	public void setBorderPosition() {
		// post runs the border drawing after the pending layout pass.
		layout.post(new Runnable() {
			@Override
			public void run() {
				setBorder();
			}
		});
	}

	public Bitmap getEdgeDataByIndex(int index) {
		return DrawEdge.getEdgeDataByIndex(index);
	}

	/**
	 * Ends the app.
	 */
	public void AppExit() {
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private void sendPrograms() {
		if (!DialogUtils.zhCardIsConnected(this)) return;
		IsOverlap check = new IsOverlap();
		// isOverlap must be true and subareaIsNull false, or a toast ends the send.
		if (!check.isOverlap() || check.subareaIsNull()) {
			Toast.makeText(this, R.string.send_a_erroe, Toast.LENGTH_SHORT).show();
			return;
		}
		CheckoutProgramEdge edges = CheckoutProgramEdge.getCheckoutProgramEdge();
		// checkout runs for every program before encoding, and resume for every program after it.
		for (int i = 0; i < programList.size(); i++) edges.checkout(i);
		SaveXMLDocument doc = SaveXMLDocument.getInstance();
		LedPanel panel = LedProject.getInstance().getPanel();
		panel.setWidth(widthList.get(doc.getWidth()));
		panel.setHeight(heightList.get(doc.getHeight()));
		panel.colorList.clear();
		int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
		// The panel gets base colour + 1 planes, starting with red. A base of 1 gives red and
		// green.
		for (int c = 0; c <= doc.getBaseColor(); c++) panel.colorList.add(colors[c]);
		panel.setColorListIndex(doc.getBaseColor());
		panel.setScanfquency((byte) doc.getScanningFrequency());
		panel.LedModel = doc.getModel().trim();
		LedProtocol.getInstance().ChangePanel(panel);
		final ProcessDataClass pdc = new ProcessDataClass();
		// The head is 0x05, the program count in 2 bytes, lockItemNum in 2 bytes, and then one
		// 4-byte offset slot per program, which the loop fills.
		List<Byte> par = pdc.ParamByteList;
		par.add((byte) 0x05);
		add(par, programList.size(), 2);
		add(par, panel.lockItemNum, 2);
		int table = par.size();
		add(par, 0, 4 * programList.size());
		// Each slot gets its program's start within par. The program's field at 11 gets the data
		// length so far: 0 for the first program, and the first program's data length for the
		// second.
		for (int i = 0; i < programList.size(); i++) {
			set(par, table + 4 * i, par.size());
			ProcessDataClass item = program(i);
			set(item.ParamByteList, 11, pdc.DataByteList.size());
			par.addAll(item.ParamByteList);
			pdc.DataByteList.addAll(item.DataByteList);
		}
		for (int i = 0; i < programList.size(); i++) edges.resume(i);
		// The anonymous protocol returns the data built here, so GetAllData frames this data.
		LedProtocol protocol = new LedProtocol() {
			@Override
			public ProcessDataClass GetAllPrimaryData() {
				return pdc;
			}
		};
		protocol.GetAllData();
		LedCommWifi comm = new LedCommWifi(this);
		comm.setSendType(WiFiSendTypeDefine.SEND);
		comm.sendDataList = protocol.dataList;
		comm.reciveDataList = new ArrayList<byte[]>();
		comm.setIsLoadSendListener(new IsLoadSendListener() {
			@Override
			public void loadComplete(LedCommWifi ledComm) {
				// Only a send that did not end in Error adds to the history.
				if (ledComm.State != CommState.Error) {
					addSentTextsToHistory();
				}
			}
		});
		comm.Send();
	}

	/**
	 * The texts just sent go into the send history (FragmentOldSet), kept in the panel project.
	 */
	private void addSentTextsToHistory() {
		// Every text area of every program goes through the panel item: its text is set, and then
		// addHistory is called, in that order.
		for (int i = 0; i < programList.size(); i++) {
			for (int j = 0; j < programList.get(i).size(); j++) {
				if (programMark.get(i).get(j) == 0) {
					DrawText text = (DrawText) programList.get(i).get(j).get(programTagList.get(i).get(j));
					LedProject.getInstance().getPanel().getItem().setText(text.getText());
					LedProject.getInstance().addHistory();
				}
			}
		}
		LedProject.getInstance().saveProject();
	}

	// One program as LedProtocol.GetItemParamData lays out an item; offsets are item-relative.
	private ProcessDataClass program(int pr) {
		ProcessDataClass p = new ProcessDataClass();
		List<Byte> par = p.ParamByteList;
		Regularly regularly = regularlyList.get(pr);
		int n = programList.get(pr).size();
		for (byte b : new byte[]{16, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) n}) par.add(b);
		par.addAll(regularly.getRegularlyByte());
		// border returns where the tile offset goes. tile fills it once all areas' data are in.
		int edge = border(par, regularly.getBorder(), regularly.getborderParmeter());
		par.add((byte) 1);
		int table = par.size();
		// One offset slot per area, filled in order as each area's parameters are appended.
		add(par, 0, 4 * n);
		for (int j = 0; j < n; j++) {
			set(par, table + 4 * j, par.size());
			Object area = programList.get(pr).get(j).get(programTagList.get(pr).get(j));
			switch (programMark.get(pr).get(j)) {
				case 0:
					text(p, (DrawText) area);
					break;
				case 1:
					dial(p, (DrawDial) area);
					break;
				case 2:
					date(p, (DrawDate) area);
					break;
			}
		}
		tile(p, edge, regularly.getBorder());
		return p;
	}

	// Subarea rectangle (LedProtocol.GetSubareaData) and the offset of its one content, which follows.
	private static void rect(List<Byte> par, float x, float y, float w, float h) {
		par.add((byte) 11);
		add(par, (int) x, 2);
		add(par, (int) y, 2);
		add(par, (int) w, 2);
		add(par, (int) h, 2);
		par.add((byte) 1);
		par.add((byte) 0);
		// The value written is the position just after these 4 bytes, where the content parameters
		// start.
		add(par, par.size() + 4, 4);
	}

	// As LedProtocol.GetMarqueebaseParamData.
	private static void text(ProcessDataClass p, DrawText t) {
		List<Byte> par = p.ParamByteList;
		// A bordered text is inset by 1 pixel on each side: a 64x16 area with a border gets a
		// 62x14 element at 1,1.
		int e = t.getmEdgeStyle() != 0 ? 1 : 0;
		rect(par, t.getX(), t.getY(), t.getWidth(), t.getHeight());
		List<Byte> data = t.getToByteArray();
		for (byte b : new byte[]{19, 1, 0, 0, 0}) par.add(b);
		add(par, t.getmPage(), 2);
		add(par, t.efficientLengt, 2);
		for (int b : new int[]{t.getInType(), 0, t.getSpeed(), 0x10}) par.add((byte) b);
		add(par, t.getStopTime(), 4);
		for (byte b : new byte[]{1, 1, 1}) par.add(b);
		int edge = border(par, t.getmEdgeStyle(), t.getborderParmeter());
		par.add((byte) 1);
		elements(p, element(e, e, 0, 1, (int) t.getWidth() - 2 * e, (int) t.getHeight() - 2 * e, t.getmPage(), data));
		tile(p, edge, t.getmEdgeStyle());
	}

	private static void dial(ProcessDataClass p, DrawDial d) {
		int e = d.getmEdgeStyle() != 0 ? 1 : 0, w = (int) d.getWidth() - 2 * e, h = (int) d.getHeight() - 2 * e;
		rect(p.ParamByteList, d.getX(), d.getY(), d.getWidth(), d.getHeight());
		// The background, hour, minute and second hand, in that order, all over the same inner
		// rectangle.
		int edge = clockHead(p.ParamByteList, 4, 4, d.getmEdgeStyle(), d.getborderParmeter());
		elements(p, element(e, e, 0, 1, w, h, 1, d.getBackgroundInfo()), element(e, e, 1, 1, w, h, 31, d.getHourPointer()),
				element(e, e, 2, 1, w, h, 31, d.getMinutePointer()), element(e, e, 3, 1, w, h, 31, d.getSecondPointer()));
		tile(p, edge, d.getmEdgeStyle());
	}

	// Elements in LedClock.GetData's order; getBackground() first, it places the fields.
	private static void date(ProcessDataClass p, DrawDate d) {
		// m is the date style. A style of 0 leaves out year, month and day. For styles 2, 6, 8 and
		// 11 the year element gets 2 as its fourth argument instead of 4.
		int e = d.getmEdgeStyle() != 0 ? 1 : 0, m = d.getmDate();
		rect(p.ParamByteList, d.getX(), d.getY(), d.getWidth(), d.getHeight());
		int edge = clockHead(p.ParamByteList, 3, d.getElementCount(), d.getmEdgeStyle(), d.getborderParmeter());
		List<LedDataElement> els = new ArrayList<LedDataElement>();
		els.add(element(e, e, 0, 1, (int) d.getWidth() - 2 * e, (int) d.getHeight() - 2 * e, 1, d.getBackground()));
		List<Integer> n = d.getNumberSize();
		List<Byte> digits = d.getNumberElementByte();
		if (m != 0) {
			List<Integer> ms = d.getMonthSize();
			els.add(element(d.yearX, d.yearY, 1, m == 2 || m == 6 || m == 8 || m == 11 ? 2 : 4, n.get(0), n.get(1), 10, digits));
			els.add(element(d.monthX, d.monthY, 2, 1, ms.get(0), ms.get(1), 12, d.getMonthElementByte()));
			els.add(element(d.dayX, d.dayY, 3, 2, n.get(0), n.get(1), 10, digits));
		}
		if (d.getmTimeStyle() != 0) {
			// Time digits are placed one pixel below their stored y.
			els.add(element(d.hourX, d.hourY + 1, 5, 2, n.get(0), n.get(1), 10, digits));
			els.add(element(d.minuterX, d.minuterY + 1, 6, 2, n.get(0), n.get(1), 10, digits));
			els.add(element(d.secondX, d.secondY + 1, 7, 2, n.get(0), n.get(1), 10, digits));
		}
		if (d.getmWeek() != 0) {
			List<Integer> ws = d.getWeekSize();
			els.add(element(d.weekX, d.weekY, 4, 1, ws.get(0), ws.get(1), 7, d.getWeekElementByte()));
		}
		elements(p, els.toArray(new LedDataElement[els.size()]));
		tile(p, edge, d.getmEdgeStyle());
	}

	// Clock (3) / dial (4) content head as LedProtocol.GetContentParamData, with no background picture.
	private static int clockHead(List<Byte> par, int type, int count, int style, List<Byte> block) {
		for (int b : new int[]{19, type, 0, 0, 0, 0, 0, 0, 0, 1, 1, 5, 5, 136, 19, 0, 0, 1, count, 5, 0, 0, 0, 0}) par.add((byte) b);
		int edge = border(par, style, block);
		par.add((byte) 1);
		return edge;
	}

	// The 12-byte border block, or 1 without border; returns where its tile offset goes, or -1.
	private static int border(List<Byte> par, int style, List<Byte> block) {
		if (style == 0) {
			par.add((byte) 1);
			return -1;
		}
		par.addAll(block);
		// The last 4 bytes of the border block take the tile offset. For example, a block appended
		// at 30 ends at 42, so the offset goes at 38.
		return par.size() - 4;
	}

	// Appends the border tile after the content's data and points the border block at it.
	private static void tile(ProcessDataClass p, int pos, int style) {
		// A position of -1 from border means there is no border and no tile.
		if (pos < 0) return;
		set(p.ParamByteList, pos, p.DataByteList.size());
		// The tile is encoded row by row by getBitmapByte, in the base colour's planes.
		p.DataByteList.addAll(LedControl.getInstance().getBitmapByte(DrawEdge.getEdgeDataByIndex(style)));
	}

	private static void elements(ProcessDataClass p, LedDataElement... els) {
		LedProtocol.GetDataFromElementList(Arrays.asList(els), p, null);
	}

	// An element whose data are the bytes a Draw* builder made.
	private static LedDataElement element(int x, int y, int type, int same, int w, int h, int pages, final List<Byte> data) {
		return new LedDataElement(x, y, type, "", same, null, w, h, pages, false) {
			@Override
			public byte[] GetData(List<Integer> colorList) {
				byte[] b = new byte[data.size()];
				// The colour list is ignored, because the bytes are already encoded.
				for (int i = 0; i < b.length; i++) b[i] = data.get(i);
				return b;
			}
		};
	}

	// Appends n little-endian bytes of v (n zeros when v is 0).
	private static void add(List<Byte> list, int v, int n) {
		// For example, v = 0x1234 with n = 2 gives 0x34 and then 0x12.
		for (int k = 0; k < n; k++) list.add((byte) (v >> 8 * k));
	}

	private static void set(List<Byte> list, int pos, int v) {
		// Overwrites 4 bytes in place, little-endian, so the slot must already exist, as add
		// reserved it.
		for (int k = 0; k < 4; k++) list.set(pos + k, (byte) (v >> 8 * k));
	}
}
