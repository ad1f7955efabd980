package com.miui.zeus.utils.device;

/** The networks a download may use, as bit flags (a policy is an OR of values). */
public enum NetworkPolicy {
    /**
     * MOBILE is 2|4|8 = 14 and ALL adds WiFi for 15, so a policy of 14 is refused on WiFi.
     */
    NETWORK_WIFI(1), NETWORK_2G(2), NETWORK_3G(4), NETWORK_4G(8), NETWORK_MOBILE(14), NETWORK_ALL(15);

    private final int value;

    NetworkPolicy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Takes an int so that ORed values can be checked.
     */
    public static boolean isAllowedOnWifi(int policy) {
        return (policy & NETWORK_WIFI.value) != 0;
    }

    public static boolean isAllowedOn2g(int policy) {
        return (policy & NETWORK_2G.value) != 0;
    }

    public static boolean isAllowedOn3g(int policy) {
        return (policy & NETWORK_3G.value) != 0;
    }

    public static boolean isAllowedOn4g(int policy) {
        return (policy & NETWORK_4G.value) != 0;
    }
}
