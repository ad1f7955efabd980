// Stand-in for the game-centre report uploader: no report server is reached; it keeps the reports handed to it.
package com.wali.gamecenter.report;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ReportManager {
    private static ReportManager instance;
    private final List<String> sent = new ArrayList<>();
    private boolean debug;

    public static synchronized void Init(Context context, boolean debug) {
        if (instance == null) {
            instance = new ReportManager();
        }
        instance.debug = debug;
    }

    public static ReportManager getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public synchronized void upload(String report) {
        sent.add(report);
        if (debug) {
            Log.d("ReportManager", report);
        }
    }

    public synchronized List<String> getSent() {
        return new ArrayList<>(sent);
    }
}
