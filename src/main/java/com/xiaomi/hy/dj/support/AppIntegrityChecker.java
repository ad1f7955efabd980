package com.xiaomi.hy.dj.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.gamecenter.sdk.utils.CheckApkElementUtil;

import java.util.List;

public class AppIntegrityChecker {

    public static final String[] requiredPermissions = new String[]{
    		StringDecoder.decode(""),
    		StringDecoder.decode(""),
    		StringDecoder.decode(""),
    		StringDecoder.decode(""),
    		StringDecoder.decode(""),
    };

    public static final String[] requiredActivities = new String[]{
    		StringDecoder.decode(""),
    		StringDecoder.decode(""),
    		StringDecoder.decode(""),
    };

    public static final String[] requiredResourceNames = new String[0];

    public static final String[] requiredAssetNames = new String[0];

    public static final String[] requiredResourceKeys = new String[]{
    		StringDecoder.decode(""),
    		StringDecoder.decode(""),
    		StringDecoder.decode(""),
    		StringDecoder.decode(""),
    };

	private static final String[] requiredClasses = new String[] {
        	StringDecoder.decode(""),
        	StringDecoder.decode(""),
        	StringDecoder.decode(""),
        	StringDecoder.decode(""),
        	StringDecoder.decode(""),
        	StringDecoder.decode(""),
        	StringDecoder.decode(""),
        	StringDecoder.decode(""),
        	StringDecoder.decode(""),
        	StringDecoder.decode(""),
        	StringDecoder.decode(""),
        	StringDecoder.decode(""),
    };

   
    
    public static String findActivityName(final Context context, final String packageName) {
		final Intent intent = new Intent(StringDecoder.decode(""), null);
		intent.addCategory(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : list) {
            if (info.activityInfo.packageName.equals(packageName)) {
                return info.activityInfo.name;
            }
        }
        return StringDecoder.decode("") + packageName;
    }
    
    public static void verifyPermissionsAndActivities(final Context context) {
        CheckApkElementUtil.checkPermissions(context, requiredPermissions);
        CheckApkElementUtil.checkActivities(context, requiredActivities);
    }

    public static void verifyResourcesAndAssets(final Context context) {
        CheckApkElementUtil.checkResource(context, requiredResourceNames, requiredAssetNames, requiredResourceKeys);
        CheckApkElementUtil.checkAssets(context);
    }

    public static void verifyClasses(final Context context) {
        CheckApkElementUtil.checkClasses(context, requiredClasses);
    }
}
