package com.miui.zeus.utils.cache;

/** Downloads a URL into a file, and tells its listener how it ended. */
public abstract class Downloader {
    private ResultListener listener;

    /**
     * wifiOnly is passed through as is; the subclass reports the end through onSuccess or
     * onFailure.
     */
    public abstract void download(String url, String path, boolean wifiOnly);

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Results are dropped while no listener is set.
     */
    protected void onSuccess(String url) {
        if (listener != null) {
            listener.onSuccess(url);
        }
    }

    protected void onFailure(String url, int errorCode) {
        if (listener != null) {
            listener.onFailure(url, errorCode);
        }
    }
}
