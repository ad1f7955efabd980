package com.mi.milink.sdk.debug;

/** One request over the long connection, for the statistics. */
public class MonitorItem {
    /**
     * Public fields with no checks, so whoever fills an item sets each one.
     */
    public boolean isSuccess;
    public long waste;
    public String accip;
    public int port;
    public String apn;
    public String apnType;
    public String cmd;
    public String clientIp;
    public String clientIsp;
    public int errorCode;
    public int seq;
}
