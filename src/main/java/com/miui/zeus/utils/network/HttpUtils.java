package com.miui.zeus.utils.network;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.StorageUtils;
import com.miui.zeus.utils.cache.DiskCache;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpUtils {
    private static final String TAG = StringCipher.decrypt("", "");
    private static final int TIMEOUT_MS = 2000;
    private static final int MAX_RETRIES = 5;

    // Returns -1 if the content-length is unknown.
    public static int getContentLength(String url) throws Exception {
        HttpURLConnection conn = openConnection(url);
        conn.setRequestMethod(StringCipher.decrypt("", ""));
        int length = conn.getContentLength();
        int retries = 0;
        while (length == -1 && retries < MAX_RETRIES) {
            conn = openConnection(url);
            length = conn.getContentLength();
            ++retries;
        }
        return conn.getContentLength();
    }

    public static File getCacheFile(Context c, String url) {
        String dir = StorageUtils.getCacheDirPath(c);
        String filename = DiskCache.hashKey(url);
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(filename)) {
            return null;
        }
        return new File(dir, filename);
    }

    public static HttpURLConnection openRequest(String url, Map<String, String> myUserAgents) throws Exception {
        HttpURLConnection conn = openConnection(url);
        conn.setRequestMethod(StringCipher.decrypt("", ""));
        if (null != myUserAgents) {
            Set<Map.Entry<String, String>> set = myUserAgents.entrySet();
            Map.Entry<String, String> me;
            Iterator<Map.Entry<String, String>> it = set.iterator();
            while (null != it && it.hasNext()) {
                me = it.next();
                String name;
                String value;
                if (null != me) {
                    name = me.getKey();
                    value = me.getValue();
                    if (!TextUtils.isEmpty(name)) {
                        conn.setRequestProperty(name, value);
                    }
                }
            }
        }

        int responseCode;
        int retries = 0;

        // On a 3xx response, reopen at the URL given in a response header,
        // at most MAX_RETRIES times.
        while (conn.getResponseCode() / 100 == 3 && retries < MAX_RETRIES) {
            conn = openConnection(conn.getHeaderField(StringCipher.decrypt("", "")));
            ++retries;
        }

        responseCode = conn.getResponseCode();
        if (responseCode != 200 && responseCode != 206) {
            Logger.verbose(TAG, StringCipher.decrypt("", "") + responseCode + StringCipher.decrypt("", ""));
            conn = null;
        }

        return conn;
    }

    private static HttpURLConnection openConnection(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }
}
