/*
 * Lets the user change how the currently selected date object on the main screen is drawn: its
 * display mode, date format, weekday format, time format, border style and edge mode. onCreateView
 * builds the option labels, binds the views, attaches every click listener and resets the border
 * preview, in that order. Each listener reads mainActivity.getClickPosition(), takes the tag at
 * that index of tagList, uses it as the key into the map at the same index of subareaList to get
 * the DrawDate, then opens a picker. A pick writes the chosen index into the DrawDate (and the
 * DrawEdge for borders), and the image at that position in imageViewSubarea is redrawn by passing
 * drawDate.finalBitmap() through the edge's finaBitmap. The drawDate field is shared by all
 * pickers and is reassigned each time one opens.
 */
package com.ralvevan.free_foreign.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalraro.control.DrawDate;
import com.dalraro.control.DrawEdge;
import com.ralvevan.free_foreign.R;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Settings panel whose rows are tied to whichever object the host activity reports as clicked, so
 * it holds no copy of the settings itself.
 */
public class Fragment_setTime extends Fragment{
    /**
     * Clickable rows, each opening its own picker dialog.
     */
    private RelativeLayout layout_display, layout_date, layout_week, layout_time, layout_border;

    /**
     * Labels that echo the picked option. tv_border is visible only while no border preview is
     * shown.
     */
    public TextView tv_display, tv_date, tv_week, tv_time, tv_border;
    public ImageButton imbtnBoard;
    /**
     * Border preview images, bound to the iv_borderStyle3 and iv_borderStyle6 ids despite their
     * field names; both always get the same drawable.
     */
    public ImageView iv_borderStyle1, iv_borderStyle2;
    /**
     * Option label arrays filled by getResourse; the position of a label in its array is the
     * integer written into the DrawDate when it is picked.
     */
    public String[] lineStyleString;
    public String[] timeStyleString;
    public String[] weekStyleString;
    public String[] dateStyleString;
    public String[] fontSizeString;
    private MainActivity mainActivity;
    /**
     * line, time and week record the index last picked in their dialogs.
     */
    private int line = 0;
    private int time = 0;
    private int week = 0;
    private int date = 0;
    /**
     * Reassigned in getResourse to capture the current moment for the time and date labels.
     */
    private Calendar cal;
    /**
     * Last mode passed to setBorderState, including values that its switch does not handle.
     */
    private int nowEdgeModel;

