/*
 * Edits and exchanges the screen parameters of an LED control card over TCP: line type (routing
 * mode), width, height, OE and data polarity, scan frequency and base color. Each dialog stores
 * its choice as an index in the SaveXMLDocument singleton, mirrors it into the LedProject panel's
 * routing setting where needed, and resizes or clears MainActivity's preview through setWidth and
 * setHeight. Width and height choices are multiples of two step bytes in the routing data, so
 * widthList, heightList, their string arrays and the saved indices must be rebuilt together
 * whenever the routing changes. The find button runs ScreenFindTask, which reads the card's reply
 * into shared state before findResult refreshes the screen on the UI thread. The load button runs
 * Load, which packs the saved state into one frame, sends it, and closes the activity when the
 * card accepts it.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalraro.control.LedProject;
import com.dalraro.control.LedRoutingSetting;
import com.dalraro.control.SaveXMLDocument;
import com.dalraro.control.comm.LedControl;
import com.dalraro.control.define.LedcommandType;
import com.dalraro.control.define.MyTextView;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.adapter.FontSelectAdapter;
import com.ralvevan.free_foreign.shere.DialogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenSetActivity extends Activity {

    /**
     * Captured once, when this class is first initialized, so it holds whatever
     * MainActivity.getInstance() returned at that moment; every preview, subarea and border change
     * below goes through it.
     */
    static MainActivity mainActivity = MainActivity.getInstance();
    private ImageButton btnReturn, btnMenu;

    private RelativeLayout layout_lineType;
    private RelativeLayout layout_width;
    private RelativeLayout layout_height;
    private RelativeLayout layout_OE;
    private RelativeLayout layout_Data;
    private RelativeLayout layout_scan;
    private RelativeLayout layout_color;

    private TextView txtType, txtVesion;
    private Button btnFind, btnLoad;
    private Intent intent;
    Map map;
    private Context mContext;
    public TextView tv_LineType, tv_width, tv_height, tv_OE, tv_Data, tv_scan;
    public ImageView iv_color;
    /**
     * Choice texts for the dialogs. The width and height arrays are the decimal text of widthList
     * and heightList, position for position, and the saved width and height indices in
     * SaveXMLDocument point into both at once.
     */
    private String[] strRoutingScanList, strWidthrList, strHeightList, strOEType, strDataType, scanFrequency;
    /**
     * Drawable ids for the base-color choices. A position in this list is the saved base color
     * index, which the card frames carry as that position plus one (0 to 0x01, 1 to 0x02, 2 to
     * 0x03).
     */
    private List<Integer> colorList;
    /**
     * Ascending multiples of the routing width step, capped at 4096. The saved width index must
     * stay inside this list, so each rebuild below also re-aims or keeps that index.
     */
    List<Integer> widthList;
    /**
     * Ascending multiples of the routing height step, capped at 512, indexed by the saved height
     * index in the same way as widthList.
     */
    List<Integer> heightList;
    private static ScreenSetActivity _instance;

    public static ScreenSetActivity getInstance() {
        return _instance;
    }

    /**
     * Binds the views, builds the width and height choices from the saved routing mode, wires each
     * dialog and button, and finally fills every label through UpdateParam, which needs all the
     * arrays built first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_set);
        mContext = this;
        map = new HashMap<>();
        btnReturn = (ImageButton) findViewById(R.id.imbtn_return);
        btnMenu = (ImageButton) findViewById(R.id.imbtn_menu);
        layout_lineType = (RelativeLayout) findViewById(R.id.layout_lineType);
        layout_width = (RelativeLayout) findViewById(R.id.layout_width);
        layout_height = (RelativeLayout) findViewById(R.id.layout_height);
        layout_OE = (RelativeLayout) findViewById(R.id.layout_OE);
        layout_Data = (RelativeLayout) findViewById(R.id.layout_Data);
        layout_scan = (RelativeLayout) findViewById(R.id.layout_scan);
        layout_color = (RelativeLayout) findViewById(R.id.layout_color);
        tv_LineType = (TextView) findViewById(R.id.tv_LineType);
        tv_width = (TextView) findViewById(R.id.tv_width);
        tv_height = (TextView) findViewById(R.id.tv_height);
        tv_OE = (TextView) findViewById(R.id.tv_OE);
        tv_Data = (TextView) findViewById(R.id.tv_Data);
        tv_scan = (TextView) findViewById(R.id.tv_scan);
        iv_color = (ImageView) findViewById(R.id.iv_baseColor);
        btnFind = (Button) findViewById(R.id.btnfind);
        btnLoad = (Button) findViewById(R.id.btn_load);
        txtType = (TextView) findViewById(R.id.txt_type);
        txtVesion = (TextView) findViewById(R.id.txt_vesion);
        intent = new Intent();
        // Routing choices; the saved routing mode is used as a position in this array both to
        // preselect the dialog and to label tv_LineType.
        strRoutingScanList = getResources().getStringArray(R.array.v3_Routing_Scan_4);
        widthList = new ArrayList<>();
        heightList = new ArrayList<>();
        // The routing singleton is set to the saved routing mode before its data is read, so the
        // step bytes used below belong to the mode the labels will show.
        LedRoutingSetting ledRoutingSetting = new LedRoutingSetting();
        ledRoutingSetting = ledRoutingSetting.getInstance();
        ledRoutingSetting.setAllRoutingIndex(SaveXMLDocument.getInstance().getRoutingMode());
        byte[] dataArray = ledRoutingSetting.GetData();
        // Byte 2 of the routing data is the width step and byte 1 the height step; each width or
        // height offered is a whole multiple of these.
        byte c = dataArray[2];
        byte l = dataArray[1];
        widthList.clear();
        heightList.clear();
        int i = 0;
        // Adds step times i while the next multiple still fits. With c = 32 this gives 32, 64, …
        // 4096 (128 entries); with c = 48 it stops at 4080, the largest multiple not above 4096.
        // The do-while means at least one entry is added.
        do {
            i++;
            widthList.add(c * i);
        } while (c * i + c <= 4096);

        // Same scheme for heights with a 512 cap: a step of 16 yields 16, 32, … 512, which is 32
        // entries.
        int ih = 0;
        do {
            ih++;
            heightList.add(l * ih);
        } while (l * ih + l <= 512);

        // The string arrays are sized from the finished lists so that position i in each array is
        // the text of entry i in its list.
        strWidthrList = new String[widthList.size()];
        strHeightList = new String[heightList.size()];

        for (int i1 = 0; i1 < widthList.size(); i1++) {
            strWidthrList[i1] = String.valueOf(widthList.get(i1));
        }
        for (int i2 = 0; i2 < heightList.size(); i2++) {
            strHeightList[i2] = String.valueOf(heightList.get(i2));
        }
        strOEType = getResources().getStringArray(R.array.OE_type);
        strDataType = getResources().getStringArray(R.array.date_type);
        // Must run before UpdateParam, which indexes colorList with the saved base color.
        colorList();
        scanFrequency = getResources().getStringArray(R.array.scan_frequency);

        // Sends the saved parameters to the card; nothing is sent unless DialogUtils reports the
        // card as connected.
        btnLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DialogUtils.zhCardIsConnected(ScreenSetActivity.this))
                    return;
                // Load copies eight model characters into the frame, so a model of seven
                // characters or fewer is turned away here before the task starts.
                if (SaveXMLDocument.getInstance().getModel().length() <= 7) {
                    Toast.makeText(ScreenSetActivity.this, R.string.load_the_erroe, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading overlay stays up until Load's onPostExecute hides it, either on
                // failure or through succeed.
                Loading.getLoading(ScreenSetActivity.this).showLoading();
                Load load = new Load();
                load.execute();


            }
        });
        // Scan frequency is stored as the plain position in the scan_frequency array, with no
        // translation to another code.
        layout_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScreenSetActivity.this);
                builder.setTitle(R.string.scan_frequency);
                // The saved frequency index preselects the matching row; picking a row stores its
                // index, updates the label and closes the dialog.
                builder.setSingleChoiceItems(scanFrequency, SaveXMLDocument.getInstance().getScanningFrequency(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        SaveXMLDocument.getInstance().setScanningFrequency(arg1);
                        tv_scan.setText(scanFrequency[arg1]);
                        arg0.dismiss();
                    }
                });
                builder.show();
            }
        });

        // Queries the card for its current settings; the result arrives in
        // ScreenFindTask.onPostExecute on the UI thread.
        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DialogUtils.zhCardIsConnected(ScreenSetActivity.this))
                    return;
                // Shown here and hidden either in findResult or in the failure branch of
                // ScreenFindTask.onPostExecute.
                Loading.getLoading(ScreenSetActivity.this).showLoading();
                ScreenFindTask screenFindTask = new ScreenFindTask();
                screenFindTask.execute();
            }
        });


        // Both header buttons only close this screen; settings chosen so far are already stored in
        // SaveXMLDocument.
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Changing the line type changes the step bytes, so this handler rebuilds the size lists,
        // re-aims the saved width and height, resizes the preview and refreshes both polarities
        // from the new routing data.
        layout_lineType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScreenSetActivity.this);
                builder.setTitle(R.string.line_type);
                // The saved routing mode preselects the row; arg1 is the chosen position in
                // strRoutingScanList.
                builder.setSingleChoiceItems(strRoutingScanList, SaveXMLDocument.getInstance().getRoutingMode(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The new routing index goes to the LedProject panel's routing setting and
                        // to the saved document, and a few lines below to the LedRoutingSetting
                        // singleton as well.
                        LedProject.getInstance().getPanel().getRoutingSetting().setAllRoutingIndex(arg1);
                        SaveXMLDocument.getInstance().setRoutingMode(arg1);
                        arg0.dismiss();
                        tv_LineType.setText(strRoutingScanList[arg1]);
                        LedRoutingSetting ledRoutingSetting = new LedRoutingSetting();
                        ledRoutingSetting = ledRoutingSetting.getInstance();
                        ledRoutingSetting.setAllRoutingIndex(SaveXMLDocument.getInstance().getRoutingMode());
                        // The step and polarity bytes are read from the panel's routing setting,
                        // which was updated with the new index above.
                        byte[] dataArray = LedProject.getInstance().getPanel().getRoutingSetting().GetData();
                        byte c = dataArray[2];
                        // The current sizes are looked up before the lists are cleared, because
                        // the saved indices still point into the old lists.
                        int hi = SaveXMLDocument.getInstance().getHeight();
                        int wi = SaveXMLDocument.getInstance().getWidth();
                        int lastHeight = heightList.get(hi);
                        int lastWidth = widthList.get(wi);
                        // MainActivity keeps its own width and height lists; they are cleared and
                        // refilled in step with this activity's lists so both sides offer the same
                        // choices.
                        widthList.clear();
                        heightList.clear();
                        mainActivity.widthList.clear();
                        mainActivity.heightList.clear();
                        // Same multiple-of-step loop as in onCreate, now with the new routing's
                        // width step and 4096 cap.
                        int i = 0;
                        do {
                            i++;
                            widthList.add(c * i);
                            mainActivity.widthList.add(c * i);
                        } while (c * i + c <= 4096);
                        // Byte 1 of the new routing data is the height step, used with the 512
                        // cap.
                        byte len = dataArray[1];
                        int ih = 0;
                        do {
                            ih++;
                            heightList.add(len * ih);
                            mainActivity.heightList.add(len * ih);
                        } while (len * ih + len <= 512);

                        // The text arrays are rebuilt here because setWidth and setHeight read the
                        // chosen value from them by position.
                        strWidthrList = new String[widthList.size()];
                        strHeightList = new String[heightList.size()];
                        for (int i1 = 0; i1 < widthList.size(); i1++) {
                            strWidthrList[i1] = String.valueOf(widthList.get(i1));
                        }
                        for (int i2 = 0; i2 < heightList.size(); i2++) {
                            strHeightList[i2] = String.valueOf(heightList.get(i2));
                        }

                        // Defaults to the last, largest width, which is kept when every new entry
                        // is smaller than the old width. The scan then takes an exact match, or
                        // else the entry just below the first larger one. Example: old width 120,
                        // new list 32, 64, 96, 128; 128 at index 3 is larger, so index 2 (96) is
                        // saved. If the first entry is already larger, index 0 is used.
                        SaveXMLDocument.getInstance().setWidth(widthList.size() - 1);
                        for (int i2 = 0; i2 < widthList.size(); i2++) {
                            int beforeWidth = widthList.get(i2);
                            if (beforeWidth < lastWidth) {
                                continue;
                            } else if (beforeWidth > lastWidth) {
                                int index = i2 - 1;
                                if (index < 0)
                                    index = 0;
                                SaveXMLDocument.getInstance().setWidth(index);
                                break;
                            } else {
                                SaveXMLDocument.getInstance().setWidth(i2);
                                break;
                            }
                        }

                        // Heights are re-aimed with the same rule: exact match, else the largest
                        // entry below the old height, else index 0, with the last index kept when
                        // all entries are smaller.
                        SaveXMLDocument.getInstance().setHeight(heightList.size() - 1);
                        for (int i2 = 0; i2 < heightList.size(); i2++) {
                            int beforeHeight = heightList.get(i2);
                            if (beforeHeight < lastHeight) {
                                continue;
                            } else if (beforeHeight > lastHeight) {
                                int index = i2 - 1;
                                if (index < 0)
                                    index = 0;
                                SaveXMLDocument.getInstance().setHeight(index);
                                break;
                            } else {
                                SaveXMLDocument.getInstance().setHeight(i2);
                                break;
                            }
                        }

                        // Re-applies the re-aimed sizes so they are checked against the card's
                        // maximum for the model and the preview is resized to them.
                        setWidth(SaveXMLDocument.getInstance().getWidth());
                        setHeight(SaveXMLDocument.getInstance().getHeight());


                        // In the routing data the byte at length − 5 holds OE polarity and the
                        // byte at length − 4 data polarity. A zero byte is shown and saved as
                        // option 1, and a nonzero byte as option 0; the panel byte is set to
                        // match.
                        if (dataArray[dataArray.length - 5] == 0) {
                            LedProject.getInstance().getPanel().getRoutingSetting().setOePolarity((byte) 0x00);
                            tv_OE.setText(strOEType[1]);
                            SaveXMLDocument.getInstance().setOEPolarity(1);
                        } else {
                            LedProject.getInstance().getPanel().getRoutingSetting().setOePolarity((byte) 0x01);
                            tv_OE.setText(strOEType[0]);
                            SaveXMLDocument.getInstance().setOEPolarity(0);
                        }

                        // Same inverted mapping for data polarity: byte 0 means option 1,
                        // otherwise option 0 with byte 0x01.
                        if (dataArray[dataArray.length - 4] == 0) {
                            LedProject.getInstance().getPanel().getRoutingSetting().setDataPolarity((byte) 0x00);
                            tv_Data.setText(strDataType[1]);
                            SaveXMLDocument.getInstance().setDataPolarity(1);
                        } else {
                            LedProject.getInstance().getPanel().getRoutingSetting().setDataPolarity((byte) 0x01);
                            tv_Data.setText(strDataType[0]);
                            SaveXMLDocument.getInstance().setDataPolarity(0);
                        }
                        // Program IDs are 1-based, hence the − 1 when indexing regularlyList; the
                        // border is redrawn only when the current program has one.
                        if (mainActivity.regularlyList.get
                                (SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1).getBorder() != 0) {
                            DrawDisplayEdge.getDrawDisplayEdge().drawDisplayBorder(mainActivity.regularlyList.get
                                    (SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1).getBorder());
                        }
                    }
                });
                builder.show();
            }
        });

        // Width dialog: the chosen position goes through setWidth, which may clamp it to the card
        // maximum before it is saved.
        layout_width.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScreenSetActivity.this);
                builder.setTitle(R.string.width);
                builder.setSingleChoiceItems(strWidthrList, SaveXMLDocument.getInstance().getWidth(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // setSubareaSize runs after setWidth so MainActivity sizes its subareas
                        // from the width that was actually stored.
                        setWidth(arg1);
                        mainActivity.setSubareaSize();
                        arg0.dismiss();
                    }
                });
                builder.show();
            }
        });

        // Height dialog, following the same path through setHeight and then setSubareaSize.
        layout_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScreenSetActivity.this);
                builder.setTitle(R.string.height);
                builder.setSingleChoiceItems(strHeightList, SaveXMLDocument.getInstance().getHeight(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        setHeight(arg1);
                        mainActivity.setSubareaSize();
                        arg0.dismiss();
                    }
                });
                builder.show();
            }
        });

        // OE polarity dialog. The saved option and the routing byte are inverse: option 0 writes
        // byte 0x01, option 1 writes 0x00.
        layout_OE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScreenSetActivity.this);
                builder.setTitle(R.string.oe_type);
                builder.setSingleChoiceItems(strOEType, SaveXMLDocument.getInstance().getOEPolarity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        SaveXMLDocument.getInstance().setOEPolarity(arg1);
                        if (arg1 == 0) {
                            LedProject.getInstance().getPanel().getRoutingSetting().setOePolarity((byte) 0x01);
                        } else {
                            LedProject.getInstance().getPanel().getRoutingSetting().setOePolarity((byte) 0x00);
                        }
                        tv_OE.setText(strOEType[arg1]);
                        arg0.dismiss();
                    }
                });
                builder.show();
            }
        });

        // Data polarity dialog with the same inverse mapping between the saved option and the
        // routing byte.
        layout_Data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScreenSetActivity.this);
                builder.setTitle(R.string.data_type);
                builder.setSingleChoiceItems(strDataType, SaveXMLDocument.getInstance().getDataPolarity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        SaveXMLDocument.getInstance().setDataPolarity(arg1);
                        if (arg1 == 0) {
                            LedProject.getInstance().getPanel().getRoutingSetting().setDataPolarity((byte) 0x01);
                        } else {
                            LedProject.getInstance().getPanel().getRoutingSetting().setDataPolarity((byte) 0x00);
                        }
                        tv_Data.setText(strDataType[arg1]);
                        arg0.dismiss();
                    }
                });
                builder.show();
            }
        });

        // Base color picker shown as a custom dialog with one row per entry of colorList.
        layout_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(ScreenSetActivity.this);// 创建自定义样式dialog
                dialog.setTitle(R.string.color);
                dialog.setContentView(R.layout.color_select_dialog);// 设置布局
                ListView listView = (ListView) dialog.findViewById(R.id.lv_colorListView);
                // The adapter shows colorList's drawables, so a row position equals the base color
                // index saved below.
                listView.setAdapter(new FontSelectAdapter(colorList, ScreenSetActivity.this));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The previous color index is kept so a move to a lower index can be
                        // detected after saving.
                        int beforeColor = SaveXMLDocument.getInstance().getBaseColor();
                        SaveXMLDocument.getInstance().setBaseColor(position);
                        iv_color.setImageResource(colorList.get(position));
                        // Re-applies the current sizes, which re-checks them against the card
                        // limits and resizes the preview.
                        setWidth(SaveXMLDocument.getInstance().getWidth());
                        setHeight(SaveXMLDocument.getInstance().getHeight());
                        // Only a move to a lower position in colorList makes MainActivity change
                        // its color mode and reset its click position to 0; moving to a higher
                        // position leaves them as they are.
                        if (beforeColor > position) {
                            mainActivity.changeColorModle();
                            mainActivity.setClickPosition(0);
                        }

                        dialog.dismiss();
                    }
                });

                dialog.show();// 显示dialog
            }
        });
        // Runs last because it indexes the string arrays and colorList with the saved indices, all
        // of which are built above.
        UpdateParam();
        txtType.setTextColor(Color.BLUE);
        txtVesion.setTextColor(Color.BLUE);
    }

    /**
     * Applies the height at heightPosition, clamped to the card maximum for the current model and
     * width, and saves the resulting index. Resizes MainActivity's preview in dp. When the height
     * shrinks, it clears the current program and rebuilds its first subarea and border.
     */
    private void setHeight(int heightPosition) {
        // The value comes from strHeightList, so the array must be in step with heightList for the
        // index lookups below to agree.
        int hei = Integer.valueOf(strHeightList[heightPosition]);
        // The maximum depends on the model and on the width at the saved width index, so a width
        // change can lower the allowed height.
        int maxheight = LedProject.getInstance().getMaxHeightByWidth
                (SaveXMLDocument.getInstance().getModel(), widthList.get(SaveXMLDocument.getInstance().getWidth()));
        // Height before this change, compared later to decide whether program content must be
        // cleared.
        int lastHeight = heightList.get(SaveXMLDocument.getInstance().getHeight());
        // Above the maximum, the maximum itself becomes the new height. displayHeight maps it to
        // its index, giving 0 when the maximum is not one of the list's multiples.
        if (maxheight < hei) {
            int setHeight = maxheight;
            // Preview scale factor: the pixel size of one dp on this device.
            mainActivity.multiple = MyTextView.dip2px(this, 1);
            // Example: with heightList 16, 32, … 512 and a maximum of 64, index 3 is saved; a
            // maximum of 100 is not in the list, so index 0 is saved.
            int index = displayHeight(setHeight);
            SaveXMLDocument.getInstance().setHeight(index);
            RelativeLayout coustomDisplay = mainActivity.getCoustomDisplay();
            // The cast assumes the preview's parent is a FrameLayout; width and height are both
            // set so the preview matches the saved pair.
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) coustomDisplay
                    .getLayoutParams();
            // The preview is one dp per LED pixel, so a 64-pixel height becomes 64 dp.
            linearParams.height = MyTextView.dip2px
                    (mainActivity, setHeight);
            linearParams.width = MyTextView.dip2px(mainActivity,
                    widthList.get(SaveXMLDocument.getInstance().getWidth()));

            coustomDisplay.setLayoutParams(linearParams);
            tv_height.setText(strHeightList[SaveXMLDocument.getInstance().getHeight()]);

            // Only shrinking clears content. The current program's entry in programMark is
            // replaced with a fresh first-subarea mark at the same position, then the border and
            // the preview area are reset to the new size.
            if (lastHeight > setHeight) {
                mainActivity.clearAll();
                mainActivity.getProgramMark().remove(SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1);
                mainActivity.firstSubarea();
                mainActivity.getProgramMark().add(SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1, mainActivity.subareaMark);
                mainActivity.setBorder();
                mainActivity.clear(
                        widthList.get(SaveXMLDocument.getInstance().getWidth()),
                        heightList.get(SaveXMLDocument.getInstance().getHeight()));
            }
        } else {
            // Within the maximum, the chosen value is applied as is and its own index is saved.
            mainActivity.multiple = MyTextView.dip2px(this, 1);
            int setHeight = Integer.valueOf(strHeightList[heightPosition]);
            int lastHeightList = heightList.get(SaveXMLDocument.getInstance().getHeight());
            int index = displayHeight(setHeight);
            SaveXMLDocument.getInstance().setHeight(index);
            RelativeLayout coustomDisplay = mainActivity.getCoustomDisplay();
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) coustomDisplay.getLayoutParams();
            linearParams.height = MyTextView.dip2px(mainActivity, setHeight);
            linearParams.width = MyTextView.dip2px(mainActivity, widthList.get(
                    SaveXMLDocument.getInstance().getWidth()));
            coustomDisplay.setLayoutParams(linearParams);

            tv_height.setText(strHeightList[SaveXMLDocument.getInstance().getHeight()]);
            if (lastHeightList > setHeight) {
                mainActivity.clearAll();
                mainActivity.getProgramMark().remove(SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1);
                mainActivity.firstSubarea();
                mainActivity.getProgramMark().add(SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1, mainActivity.subareaMark);
                mainActivity.setBorder();
                mainActivity.clear(
                        widthList.get(SaveXMLDocument.getInstance().getWidth()),
                        heightList.get(SaveXMLDocument.getInstance().getHeight()));
            }
            // In this branch the border is redrawn when the current program has one; the clamped
            // branch above does not redraw it.
            if (mainActivity.regularlyList.get
                    (SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1).getBorder() != 0) {
                DrawDisplayEdge.getDrawDisplayEdge().drawDisplayBorder(mainActivity.regularlyList.get
                        (SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1).getBorder());
            }
        }
    }

    /**
     * Width counterpart of setHeight: clamps to the card maximum for the model and the current
     * height, saves the index, resizes the preview and clears the program when the width shrinks.
     * Unlike setHeight, it redraws the border after either branch.
     */
    private void setWidth(int widthPosition) {
        int wd = Integer.valueOf(strWidthrList[widthPosition]);
        // The limit is looked up with the height at the saved height index, so setWidth and
        // setHeight each depend on the other's current value.
        int maxWidth = LedProject.getInstance().getMaxWidth(SaveXMLDocument.getInstance().getModel(),
                heightList.get(SaveXMLDocument.getInstance().getHeight()));
        int lastWidth = widthList.get(SaveXMLDocument.getInstance().getWidth());
        // Example: a chosen 320 with a maximum of 256 stores 256's position in widthList, or 0 if
        // 256 is not a listed multiple.
        if (maxWidth < wd) {
            int setWidth = maxWidth;
            mainActivity.multiple = MyTextView.dip2px(this, 1);
            int index = displayWidth(setWidth);
            SaveXMLDocument.getInstance().setWidth(index);
            RelativeLayout coustomDisplay = mainActivity.getCoustomDisplay();
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) coustomDisplay
                    .getLayoutParams();
            linearParams.width = MyTextView.dip2px(mainActivity, setWidth);
            linearParams.height = MyTextView.dip2px(mainActivity, heightList.get(
                    SaveXMLDocument.getInstance().getHeight()));
            coustomDisplay.setLayoutParams(linearParams);

            tv_width.setText(strWidthrList[SaveXMLDocument.getInstance().getWidth()]);
            // Content is cleared only when the stored width is smaller than the width before the
            // call.
            if (lastWidth > setWidth) {
                mainActivity.clearAll();
                mainActivity.getProgramMark().remove(SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1);
                mainActivity.firstSubarea();
                mainActivity.getProgramMark().add(SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1, mainActivity.subareaMark);
                mainActivity.setBorder();
                mainActivity.clear(
                        widthList.get(SaveXMLDocument.getInstance().getWidth()),
                        heightList.get(SaveXMLDocument.getInstance().getHeight()));
            }
        } else {
            // Within the limit, the chosen width and its index are stored and the preview resized.
            mainActivity.multiple = MyTextView.dip2px(this, 1);
            int setWidth = Integer.valueOf(strWidthrList[widthPosition]);
            int lastWidthList = widthList.get(SaveXMLDocument.getInstance().getWidth());
            int index = displayWidth(setWidth);
            SaveXMLDocument.getInstance().setWidth(index);

            RelativeLayout coustomDisplay = mainActivity.getCoustomDisplay();
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) coustomDisplay.getLayoutParams();
            linearParams.width = MyTextView.dip2px(mainActivity, setWidth);
            linearParams.height = MyTextView.dip2px(mainActivity, heightList.get(
                    SaveXMLDocument.getInstance().getHeight()));
            // The label is read back through the saved index, so it shows the value that was
            // actually stored.
            tv_width.setText(strWidthrList[SaveXMLDocument.getInstance().getWidth()]);
            coustomDisplay.setLayoutParams(linearParams);

            if (lastWidthList > setWidth) {
                mainActivity.clearAll();
                mainActivity.getProgramMark().remove(SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1);
                mainActivity.firstSubarea();
                mainActivity.getProgramMark().add(SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1, mainActivity.subareaMark);
                mainActivity.setBorder();
                mainActivity.clear(
                        widthList.get(SaveXMLDocument.getInstance().getWidth()),
                        heightList.get(SaveXMLDocument.getInstance().getHeight()));
            }
        }
        // Runs after either branch, so a width change redraws an existing border around the
        // resized preview.
        if (mainActivity.regularlyList.get(SaveXMLDocument
                .getInstance().getCurrentLEDProgramID() - 1).getBorder() != 0) {
            DrawDisplayEdge.getDrawDisplayEdge().drawDisplayBorder(mainActivity.regularlyList.get
                    (SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1).getBorder());
        }
    }

    /**
     * Fixes the order of the base colors; this order is the index saved in SaveXMLDocument and
     * mapped to the card's color code.
     */
    private void colorList() {
        colorList = new ArrayList<>();
        colorList.add(R.drawable.color_red);
        colorList.add(R.drawable.color_rg);
        colorList.add(R.drawable.color_rgb);
    }

    /**
     * 返回宽度在宽度列表中对应的位置
     *
     * @param setWidth 设置的宽
     * @return 对应的位置，找不到时为0
     */
    public int displayWidth(int setWidth) {
        // Linear scan that keeps the last matching position; list entries are distinct multiples,
        // so at most one matches. Example: widthList 32, 64, 96 and setWidth 64 give 1; setWidth
        // 50 matches nothing and gives 0.
        int index = 0;
        for (int j = 0; j < widthList.size(); j++) {
            if (widthList.get(j) == setWidth) {
                index = j;
            }
        }
        return index;
    }

    /**
     * Same lookup for heights: the position of setHeight in heightList, or 0 when it is absent.
     */
    public int displayHeight(int setHeight) {
        int index = 0;
        for (int j = 0; j < heightList.size(); j++) {
            if (heightList.get(j) == setHeight) {
                index = j;
            }
        }
        return index;
    }

    /**
     * UI-thread follow-up to a successful ScreenFindTask. It refreshes the text arrays from the
     * rebuilt lists, re-applies the card's sizes, stores SSID, model and version, formats the
     * version, and updates every label before hiding the loading overlay.
     */
    public void findResult() {
        LedControl ledControl = LedControl.getInstance();
        // Marks on the shared LedControl instance that a find has succeeded.
        ledControl.setFindSucceed(true);
        // ScreenFindTask rebuilt only the lists, so the text arrays are regenerated here before
        // setHeight and setWidth read from them.
        strWidthrList = new String[widthList.size()];
        strHeightList = new String[heightList.size()];
        for (int i1 = 0; i1 < widthList.size(); i1++) {
            strWidthrList[i1] = String.valueOf(widthList.get(i1));
        }
        for (int i2 = 0; i2 < heightList.size(); i2++) {
            strHeightList[i2] = String.valueOf(heightList.get(i2));
        }
        // Height is applied before width; each call clamps against a limit that depends on the
        // other dimension's saved index.
        setHeight(SaveXMLDocument.getInstance().getHeight());
        setWidth(SaveXMLDocument.getInstance().getWidth());
        // Resets MainActivity's preview area to the sizes now saved.
        mainActivity.clear(widthList.get(SaveXMLDocument.getInstance().getWidth()),
                heightList.get(SaveXMLDocument.getInstance().getHeight()));
        // The SSID of the current Wi-Fi connection is stored next to the card data and shown with
        // the version in MainActivity.
        WifiManager wifiManager = (WifiManager) this.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();

        SaveXMLDocument.getInstance().setSsid(info.getSSID());
        // The model without its space padding, as the card's version reply gives it.
        LedProject.getInstance().getPanel().LedModel = SaveXMLDocument.getInstance().getModel().trim();
        // The version string has the comma-separated signed decimal form built in ScreenFindTask,
        // for example "2,5,0,12,0".
        LedProject.getInstance().getPanel().LedVersion = SaveXMLDocument.getInstance()
                .getVersion();
        String ledVersion = SaveXMLDocument.getInstance().getVersion();
        // Strings of four characters or fewer are not parsed; a longer string needs at least five
        // comma-separated integers.
        if (ledVersion.length() > 4) {
            String[] ledver2 = ledVersion.split("[,]");
            int ve = Integer.parseInt(ledver2[0]);
            int v1 = Integer.parseInt(ledver2[1]);
            int v2 = Integer.parseInt(ledver2[2]);
            int v3 = Integer.parseInt(ledver2[3]);
            int v4 = Integer.parseInt(ledver2[4]);
            // The second and third pieces form a 16-bit number, low byte first, and so do the
            // fourth and fifth. Masking with 0xFF turns a negative piece such as −1 into 255
            // before shifting; pieces 4 and 1 give 4 + 256 = 260.
            int version = (v1 & 0xFF) + ((v2 & 0xFF) << 8);
            int ssid = (v3 & 0xFF) + ((v4 & 0xFF) << 8);
            // Values below 10 get a leading "0". Example: "2,5,0,12,0" gives ve 2, version 5 and
            // ssid 12, shown as "2.05.12" after the SSID line.
            if (version < 10 && ssid < 10) {
                mainActivity.txtSsidVesion.setText(SaveXMLDocument.getInstance().getSsid() + "\n" + ve + "." + "0"
                        + version + "." + "0" + ssid);
                txtVesion.setText(getString(R.string.vesion) + ": " + ve + "." + "0"
                        + version + "." + "0" + ssid);
            } else if (version < 10 && ssid >= 10) {
                mainActivity.txtSsidVesion.setText(SaveXMLDocument.getInstance().getSsid() + "\n" + ve + "." + "0"
                        + version + "." + ssid);
                txtVesion.setText(getString(R.string.vesion) + ": " + ve + "." + "0"
                        + version + "." + ssid);
            } else if (version >= 10 && ssid < 10) {
                mainActivity.txtSsidVesion.setText(SaveXMLDocument.getInstance().getSsid() + "\n" + ve + "."
                        + version + "." + "0" + ssid);
                txtVesion.setText(getString(R.string.vesion) + ": " + ve + "."
                        + version + "." + "0" + ssid);
            } else {
                mainActivity.txtSsidVesion.setText(SaveXMLDocument.getInstance().getSsid() + "\n" + ve + "."
                        + version + "." + ssid);
                txtVesion.setText(getString(R.string.vesion) + ": " + ve + "."
                        + version + "." + ssid);
            }
        }
        // The model label shows the stored model as read, while the panel above gets the trimmed
        // copy.
        txtType.setText(getString(R.string.type) + ": " + SaveXMLDocument.getInstance().getModel());
        Toast.makeText(this, getString(R.string.looking_to_success), Toast.LENGTH_SHORT).show();
        // Each label is looked up by its saved index, so these indices must already be inside
        // their arrays.
        tv_LineType.setText(strRoutingScanList[SaveXMLDocument.getInstance().getRoutingMode()]);
        iv_color.setImageResource(colorList.get(SaveXMLDocument.getInstance().getBaseColor()));
        tv_Data.setText(strDataType[SaveXMLDocument.getInstance().getDataPolarity()]);
        tv_OE.setText(strOEType[SaveXMLDocument.getInstance().getOEPolarity()]);
        tv_scan.setText(scanFrequency[SaveXMLDocument.getInstance().getScanningFrequency()]);
        tv_width.setText(strWidthrList[SaveXMLDocument.getInstance().getWidth()]);

        tv_height.setText(strHeightList[SaveXMLDocument.getInstance().getHeight()]);
        // Ends the loading overlay started by the find button.
        Loading.getLoading(this).hideLoading();
    }

    /**
     * Fills the version, model and parameter labels from the saved document without contacting the
     * card; onCreate calls it once the arrays are built.
     */
    private void UpdateParam() {
        SaveXMLDocument.getInstance().getModel();
        String ledVersion = SaveXMLDocument.getInstance().getVersion();
        // A version containing "V3", or one of four characters or fewer, is shown as raw text;
        // other versions are parsed and formatted like in findResult.
        if (ledVersion.length() > 4 && !ledVersion.contains("V3")) {
            String[] ledver2 = ledVersion.split("[,]");
            int ve = Integer.parseInt(ledver2[0]);
            int v1 = Integer.parseInt(ledver2[1]);
            int v2 = Integer.parseInt(ledver2[2]);
            int v3 = Integer.parseInt(ledver2[3]);
            int v4 = Integer.parseInt(ledver2[4]);
            // Same 16-bit assembly as in findResult: low piece plus high piece shifted left by 8.
            int version = (v1 & 0xFF) + ((v2 & 0xFF) << 8);
            int id = (v3 & 0xFF) + ((v4 & 0xFF) << 8);
            // Zero-padding as in findResult, for example version 5 and id 12 give "ve.05.12".
            if (version < 10 && id < 10) {
                mainActivity.txtSsidVesion.setText(SaveXMLDocument.getInstance().getSsid() + "\n" + ve + "." + "0"
                        + version + "." + "0" + id);
                txtVesion.setText(getString(R.string.vesion) + ": " + ve + "." + "0"
                        + version + "." + "0" + id);
            } else if (version < 10 && id >= 10) {
                mainActivity.txtSsidVesion.setText(SaveXMLDocument.getInstance().getSsid() + "\n" + ve + "." + "0"
                        + version + "." + id);
                txtVesion.setText(getString(R.string.vesion) + ": " + ve + "." + "0"
                        + version + "." + id);
            } else if (version >= 10 && id < 10) {
                mainActivity.txtSsidVesion.setText(SaveXMLDocument.getInstance().getSsid() + "\n" + ve + "."
                        + version + "." + "0" + id);
                txtVesion.setText(getString(R.string.vesion) + ": " + ve + "."
                        + version + "." + "0" + id);
            } else {
                mainActivity.txtSsidVesion.setText(SaveXMLDocument.getInstance().getSsid() + "\n" + ve + "."
                        + version + "." + id);
                txtVesion.setText(getString(R.string.vesion) + ": " + ve + "."
                        + version + "." + id);

            }
        } else {
            // Fallback: the stored version text is shown unchanged.
            txtVesion.setText(getString(R.string.vesion) + ": " + ledVersion);
        }

        txtType.setText(getString(R.string.type) + ": " + SaveXMLDocument.getInstance().getModel());
        // The labels follow the saved indices; strWidthrList and strHeightList were built in
        // onCreate from the saved routing mode.
        tv_LineType.setText(strRoutingScanList[SaveXMLDocument.getInstance().getRoutingMode()]);
        iv_color.setImageResource(colorList.get(SaveXMLDocument.getInstance().getBaseColor()));
        tv_Data.setText(strDataType[SaveXMLDocument.getInstance().getDataPolarity()]);
        tv_OE.setText(strOEType[SaveXMLDocument.getInstance().getOEPolarity()]);
        tv_scan.setText(scanFrequency[SaveXMLDocument.getInstance().getScanningFrequency()]);
        tv_width.setText(strWidthrList[SaveXMLDocument.getInstance().getWidth()]);
        tv_height.setText(strHeightList[SaveXMLDocument.getInstance().getHeight()]);

    }

    /**
     * Sends the query command (code 18) to the card, checks the reply, and copies model, version,
     * base color, routing data, sizes, polarities, scan frequency and password tag into shared
     * state. It returns true only when the reply passes every check; the UI is updated afterwards
     * in onPostExecute.
     */
    class ScreenFindTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] arg0) {
            // Reply buffer. The offsets read below all fall inside it: model 11–18, version from
            // 19, sizes 25–28, routing block 29–121, password tag 123, scan frequency 131.
            byte[] respones = new byte[157];
            Socket clientSocket = null;
            boolean isLoad = false;

            // Fourteen-byte request: header, protocol version, packet index, command 18, zeroed
            // length and reserved bytes, a two-byte checksum and the 0xA5 terminator.
            byte[] sendByte = new byte[14];
            // protocol cmd
            sendByte[0] = (byte) LedcommandType.protocolSendlHead;
            sendByte[1] = (byte) LedcommandType.protocolVersion;
            sendByte[2] = 0x01; // packet index
            sendByte[3] = 0x00;
            sendByte[4] = (byte) 18; // cmd
            sendByte[5] = 0x00; // command data length
            sendByte[6] = 0x00;
            sendByte[7] = 0x00;
            sendByte[8] = 0x00;
            sendByte[9] = 0x00;
            sendByte[10] = 0x00;
            // calc checksum
            int crcsum = LedControl.calcCrc16(sendByte);
            sendByte[11] = (byte) (crcsum & 0xFF);
            sendByte[12] = (byte) ((crcsum >> 8) & 0xFF);
            sendByte[13] = (byte) 0xA5;

            try {
                InetSocketAddress mAddress = new InetSocketAddress(
                        LedcommandType.ServerIP, LedcommandType.ServerPort);
                clientSocket = new Socket();
                // 监听tcp连接，1秒连接不到就返回超时异常
                clientSocket.connect(mAddress, 1000);

                if (clientSocket.isConnected()) {
                    int modleIndex = 11;
                    int versionIndex = 19;
                    int temp = 29;
                    OutputStream send = clientSocket.getOutputStream();
                    InputStream rec = clientSocket.getInputStream();
                    // One request and one read; flush pushes the 14 bytes out before waiting for
                    // the reply.
                    send.write(sendByte);
                    send.flush();

                    rec.available();
                    rec.read(respones);
                    send.close();
                    rec.close();
                    // The reply is accepted only if its header, protocol version and command echo
                    // match, the two bytes before the end equal this checksum (low byte first),
                    // and it ends in 0xA5.
                    int crcsum1 = LedControl.calcCrc16(respones);
                    if (respones[0] == (byte) 0x79
                            && respones[1] == (byte) LedcommandType.protocolVersion
                            && respones[4] == (byte) 18
                            && respones[respones.length - 3] == (byte) (crcsum1 & 0xff)
                            && respones[respones.length - 2] == (byte) ((crcsum1 >> 8) & 0xff)
                            && respones[respones.length - 1] == (byte) 0xA5) {
                        // The model is rebuilt from eight reply bytes starting at offset 11, each
                        // byte cast directly to a char.
                        SaveXMLDocument.getInstance().setModel("");
                        for (int index = 0; index < 8; index++) {
                            SaveXMLDocument.getInstance().setModel(
                                    SaveXMLDocument.getInstance().getModel()
                                            + (char) respones[modleIndex++]);
                        }
                        // LedControl's scanType array is filled from offset 30 onward, one reply
                        // byte per entry.
                        int response_len = 30;
                        for (int index = 0; index < LedControl.getInstance().scanType.length; index++) {
                            LedControl.getInstance().scanType[index] = respones[response_len++];
                        }
                        // 型号同样从第11字节开始读取
                        modleIndex = 11;
                        // The same eight model bytes are also kept raw in LedControl.modle.
                        for (int index1 = 0; index1 < LedControl.getInstance().modle.length; index1++) {
                            LedControl.getInstance().modle[index1] = respones[modleIndex++];
                        }
                        // Version bytes follow the model at offset 19. They are kept raw in
                        // LedControl.version and joined as signed decimals with commas, for
                        // example "2,5,0,12,0", which findResult and UpdateParam later parse.
                        SaveXMLDocument.getInstance().setVersion("");
                        for (int index2 = 0; index2 < LedControl.getInstance().version.length; index2++) {
                            LedControl.getInstance().version[index2] = respones[versionIndex++];
                            if (index2 == 0)
                                SaveXMLDocument.getInstance().setVersion(SaveXMLDocument.getInstance().getVersion() + (int) respones[versionIndex - 1]);
                            else
                                SaveXMLDocument.getInstance().setVersion(SaveXMLDocument.getInstance().getVersion() + "," + (int) respones[versionIndex - 1]);
                        }
                        // The byte right after the version block is the base color code: 0x01,
                        // 0x02 and 0x03 map to colorList positions 0, 1 and 2. Any other value
                        // leaves the saved color unchanged.
                        if (respones[versionIndex] == (byte) 0x01) {
                            SaveXMLDocument.getInstance().setBaseColor(0);
                        }
                        if (respones[versionIndex] == (byte) 0x02) {
                            SaveXMLDocument.getInstance().setBaseColor(1);
                        }
                        if (respones[versionIndex] == (byte) 0x03) {
                            SaveXMLDocument.getInstance().setBaseColor(2);
                        }
                        int n = 0;

                        // Routing block copied from offset 29 up to, but not including, 157 − 35 =
                        // 122, which is exactly 93 bytes.
                        byte[] src = new byte[93];
                        for (int i = temp; i < respones.length - 35; i++) {
                            src[n++] = respones[i];
                        }
                        // Zero or negative step bytes, or a scan frequency outside the array,
                        // abort the task before any list is touched, so the loops below run only
                        // with positive steps up to 127.
                        if (src[1] <= 0 || src[2] <= 0
                                || respones[131] < 0 || respones[131] >= scanFrequency.length) {
                            return isLoad;
                        }
                        // The scan frequency byte is used directly as the position in
                        // scanFrequency, which the check above keeps in range.
                        SaveXMLDocument.getInstance().setScanningFrequency(respones[131]);

                        LedRoutingSetting ledRoutingSetting = new LedRoutingSetting();
                        ledRoutingSetting = ledRoutingSetting.getInstance();

                        // The card's routing block becomes the singleton's data, so later reads of
                        // GetData (Load, onCreate) see the card's values.
                        ledRoutingSetting.SetData(src);

                        // Sizes before the find; they stay 0 when a list is empty, so an empty
                        // list never triggers the clearing below.
                        int lastHeight = 0;
                        int lastWidth = 0;
                        if (!heightList.isEmpty())
                            lastHeight = heightList.get(SaveXMLDocument.getInstance().getHeight());
                        if (!widthList.isEmpty())
                            lastWidth = widthList.get(SaveXMLDocument.getInstance().getWidth());
                        byte c = src[2];
                        byte len = src[1];
                        widthList.clear();
                        heightList.clear();

                        // Adds multiples of the step while the one after next still fits, then
                        // appends the last computed multiple. With c = 32 this gives 32 … 4096,
                        // and with c = 48 it ends at 4080, the same lists the onCreate loop
                        // builds.
                        int i = 0;
                        int top = 0;
                        do {
                            i++;
                            widthList.add(c * i);
                            top = c * (i + 1);
                        } while ((top + c) <= 4096);
                        // Appends the final multiple, which the loop computed but did not add.
                        widthList.add(top);
                        int ih = 0;
                        do {
                            ih++;
                            heightList.add(len * ih);
                            top = len * (ih + 1);
                        } while ((top + len) <= 512);
                        heightList.add(top);

                        // The routing index is derived from the block just stored; an index
                        // outside strRoutingScanList fails the find instead of being saved.
                        int currentRouting = ledRoutingSetting.getAllRoutingSelectIndex();
                        if (currentRouting < 0 || currentRouting >= strRoutingScanList.length) {
                            return isLoad;
                        }
                        SaveXMLDocument.getInstance().setRoutingMode(currentRouting);

                        // Sizes are two bytes each with the low byte first; bytes 0x40 and 0x01
                        // give 64 + 256 = 320.
                        int currentWidth = (respones[25] & 0xff) + (respones[26] << 8);
                        int currentHeight = (respones[27] & 0xff) + (respones[28] << 8);

                        // Sizes that are not in the rebuilt lists map to index 0 through the
                        // lookup methods.
                        int height = displayHeight(currentHeight);
                        int width = displayWidth(currentWidth);

                        SaveXMLDocument.getInstance().setWidth(width);
                        SaveXMLDocument.getInstance().setHeight(height);

                        int contrastWidth = widthList.get(SaveXMLDocument.getInstance().getWidth());
                        int contrastHeight = heightList.get
                                (SaveXMLDocument.getInstance().getHeight());
                        // If either dimension shrank, the current program is reset to one subarea.
                        // This touches MainActivity's views, so it is posted to the UI thread.
                        if (lastWidth > contrastWidth || lastHeight > contrastHeight) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    mainActivity.clearAll();
                                    mainActivity.getProgramMark().remove(SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1);
                                    mainActivity.firstSubarea();
                                    mainActivity.getProgramMark().add(SaveXMLDocument.getInstance().getCurrentLEDProgramID() - 1, mainActivity.subareaMark);
                                    mainActivity.setBorder();
                                    mainActivity.clear(
                                            widthList.get(SaveXMLDocument.getInstance().getWidth()),
                                            heightList.get(SaveXMLDocument.getInstance().getHeight()));

                                }
                            });

                        }

                        // In a 93-byte block, positions 88 and 89 are the length − 5 and length −
                        // 4 bytes the other handlers treat as OE and data polarity. A zero byte
                        // maps to option 1, anything else to option 0.
                        int OePolarity = src[88];
                        int dataPolarity = src[89];
                        if (OePolarity == 0) {
                            //负极
                            SaveXMLDocument.getInstance().setOEPolarity(1);
                        } else {
                            SaveXMLDocument.getInstance().setOEPolarity(0);
                        }
                        if (dataPolarity == 0) {
                            //负极
                            SaveXMLDocument.getInstance().setDataPolarity(1);
                        } else
                            SaveXMLDocument.getInstance().setDataPolarity(0);

                        //密码状态
                        SaveXMLDocument.getInstance().setPasswordTag(respones[123] & 0xff);

                        // Set only after every field above has been stored; the earlier returns
                        // leave it false.
                        isLoad = true;
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                isLoad = false;
            } finally {
                // The socket is closed whether the exchange succeeded, failed the checks or threw.
                if (clientSocket != null) {
                    try {
                        clientSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Boxed as a Boolean, which onPostExecute turns back into a flag through its string
            // form.
            return isLoad;
        }

        /**
         * Runs on the UI thread: success continues in findResult, failure hides the overlay and
         * shows the error message.
         */
        @Override
        protected void onPostExecute(Object result) {
            if (Boolean.parseBoolean(result.toString())) {
                findResult();
            } else {
                Loading.getLoading(ScreenSetActivity.this).hideLoading();
                Toast.makeText(ScreenSetActivity.this, getString(R.string.looking_to_erroe), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the same query as ScreenFindTask but keeps only the password tag from the reply; when
     * it succeeds, onPostExecute starts a Load.
     */
    class CallBackRead extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            Socket clientSocket = null;
            OutputStream send = null;
            InputStream rec = null;
            boolean isPassWord = false;
            byte[] sendByte = new byte[14];
            byte[] respones = new byte[157];
            // protocol cmd
            sendByte[0] = (byte) LedcommandType.protocolSendlHead;
            sendByte[1] = (byte) LedcommandType.protocolVersion;
            sendByte[2] = 0x01; // packet index
            sendByte[3] = 0x00;
            sendByte[4] = (byte) 18; // cmd
            sendByte[5] = 0x00; // command data length
            sendByte[6] = 0x00;
            sendByte[7] = 0x00;
            sendByte[8] = 0x00;
            sendByte[9] = 0x00;
            sendByte[10] = 0x00;
            // calc checksum
            int crcsum = LedControl.calcCrc16(sendByte);
            sendByte[11] = (byte) (crcsum & 0xFF);
            sendByte[12] = (byte) ((crcsum >> 8) & 0xFF);
            sendByte[13] = (byte) 0xA5;
            try {
                InetSocketAddress mAddress = new InetSocketAddress(
                        LedcommandType.ServerIP, LedcommandType.ServerPort);
                clientSocket = new Socket();
                // 监听tcp连接，1秒连接不到就返回超时异常
                clientSocket.connect(mAddress, 1000);

                if (clientSocket.isConnected()) {
                    send = clientSocket.getOutputStream();
                    rec = clientSocket.getInputStream();
                    send.write(sendByte);
                    send.flush();

                    rec.available();
                    rec.read(respones);
                    send.close();
                    rec.close();
                    int crcsum1 = LedControl.calcCrc16(respones);
                    if (respones[0] == (byte) 0x79
                            && respones[1] == (byte) LedcommandType.protocolVersion
                            && respones[4] == (byte) 18
                            && respones[respones.length - 3] == (byte) (crcsum1 & 0xff)
                            && respones[respones.length - 2] == (byte) ((crcsum1 >> 8) & 0xff)
                            && respones[respones.length - 1] == (byte) 0xA5) {
                        // Only the password tag at offset 123 is stored, and only after the reply
                        // passes the same header, checksum and terminator checks as in
                        // ScreenFindTask.
                        SaveXMLDocument.getInstance().setPasswordTag(respones[123] & 0xff);
                        isPassWord = true;

                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                isPassWord = false;

            } finally {
                try {
                    // Each stream and the socket are closed when they were opened, whichever way
                    // the exchange ended.
                    if (send != null)
                        send.close();
                    if (clientSocket != null)
                        clientSocket.close();
                    if (rec != null)
                        rec.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return isPassWord;
        }

        /**
         * A successful read chains straight into Load; otherwise the overlay is hidden and the
         * load error is shown.
         */
        @Override
        protected void onPostExecute(Object o) {
            if (Boolean.parseBoolean(o.toString())) {
                Load load = new Load();
                load.execute();
            } else {
                Loading.getLoading(ScreenSetActivity.this).hideLoading();
                Toast.makeText(ScreenSetActivity.this, getString(R.string.load_the_erroe), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebuilds the size lists from the current routing data, re-aims the saved width and height,
     * packs model, version, color, sizes, routing block and the remaining settings into a 155-byte
     * frame, and sends it. It returns true only when the card's reply passes the checks.
     */
    class Load extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // The sizes in use before the rebuild, read while the saved indices still point into
            // the current lists.
            int lastHeight = heightList.get(SaveXMLDocument.getInstance().getHeight());
            int lastWidth = widthList.get(SaveXMLDocument.getInstance().getWidth());
            LedRoutingSetting ledRoutingSetting = new LedRoutingSetting();
            ledRoutingSetting = ledRoutingSetting.getInstance();
            // The routing data read here is also where the polarity bytes are written below before
            // it is copied into the frame.
            byte[] bt = ledRoutingSetting.GetData();
            byte c = bt[2];
            // Both this activity's and MainActivity's lists are cleared and refilled together with
            // the same steps and caps as in onCreate.
            heightList.clear();
            widthList.clear();
            mainActivity.widthList.clear();
            mainActivity.heightList.clear();
            int i = 0;
            do {
                i++;
                widthList.add(c * i);
                mainActivity.widthList.add(c * i);
            } while ((c * i + c) <= 4096);
            byte len = bt[1];
            int ih = 0;
            do {
                ih++;
                heightList.add(len * ih);
                mainActivity.heightList.add(len * ih);
            } while ((len * ih + len) <= 512);
            boolean isLoading = false;

            // Takes the entry just before the first one larger than the old width, clamped to 0.
            // Example: old width 120 and list 32, 64, 96, 128 give index 2 (96); an old width of
            // 64 also keeps 64 at index 1.
            for (int i2 = 0; i2 < widthList.size(); i2++) {
                if (widthList.get(i2) > lastWidth) {
                    int index = i2 - 1;
                    if (index < 0)
                        index = 0;
                    SaveXMLDocument.getInstance().setWidth(index);
                    break;
                }
            }
            // Heights are re-aimed with the same rule as widths.
            for (int i2 = 0; i2 < heightList.size(); i2++) {
                if (heightList.get(i2) > lastHeight) {
                    int index = i2 - 1;
                    if (index < 0)
                        index = 0;
                    SaveXMLDocument.getInstance().setHeight(index);
                    break;
                }
            }
            // The text arrays are regenerated so later dialogs and labels match the rebuilt lists.
            strWidthrList = new String[widthList.size()];
            strHeightList = new String[heightList.size()];
            for (int i1 = 0; i1 < widthList.size(); i1++) {
                strWidthrList[i1] = String.valueOf(widthList.get(i1));
            }
            for (int i2 = 0; i2 < heightList.size(); i2++) {
                strHeightList[i2] = String.valueOf(heightList.get(i2));
            }
            byte[] sBuffer;
            // Frame layout: header bytes 0–10, model 11–18, version 19–23, color code 24, width
            // and height 25–28, routing block from 29, then the trailing settings, checksum and
            // terminator.
            sBuffer = new byte[155];
            sBuffer[0] = 0x78;
            sBuffer[1] = 0x31;
            sBuffer[2] = 0x01;
            sBuffer[3] = 0x00;
            sBuffer[4] = 0x02;
            sBuffer[5] = 0x00;
            sBuffer[6] = 0x00;
            sBuffer[7] = 0x00;
            sBuffer[8] = 0x00;
            sBuffer[9] = (byte) 0x8D;
            sBuffer[10] = 0x00;
            // Eight model characters are needed here; the load button refuses models of seven
            // characters or fewer.
            char[] m = SaveXMLDocument.getInstance().getModel().toCharArray();
            sBuffer[11] = (byte) m[0];
            sBuffer[12] = (byte) m[1];
            sBuffer[13] = (byte) m[2];
            sBuffer[14] = (byte) m[3];
            sBuffer[15] = (byte) m[4];
            sBuffer[16] = (byte) m[5];
            sBuffer[17] = (byte) m[6];
            sBuffer[18] = (byte) m[7];
            // The raw version bytes that ScreenFindTask stored in LedControl are sent back
            // unchanged.
            sBuffer[19] = LedControl.getInstance().version[0];
            sBuffer[20] = LedControl.getInstance().version[1];
            sBuffer[21] = LedControl.getInstance().version[2];
            sBuffer[22] = LedControl.getInstance().version[3];
            sBuffer[23] = LedControl.getInstance().version[4];
            // Inverse of the mapping in ScreenFindTask: color index 0, 1, 2 becomes code 0x01,
            // 0x02, 0x03.
            if (SaveXMLDocument.getInstance().getBaseColor() == 0) {
                sBuffer[24] = 0x01;
            }
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                sBuffer[24] = 0x02;
            }
            if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                sBuffer[24] = 0x03;
            }

            // Sizes go out two bytes each, low byte first; a width of 320 becomes 0x40, 0x01.
            sBuffer[25] = (byte) (widthList.get(SaveXMLDocument.getInstance().getWidth()) & 0xFF);
            sBuffer[26] = (byte) ((widthList.get(SaveXMLDocument.getInstance().getWidth()) >> 8) & 0xFF);
            sBuffer[27] = (byte) (heightList.get(SaveXMLDocument.getInstance().getHeight()) & 0xFF);
            sBuffer[28] = (byte) (heightList.get(SaveXMLDocument.getInstance().getHeight()) >> 8 & 0xFF);
            int OePolarity = SaveXMLDocument.getInstance().getOEPolarity();
            int dataPolarity = SaveXMLDocument.getInstance().getDataPolarity();
            // Inverse of the read mapping: saved option 0 writes byte 0x01, option 1 writes 0x00,
            // in the same length − 5 and length − 4 positions.
            if (OePolarity == 0) {
                //负极
                bt[bt.length - 5] = 0x01;
            }
            if (OePolarity == 1) {
                bt[bt.length - 5] = 0x00;
            }

            if (dataPolarity == 0) {
                //负极
                bt[bt.length - 4] = 0x01;
            }
            if (dataPolarity == 1) {
                bt[bt.length - 4] = 0x00;
            }

            // The whole routing block, polarity bytes included, is copied in starting at offset
            // 29.
            int temp = 29;
            for (int n = 0; n < bt.length; n++) {
                sBuffer[temp++] = bt[n];
            }

            sBuffer[temp++] = 0x01;

            // With a 93-byte block the routing data ends at 121, so this tag lands at 123 and the
            // scan frequency two lines below at 131, the offsets ScreenFindTask reads.
            sBuffer[temp++] = (byte) SaveXMLDocument.getInstance().getPasswordTag();
            for (int kw = 0; kw < 7; kw++) {
                sBuffer[temp++] = (byte) 0xff;
            }
            sBuffer[temp++] = (byte) SaveXMLDocument.getInstance().getScanningFrequency();
            sBuffer[temp++] = (byte) 0x80;
            sBuffer[temp++] = 0x00;
            sBuffer[temp++] = 0x00;
            sBuffer[temp++] = 0x00;
            sBuffer[temp++] = 0x00;
            sBuffer[temp++] = 0x00;
            sBuffer[temp++] = 0x01;
            sBuffer[temp++] = 0x00;
            for (int i11 = 0; i11 < 10; i11++) {
                sBuffer[temp++] = 0x00;
            }
            sBuffer[temp++] = 0x0f;
            sBuffer[temp++] = 0x01;
            sBuffer[temp++] = 0x00;
            sBuffer[temp++] = 0x00;
            sBuffer[temp++] = (byte) 0xA5;
            // The checksum is computed over the full frame while its two slots still hold zero,
            // then written low byte first just before the terminator. With a 93-byte block the
            // trailing bytes end exactly at 154, the last index of the 155-byte frame.
            int crcSum = LedControl.calcCrc16(sBuffer);
            sBuffer[sBuffer.length - 3] = (byte) (crcSum & 0xFF);
            sBuffer[sBuffer.length - 2] = (byte) ((crcSum >> 8) & 0xFF);
            Socket client = null;
            try {
                // 与服务端建立连接
                InetSocketAddress mAddress = new InetSocketAddress(
                        LedcommandType.ServerIP, LedcommandType.ServerPort);
                client = new Socket();
                // 监听tcp连接，1秒连接不到就返回超时异常
                client.connect(mAddress, 1000);
                // Reply buffer of up to 1024 bytes, trimmed below to the part that ends in 0xA5.
                byte[] rdate = new byte[1024];
                // 建立连接后就可以往服务端写数据了
                OutputStream os = client.getOutputStream();
                InputStream senBuf = client.getInputStream();
                os.write(sBuffer);

                // Logs the whole outgoing frame as comma-separated two-digit hex values.
                String getString = "";
                for (int index2 = 0; index2 < sBuffer.length; index2++) {
                    getString += String.format("0x%02x,", sBuffer[index2]);
                }
                Log.e("D:", getString);
                os.flush();
                senBuf.available();
                senBuf.read(rdate);
                byte[] rb = null;
                // 以最后一个0xA5作为应答结尾
                for (int index = 0; index < rdate.length; index++) {
                    if (rdate[index] == (byte) 0xA5) {
                        int len1 = index + 1;
                        rb = new byte[len1];
                    }
                }
                // A reply with no 0xA5 anywhere is treated as no answer, so the load fails.
                if (rb == null)
                    return isLoading;
                // Copies the reply up to and including its last 0xA5 into rb, so the checksum and
                // the offsets from the end refer to the trimmed reply.
                for (int k = 0; k < rdate.length; k++) {
                    if (k == rb.length)
                        break;
                    rb[k] = rdate[k];
                }
                // The reply is accepted when it carries the reply header, protocol byte 0x31,
                // command echo 2, and the checksum in its two bytes before the terminator, low
                // byte first.
                int crcsum1 = LedControl.calcCrc16(rb);
                if (rb[0] == (byte) 0x79
                        && rb[1] == (byte) 0x31
                        && 2 == rb[4]
                        && rb[rb.length - 3] == (byte) (crcsum1 & 0xff)
                        && rb[rb.length - 2] == (byte) ((crcsum1 >> 8) & 0xff)) {
                    isLoading = true;
                } else {
                    isLoading = false;
                    client.close();
                    os.close();
                    senBuf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                isLoading = false;
            } finally {
                // The socket is closed in every outcome, including after a failed check.
                if (client != null) {
                    try {
                        client.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return isLoading;
        }

        /**
         * Failure only hides the overlay; success goes through succeed, which also closes this
         * screen.
         */
        @Override
        protected void onPostExecute(Object o) {
            if (!Boolean.parseBoolean(o.toString())) {
                Loading.getLoading(ScreenSetActivity.this).hideLoading();
            } else {
                succeed();
            }

        }
    }

    /**
     * Hides the loading overlay, confirms the load with a toast, and closes the screen, returning
     * to the activity below it.
     */
    private void succeed() {
        Loading.getLoading(ScreenSetActivity.this).hideLoading();
        Toast.makeText(ScreenSetActivity.this, R.string.load_the_success, Toast.LENGTH_SHORT).show();
        finish();
    }

}
