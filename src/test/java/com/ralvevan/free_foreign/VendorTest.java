/*
 * Tests the font download and the app update against a local HTTP server that serves files from
 * stubs/vendor. The server rewrites ":8000/" in any XML it serves to its own port, so the URLs
 * inside the config lead back to it. Setup hands the app the config URL through the
 * vendor.config.url property and opens the main menu. Helpers play the phone's download service:
 * they fetch a queued DownloadManager request themselves and broadcast its completion. Other
 * helpers inspect the main looper's queue and the registered receivers, to show that a destroyed
 * screen stops polling and listening.
 */
package com.ralvevan.free_foreign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import com.ralvevan.free_foreign.shere.ShereDefine;
import com.ralvevan.free_foreign.ui.AddFontActivity;
import com.ralvevan.free_foreign.ui.CheckAppUpdateActivity;
import com.ralvevan.free_foreign.ui.MainActivity;
import com.ralvevan.free_foreign.ui.ScreenSetActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Fonts and the app update from the stand-in vendor server (stubs/vendor). */
@RunWith(RobolectricTestRunner.class)
public class VendorTest {
    /**
     * Relative, so tests must run from the directory that holds stubs/vendor.
     */
    private static final Path VENDOR = Paths.get("stubs/vendor");
    private HttpServer server;
    private MainActivity main;

