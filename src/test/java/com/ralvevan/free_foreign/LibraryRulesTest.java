/*
 * Checks the byte-level rules behind sending to an LED card, and the widgets of the timed-play
 * screen, without a card attached. The frame tests compare LedProtocol and LedControl output with
 * fixed bytes. The bitmap test sets the shared SaveXMLDocument base colour first, since that
 * setting changes how many colour planes getBitmapByte emits. The WiFi test uses Phone to fake the
 * connection the app inspects. The last two tests drive the repetition adapter and the day picker
 * through their views and collect what reaches the beans or the controller.
 */
package com.ralvevan.free_foreign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.SaveXMLDocument;
import com.dalraro.control.comm.LedControl;
import com.dalraro.control.comm.LedWifiManager;
import com.dalraro.control.define.LedCmdType;
import com.ralvevan.free_foreign.adapter.RepetitionAdapter;
import com.ralvevan.free_foreign.bean.RepetitionBean;
import com.ralvevan.free_foreign.day_picker.DatePickerController;
import com.ralvevan.free_foreign.day_picker.DayPickerView;
import com.ralvevan.free_foreign.day_picker.SimpleMonthAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the card jobs and the timed-play screen rest on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    /** Screen on, as the card expects it (CRC-16/MODBUS low byte first, 0xA5 last). */
    private static final byte[] SCREEN_ON = {0x78, 0x31, 0x01, 0x00, 0x21, 0, 0, 0, 0, 0, 0,
        (byte) 0xEB, (byte) 0xED, (byte) 0xA5};

    @Test
    public void framesCarryTheirCrc() {
        // The on command must come out byte for byte as the stored frame, checksum and closing
        // byte included.
        assertArrayEquals(SCREEN_ON, LedProtocol.getInstance().GetSingleCmdDataList(LedCmdType.Ctrl_On));
        byte[] frame = SCREEN_ON.clone();
        // The expected value matches the frame's own two checksum bytes read low byte first;
        // working on a copy lets the next check tell whether calcCrc16 wrote into its input.
        assertEquals(0xEDEB, LedControl.calcCrc16(frame));
        assertArrayEquals("calcCrc16 must leave the frame as it was", SCREEN_ON, frame);
        // Changing one body byte must change the result, so the value is computed from the frame's
        // contents rather than read back from its stored checksum bytes.
        frame[4] = 0x22;
        assertTrue(LedControl.calcCrc16(frame) != 0xEDEB);
    }

    @Test
    public void bitmapBytesAreRowsOfBitsPerColourPlane() throws Exception {
        App.start();
        // Ten pixels per row need two bytes. Red at (0,0), yellow at (9,0) and green at (1,1) on
        // black each set a distinct bit in the colour planes.
        Bitmap page = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.BLACK);
        page.setPixel(0, 0, Color.RED);
        page.setPixel(9, 0, Color.YELLOW);
        page.setPixel(1, 1, Color.GREEN);
        // Base colour 0 yields the red plane only, two bytes per row, with pixel x at bit x mod 8
        // of byte x/8, low bit first. Red sets 0x01 of row 0's first byte and yellow sets 0x02 of
        // its second; green has no red, so row 1 is 0, 0.
        SaveXMLDocument.getInstance().setBaseColor(0);
        assertEquals(Arrays.asList((byte) 1, (byte) 2, (byte) 0, (byte) 0),
                LedControl.getInstance().getBitmapByte(page));
        // Base colour 1 appends the green plane after the red one. Yellow sets 0x02 of row 0's
        // second byte and green at x 1 sets 0x02 of row 1's first byte, giving 0, 2, 2, 0.
        SaveXMLDocument.getInstance().setBaseColor(1);
        List<Byte> redThenGreen = LedControl.getInstance().getBitmapByte(new Bitmap[]{page});
        assertEquals(Arrays.asList((byte) 1, (byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 2, (byte) 2, (byte) 0),
                redThenGreen);
        // Adding to the result throws and fails the test if getBitmapByte returns a list that
        // cannot grow.
        redThenGreen.add((byte) 0);
    }

    /** Grey levels go out as one plane per level bit, low bit first, each bit red, green then blue. */
    @Test
    public void greyLevelsGoOutAsOnePlanePerBitAndColour() {
        // The same two pixels are laid out as a row and as a column, so the row-wise and
        // column-wise packers can be compared.
        Bitmap row = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        Bitmap column = Bitmap.createBitmap(1, 2, Bitmap.Config.ARGB_8888);
        int[] pixels = {Color.rgb(255, 128, 64), Color.rgb(64, 0, 192)};
        for (int i = 0; i < 2; i++) {
            row.setPixel(i, 0, pixels[i]);
            column.setPixel(0, i, pixels[i]);
        }
        List<Integer> rgb = Arrays.asList(Color.RED, Color.GREEN, Color.BLUE);
        // With 2 level bits each channel keeps its top two bits (255 to 3, 128 to 2, 64 to 1, 0 to
        // 0, 192 to 3). Each plane is one byte with the first pixel in its top bit: level bit 0
        // gives red c0, green 00, blue c0, then bit 1 gives red 80, green 80, blue 40.
        assertEquals("c0 00 c0 80 80 40", planes(LedProtocol.GetImageBytesByColorAndGradation(row, rgb, 2)));
        // The column packer walks the single column in order, so it must produce the same planes
        // as the row.
        assertEquals("c0 00 c0 80 80 40", planes(LedProtocol.GetImageBytesByColorAndGradation_ByCol(column, rgb, 2)));
        List<Integer> redGreen = Arrays.asList(Color.RED, Color.GREEN);
        // Two colours give four planes: the same red and green bytes as above, without the blue
        // ones.
        assertEquals("c0 00 80 80", planes(LedProtocol.GetImageBytesByColorAndGradation(row, redGreen, 2)));
        // Red only at 8 bits: white keeps every bit of pixel 0 set, giving 80 in each plane, while
        // 64 is 01000000 and adds pixel 1 only in plane 6, hence c0 there.
        row.setPixel(0, 0, Color.WHITE);
        assertEquals("80 80 80 80 80 80 c0 80",
                planes(LedProtocol.GetImageBytesByColorAndGradation(row, Arrays.asList(Color.RED), 8)));
    }

    /**
     * Joins each plane's lower-case hex with single spaces, so a one-byte plane prints as two
     * digits.
     */
    private static String planes(List<byte[]> planes) {
        StringBuilder hex = new StringBuilder();
        for (byte[] plane : planes) {
            hex.append(hex.length() == 0 ? "" : " ").append(HexFormat.of().formatHex(plane));
        }
        return hex.toString();
    }

    @Test
    public void onlyACardHotspotCountsAsTheCardsWifi() {
        Context app = RuntimeEnvironment.getApplication();
        // A ZH- name makes the connection count as the card's WiFi, and getNetWorkState reports 1
        // for it.
        Phone.joinWifi("ZH-5W1-0001");
        assertTrue(LedWifiManager.isLedWifi(app));
        assertTrue(LedWifiManager.isWifiConnected(app));
        assertEquals(1, LedWifiManager.getNetWorkState(app));
        // Only the network name changes here, and that alone clears isLedWifi.
        Phone.joinWifi("HomeNetwork");
        assertFalse(LedWifiManager.isLedWifi(app));
    }

    @Test
    public void weekdayTicksReachTheBeans() {
        List<RepetitionBean> week = new ArrayList<RepetitionBean>();
        for (int i = 0; i < 7; i++) {
            RepetitionBean day = new RepetitionBean();
            day.setName("day" + i);
            week.add(day);
        }
        // Each getView call builds a new CheckBox for the row; a click on it toggles that bean's
        // in flag and leaves the other beans alone.
        RepetitionAdapter adapter = new RepetitionAdapter(RuntimeEnvironment.getApplication(), week);
        ((CheckBox) adapter.getView(2, null, null)).performClick();
        assertTrue(week.get(2).isIn());
        assertFalse(week.get(3).isIn());
        ((CheckBox) adapter.getView(2, null, null)).performClick();
        assertFalse(week.get(2).isIn());
    }

    @Test
    public void twoTapsPickADateRange() {
        final List<String> picked = new ArrayList<String>();
        // The controller collects one entry per tapped day and one for the range once two days are
        // chosen.
        DayPickerView picker = new DayPickerView(RuntimeEnvironment.getApplication(), null);
        picker.setController(new DatePickerController() {
            @Override
            public void onDayOfMonthSelected(int year, int month, int day) {
                picked.add(year + "-" + month + "-" + day);
            }

            @Override
            public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days) {
                picked.add("range " + days.getFirst().day + ".." + days.getLast().day);
            }

            @Override
            public int getMaxYear() {
                return 0;
            }
        });
        // Adapter position 1 is the month after the current one, matching next below.
        LinearLayout month = (LinearLayout) picker.getAdapter().getView(1, null, picker);
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.set(java.util.Calendar.DAY_OF_MONTH, 1);
        next.add(java.util.Calendar.MONTH, 1);
        // Blank cells come before the 1st, one per weekday counted from Sunday, so cell offset + d
        // - 1 is day d: offset + 19 is day 20 and offset + 4 is day 5.
        int offset = next.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        cell(month, offset + 19).performClick();
        cell(month, offset + 4).performClick();
        // The month is Calendar's zero-based value, as the picker reports it; the range is given
        // earliest first even though day 20 was tapped first.
        String ym = next.get(java.util.Calendar.YEAR) + "-" + next.get(java.util.Calendar.MONTH);
        assertEquals(Arrays.asList(ym + "-20", ym + "-5", "range 5..20"), picked);
    }

    private static android.view.View cell(LinearLayout month, int index) {
        // Day rows start at child 2 of the month view, seven cells each. With offset 3, day 20 is
        // index 22, so it is row child 5, cell 1.
        return ((LinearLayout) month.getChildAt(2 + index / 7)).getChildAt(index % 7);
    }
}
