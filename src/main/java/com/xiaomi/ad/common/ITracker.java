package com.xiaomi.ad.common;

import android.content.Context;

/** Where the ad SDK reports exceptions and messages. */
public interface ITracker {
    /**
     * Reports an exception with its type and message, while trackMessage reports a message alone.
     */
    void trackException(Context context, String type, String message, Throwable e);

    void trackMessage(Context context, String type, String message);
}
