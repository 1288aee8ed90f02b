/*
 * Runs connection checks through LedWifiManager and, when one fails, shows a dialog whose set
 * button opens the matching system settings screen. zhCardIsConnected checks in a fixed order and
 * stops at the first failure, so each call shows at most one dialog. Each of the three settings
 * dialogs has a confirm button that only dismisses it and a set button that starts a settings
 * activity and then dismisses it. domDialog shows a generic two-button dialog and passes each
 * button press to a listener stored on the instance that newInstance shares.
 */
package com.ralvevan.free_foreign.shere;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dalraro.control.comm.LedWifiManager;
import com.ralvevan.free_foreign.R;

public class DialogUtils {
    /**
     * Created on the first newInstance call and never replaced, so a listener set on it is shared
     * by every caller that goes through newInstance.
     */
    private static DialogUtils instance;

    public static DialogUtils newInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    /**
     * Returns true only when all four checks pass: location on, a network state other than 0,
     * Wi-Fi connected, and isLedWifi true. Each failure shows its own dialog and returns at once,
     * so with location off and Wi-Fi down only the location dialog appears.
     */
    public static boolean zhCardIsConnected(final Context context) {
        boolean gps = LedWifiManager.isOpenLocation(context);
        if (!gps) {
            setGPS(context);
            return false;
        }
        int types = LedWifiManager.getNetWorkState(context);
        if (types == 0) {
            dialogCloseGPRS(context);
            return false;
        }
        boolean wifi = LedWifiManager.isWifiConnected(context);

        if (!wifi) {
            setNetWork(context);
            return false;
        }

        // A connected Wi-Fi that fails isLedWifi gets the same dialog as having no Wi-Fi at all.
        boolean ledWifi = LedWifiManager.isLedWifi(context);
        if (!ledWifi) {
            setNetWork(context);
            return false;
        } else {
            return true;
        }
    }

    private static void setNetWork(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        final Window window = dialog.getWindow();
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.network_dialog, null);
        window.setContentView(dialogView);
        Button confirm = (Button) dialogView.findViewById(R.id.btn_confirm);
        Button set = (Button) dialogView.findViewById(R.id.btn_set);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // The platform's Wi-Fi picker action, given here as a literal string.
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private static void setGPS(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        final Window window = dialog.getWindow();
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.location_dialog, null);
        window.setContentView(dialogView);
        Button confirm = (Button) dialogView.findViewById(R.id.btn_confirm);
        Button set = (Button) dialogView.findViewById(R.id.btn_set);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the given context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private static void dialogCloseGPRS(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        final Window window = dialog.getWindow();
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.gprs_dialog, null);
        window.setContentView(dialogView);
        Button confirm = (Button) dialogView.findViewById(R.id.btn_confirm);
        Button set = (Button) dialogView.findViewById(R.id.btn_set);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the data roaming settings screen, the choice offered when getNetWorkState
                // returns 0.
                Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private OnDialogListener onDialogListener;

    /**
     * The which argument is the DialogInterface button constant of the pressed button, such as
     * BUTTON_POSITIVE.
     */
    public interface OnDialogListener {
        void onPositive(DialogInterface dialog, int which);

        void onNegative(DialogInterface dialog, int which);
    }

    public interface OnConfirmDialogListener {
        void onPositive(DialogInterface dialog, int which);
    }

	/**
	 * setOnDialogListener must be called on this same instance before a button is pressed, because
	 * the handlers call the listener without a null check. The field is read at click time, so a
	 * listener set after show is still the one called.
	 */
	public void domDialog(Context context, String title, String msg, String positive, String negative) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				onDialogListener.onPositive(dialog, which);
			}
		});
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				onDialogListener.onNegative(dialog, which);
			}
		});
		dialog.show();
	}


    private OnConfirmDialogListener onConfirmDialogListener;



    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    public void setOnConfirmDialogListener(OnConfirmDialogListener onConfirmDialogListener) {
        this.onConfirmDialogListener = onConfirmDialogListener;
    }


}
