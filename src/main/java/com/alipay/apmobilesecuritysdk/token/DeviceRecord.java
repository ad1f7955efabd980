package com.alipay.apmobilesecuritysdk.token;

/** The device's ids from the risk server: its id, fingerprint, signature, and two extra ids. */
public class DeviceRecord extends TokenRecord {
    private final String extraId1;
    private final String extraId2;

    /**
     * The first three ids go to TokenRecord, so getId returns primaryId and getSignature returns
     * tertiaryId.
     */
    public DeviceRecord(String primaryId, String secondaryId, String tertiaryId, String extraId1, String extraId2) {
        super(primaryId, secondaryId, tertiaryId);
        this.extraId1 = extraId1;
        this.extraId2 = extraId2;
    }

    public String getExtraId1() {
        return extraId1;
    }

    public String getExtraId2() {
        return extraId2;
    }
}
