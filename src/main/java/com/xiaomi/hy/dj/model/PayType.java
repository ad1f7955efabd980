package com.xiaomi.hy.dj.model;

/** The Alipay ways to pay: by its app, or by its icon in the cashier. */
public enum PayType {
    /**
     * getName gives the text value, for example "alipay_icon" for ALICON.
     */
    ALI("alipay"), ALICON("alipay_icon");

    private final String name;

    PayType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
