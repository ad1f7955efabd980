package com.brinetec.android.plugin.bridge;

/** Receives what the page answers to a call from the native side. */
public interface JsCallback {
    /**
     * Runs on the thread that delivered the page's answer.
     */
    void invoke(String data);
}
