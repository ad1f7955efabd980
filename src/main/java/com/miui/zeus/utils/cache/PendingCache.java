package com.miui.zeus.utils.cache;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.AppUtils;
import com.miui.zeus.utils.PrefsStore;
import com.miui.zeus.utils.TaskExecutors;
import com.miui.zeus.utils.cache.ResourceLoader.Request;
import com.miui.zeus.utils.device.NetworkPolicy;
import com.miui.zeus.utils.device.NetworkUtils;
import com.miui.zeus.utils.task.NamedTask;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class PendingCache {
    private static final String TAG = StringCipher.decode("", "");
    private static final int MAX_RETRY_COUNT = 5;
    private static PrefsStore store;

    private static final String storeName = StringCipher.decode("", "");
    private static final String PENDING_KEY = StringCipher.decode("", "");

    private static final String KEY_URL = StringCipher.decode("", "");
    private static final String KEY_NETWORK = StringCipher.decode("", "");
    private static final String KEY_MAX_AGE = StringCipher.decode("", "");
    private static final String KEY_EXTRA = StringCipher.decode("", "");
    private static final String KEY_USE_CACHE = StringCipher.decode("", "");
    private static final String KEY_KEEP_REQUEST = StringCipher.decode("", "");

    private static Object lock = new Object();

    // key -> count
    static Map<String, Integer> retryCounts = new ConcurrentHashMap<>();

    private static NamedTask cleanupTask = new NamedTask(
            StringCipher.decode("", ""),
            StringCipher.decode("", "")) {
        @Override
        protected final void execute() {
            Logger.debug(TAG, StringCipher.decode("", ""));
            Context context;
            final Set<String> set = loadAll();
            if (set == null || set.isEmpty()) {
                Logger.debug(TAG, StringCipher.decode("", ""));
                return;
            }
            context = AppUtils.getContext();
            Logger.debug(TAG, StringCipher.decode("", "") + set.size());
            for (String key : set) {
                Logger.debug(TAG, StringCipher.decode("", "") + key);
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                try {
                    final JSONObject json = new JSONObject(key);
                    Request request = parse(json);
                    if (request == null) {
                        continue;
                    }
                    Integer count = retryCounts.get(key);
                    int newCount = (count == null ? 0 : count.intValue());
                    Logger.debug(TAG, StringCipher.decode("", "") + key + StringCipher.decode("", "") + newCount);
                    if (++newCount > MAX_RETRY_COUNT) {
                        Logger.debug(TAG, StringCipher.decode("", "") + key + StringCipher.decode("", "") + MAX_RETRY_COUNT + StringCipher.decode("", ""));
                        retryCounts.remove(key);
                        continue;
                    }
                    if (NetworkUtils.isNetworkSuitable(context, request.networkType)) {
                        Logger.debug(TAG, StringCipher.decode("", "") + key + StringCipher.decode("", ""));
                        ResourceLoader.getInstance(context).submit(request);
                        retryCounts.put(key, newCount);
                    } else {
                        save(request);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, StringCipher.decode("", "") + key + StringCipher.decode("", ""), e);
                }
            }
        }
    };

    public static void scheduleCleanup() {
        if (NetworkUtils.isNetworkAvailable(AppUtils.getContext())) {
            TaskExecutors.BACKGROUND.execute(cleanupTask);
        }
    }

    static void save(Request request) {
        if (request == null) {
            return;
        }
        try {
            ensureStore();
            synchronized (lock) {
                Set<String> pendingList = PrefsStore.loadStringSet(store, PENDING_KEY, null);
                JSONObject json = toJson(request);
                if (json != null) {
                    pendingList.add(json.toString());
                    store.putStringSet(PENDING_KEY, pendingList);
                }
            }
            Logger.debug(TAG, StringCipher.decode("", "") + request.toString() + StringCipher.decode("", ""));
        } catch (Exception e) {
            Logger.error(TAG, StringCipher.decode("", ""), e);
        }
    }

    private static Request parse(JSONObject json) {
        if (json == null) {
            Logger.debug(TAG, StringCipher.decode("", ""));
            return null;
        }
        String url = json.optString(KEY_URL, null);
        long time = json.optLong(KEY_MAX_AGE, -1);
        int networkType = json.optInt(KEY_NETWORK, NetworkPolicy.NETWORK_WIFI.getValue());
        String extra = json.optString(KEY_EXTRA, null);
        boolean keepRequest = json.optBoolean(KEY_KEEP_REQUEST);
        boolean useCache = json.optBoolean(KEY_USE_CACHE);
        if (TextUtils.isEmpty(url)) {
            Logger.error(TAG, StringCipher.decode("", ""));
            return null;
        }
        Request request = Request.create(url, networkType, time, extra);
        request.useCache = useCache;
        request.keepRequest = keepRequest;
        Logger.error(TAG, StringCipher.decode("", ""));
        return request;
    }

    static void remove(Request request) {
        if (request == null) {
            return;
        }
        try {
            synchronized (retryCounts) {
                JSONObject json = toJson(request);
                if (json == null) {
                    return;
                }
                String key = json.toString();
                if (!TextUtils.isEmpty(key)) {
                    retryCounts.remove(key);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, StringCipher.decode("", ""), e);
        }
    }

    private static JSONObject toJson(Request request) {
        if (request == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_URL, request.url);
            json.put(KEY_MAX_AGE, request.maxAge);
            json.put(KEY_EXTRA, request.extra);
            json.put(KEY_KEEP_REQUEST, request.keepRequest);
            json.put(KEY_NETWORK, request.networkType);
            json.put(KEY_USE_CACHE, request.useCache);
            return json;
        } catch (Exception e) {
            Logger.error(TAG, StringCipher.decode("", ""), e);
        }
        return null;
    }

    private static void ensureStore() {
        if (store == null) {
            store = new PrefsStore(storeName);
        }
    }

    // Takes all pending entries and clears them from the store
    static Set<String> loadAll() {
        ensureStore();
        Set<String> pendingList;
        synchronized (lock) {
            pendingList = store.getStringSet(PENDING_KEY, (Set<String>) null);
            if (pendingList != null) {
                store.remove(PENDING_KEY);
            }
        }
        return pendingList;
    }
}
