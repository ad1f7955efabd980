/*
 * Collects an event's parameters in a JSONObject and renders the type and params together as
 * {"type":...,"params":{...}} for Tracker.
 */
package com.xiaomi.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/** An event's type and parameters. */
public class Action {
    private final String type;
    final JSONObject params = new JSONObject();

    Action(String type) {
        this.type = type;
    }

    public Action addParam(String key, String value) {
        return put(key, value);
    }

    public Action addParam(String key, int value) {
        return put(key, value);
    }

    public Action addParam(String key, long value) {
        return put(key, value);
    }

    /**
     * Returns this for chaining; a JSONException, for example from a null key, becomes an
     * IllegalArgumentException.
     */
    Action put(String key, Object value) {
        try {
            // A null value removes the key instead of storing it.
            params.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("type", type).put("params", params);
    }

    @Override
    public String toString() {
        // The type followed directly by the params JSON, e.g. custom{"k":"v"}.
        return type + params;
    }
}
