/*
 * Moves the elements of one program in from the panel edges when that program has a border, and
 * moves them back out again. checkout(pr) and resume(pr) each rebuild the lists of panel sizes
 * from the controller data. Each then reads program pr's element maps, tags and categories from
 * the current MainActivity and moves every text, dial or date edge that touches the panel boundary
 * by one pixel. resume reverses what checkout does, so the two are called in pairs on the same
 * program. Both read the static MainActivity reference, which getCheckoutProgramEdge sets, so that
 * getter must run first.
 */
package com.dalraro.control;

import com.ralvevan.free_foreign.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckoutProgramEdge {

	public static CheckoutProgramEdge checkoutProgramEdge = null;
	/**
	 * Static, and set again on every getCheckoutProgramEdge call. checkout and resume dereference
	 * it, so it stays null until that getter has run once.
	 */
	static MainActivity mainActivity;
	/**
	 * Multiples of the controller's base width, rebuilt by checkout and resume and indexed by the
	 * width index kept in SaveXMLDocument; heightList does the same for heights.
	 */
	List<Integer> widthList;
	List<Integer> heightList;

	private CheckoutProgramEdge() {

	}

	/**
	 * The instance is created lazily; each call takes the live MainActivity, which may have been
	 * created again since.
	 */
	public static CheckoutProgramEdge getCheckoutProgramEdge() {
		if (checkoutProgramEdge == null) {
			checkoutProgramEdge = new CheckoutProgramEdge();
		}
		mainActivity = MainActivity.getInstance();
		return checkoutProgramEdge;
	}

	// 切換邊框
	public void checkout(int pr) {
		byte[] ledcontroller_info;
		LedRoutingSetting ledRoutingSetting = new LedRoutingSetting();
		ledRoutingSetting = LedRoutingSetting.getInstance();
		ledcontroller_info = ledRoutingSetting.GetData();
		// Index 2 of the controller data holds the base width and index 1 the base height; each
		// byte is widened to int with its sign.
		int total_width = ledcontroller_info[2];
		int total_height = ledcontroller_info[1];
		widthList = new ArrayList<Integer>();
		heightList = new ArrayList<Integer>();

		// The value is added before the bound is checked, so the list always holds at least one
		// entry. With a base width of 64 the list is 64, 128, …, 4096, which is sixty-four
		// entries; the loop stops when 65 × 64 = 4160 passes 4096.
		int wm = 1;
		while (true) {

			widthList.add(total_width * wm);
			wm++;

			if (total_width * wm > 4096) {
				break;
			}
		}
		wm = 1;
		// Heights follow the same rule with a cap of 512; a base height of 32 gives 32, 64, …,
		// 512, which is sixteen entries.
		while (true) {

			heightList.add(total_height * wm);
			wm++;

			if (total_height * wm > 512) {
				break;
			}
		}

		// The element maps, the key to read from each map and the category codes are parallel
		// lists, indexed by element position within program pr.
		List<Map> program = (List<Map>) mainActivity.getProgramList().get(pr);
		List<Integer> tag = (List<Integer>) mainActivity.getProgramTagList()
				.get(pr);
		List<Integer> categories = (List<Integer>) mainActivity
				.getProgramMark().get(pr);
		// A border value of 0 leaves every element unchanged.
		if (mainActivity.getRegularlyList().get(pr).getBorder() != 0) {
			for (int i = 0; i < program.size(); i++) {
				// Category 0 is cast to DrawText, 1 to DrawDial and 2 to DrawDate; any other code
				// skips the element.
				switch (categories.get(i)) {
				case 0:
					DrawText draw_TEXT = (DrawText) program.get(i).get(
							tag.get(i));
					// An element at x = 0 moves right by one and loses one pixel of width, so its
					// right edge stays where it was.
					if (draw_TEXT.getX() == 0) {
						draw_TEXT.setX((float) 1.0);
						draw_TEXT.setWidth(draw_TEXT.getWidth() - 1);
					}
					if (draw_TEXT.getY() == 0) {
						draw_TEXT.setY((float) 1.0);
						draw_TEXT.setHeight(draw_TEXT.getHeight() - 1);
					}
					// This runs after the left-edge step, so a full-width element shrinks twice.
					// On a 64-pixel panel, x = 0 with width 64 becomes x = 1 with width 63; the
					// sum is still 64, so the width drops to 62 and the element spans pixels 1 to
					// 62.
					if (draw_TEXT.getX() + draw_TEXT.getWidth() == widthList
							.get(SaveXMLDocument.getInstance().getWidth())) {
						draw_TEXT.setWidth(draw_TEXT.getWidth() - 1);
					}
					if (draw_TEXT.getY() + draw_TEXT.getHeight() == heightList
							.get(SaveXMLDocument.getInstance().getHeight())) {
						draw_TEXT.setHeight(draw_TEXT.getHeight() - 1);
					}
					break;
				case 1:
					DrawDial draw_DIAL = (DrawDial) program.get(i).get(
							tag.get(i));
					if (draw_DIAL.getX() == 0) {
						draw_DIAL.setX((float) 1.0);
						draw_DIAL.setWidth(draw_DIAL.getWidth() - 1);
					}
					if (draw_DIAL.getY() == 0) {
						draw_DIAL.setY((float) 1.0);
						draw_DIAL.setHeight(draw_DIAL.getHeight() - 1);
					}
					if (draw_DIAL.getX() + draw_DIAL.getWidth() == widthList
							.get(SaveXMLDocument.getInstance().getWidth())) {
						draw_DIAL.setWidth(draw_DIAL.getWidth() - 1);
					}
					if (draw_DIAL.getY() + draw_DIAL.getHeight() == heightList
							.get(SaveXMLDocument.getInstance().getHeight())) {
						draw_DIAL.setHeight(draw_DIAL.getHeight() - 1);
					}
					break;
				case 2:
					DrawDate draw_Date = (DrawDate) program.get(i).get(
							tag.get(i));
					if (draw_Date.getX() == 0) {
						draw_Date.setX((float) 1.0);
						draw_Date.setWidth(draw_Date.getWidth() - 1);
					}
					if (draw_Date.getY() == 0) {
						draw_Date.setY((float) 1.0);
						draw_Date.setHeight(draw_Date.getHeight() - 1);
					}
					if (draw_Date.getX() + draw_Date.getWidth() == widthList
							.get(SaveXMLDocument.getInstance().getWidth())) {
						draw_Date.setWidth(draw_Date.getWidth() - 1);
					}
					if (draw_Date.getY() + draw_Date.getHeight() == heightList
							.get(SaveXMLDocument.getInstance().getHeight())) {
						draw_Date.setHeight(draw_Date.getHeight() - 1);
					}
					break;
				}
			}
		}

	}

	/**
	 * Reverses checkout. An element at x or y = 1 goes back to 0 and gains a pixel, and one ending
	 * a pixel short of the panel edge grows by one. In the 64-pixel case, x = 1 with width 62
	 * becomes x = 0 with width 63; 63 equals 64 − 1, so the width returns to 64.
	 */
	public void resume(int pr) {
		byte[] ledcontroller_info;
		LedRoutingSetting ledRoutingSetting = new LedRoutingSetting();
		ledRoutingSetting = LedRoutingSetting.getInstance();
		ledcontroller_info = ledRoutingSetting.GetData();
		int total_width = ledcontroller_info[2];
		int total_height = ledcontroller_info[1];
		widthList = new ArrayList<Integer>();
		heightList = new ArrayList<Integer>();

		int wm = 1;
		while (true) {

			widthList.add(total_width * wm);
			wm++;

			if (total_width * wm > 4096) {
				break;
			}
		}
		wm = 1;
		while (true) {

			heightList.add(total_height * wm);
			wm++;

			if (total_height * wm > 512) {
				break;
			}
		}
		List<List<Map>> programList = mainActivity.getProgramList();
		List<List<Integer>> programTagList = mainActivity.getProgramTagList();
		List<List<Integer>> programMarkList = mainActivity.getProgramMark();
		List<Regularly> regularlyList = mainActivity.getRegularlyList();
		List<Map> program = programList.get(pr);
		List<Integer> tag = programTagList.get(pr);
		List<Integer> categories = programMarkList.get(pr);
		// Uses the same border test as checkout, so an unbordered program is left alone here too.
		if (regularlyList.get(pr).getBorder() != 0) {
			for (int i = 0; i < program.size(); i++) {
				switch (categories.get(i)) {
				case 0:
					DrawText draw_TEXT = (DrawText) program.get(i).get(
							tag.get(i));
					if (draw_TEXT.getX() == 1) {
						draw_TEXT.setX((float) 0.0);
						draw_TEXT.setWidth(draw_TEXT.getWidth() + 1);
					}
					if (draw_TEXT.getY() == 1) {
						draw_TEXT.setY((float) 0.0);
						draw_TEXT.setHeight(draw_TEXT.getHeight() + 1);
					}
					if (draw_TEXT.getX() + draw_TEXT.getWidth() == widthList
							.get(SaveXMLDocument.getInstance().getWidth()) - 1) {
						draw_TEXT.setWidth(draw_TEXT.getWidth() + 1);
					}
					if (draw_TEXT.getY() + draw_TEXT.getHeight() == heightList
							.get(SaveXMLDocument.getInstance().getHeight()) - 1) {
						draw_TEXT.setHeight(draw_TEXT.getHeight() + 1);
					}
					break;
				case 1:
					DrawDial draw_DIAL = (DrawDial) program.get(i).get(
							tag.get(i));
					if (draw_DIAL.getX() == 1) {
						draw_DIAL.setX((float) 0.0);
						draw_DIAL.setWidth(draw_DIAL.getWidth() + 1);
					}
					if (draw_DIAL.getY() == 1) {
						draw_DIAL.setY((float) 0.0);
						draw_DIAL.setHeight(draw_DIAL.getHeight() + 1);
					}
					if (draw_DIAL.getX() + draw_DIAL.getWidth() == widthList
							.get(SaveXMLDocument.getInstance().getWidth()) - 1) {
						draw_DIAL.setWidth(draw_DIAL.getWidth() + 1);
					}
					if (draw_DIAL.getY() + draw_DIAL.getHeight() == heightList
							.get(SaveXMLDocument.getInstance().getHeight()) - 1) {
						draw_DIAL.setHeight(draw_DIAL.getHeight() + 1);
					}
					break;
				case 2:
					DrawDate draw_Date = (DrawDate) program.get(i).get(
							tag.get(i));
					if (draw_Date.getX() == 1) {
						draw_Date.setX((float) 0.0);
						draw_Date.setWidth(draw_Date.getWidth() + 1);
					}
					if (draw_Date.getY() == 1) {
						draw_Date.setY((float) 0.0);
						draw_Date.setHeight(draw_Date.getHeight() + 1);
					}
					if (draw_Date.getX() + draw_Date.getWidth() == widthList
							.get(SaveXMLDocument.getInstance().getWidth()) - 1) {
						draw_Date.setWidth(draw_Date.getWidth() + 1);
					}
					if (draw_Date.getY() + draw_Date.getHeight() == heightList
							.get(SaveXMLDocument.getInstance().getHeight()) - 1) {
						draw_Date.setHeight(draw_Date.getHeight() + 1);
					}
					break;
				}
			}
		}

	}

}
