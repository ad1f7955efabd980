/*
 * Returns the id kept in private SharedPreferences. If none is kept, it stores the channel id from
 * FileUtils.readChannelId with a synchronous commit and returns that. Later calls return the
 * stored value, even though readChannelId still runs each time. An exception before the preference
 * read returns null.
 */
package com.xiaomi.hy.dj.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;

public class DeviceIdStore {

    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String PREFS_KEY = StringDecoder.decode("");

    public static String getOrCreateId(Context context) {
        String fileString = null;
        String key = null;
        try {
            // 读取渠道信息
            fileString = FileUtils.readChannelId(context);
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            key = sp.getString(PREFS_KEY, null);
            if (TextUtils.isEmpty(key)) {
                try {
                    sp.edit().putString(PREFS_KEY, fileString).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return fileString;
            }
            return key;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return key;
    }
}
