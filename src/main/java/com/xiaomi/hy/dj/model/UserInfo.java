package com.xiaomi.hy.dj.model;

/** The paying user, and the payment method the game assigned, if any. */
public class UserInfo {
    private final String uid;
    private final String assignPayment;

    /**
     * Stored as given. Nothing checks for null or empty.
     */
    public UserInfo(String uid, String assignPayment) {
        this.uid = uid;
        this.assignPayment = assignPayment;
    }

    public String getUid() {
        return uid;
    }

    public String getAssignPayment() {
        return assignPayment;
    }
}
