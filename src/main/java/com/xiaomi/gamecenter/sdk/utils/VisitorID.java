/*
 * Keeps one process-wide instance that reads and, on request, creates a random UUID in a private
 * preferences file; init must run before getInstance, which returns null until then.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** A random id for a device that gives none, kept in the app's preferences. */
public class VisitorID {
    private static final String KEY = "visitor_id";
    private static VisitorID instance;
    private final SharedPreferences prefs;

    private VisitorID(Context context) {
        prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds an activity.
            instance = new VisitorID(context.getApplicationContext());
        }
    }

    public static VisitorID getInstance() {
        return instance;
    }

    /**
     * With create false a missing id gives null; with true a new UUID is saved by apply, which
     * updates the in-memory preferences at once, so a later call returns the same id.
     */
    public synchronized String getID(boolean create) {
        String id = prefs.getString(KEY, null);
        if (id == null && create) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
