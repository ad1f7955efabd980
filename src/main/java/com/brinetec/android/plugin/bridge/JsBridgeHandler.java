package com.brinetec.android.plugin.bridge;

/** A class whose public static methods taking a WebView first are handlers that the page may call by name. */
public interface JsBridgeHandler {
}
