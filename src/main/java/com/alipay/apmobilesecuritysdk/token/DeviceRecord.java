package com.alipay.apmobilesecuritysdk.token;

/** The device's ids from the risk server: its id, fingerprint, signature, and two extra ids. */
public class DeviceRecord {
    private final String primaryId;
    private final String secondaryId;
    private final String tertiaryId;
    private final String extraId1;
    private final String extraId2;

    public DeviceRecord(String primaryId, String secondaryId, String tertiaryId, String extraId1, String extraId2) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
        this.extraId1 = extraId1;
        this.extraId2 = extraId2;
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

    public String getExtraId1() {
        return extraId1;
    }

    public String getExtraId2() {
        return extraId2;
    }

    public String getId() {
        return primaryId;
    }

    /** The server-issued value that signs the id. */
    public String getSignature() {
        return tertiaryId;
    }
}
