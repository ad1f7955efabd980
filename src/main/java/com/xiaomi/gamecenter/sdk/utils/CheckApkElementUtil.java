/*
 * Checks that the host app has what the SDK needs: requested permissions, its own activities,
 * resource and string ids, readable assets, and loadable classes. Each check first collects every
 * missing name. It then hands that list to report, which throws one IllegalStateException naming
 * the kind and all the gaps together. The checks share no state and can run in any order.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The payment SDK's self-check of the app: each check throws, naming what the app lacks. */
public class CheckApkElementUtil {
    public static void checkPermissions(Context context, String[] permissions) {
        List<String> declared = new ArrayList<>();
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                declared.addAll(Arrays.asList(requested));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be found, the exception is only printed and declared
            // stays empty, so every permission asked for is reported missing.
            e.printStackTrace();
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // contains compares with equals, so only an exact string match passes; an empty
            // permissions array throws nothing.
            if (!declared.contains(permission)) {
                missing.add(permission);
            }
        }
        report("permissions", missing);
    }

    public static void checkActivities(Context context, String[] activities) {
        List<String> missing = new ArrayList<>();
        for (String activity : activities) {
            try {
                // ComponentName(context, activity) uses the app's own package, so activity is a
                // class name inside it; only the lookup's success matters, and its result is
                // discarded.
                context.getPackageManager().getActivityInfo(new ComponentName(context, activity), 0);
            } catch (PackageManager.NameNotFoundException e) {
                missing.add(activity);
            }
        }
        report("activities", missing);
    }

    /** Resources are named "type/name", strings by their name, assets by their path. */
    public static void checkResource(Context context, String[] resources, String[] assets, String[] strings) {
        List<String> missing = new ArrayList<>();
        for (String resource : resources) {
            // With a null type, the name must carry its type, as in "drawable/icon"; getIdentifier
            // returns 0 when nothing matches.
            if (context.getResources().getIdentifier(resource, null, context.getPackageName()) == 0) {
                missing.add(resource);
            }
        }
        for (String string : strings) {
            if (context.getResources().getIdentifier(string, "string", context.getPackageName()) == 0) {
                missing.add(string);
            }
        }
        for (String asset : assets) {
            try {
                // Opening and at once closing the stream proves the asset exists without reading
                // it; any exception counts it as missing.
                context.getAssets().open(asset).close();
            } catch (Exception e) {
                missing.add(asset);
            }
        }
        report("resources", missing);
    }

    public static void checkAssets(Context context) {
        try {
            // The listing itself is ignored; if it fails, the exception text becomes the single
            // reported entry.
            context.getAssets().list("");
        } catch (Exception e) {
            report("assets", Arrays.asList(String.valueOf(e)));
        }
    }

    public static void checkClasses(Context context, String[] classes) {
        List<String> missing = new ArrayList<>();
        for (String name : classes) {
            try {
                // initialize is false, so static initialisers do not run; catching Throwable also
                // counts linkage errors as missing.
                Class.forName(name, false, context.getClassLoader());
            } catch (Throwable e) {
                missing.add(name);
            }
        }
        report("classes", missing);
    }

    /**
     * Throws only for a non-empty list, e.g. kind "classes" with [a.B, c.D] gives "the app lacks
     * classes [a.B, c.D]".
     */
    private static void report(String kind, List<String> missing) {
        if (!missing.isEmpty()) {
            throw new IllegalStateException("the app lacks " + kind + " " + missing);
        }
    }
}
