package com.miui.zeus.utils.cache;

/** Gives the local file of a URL's content. */
public interface Storage {
    /**
     * The same lookup, with no wait limit given.
     */
    String getCachedPath(String url);

    /** Waits at most timeoutMs for the file. */
    String getCachedPath(String url, long timeoutMs);
}
