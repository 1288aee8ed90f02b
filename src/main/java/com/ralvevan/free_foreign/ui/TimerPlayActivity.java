/*
 * Edits the timed-play settings of one LED program at a time, storing every choice straight into
 * the entry of mainActivity.regularlyList picked by the index gear. changeToProgram copies that
 * entry into the screen: time pickers, start and end dates, border and border type, weekday text,
 * the on/off switch and the mode radio buttons. It runs whenever the window regains focus, so
 * closing any dialog here refreshes the screen from the stored entry. Listeners on the switch,
 * radio buttons and pickers write back into the same entry, and dialogs opened from onClick
 * collect weekdays, dates, a border or another program. The OK button hands off to
 * mainActivity.setBorder and setBorderPosition, then finishes this activity and toggles the
 * sliding menu.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.adapter.ProgramListAdapter;
import com.ralvevan.free_foreign.adapter.RepetitionAdapter;
import com.ralvevan.free_foreign.bean.ProgramBean;
import com.ralvevan.free_foreign.bean.RepetitionBean;
import com.ralvevan.free_foreign.day_picker.DatePickerController;
import com.ralvevan.free_foreign.day_picker.DayPickerView;
import com.ralvevan.free_foreign.day_picker.SimpleMonthAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 定时播放界面
 */
public class TimerPlayActivity extends Activity implements View.OnClickListener {

    /**
     * Clickable row that opens the start-date calendar dialog in onClick; layout_stoptTime opens
     * the end-date one the same way.
     */
    private RelativeLayout layout_startTime;
    /**
     * clear() hides layout_choice, layout_start, layout_stop, layout_repetition and both TimeTimer
     * rows; the mode listeners and changeToProgram then show only the rows that match the stored
     * mode.
     */
    private RelativeLayout layout_startTimeTimer;
    private RelativeLayout layout_stopTimeTimer;
    private RelativeLayout layout_repetition;
    private RelativeLayout layout_start;
    private RelativeLayout layout_stop;
    private RelativeLayout layout_stoptTime;
    private TextView tv_ok;
    private Switch csb_switch;
    private RelativeLayout layout_choice;
    private RadioButton rb_week;
    private RadioButton rb_date;
    private RadioButton rb_day;
    /**
     * Both pickers run in 24-hour view and write every change to the start or end hour and minute
     * of the current entry.
     */
    private TimePicker tp_start;
    private TimePicker tp_stop;
    private TextView tv_startTime;
    private TextView tv_stopTime;
    /**
     * Rebuilt every time the weekday dialog opens; the Confirm handler reads isIn() from list to
     * rebuild the stored week string.
     */
    private ListView lv_repetition;
    private RepetitionBean bean;
    private List<RepetitionBean> list;
    private TextView tv_repetition;
    /**
     * Calendars shown in the start-date and end-date dialogs; picking a day stores the year, a
     * one-based month and the day.
     */
    private DayPickerView startCalendar;
    private DayPickerView stopCalendar;
    /**
     * The two image views show the chosen border drawable, and tv_border is shown instead when the
     * border is 0; display() and clearborder() switch between them.
     */
    public ImageView iv_borderStyle1;
    public ImageView iv_borderStyle2;
    /**
     * Each tap steps the stored border type through 0, 1, 2, 3 and back to 0 via setBorderState.
     */
    public ImageButton imbtnBoard;
    public RelativeLayout layout_border;
    public TextView tv_border;
    /**
     * Row that opens the program picker dialog; tv_program shows the led_name_item string followed
     * by gear + 1.
     */
    private RelativeLayout layout_programList;
    private TextView tv_program;
    ListView lv_program;
    FrameLayout layout;
    /**
     * Set in onCreate from DrawDisplayEdge.getDrawDisplayEdge() and used to draw borders 1 to 13
     * when one is picked in the border dialog.
     */
    DrawDisplayEdge displayEdge;
    private ImageView iv_previous;
    private ImageView iv_next;
    /**
     * Last value passed to setBorderState, including values outside 0 to 3 that the switch there
     * ignores.
     */
    private int nowEdgeModel = 0;
    // 当前定时设置所对应的节目下标
    int gear = 0;
    /**
     * Every setting read or written here goes to mainActivity.regularlyList.get(gear), where gear,
     * the field above, is the zero-based program index; the list needs an entry for every index
     * the previous, next and picker controls can reach, or get throws IndexOutOfBoundsException.
     */
    MainActivity mainActivity = MainActivity.getInstance();

