/*
 * Builds one request-parameter object and fills its three named fields through this wrapper. The
 * constructor sets the expiry seconds from a config value and adds a single header carrying the
 * mobile id. getStore writes a fixed value into the first field on every call and returns the same
 * object. putEncoded and putSecondary fill the other two fields only when given a non-blank value.
 */
package com.brinetec.android.plugin.params;

import android.util.Base64;

import com.fg.smallgame.cube3.StringCipher;
import com.brinetec.android.plugin.AppContext;
import com.brinetec.android.plugin.device.DeviceUtils;
import com.brinetec.android.plugin.device.Logger;
import com.brinetec.android.plugin.device.ValidationUtils;
import com.brinetec.android.plugin.pub.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class KeyValueStore {

    private Preferences store;

    public KeyValueStore() {
        // The default is 60 seconds and a blank value keeps it. An unparsable value such as "2m"
        // is logged and also keeps 60, while "120" gives 120.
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
        // The header value is a decoded prefix followed by the mobile id.
        headers.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + mobileId);

        store = new Preferences(headers, -1, saveSeconds);
    }

    /**
     * Returns the one Preferences instance built in the constructor, typed as its RequestParams
     * base.
     */
    public RequestParams getStore() {
        store.setFirstKey(StringCipher.decrypt("", ""));
        return store;
    }

    public void putEncoded(String value) {
        String key = null;
        try {
            // Base64.DEFAULT adds line breaks, so the stored value ends with one. A null value or
            // an unsupported charset is logged and leaves key null, which the blank check below
            // then skips.
            key = Base64.encodeToString(value.getBytes(StringCipher.decrypt("", "")), Base64.DEFAULT);
        } catch (Exception e) {
            Logger.logError(DeviceUtils.getStackTraceString(e));
        }

        if (!ValidationUtils.isBlank(key)) {
            store.setThirdKey(key);
        }
    }

    public void putSecondary(String secondKey) {
        if (!ValidationUtils.isBlank(secondKey)) {
            store.setSecondKey(secondKey);
        }
    }

    /**
     * Maps three fixed parameter names, decoded once per instance, onto the getValue and putValue
     * methods of RequestParams.
     */
    private class Preferences extends RequestParams {

        private String firstKey = StringCipher.decrypt("", "");
        private String secondKey = StringCipher.decrypt("", "");
        private String thirdKey = StringCipher.decrypt("", "");

        public Preferences(Map<String, String> headers, int connectTimeout, int expiredSecond) {
            super(headers, connectTimeout, expiredSecond);
        }

        public String getFirstKey() {
            return getValue(firstKey);
        }

        public void setFirstKey(String value) {
            putValue(firstKey, value);
        }

        public String getSecondKey() {
            return getValue(secondKey);
        }

        public void setSecondKey(String value) {
            putValue(secondKey, value);
        }

        public String getThirdKey() {
            return getValue(thirdKey);
        }

        public void setThirdKey(String value) {
            putValue(thirdKey, value);
        }

    }

}
