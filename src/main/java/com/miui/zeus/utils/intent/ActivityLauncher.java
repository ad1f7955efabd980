package com.miui.zeus.utils.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.device.SystemInfo;

import java.net.URISyntaxException;

class ActivityLauncher implements IntentLauncher {
    private static final String TAG = StringCipher.decrypt("", "");

    ActivityLauncher() {
    }

    private boolean startActivitySafely(Intent intent, Context context) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error(TAG, StringCipher.decrypt("", ""), e);
            return false;
        }
    }

    @Override // com.miui.zeus.utils.intent.IntentLauncher
    public boolean launch(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger.error(TAG, StringCipher.decrypt("", ""));
            return false;
        }
        boolean started = false;
        if (TextUtils.isEmpty(intent.getPackage())) {
            Intent targeted = new Intent(intent);
            IntentHelper.setTargetPackage(targeted, context);
            started = startActivitySafely(targeted, context);
        }
        return !started ? startActivitySafely(intent, context) : started;
    }

    @Override // com.miui.zeus.utils.intent.IntentLauncher
    public boolean launch(Context context, String uri) {
        return launch(context, uri, null);
    }

    @Override // com.miui.zeus.utils.intent.IntentLauncher
    public boolean launch(Context context, String uri, String packageName) {
        Intent intent;
        if (!TextUtils.isEmpty(uri)) {
            try {
                intent = Intent.parseUri(uri, 0);
            } catch (URISyntaxException e) {
                Logger.error(TAG, StringCipher.decrypt("", ""), e);
                intent = null;
            }
        } else {
            intent = null;
        }
        if (!TextUtils.isEmpty(packageName) && SystemInfo.isPackageInstalled(context, packageName)) {
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            } else {
                intent.setPackage(packageName);
            }
        }
        if (intent != null) {
            intent.addFlags(268435456);
            return launch(context, intent);
        }
        return false;
    }
}
