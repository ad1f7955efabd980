package com.miui.zeus.utils.intent;

import android.content.Context;
import android.content.Intent;

/** Starts an activity for an intent or a URI, choosing the app that should handle it. */
public interface IntentLauncher {
    boolean launch(Context context, Intent intent);

    boolean launch(Context context, String uri);

    /**
     * packageName names the app meant to handle the URI.
     */
    boolean launch(Context context, String uri, String packageName);
}
