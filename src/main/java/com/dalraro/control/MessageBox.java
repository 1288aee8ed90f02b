/*
 * Shows a cancelable Android alert dialog with a title, a message and one OK button; the exception
 * overload uses the title "Error" and the exception's message.
 */
package com.dalraro.control;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageBox {
	
	

    public static void show( Context cont, String title, String msg )
    {
        new AlertDialog.Builder(cont)
                .setMessage(msg)
                .setTitle(title)
                .setCancelable(true)
                .setNeutralButton( android.R.string.ok,
                        new DialogInterface.OnClickListener(){
                            // Empty handler: the neutral button already closes the dialog on
                            // click.
                            public void onClick(DialogInterface dialog, int whichButton){}
                        }).show();
    }

    public static void show( Context cont, Exception ex )
    {
        show( cont, "Error", ex.getMessage());
    }
}
