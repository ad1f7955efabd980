package com.miui.zeus.utils.cache;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A lock on one file path, shared by the threads of this process; taken by {@link #isAvailable()}. */
final class FileLock {
    /**
     * Paths held by any FileLock in this process; other processes cannot see this set.
     */
    private static final Set<String> HELD = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final String path;
    private boolean held;

    FileLock(String path) {
        this.path = path;
    }

    /** Takes the lock if no one holds it; false when another holder has it. */
    boolean isAvailable() {
        // The holder asking again stays true; another FileLock for the same path gets false until
        // it is released.
        held = held || HELD.add(path);
        return held;
    }

    /**
     * Does nothing unless this instance holds the path.
     */
    void release() {
        if (held) {
            HELD.remove(path);
            held = false;
        }
    }
}
