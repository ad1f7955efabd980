package com.xiaomi.ad.storage;

import android.content.Context;
import android.util.Log;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.pm.manager.IPlugin;
import com.miui.zeus.pm.manager.PluginFactory;
import com.xiaomi.ad.common.ITracker;
import com.xiaomi.ad.common.MimoSdkConfig;

public class ReflectiveTracker implements ITracker {
    private static final String TAG = StringCipher.decrypt("", "");
    private static final ReflectiveTracker instance = new ReflectiveTracker();
    private static final String TRACKER_CLASS_NAME = StringCipher.decrypt("", "");

    public static ReflectiveTracker getInstance() {
        return instance;
    }

    private ReflectiveTracker() {
    }

    @Override
    public void trackException(Context context, String type, String message, Throwable e) {
        try {
            Class<?> trackerCls = loadTrackerClass(context);
            Object trackerObj = trackerCls.getMethod(StringCipher.decrypt("", "")).invoke(null, new Object[0]);
            trackerCls.getMethod(StringCipher.decrypt("", ""), new Class[]{Context.class, String.class, String.class, Throwable.class}).invoke(trackerObj, new Object[]{context, type, message, e});
        } catch (Throwable e2) {
            Logger.error(TAG, String.format(StringCipher.decrypt("", ""), new Object[]{type, message, Log.getStackTraceString(e)}), e2);
        }
    }

    @Override
    public void trackMessage(Context context, String type, String message) {
        try {
            Class<?> trackerCls = loadTrackerClass(context);
            Object trackerObj = trackerCls.getMethod(StringCipher.decrypt("", "")).invoke(null, new Object[0]);
            trackerCls.getMethod(StringCipher.decrypt("", ""), new Class[]{Context.class, String.class, String.class}).invoke(trackerObj, new Object[]{context, type, message});
        } catch (Throwable e) {
            Logger.error(TAG, String.format(StringCipher.decrypt("", ""), new Object[]{type, message}), e);
        }
    }

    // In SDK mode the class comes from the plugin's class loader; null when the plugin is not loaded.
    private Class<?> loadTrackerClass(Context context) throws Exception {
        Class trackerCls;
        if (MimoSdkConfig.IS_SDK) {
            IPlugin plugin = PluginFactory.getPluginManager().loadPluginBlocked(MimoSdkConfig.getPlugUpdateInfo());
            if (plugin != null) {
                trackerCls = plugin.getClassLoader().loadClass(TRACKER_CLASS_NAME);
            } else {
                trackerCls = null;
            }
            return trackerCls;
        }
        return Class.forName(TRACKER_CLASS_NAME);
    }
}
