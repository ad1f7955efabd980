package com.xiaomi.gamecenter.sdk.entry;

/**
 * Holds process-wide values in static fields.
 */
public class MiAppInfo {
    /** The version code of the game-centre service on this device, 0 when it is absent. */
    public static long sServiceVerCode;
}
