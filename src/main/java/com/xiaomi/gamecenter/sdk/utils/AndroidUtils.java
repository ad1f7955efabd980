package com.xiaomi.gamecenter.sdk.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class AndroidUtils {

	private static final String TAG = StringCipher.decrypt("", "");

	public static void avoidOnMainThread() {
		boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
		if (isMainThread) {
			throw new RuntimeException(
					StringCipher.decrypt("", ""));
		}
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(
				width,
				height,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(-2, -2, width + 2, height + 2);
		drawable.draw(canvas);
		return bitmap;
	}
	
	
	// Attaches a reflectively created extra object carrying the given package name to the notification.
	public static void fakeNotificationTargetPackage(Notification notification, String packageName){
		try {
			Class<?> param = Class.forName(StringCipher.decrypt("", ""));
			Object obj = param.newInstance();
			Field field = param.getDeclaredField(StringCipher.decrypt("", ""));
			field.setAccessible(true);
			field.set(obj, packageName);
			
			Field field1 = param.getDeclaredField(StringCipher.decrypt("", ""));
			field1.setAccessible(true);
			field1.set(obj, true);
			
			Field field2 = notification.getClass().getField(StringCipher.decrypt("", ""));
			field2.setAccessible(true);
			field2.set(notification, obj);
		} catch (Exception e) {
			StringCipher.decrypt("", "");
		}
	}

	public static Drawable getAppIconDrawable(Context context,
			String packageName) {
		PackageManager pm = context.getPackageManager();
		Drawable appIcon;
		try {
			appIcon = pm.getApplicationIcon(packageName);
			return appIcon;
		} catch (PackageManager.NameNotFoundException e) {
			StringCipher.decrypt("", "");
		}
		return null;
	}

	public static Context getApplicationContext(Context context) {
		if (context == null || context.getApplicationContext() == null) {
			return context;
		} else {
			return context.getApplicationContext();
		}
	}

	public static String getApplicationName(Context context, String packageName) {
		String appName = null;
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			if (info != null)
				appName = (String) pm.getApplicationLabel(info);
		} catch (Exception e) {
			StringCipher.decrypt("", "");
		}
		return appName;
	}

	public static PackageInfo getArchivePackageInfo(Context context,
			String archiveFilePath, int flag) {
		if (context == null || archiveFilePath == null) {
			return null;
		}
		try {
			PackageManager pm = context.getPackageManager();
			return pm.getPackageArchiveInfo(archiveFilePath, flag);
		} catch (Exception e) {
		}
		return null;
	}

	public static String getArchivePackageName(Context context,
			String archiveFilePath) {
		PackageInfo info = getArchivePackageInfo(context, archiveFilePath, 0);
		if (info != null) {
			return info.packageName;
		} else {
			return null;
		}
	}

	public static Signature[] getArchiveSignature(Context context,
			String archiveFilePath) {
		PackageInfo info = getArchivePackageInfo(context, archiveFilePath,
				PackageManager.GET_SIGNATURES);
		if (info != null) {
			return info.signatures;
		} else
			return null;
	}

	public static String getArchiveSignatureString(Context context,
			String archiveFilePath) {
		Signature[] sigs = getArchiveSignature(context, archiveFilePath);
		if (sigs != null && sigs.length > 0) {
			return IOUtils.byteArray2HexString(sigs[0].toByteArray());
		}
		return null;
	}

	public static int getArchiveVersionCode(Context context,
			String archiveFilePath) {
		PackageInfo info = getArchivePackageInfo(context, archiveFilePath, 0);
		if (info != null) {
			return info.versionCode;
		} else {
			return -1;
		}
	}

	public static String getArchiveVersionName(Context context,
			String archiveFilePath) {
		PackageInfo info = getArchivePackageInfo(context, archiveFilePath, 0);
		if (info != null) {
			return info.versionName;
		} else {
			return null;
		}
	}

	public static String getCallerPackageName(Context context, int uid, int pid) {
		List<String> packages = getCallerPackageNames(context, uid);
		if (packages == null || packages.isEmpty()) {
			return null;
		}
		if (packages.size() == 1) {
			return packages.get(0);
		} else {
			String[] runningPkgs = null;
			try {
				ActivityManager am = (ActivityManager) context
						.getSystemService(StringCipher.decrypt("", ""));
				List<RunningAppProcessInfo> processes = am
						.getRunningAppProcesses();
				for (RunningAppProcessInfo info : processes) {
					if (info.pid == pid) {
						runningPkgs = info.pkgList;
						break;
					}
				}
			} catch (Exception e) {
				StringCipher.decrypt("", "");
			}
			if (runningPkgs != null) {
				for (String pkg : runningPkgs) {
					if (packages.contains(pkg)) {
						return pkg;
					}
				}
			}
			return packages.get(0);
		}
	}

	public static List<String> getCallerPackageNames(Context context, int uid) {
		try {
			PackageManager pm = context.getPackageManager();
			String[] pkgs = pm.getPackagesForUid(uid);
			if (pkgs != null) {
				return Arrays.asList(pkgs);
			}
		} catch (Exception e) {
			StringCipher.decrypt("", "");
		}
		return null;
	}

	public static String getLauncherActivity(Context context, String pkgName) {
		Intent intent = new Intent(StringCipher.decrypt("", ""));
		intent.setPackage(pkgName);
		intent.addCategory(StringCipher.decrypt("", ""));
		try {
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
			if (resolveInfos != null && !resolveInfos.isEmpty()) {
				return resolveInfos.get(0).activityInfo.name;
			}
		} catch (Exception e) {
			StringCipher.decrypt("", "");
		}
		return null;
	}

	public static PackageInfo getPackageInfo(Context context, String packageName,
			int flag) {
		try {
			PackageManager pm = context.getPackageManager();
			return pm.getPackageInfo(packageName, flag);
		} catch (Exception e) {
		}
		return null;
	}

	public static String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		String processName = "";
		try {
			ActivityManager manager = (ActivityManager) context
					.getSystemService(StringCipher.decrypt("", ""));
			for (RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
				if (process.pid == pid) {
					processName = process.processName;
					break;
				}
			}
		} catch (Exception e) {
			StringCipher.decrypt("", "");
		}
		new StringBuilder().append(StringCipher.decrypt("", "")).append(processName)
				.append(StringCipher.decrypt("", "")).append(pid);
		return processName;
	}

	public static Signature[] getSignature(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName,
				PackageManager.GET_SIGNATURES);
		if (info != null) {
			return info.signatures;
		} else
			return null;
	}

	public static int getVersionCode(Context context) {
		return getVersionCode(context, context.getPackageName());
	}

	public static int getVersionCode(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName, 0);
		if (info != null) {
			return info.versionCode;
		} else {
			return -1;
		}
	}

	public static String getVersionName(Context context) {
		return getVersionName(context, context.getPackageName());
	}

	public static String getVersionName(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName, 0);
		if (info != null) {
			return info.versionName;
		} else {
			return null;
		}
	}

	public static boolean grantedPermission(Context context, String permission) {
		try {
			PackageManager pm = context.getPackageManager();
			int flag = pm.checkPermission(permission,
					context.getPackageName());
			if (PackageManager.PERMISSION_GRANTED == flag) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isDefaultProcess(Context context) {
		String processName = getProcessName(context);
		return TextUtils.equals(context.getPackageName(), processName);
	}

	@TargetApi(17)
    public static boolean isDeviceProvisioned(Context context) {
	    try {
	        boolean boo;
	        boo = Settings.Global.getInt(context.getContentResolver(),
                    StringCipher.decrypt("", ""), 0) != 0;
	        if (!boo) {
	            new StringBuilder().append(StringCipher.decrypt("", "")).append(boo);
	        }
	        return boo;
	    } catch (Exception e) {
	        StringCipher.decrypt("", "");
	    }
	    return true;
	}

	public static boolean isForeground(Context context) {
		try {
			ActivityManager am = (ActivityManager) context
					.getSystemService(StringCipher.decrypt("", ""));
			List<RunningTaskInfo> list = am.getRunningTasks(1);
			if (list != null && !list.isEmpty()) {
				ComponentName cn = list.get(0).topActivity;
				return cn.getPackageName().equals(context.getPackageName());
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isMainThread() {
		boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
		return isMainThread;
	}

	public static boolean isProcessRunning(Context context, String processName) {
		if (TextUtils.isEmpty(processName)) {
			return false;
		}
		ActivityManager am = (ActivityManager) context
				.getSystemService(StringCipher.decrypt("", ""));
		List<RunningAppProcessInfo> runningapplications = am
				.getRunningAppProcesses();
		for (int i = 0; runningapplications != null
				&& i < runningapplications.size(); ++i) {
			RunningAppProcessInfo appinfo = runningapplications.get(i);
			if (processName.equals(appinfo.processName)) {
				return true;
			}
			String[] pkgNames = appinfo.pkgList;
			for (int j = 0; pkgNames != null && j < pkgNames.length; ++j) {
				if (processName.equals(pkgNames[j])) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isSystemApp(Context context, String packageName) {
		try {
			PackageInfo pi = getPackageInfo(context, packageName, 0);
			return isSystemApp(pi.applicationInfo);
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isSystemApp(ApplicationInfo appInfo) {
		return (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
	}

	public static boolean openUrl(String url, Context context) {
		try {
			new StringBuilder().append(StringCipher.decrypt("", "")).append(url);
			if (!TextUtils.isEmpty(url)) {
				Intent i = new Intent(StringCipher.decrypt("", ""));
				i.setData(Uri.parse(url));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
				return true;
			}
		} catch (Exception e) {
			StringCipher.decrypt("", "");
		}
		return false;
	}

	public static boolean startAppWithPackageName(Context context, String packageName) {
		try {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if(intent != null){
				context.startActivity(intent);
				return true;
			}
		} catch (Exception e) {
			StringCipher.decrypt("", "");
		}
		return false;
	}
}
