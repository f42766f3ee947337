// Stand-in for the crash report service's SDK (com.tencent.bugly.crashreport), which can't be
// reached here: it keeps what it is given and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static Context context;
    private static String appId;
    private static boolean isDebug;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.context = context;
        CrashReport.appId = appId;
        CrashReport.isDebug = isDebug;
    }
}
