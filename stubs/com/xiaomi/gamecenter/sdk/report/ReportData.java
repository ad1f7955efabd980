// Stand-in for the game centre's click reports: no report server is reached; the clicks are only logged.
package com.xiaomi.gamecenter.sdk.report;

import android.util.Log;

public class ReportData {
    public static void createPayClick(String page, String item, String payType) {
        Log.i("StandIn", "ReportData pay click " + payType);
    }

    public static void createClickData(String page, String item) {
        Log.i("StandIn", "ReportData click");
    }
}