    int counter = 0;

    /**
     * Views are looked up before listeners are attached, and clear() hides the mode rows before
     * any listener exists, so nothing is written to regularlyList during setup; the stored values
     * reach the screen later through changeToProgram when the window gets focus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_play);

        // 初始化控件
        initViews();
        clickListener();
        clear();
        displayEdge = DrawDisplayEdge.getDrawDisplayEdge();
        // 开启定时播放的开关
        csb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Turning the switch on stores open state 1; turning it off hides the mode rows and
            // stores 0; either way changeToProgram reloads the screen. The listener fires only on
            // a real change, so the setChecked calls inside changeToProgram do not loop, because
            // the reload sets the switch to the value it already has.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 表示定时播放打开
                    mainActivity.regularlyList.get(gear).setOpenState(1);
                } else {
                    // 表示定时播放关闭
                    clear();
                    // 设置定时播放数据
                    mainActivity.regularlyList.get(gear).setOpenState(0);
                }
                changeToProgram();
            }
        });

        // 星期选择事件
        rb_week.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Weekly mode, stored as model 1: after clear(), shows the choice row, the weekday
            // repetition row and both time rows. Only the newly checked button acts; the button
            // being unchecked by the group does nothing.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clear();
                    // 设置定时播放数据
                    mainActivity.regularlyList.get(gear).setReguarlayModel(1);
                    layout_choice.setVisibility(View.VISIBLE);
                    layout_repetition.setVisibility(View.VISIBLE);
                    layout_startTimeTimer.setVisibility(View.VISIBLE);
                    layout_stopTimeTimer.setVisibility(View.VISIBLE);
                }
            }
        });

        // 日期选择事件
        rb_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Date mode, stored as model 2: shows the start and end date rows along with the
            // choice row and both time rows.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clear();
                    // 设置定时播放数据
                    mainActivity.regularlyList.get(gear).setReguarlayModel(2);
                    layout_choice.setVisibility(View.VISIBLE);
                    layout_start.setVisibility(View.VISIBLE);
                    layout_stop.setVisibility(View.VISIBLE);
                    layout_startTimeTimer.setVisibility(View.VISIBLE);
                    layout_stopTimeTimer.setVisibility(View.VISIBLE);

                }
            }
        });

        // 每天选择事件
        rb_day.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Daily mode, stored as model 0: shows only the choice row and the two time rows.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clear();
                    // 设置定时播放数据
                    mainActivity.regularlyList.get(gear).setReguarlayModel(0);
                    layout_choice.setVisibility(View.VISIBLE);
                    layout_startTimeTimer.setVisibility(View.VISIBLE);
                    layout_stopTimeTimer.setVisibility(View.VISIBLE);
                }
            }
        });
        // Opens a dialog of fourteen border samples; the index of the tapped sample is the border
        // value stored on the entry.
        layout_border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog boardDialog = new Dialog(TimerPlayActivity.this);
                View dialog = LayoutInflater.from(boardDialog.getContext()).inflate(R.layout.border_layout, null);

                // layouts and layoutIds must have the same length, since the loop indexes both by
                // i; each id must exist in border_layout, or findViewById returns null and
                // setOnClickListener throws.
                LinearLayout[] layouts = new LinearLayout[14];
                final int[] layoutIds = new int[]{R.id.layout_lineType1, R.id.layout_lineType2,
                        R.id.layout_lineType3, R.id.layout_lineType4, R.id.layout_lineType5,
                        R.id.layout_lineType6, R.id.layout_lineType7, R.id.layout_lineType8,
                        R.id.layout_lineType9, R.id.layout_lineType10, R.id.layout_lineType11,
                        R.id.layout_lineType12, R.id.layout_lineType13, R.id.layout_lineType14,};
                for (int i = 0; i < layouts.length; i++) {
                    layouts[i] = (LinearLayout) dialog.findViewById(layoutIds[i]);

                    // Copied into a final local so each click listener keeps its own index.
                    final int id = i;
                    layouts[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            switch (id) {
                                // Index 0 is no border: show the text in place of the images,
                                // remove every child of the main activity's layout after the
                                // first, and store border 0.
                                case 0://无边框
                                    clearborder();
                                    layout = mainActivity.getLayout();
                                    layout.removeViews(1, layout.getChildCount() - 1);
                                    mainActivity.regularlyList.get(gear).setBorder(0);
                                    break;
                                // Indexes 1 to 13 all follow one pattern: draw border id on the
                                // display, show drawable runborder(id - 1) in both image views and
                                // store border id. For example, tapping index 5 draws border 5,
                                // shows runborder4 and stores 5. changeToProgram uses the same
                                // id-to-drawable mapping, so both switches must change together.
                                case 1:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder0);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder0);
                                    mainActivity.regularlyList.get(gear).setBorder(1);
                                    break;
                                case 2:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder1);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder1);
                                    mainActivity.regularlyList.get(gear).setBorder(2);
                                    break;
                                case 3:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder2);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder2);
                                    mainActivity.regularlyList.get(gear).setBorder(3);
                                    break;
                                case 4:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder3);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder3);
                                    mainActivity.regularlyList.get(gear).setBorder(4);
                                    break;
                                case 5:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder4);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder4);
                                    mainActivity.regularlyList.get(gear).setBorder(5);
                                    break;
                                case 6:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder5);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder5);
                                    mainActivity.regularlyList.get(gear).setBorder(6);
                                    break;
                                case 7:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder6);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder6);
                                    mainActivity.regularlyList.get(gear).setBorder(7);
                                    break;
                                case 8:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder7);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder7);
                                    mainActivity.regularlyList.get(gear).setBorder(8);
                                    break;
                                case 9:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder8);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder8);
                                    mainActivity.regularlyList.get(gear).setBorder(9);
                                    break;
                                case 10:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder9);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder9);
                                    mainActivity.regularlyList.get(gear).setBorder(10);
                                    break;
                                case 11:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder10);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder10);
                                    mainActivity.regularlyList.get(gear).setBorder(11);
                                    break;
                                case 12:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder11);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder11);
                                    mainActivity.regularlyList.get(gear).setBorder(12);
                                    break;
                                case 13:
                                    display();
                                    displayEdge.drawDisplayBorder(id);
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder12);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder12);
                                    mainActivity.regularlyList.get(gear).setBorder(13);
                                    break;
                            }
                            // The dialog closes after any choice; the window then regains focus
                            // and changeToProgram repaints from the stored border.
                            boardDialog.dismiss();
                        }
                    });
                }

                boardDialog.setTitle(R.string.border);
                boardDialog.setContentView(dialog);
                boardDialog.show();

            }
        });
    }

    /**
     * Shows the button image for border type 0 to 3 and stores that type on the current entry; any
     * other value only updates nowEdgeModel and leaves both the image and the stored type as they
     * were. changeToProgram calls this with the stored type, which writes the same value back.
     */
    public void setBorderState(int state) {
        nowEdgeModel = state;
        switch (state) {
            case 0:
                imbtnBoard.setImageDrawable(getResources().getDrawable(R.drawable.button_border_o));
                mainActivity.regularlyList.get(gear).setBorderType(0);
                break;

            case 1:
                imbtnBoard.setImageDrawable(getResources().getDrawable(R.drawable.button_border_r));
                mainActivity.regularlyList.get(gear).setBorderType(1);
                break;
            case 2:
                imbtnBoard.setImageDrawable(getResources().getDrawable(R.drawable.button_border_l));
                mainActivity.regularlyList.get(gear).setBorderType(2);
                break;
            case 3:
                imbtnBoard.setImageDrawable(getResources().getDrawable(R.drawable.button_border_s));
                mainActivity.regularlyList.get(gear).setBorderType(3);
                break;
            default:
                break;
        }

    }

