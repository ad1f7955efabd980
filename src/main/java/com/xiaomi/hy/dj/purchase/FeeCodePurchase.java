/*
 * A Purchase that adds a fee value and a charge code, both kept as given strings; the order id and
 * user data stay in the base class.
 */
package com.xiaomi.hy.dj.purchase;

/** A fee paid for a charge code. */
public class FeeCodePurchase extends Purchase {
    private final String feeValue;
    private final String chargeCode;

    public FeeCodePurchase(String cpOrderId, String cpUserInfo, String feeValue, String chargeCode) {
        super(cpOrderId, cpUserInfo);
        this.feeValue = feeValue;
        this.chargeCode = chargeCode;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public String getChargeCode() {
        return chargeCode;
    }
}
