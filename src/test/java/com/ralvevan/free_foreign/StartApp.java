package com.ralvevan.free_foreign;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.control.comm.LedCommWifi2;
import com.dalraro.control.define.LedcommandType;
import com.ralvevan.free_foreign.ui.Loading;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * "Starts" the app without an emulator: resolves the LAUNCHER activity from AndroidManifest.xml,
 * runs it under Robolectric (create/start/resume) and goes through the steps of -Dclicks, each a view's id
 * name: "id" clicks it, "id=text" types into an EditText, "id=n" moves a SeekBar and lets go; a screen
 * that a step starts is started in turn, a send it starts is waited for and its toasts are printed.
 * -Dcard.wifi=ZH-5W1-0001 puts the phone on that WiFi network;
 * -Dled.card.host / -Dled.card.port say where the card listens (default 127.0.0.1:8899).
 * At the end it prints the screen as a view tree and writes a PNG of it (-Dshot=target/screenshots/start.png).
 *
 * Not matched by surefire's default includes, so `mvn test` skips it; run it with
 *   mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in AndroidManifest.xml", launch);
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== starting " + cls.getName());
        String port = System.getProperty("led.card.port", "");
        if (!port.isEmpty()) {
            LedCommWifi.ServerPort = LedCommWifi2.ServerPort = LedcommandType.ServerPort = Integer.parseInt(port);
        }
        String wifi = System.getProperty("card.wifi", "");
        if (!wifi.isEmpty()) {
            Phone.joinWifi(wifi);
        }
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        Phone.settle(200);

        String clicks = System.getProperty("clicks", "");
        int[] toasts = {ShadowToast.shownToastCount()};
        for (String step : clicks.split(",")) {
            if (step.trim().isEmpty()) continue;
            String[] nameValue = step.trim().split("=", 2);
            int id = activity.getResources().getIdentifier(nameValue[0], "id", app.getPackageName());
            View v = id == 0 ? null : activity.findViewById(id);
            if (v == null) throw new IllegalArgumentException("no view with id " + nameValue[0]);
            System.out.println("== " + step.trim());
            if (nameValue.length == 1) {
                v.performClick();
            } else if (v instanceof SeekBar) {
                ((SeekBar) v).setProgress(Integer.parseInt(nameValue[1]));
                shadowOf((SeekBar) v).getOnSeekBarChangeListener().onStopTrackingTouch((SeekBar) v);
            } else {
                ((EditText) v).setText(nameValue[1]);
            }
            // At least 1.5 s, and on while a send is under way (its loading dialog is up).
            long until = System.currentTimeMillis() + 1500;
            Phone.settleUntil(() -> {
                if (ShadowToast.shownToastCount() > toasts[0]) {
                    toasts[0] = ShadowToast.shownToastCount();
                    System.out.println("== toast " + ShadowToast.getTextOfLatestToast());
                }
                return System.currentTimeMillis() > until && (Loading.dialog == null || !Loading.dialog.isShowing());
            });
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                System.out.println("== started " + activity.getClass().getSimpleName());
                Phone.settle(200);
            }
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("== screen of " + activity.getClass().getSimpleName() + " (title: " + activity.getTitle() + ")");
        dump(root, "  ");

        File png = new File(System.getProperty("shot", "target/screenshots/start.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getAbsolutePath()
                + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                Resources r = v.getResources();
                line.append(" @").append(r.getResourcePackageName(v.getId()).equals("android") ? "android:" : "")
                        .append("id/").append(r.getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // generated id
            }
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.isClickable()) line.append(" [clickable]");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
