package com.xiaomi.hy.dj.model;

import android.content.Context;

import com.xiaomi.hy.dj.support.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the last login's token in memory and in a private file. */
public class TokenManager {
    private static final String FILE_NAME = "hy_token";
    private static final TokenManager instance = new TokenManager();
    private ServiceToken token;

    public static TokenManager getInstance() {
        return instance;
    }

    /**
     * A response that is not valid JSON leaves both the memory and the file unchanged.
     */
    public synchronized void save2File(Context context, String responseJson, String extra) {
        try {
            // Parsing comes first, so the file only ever holds text that parsed.
            token = new ServiceToken(new JSONObject(responseJson));
            FileUtils.writeFile(context, FILE_NAME, responseJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The token of {@code uid}, or the last one when uid is null; null when there is none. */
    public synchronized ServiceToken getToken(Context context, String uid) {
        // Read from the file once, and only while nothing is held in memory.
        if (token == null && FileUtils.fileExists(context, FILE_NAME)) {
            try {
                token = new ServiceToken(new JSONObject(FileUtils.readFile(context, FILE_NAME)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A uid that differs from the stored fuid gives null, but the held token stays.
        if (token == null || (uid != null && !uid.equals(token.getFuid()))) {
            return null;
        }
        return token;
    }
}
