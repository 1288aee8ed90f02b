package com.dalraro.control.define;

import android.content.Context;

import com.dalraro.control.DrawDate;

/**
 * Text helpers: letter/digit test and dp to px (the same as DrawDate.dip2px).
 */
public class MyTextView {

    public static boolean isNumOrLetters(String str) {
        return str.matches("[0-9A-Za-z]+");
    }

    public static int dip2px(Context context, float dpValue) {
        return DrawDate.dip2px(context, dpValue);
    }
}
