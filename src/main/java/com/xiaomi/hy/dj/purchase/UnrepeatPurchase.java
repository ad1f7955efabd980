package com.xiaomi.hy.dj.purchase;

/** An item bought once, by its charge code. */
public class UnrepeatPurchase extends Purchase {
    private final String chargeCode;

    public UnrepeatPurchase(String cpOrderId, String cpUserInfo, String chargeCode) {
        super(cpOrderId, cpUserInfo);
        // There is no amount: the charge code alone names the item.
        this.chargeCode = chargeCode;
    }

    public String getChargeCode() {
        return chargeCode;
    }
}
