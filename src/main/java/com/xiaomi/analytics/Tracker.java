/*
 * Wraps each event as JSON with tracker, event, idType and action and passes its text to
 * Analytics.send; the two-argument track uses the default id type.
 */
package com.xiaomi.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/** Tracks events under one tracker id. */
public class Tracker {
    private final Analytics analytics;
    private final String trackerId;

    Tracker(Analytics analytics, String trackerId) {
        this.analytics = analytics;
        this.trackerId = trackerId;
    }

    public void track(String event, Action action) {
        track(event, action, LogEvent.IdType.TYPE_DEFAULT);
    }

    /**
     * A null action or idType throws NullPointerException before anything is sent; a JSONException
     * becomes an IllegalArgumentException.
     */
    public void track(String event, Action action, LogEvent.IdType idType) {
        try {
            analytics.send(new JSONObject()
                    .put("tracker", trackerId)
                    .put("event", event)
                    .put("idType", idType.name())
                    .put("action", action.toJson())
                    .toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
