package com.xiaomi.hy.dj.purchase;

/** An item bought again and again, by its charge code and amount. */
public class RepeatPurchase extends Purchase {
    private final String chargeCode;
    private final String amount;

    /**
     * The amount stays text, as given. Nothing parses or checks it here.
     */
    public RepeatPurchase(String cpOrderId, String cpUserInfo, String chargeCode, String amount) {
        super(cpOrderId, cpUserInfo);
        this.chargeCode = chargeCode;
        this.amount = amount;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public String getAmout() {
        return amount;
    }
}
