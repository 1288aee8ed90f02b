package com.ralvevan.free_foreign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.ralvevan.free_foreign.ui.MainActivity;
import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the app from its launcher, as a fresh process would. */
public final class App {
    private App() {
    }

    /** Singletons a process starts without; Robolectric keeps class statics from test to test. */
    private static final String[][] SINGLETONS = {
        {"com.dalraro.control.SaveXMLDocument", "instance"},
        {"com.dalraro.control.LedRoutingSetting", "instance"},
        {"com.dalraro.control.CheckoutProgramEdge", "checkoutProgramEdge"},
        {"com.dalraro.control.LedProject", "instance"},
        {"com.dalraro.control.LedProtocol", "install"},
        {"com.dalraro.control.LedProtocol", "lp"},
        {"com.dalraro.control.comm.LedControl", "instance"},
    };
    /** Statics that take the activity when their class is first loaded. */
    private static final String[][] ACTIVITY_HOLDERS = {
        {"com.ralvevan.free_foreign.ui.ScreenSetActivity", "mainActivity"},
        {"com.ralvevan.free_foreign.ui.ProgramManage", "mainActivity"},
        {"com.ralvevan.free_foreign.shere.ShereDefine", "mainActivity"},
    };

    private static ActivityController<MainActivity> running;

    public static MainActivity start() throws Exception {
        for (String[] s : SINGLETONS) {
            set(s, null);
        }
        running = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = running.get();
        for (String[] s : ACTIVITY_HOLDERS) {
            set(s, activity);
        }
        Phone.settle(0);
        return activity;
    }

    /** Leaves the editor last started, as Android does when the user leaves the app, and starts the app again. */
    public static MainActivity restart() throws Exception {
        running.pause().stop();
        return start();
    }

    /** Starts the screen that from asked for, as Android would. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Phone.settle(0);
        return activity;
    }

    private static void set(String[] classField, Object value) throws Exception {
        Field f = Class.forName(classField[0]).getDeclaredField(classField[1]);
        f.setAccessible(true);
        f.set(null, value);
    }
}
