/*
 * Hands out 16-bit DNS query ids from one shared atomic counter.
 */
package com.mi.milink.sdk.base.os.dns;

import java.util.concurrent.atomic.AtomicInteger;

/** The ids of DNS queries: increasing, 16 bits. */
public final class AtomicRequestId {
    private static final AtomicRequestId instance = new AtomicRequestId();
    private final AtomicInteger next = new AtomicInteger();

    public static AtomicRequestId getInstance() {
        return instance;
    }

    public int getId() {
        // The first id is 1, and 65536 masks to 0, so ids wrap and repeat.
        return next.incrementAndGet() & 0xFFFF;
    }
}
