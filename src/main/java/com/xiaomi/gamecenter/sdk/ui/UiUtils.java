/*
 * Small UI helpers: classifying a URL by its scheme, checking that some activity matches an
 * intent, and showing a toast.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class UiUtils {
    /** Where a link leads: the web, the game centre, the payment service, or elsewhere. */
    public enum SchemeType {
        HTTP, GAMECENTER, MISERVICESDK, OTHER
    }

    public static SchemeType getSchemeType(String url) {
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return SchemeType.HTTP;
        }
        if ("gamecenter".equalsIgnoreCase(scheme)) {
            return SchemeType.GAMECENTER;
        }
        if ("miservicesdk".equalsIgnoreCase(scheme)) {
            return SchemeType.MISERVICESDK;
        }
        return SchemeType.OTHER;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // Available when at least one activity matches the intent.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
