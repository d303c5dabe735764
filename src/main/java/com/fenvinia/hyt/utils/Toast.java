/*
 * Wraps Android's Toast so a short message takes a single call with a context and the text.
 */
package com.fenvinia.hyt.utils;

import android.content.Context;

public class Toast {
    public static void showShort(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
