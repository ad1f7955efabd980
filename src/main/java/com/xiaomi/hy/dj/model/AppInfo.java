package com.xiaomi.hy.dj.model;

/** The game's ids with the payment service, and the payment methods it offers. */
public class AppInfo {
    private final String appid;
    private final String appkey;
    private final Object[] paymentList;

    /**
     * Stored as given. Nothing checks for null or copies the array.
     */
    public AppInfo(String appid, String appkey, Object[] paymentList) {
        this.appid = appid;
        this.appkey = appkey;
        this.paymentList = paymentList;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    /**
     * Returns the array itself, so changes the caller makes show up here.
     */
    public Object[] getPaymentList() {
        return paymentList;
    }
}
