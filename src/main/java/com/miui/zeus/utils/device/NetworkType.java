package com.miui.zeus.utils.device;

/** The kind of the active connection. */
public enum NetworkType {
    /**
     * NONE also covers connection codes that match no other value.
     */
    NONE, WIFI, MN2G, MN3G, MN4G
}
