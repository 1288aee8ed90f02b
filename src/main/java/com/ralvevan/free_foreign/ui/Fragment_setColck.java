/*
 * Lets the user restyle the clock dial of the currently selected subarea: three style thumbnails
 * pick a dial style, a button steps through edge modes, and a border panel opens a dialog of
 * fourteen border types. Every handler asks the activity for its click position and uses that same
 * index across parallel lists on the activity (subarea maps, their tags, edge drawers and preview
 * image views), so those lists must stay aligned. After a dial change, the handler redraws the
 * subarea's image view by passing the dial's bitmap through its edge. onCreateView must run
 * initView before wiring listeners, and setAvtivity supplies the activity whose lists the handlers
 * read.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalraro.control.DrawDial;
import com.dalraro.control.DrawEdge;
import com.ralvevan.free_foreign.R;

import java.util.List;
import java.util.Map;

/**
 * The fragment is itself the click listener for the three style images and the edge-mode button;
 * the border panel gets its own anonymous listener that builds a dialog.
 */
public class Fragment_setColck extends Fragment implements OnClickListener {


    //Fragment特有
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_set_colck, container, false);
        // The view fields are only assigned inside initView, so it has to run before the
        // setOnClickListener calls below or they would hit null references.
        initView(v);
        im_style1.setOnClickListener(this);
        im_style2.setOnClickListener(this);
        im_style3.setOnClickListener(this);
        imbtnBoard.setOnClickListener(this);

        // Each tap on the border panel builds a new dialog and inflates the border layout again,
        // so the rows' listeners are always bound to the selection current at that tap.
        layout_border.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                View borderView = null;
                final Dialog dialog = new Dialog(getActivity());
                LayoutInflater layoutInflater = LayoutInflater.from(dialog.getContext());
                // No parent is given because the dialog becomes the container once setContentView
                // is called further down.
                borderView = layoutInflater.inflate(R.layout.border_layout, null);
                // The array size has to match the fourteen ids below, since the loop indexes both
                // arrays with the same counter bounded by borderStyle.length.
                LinearLayout[] borderStyle = new LinearLayout[14];
                int[] id = new int[]{R.id.layout_lineType1, R.id.layout_lineType2, R.id.layout_lineType3, R.id.layout_lineType4, R.id
                        .layout_lineType5, R.id.layout_lineType6, R.id.layout_lineType7, R.id.layout_lineType8, R.id.layout_lineType9, R.id
                        .layout_lineType10, R.id.layout_lineType11, R.id.layout_lineType12, R.id.layout_lineType13, R.id.layout_lineType14};
                for (int i = 0; i < borderStyle.length; i++) {
                    borderStyle[i] = (LinearLayout) borderView.findViewById(id[i]);
                    // The loop counter is copied into a final local so the inner listener can
                    // capture it; it tells the handler which of the fourteen rows was tapped.
                    final int finalI = i;
                    // Position, dial, image list and edge are looked up while the dialog is being
                    // built, not on click, so a pick applies to the subarea that was selected when
                    // the dialog opened. The dial is the value stored in the map at that position
                    // under the tag at the same position.
                    final int position = mMainActivity.getClickPosition();
                    final DrawDial drawDial = (DrawDial) ((Map) mMainActivity.subareaList.get(position))
                            .get(mMainActivity.tagList.get(position));
                    final List<ImageView> imageViewList = mMainActivity.imageViewSubarea;
                    final DrawEdge edge = mMainActivity.edgeList.get(position);
                    borderStyle[i].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Every case runs the same steps, recording the style on the dial,
                            // setting the edge type and re-rendering the subarea image, and they
                            // differ only in which preview drawable is shown.
                            switch (finalI) {
                                // Index 0 is the plain case: clearBorder hides the label and both
                                // preview images, then the label is shown again, so the net result
                                // is label visible and previews hidden.
                                case 0:
                                    drawDial.setmEdgeStyle(finalI);
                                    clearBorder();
                                    tv_border.setVisibility(View.VISIBLE);
                                    edge.setEdgeType(finalI);
                                    // The dial and the edge are both updated before finaBitmap is
                                    // called, so the rendered image already reflects the newly
                                    // chosen type.
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    break;
                                // For indexes 1 to 13 the preview drawable is runborder numbered
                                // one less than the index; for example, tapping the fifth row
                                // (index 4) sets edge style 4 and shows runborder3 in both
                                // previews.
                                case 1:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    // display has already made both preview images visible, so
                                    // setting their background here shows the chosen border at
                                    // once.
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder0);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder0);
                                    break;
                                case 2:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder1);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder1);
                                    break;
                                case 3:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder2);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder2);
                                    break;
                                case 4:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder3);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder3);
                                    break;
                                case 5:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder4);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder4);
                                    break;
                                case 6:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder5);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder5);
                                    break;
                                case 7:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder6);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder6);
                                    break;
                                case 8:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder7);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder7);
                                    break;
                                case 9:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder8);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder8);
                                    break;
                                case 10:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder9);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder9);
                                    break;
                                case 11:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder10);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder10);
                                    break;
                                case 12:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder11);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder11);
                                    break;
                                case 13:
                                    drawDial.setmEdgeStyle(finalI);
                                    display();
                                    edge.setEdgeType(finalI);
                                    imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.finalBitmap()));
                                    iv_borderStyle1.setBackgroundResource(R.drawable.runborder12);
                                    iv_borderStyle2.setBackgroundResource(R.drawable.runborder12);
                                    break;
                                default:
                                    break;
                            }
                            // The dialog closes after any row is tapped, so each opening applies
                            // exactly one border choice.
                            dialog.dismiss();
                        }

                    });
                }
                // The content view is set only after every row has its listener, and show comes
                // last so the dialog appears fully wired.
                dialog.setTitle(R.string.border);
                dialog.setContentView(borderView);
                dialog.show();
            }
        });


        return v;
    }


    private RelativeLayout layout_border;
    /**
     * Holds the last edge mode passed to setBorderState, including values outside the 0 to 3
     * range.
     */
    private int nowEdgeModel;

    /**
     * Maps edge modes 0 to 3 to the matching border-button icon; any other value is still stored
     * but leaves the icon unchanged. It needs imbtnBoard from initView and a fragment attached to
     * an activity, because getResources is used.
     */
    public void setBorderState(int edgeModel) {
        this.nowEdgeModel = edgeModel;
        switch (edgeModel) {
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
     * Binds the layout's child views to the public fields; it must be handed the view inflated
     * from fragment_set_colck, since every lookup is by that layout's ids.
     */
    public void initView(View v) {

        //风格选择
        im_style1 = (ImageView) v.findViewById(R.id.im_style1);
        im_style2 = (ImageView) v.findViewById(R.id.im_style2);
        im_style3 = (ImageView) v.findViewById(R.id.im_style3);

        //边框
        tv_border = (TextView) v.findViewById(R.id.tv_border);
        // The two preview images are taken from the ids iv_borderStyle3 and iv_borderStyle6.
        iv_borderStyle1 = (ImageView) v.findViewById(R.id.iv_borderStyle3);
        iv_borderStyle2 = (ImageView) v.findViewById(R.id.iv_borderStyle6);
        layout_border = (RelativeLayout) v.findViewById(R.id.layout_border);

        imbtnBoard = (ImageButton) v.findViewById(R.id.imbtn_border);

    }

    /**
     * Hides the label and both preview images; only the index 0 border case calls it, and that
     * case shows the label again afterwards.
     */
    private void clearBorder() {
        tv_border.setVisibility(View.INVISIBLE);
        iv_borderStyle1.setVisibility(View.INVISIBLE);
        iv_borderStyle2.setVisibility(View.INVISIBLE);
    }

    /**
     * The inverse of clearBorder for real borders: the label is hidden and both previews shown,
     * and the caller then sets their drawable.
     */
    private void display() {
        tv_border.setVisibility(View.INVISIBLE);
        iv_borderStyle1.setVisibility(View.VISIBLE);
        iv_borderStyle2.setVisibility(View.VISIBLE);
    }

    /**
     * Deselects all three thumbnails so that, after a tap, only the one reselected by the handler
     * stays highlighted.
     */
    public void clear() {
        im_style1.setSelected(false);
        im_style2.setSelected(false);
        im_style3.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // The three style cases differ only in which thumbnail is highlighted and the style number
        // given to the dial, 1, 2 or 3.
        switch (v.getId()) {
            case R.id.im_style1:
                // Clearing first and then selecting keeps exactly one thumbnail in the selected
                // state.
                clear();
                im_style1.setSelected(true);
                List list = mMainActivity.subareaList;
                List tab = mMainActivity.tagList;
                int position = mMainActivity.getClickPosition();
                // Same lookup as in the border dialog: the list entry at the click position is a
                // map, and the tag at the same position is the key for the dial.
                DrawDial drawDial = (DrawDial) ((Map) list.get(position)).get(tab.get(position));
                drawDial.setDialStyle(1);
                List<ImageView> imageViewList = mMainActivity.imageViewSubarea;
                DrawEdge edge = mMainActivity.edgeList.get(position);
                // Style changes render from the dial's getCurrentTimeSecond result, whereas border
                // picks render from finalBitmap; both pass through the same edge's finaBitmap
                // before reaching the image view.
                imageViewList.get(position).setImageBitmap(edge.finaBitmap(drawDial.getCurrentTimeSecond()));
                break;
            case R.id.im_style2:
                clear();
                im_style2.setSelected(true);
                List list1 = mMainActivity.subareaList;
                List tab1 = mMainActivity.tagList;
                int position1 = mMainActivity.getClickPosition();
                DrawDial drawDial1 = (DrawDial) ((Map) list1.get(position1)).get(tab1.get(position1));
                drawDial1.setDialStyle(2);
                List<ImageView> imageViewList1 = mMainActivity.imageViewSubarea;
                DrawEdge edge1 = mMainActivity.edgeList.get(position1);
                imageViewList1.get(position1).setImageBitmap(edge1.finaBitmap(drawDial1.getCurrentTimeSecond()));
                break;
            case R.id.im_style3:
                clear();
                im_style3.setSelected(true);
                List list2 = mMainActivity.subareaList;
                List tab2 = mMainActivity.tagList;
                int position2 = mMainActivity.getClickPosition();
                DrawDial drawDial2 = (DrawDial) ((Map) list2.get(position2)).get(tab2.get(position2));
                drawDial2.setDialStyle(3);
                List<ImageView> imageViewList2 = mMainActivity.imageViewSubarea;
                DrawEdge edge2 = mMainActivity.edgeList.get(position2);
                imageViewList2.get(position2).setImageBitmap(edge2.finaBitmap(drawDial2.getCurrentTimeSecond()));
                break;
            // The edge-mode button only updates the dial's mode and the button icon; unlike the
            // style and border handlers, it does not redraw the subarea image.
            case R.id.imbtn_border:
                List listOut = mMainActivity.subareaList;
                final List tabOut = mMainActivity.tagList;
                int positionOut = mMainActivity.getClickPosition();
                final DrawDial drawDial4 = (DrawDial) ((Map) listOut.get(positionOut)).get(tabOut.get(positionOut));
                // 边框模式循环切换 0 -> 1 -> 2 -> 3 -> 0
                switch (drawDial4.getmEdgeMode()) {
                    // A mode outside 0 to 3 matches no case and is left as it is.
                    case 0:
                        drawDial4.setmEdgeMode(1);
                        break;
                    case 1:
                        drawDial4.setmEdgeMode(2);
                        break;
                    case 2:
                        drawDial4.setmEdgeMode(3);
                        break;
                    case 3:
                        drawDial4.setmEdgeMode(0);
                        break;
                }
                // The mode is read back from the dial after the change, so the icon follows what
                // the dial stores; for example, mode 3 becomes 0 and shows button_border_o.
                setBorderState(drawDial4.getmEdgeMode());
                break;
            default:
                break;
        }
    }

    //风格
    public ImageView im_style1;
    /**
     * The three style thumbnails are used as a single-choice group through their selected state.
     */
    public ImageView im_style2;
    public ImageView im_style3;

    //边框模式
    public ImageButton imbtnBoard;

    //边框
    public TextView tv_border;
    /**
     * The two border previews get their drawable from the border dialog; display shows them and
     * clearBorder hides them.
     */
    public ImageView iv_borderStyle1;
    public ImageView iv_borderStyle2;


    /**
     * Starts as a freshly constructed instance and is replaced by setAvtivity; every handler reads
     * the shared lists and click position from whichever instance is held at that moment.
     */
    private MainActivity mMainActivity = new MainActivity();

    /**
     * Should be called before the user interacts with the fragment, so the handlers work on the
     * activity that owns the subarea lists.
     */
    public void setAvtivity(MainActivity mainActivity) {
        this.mMainActivity = mainActivity;
    }
}
