/*
 * A plain mutable holder for five phone identifiers. It is filled either all at once by the full
 * constructor or one at a time through setters on an empty instance. Every field is null until it
 * is set, and no value is checked, so null or empty strings are kept as passed.
 */
package com.alipay.apmobilesecuritysdk.token;

/** The phone's own ids, kept so they stay the same when the phone stops giving them. */
public class TokenInfo {
    private String deviceId;
    private String subscriberId;
    private String wifiMacAddress;
    private String deviceUniqueId;
    private String androidId;

    /**
     * Leaves all five ids null until the setters fill them.
     */
    public TokenInfo() {
    }

    /**
     * Argument order is deviceId, subscriberId, wifiMacAddress, deviceUniqueId, androidId;
     * swapping two of the strings still compiles.
     */
    public TokenInfo(String deviceId, String subscriberId, String wifiMacAddress, String deviceUniqueId, String androidId) {
        this.deviceId = deviceId;
        this.subscriberId = subscriberId;
        this.wifiMacAddress = wifiMacAddress;
        this.deviceUniqueId = deviceUniqueId;
        this.androidId = androidId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getWifiMacAddress() {
        return wifiMacAddress;
    }

    public void setWifiMacAddress(String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }
}
