/*
 * Builds the same kind of request-parameter object as KeyValueStore, but with a single named
 * field. The constructor takes expiry seconds from config, defaulting to 60, and adds a mobile-id
 * header. getStore writes a fixed value into the field before returning the one stored object. As
 * a BrinetecCallback it only logs a fixed debug message on a result or an error, and ignores the
 * response and the exception.
 */
package com.brinetec.android.plugin.params;

import com.fg.smallgame.cube3.StringCipher;
import com.brinetec.android.plugin.AppContext;
import com.brinetec.android.plugin.device.DeviceUtils;
import com.brinetec.android.plugin.device.Logger;
import com.brinetec.android.plugin.device.ValidationUtils;
import com.brinetec.android.plugin.http.HttpResponse;
import com.brinetec.android.plugin.http.BrinetecCallback;
import com.brinetec.android.plugin.pub.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class SessionCache implements BrinetecCallback {

    private Preference store;

    public SessionCache() {
        // A blank config value keeps 60 seconds. An unparsable one is logged and also keeps 60.
        String saveSecs = CommonUtil.getConfigValue(AppContext.getContext(), StringCipher.decrypt("", ""));
        int saveSeconds = 60;
        if (!ValidationUtils.isBlank(saveSecs)) {
            try {
                saveSeconds = Integer.parseInt(saveSecs);
            } catch (Exception e) {
                Logger.logError(DeviceUtils.getStackTraceString(e));
            }
        }

        String mobileId = CommonUtil.getMobileId();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + mobileId);

        store = new Preference(headers, -1, saveSeconds);
    }

    public RequestParams getStore() {
        store.setKey(StringCipher.decrypt("", ""));
        return store;
    }

    /**
     * Holds one parameter name, decoded once per instance; getKey and setKey go through getValue
     * and putValue of RequestParams.
     */
    private class Preference extends RequestParams {

        private String key = StringCipher.decrypt("", "");

        public Preference(Map<String, String> headers, int connectTimeout, int expiredSecond) {
            super(headers, connectTimeout, expiredSecond);
        }

        public String getKey() {
            return getValue(key);
        }

        public void setKey(String value) {
            putValue(key, value);
        }

    }

    @Override
    public void onResult(HttpResponse response) {
        Logger.logDebug(StringCipher.decrypt("", ""));
    }

    @Override
    public void onError(Exception errorMsg) {
        Logger.logDebug(StringCipher.decrypt("", ""));
    }

}
