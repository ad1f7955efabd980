/*
 * Mutable static fields shared across the process, with no synchronisation; they stay false, zero
 * or null until written.
 */
package com.xiaomi.gamecenter.sdk.anti;

/** The anti-addiction settings that the SDK-init answer gives. */
public class AntiConfig {
    public static boolean antiEnabled;
    public static boolean checkEnabled;
    public static boolean reportEnabled;
    public static boolean antiActive;
    public static long timeout1;
    public static long timeout2;
    public static long timeout3;
    public static long timeout4;
    public static String serverKey;
    public static String serverSecret;
}
