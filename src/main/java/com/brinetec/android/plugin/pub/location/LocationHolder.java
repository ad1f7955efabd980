package com.brinetec.android.plugin.pub.location;

/** The last known place of the device; nothing has told it one until a location arrives. */
public final class LocationHolder {
    private static final LocationHolder INSTANCE = new LocationHolder();

    /**
     * Both stay 0.0 until set, which is also a real point.
     */
    public double longitude;
    public double latitude;

    private LocationHolder() {
    }

    public static LocationHolder getInstance() {
        return INSTANCE;
    }
}
