// Stand-in for Bugly (com.tencent.bugly), a crash-report and upgrade service. The served
// crashreport_upgrade 1.3.4 can't run under Robolectric: its obfuscated classes fail the JVM's
// verifier once instrumented ("Expecting a stackmap frame", Bugly.getAppChannel). No report
// leaves the device: init only keeps the app id and installs a handler that logs an uncaught
// exception before passing it on.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    private static String appId;

    public static synchronized void init(Context context, String appId, boolean isDebug) {
        if (Bugly.appId != null) {
            return;
        }
        Bugly.appId = appId;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("Bugly", "crash in " + t.getName(), e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
