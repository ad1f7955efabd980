package com.xiaomi.analytics.system;

/** The analytics SDK's time settings (milliseconds, except {@link #DAY}, which counts days). */
public final class Config {
    public static final int timeout = 1000;
    public static final int baseTimeout = 1000;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    public static final long refreshInterval = 24L * 60 * 60 * 1000;
    public static final long updateCheckInterval = 24L * 60 * 60 * 1000;
    public static final int DAY = 1;
    public static final int MAX_ENTRIES = 100;

    private Config() {
    }

    /**
     * Strictly later: exactly timeout ms after since does not count as timed out yet.
     */
    public static boolean isTimedOut(long since, int timeout) {
        return System.currentTimeMillis() - since > timeout;
    }
}
