package com.miui.zeus.utils.cache;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CacheResourceLoader {

    private static final String LOG_TAG = StringCipher.decrypt("", "");

    Cache store;
    /**
     * Names now downloading. It is an unsynchronized list, so calls and download results must not
     * run at the same time on different threads.
     */
    List<String> pending;

    private Downloader downloader;
    private LoadCallback callback;

    public CacheResourceLoader(Cache store, Downloader downloader) {
        this.store = store;
        this.downloader = downloader;
        pending = new ArrayList<>();
        // The listener is a field initializer, so it is already set when this line runs.
        this.downloader.setListener(listener);
    }

    private ResultListener listener = new ResultListener() {
        @Override
        public void onSuccess(String name) {
            // Removed first, so the name can be requested again even when the cache cannot keep
            // the file.
            pending.remove(name);
            // A download counts as a success only if the cache keeps the file.
            if (store.complete(name, true)) {
                notifySuccess(name);
            } else {
                notifyFailure(name);
            }
        }

        @Override
        public void onFailure(String name, int errorCode) {
            pending.remove(name);
            // The unfinished file is dropped.
            store.complete(name, false);
            notifyFailure(name);
        }
    };

    final void notifySuccess(String name) {
        Logger.debug(LOG_TAG, StringCipher.decrypt("", "") + name);
        if (callback != null) {
            callback.onSuccess(name);
        }
    }

    final void notifyFailure(String name) {
        Logger.debug(LOG_TAG, StringCipher.decrypt("", "") + name);
        if (callback != null) {
            callback.onFailure(name);
        }
    }

    public String get(String name) {
        return getOrFetch(name, false);
    }

    /**
     * Returns the cached path. Otherwise it returns null and starts a download. Empty input gives
     * null and starts nothing.
     */
    public String getOrFetch(String url, boolean includeLatest) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = getCached(url);
        if (path == null) {
            enqueue(url, includeLatest);
        } else {
            Logger.debug(LOG_TAG, StringCipher.decrypt("", "") + url);
        }
        return path;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void request(String name) {
        enqueue(name, false);
    }

    public void enqueue(String name, boolean includeLatest) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // At most one download per name at a time. A repeated request while one runs does nothing.
        if (pending.contains(name)) {
            return;
        }
        pending.add(name);
        Logger.debug(LOG_TAG, StringCipher.decrypt("", "") + name);
        // store.edit gives null while another write of the name is open, and the downloader
        // receives that null.
        downloader.download(name, store.edit(name), includeLatest);
    }

    public String getCached(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return store.get(name);
    }

    public interface LoadCallback {

        void onSuccess(String name);

        void onFailure(String name);

    }

}
