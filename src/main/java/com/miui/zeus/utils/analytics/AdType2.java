package com.miui.zeus.utils.analytics;

/** The ad events that are tracked. */
public enum AdType2 {
    VIEW, CLICK, CLOSE
}
