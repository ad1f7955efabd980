package com.xiaomi.analytics.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.analytics.core.AppVersion;
import com.miui.zeus.utils.device.SystemInfo;
import com.xiaomi.analytics.system.Logger;

import java.lang.reflect.Method;

import dalvik.system.DexClassLoader;

/*
 * 控制SDK插件加载
 */
public class DexPluginLoader implements PluginBridge {

    private static final String TAG = StringDecoder.decode("");
    private static final String PLUGIN_CLASS = StringDecoder.decode("");

    private Context context;
    private String dexPath;
    private String libPath;
    private int versionCode;
    private String versionName = "";
    private ClassLoader loader;
    private volatile boolean loaded;

    public DexPluginLoader(Context context, String dexPath, String libPath) {
        this.context = SystemInfo.getAppContext(context);
        this.dexPath = dexPath;
        this.libPath = libPath;

        // 获取版本信息
        PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(dexPath, PackageManager.GET_ACTIVITIES);
        versionCode = pi.versionCode;
        versionName = pi.versionName;
    }

    // 初始化插件，传递参数
    private void initPlugin() {
        try {
            Class<?> clazz = loader.loadClass(PLUGIN_CLASS);
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""),
                    new Class<?>[]{Context.class, int.class, String.class});
            method.invoke(null, new Object[]{context, versionCode, versionName});
        } catch (Throwable e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }

    @Override
    public AppVersion getVersionInfo() {
        return new AppVersion(versionName);
    }

    @Override
    public String getProperty(String key) {
        String value = "";
        try {
            ensureLoaded();
            Class<?> clazz = loader.loadClass(PLUGIN_CLASS);
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""),
                    new Class<?>[]{String.class, String.class});
            value = (String) method.invoke(null, new Object[]{context.getPackageName(), key});
        } catch (Throwable e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
        return value;
    }

    @Override
    public void setProperty(String key, String value) {
        try {
            ensureLoaded();
            Class<?> clazz = loader.loadClass(PLUGIN_CLASS);
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""),
                    new Class<?>[]{String.class, String.class});
            method.invoke(null, new Object[]{key, value});
        } catch (Throwable e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        try {
            ensureLoaded();
            Class<?> clazz = loader.loadClass(PLUGIN_CLASS);
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""), boolean.class);
            method.invoke(null, enabled);
        } catch (Throwable e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }

    @Override
    public void setTags(String[] tags) {
        try {
            ensureLoaded();
            Class<?> clazz = loader.loadClass(PLUGIN_CLASS);
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""), String[].class);
            method.invoke(null, new Object[]{tags});
        } catch (Throwable e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }

    @Override
    public void ensureLoaded() {
        try {
            if (!loaded) {
                loader = new DexClassLoader(dexPath, context.getDir(StringDecoder.decode(""),
                        Context.MODE_PRIVATE).getAbsolutePath(), libPath, ClassLoader.getSystemClassLoader());
                initPlugin();
                loaded = true;
                Logger.verbose(TAG, StringDecoder.decode(""));
            }
        } catch (Exception e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }

    @Override
    public void addTag(String tagName) {
        try {
            ensureLoaded();
            Class<?> clazz = loader.loadClass(PLUGIN_CLASS);
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""), String.class);
            method.invoke(null, tagName);
        } catch (Throwable e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }

    @Override
    public void close() {
        // 不做任何关闭操作
    }

    @Override
    public boolean hasPermission(String permission) {
        try {
            ensureLoaded();
            Class<?> clazz = loader.loadClass(PLUGIN_CLASS);
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""),
                    new Class<?>[]{String.class, String.class});
            return (Boolean) method.invoke(null, new Object[]{context.getPackageName(), permission});
        } catch (Throwable e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
        return false;
    }

    @Override
    public void removeTag(String tagName) {
        try {
            ensureLoaded();
            Class<?> clazz = loader.loadClass(PLUGIN_CLASS);
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""), String.class);
            method.invoke(null, tagName);
        } catch (Throwable e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }
}
