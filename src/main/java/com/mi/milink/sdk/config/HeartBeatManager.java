/*
 * Loads the heartbeat interval once, from a private preferences file, into a lazily made shared
 * instance; the default is three minutes, and saveConfig writes the value back.
 */
package com.mi.milink.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.mi.milink.sdk.base.Global;

/** The heartbeat interval of the long connection, kept across runs. */
public class HeartBeatManager {
    /**
     * 3 * 60 * 1000 = 180000 ms, used when the key is absent.
     */
    static final long DEFAULT_INTERVAL_MS = 3 * 60 * 1000;
    private static final String PREFS = "milink_heartbeat";
    private static HeartBeatManager instance;
    private final long interval;

    private HeartBeatManager() {
        // Read only once here, so later changes to the file are not seen by this instance.
        interval = prefs().getLong("interval", DEFAULT_INTERVAL_MS);
    }

    public static synchronized HeartBeatManager getInstance() {
        if (instance == null) {
            instance = new HeartBeatManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return Global.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public long getHeartBeatInterval() {
        return interval;
    }

    public void saveConfig() {
        prefs().edit().putLong("interval", interval).apply();
    }
}
