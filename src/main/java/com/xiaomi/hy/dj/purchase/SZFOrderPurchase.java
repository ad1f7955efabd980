/*
 * Extends the order purchase with four prepaid-card fields, all stored as given strings. The
 * constructor passes its first five arguments unchanged and in the same order to OrderPurchase, so
 * callers must keep that order. The card number, password, type and money follow.
 */
package com.xiaomi.hy.dj.purchase;

/** An order paid with a prepaid card. */
public class SZFOrderPurchase extends OrderPurchase {
    private final String cardNo;
    private final String cardPwd;
    private final String cardType;
    private final String cardMoney;

    public SZFOrderPurchase(String cpOrderId, String cpUserInfo, String feeValue, String displayName, String miOrderId,
                            String cardNo, String cardPwd, String cardType, String cardMoney) {
        super(cpOrderId, cpUserInfo, feeValue, displayName, miOrderId);
        this.cardNo = cardNo;
        this.cardPwd = cardPwd;
        this.cardType = cardType;
        this.cardMoney = cardMoney;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardMoney() {
        return cardMoney;
    }
}
