// Stand-in for the ad plugin's ad request: its slot and count, as JSON.
package com.xiaomi.ad.common.api;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequest {
    public String upId;
    public int adCount;

    @Override
    public String toString() {
        try {
            return new JSONObject().put("upId", upId).put("adCount", adCount).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
