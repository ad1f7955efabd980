/*
 * Holds request addresses as static strings, each picked between a test value and an online value.
 * Static fields initialize from top to bottom, so isTest must take SDKConfig.isTestUrl before the
 * conditional fields below read it. Fields declared final keep the choice made at class load, and
 * setTest later rewrites only the non-final ones, so callers must read those fields after calling
 * setTest to see the switch.
 */
package com.xiaomi.hy.dj.config;

import com.fg.smallgame.cube3.StringDecoder;

public class URLConfig {
    public static final String URI_GET_SESSION_TEST = StringDecoder.decode("");
    public static final String URI_GET_SESSION_TEST_V2 = StringDecoder.decode("");
    public static final String URI_GET_SESSION_V2 = StringDecoder.decode("");
    public static final String URI_CREATE_ORDER = StringDecoder.decode("");
    public static final String URI_GET_PAYINFO = StringDecoder.decode("");
    public static final String URI_QUERY_ORDER = StringDecoder.decode("");
    private static final String LOGIN_URL_INIT_TEST = StringDecoder.decode("");
    private static final String LOGIN_URL_INIT_ONLINE = StringDecoder.decode("");
    private static final String LOGIN_URL_ANONYMOUS_TEST = StringDecoder.decode("");
    private static final String LOGIN_URL_ANONYMOUS_ONLINE = StringDecoder.decode("");
    private static final String SDK_INIT_TEST = StringDecoder.decode("");
    private static final String SDK_INIT = StringDecoder.decode("");
    /**
     * Copied once at class load; later changes to SDKConfig.isTestUrl are not seen here unless
     * setTest is called.
     */
    private static boolean isTest = SDKConfig.isTestUrl;
    /**
     * Final, so setTest cannot change it; like URL_VERIFY and URL_WEB it keeps the value chosen
     * from isTest at class load.
     */
    public static final String URI_GET_SESSION = (isTest ? StringDecoder.decode("") : StringDecoder.decode(""));
    public static String URL_CREATE_ORDER = (isTest ? StringDecoder.decode("") : StringDecoder.decode(""));
    public static String URL_GET_PAYINFO = (isTest ? StringDecoder.decode("") : StringDecoder.decode(""));
    public static String URL_QUERY_ORDER = (isTest ? StringDecoder.decode("") : StringDecoder.decode(""));
    public static final String URL_VERIFY = (isTest ? StringDecoder.decode("") : StringDecoder.decode(""));
    public static final String URL_WEB = (isTest ? StringDecoder.decode("") : StringDecoder.decode(""));
    public static String LOGIN_URL_INIT = (isTest ? StringDecoder.decode("") : StringDecoder.decode(""));
    public static String LOGIN_URL_ANONYMOUS = (isTest ? StringDecoder.decode("") : StringDecoder.decode(""));
    public static String URL_SDK_INIT = (isTest ? StringDecoder.decode("") : StringDecoder.decode(""));

    /**
     * Rewrites the six non-final URL fields from the new flag; strings a caller copied out earlier
     * keep their old values.
     */
    public static void setTest(boolean isTest) {
        URLConfig.isTest = isTest;


        URL_CREATE_ORDER = isTest ? StringDecoder.decode("") : StringDecoder.decode("");
        URL_GET_PAYINFO = isTest ? StringDecoder.decode("") : StringDecoder.decode("");
        URL_QUERY_ORDER = isTest ? StringDecoder.decode("") : StringDecoder.decode("");

        LOGIN_URL_INIT = isTest ? LOGIN_URL_INIT_TEST : LOGIN_URL_INIT_ONLINE;
        LOGIN_URL_ANONYMOUS = isTest ? LOGIN_URL_ANONYMOUS_TEST : LOGIN_URL_ANONYMOUS_ONLINE;

        URL_SDK_INIT = isTest ? SDK_INIT_TEST : SDK_INIT;
    }
}
