package com.mi.milink.sdk.session.common;

import java.io.Serializable;

/** Server data and when it was taken. */
public class ServerData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Set when the object is made. Deserialization restores the saved time and does not take a new
     * one.
     */
    private long timeStamp = System.currentTimeMillis();

    public long getTimeStamp() {
        return timeStamp;
    }
}
