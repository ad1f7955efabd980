package com.alipay.apmobilesecuritysdk.token;

/** The device's id, fingerprint and signature from the risk server. */
public class TokenRecord {
    private final String primaryId;
    private final String secondaryId;
    private final String tertiaryId;

    public TokenRecord(String primaryId, String secondaryId, String tertiaryId) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public String getTertiaryId() {
        return tertiaryId;
    }

    /**
     * Same field as getPrimaryId. getSignature and getTertiaryId also share one field, and
     * secondaryId has no alias.
     */
    public String getId() {
        return primaryId;
    }

    /** The server-issued value that signs the id. */
    public String getSignature() {
        return tertiaryId;
    }
}
