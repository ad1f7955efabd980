package com.miui.zeus.utils.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger2;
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
            Logger2.error(TAG, StringCipher.decrypt("", ""), e);
            return false;
        }
    }

    @Override // com.miui.zeus.utils.intent.IntentLauncher
    public boolean launch(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger2.error(TAG, StringCipher.decrypt("", ""));
            return false;
        }
        boolean z = false;
        if (TextUtils.isEmpty(intent.getPackage())) {
            Intent intent2 = new Intent(intent);
            IntentHelper.setTargetPackage(intent2, context);
            z = startActivitySafely(intent2, context);
        }
        return !z ? startActivitySafely(intent, context) : z;
    }

    @Override // com.miui.zeus.utils.intent.IntentLauncher
    public boolean launch(Context context, String str) {
        return launch(context, str, null);
    }

    @Override // com.miui.zeus.utils.intent.IntentLauncher
    public boolean launch(Context context, String str, String str2) {
        Intent intent;
        if (!TextUtils.isEmpty(str)) {
            try {
                intent = Intent.parseUri(str, 0);
            } catch (URISyntaxException e) {
                Logger2.error(TAG, StringCipher.decrypt("", ""), e);
                intent = null;
            }
        } else {
            intent = null;
        }
        if (!TextUtils.isEmpty(str2) && SystemInfo.isPackageInstalled(context, str2)) {
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(str2);
            } else {
                intent.setPackage(str2);
            }
        }
        if (intent != null) {
            intent.addFlags(268435456);
            return launch(context, intent);
        }
        return false;
    }
}
