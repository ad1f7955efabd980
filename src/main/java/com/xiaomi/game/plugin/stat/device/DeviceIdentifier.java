/*
 * Builds and caches a persistent device identifier, and keeps timestamped values in preferences
 * through PrefsStore. getUniqueId first checks the static cache, then the stored preference, and
 * computes a new id only when both are empty. The new id is a digest of the telephony device id, a
 * secure setting and the hardware serial, and it is saved only when the telephony id was
 * non-empty. getRecentId and setStoredValue keep a value with a write time that expires after
 * three days. shouldRefresh and saveCurrentTime limit an action to once a minute, and buildPayload
 * builds a fixed one-event JSON batch.
 */
package com.xiaomi.game.plugin.stat.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.xiaomi.game.plugin.stat.prefs.PrefsStore;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeviceIdentifier {
    /**
     * Process-wide cache of the id. It stays null until getUniqueId first runs. getPref returns ""
     * rather than null, so after that first call it is never null again and later calls return it
     * without any work.
     */
    private static String cachedDeviceId;

    /**
     * Builds a one-element array holding one event with two timestamps. The event has a one-item
     * list whose entry holds a name and a one-item values array. That array's object has two
     * string fields and a count of 1. Returns the serialized JSON.
     */
    public static String buildPayload() throws JSONException {
        JSONArray batch = new JSONArray();

        JSONObject event = new JSONObject();
        batch.put(event);

        event.put(StringCipher.decrypt("", ""), System.currentTimeMillis());
        // Reads the clock again and adds 20 ms, so this time is at least 20 ms after the first
        // one.
        event.put(StringCipher.decrypt("", ""), System.currentTimeMillis() + 20);

        JSONArray eventList = new JSONArray();
        event.put(StringCipher.decrypt("", ""), eventList);

        JSONObject eventData = new JSONObject();
        eventList.put(eventData);

        eventData.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));

        JSONArray values = new JSONArray();
        eventData.put(StringCipher.decrypt("", ""), values);

        JSONObject valueObj = new JSONObject();
        valueObj.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
        valueObj.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
        valueObj.put(StringCipher.decrypt("", ""), 1);
        values.put(valueObj);

        return batch.toString();
    }

    /** Reads the device id ahead of its first use (it may wait for the phone service). */
    static void init(Context context, String sessionId) {
        // getUniqueId runs even when debug logging is off, because the message is built before
        // debugLog checks the flag. The call can block for about 5 s inside readDeviceId.
        PrefsStore.debugLog("session " + sessionId + ": device " + getUniqueId(context));
    }

    static String getUniqueId(Context context) {
        try {
            // The preference is read only when the static cache is null. The assignment puts the
            // read value ("" when absent) into the cache, so an id is computed only when both are
            // empty.
            if ((cachedDeviceId == null) && TextUtils.isEmpty(cachedDeviceId = PrefsStore.getPref(context, StringCipher.decrypt("", "")))) {
                String imei = readDeviceId(context);
                String serial = null;
                String secureSetting = null;
                try {
                    secureSetting = Settings.Secure.getString(context.getContentResolver(), StringCipher.decrypt("", ""));
                } catch (Throwable ignored) {

                }

                // Build.SERIAL is read only above API 8; on older versions serial stays null.
                if (Build.VERSION.SDK_INT > 8) {
                    serial = Build.SERIAL;
                }

                // String concatenation writes null parts as the text "null", so base is never
                // null. For example, an empty imei with a null setting and a null serial gives
                // "nullnull".
                String base = imei + secureSetting + serial;
                // The hash becomes the cached id even when imei is empty. It is saved only when
                // imei is non-empty, so without the phone id it is recomputed after every process
                // start.
                if (!TextUtils.isEmpty(cachedDeviceId = hash(base)) && !TextUtils.isEmpty(imei)) {
                    PrefsStore.putPref(context, StringCipher.decrypt("", ""), cachedDeviceId);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return cachedDeviceId;
    }

    /**
     * Digests the encoded bytes with the algorithm named by the decrypted string and formats the
     * result as an unsigned BigInteger. If the algorithm is unavailable, it returns the input
     * unchanged. Null input returns null.
     */
    static String hash(String original) {
        String digest;
        if (original != null) {
            try {
                MessageDigest md = MessageDigest.getInstance(StringCipher.decrypt("", ""));
                md.update(encodeBytes(original));
                // Signum 1 reads the digest as a positive number, so a high first byte does not
                // give a minus sign.
                BigInteger bi = new BigInteger(1, md.digest());
                digest = String.format(StringCipher.decrypt("", ""), bi);
            } catch (NoSuchAlgorithmException e) {
                digest = original;
            }
        } else {
            digest = null;
        }
        return digest;
    }

    /**
     * Saves storedValue, or removes that entry when the value is empty. If storedValue is empty,
     * the key chosen in that branch is removed, because putPref removes on a null value. Otherwise
     * the current time is written under the other branch's key. Returns only the result of that
     * second write.
     */
    static boolean setStoredValue(Context context, String storedValue) {
        PrefsStore.putPref(context, StringCipher.decrypt("", ""), storedValue);
        String value;
        String key;
        if (TextUtils.isEmpty(storedValue)) {
            key = StringCipher.decrypt("", "");
            value = null;
        } else {
            key = StringCipher.decrypt("", "");
            value = String.valueOf(System.currentTimeMillis());
        }
        return PrefsStore.putPref(context, key, value);
    }

    /**
     * Returns the telephony device id only when the permission named by the decrypted string is
     * granted. Without the permission, or on any exception, it returns "".
     */
    public static String readDeviceId(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();

            int perm = pm.checkPermission(StringCipher.decrypt("", ""),
                    packageName);
            if (perm == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringCipher.decrypt("", ""));
                String result = tm.getDeviceId();
                // retry up to 10 times while the id is not yet available
                int count = 10;
                // Polls up to 10 more times, 500 ms apart, so it can block about 5 s. If the id is
                // still null after that, null is returned.
                while (result == null) {
                    if (count <= 0) {
                        break;
                    }

                    try {
                        // An interrupt is swallowed and polling goes on; it shortens only the
                        // current wait.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }

                    result = tm.getDeviceId();
                    --count;
                }
                return result;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    private static byte[] encodeBytes(String s) {
        try {
            return s.getBytes(StringCipher.decrypt("", ""));
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset when the named one is not supported.
            return s.getBytes();
        }
    }

    /**
     * Returns the stored value only while its timestamp is less than 259200000 ms old (3 × 24 ×
     * 3600 × 1000). An older stamp clears the entries through setStoredValue(context, null). A
     * missing or unparsable stamp returns null.
     */
    static String getRecentId(Context context) {
        String storedValue = null;
        try {
            String timestamp = PrefsStore.getPref(context, StringCipher.decrypt("", ""));
            if (!TextUtils.isEmpty(timestamp)) {
                long storedTime = Long.parseLong(timestamp);

                // stored value stays valid for three days
                if (Math.abs(System.currentTimeMillis() - storedTime) < 259200000L) {
                    storedValue = PrefsStore.getPref(context, StringCipher.decrypt("", ""));
                } else {
                    setStoredValue(context, null);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return storedValue;
    }

    /**
     * Returns false only when the stored timestamp is less than 60,000 ms from now in either
     * direction. A stamp saved at t gives false at t+30s and true at t+61s. A missing or
     * unparsable stamp gives true.
     */
    static boolean shouldRefresh(Context context) {
        try {
            String timestamp = PrefsStore.getPref(context, StringCipher.decrypt("", ""));
            if (!TextUtils.isEmpty(timestamp)) {
                long storedTime = Long.parseLong(timestamp);

                if (Math.abs(System.currentTimeMillis() - storedTime) < 60 * 1000) {
                    return false;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return true;
    }

    /**
     * Stores now as decimal milliseconds and returns the commit result.
     */
    static boolean saveCurrentTime(Context context) {
        return PrefsStore.putPref(context, StringCipher.decrypt("", ""),
                String.valueOf(System.currentTimeMillis()));
    }
}
