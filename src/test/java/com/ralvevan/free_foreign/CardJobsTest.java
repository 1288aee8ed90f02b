/*
 * Drives the app's card menu jobs end to end. Before each test, a card server listens on a
 * loopback port, the main activity is launched fresh and the phone joins the card's network. Tests
 * click through screens with Robolectric, then check the screens and the card's log or recorded
 * fields. menu, App.follow, await and pickFile chain the steps: open an entry, build the screen it
 * started, and wait for the card's answer. The error cases close the card, make it answer with bad
 * CRCs, bind a silent socket, or move the phone to another network.
 */
package com.ralvevan.free_foreign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import com.dalraro.control.LedProject;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.SaveXMLDocument;
import com.dalraro.control.define.LedCmdType;
import com.dalraro.control.define.LedcommandType;
import com.ralvevan.free_foreign.shere.DialogUtils;
import com.ralvevan.free_foreign.ui.ChangePasswordActivity;
import com.ralvevan.free_foreign.ui.InPutPasswordActivity;
import com.ralvevan.free_foreign.ui.MainActivity;
import com.ralvevan.free_foreign.ui.OpenFileActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import stubs.LedCardStandIn;

/** The menu's card jobs and the error paths they rest on, against the stand-in card. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
    /**
     * A new card is started for each test and closed in tearDown, so logs and fields never carry
     * over between tests.
     */
    private LedCardStandIn card;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Card.start runs before App.start, so the port statics already point at the card when the
        // activity is set up.
        card = Card.start();
        main = App.start();
        // Puts the phone on the network named like the card's, which is what lets menu jobs pass
        // the gate checked in gateRefusesOffTheCardsWifi.
        Phone.joinWifi("ZH-5W1-0001");
    }

    @After
    public void tearDown() {
        card.close();
    }

    /** Hands the finished screen's result to the screen that asked for it. */
    private static void answer(Activity caller, Activity done) {
        // Passes the finished screen's launch intent, result code and result data to the caller,
        // as the system's onActivityResult delivery would.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Opens the menu from the editor and taps the entry; returns the menu. */
    private Activity menu(int entry) throws Exception {
        main.findViewById(R.id.btn_main_menu).performClick();
        // The menu is a separate activity; App.follow builds the one main just started, and a
        // tapped entry may start another that the caller follows in turn.
        Activity menu = App.follow(main);
        menu.findViewById(entry).performClick();
        return menu;
    }

    /** Runs the app until the card has logged a line starting with prefix and the app has taken the reply. */
    private String await(String prefix) throws Exception {
        // The log is copied to an array on each check, so the search runs on a snapshot while the
        // card's threads may still be appending.
        Supplier<Optional<String>> hit =
                () -> Arrays.stream(card.log.toArray(new String[0])).filter(l -> l.startsWith(prefix)).findFirst();
        // After the request line appears, 500 ms more lets the app read the reply and update its
        // screens before assertions run.
        Phone.settleUntil(() -> hit.get().isPresent());
        Phone.settle(500);
        // Fails with the whole card log when no line matches, so a wrong prefix shows what was
        // actually sent.
        return hit.get().orElseThrow(() -> new AssertionError(card.log + " lacks " + prefix));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Writes the file to the storage root OpenFileActivity lists, picks it there and returns the result to menu. */
    private static void pickFile(Activity menu, String name, byte[] content) throws Exception {
        File root = new File(OpenFileActivity.sRoot);
        root.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(root, name))) {
            out.write(content);
        }
        Activity files = App.follow(menu);
        ListView list = files.findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row of the file list is a map whose "name" key holds the file name; only the
            // matching row is clicked.
            if (name.equals(((Map<?, ?>) list.getItemAtPosition(i)).get("name"))) {
                shadowOf(list).performItemClick(i);
            }
        }
        // The file screen's result goes back to the menu, which then starts the job on the picked
        // file.
        answer(menu, files);
    }

    @Test
    public void panelFindThenLoad() throws Exception {
        card.panel[18 + 91] = 2; // the card's clock and latch bytes, routing offsets 91 and 92
        card.panel[18 + 92] = 3;
        Activity screen = App.follow(menu(R.id.txt_screen_set));
        screen.findViewById(R.id.btnfind).performClick();
        await("read panel");
        // The type shown keeps the two trailing spaces that pad the model name.
        assertEquals(screen.getString(R.string.type) + ": ZH-5W1  ", text(screen, R.id.txt_type));
        assertEquals(screen.getString(R.string.vesion) + ": 3.01.05", text(screen, R.id.txt_vesion));
        assertEquals("64x16", text(screen, R.id.tv_width) + "x" + text(screen, R.id.tv_height));
        // The find also resizes the editor's display to the panel width read from the card, 64.
        assertEquals(64, main.getCoustomDisplay().getLayoutParams().width);

        screen.findViewById(R.id.layout_width).performClick();
        ListView widths = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Item 15 of the width list is expected to be 128; choosing it resizes the editor again
        // before the load.
        assertEquals("128", widths.getItemAtPosition(15));
        shadowOf(widths).performItemClick(15);
        assertEquals(128, main.getCoustomDisplay().getLayoutParams().width);
        screen.findViewById(R.id.btn_load).performClick();
        assertEquals("panel 128x16 colour 1 scan 1 tag 0x55 model ZH-5W1", await("panel"));
        assertTrue(screen.isFinishing());
        // The load rewrites the panel data, so this checks that the two routing bytes set up at
        // the start survive it.
        assertEquals("clock and latch bytes kept", "2,3", card.panel[18 + 91] + "," + card.panel[18 + 92]);
    }

    @Test
    public void aLineTypeWithLowPolarityKeepsItLow() throws Exception {
        Activity screen = App.follow(menu(R.id.txt_screen_set));
        screen.findViewById(R.id.layout_lineType).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
        assertEquals(screen.getResources().getStringArray(R.array.OE_type)[1], text(screen, R.id.tv_OE));
        // After item 1 of the line-type list is chosen, routing byte 88 must stay 0, the low
        // polarity the test name refers to.
        assertEquals(0, LedProject.getInstance().getPanel().getRoutingSetting().GetData()[88]);
    }

    @Test
    public void brightness() throws Exception {
        SeekBar bar = App.follow(menu(R.id.txt_brightness_set)).findViewById(R.id.seekBar1);
        bar.setProgress(7);
        // The listener is called by hand because setProgress alone does not end a touch, and this
        // test expects the brightness to be sent once tracking stops.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        await("brightness 7");
    }

    @Test
    public void screenOffAndOn() throws Exception {
        menu(R.id.txt_close);
        await("screen off");
        menu(R.id.txt_open);
        await("screen on");
    }

    @Test
    public void automaticOnOff() throws Exception {
        Activity auto = App.follow(menu(R.id.txt_auto_close));
        auto.findViewById(R.id.ibtn_open).performClick();
        ((TimePicker) auto.findViewById(R.id.timer_open)).setHour(7);
        ((TimePicker) auto.findViewById(R.id.timer_open)).setMinute(30);
        ((TimePicker) auto.findViewById(R.id.timer_close)).setHour(22);
        ((TimePicker) auto.findViewById(R.id.timer_close)).setMinute(15);
        // The expected week strings below end in 0 after this click, and the three unused time
        // slots on each side stay 00:00.
        auto.findViewById(R.id.check_week_7).performClick();
        auto.findViewById(R.id.btnOk).performClick();
        assertEquals("auto on/off use 1 on week 1111110 07:30 00:00 00:00 00:00 off week 1111110 22:15 00:00 00:00 00:00",
                await("auto"));
    }

    @Test
    public void clockSync() throws Exception {
        menu(R.id.txt_update_time);
        await("clock");
        // The card's clock string uses this same pattern; the sent time must be within 5 s of now.
        long sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(card.clock).getTime();
        assertEquals(System.currentTimeMillis(), sent, 5000);
    }

    @Test
    public void wifiPassword() throws Exception {
        Activity pwd = App.follow(menu(R.id.txt_wifi_pwd));
        ((EditText) pwd.findViewById(R.id.edit_old_pwd)).setText("88888888");
        ((EditText) pwd.findViewById(R.id.edit_new_pwd1)).setText("Lamp4Shop");
        ((EditText) pwd.findViewById(R.id.edit_new_pwd2)).setText("Lamp4Shop");
        pwd.findViewById(R.id.btn_ok).performClick();
        await("password changed");
        assertEquals("Lamp4Shop", card.password);
        assertTrue(pwd.isFinishing());
    }

    /** The password screen that first uploads the settings a find left gives up on a card that never answers. */
    @Test
    public void aSilentCardEndsTheSettingsUploadBeforeAPasswordChange() throws Exception {
        // A backlog-1 socket accepts the connection but never reads or answers, so the app's
        // request can only end through its own timeout.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            LedcommandType.ServerPort = silent.getLocalPort();
            // A model is set so the password screen has settings to upload before the change.
            SaveXMLDocument.getInstance().setModel("ZH-5W1  ");
            Activity pwd = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
            ((EditText) pwd.findViewById(R.id.et_oldpassword)).setText("88888888");
            ((EditText) pwd.findViewById(R.id.et_newpassword)).setText("Lamp4Shop");
            ((EditText) pwd.findViewById(R.id.et_confirm_password)).setText("Lamp4Shop");
            pwd.findViewById(R.id.btn_find).performClick();
            String failed = pwd.getString(R.string.load_the_erroe);
            // Waits until the failure toast appears rather than for a fixed time, since the
            // timeout length is set by the app.
            Phone.settleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void wifiName() throws Exception {
        // The first visit is backed out of; the second must still prefill the field with the
        // prefix ZH-5W1-.
        App.follow(menu(R.id.txt_wifi_name)).onBackPressed();
        Activity name = App.follow(menu(R.id.txt_wifi_name));
        assertEquals("ZH-5W1-", text(name, R.id.edit_name));
        ((EditText) name.findViewById(R.id.edit_name)).setText("ZH-5W1-SHOP");
        name.findViewById(R.id.btn_ok).performClick();
        await("wifi name ZH-5W1-SHOP");
        assertTrue(name.isFinishing());
    }

    @Test
    public void wifiChannelReadAndSet() throws Exception {
        card.channel = 6;
        Activity channel = App.follow(menu(R.id.txt_wifi_channel));
        await("read channel 6");
        assertEquals("6", text(channel, R.id.txt_channel));
        ((Spinner) channel.findViewById(R.id.spinner_channel)).setSelection(10);
        channel.findViewById(R.id.btn_ok).performClick();
        await("channel 11");
        assertTrue(channel.isFinishing());
    }

    @Test
    public void pcDataFileForAZh5w16Card() throws Exception {
        // Overwrites the first seven bytes of the panel data with the model name, so the find
        // reports this card type.
        System.arraycopy("ZH-5W16".getBytes(), 0, card.panel, 0, 7);
        App.follow(menu(R.id.txt_screen_set)).findViewById(R.id.btnfind).performClick();
        await("read panel");
        // The file is a 1024-byte header whose first byte is 64, followed by three 64-byte slots,
        // one frame in each.
        byte[] zhw = new byte[1024 + 3 * 64];
        zhw[0] = 64;
        byte[][] frames = {
            LedProtocol.GetDataByCmdAndData(0, LedCmdType.Send_DisParam, 0, new byte[]{1, 2, 3}),
            LedProtocol.GetDataByCmdAndData(0, LedCmdType.Send_DisData, 0, new byte[]{4, 5, 6, 7}),
            LedProtocol.getInstance().GetSingleCmdDataList(LedCmdType.Send_Off)};
        for (int i = 0; i < 3; i++) {
            System.arraycopy(frames[i], 0, zhw, 1024 + i * 64, frames[i].length);
        }
        pickFile(menu(R.id.txt_send_pcdata), "show.zhw", zhw);
        await("read version");
        // Two packets carrying 7 bytes: the parameter frame's 3 bytes plus the data frame's 4; the
        // Send_Off frame adds no packet.
        assertEquals("program 2 packets 7 bytes", await("program"));
        // Only the Send_DisData payload ends up as the card's program data.
        assertArrayEquals(new byte[]{4, 5, 6, 7}, card.programData);
    }

    @Test
    public void firmwareFromZhcodeFile() throws Exception {
        byte[] firmware = new byte[1500];
        Arrays.fill(firmware, (byte) 0x3C);
        ByteArrayOutputStream zhcode = new ByteArrayOutputStream();
        // A .zhcode file is a 20-byte header and then the firmware; the card must receive exactly
        // the 1500 firmware bytes, without the header.
        zhcode.write(new byte[20]);
        zhcode.write(firmware);
        Activity menu = menu(R.id.txt_update_hard);
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The last choice in the update dialog is the one that opens the file list.
        shadowOf(choices).performItemClick(choices.getCount() - 1);
        pickFile(menu, "lamp.zhcode", zhcode.toByteArray());
        await("firmware 1500 bytes");
        assertArrayEquals(firmware, card.firmware);
    }

    @Test
    public void joinTheCardsWifiWithItsPassword() throws Exception {
        // Off the card's network, the find button goes to the connect screens with request code 49
        // instead of a card job.
        Phone.joinWifi("HomeNet");
        WifiManager wifi = (WifiManager) main.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("ZH-5W1-0001", "00:11:22:33:44:55", "[WPA2-PSK]", -40, 2437)));
        main.findViewById(R.id.btn_find).performClick();
        assertEquals(49, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        Activity connect = App.follow(main);
        Activity select = App.follow(connect);
        ListView networks = select.findViewById(R.id.list_wifi_name);
        assertEquals("ZH-5W1-0001", networks.getItemAtPosition(0));
        shadowOf(networks).performItemClick(0);
        // Tapping a network starts the password screen from a background step, so the test waits
        // until it has been started.
        Phone.settleUntil(() -> shadowOf(select).peekNextStartedActivity() != null);
        Activity wrong = App.follow(select);
        ((EditText) wrong.findViewById(R.id.edit_pwd)).setText("not-it");
        wrong.findViewById(R.id.btn_ok).performClick();
        answer(select, wrong);
        Phone.settleUntil(() -> shadowOf(select).peekNextStartedActivity() != null);
        // A wrong password is answered with the password_mistake toast and a fresh
        // InPutPasswordActivity.
        assertEquals(main.getString(R.string.password_mistake), ShadowToast.getTextOfLatestToast());
        Activity password = App.follow(select);
        assertTrue(password instanceof InPutPasswordActivity);
        ((EditText) password.findViewById(R.id.edit_pwd)).setText("card-pass");
        password.findViewById(R.id.btn_ok).performClick();
        // The newest configured network must hold the SSID and key in double quotes.
        WifiConfiguration joined = wifi.getConfiguredNetworks().get(wifi.getConfiguredNetworks().size() - 1);
        assertEquals("\"ZH-5W1-0001\"/\"card-pass\"", joined.SSID + "/" + joined.preSharedKey);
        // The phone joins before the result is returned, so select finds itself on the card's
        // network and finishes.
        Phone.joinWifi("ZH-5W1-0001");
        answer(select, password);
        Phone.settleUntil(select::isFinishing);
        answer(connect, select);
        assertTrue(connect.isFinishing());
        // connect hands 49 back to main, and main now reports the card as connected.
        assertEquals(49, shadowOf(connect).getResultCode());
        assertTrue(DialogUtils.zhCardIsConnected(main));
    }

    @Test
    public void noCardListeningIsReported() throws Exception {
        // Nothing listens after close, so both jobs fail to connect; 1500 ms is allowed for each
        // error toast.
        card.close();
        menu(R.id.txt_open);
        Phone.settle(1500);
        assertEquals(main.getString(R.string.boot_up_erroe), ShadowToast.getTextOfLatestToast());
        Activity screen = App.follow(menu(R.id.txt_screen_set));
        screen.findViewById(R.id.btnfind).performClick();
        Phone.settle(1500);
        assertEquals(main.getString(R.string.looking_to_erroe), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badCrcRepliesAreResentThenGivenUp() throws Exception {
        card.badCrc = true;
        long start = System.currentTimeMillis();
        menu(R.id.txt_close);
        String failed = main.getString(R.string.shutdown_erroe);
        Phone.settleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // The elapsed time shows the app actually waited out each resend before giving up, instead
        // of failing at once.
        assertTrue("six tries of 2 s", System.currentTimeMillis() - start >= 12000);
    }

    @Test
    public void gateRefusesOffTheCardsWifi() throws Exception {
        Phone.joinWifi("HomeNet");
        Activity menu = menu(R.id.txt_open);
        menu.findViewById(R.id.txt_brightness_set).performClick();
        Phone.settle(1000);
        // The gate stops the job before anything starts: no screen opens, a dialog shows, and the
        // card logs nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(card.log.isEmpty());
    }
}
