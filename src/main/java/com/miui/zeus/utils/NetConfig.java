package com.miui.zeus.utils;

/** The base of the SDK's network time-outs, in milliseconds. */
public final class NetConfig {
    /**
     * 1000 ms is one second.
     */
    public static final int BASE_TIMEOUT = 1000;

    private NetConfig() {
    }
}
