package com.brinetec.android.plugin.http;

/** Told how a request ended. */
public interface BrinetecCallback {
    void onResult(HttpResponse response);

    /**
     * Gets the failure in place of a response.
     */
    void onError(Exception errorMsg);
}
