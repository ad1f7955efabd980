package com.xiaomi.analytics.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Process;

import com.fg.smallgame.cube3.StringDecoder;
import com.miui.analytics.ICore;
import com.xiaomi.analytics.core.AppVersion;
import com.xiaomi.analytics.system.Config;
import com.miui.zeus.utils.device.SystemInfo;
import com.xiaomi.analytics.system.Logger;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/*
 * 绑定远程分析服务并转发调用
 */
public class CoreServiceClient implements PluginBridge {

    private static final String TAG = StringDecoder.decode("");
    private static final String SERVICE_CLASS = StringDecoder.decode("");
    private static final String CORE_CLASS = StringDecoder.decode("");

    private Context context;

    private boolean available = false;
    boolean connected = false;
    boolean bound = false;

    ICore core;
    final Object connectLock = new Object();
    private final Object coreLock = new Object();
    final Set<String> pendingTags = new ConcurrentSkipListSet<String>();

    private ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            connected = true;
            bound = false;
            core = ICore.Stub.asInterface(service);
            Logger.addPrefix(TAG);
            String.format(StringDecoder.decode(""),
                    core, Process.myPid(), Process.myTid());
            synchronized(connectLock) {
                try {
                    connectLock.notifyAll();
                } catch (Exception e) {
                    Logger.addPrefix(TAG);
                    StringDecoder.decode("");
                }
            }
            flushPendingTags();
        }

        public void onServiceDisconnected(ComponentName className) {
            Logger.addPrefix(TAG);
            String.format(StringDecoder.decode(""),
                    Process.myPid(), Process.myTid());
            connected = false;
            core = null;
            bound = false;
        }
    };

    public CoreServiceClient(final Context context) {
        this.context = SystemInfo.getAppContext(context);
        available = isServiceInstalled(context);
        bindCore();
    }

    // 检查远程服务是否存在
    private boolean isServiceInstalled(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClassName(StringDecoder.decode(""), SERVICE_CLASS);
            if (context == null || context.getPackageManager() == null) {
                return false;
            }
            List<ResolveInfo> m = context.getPackageManager().queryIntentServices(intent, 0);
            if (m != null && m.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
        return false;
    }

    // 绑定远程服务
    private void bindCore() {
        if (!available) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClassName(StringDecoder.decode(""), SERVICE_CLASS);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            bound = true;
            Logger.debug(TAG, StringDecoder.decode(""));
        } catch (Exception e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }

    // 如果绑定失败，重试绑定
    private void ensureConnected() {
        synchronized(coreLock) {
            if (bound || (connected && core != null)) {
                Logger.debug(TAG, String.format(StringDecoder.decode(""),
                        bound, connected, (core != null ? 1 : 0)));
            } else {
                context.unbindService(connection);
                bindCore();
            }
        }
    }

    final void flushPendingTags() {
        new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized(pendingTags) {
                        try {
                            if (!pendingTags.isEmpty()) {
                                String tags[] = new String[pendingTags.size()];
                                tags = pendingTags.toArray(tags);
                                Class<?> clazz = Class.forName(CORE_CLASS);
                                Method method = clazz.getMethod(StringDecoder.decode(""),
                                        new Class<?>[]{String[].class});
                                method.invoke(core, new Object[]{tags});
                                Logger.debug(TAG, String.format(StringDecoder.decode(""),
                                        pendingTags.size()));
                                pendingTags.clear();
                            }
                        } catch (Exception e) {
                            Logger.addPrefix(TAG);
                            StringDecoder.decode("");
                        }
                    }
                }
            }).start();
    } // flushPendingTags

    // 获取版本号
    private String getVersion() {
        String version = "";
        try {
            ensureConnected();
            Class<?> clazz = Class.forName(CORE_CLASS);
            Method method = clazz.getMethod(StringDecoder.decode(""));
            version = (String) method.invoke(core);
        } catch (Exception e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
            return StringDecoder.decode("");
        }
        return version;
    }

    @Override
    public AppVersion getVersionInfo() {
        return new AppVersion(getVersion());
    }

    @Override
    public String getProperty(String key) {
        String value = "";
        try {
            ensureConnected();
            Class<?> clazz = Class.forName(CORE_CLASS);
            Method method = clazz.getMethod(StringDecoder.decode(""),
                    new Class<?>[]{String.class, String.class});
            value = (String) method.invoke(core, new Object[]{context.getPackageName(), key});
        } catch (Exception e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
        return value;
    }

    @Override
    public void setProperty(String key, String value) {
        try {
            Class<?> clazz = Class.forName(CORE_CLASS);
            Method method = clazz.getMethod(StringDecoder.decode(""),
                    new Class<?>[]{String.class, String.class});
            method.invoke(core, new Object[]{key, value});
        } catch (Throwable e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        try {
            Class<?> clazz = Class.forName(CORE_CLASS);
            Method method = clazz.getMethod(StringDecoder.decode(""), boolean.class);
            method.invoke(core, enabled);
        } catch (Exception e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }

    @Override
    public void setTags(String[] tags) {
        try {
            ensureConnected();
            if (core != null) {
                Class<?> clazz = Class.forName(CORE_CLASS);
                Method method = clazz.getMethod(StringDecoder.decode(""), String[].class);
                method.invoke(core, new Object[]{tags});
            } else {
                synchronized(pendingTags) {
                    if (tags != null && tags.length > 0) {
                        Collections.addAll(pendingTags, tags);
                    }
                }
                Logger.debug(TAG, String.format(StringDecoder.decode(""),
                        tags == null ? 0 : tags.length));
            }
        } catch (Exception e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }

    @Override
    public void ensureLoaded() {
        // 不执行任何操作
    }

    @Override
    public void addTag(String tagName) {
        try {
            ensureConnected();
            if (core == null) {
                synchronized(pendingTags) {
                    pendingTags.add(tagName);
                }
                Logger.debug(TAG, StringDecoder.decode(""));
            } else {
                Class<?> clazz = Class.forName(CORE_CLASS);
                Method method = clazz.getMethod(StringDecoder.decode(""), String.class);
                method.invoke(core, tagName);
            }
        } catch (Exception e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }

    @Override
    public void close() {
        // 不执行任何操作
    }

    @Override
    public boolean hasPermission(String permission) {
        try {
            ensureConnected();
            Class<?> clazz = Class.forName(CORE_CLASS);
            Method method = clazz.getMethod(StringDecoder.decode(""),
                    new Class<?>[]{String.class, String.class});
            return (Boolean) method.invoke(core, new Object[]{context.getPackageName(), permission});
        } catch (Exception e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
        return false;
    }

    @Override
    public void removeTag(String tagName) {
        try {
            Logger.verbose(TAG, StringDecoder.decode(""));
            ensureConnected();
            Class<?> clazz = Class.forName(CORE_CLASS);
            Method method = clazz.getMethod(StringDecoder.decode(""), String.class);
            method.invoke(core, tagName);
        } catch (Exception e) {
            Logger.addPrefix(TAG);
            StringDecoder.decode("");
        }
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isConnected() {
        return available && connected;
    }

    public void awaitConnection() {
        if (!available || connected) {
            return;
        }
        synchronized(connectLock) {
            try {
                connectLock.wait(3 * Config.timeout);
            } catch (Exception e) {
                Logger.addPrefix(TAG);
                StringDecoder.decode("");
            }
        }
    }
}
