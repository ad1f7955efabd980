/*
 * One global mutable flag, false unless some code sets it.
 */
package com.xiaomi.hy.dj.config;

public class SDKConfig {
    public static boolean isTestUrl = false;
}
