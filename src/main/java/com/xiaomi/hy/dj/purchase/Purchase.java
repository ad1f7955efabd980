package com.xiaomi.hy.dj.purchase;

/** What the game sells in one order: its own order id and user data, and the kind's own values. */
public abstract class Purchase {
    private final String cpOrderId;
    private final String cpUserInfo;

    /**
     * Protected, so only subclasses make one. Both values may be null.
     */
    protected Purchase(String cpOrderId, String cpUserInfo) {
        this.cpOrderId = cpOrderId;
        this.cpUserInfo = cpUserInfo;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }
}
