/*
 * Saves a three-id TokenRecord as one JSON string in both the Context-bound SecureStore value
 * store and the SecureStore property store, and reads it back. save builds the JSON from the
 * record's getters and writes the same string to both stores. The load methods differ only in
 * which store they read, and each passes the string to parseRecord. clear writes "" to both
 * stores, after which every load returns null.
 */
package com.alipay.apmobilesecuritysdk.token;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.common.DebugLog;
import com.alipay.apmobilesecuritysdk.storage.SecureStore;
import com.alipay.security.mobile.module.util.CommonUtils;
import com.fg.smallgame.cube3.StringCipher;

import org.json.JSONObject;

/**
 * Persists a {@link TokenRecord} as JSON in both the context store and the property store.
 */
public final class TokenStore {

    /**
     * Returns null for blank input or unparseable JSON, logging the exception; missing keys become
     * "" through optString, so a partial JSON still produces a record.
     */
    private static TokenRecord parseRecord(String string) {
        TokenRecord record = null;
        try {
            if (!CommonUtils.isBlank(string)) {
                JSONObject json = new JSONObject(string);
                record = new TokenRecord(json.optString(StringCipher.decode("", "")),
                        json.optString(StringCipher.decode("", "")), json.optString(StringCipher.decode("", "")));
            }
        } catch (Exception e) {
            DebugLog.logThrowable(e);
        }
        return record;
    }

    public static synchronized void init() {
    }

    public static synchronized void clear(Context context) {
        SecureStore.writeValue(context,
                StringCipher.decode("", ""),
                StringCipher.decode("", ""), "");

        SecureStore.writeProperty(StringCipher.decode("", ""),
                StringCipher.decode("", ""), "");
    }
    
    /**
     * A null token throws inside the try before any write, so the failure is logged and both
     * stores are left as they were.
     */
    public static synchronized void save(Context context, TokenRecord token) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringCipher.decode("", ""), token.getPrimaryId());
            json.put(StringCipher.decode("", ""), token.getSecondaryId());
            json.put(StringCipher.decode("", ""), token.getTertiaryId());

            String jsonString = json.toString();
            SecureStore.writeValue(context, 
            		StringCipher.decode("", ""), 
            		StringCipher.decode("", ""), jsonString);
            SecureStore.writeProperty(StringCipher.decode("", ""), 
            		                  StringCipher.decode("", ""), jsonString);
        } catch (Exception e) {
            DebugLog.logThrowable(e);
        }
    }

    /**
     * Reads the property store alone, so it can run without a Context.
     */
    public static synchronized TokenRecord loadFallback() {
        String value = SecureStore.readFromProperty
                (StringCipher.decode("", ""),
                 StringCipher.decode("", ""));
        if (CommonUtils.isBlank(value)) {
            return null;
        }
        return parseRecord(value);
    }

    /**
     * The Context store wins whenever it holds a non-blank value; the property store is read only
     * when it does not.
     */
    public static synchronized TokenRecord loadWithFallback(Context context) {
        String value = SecureStore.readValue(context,
                   StringCipher.decode("", ""),
                   StringCipher.decode("", ""));
        if (CommonUtils.isBlank(value)) {
            // fall back to the property store
            value = SecureStore.readFromProperty
                    (StringCipher.decode("", ""),
                     StringCipher.decode("", ""));
        }
        return parseRecord(value);
    }

    /**
     * Never consults the property store; a blank Context value returns null.
     */
    public static synchronized TokenRecord loadFromContext(Context context) {
        String value = SecureStore.readValue(context,
                StringCipher.decode("", ""),
                StringCipher.decode("", ""));
        if (CommonUtils.isBlank(value)) {
            return null;
        }
        return parseRecord(value);
    }
}
