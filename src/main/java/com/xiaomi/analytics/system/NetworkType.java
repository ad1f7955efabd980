/*
 * Connection kinds, from none through 2G, 3G and 4G mobile to Wi-Fi.
 */
package com.xiaomi.analytics.system;

public enum NetworkType {
    NONE, MOBILE_2G, MOBILE_3G, MOBILE_4G, WIFI
}
