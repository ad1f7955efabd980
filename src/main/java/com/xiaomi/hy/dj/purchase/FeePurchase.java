package com.xiaomi.hy.dj.purchase;

/** A payment of a fee, with the name shown to the player. */
public class FeePurchase extends Purchase {
    private final String feeValue;
    private final String displayName;

    /**
     * All values are kept as text, as given. Nothing parses or checks them here.
     */
    public FeePurchase(String cpOrderId, String cpUserInfo, String feeValue, String displayName) {
        super(cpOrderId, cpUserInfo);
        this.feeValue = feeValue;
        this.displayName = displayName;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public String getDisplayName() {
        return displayName;
    }
}
