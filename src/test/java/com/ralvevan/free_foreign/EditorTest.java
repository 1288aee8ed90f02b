/*
 * Drives the editor activity through Robolectric the way a user would, by clicking its buttons and
 * typing into its text field, then checks the editor's public lists and views. Each test gets a
 * fresh activity from App.start. It reads program state through parallel lists: programList holds
 * each program's areas, programTagList the keys that pick the drawn item inside each area,
 * programMark the area numbers and regularlyList the per-program Regularly settings. subareaList
 * is the area list of the program being edited. The file test relies on the saved XML still being
 * there for a restarted activity.
 */
package com.ralvevan.free_foreign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.dalraro.control.DrawDial;
import com.dalraro.control.DrawText;
import com.dalraro.control.IsOverlap;
import com.dalraro.control.SaveXMLDocument;
import com.ralvevan.free_foreign.adapter.DragListAdapter;
import com.ralvevan.free_foreign.ui.MainActivity;
import com.ralvevan.free_foreign.ui.MenuActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The editor as the launcher starts it: areas, programs and project files. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Reads the bitmap that an area's image view currently shows, so tests can compare renders
     * before and after a change.
     */
    private static Bitmap preview(MainActivity a, int area) {
        return ((BitmapDrawable) a.imageViewSubarea.get(area).getDrawable()).getBitmap();
    }

    /**
     * Looks up the text item of one area: the program's area entry is indexed by the tag stored at
     * the same program and area position in programTagList.
     */
    private static DrawText text(MainActivity a, int program, int area) {
        return (DrawText) a.programList.get(program).get(area).get(a.programTagList.get(program).get(area));
    }

    @Test
    public void startShowsProgramOneWithItsPreview() throws Exception {
        MainActivity a = App.start();
        // A fresh start holds exactly one program, named from the led_name_item string with its
        // number appended, with one display child and an already rendered preview.
        assertEquals(1, a.programList.size());
        assertEquals(1, a.regularlyList.size());
        assertEquals(a.getString(R.string.led_name_item) + 1, a.itemDescription.getText().toString());
        assertEquals(1, a.getCoustomDisplay().getChildCount());
        assertNotNull(preview(a, 0));
    }

    @Test
    public void composeTextDialAndDateAreas() throws Exception {
        MainActivity a = App.start();
        // Kept to prove that typing re-renders the area: sameAs compares pixels, so an unchanged
        // preview would fail the check below.
        Bitmap before = preview(a, 0);
        ((EditText) a.findViewById(R.id.editText1)).setText("HELLO");
        assertEquals("HELLO", text(a, 0, 0).getText());
        assertFalse(before.sameAs(preview(a, 0)));

        // Each add button appends an area; with the text area that makes three, numbered 0 to 2 in
        // subareaMark.
        a.findViewById(R.id.btn_add_dial).performClick();
        a.findViewById(R.id.btn_add_date).performClick();
        assertEquals(3, a.imageViewSubarea.size());
        assertEquals("[0, 1, 2]", a.subareaMark.toString());
        assertTrue("areas must not overlap", new IsOverlap().isOverlap());
        assertNotNull(preview(a, 2));
        // The new area's margins and width place it, and its right edge must not pass the layout's
        // width.
        RelativeLayout.LayoutParams date = (RelativeLayout.LayoutParams) a.imageViewSubarea.get(2).getLayoutParams();
        assertTrue("the date area is in view", date.leftMargin + date.width <= a.getLayout().getWidth());

        // Clicking an area selects it for the style buttons, so the style click below goes to the
        // dial at position 1 rather than to the text.
        a.imageViewSubarea.get(1).performClick();
        assertEquals(1, a.getClickPosition());
        a.findViewById(R.id.im_style2).performClick();
        assertEquals(2, ((DrawDial) a.subareaList.get(1).get(a.tagList.get(1))).getmDialStyle());
    }

    @Test
    public void addAndDeleteProgramsKeepTheListsInStep() throws Exception {
        MainActivity a = App.start();
        // Adding happens from the program list screen. Afterwards all four per-program lists must
        // have grown together, the current program ID is the new count (1-based), and subareaList
        // holds only the new program's single area.
        a.findViewById(R.id.btn_programs).performClick();
        a.findViewById(R.id.btn_edit_add_new_item).performClick();
        assertEquals(2, a.programList.size());
        assertEquals(2, a.programTagList.size());
        assertEquals(2, a.programMark.size());
        assertEquals(2, a.regularlyList.size());
        assertEquals(2, SaveXMLDocument.getInstance().getCurrentLEDProgramID());
        assertEquals(1, a.subareaList.size());
        ((EditText) a.findViewById(R.id.editText1)).setText("SECOND");
        a.findViewById(R.id.btn_programs).performClick();
        ListView list = (ListView) a.findViewById(R.id.item_list);
        assertEquals("SECOND", ((DragListAdapter) list.getAdapter()).getList().get(1).getDescription());
        // Selecting row 0 and then row 1, reopening the list between taps, checks that switching
        // programs swaps subareaList for that program's areas.
        shadowOf(list).performItemClick(0);
        a.findViewById(R.id.btn_programs).performClick();
        shadowOf(list).performItemClick(1);
        assertEquals(2, SaveXMLDocument.getInstance().getCurrentLEDProgramID());
        assertEquals(a.programList.get(1), a.subareaList);
        // Cancelling delete mode must return the list to normal selection, shown by a later tap on
        // row 0 making program 1 current.
        a.findViewById(R.id.btn_edit_delete_all_item).performClick();
        a.findViewById(R.id.btn_move_cancel).performClick();
        shadowOf(list).performItemClick(0);
        assertEquals(1, SaveXMLDocument.getInstance().getCurrentLEDProgramID());

        // Ticking row 0 and confirming deletes the first program; the lists shrink in step and the
        // program that was second becomes the one being edited.
        a.findViewById(R.id.btn_edit_delete_all_item).performClick();
        ((DragListAdapter) list.getAdapter()).getList().get(0).setIsCheked(true);
        a.findViewById(R.id.btn_move_ok).performClick();
        assertEquals(1, a.programList.size());
        assertEquals(1, a.programTagList.size());
        assertEquals(1, a.programMark.size());
        assertEquals(1, a.regularlyList.size());
        assertEquals(a.programList.get(0), a.subareaList);
    }

    @Test
    public void saveThenOpenGivesBackThePrograms() throws Exception {
        MainActivity a = App.start();
        ((EditText) a.findViewById(R.id.editText1)).setText("SAVED");
        a.findViewById(R.id.btn_add_dial).performClick();
        // Non-default border and speed values, checked again after the reopen to show that the
        // timed-play settings are written to the file.
        a.regularlyList.get(0).setBorder(3);
        a.regularlyList.get(0).setmSpeed(3);

        // Saving asks for a name in a dialog; the file lands under zhXML in external storage with
        // an .xml suffix.
        a.findViewById(R.id.btn_save).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.et_saveName)).setText("show");
        save.findViewById(R.id.btn_confirmSave).performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "zhXML/show.xml").exists());

        // A second program is added after saving so the reopen can be seen to replace the current
        // programs with the file's single one.
        a.findViewById(R.id.btn_edit_add_new_item).performClick();
        assertEquals(2, a.programList.size());

        a.findViewById(R.id.btn_open).performClick();
        ListView files = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_openFile);
        // The first row of the open dialog is the file just saved, the only file this test writes.
        shadowOf(files).performItemClick(0);
        assertEquals(1, a.programList.size());
        assertEquals("[0, 1]", a.programMark.get(0).toString());
        assertEquals("SAVED", text(a, 0, 0).getText());
        assertEquals(3, a.regularlyList.get(0).getBorder());
        assertEquals(3, a.regularlyList.get(0).getmSpeed());
        assertEquals(2, a.imageViewSubarea.size());

        // A new start, without opening anything, must load the file last opened.
        MainActivity restarted = App.start();
        assertEquals("the last opened file comes back at start", "SAVED", text(restarted, 0, 0).getText());
    }

    @Test
    public void menuControlStartsTheMenu() throws Exception {
        MainActivity a = App.start();
        // The menu button starts MenuActivity; the shadow records the intent instead of launching
        // it.
        a.findViewById(R.id.btn_main_menu).performClick();
        assertEquals(MenuActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
