package com.miui.zeus.utils.device;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.usage.UsageStats;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.AppUtils;
import com.miui.zeus.utils.HashUtils;
import com.miui.zeus.utils.PrefsStore;
import com.miui.zeus.utils.file.IoUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * SystemInfo provide system information.
 *
 */
public final class SystemInfo {
    private static final int VERSION_NOT_FOUND = -1;
    private static final int APP_DISABLED = -2;
    private static final int SDK_MARSHMALLOW = 23;

    private static final String TAG = StringCipher.decrypt("", "");

    // Preferences settings.
    private static final String PREFS_NAME = StringCipher.decrypt("", "");
    private static final String DEVICE_ID_KEY = StringCipher.decrypt("", "");
    private static final String MAC_KEY = StringCipher.decrypt("", "");
    private static final String DEFAULT_VALUE = StringCipher.decrypt("", "");

    private static volatile int minScreenSize;
    private static volatile int maxScreenSize;
    private static volatile int statusBarHeight;
    private static volatile PrefsStore prefs;
    private static volatile String deviceIdCache;
    private static volatile String hashedMacAddress;
    private static volatile int navBarHeight;

    private SystemInfo() {
        // Prevent instance creation.
    }

    /**
     * Returns the amount of available data space on the file system.
     *
     * @return the amount of available data space in kilobyte.
     */
    public static long getAvailableDataSpace() {
        return getAvailableSpace(Environment.getDataDirectory());
    }

    /**
     * Returns file size in kilobytes
     */
    public static long getFileSizeKb(File file) {
        if (file == null) {
            return 0;
        }

        return file.length() / 1024;
    }

