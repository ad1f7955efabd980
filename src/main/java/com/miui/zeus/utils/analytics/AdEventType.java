package com.miui.zeus.utils.analytics;

/** The ad events that are tracked. */
public enum AdEventType {
    /**
     * Each value is one kind of user action on an ad.
     */
    VIEW, CLICK, CLOSE
}
