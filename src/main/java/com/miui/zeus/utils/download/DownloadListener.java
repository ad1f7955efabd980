package com.miui.zeus.utils.download;

/** Told of each download that {@link DownloadTracker} follows. */
public interface DownloadListener {
    void onStarted(String url);

    void onProgress(String url, int progress);

    void onFinished(String url);

    /**
     * reason is text, unlike the int codes of ResultListener.
     */
    void onFailed(String url, String reason);
}