    /**
     * Returns application context.
     *
     */
    public static Context getAppContext(Context context) {
        return context != null && context.getApplicationContext() != null ?
                context.getApplicationContext() : context;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flag) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, flag);
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(-2, -2, w + 2, h + 2);
        drawable.draw(canvas);
        return bitmap;
    }

    public static String getPackageNameByPid(Context context, int uid, int pid) {
        List<String> packages = getPackagesForUid(context, uid);
        if (packages == null || packages.isEmpty()) {
            return null;
        }
        if (packages.size() == 1) {
            return packages.get(0);
        }
        String[] pkgs = null;
        try {
            final ActivityManager am = (ActivityManager) context.getSystemService(StringCipher.decrypt("", ""));
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
                if (appProcess.pid == pid) {
                    pkgs = appProcess.pkgList;
                    break;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }
        if (pkgs != null) {
            for (String pkg : pkgs) {
                if (packages.contains(pkg)) {
                    return pkg;
                }
            }
        }
        return packages.get(0);
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        return info != null ? info.versionName : null;
    }

    public static List<String> getPackagesForUid(Context context, int uid) {
        try {
            String[] pkgs = context.getPackageManager().getPackagesForUid(uid);
            if (pkgs != null) {
                List<String> list = Arrays.asList(pkgs);
                return list;
            }
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }
        return null;
    }

    public static void setNotificationExtras(Notification notification, String contentTitle) {
        try {
            Class<?> extraClass = Class.forName(StringCipher.decrypt("", ""));
            Object extrasNew = extraClass.newInstance();

            Field textField = extraClass.getDeclaredField(StringCipher.decrypt("", ""));
            textField.setAccessible(true);
            textField.set(extrasNew, contentTitle);

            Field flagField = extraClass.getDeclaredField(StringCipher.decrypt("", ""));
            flagField.setAccessible(true);
            flagField.set(extrasNew, true);

            Field extrasField = notification.getClass().getField(StringCipher.decrypt("", ""));
            extrasField.setAccessible(true);
            extrasField.set(notification, extrasNew);
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }
    }

    public static void setViewBackground(View view, Drawable bg) {
        if (view == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bg);
        } else {
            view.setBackgroundDrawable(bg);
        }
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static boolean openUrl(String url, Context context) {
        try {
            Logger.i(TAG, StringCipher.decrypt("", "") + url);
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(StringCipher.decrypt("", ""));
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }
        return false;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        if (info == null) {
            return VERSION_NOT_FOUND;
        } else {
            return info.applicationInfo.enabled ? info.versionCode : APP_DISABLED;
        }
    }

    private static long getAvailableSpace(File directory) {
        if (directory == null) {
            return 0;
        }

        StatFs statFs = new StatFs(directory.getPath());
        return (long) statFs.getBlockSize() * statFs.getAvailableBlocks() / 1024;
    }

    public static PackageInfo getArchivePackageInfo(Context context, String apk, int flags) {
        if (context == null || apk == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apk, flags);
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static void assertNotMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException(StringCipher.decrypt("", ""));
        }
    }

    public static String getMccMnc(Context context) {
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCipher.decrypt("", ""));
            String imsi = telephonyManager.getSubscriberId();
            if (TextUtils.isEmpty(imsi) || imsi.length() < 5) {
                return null;
            }
            return imsi.substring(0, 5);
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
            return null;
        }
    }

    public static void assertMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException(StringCipher.decrypt("", ""));
        }
    }

    public static Signature[] getInstalledSignatures(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, PackageManager.GET_SIGNATURES);
        return info != null ? info.signatures : null;
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static String getArchivePackageName(Context context, String apk) {
        PackageInfo info = getArchivePackageInfo(context, apk, 0);
        return info != null ? info.packageName : null;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String getOsIncremental() {
        return TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? DEFAULT_VALUE : Build.VERSION.INCREMENTAL;
    }

    public static String getArchiveVersionName(Context context, String apk) {
        PackageInfo info = getArchivePackageInfo(context, apk, 0);
        return info != null ? info.versionName : null;
    }

    public static boolean isForeground(Context context) {
        return isAppForeground(context, context.getPackageName());
    }

    public static int getArchiveVersionCode(Context context, String apk) {
        PackageInfo info = getArchivePackageInfo(context, apk, 0);
        return info != null ? info.versionCode : VERSION_NOT_FOUND;
    }

    public static String getRomVersion() {
        return PropertyReader.getPropertyWithDefault(StringCipher.decrypt("", ""), DEFAULT_VALUE);
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);

        String packageName = context.getPackageName();

        return TextUtils.equals(packageName, processName);
    }

    public static String getRomType() {
        Logger.i(TAG, StringCipher.decrypt("", "") + PropertyReader.getProperty(StringCipher.decrypt("", "")));
        Logger.i(TAG, StringCipher.decrypt("", "") + PropertyReader.getProperty(StringCipher.decrypt("", "")));
        return StringCipher.decrypt((PropertyReader.getProperty(StringCipher.decrypt("", "")) == null) && (PropertyReader.getProperty(StringCipher.decrypt("", "")) == null) ? "" : "", "");
    }

    public static String getProcessName(Context context) {
        String processName = "";
        int pid = android.os.Process.myPid();
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringCipher.decrypt("", ""));
            if (activityManager == null || activityManager.getRunningAppProcesses() == null) {
                return processName;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                    break;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }
        Logger.d(TAG, StringCipher.decrypt("", "") + processName + StringCipher.decrypt("", "") + pid);
        return processName;
    }

    public static Signature[] getArchiveSignatures(Context context, String apk) {
        PackageInfo info = getArchivePackageInfo(context, apk, PackageManager.GET_SIGNATURES);
        return info != null ? info.signatures : null;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSignatureHash(Context context, String apk) {
        Signature[] signatures = getArchiveSignatures(context, apk);
        if (signatures != null && signatures.length > 0) {
            return IoUtils.bytesToHex(signatures[0].toByteArray());
        }
        return null;
    }

    public static boolean isDeveloperModeEnabled(Context context) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            boolean developmentSettingEnabled = (android.os.Build.VERSION.SDK_INT >= 17) ? (Settings.Global.getInt(contentResolver, StringCipher.decrypt("", ""), 0) != 0)
                    : (Settings.System.getInt(contentResolver, StringCipher.decrypt("", ""), 0) != 0);
            if (!developmentSettingEnabled) {
                Logger.w(TAG, StringCipher.decrypt("", "") + developmentSettingEnabled);
            }
            return developmentSettingEnabled;
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }
        return true;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceIdCache)) {
            return deviceIdCache;
        }
        deviceIdCache = getPrefs().getString(DEVICE_ID_KEY, null);
        if (!TextUtils.isEmpty(deviceIdCache)) {
            return deviceIdCache;
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringCipher.decrypt("", ""));
            deviceIdCache = manager.getDeviceId();
            if (!TextUtils.isEmpty(deviceIdCache)) {
                getPrefs().putString(DEVICE_ID_KEY, deviceIdCache);
            }
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }
        return deviceIdCache;
    }

    public static boolean isAppForeground(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Orders usage stats with the most recently used first.
                Comparator comparator = new Comparator() {
                    @Override
                    public int compare(Object obj, Object obj2) {
                        return compareByLastTimeUsed((UsageStats) obj, (UsageStats) obj2);
                    }

                    private int compareByLastTimeUsed(UsageStats usageStats, UsageStats usageStats2) {
                        return usageStats.getLastTimeUsed() > usageStats2.getLastTimeUsed() ? -1 : usageStats.getLastTimeUsed() == usageStats2.getLastTimeUsed() ? 0 : 1;
                    }
                };
                long currentTimeMillis = System.currentTimeMillis();
                Class<?> forName = Class.forName(StringCipher.decrypt("", ""));
                List list = (List) forName.getDeclaredMethod(StringCipher.decrypt("", ""), Integer.TYPE, Long.TYPE, Long.TYPE).invoke(context.getSystemService(StringCipher.decrypt("", "")), 4, Long.valueOf(currentTimeMillis - 60000), Long.valueOf(currentTimeMillis));
                if (list == null || list.size() == 0) {
                    Logger.e(TAG, StringCipher.decrypt("", ""));
                    return false;
                }
                Collections.sort(list, comparator);
                String packageName2 = ((UsageStats) list.get(0)).getPackageName();
                Logger.e(TAG, StringCipher.decrypt("", "") + packageName2);
                return packageName2.equals(packageName);
            }
            return isTopActivityPackage(context, packageName);
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
            return false;
        }
    }

    public static String getLocale() {
        return Locale.getDefault() != null ? Locale.getDefault().toString() : "";
    }

    public static String getHashedDeviceId(Context context) {
        String deviceId = getDeviceId(context);
        return !TextUtils.isEmpty(deviceId) ? HashUtils.hash(deviceId) : null;
    }

    public static boolean isProcessRunning(Context context, String processName) {
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(StringCipher.decrypt("", ""));
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for (int i = 0; lists != null && i < lists.size(); i++) {
            ActivityManager.RunningAppProcessInfo process = lists.get(i);
            if (processName.equals(process.processName)) {
                return true;
            }
            String[] arrayOfString = process.pkgList;
            for (int j = 0; arrayOfString != null && j < arrayOfString.length; j++) {
                if (processName.equals(arrayOfString[j])) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getSystemLanguage() {
        String str = PropertyReader.getPropertyWithDefault(StringCipher.decrypt("", ""), "");
        return TextUtils.isEmpty(str) ? Locale.getDefault().getLanguage() : str;
    }

    public static String getHashedMacAddress(Context context) {
        if (TextUtils.isEmpty(hashedMacAddress)) {
            hashedMacAddress = getPrefs().getString(MAC_KEY, null);
            if (TextUtils.isEmpty(hashedMacAddress)) {
                String macAddress = getMacAddress(context);
                if (!TextUtils.isEmpty(macAddress)) {
                    hashedMacAddress = HashUtils.hash(macAddress);
                    getPrefs().putString(MAC_KEY, hashedMacAddress);
                }
            }
        }

        Logger.d(TAG, StringCipher.decrypt("", "") + hashedMacAddress);
        return hashedMacAddress;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        return info != null && info.applicationInfo != null;
    }

    public static String getSystemProperty() {
        return System.getProperty(StringCipher.decrypt("", ""));
    }

    public static String getHashedAndroidId(Context context) {
        try {
            return HashUtils.hash(Settings.Secure.getString(context.getContentResolver(),
                    StringCipher.decrypt("", "")));
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean have = false;
        try {
            int res = context.getPackageManager().checkPermission(permission, context.getPackageName());
            have = res == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }
        Logger.d(TAG, String.format(StringCipher.decrypt("", ""), context.getPackageName(),
                permission, have ? StringCipher.decrypt("", "") : StringCipher.decrypt("", "")));
        return have;
    }

    public static String getCountryCode() {
        String countryCode = PropertyReader.getPropertyWithDefault(StringCipher.decrypt("", ""), "");
        try {
            if (!TextUtils.isEmpty(countryCode)) {
                return countryCode;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Class reflectedClass = Class.forName(StringCipher.decrypt("", ""));
                Method method = reflectedClass.getMethod(StringCipher.decrypt("", ""));
                Object instance = method.invoke(null);
                method = instance.getClass().getMethod(StringCipher.decrypt("", ""));
                Object activeCount = method.invoke(instance);
                if (activeCount instanceof Integer && (Integer) activeCount > 0) {
                    method = instance.getClass().getMethod(StringCipher.decrypt("", ""), int.class);
                    Object info = method.invoke(instance, 0);
                    method = info.getClass().getMethod(StringCipher.decrypt("", ""));
                    Object result = method.invoke(info);
                    if (result instanceof String) {
                        countryCode = (String) result;
                    }
                }
            }
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = Locale.getDefault().getCountry();
            }
            return countryCode;
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
            return countryCode;
        }
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static boolean isPermissionDeclaredInApk(Context context, String apkFilePath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_PERMISSIONS);
        if (info == null || info.requestedPermissions == null) {
            return false;
        }
        for (String p : info.requestedPermissions) {
            if (StringCipher.decrypt("", "").equals(p)) {
                return true;
            }
        }
        Logger.i(TAG, StringCipher.decrypt("", ""));
        return false;
    }

    public static float getScreenDensity(Context context) {
        try {
            return context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }
        return -1;
    }

    public static String getChannelName() {
        return PropertyReader.getPropertyWithDefault(StringCipher.decrypt("", ""), "");
    }

    public static boolean isSystemAppByName(Context context, String packageName) {
        try {
            PackageInfo info = getPackageInfo(context, packageName, 0);
            return isSystemApp(info.applicationInfo);
        } catch (Exception e) {
            return false;
        }
    }

    public static int getScreenShortSide(Context context) {
        if (minScreenSize == 0) {
            int ss = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(StringCipher.decrypt("", ""));
                windowManager.getDefaultDisplay().getRealMetrics(dm);
                ss = Math.min(dm.heightPixels, dm.widthPixels);
            } else {
                ss = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
            minScreenSize = ss;
        }
        return minScreenSize;
    }

    public static boolean isDebugBuild() {
        try {
            Class<?> buildConfigClass = Class
                    .forName(AppUtils.getContext().getPackageName() + StringCipher.decrypt("", ""));
            Field debugField = buildConfigClass.getField(StringCipher.decrypt("", ""));
            boolean isDebug = (Boolean) debugField.get(null);
            return isDebug;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }
        return false;
    }

    public static int getStatusBarHeight() {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }

        synchronized (SystemInfo.class) {
            if (statusBarHeight == 0) {
                try {
                    Class<?> c = Class.forName(StringCipher.decrypt("", ""));
                    Object obj = c.newInstance();
                    Field field = c.getField(StringCipher.decrypt("", ""));
                    int x = Integer.parseInt(field.get(obj).toString());

                    statusBarHeight = AppUtils.getContext().getResources().getDimensionPixelSize(x);
                    if (statusBarHeight == 0) {
                        statusBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, Resources.getSystem().getDisplayMetrics());
                    }

                    Logger.i(TAG, StringCipher.decrypt("", "") + statusBarHeight);
                } catch (Exception e) {
                    Logger.e(TAG, StringCipher.decrypt("", ""), e);
                }
            }
        }

        return statusBarHeight;
    }

    public static int getScreenLongSide(Context context) {
        if (maxScreenSize == 0) {
            int ss = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(StringCipher.decrypt("", ""));
                windowManager.getDefaultDisplay().getRealMetrics(dm);
                ss = Math.max(dm.heightPixels, dm.widthPixels);
            } else {
                ss = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
            maxScreenSize = ss;
        }
        return maxScreenSize;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable icon = null;
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }
        return icon;
    }

    // Looks the status bar height up through the resource identifier; shares its cache with getStatusBarHeight().
    public static int getStatusBarHeightByResource(Context context) {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        synchronized (SystemInfo.class) {
            if (statusBarHeight == 0) {
                int id = context.getResources().getIdentifier(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
                        StringCipher.decrypt("", ""));
                if (id > 0) {
                    statusBarHeight = context.getResources().getDimensionPixelSize(id);
                }
            }
        }
        return statusBarHeight;
    }

    public static String getMiuiRegion() {
        return PropertyReader.getPropertyWithDefault(StringCipher.decrypt("", ""), "");
    }

    public static String getLauncherActivityName(Context context, String packageName) {
        Intent mainIntent = new Intent(StringCipher.decrypt("", ""));
        mainIntent.setPackage(packageName);
        mainIntent.addCategory(StringCipher.decrypt("", ""));
        List<ResolveInfo> rl = null;
        try {
            rl = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            if (rl != null && !rl.isEmpty()) {
                return rl.get(0).activityInfo.name;
            }
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }

        return null;
    }

    public static int getNavBarHeight(Context context) {
        if (navBarHeight > 0) {
            return navBarHeight;
        }
        synchronized (SystemInfo.class) {
            if (navBarHeight == 0) {
                int id = context.getResources()
                        .getIdentifier(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
                if (id > 0) {
                    navBarHeight = context.getResources().getDimensionPixelSize(id);
                }
            }
        }
        return navBarHeight;
    }

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return (String) pm.getApplicationLabel(info);
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
            return null;
        }
    }

    public static boolean isMiuiDevice() {
        try {
            Class<?> targetClass = Class.forName(StringCipher.decrypt("", ""));
            Method factoryMethod = targetClass.getMethod(StringCipher.decrypt("", ""));

            Object obj = factoryMethod.invoke(null);
            Method checkMethod = obj.getClass().getMethod(StringCipher.decrypt("", ""));
            return (Boolean) checkMethod.invoke(obj);
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
            return false;
        }
    }

    private static String getMacAddressFromInterfaces() {
        String mac = null;
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            if (all == null) {
                return null;
            }

            String nameRequired = StringCipher.decrypt("", "");
            while (all.hasMoreElements()) {
                NetworkInterface nif = all.nextElement();
                if (nif == null) {
                    continue;
                }

                String name = nif.getName();
                if (!TextUtils.equals(nameRequired, name)) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes != null && macBytes.length > 0) {
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format(StringCipher.decrypt("", ""), b));
                    }

                    int len = res1.length();
                    if (len > 0) {
                        res1.deleteCharAt(len - 1);
                    }

                    return res1.toString();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }

        return mac;
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(),
                    StringCipher.decrypt("", ""));
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }
        return "";
    }

    /**
     * Check if the package name is the top activity package when lower sdk 21
     *
     * @param context     Context
     * @param packageName package name
     * @return if top activity package, return true, default false
     */
    private static boolean isTopActivityPackage(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(StringCipher.decrypt("", ""));
        List<ActivityManager.RunningTaskInfo> mList = manager
                .getRunningTasks(1);
        return (mList != null && !mList.isEmpty() && mList.get(0) != null
                && mList.get(0).topActivity != null
                && TextUtils.equals(mList.get(0).topActivity.getPackageName(), packageName));
    }

    private static PrefsStore getPrefs() {
        if (prefs == null) {
            synchronized (SystemInfo.class) {
                if (prefs == null) {
                    prefs = new PrefsStore(PREFS_NAME);
                }
            }
        }

        return prefs;
    }

    private static String getMacAddress(Context context) {
        String mac = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WifiManager wifiMan = (WifiManager) context.getSystemService(StringCipher.decrypt("", ""));
                mac = wifiMan.getConnectionInfo().getMacAddress();
            } else {
                mac = getMacAddressFromInterfaces();
            }
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decrypt("", ""), e);
        }

        return mac;
    }
}
