package com.miui.zeus.log.file;

/** A logger could not be set up. */
public class LogInitException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it.
     */
    public LogInitException(String message) {
        super(message);
    }
}
