// Stand-in for the system's device-identifier service (OAID); this host has none, so there is no OAID.
package com.miui.deviceid;

import android.content.Context;

public class IdentifierManager {
    public static String getOAID(Context context) {
        return null;
    }
}
