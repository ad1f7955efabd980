package com.xiaomi.analytics;

import org.json.JSONArray;

import java.util.List;

/** An ad event, with the monitor URLs that count it. */
public class AdAction extends Action {
    AdAction(String adType) {
        super(adType);
    }

    public void addAdMonitor(List<String> monitors) {
        // A second call replaces the earlier list.
        put("adMonitor", new JSONArray(monitors));
    }
}
