/*
 * Stores the plug-in's config and key objects as JSON strings in one preferences file through
 * ResourceUtils, and supplies device facts for requests. readObject turns a missing or unparsable
 * entry into an empty object, so the object getters never give null. The session id is fixed once
 * per process, and the 3DES key is made once per install and kept in the same file.
 */
package com.brinetec.android.plugin.pub;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.brinetec.android.plugin.AppContext;
import com.brinetec.android.plugin.crypto.Digest;
import com.brinetec.android.plugin.crypto.HexCodec;
import com.brinetec.android.plugin.device.DeviceUtils;
import com.brinetec.android.plugin.device.Logger;
import com.brinetec.android.plugin.device.ResourceUtils;

import java.security.SecureRandom;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/** The plug-in's settings: the page's config and key stores, its session, and the facts it signs requests with. */
public final class CommonUtil {
    private static final String PREFERENCE_NAME = "brinetec_plugin";
    private static final String CONFIG = "config";
    private static final String KEYS = "keys";
    private static final String DES_KEY = "des_key";
    /**
     * Set when the class loads, so it differs in each new process but stays the same within one.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private CommonUtil() {
    }

    public static String getPreferenceName() {
        return PREFERENCE_NAME;
    }

    private static JSONObject readObject(Context context, String name) {
        String text = ResourceUtils.getPreferenceString(context, PREFERENCE_NAME, name, null);
        try {
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            // Bad stored JSON is logged and read as empty; it stays in the file until the next
            // save overwrites it.
            Logger.logError(DeviceUtils.getStackTraceString(e));
            return new JSONObject();
        }
    }

    public static JSONObject getConfigObject(Context context) {
        return readObject(context, CONFIG);
    }

    public static void saveConfig(Context context, JSONObject config) {
        ResourceUtils.putPreferenceString(context, PREFERENCE_NAME, CONFIG, config.toString());
    }

    public static String getConfigValue(Context context, String key) {
        // Gives null for an absent key; a stored value that is not a string comes back in its
        // string form.
        return getConfigObject(context).optString(key, null);
    }

    public static JSONObject getKeyObject(Context context) {
        return readObject(context, KEYS);
    }

    /**
     * Takes keys first and context second, unlike the other methods.
     */
    public static void saveKey(JSONObject keys, Context context) {
        ResourceUtils.putPreferenceString(context, PREFERENCE_NAME, KEYS, keys.toString());
    }

    public static String getMobileId() {
        return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getUserAgent() {
        // The runtime's default HTTP agent text, or null when the property is unset.
        return System.getProperty("http.agent");
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    public static String sign(String text) {
        return Digest.digestHex(text);
    }

    public static void exitApp(Activity activity) {
        // Finishes only the given activity; the process keeps running.
        activity.finish();
    }

    /** The install's own 24-byte 3DES key, made once. */
    public static synchronized byte[] getTripleDesKey() throws Exception {
        Context context = AppContext.getContext();
        String key = ResourceUtils.getPreferenceString(context, PREFERENCE_NAME, DES_KEY, null);
        // Only a call that finds no stored key makes one, and the synchronized method keeps two
        // such calls from saving different keys.
        if (key == null) {
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            key = HexCodec.toHex(bytes);
            ResourceUtils.putPreferenceString(context, PREFERENCE_NAME, DES_KEY, key);
        }
        // Each call decodes the stored text, not the freshly made bytes.
        return HexCodec.fromHex(key);
    }
}