    /**
     * Shows both border images and hides the none text; INVISIBLE keeps the text's layout space,
     * so the row does not reflow.
     */
    private void display() {
        iv_borderStyle1.setVisibility(View.VISIBLE);
        iv_borderStyle2.setVisibility(View.VISIBLE);
        tv_border.setVisibility(View.INVISIBLE);

    }

    /**
     * Reverse of display(): the text comes back and the images are hidden but keep their space.
     */
    private void clearborder() {
        tv_border.setVisibility(View.VISIBLE);
        iv_borderStyle1.setVisibility(View.INVISIBLE);
        iv_borderStyle2.setVisibility(View.INVISIBLE);
    }

    /**
     * 点击事件
     */
    private void clickListener() {
        // All of these views share this activity's onClick, which dispatches on the view id; a
        // view added here needs a matching case there.
        tv_ok.setOnClickListener(this);
        layout_repetition.setOnClickListener(this);
        layout_startTime.setOnClickListener(this);
        layout_stoptTime.setOnClickListener(this);
        imbtnBoard.setOnClickListener(this);
        layout_programList.setOnClickListener(this);
        iv_previous.setOnClickListener(this);
        iv_next.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Must run before clickListener() and clear() in onCreate, because both dereference the
        // fields set here.
        layout_startTimeTimer = (RelativeLayout) findViewById(R.id.layout_startTimeTimer);
        layout_stopTimeTimer = (RelativeLayout) findViewById(R.id.layout_stopTimeTimer);
        layout_repetition = (RelativeLayout) findViewById(R.id.layout_repetition);
        layout_start = (RelativeLayout) findViewById(R.id.layout_start);
        layout_stop = (RelativeLayout) findViewById(R.id.layout_stop);
        layout_startTime = (RelativeLayout) findViewById(R.id.layout_startTime);
        layout_stoptTime = (RelativeLayout) findViewById(R.id.layout_stoptTime);
        layout_border = (RelativeLayout) findViewById(R.id.layout_border);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        csb_switch = (Switch) findViewById(R.id.csb_switch);
        layout_choice = (RelativeLayout) findViewById(R.id.layout_choice);
        rb_week = (RadioButton) findViewById(R.id.rb_week);
        rb_date = (RadioButton) findViewById(R.id.rb_date);
        rb_day = (RadioButton) findViewById(R.id.rb_day);
        tp_start = (TimePicker) findViewById(R.id.tp_start);
        tp_start.setIs24HourView(true);
        tp_stop = (TimePicker) findViewById(R.id.tp_stop);
        tp_stop.setIs24HourView(true);
        /**
         * 调用setDescendantFocusability（FOCUS_BLOCK_DESCENDANTS）
         * 表示此id下面的子控件不能或取焦点。
         */
        tp_stop.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        tp_start.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);


        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        tv_stopTime = (TextView) findViewById(R.id.tv_stopTime);
        tv_repetition = (TextView) findViewById(R.id.tv_repetition);

