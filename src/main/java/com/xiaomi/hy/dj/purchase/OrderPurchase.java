/*
 * A Purchase for an order that already has a payment-service order id. It adds the fee, the
 * display name and that id, all immutable strings. The prepaid-card order extends it and reuses
 * this constructor's argument order.
 */
package com.xiaomi.hy.dj.purchase;

/** The payment of an order already made with the payment service. */
public class OrderPurchase extends Purchase {
    private final String feeValue;
    private final String displayName;
    private final String miOrderId;

    public OrderPurchase(String cpOrderId, String cpUserInfo, String feeValue, String displayName, String miOrderId) {
        super(cpOrderId, cpUserInfo);
        this.feeValue = feeValue;
        this.displayName = displayName;
        this.miOrderId = miOrderId;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMiOrderId() {
        return miOrderId;
    }
}
