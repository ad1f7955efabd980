package com.miui.zeus.utils;

public final class TimeUtils {
    public static final int ONE_SECOND = 1000;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    public static final long ONE_DAY = 24L * 60 * 60 * ONE_SECOND;

    private TimeUtils() {
    }

    /** Whether more than maxAge milliseconds have passed since the time stamp. */
    public static boolean isExpired(long timestamp, long maxAge) {
        // A time stamp exactly maxAge old is not yet expired.
        return System.currentTimeMillis() - timestamp > maxAge;
    }
}