    /**
     * Shared by the border, display, date, week and time listeners; their inner callbacks read
     * this field when the user picks, so they act on the object looked up most recently.
     */
    DrawDate drawDate;
    /**
     * Must be called before any row is tapped, because every listener dereferences mainActivity;
     * creating the view does not use it.
     */
    public void setAcitivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_set_time, container, false);
        // getResourse only needs the fragment to be attached, but initViews must run before
        // onClickMethod and clear, which both use the bound view fields.
        getResourse();
        initViews(view);
        onClickMethod();
        // Starts with the border preview hidden, whatever edge type the selected object currently
        // has.
        clear();
        return view;
    }


    /**
     * Binds the rows, labels, preview images and border button from the inflated layout; none of
     * these fields are set anywhere else.
     */
    public void initViews(View view) {
        layout_display = (RelativeLayout) view.findViewById(R.id.layout_display);
        layout_date = (RelativeLayout) view.findViewById(R.id.layout_date);
        layout_week = (RelativeLayout) view.findViewById(R.id.layout_week);
        layout_time = (RelativeLayout) view.findViewById(R.id.layout_time);
        layout_border = (RelativeLayout) view.findViewById(R.id.layout_border);



        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_display = (TextView) view.findViewById(R.id.tv_display);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_week = (TextView) view.findViewById(R.id.tv_week);
        tv_border = (TextView) view.findViewById(R.id.tv_border);
        iv_borderStyle1 = (ImageView) view.findViewById(R.id.iv_borderStyle3);
        iv_borderStyle2 = (ImageView) view.findViewById(R.id.iv_borderStyle6);
        imbtnBoard = (ImageButton) view.findViewById(R.id.imbtn_border);
    }


    /**
     * Shows one of four button images for mode 0 to 3; any other mode is still stored in
     * nowEdgeModel but leaves the button image as it was.
     */
    public void setBorderState(int mode) {
        nowEdgeModel = mode;
        switch(mode) {
            case 0:
                imbtnBoard.setImageDrawable(getResources().getDrawable(R.drawable.button_border_o));
                break;
            case 1:
                imbtnBoard.setImageDrawable(getResources().getDrawable(R.drawable.button_border_r));
                break;
            case 2:
                imbtnBoard.setImageDrawable(getResources().getDrawable(R.drawable.button_border_l));
                break;
            case 3:
                imbtnBoard.setImageDrawable(getResources().getDrawable(R.drawable.button_border_s));
                break;
        }
    }


    /**
     * Shows the border label text instead of the preview images, used when border type 0 is
     * picked.
     */
    private void clear() {
        tv_border.setVisibility(View.VISIBLE);
        iv_borderStyle1.setVisibility(View.INVISIBLE);
        iv_borderStyle2.setVisibility(View.INVISIBLE);
    }
    /**
     * Reverse of clear: shows both preview images and hides the border label text.
     */
    private void display() {
        iv_borderStyle1.setVisibility(View.VISIBLE);
        iv_borderStyle2.setVisibility(View.VISIBLE);
        tv_border.setVisibility(View.INVISIBLE);
    }

    public void onClickMethod() {
        /*
        *   邊框
        * */
        layout_border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on every tap, so row listeners never outlive their dialog.
                final Dialog dialog = new Dialog(getActivity());
                View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.border_layout, null);
                // The ids array lists the rows in the same order as layoutLineType, so index i in
                // both refers to the same row.
                LinearLayout[] layoutLineType = new LinearLayout[14];
                final int ids[] = {R.id.layout_lineType1, R.id.layout_lineType2,
                                    R.id.layout_lineType3, R.id.layout_lineType4,
                                    R.id.layout_lineType5, R.id.layout_lineType6,
                                    R.id.layout_lineType7, R.id.layout_lineType8,
                                    R.id.layout_lineType9, R.id.layout_lineType10,
                                    R.id.layout_lineType11, R.id.layout_lineType12,
                                    R.id.layout_lineType13, R.id.layout_lineType14,};

                // The lookups inside the loop repeat for every row, but position is read once per
                // iteration at dialog-open time, so all rows act on the object that was selected
                // when the dialog opened.
                for(int i = 0; i < layoutLineType.length; i++) {
                    layoutLineType[i] = (LinearLayout) view.findViewById(ids[i]);
                    final List<Map> subareaList = mainActivity.subareaList;
                    final List tagList = mainActivity.tagList;
                    final List<ImageView> imageViewList = mainActivity.imageViewSubarea;
                    final int position = mainActivity.getClickPosition();
                    // Each subarea map is keyed by the tag stored at the same index of tagList.
                    Map map = subareaList.get(position);
                    drawDate = (DrawDate) map.get(tagList.get(position));
                    final DrawEdge edge = mainActivity.edgeList.get(position);
                    // Copy of i so the anonymous listener can capture the row index.
                    final int id = i;
                    layoutLineType[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Row 0 removes the border preview; rows 1 to 13 show it with drawable
                            // runborder(id - 1). For example, the fifth row (id 4) sets edge type
                            // 4 and previews runborder3.
                            switch (id) {
                                case 0://none
                                    clear();
                                    // The edge and the DrawDate receive the same type so the drawn
                                    // border and the stored style agree.
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    // The DrawDate renders its bitmap first and the edge wraps it;
                                    // the result replaces the image at the same position in
                                    // imageViewSubarea.
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    break;
                                case 1:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder0);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder0);
                                    break;
                                case 2:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder1);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder1);
                                    break;
                                case 3:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder2);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder2);
                                    break;
                                case 4:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder3);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder3);
                                    break;
                                case 5:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder4);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder4);
                                    break;
                                case 6:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder5);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder5);
                                    break;
                                case 7:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder6);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder6);
                                    break;
                                case 8:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder7);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder7);
                                    break;
                                case 9:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder8);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder8);
                                    break;
                                case 10:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder9);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder9);
                                    break;
                                case 11:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder10);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder10);
                                    break;
                                case 12:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder11);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder11);
                                    break;
                                case 13:
                                    display();
                                    edge.setEdgeType(id);
                                    drawDate.setmEdgeStyle(id);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder12);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder12);
                                    break;
                            }
                            // Closes the dialog after any row, including a row outside the switch.
                            dialog.dismiss();
                        }
                    });
                }
                // Content is set before show so the dialog appears with the row layout already in
                // place.
                dialog.setTitle(R.string.border);
                dialog.setContentView(view);
                dialog.show();
            }
        });
        /*
        *   顯示方式
        * */
        layout_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Display mode picker: it offers the two entries of lineStyleString and writes the
                // picked index through setmType.
                List<Map> subareaList = mainActivity.subareaList;
                final List tagList = mainActivity.tagList;
                final List<ImageView> imageViewList = mainActivity.imageViewSubarea;
                final int position = mainActivity.getClickPosition();
                Map map = subareaList.get(position);
                drawDate = (DrawDate) map.get(tagList.get(position));

                final AlertDialog.Builder listD = new AlertDialog.Builder(getActivity());
                listD.setTitle(R.string.display);
                // The current mType preselects the matching radio entry, so it is expected to be 0
                // or 1 to match the two labels.
                listD.setSingleChoiceItems(lineStyleString, drawDate.getmType(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        line = which;
                        // which is the tapped entry's index into lineStyleString, so the label and
                        // the stored mType always come from the same index.
                        tv_display.setText(lineStyleString[which]);
                        drawDate.setmType(which);
                        // The edge is fetched when the user picks, using the position captured
                        // when the dialog opened.
                        DrawEdge edge = mainActivity.edgeList.get(position);
                        imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                        dialog.dismiss();
                    }
                });
                listD.show();
            }
        });
        /*
        *   日期
        * */
        layout_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date format picker; it follows the same lookup and redraw steps as the display
                // picker.
                List<Map> subareaList = mainActivity.subareaList;
                final List tagList = mainActivity.tagList;
                final int position = mainActivity.getClickPosition();
                Map map = subareaList.get(position);
                drawDate = (DrawDate) map.get(tagList.get(position));
                final AlertDialog.Builder listD = new AlertDialog.Builder(getActivity());
                listD.setTitle(R.string.dateStyle);
                // Preselects the stored date format; mDate indexes the 13 entries of
                // dateStyleString.
                listD.setSingleChoiceItems(dateStyleString, drawDate.getmDate(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_date.setText(dateStyleString[which]);
                        drawDate.setmDate(which);
                        List<ImageView> imageViewList = mainActivity.imageViewSubarea;
                        DrawEdge edge = mainActivity.edgeList.get(position);
                        imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                        dialog.dismiss();
                    }
                });
                listD.show();
            }
        });
        /*
        *   星期
        * */
        layout_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weekday format picker: index 0 is no weekday, 1 the full name, 2 the short name.
                List<Map> subareaList = mainActivity.subareaList;
                final List tagList = mainActivity.tagList;
                final int position = mainActivity.getClickPosition();
                Map map = subareaList.get(position);
                drawDate = (DrawDate) map.get(tagList.get(position));
                final AlertDialog.Builder listD = new AlertDialog.Builder(getActivity());
                listD.setTitle(R.string.week);
                // Preselects the stored weekday format from getmWeek.
                listD.setSingleChoiceItems(weekStyleString, drawDate.getmWeek(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_week.setText(weekStyleString[which]);
                        week = which;
                        drawDate.setmWeek(which);
                        List<ImageView> imageViewList = mainActivity.imageViewSubarea;
                        DrawEdge edge = mainActivity.edgeList.get(position);
                        imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                        dialog.dismiss();
                    }
                });
                listD.show();
            }
        });
        /*
        *   時間
        * */
        layout_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time format picker: index 0 is no time, 1 hours and minutes, 2 hours, minutes
                // and seconds.
                List<Map> subareaList = mainActivity.subareaList;
                final List tagList = mainActivity.tagList;
                final int position = mainActivity.getClickPosition();
                Map map = subareaList.get(position);
                drawDate = (DrawDate) map.get(tagList.get(position));
                final AlertDialog.Builder listD = new AlertDialog.Builder(getActivity());
                listD.setTitle(R.string.time);
                // Preselects the stored time format from getmTimeStyle.
                listD.setSingleChoiceItems(timeStyleString, drawDate.getmTimeStyle(),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_time.setText(timeStyleString[which]);
                        time = which;
                        drawDate.setmTimeStyle(which);
                        List<ImageView> imageViewList = mainActivity.imageViewSubarea;
                        DrawEdge edge = mainActivity.edgeList.get(position);
                        imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDate.finalBitmap()));
                        dialog.dismiss();
                    }
                });
                listD.show();
            }
        });

               /* 直接操作邊框圖片*/
        imbtnBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the pickers, this uses a local drawdate and does not change the shared
                // drawDate field.
                final List subareaList = mainActivity.subareaList;
                final List tagList = mainActivity.tagList;
                final int position = mainActivity.getClickPosition();
                Map map = (Map) subareaList.get(position);
                final DrawDate drawdate = (DrawDate) map.get(tagList.get(position));//找到點擊的那個物件

                int mode = drawdate.getmEdgeMode();
                switch(mode) {
                    case 0:
                        drawdate.setmEdgeMode(1);
                        break;
                    case 1:
                        drawdate.setmEdgeMode(2);
                        break;
                    case 2:
                        drawdate.setmEdgeMode(3);
                        break;
                    case 3:
                        drawdate.setmEdgeMode(0);
                        break;
                }
                // Reads the mode back after the update so the button image matches the value now
                // stored. For example, a tap at mode 3 stores 0 and shows button_border_o.
                setBorderState(drawdate.getmEdgeMode());
            }

        });
    }
    /**
     * Builds every option label from string resources and the current clock. The time and date
     * labels show the moment the view was created and are not refreshed later. It needs an
     * attached fragment because it calls getResources and getActivity.
     */
    public void getResourse(){
        /*  顯示模式 */
        lineStyleString = new String[2];
        lineStyleString[0] = getResources().getString(R.string.single_line_display);
        lineStyleString[1] = getResources().getString(R.string.multi_line_display);

        /* 時間欄 */
        timeStyleString = new String[3];
        cal = Calendar.getInstance();
        // HOUR_OF_DAY gives a 24-hour value, so the labels carry no AM/PM marker.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int secod = cal.get(Calendar.SECOND);
        timeStyleString[0] = getResources().getString(R.string.none);
        // Each part is zero-padded to two digits; 9 h 5 min 7 s gives "09:05" here and "09:05:07"
        // at index 2.
        timeStyleString[1] =  String.format("%02d", hour) + ":" + String.format("%02d", min);
        timeStyleString[2] = String.format("%02d", hour) + ":" + String.format("%02d", min) + ":" + String.format("%02d", secod);

        /* 星期欄 */
        weekStyleString = new String[3];
        weekStyleString[0] = getResources().getString(R.string.none);
        // Fixed English sample labels, not built from the calendar.
        weekStyleString[1] = "Monday";
        weekStyleString[2] = "Mon";
        /* 日期欄 */
        dateStyleString = new String[13];
        cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. That value is printed and also
        // used as the index into the month-name array below.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        dateStyleString[0] = getResources().getString(R.string.none);
        dateStyleString[1] = String.format("%04d", year) + "/" + String.format("%02d", month) + "/" + String.format("%02d", day);
        // substring(2) keeps only the last two digits of the four-digit padded year, giving a
        // two-digit-year form of index 1.
        dateStyleString[2] = String.format("%04d", year).substring(2) + "/" + String.format("%02d", month) + "/" + String.format("%02d", day);
        // Indexes 3 to 6 repeat the three orders, month first or year first, with "/" or "-"
        // separators; month 3 and day 7 print as "03" and "07".
        dateStyleString[3] = String.format("%02d", month) + "/" + String.format("%02d", day) + "/" + String.format("%04d", year);
        dateStyleString[4] = String.format("%04d", year) + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
        dateStyleString[5] = String.format("%02d", month) + "-" + String.format("%02d", day) + "-" + String.format("%04d", year);
        dateStyleString[6] = String.format("%04d", year).substring(2) + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
        // Indexes 7 to 9 drop the separators entirely: four-digit year, month and day; two-digit
        // year, month and day; then month, day and four-digit year.
        dateStyleString[7] = String.format("%04d", year) + String.format("%02d", month)  + String.format("%02d", day);
        dateStyleString[8] = String.format("%04d", year).substring(2) + String.format("%02d", month)  + String.format("%02d", day);
        dateStyleString[9] = String.format("%02d", month)  + String.format("%02d", day) + String.format("%04d", year);
        // Index 0 is a filler so that the 1-based month from above selects its abbreviation
        // directly; for example, month 3 gives "Mar".
        String string[] = {"","Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // Indexes 10 to 12 spell the month: name, day and four-digit year; name, day and two-digit
        // year; then day, name and four-digit year.
        dateStyleString[10] = string[month] + " " + String.format("%02d", day) + " " + String.format("%04d", year);
        dateStyleString[11] = string[month] + " " + String.format("%02d", day) + " " + String.format("%04d", year).substring(2);
        dateStyleString[12] = String.format("%02d", day) + " " + string[month] + " " + String.format("%04d", year);
        /* 字體大小 */
        fontSizeString = getActivity().getResources().getStringArray(R.array.dateFontSizeString);

    }

}
