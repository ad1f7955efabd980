package com.xiaomi.gamecenter.sdk.utils;

/** The device ids that the SDK start-up fills in for the requests and reports. */
public class Client {
    /**
     * Both stay null until HyDJ's init sets them, so read them only after init.
     */
    public static String UDID;
    public static String OAID;
}
