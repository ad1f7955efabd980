package com.miui.zeus.log.file;

/** Which messages a logger keeps. */
public enum LogFilter {
    /**
     * The only filter: every message is kept.
     */
    ALL
}
