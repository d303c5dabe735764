package com.fenvinia.hyt.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {
    /**
     * Vibrates with the pattern (off and on times in ms), once or repeating.
     */
    public static void Vibrate(Context context, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(pattern, isRepeat ? 1 : -1);
        }
    }
}
