package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class MiGameDeviceID {
    /** A stable id of this device for the game centre, never null. */
    public static String getGameDeviceID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A name-based UUID, so the same inputs always give the same id. A null android id is
        // joined in as the text "null".
        return UUID.nameUUIDFromBytes((androidId + Build.MANUFACTURER + Build.MODEL).getBytes()).toString();
    }
}