    /** Serves stubs/vendor; the config it names port 8000 in goes out with the port in use. */
    @Before
    public void serveAndStart() throws Exception {
        // Port 0 lets the system pick a free port, which is read back on the next line.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // For port 41234 this is ":41234/", used both to rewrite configs and to build the config
        // URL.
        final String port = ":" + server.getAddress().getPort() + "/";
        server.createContext("/", ex -> {
            // Drops the leading slash; a name with no file under VENDOR makes readAllBytes throw
            // before any headers go out.
            String name = ex.getRequestURI().getPath().substring(1);
            byte[] body = Files.readAllBytes(VENDOR.resolve(name));
            // Only XML is rewritten; fonts and the APK go out byte for byte, which the byte
            // comparisons in the tests rely on.
            if (name.endsWith(".xml")) {
                body = new String(body, "UTF-8").replace(":8000/", port).getBytes("UTF-8");
            }
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("vendor.config.url", "http://127.0.0.1" + port + "ZH_WIFI_Config.xml");
        // Robolectric numbers downloads from 0; the app, like Android, takes 0 for none.
        downloads().enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/")));
        main = App.start();
        main.findViewById(R.id.btn_main_menu).performClick();
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("vendor.config.url");
    }

    /** Clicks a menu entry and waits for the config download. */
    private Activity menu(int entry) throws Exception {
        Activity menu = App.follow(main);
        menu.findViewById(entry).performClick();
        // A fixed wait rather than a condition: it has to cover both a config that arrives and one
        // that fails, the second giving only a toast.
        Phone.settle(1000);
        return menu;
    }

    private static DownloadManager downloads() {
        return (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Does what the phone's download service does: fetches the queued file, then broadcasts. */
    private static File completeDownload(long id) throws Exception {
        // Looks up the request the app queued under this id, through Robolectric's shadow, to read
        // and set its state.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads()).getRequest(id));
        File dest = new File(request.getDestination().getPath());
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            // Copies from the URL the app queued, which is this test's server, to the destination
            // the app chose, overwriting any earlier file.
            Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Sizes and status are set before the broadcast, so an app that queries the download on
        // receipt sees a finished, successful one.
        request.setTotalSize(dest.length());
        request.setBytesSoFar(dest.length());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Runs the main looper so the app's receiver handles the broadcast before the caller
        // checks anything.
        Phone.settle(0);
        return dest;
    }

    /** What waits in the main thread's queue, by the class of each callback. */
    private static String queued() {
        StringBuilder queue = new StringBuilder();
        // Looper.dump writes one line per pending message, naming its callback's class; callers
        // search that text for a class name.
        Looper.getMainLooper().dump(queue::append, "");
        return queue.toString();
    }

    private static boolean hearsDownloads() {
        // True while any receiver registered on the application still listens for completed
        // downloads.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Test
    public void addFontFromTheVendorList() throws Exception {
        Activity fonts = App.follow(menu(R.id.txt_add_font));
        assertTrue(fonts instanceof AddFontActivity);
        ListView list = (ListView) fonts.findViewById(R.id.list_font);
        // The vendor list offers two fonts, and the first row reads "Vendor Mono".
        assertEquals(2, list.getCount());
        assertEquals("Vendor Mono", ((TextView) list.getChildAt(0).findViewById(R.id.txt_font)).getText());

        // Tapping the first row's download button queues request 1, which the helper then fetches
        // from the server.
        list.getChildAt(0).findViewById(R.id.btn_down).performClick();
        File font = completeDownload(1);
        assertArrayEquals(Files.readAllBytes(VENDOR.resolve("VendorMono.ttf")),
                Files.readAllBytes(font.toPath()));
        // The app must also record the font's name and file in its font index.
        assertTrue(Files.readString(Paths.get(ShereDefine.strFontIndexPath))
                .contains("FontName=\"Vendor Mono\" FontPath=\"VendorMono.ttf\""));

        fonts.finish();
        // Finishing alone still leaves the list adapter's polling queued; only the destroy below
        // clears it and unregisters the download receiver.
        assertTrue(queued().contains("lvButtonAdapter"));
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(fonts);
        assertFalse("a closed font list stops polling", queued().contains("lvButtonAdapter"));
        assertFalse(hearsDownloads());
        // Pausing and resuming the main screen before opening the font choice; the new font must
        // then be the last entry offered.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        Phone.settle(0);
        main.findViewById(R.id.layout_fontType).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView offered = dialog.getListView();
        assertEquals("Vendor Mono", offered.getAdapter().getItem(offered.getCount() - 1));
    }

    @Test
    public void updateTheAppToTheVendorsVersion() throws Exception {
        Activity update = App.follow(menu(R.id.txt_chack_update));
        assertTrue(update instanceof CheckAppUpdateActivity);
        // Version and change log are read from the vendor's config, served with its port
        // rewritten.
        assertEquals("V5.02.01", ((TextView) update.findViewById(R.id.txt_vesion)).getText().toString());
        assertEquals("Two new fonts; faster sending",
                ((TextView) update.findViewById(R.id.txt_log)).getText().toString());

        // First tap downloads; once request 1 completes, the same button reads as install.
        update.findViewById(R.id.btn_ok).performClick();
        File apk = completeDownload(1);
        assertEquals(update.getString(R.string.installate), ((TextView) update.findViewById(R.id.btn_ok)).getText());
        update.findViewById(R.id.btn_ok).performClick();
        // Second tap starts a VIEW intent with the downloaded file's URI and the APK MIME type.
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(Files.readAllBytes(VENDOR.resolve("free_foreign_V5.02.01.apk")),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aFailedUpdateDownloadCanBeRetriedAndClosingStopsPolling() throws Exception {
        Activity update = App.follow(menu(R.id.txt_chack_update));
        update.findViewById(R.id.btn_ok).performClick();
        // Marks request 1 failed and broadcasts its completion without fetching anything, as a
        // failed download would.
        shadowOf(shadowOf(downloads()).getRequest(1)).setStatus(DownloadManager.STATUS_FAILED);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        Phone.settle(0);
        // After the failure the button offers the download again, and tapping it queues a new
        // request with id 2.
        assertEquals(update.getString(R.string.download), ((TextView) update.findViewById(R.id.btn_ok)).getText());
        update.findViewById(R.id.btn_ok).performClick();
        assertNotNull(shadowOf(downloads()).getRequest(2));

        // While the update screen lives, its messages wait in the main queue; destroying it must
        // remove them and its download receiver.
        assertTrue(queued().contains("CheckAppUpdateActivity"));
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(update);
        assertFalse(queued().contains("CheckAppUpdateActivity"));
        assertFalse(hearsDownloads());
    }

    @Test
    public void serverDownSaysSoAndTheMenuStays() throws Exception {
        // Stopping the server first makes the config download fail.
        server.stop(0);
        Activity menu = menu(R.id.txt_add_font);
        assertEquals(menu.getString(R.string.network_is_not_connected), ShadowToast.getTextOfLatestToast());
        // No screen may be started on failure, and the menu stays open with its other entries
        // still working.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());
        menu.findViewById(R.id.txt_screen_set).performClick();
        assertEquals(ScreenSetActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
