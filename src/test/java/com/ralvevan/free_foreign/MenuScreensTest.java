/*
 * Exercises the timed-play setting screen and the main menu entries through their real activities
 * under Robolectric. Each test passes the activity it clicked to App.follow and works on the
 * activity that comes back, walking from the editor into the menu or setting screens. The
 * timed-play test also checks the drawn border. After the looper settles, the preview layout holds
 * the display as its first child and border tiles after it, and covered checks that those tiles
 * leave no gap along each edge.
 */
package com.ralvevan.free_foreign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import com.dalraro.control.Regularly;
import com.ralvevan.free_foreign.ui.AboutWebActivity;
import com.ralvevan.free_foreign.ui.GPRSTestActivity;
import com.ralvevan.free_foreign.ui.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Timed play and the menu's app screens: language, about, GPRS test and exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /**
     * Opens the menu from the editor, taps one entry and returns the menu activity, not the screen
     * the entry opened; callers follow it again to reach that screen.
     */
    private static Activity menu(MainActivity a, int entry) throws Exception {
        a.findViewById(R.id.btn_main_menu).performClick();
        Activity menu = App.follow(a);
        menu.findViewById(entry).performClick();
        return menu;
    }

    @Test
    public void timedPlayAndProgramBorder() throws Exception {
        MainActivity a = App.start();
        a.findViewById(R.id.btn_setting).performClick();
        Activity timer = App.follow(a);
        ((Switch) timer.findViewById(R.id.csb_switch)).setChecked(true);
        timer.findViewById(R.id.rb_date).performClick();
        timer.findViewById(R.id.layout_startTime).performClick();
        ListView calendar = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.calendar_view);
        LinearLayout month = (LinearLayout) calendar.getAdapter().getView(0, null, calendar);
        ((LinearLayout) month.getChildAt(6)).getChildAt(0).performClick();
        // Line type 4 in the border dialog is stored as border 3 on the program, as the assertion
        // below expects.
        timer.findViewById(R.id.layout_border).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_lineType4).performClick();
        // tv_ok writes the choices into the first program's Regularly entry.
        timer.findViewById(R.id.tv_ok).performClick();

        Regularly program1 = a.regularlyList.get(0);
        assertEquals(1, program1.getOpenState());
        assertEquals(2, program1.getReguarlayModel());
        // The start day only needs to be set; its exact value depends on today's date.
        assertTrue(program1.getRegularlyStartDay() > 0);
        assertEquals(3, program1.getBorder());
        // Runs the main looper once so the border tiles are laid out before their positions are
        // read.
        Phone.settle(0);
        FrameLayout preview = a.getLayout();
        // Child 0 is the display; its width and height are the lengths each edge's tiles must
        // cover, and the far edges lie at those coordinates.
        int width = preview.getChildAt(0).getWidth(), height = preview.getChildAt(0).getHeight();
        assertTrue("top", covered(preview, true, 0, width));
        assertTrue("bottom", covered(preview, true, height, width));
        assertTrue("left", covered(preview, false, 0, height));
        assertTrue("right", covered(preview, false, width, height));
    }

    /** Whether the border tiles of a row (or column) at pos cover 0 to length with no gap, inside the preview. */
    private static boolean covered(FrameLayout preview, boolean row, float pos, float length) {
        // Bitmaps are drawn scaled by multiple, so tile sizes in layout pixels are the bitmap size
        // times m.
        float m = MainActivity.getInstance().multiple;
        List<float[]> spans = new ArrayList<>();
        for (int i = 1; i < preview.getChildCount(); i++) {
            ImageView tile = (ImageView) preview.getChildAt(i);
            Bitmap b = ((BitmapDrawable) tile.getDrawable()).getBitmap();
            float at = row ? tile.getY() : tile.getX(), from = row ? tile.getX() : tile.getY();
            float across = (row ? b.getHeight() : b.getWidth()) * m;
            // A tile counts when its orientation matches (wider than tall for a row), it sits
            // within half a pixel of pos, and its far side stays inside the preview.
            if ((b.getWidth() > b.getHeight()) == row && Math.abs(at - pos) < 0.5
                    && at + across <= (row ? preview.getHeight() : preview.getWidth()) + 0.5) {
                spans.add(new float[]{from, from + (row ? b.getWidth() : b.getHeight()) * m});
            }
        }
        // Spans are sorted by start and merged while each starts within half a pixel of the reach
        // so far. A gap stops the reach: with length 30, the spans 0..10, 10..20 and 25..30 reach
        // only 20 and fail.
        spans.sort((x, y) -> Float.compare(x[0], y[0]));
        float reach = 0;
        for (float[] span : spans) {
            if (span[0] <= reach + 0.5) reach = Math.max(reach, span[1]);
        }
        // Half a pixel of slack absorbs float rounding from the scaling.
        return reach >= length - 0.5;
    }

    @Test
    public void languageIsSavedAndAppliedAtTheNextStart() throws Exception {
        MainActivity a = App.start();
        Activity language = App.follow(menu(a, R.id.txt_language));
        // Row 12 of the language list is the one that the next start shows as Spanish; choosing it
        // relaunches the app and finishes the editor.
        shadowOf((ListView) language.findViewById(R.id.list_language)).performItemClick(12);
        assertEquals(a.getPackageName(), shadowOf(language).getNextStartedActivity().getPackage());
        assertTrue(a.isFinishing());
        assertEquals("es", App.start().getResources().getConfiguration().locale.getLanguage());
        // Resets the JVM default locale to English so later tests do not start in the language
        // chosen here.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheVendorsPage() throws Exception {
        MainActivity a = App.start();
        Activity about = App.follow(menu(a, R.id.txt_about));
        assertEquals("V5.01.07", ((TextView) about.findViewById(R.id.txt_vesion)).getText().toString());
        // Copy puts text on the clipboard that ends with the shown URL, so a prefix before it is
        // allowed.
        about.findViewById(R.id.btn_copy).performClick();
        String url = ((TextView) about.findViewById(R.id.txt_url)).getText().toString();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(url));
        // Tapping the URL opens the in-app web screen, whose WebView must load that same URL.
        about.findViewById(R.id.txt_url).performClick();
        Activity web = App.follow(about);
        assertTrue(web instanceof AboutWebActivity);
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void gprsScreenOpensAndExitEndsTheApp() throws Exception {
        MainActivity a = App.start();
        // The GPRS entry opens its test screen; the exit entry then finishes the editor activity
        // itself.
        assertTrue(App.follow(menu(a, R.id.txt_gprs)) instanceof GPRSTestActivity);
        menu(a, R.id.txt_exit);
        assertTrue(a.isFinishing());
    }
}