        tv_border = (TextView) findViewById(R.id.tv_border);
        iv_borderStyle1 = (ImageView) findViewById(R.id.iv_borderStyle3);
        iv_borderStyle2 = (ImageView) findViewById(R.id.iv_borderStyle6);
        imbtnBoard = (ImageButton) findViewById(R.id.imbtn_border);
        // The program-list row uses id relativeLayout3, which is also the case label onClick
        // matches for it.
        layout_programList = (RelativeLayout) this.findViewById(R.id.relativeLayout3);
        tv_program = ((TextView) this.findViewById(R.id.tv_program));
        iv_previous = ((ImageView) this.findViewById(R.id.iv_previous));
        iv_next = ((ImageView) this.findViewById(R.id.iv_next));

        // 定时播放：开始时间的选择事件
        tp_start.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            // Each change writes both hour and minute, so the entry holds the pair the picker
            // shows; this also fires when changeToProgram sets the picker.
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                mainActivity.regularlyList.get(gear).setRegularlyStartHour(hourOfDay);
                mainActivity.regularlyList.get(gear).setRegularlyStartMinute(minute);
            }
        });
        // 定时播放：结束时间的选择事件
        tp_stop.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            // Same as the start picker, for the end hour and minute.
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                mainActivity.regularlyList.get(gear).setRegularlyEndHour(hourOfDay);
                mainActivity.regularlyList.get(gear).setRegularlyEndMinute(minute);
            }
        });
    }

    /**
     * Reloads from the stored entry each time the window regains focus. That happens on first
     * display and after any dialog here is dismissed, which is how the date, border and program
     * choices reach the screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            changeToProgram();
        }
    }

    /**
     * 改变程序
     */
    private void changeToProgram() {
        // Today's date is fetched only to fill the date labels when no start or end year is
        // stored. Calendar.MONTH counts from zero, so it is printed as month + 1.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(calendar.YEAR);
        int month = calendar.get(calendar.MONTH);
        int day = calendar.get(calendar.DAY_OF_MONTH);

        // All four values are read into locals before any picker is set. Setting the minute can
        // notify the time listener, which then stores the picker's old hour with the new minute;
        // the setCurrentHour that follows stores the right hour again from the local.
        int minute = mainActivity.regularlyList.get(gear).getRegularlyStartMinute();
        int startHour = mainActivity.regularlyList.get(gear).getRegularlyStartHour();
        int stopMinute = mainActivity.regularlyList.get(gear).getRegularlyEndMinute();
        int stopHour = mainActivity.regularlyList.get(gear).getRegularlyEndHour();
        tp_start.setCurrentMinute(minute);
        tp_start.setCurrentHour(startHour);
        tp_stop.setCurrentMinute(stopMinute);
        tp_stop.setCurrentHour(stopHour);
        // The label is the led_name_item string with the one-based program number, so gear 2 shows
        // that string followed by 3.
        tv_program.setText(getResources().getString(R.string.led_name_item) + (gear + 1));

        // Same mapping as the border dialog: 0 shows the none text, and n from 1 to 13 shows
        // runborder(n - 1); any other value leaves the border views as they were.
        switch (mainActivity.regularlyList.get(gear).getBorder()) {
            case 0:
                clearborder();
                tv_border.setVisibility(View.VISIBLE);
                tv_border.setText(getResources().getString(R.string.none));
                break;
            case 1:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder0);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder0);
                break;
            case 2:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder1);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder1);
                break;
            case 3:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder2);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder2);
                break;
            case 4:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder3);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder3);

                break;
            case 5:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder4);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder4);
                break;
            case 6:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder5);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder5);
                break;
            case 7:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder6);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder6);
                break;
            case 8:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder7);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder7);
                break;
            case 9:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder8);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder8);
                break;
            case 10:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder9);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder9);
                break;
            case 11:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder10);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder10);
                break;
            case 12:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder11);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder11);
                break;
            case 13:
                display();
                iv_borderStyle1.setBackgroundResource(R.drawable.runborder12);
                iv_borderStyle2.setBackgroundResource(R.drawable.runborder12);
                break;
        }
        setBorderState(mainActivity.regularlyList.get(gear).getBorderType());

        setTvWeek();
        int openState = mainActivity.regularlyList.get(gear).getOpenState();

        // Setting the switch fires its listener only when the value changes. Unchecking then
        // clears the rows, stores 0 and calls changeToProgram again, which finds the switch
        // already matching.
        if (openState == 0) {
            csb_switch.setChecked(false);
        }

        // Only an open entry restores its mode. Checking a radio button fires that button's
        // listener, which clears and shows rows itself; the visibility calls here repeat that work
        // for a button that was already checked and so fires nothing.
        if (openState == 1) {
            csb_switch.setChecked(true);
            switch (mainActivity.regularlyList.get(gear).getReguarlayModel()) {
                case 0:
                    // 每日模式下
                    rb_day.setChecked(true);
                    layout_choice.setVisibility(View.VISIBLE);
                    layout_startTimeTimer.setVisibility(View.VISIBLE);
                    layout_stopTimeTimer.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // 每周模式下
                    rb_week.setChecked(true);
                    layout_choice.setVisibility(View.VISIBLE);
                    layout_repetition.setVisibility(View.VISIBLE);
                    layout_startTimeTimer.setVisibility(View.VISIBLE);
                    layout_stopTimeTimer.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // 日期模式下
                    rb_date.setChecked(true);
                    layout_choice.setVisibility(View.VISIBLE);
                    layout_start.setVisibility(View.VISIBLE);
                    layout_stop.setVisibility(View.VISIBLE);
                    layout_startTimeTimer.setVisibility(View.VISIBLE);
                    layout_stopTimeTimer.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // End year 0 means no end date was picked yet, so today's date is shown without being
        // stored. Otherwise the stored month is printed as is, because the date dialogs store it
        // one-based.
        if (mainActivity.regularlyList.get(gear).getRegularlyEndYear() == 0) {
            tv_stopTime.setText(year + "-" + (month + 1) + "-" + day);
        }
        if (mainActivity.regularlyList.get(gear).getRegularlyEndYear() != 0) {
            tv_stopTime.setText(mainActivity.regularlyList.get(gear).getRegularlyEndYear() + "-" +
                    mainActivity.regularlyList.get(gear).getRegularlyEndMonth() + "-" +
                    mainActivity.regularlyList.get(gear).getRegularlyEndDay());
        }
        // The start date follows the same rule as the end date.
        if (mainActivity.regularlyList.get(gear).getRegularlyStartYear() == 0) {
            tv_startTime.setText(year + "-" + (month + 1) + "-" + day);
        }
        if (mainActivity.regularlyList.get(gear).getRegularlyStartYear() != 0) {
            tv_startTime.setText(mainActivity.regularlyList.get(gear).getRegularlyStartYear() + "-" +
                    mainActivity.regularlyList.get(gear).getRegularlyStartMonth() + "-" +
                    mainActivity.regularlyList.get(gear).getRegularlyStartDay());
        }
    }


    /**
     * 此方法用于隐藏Relativelayout里面所有的控件
     */
    private void clear() {
        // Uses GONE, so the hidden rows take no space; callers show the rows for the current mode
        // afterwards.
        layout_choice.setVisibility(View.GONE);
        layout_stop.setVisibility(View.GONE);
        layout_start.setVisibility(View.GONE);
        layout_repetition.setVisibility(View.GONE);
        layout_stopTimeTimer.setVisibility(View.GONE);
        layout_startTimeTimer.setVisibility(View.GONE);
    }

    /**
     * 设置星期
     */
    private void setTvWeek() {
        // Builds the weekday text from the stored week string, which needs at least seven
        // characters, each '1' for a selected day; a shorter string throws
        // ArrayIndexOutOfBoundsException.
        tv_repetition.setText("");
        char[] array = String.valueOf(mainActivity.regularlyList.get(gear).getRegularlyWeek())
                .toCharArray();
        char[] array1 = new char[7];
        String[] week = this.getResources().getStringArray(R.array.week);
        // Stored positions 5, 4, 3, 2, 1, 0 become display positions 0 to 5, and position 6 stays
        // put. For example, stored "1000001" gives display indexes 5 and 6, so week[5] and week[6]
        // are listed. The swap is its own inverse, which is why the Confirm handler can use it to
        // write the string back.
        array1[0] = array[5];
        array1[1] = array[4];
        array1[2] = array[3];
        array1[3] = array[2];
        array1[4] = array[1];
        array1[5] = array[0];
        array1[6] = array[6];
        int number = 0;
        int a;
        // Each selected day appends a space and its name, so the text starts with a space; the
        // week array must have at least seven entries.
        for (a = 0; a < array1.length; a++) {
            if ("1".equals(String.valueOf(array1[a]))) {
                number++;
                tv_repetition.setText(tv_repetition.getText() + " " + week[a]);
            }
        }
        // None selected shows the never string, and all seven show the everyday string, replacing
        // the built list.
        if (number == 0) {
            tv_repetition.setText(R.string.never);
        }
        if (number == 7) {
            tv_repetition.setText(R.string.everyday);
        }
    }


    /**
     * Dispatches on the clicked view's id. Each dialog case builds a fresh Dialog, and closing it
     * leads back to changeToProgram through onWindowFocusChanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imbtn_border:
                // Cycles the stored type 0 to 1 to 2 to 3 and back to 0; any other stored type is
                // left unchanged.
                if (mainActivity.regularlyList.get(gear).getBorderType() == 0) {
                    setBorderState(1);
                } else if (mainActivity.regularlyList.get(gear).getBorderType() == 1) {
                    setBorderState(2);
                } else if (mainActivity.regularlyList.get(gear).getBorderType() == 2) {
                    setBorderState(3);
                } else if (mainActivity.regularlyList.get(gear).getBorderType() == 3) {
                    setBorderState(0);
                }

                break;

            case R.id.iv_previous:
                // Stops at the first program; the label is also set again inside changeToProgram.
                if (gear > 0) {
                    gear--;
                    tv_program.setText(getResources().getString(R.string.led_name_item) + (gear + 1));
                    changeToProgram();
                }
                break;

            case R.id.iv_next:
                // The upper bound comes from the program list: with three programs, gear can reach
                // 2, and regularlyList must have at least as many entries.
                List<List<Map>> programList = mainActivity.getProgramList();
                if (gear < programList.size() - 1) {
                    gear++;
                    tv_program.setText(getResources().getString(R.string.led_name_item) + (gear + 1));
                    changeToProgram();
                }
                break;

            // Builds one ProgramBean per program, named by the label string and its one-based
            // number, so the user can jump straight to any program.
            case R.id.relativeLayout3:
                List<List<Map>> programList1 = mainActivity.getProgramList();
                List<ProgramBean> programBeen = new ArrayList<>();
                for (int i = 0; i < programList1.size(); i++) {
                    ProgramBean programBean = new ProgramBean();
                    programBean.setProgramName(getResources().getString(R.string.led_name_item) + (i + 1));
                    programBeen.add(programBean);
                }
                final Dialog programDialog = new Dialog(this);
                programDialog.setTitle(R.string.led_name_item);
                View view2 = LayoutInflater.from(this).inflate(R.layout.timerplayactivity_programdialog, null);
                programDialog.setContentView(view2);
                lv_program = (ListView) view2.findViewById(R.id.lv_program);
                lv_program.setAdapter(new ProgramListAdapter(this, programBeen));
                lv_program.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // The tapped position becomes gear. For a closed entry the rows are hidden
                    // first, since changeToProgram only touches mode-row visibility for open
                    // entries.
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mainActivity.regularlyList.get(position).getOpenState() == 0) {
                            clear();
                        }
                        tv_program.setText(getResources().getString(R.string.led_name_item) + (position + 1));
                        gear = position;
                        changeToProgram();
                        programDialog.dismiss();
                    }
                });
                programDialog.show();
                break;

            case R.id.tv_ok:
                // Applies the border settings through mainActivity before closing; finish() only
                // schedules the close, so the sliding menu toggle after it still runs.
                mainActivity.setBorder();
                mainActivity.setBorderPosition();
                this.finish();
                mainActivity.getSlidingMenu().toggle();
                break;

            case R.id.layout_repetition:
                /**
                 * 重复：在此处获得完重复的值并根据这个值传给adapter
                 */
                // 将星期的选择添加到Dailog里面
                final Dialog dialog = new Dialog(this);
                // Weekday dialog: loads the stored week string into RepetitionBeans, then Confirm
                // writes the user's ticks back.
                dialog.setTitle(R.string.please_select_week);
                View view = LayoutInflater.from(this).inflate(R.layout.layout_repetition_listview, null);
                lv_repetition = (ListView) view.findViewById(R.id.lv_repetition);
                list = new ArrayList<>();
                String[] week = getResources().getStringArray(R.array.week);
                // Uses the same seven-character permutation as setTvWeek. Each character must be a
                // digit, or Integer.parseInt below throws NumberFormatException, and only 1 marks
                // a day as selected.
                char[] array = mainActivity.regularlyList.get(gear).getRegularlyWeek().toCharArray();
                char[] array1 = new char[7];
                array1[0] = array[5];
                array1[1] = array[4];
                array1[2] = array[3];
                array1[3] = array[2];
                array1[4] = array[1];
                array1[5] = array[0];
                array1[6] = array[6];

                for (int i = 0; i < week.length; i++) {
                    bean = new RepetitionBean();
                    bean.setName(week[i]);
                    int a = Integer.parseInt(array1[i] + "");
                    if (a == 1) {
                        bean.setIsIn(true);
                    }
                    list.add(bean);
                }
                lv_repetition.setAdapter(new RepetitionAdapter(this, list));
                Button btn_Confirm = (Button) view.findViewById(R.id.btn_Confirm);
                // A one-element array lets the anonymous listener count ticked days; the count
                // sizes weekList and index.
                final int[] mark = {0};

                final String[] week1 = new String[7];
                btn_Confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // week1 is in display order; the swap that follows turns it back into
                        // stored order, so ticking display days 5 and 6 stores "1000001".
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isIn()) {
                                mark[0]++;
                                week1[i] = "1";
                            } else {
                                week1[i] = "0";
                            }
                        }
                        // 设置定时播放数据
                        String[] week2 = new String[7];
                        week2[0] = week1[5];
                        week2[1] = week1[4];
                        week2[2] = week1[3];
                        week2[3] = week1[2];
                        week2[4] = week1[1];
                        week2[5] = week1[0];
                        week2[6] = week1[6];
                        String week3 = "";
                        for (int i = 0; i < 7; i++) {
                            week3 += week2[i];
                        }
                        // The stored string is updated before the label. list order matches week,
                        // so weekList collects the ticked day names in display order.
                        mainActivity.regularlyList.get(gear).setRegularlyWeek(week3);
                        String[] weekList = new String[mark[0]];
                        final int[] index = new int[mark[0]];
                        int p = 0;
                        for (int m = 0; m < list.size(); m++) {
                            if (list.get(m).isIn()) {
                                index[p] = m;
                                weekList[p] = week[m];
                                p++;
                            }
                        }
                        // Empty shows the never string and all seven the everyday string;
                        // otherwise the names are joined with no separator. The focus change after
                        // the dialog closes rewrites this text through setTvWeek.
                        if (weekList.length == 0) {
                            tv_repetition.setText(R.string.never);
                        } else if (weekList.length == 7) {
                            tv_repetition.setText(R.string.everyday);
                        } else {
                            tv_repetition.setText("");
                            for (int w = 0; w < weekList.length; w++) {
                                /**
                                 * 周有显示的地方
                                 */
                                tv_repetition.setText(tv_repetition.getText() + weekList[w]);
                            }
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                dialog.show();
                break;

            case R.id.layout_startTime:
                /**
                 * 第一个开始时间的选择事件
                 */
                final Dialog dialog2 = new Dialog(this);
                // Start-date dialog: the picked day is stored with a one-based month and shown as
                // year-month-day, so a zero-based month 0 is stored and shown as 1.
                dialog2.setTitle(R.string.startTime);
                View view1 = LayoutInflater.from(this).inflate(R.layout.layout_start_time, null);
                startCalendar = (DayPickerView) view1.findViewById(R.id.calendar_view);
                startCalendar
                        .setController(new DatePickerController() {

                            @Override
                            public void onDayOfMonthSelected(int year,
                                                             int month, int day) {
                                mainActivity.regularlyList.get(gear).setRegularlyStartYear(year);
                                mainActivity.regularlyList.get(gear).setRegularlyStartMonth(month + 1);
                                mainActivity.regularlyList.get(gear).setRegularlyStartDay(day);
                                tv_startTime.setText(year + "-" + (month + 1) + "-" + day);
                                dialog2.dismiss();
                            }

                            @Override
                            public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
                            }

                            @Override
                            public int getMaxYear() {
                                return 0;
                            }
                        });

                dialog2.setContentView(view1);
                dialog2.show();
                break;

            case R.id.layout_stoptTime:
                /**
                 * 第二个结束时间选择事件
                 */
                final Dialog dialog3 = new Dialog(this);
                // End-date dialog: reuses the layout_start_time layout and handles the picked day
                // the same way, but through the end-date setters and tv_stopTime.
                dialog3.setTitle(R.string.stopTime);
                View view3 = LayoutInflater.from(this).inflate(R.layout.layout_start_time, null);
                stopCalendar = (DayPickerView) view3.findViewById(R.id.calendar_view);
                stopCalendar
                        .setController(new DatePickerController() {

                            @Override
                            public void onDayOfMonthSelected(int year,
                                                             int month, int day) {
                                mainActivity.regularlyList.get(gear).setRegularlyEndYear(year);
                                mainActivity.regularlyList.get(gear).setRegularlyEndMonth(month + 1);
                                mainActivity.regularlyList.get(gear).setRegularlyEndDay(day);
                                tv_stopTime.setText(year + "-" + (month + 1) + "-" + day);
                                dialog3.dismiss();
                            }

                            @Override
                            public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {

                            }

                            @Override
                            public int getMaxYear() {
                                return 0;
                            }
                        });
                dialog3.setContentView(view3);
                dialog3.show();
                break;
            default:
                break;
        }
    }
}
