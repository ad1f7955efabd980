package com.miui.zeus.utils.intent;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class IntentHelper {
    private static final String TAG = StringCipher.decrypt("", "");

    private IntentHelper() {
    }

    public static void setTargetPackage(Intent intent, Context context) {
        if (intent == null || intent.getScheme() == null) {
            return;
        }
        String targetPackage = findTargetPackage(intent, context);
        if (targetPackage == null) {
            return;
        }
        intent.setPackage(targetPackage);
    }

    private static boolean matchesDataAuthority(Intent intent, ResolveInfo resolveInfo) {
        Uri data = intent.getData();
        if (data == null) {
            return false;
        }
        if (resolveInfo.filter.hasDataAuthority(data)) {
            Iterator<IntentFilter.AuthorityEntry> authoritiesIterator = resolveInfo.filter.authoritiesIterator();
            while (authoritiesIterator != null && authoritiesIterator.hasNext()) {
                if (TextUtils.equals(authoritiesIterator.next().getHost(), data.getHost())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String findTargetPackage(Intent intent, Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 64);
        if (queryIntentActivities == null) {
            return null;
        }
        if (queryIntentActivities.size() == 1) {
            return queryIntentActivities.get(0).activityInfo.packageName;
        }
        if (queryIntentActivities.size() > 1) {
            Collections.sort(queryIntentActivities, new ResolveInfo.DisplayNameComparator(packageManager));
            ResolveInfo resolveInfo = null;
            ResolveInfo resolveInfo2 = null;
            for (ResolveInfo candidate : queryIntentActivities) {
                if (TextUtils.equals(candidate.activityInfo.packageName, StringCipher.decrypt("", ""))) {
                    resolveInfo = candidate;
                } else if (TextUtils.equals(candidate.activityInfo.packageName, StringCipher.decrypt("", ""))) {
                    resolveInfo2 = candidate;
                }
            }
            if (resolveInfo2 != null) {
                return resolveInfo2.activityInfo.packageName;
            }
            String str = null;
            for (ResolveInfo candidate : queryIntentActivities) {
                if (matchesDataAuthority(intent, candidate)) {
                    str = candidate.activityInfo.packageName;
                    break;
                }
            }
            if (str != null) {
                return str;
            }
            String scheme = intent.getScheme();
            if (resolveInfo != null) {
                return resolveInfo.activityInfo.packageName;
            }
            if (scheme != null && (scheme.equals(StringCipher.decrypt("", "")) || scheme.equals(StringCipher.decrypt("", "")))) {
                return StringCipher.decrypt("", "");
            }
            return queryIntentActivities.get(0).activityInfo.packageName;
        }
        return null;
    }
}
