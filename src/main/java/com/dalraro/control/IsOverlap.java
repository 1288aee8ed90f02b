/*
 * Checks the layouts held by MainActivity for overlapping items and for items with nothing to
 * show. For each program i, programList.get(i) is a list of maps, programTagList gives each map's
 * key and programMark gives each item's kind: 0 text, 1 dial, 2 date. isOverlap gathers each
 * item's x, y, width and height and compares items pairwise within one program only. subareaIsNull
 * looks for text or date items that are blank. Both methods index the three lists in parallel, so
 * each mark and tag list must be at least as long as its program list.
 */
package com.dalraro.control;

import com.ralvevan.free_foreign.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IsOverlap {
	//判断是否重叠，如果重叠返回false,不重叠返回true
	public boolean isOverlap(){
		// Items in different programs are never compared, so they may overlap freely.
		MainActivity mainActivity = MainActivity.getInstance();
		List<?> programList = mainActivity.getProgramList();
		List<List<Integer>> programMark = mainActivity.getProgramMark();
		List<List<List<Float>>> drawobjList = new ArrayList<>();
		List<?> tagList = mainActivity.getProgramTagList();
		List<List<Float>> strList = null;
		List<Float> rect1 = null;
		List<Float> rect2 = null;
		//遍历集合数组
		for (int i=0;i<programList.size();i++) {
			strList = new ArrayList<>();
			//遍历第i个集合
			for (int j=0;j<((List<?>) programList.get(i)).size();j++) {
				//临时图形对象
				Map<?, ?> obj = null;
				//如果第i个集合的第j个图形对象是文本
				if (programMark.get(i).get(j) == 0) {
					obj = (Map<?, ?>) ((List<?>) programList.get(i)).get(j);
					DrawText drawText = (DrawText) obj.get(((List<?>) tagList.get(i)).get(j));
					List<Float> list = new ArrayList<>();
					list.add(drawText.getX());
					list.add(drawText.getY());
					list.add(drawText.getWidth());
					list.add(drawText.getHeight());
					strList.add(list);
				}else if (programMark.get(i).get(j) == 1) {//如果第i个集合的第j个图形对象是静态仪表
					obj = (Map<?, ?>) ((List<?>) programList.get(i)).get(j);
					DrawDial drawDial = (DrawDial) obj.get(((List<?>) tagList.get(i)).get(j));
					List<Float> list = new ArrayList<>();
					list.add(drawDial.getX());
					list.add(drawDial.getY());
					list.add(drawDial.getWidth());
					list.add(drawDial.getHeight());
					strList.add(list);
				}else if (programMark.get(i).get(j) == 2) {
					obj = (Map<?, ?>) ((List<?>) programList.get(i)).get(j);
					DrawDate drawDate = (DrawDate) obj.get(((List<?>) tagList.get(i)).get(j));
					List<Float> list = new ArrayList<>();
					list.add(drawDate.getX());
					list.add(drawDate.getY());
					list.add(drawDate.getWidth());
					list.add(drawDate.getHeight());
					strList.add(list);
				}
			}
			// A program with no items still adds an empty list and simply yields no pairs.
			drawobjList.add(strList);
		}
		// Every ordered pair (j, k) is tested, so the one-sided edge tests below run in both
		// directions.
		for (int i=0;i<drawobjList.size();i++) {
			for (int j=0;j<drawobjList.get(i).size();j++) {
				for (int k=0;k<drawobjList.get(i).size();k++) {
					if (k!=j) {
						rect1 = drawobjList.get(i).get(j);
						rect2 = drawobjList.get(i).get(k);
						// rect1's left edge lies in rect2's horizontal span; the vertical tests
						// then catch its top inside rect2, its bottom inside rect2, or rect2 lying
						// within rect1's height.
						if ((rect1.get(0) >= rect2.get(0) && rect1.get(0) < rect2.get(0)+rect2.get(2))) {
							if (rect1.get(1) >= rect2.get(1) && rect1.get(1)<rect2.get(1)+rect2.get(3)) {
								return false;
							}else if (rect1.get(1)+rect1.get(3) > rect2.get(1) && rect1.get(1)+rect1.get(3) < rect2.get(1)+rect2.get(3)) {
								return false;
							}else if (rect2.get(1)>rect1.get(1) && rect2.get(1)+rect2.get(3) <= rect1.get(1)+rect1.get(3)) {
								return false;
							}
						}
						// rect1's right edge is inside rect2's span; for (0,0,10,10) against
						// (5,5,10,10) the right edge 10 lies in (5,15] and the bottom 10 in
						// (5,15), so this returns false.
						if (rect1.get(0)+rect1.get(2) > rect2.get(0) && rect1.get(0)+rect1.get(2) <= rect2.get(0)+rect2.get(2)) {
							if (rect1.get(1) >= rect2.get(1) && rect1.get(1)<rect2.get(1)+rect2.get(3)) {
								return false;
							}else if (rect1.get(1)+rect1.get(3) > rect2.get(1) && rect1.get(1)+rect1.get(3) < rect2.get(1)+rect2.get(3)) {
								return false;
							}else if (rect2.get(1)>rect1.get(1) && rect2.get(1)+rect2.get(3) <= rect1.get(1)+rect1.get(3)) {
								return false;
							}
						}
						// rect2 sits strictly inside rect1 on both axes; edges that only touch,
						// such as (0,0,10,10) and (10,0,10,10), match none of these tests.
						if (rect2.get(0)>rect1.get(0) && rect2.get(0)+rect2.get(2) < rect1.get(0)+rect1.get(2)) {
							if (rect2.get(1)>rect1.get(1) && rect2.get(1)+rect2.get(3) < rect1.get(1)+rect1.get(3)) {
								return false;
							}
						}
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Returns true as soon as one blank item is found, otherwise false; dial items (mark 1) are
	 * never checked.
	 */
	public boolean subareaIsNull(){
		MainActivity mainActivity = MainActivity.getInstance();
		List<?> programList = mainActivity.getProgramList();
		List<List<Integer>> programMark = mainActivity.getProgramMark();
		List<?> tagList = mainActivity.getProgramTagList();
		boolean flag = false;
		//遍历集合数组
		for (int i=0;i<programList.size();i++) {
			//遍历第i个集合
			for (int j=0;j<((List<?>) programList.get(i)).size();j++) {
				//临时图形对象
				Map<?, ?> obj = null;
				//如果第i个集合的第j个图形对象是date
				if (programMark.get(i).get(j) == 2) {
					obj = (Map<?, ?>) ((List<?>) programList.get(i)).get(j);
					DrawDate drawDate = (DrawDate) obj.get(((List<?>) tagList.get(i)).get(j));
					// A date item counts as blank when its date, week and time-style settings are
					// all 0.
					if (drawDate.getmDate() == 0 && drawDate.getmWeek() == 0 && drawDate.getmTimeStyle() == 0) {
						flag=true;
						return flag;
					}
				}else if (programMark.get(i).get(j) == 0) {//如果第i个集合的第j个图形对象是Text
					obj = (Map<?, ?>) ((List<?>) programList.get(i)).get(j);
					DrawText drawText = (DrawText) obj.get(((List<?>) tagList.get(i)).get(j));
					// A text item counts as blank when its text is empty or exactly one space;
					// longer whitespace strings pass.
					if (drawText.getText().length()==0 || "".equals(drawText.getText()) || " ".equals(drawText.getText())) {
						flag=true;
						return flag;
					}
				}
			}
		}
		return flag;
	}
	
}
