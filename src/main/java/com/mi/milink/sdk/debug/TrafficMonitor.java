/*
 * Keeps running byte counts by kind in one instance for the whole process. Callers add to a kind's
 * counter with traffic, and the print methods log either the sum of all counters or the whole map.
 * The map is concurrent and each counter atomic, so calls may come from several threads.
 */
package com.mi.milink.sdk.debug;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Counts the bytes sent, by kind. */
public class TrafficMonitor {
    private static final String TAG = "TrafficMonitor";
    private static final TrafficMonitor instance = new TrafficMonitor();
    private final Map<String, AtomicLong> bytes = new ConcurrentHashMap<>();

    public static TrafficMonitor getInstance() {
        return instance;
    }

    public void traffic(String key, int count) {
        // The first call for a kind makes its counter at zero, and later calls add to it:
        // traffic("a", 10) then traffic("a", 5) leaves 15.
        bytes.computeIfAbsent(key, k -> new AtomicLong()).addAndGet(count);
    }

    public void print() {
        long total = 0;
        for (AtomicLong count : bytes.values()) {
            total += count.get();
        }
        MiLinkLog.v(TAG, "total bytes " + total);
    }

    public void printDetail() {
        MiLinkLog.v(TAG, "bytes " + bytes);
    }
}
