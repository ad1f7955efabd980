/*
 * Helpers that parse numbers from text, compare delimited version strings, build sorted query
 * strings, wrap arrays as JSON, and probe the device for fixed packages and a content provider
 * value. The version checks pass an installed package's versionName to compareVersions, which
 * throws on non-numeric parts and leaves catching that to its callers. queryProviderValue reads
 * one provider row and hands its type and value columns to the nested TypedValueParser. All
 * methods are static and keep no state between calls.
 */
package com.xiaomi.hy.dj.support;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class AppUtils {

    public static final int DEFAULT_FLAGS = 570556416;

    /**
     * Removes every match of the decoded pattern, trims the rest and parses it as an int. Null or
     * empty input and leftover text that is not a valid int both yield 1, so a parsed 1 cannot be
     * told apart from a failure.
     */
    public static int parseNumber(String string) {
        if (TextUtils.isEmpty(string)) {
            return 1;
        }
        Pattern p = Pattern.compile(StringDecoder.decode(""));
        Matcher m = p.matcher(string);
        String number = m.replaceAll("").trim();
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Splits both strings on the decoded delimiter and compares the parts pairwise as ints. An
     * empty or null v1 always ranks lower. A part that is not an int throws NumberFormatException
     * to the caller.
     */
    private static int compareVersions(String v1, String v2) {
        if (TextUtils.isEmpty(v1)) {
            return -1;
        }
        String[] v1Packets = v1.split(StringDecoder.decode(""));
        String[] v2Packets = v2.split(StringDecoder.decode(""));
        //noinspection ConstantConditions
        int i = 0;
        for (; i < v1Packets.length && i < v2Packets.length; ++i) {
            int l1 = Integer.parseInt(v1Packets[i]);
            int l2 = Integer.parseInt(v2Packets[i]);
            if (l1 < l2) {
                return -1;
            } else if (l1 > l2) {
                return 1;
            }
        }

        // All shared parts are equal, so the string with more parts wins: parts 1, 2, 0 against 1,
        // 2 gives 1.
        if (v1Packets.length > i) {
            return 1;
        } else if (v2Packets.length > i) {
            return -1;
        } else {
            // The part counts and numeric values match, but the raw text can still differ, as with
            // a part 01 against 1, so this is not always 0.
            return v1.compareTo(v2);
        }
    }

    /**
     * Joins the entries with non-empty values as key, separator, value, taking keys in natural
     * String order so the output does not depend on the map's iteration order.
     */
    public static String buildQueryString(Map<String, String> params) {
        List<String> keyList = new ArrayList<String>(params.keySet());
        Collections.sort(keyList);
        String result = "";
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            String value = params.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (i == keyList.size() - 1) {
                result += (key + StringDecoder.decode("") + value);
            } else {
                result += (key + StringDecoder.decode("") + value + StringDecoder.decode(""));
            }
        }
        return result;
    }

    /**
     * A null or empty array yields a one-element array holding the decoded default, not an empty
     * array.
     */
    public static JSONArray toJsonArray(String[] array) {
        JSONArray jsonArray = new JSONArray();
        if (null != array && array.length > 0) {
            for (String s : array) {
                jsonArray.put(s);
            }
        } else {
            jsonArray.put(StringDecoder.decode(""));
        }
        return jsonArray;
    }


    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which leaves packageInfo
     * null and the result false. isOtherPackageInstalled repeats this for its own decoded name.
     */
    public static boolean isPackageInstalled(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(StringDecoder.decode(""), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public static void printParsedNumber(String[] args) {
        String str = StringDecoder.decode("");
        int number = parseNumber(str);
        System.out.print(number);
    }

    public static boolean isOtherPackageInstalled(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(StringDecoder.decode(""), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * True only if the package is installed and its versionName compares at or above the decoded
     * minimum. A null versionName ranks lower, and a non-numeric part lands in the catch, so both
     * give false. hasMinVersionNameAlt repeats this with its own decoded names.
     */
    public static boolean hasMinVersionName(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(StringDecoder.decode(""), 0);
            if (packageInfo != null) {
                if (compareVersions(packageInfo.versionName, StringDecoder.decode("")) >= 0) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean hasMinVersionNameAlt(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(StringDecoder.decode(""), 0);
            if (packageInfo != null) {
                if (compareVersions(packageInfo.versionName, StringDecoder.decode("")) >= 0) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An absent package returns false before packageInfo is used, so it is never null at the
     * versionCode comparison.
     */
    public static boolean hasMinVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(StringDecoder.decode(""), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return packageInfo.versionCode >= 480900;
    }

    /**
     * Returns the value from the first row of the query. It returns 0 when the cursor is null, the
     * result is empty or the value cannot be read as an Integer.
     */
    public static int queryProviderValue(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[] { StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") };
        Cursor cursor = resolver.query(Uri.parse(StringDecoder.decode("")), projection, StringDecoder.decode(""), new String[] { StringDecoder.decode("") }, null);
        if (cursor == null) {
            return 0;
        }
        int defaultValue = 0;
        int typeColIndex = cursor.getColumnIndex(StringDecoder.decode(""));
        int valueColIndex = cursor.getColumnIndex(StringDecoder.decode(""));
        if (cursor.moveToFirst()) {
            try {
                int type = cursor.getInt(typeColIndex);
                String value = cursor.getString(valueColIndex);
                // Only type code 1 gives an Integer. Other codes cause a ClassCastException, and a
                // null parse result fails on unboxing. Both are caught below and keep the default
                // 0.
                defaultValue = (Integer) TypedValueParser.parseTyped(type, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return defaultValue;
    }

    private static final class TypedValueParser {

        /**
         * Type codes 1 to 6 give Integer, Long, the string itself, Boolean, Float and Double. An
         * unknown code or a value that fails to parse returns null. Boolean.valueOf never fails
         * and maps anything but a case-insensitive true to false.
         */
        public static Object parseTyped(int type, String value) {
            Object result = null;
            try {
                switch (type) {
                    case 1:
                        result = Integer.valueOf(value);
                        break;
                    case 2:
                        result = Long.valueOf(value);
                        break;
                    case 3:
                        result = value;
                        break;
                    case 4:
                        result = Boolean.valueOf(value);
                        break;
                    case 5:
                        result = Float.valueOf(value);
                        break;
                    case 6:
                        result = Double.valueOf(value);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

}
