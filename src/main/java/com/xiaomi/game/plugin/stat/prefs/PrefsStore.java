/*
 * Static helpers over a private preferences file named by a decrypted string, plus a process-wide
 * in-memory string map, URL query encoding, a hex digest, a date stamp and a check for another
 * installed package. getPref and putPref are the storage core. Both refuse a null context or an
 * empty key; getPref defaults to "", and putPref removes the key when the value is empty. The
 * daily methods compare currentDateString with a stored date to tell whether something was done
 * today.
 */
package com.xiaomi.game.plugin.stat.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class PrefsStore {
    /**
     * Shared concurrent map written by cacheAll and read by getFromMemory. ConcurrentHashMap
     * rejects null keys and values, so a null there throws NullPointerException.
     */
    public static volatile Map<String, String> memoryCache = new ConcurrentHashMap<>();

    /**
     * Returns 1..max inclusive; for example, max 3 gives 1, 2 or 3. max must be positive or
     * nextInt throws IllegalArgumentException.
     */
    public static int randomInt(int max) {
        return new Random().nextInt(max) + 1;
    }

    public static String getPref(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        SharedPreferences mPrefs = context.getSharedPreferences(StringCipher.decrypt("", ""),
                0);
        return mPrefs.getString(key, "");
    }

    public static String getFromMemory(String index) {
        return memoryCache.get(index);
    }

    /**
     * URL-encodes each key and value with the decrypted charset, joins them with one decrypted
     * separator and ends each pair with another. Entries with a null key or value are skipped, and
     * pairs follow the map's iteration order. A null or empty map, or an unsupported charset,
     * gives null.
     */
    public static String toQueryString(Map<String, String> params) {
        if (params == null || params.size() <= 0) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) continue;
            try {
                buffer.append(URLEncoder.encode(entry.getKey(), StringCipher.decrypt("", "")));
                buffer.append(StringCipher.decrypt("", ""));
                buffer.append(URLEncoder.encode(entry.getValue(), StringCipher.decrypt("", "")));
                buffer.append(StringCipher.decrypt("", ""));
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        // Removes one trailing character, the terminator after the last pair. If every entry was
        // skipped, the buffer is empty and "" is returned.
        if (buffer.length() > 0) {
            buffer = buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

    /**
     * Digests the bytes and writes each digest byte in hex, adding the decrypted padding string
     * before values below 16. For example, byte -1 becomes 255, written "ff". Null input or a
     * missing algorithm gives null.
     */
    public static String hexDigest(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            MessageDigest messagedigest = MessageDigest.getInstance(StringCipher.decrypt("", ""));
            messagedigest.update(bytes);
            StringBuffer stringbuffer = new StringBuffer();
            byte[] bts = messagedigest.digest();
            for (int i = 0; i < bts.length; i++) {
                int bt = bts[i];
                // Maps a signed byte to 0..255: -1 + 256 = 255.
                if (bt < 0) bt += 256;
                if (bt < 16) {
                    stringbuffer.append(StringCipher.decrypt("", ""));
                }
                stringbuffer.append(Integer.toHexString(bt));
            }
            return stringbuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the same value under every key; a null or empty list does nothing.
     */
    public static void cacheAll(ArrayList<String> keys, String value) {
        if (keys != null && keys.size() > 0) {
            for (String key : keys) {
                memoryCache.put(key, value);
            }
        }
    }

    /**
     * Defaults to false and gates debugLog.
     */
    private static boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean getDebugEnabled() {
        return debugEnabled;
    }

    /**
     * When the target package is installed, reads a public static Boolean field by reflection from
     * a class named by decrypted strings. Any failure, such as a missing class or field, a null
     * value or a wrong type, returns false.
     */
    public static boolean isFlagSet(Context context) {
        try {
            if (isPackageInstalled(context)) {
                Class targetClass = Class.forName(StringCipher.decrypt("", ""));
                Field flagField = targetClass.getField(StringCipher.decrypt("", ""));
                Boolean flagValue = (Boolean) flagField.get(null);
                return flagValue.booleanValue();
            } else {
                return false;
            }
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean putPref(Context context, String tag, String value) {
        if (context == null || TextUtils.isEmpty(tag)) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                StringCipher.decrypt("", ""),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (TextUtils.isEmpty(value)) {
            editor.remove(tag);
        } else {
            editor.putString(tag, value);
        }
        // commit writes synchronously and returns whether it succeeded. A removed key later reads
        // as "" from getPref.
        return editor.commit();
    }

    public static String currentDateString() {
        Date current = new Date();
        // Uses a new formatter on each call, with the decrypted pattern and Locale.CHINA.
        SimpleDateFormat sdf = new SimpleDateFormat(StringCipher.decrypt("", ""), Locale.CHINA);
        String result = sdf.format(current);
        return result;
    }

    /**
     * Returns early when debugging is off or the message is empty.
     */
    public static void debugLog(String message) {
        if (!debugEnabled) return;
        if (TextUtils.isEmpty(message)) return;
        StringCipher.decrypt("", "");
    }

    /**
     * Any exception from getPackageInfo, including NameNotFoundException, counts as not installed.
     * context must be non-null.
     */
    public static boolean isPackageInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(StringCipher.decrypt("", ""), 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * True when the date stored under this method's key equals today's formatted date; a missing
     * entry reads as "" and gives false.
     */
    public static boolean wasRecordedToday(Context context) {
        if (TextUtils.equals(currentDateString(),
                getPref(context, StringCipher.decrypt("", "")))) {
            return true;
        }
        return false;
    }

    /**
     * Stores today's date string, so a same-day check on that key returns true until the formatted
     * date changes.
     */
    public static boolean recordToday(Context context) {
        String today = currentDateString();
        return putPref(context, StringCipher.decrypt("", ""), today);
    }

    /**
     * Same comparison as wasRecordedToday, using the key named here.
     */
    public static boolean isRecordedToday(Context context) {
        if (TextUtils.equals(currentDateString(),
                getPref(context, StringCipher.decrypt("", "")))) {
            return true;
        }
        return false;
    }

    /**
     * Same write as recordToday, using the key named here; returns the commit result.
     */
    public static boolean stampToday(Context context) {
        String today = currentDateString();
        return putPref(context, StringCipher.decrypt("", ""), today);
    }

}
