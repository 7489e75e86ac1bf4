// Stand-in for Tencent Bugly's CrashReport: crash reporting is a logged no-op.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context) {
        Log.i("CrashReport", "initCrashReport: no crash-report service here (stand-in)");
    }
}
