package com.miui.zeus.log;

/** A logger that its owner keeps, one message at a time. */
public interface LogSink {
    /**
     * Each method takes one message at its own level. The Throwable forms add a cause.
     */
    void info(String msg);

    void infoWithThrowable(String msg, Throwable tr);

    void warn(String msg);

    void warnWithThrowable(String msg, Throwable tr);

    void error(String msg);

    void errorWithThrowable(String msg, Throwable tr);

    /**
     * For failures that should never happen, above error.
     */
    void wtf(String msg);

    void wtf(String msg, Throwable tr);
}
