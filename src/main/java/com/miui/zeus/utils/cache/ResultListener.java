package com.miui.zeus.utils.cache;

/** Told how each download ended. */
public interface ResultListener {
    /**
     * name is the URL handed to Downloader.onSuccess or onFailure.
     */
    void onSuccess(String name);

    void onFailure(String name, int errorCode);
}
