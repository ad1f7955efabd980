/*
 * Reads the session, fuid and openId fields from a login answer's JSON once, at construction.
 */
package com.xiaomi.hy.dj.model;

import org.json.JSONObject;

/** The guest login's token, as the login answer gives it. */
public class ServiceToken {
    private final String session;
    private final String fuid;
    private final String openId;

    ServiceToken(JSONObject json) {
        // optString yields an empty string for a missing key, so none of the getters returns null.
        session = json.optString("session");
        fuid = json.optString("fuid");
        openId = json.optString("openId");
    }

    public String getSession() {
        return session;
    }

    public String getFuid() {
        return fuid;
    }

    public String getOpenId() {
        return openId;
    }
}
