package com.xiaomi.analytics.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.miui.zeus.utils.device.SystemInfo;
import com.miui.zeus.utils.file.FileUtils;
import com.xiaomi.analytics.PolicyConfiguration;
import com.xiaomi.analytics.plugin.CoreServiceClient;
import com.xiaomi.analytics.plugin.DexPluginLoader;
import com.xiaomi.analytics.plugin.PluginBridge;
import com.xiaomi.analytics.system.AssetCopier;
import com.xiaomi.analytics.system.Config;
import com.xiaomi.analytics.system.Logger;
import com.xiaomi.analytics.system.NativeLibExtractor;
import com.xiaomi.analytics.system.TaskExecutor;

import java.io.File;

public class SdkCoreManager {
    private static final String logTag = StringDecoder.decode("");
    private final static String cacheDirName = StringDecoder.decode("");
    // 核心组件缓存文件名
    private final static String cacheFileName = StringDecoder.decode("");
    private final static String coreDirName = StringDecoder.decode("");
    private final static String tempDirName = StringDecoder.decode("");
    // 临时文件名称
    private final static String tempFileName = StringDecoder.decode("");
    private final static String prefKeyEnabled = StringDecoder.decode("");
    // 要求的最小核心组件版本号
    private final static String minCoreVersion = StringDecoder.decode("");
    private static final int androidPSdk = Build.VERSION_CODES.P;
    private static final int defaultTimeout = Config.baseTimeout * 30;

    volatile static SdkCoreManager instance;
    static Object lock;

    PluginBridge currentCore;
    private SdkCorePreparedListener listener;
    private PolicyConfiguration policy = null;
    private long lastRefreshTime = 0;
    Context context;
    volatile boolean initialized = false;
    boolean skipLocal = false;
    PluginBridge pendingCore = null;
    private HandlerThread workThread;
    private Handler workHandler;
    CoreServiceClient localCore;
    boolean screenOn;
    long lastScreenOnTime;
    private Runnable copyTask = new Runnable() {
        public void run() {
            try {
                if (currentCore == null || UpdateChecker.getInstance(context).shouldUpdate()) {
                    File cacheFile = new File(getCacheFilePath());
                    UpdateChecker.getInstance(context).startUpdate(cacheFile.getAbsolutePath());
                }
            } catch (Exception e) {
                Logger.addPrefix(StringDecoder.decode(""));
                StringDecoder.decode("");
            }
        }
    };

    private Runnable initTask = new Runnable() {

        @Override
        public void run() {
            try {
                synchronized (lock) {
                    ensureDirs();
                    PluginBridge local = null;
                    if (!skipLocal) {
                        local = getLocalCore();
                        if (local != null) {
                            local.ensureLoaded();
                        }
                    }
                    if (local != null) {
                        Logger.verbose(logTag, StringDecoder.decode("") + local.getVersionInfo());
                    }
                    PluginBridge assetCore = loadCoreFromAssets();
                    Logger.verbose(logTag, StringDecoder.decode("" ) + (assetCore == null));
                    PluginBridge cachedCore = loadCachedCore();
                    Logger.verbose(logTag, StringDecoder.decode("") + (cachedCore == null));
                    // 选择资源包与缓存中较新的版本
                    if (assetCore == null || (cachedCore != null && cachedCore.getVersionInfo().compareTo(assetCore.getVersionInfo()) > 0)) {
                        Logger.verbose(logTag, StringDecoder.decode(""));
                        assetCore = cachedCore;
                    } else if (assetCore != null) {
                        Logger.verbose(logTag, StringDecoder.decode(""));
                    }
                    // 与本地核心版本比较
                    if (local == null || assetCore != null && assetCore.getVersionInfo().compareTo(local.getVersionInfo()) > 0) {
                        Logger.verbose(logTag, StringDecoder.decode(""));
                        if (assetCore != null) {
                            assetCore.ensureLoaded();
                        }
                        setEnabledPref(true);
                        local = assetCore;
                    } else if (local != null) {
                        Logger.verbose(logTag, StringDecoder.decode(""));
                        pendingCore = assetCore;
                        updateReceiverState();
                    }
                    // pre-loading set available
                    if (local != null && local.getVersionInfo().compareTo(AnalyticsConfig.minLocalCoreVersion) >= 0) {
                        currentCore = local;
                    }
                    // check update
                    refreshIfDue();
                    applyCore(currentCore);
                }
            } catch (Exception e) {
                Logger.addPrefix(StringDecoder.decode(""));
                StringDecoder.decode("");
            } finally {
                initialized = true;
            }
        }
    };
    private UpdateChecker.UpdateListener updateListener = new UpdateChecker.UpdateListener() {

        @Override
        public void onUpdateChecked(String filePath, boolean forced) {
            if (currentCore == null) {
                Logger.verbose(logTag, StringDecoder.decode(""));
                PluginBridge newCore = loadCachedCore();
                if (newCore != null) {
                    newCore.ensureLoaded();
                }
                currentCore = newCore;
                applyCore(currentCore);
            } else if (forced){
                // 如果已经有jar包加载，且有更新时，直接杀死当前进程
                if (!SystemInfo.isMainProcess(context)) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        }
    };

    BroadcastReceiver screenReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            try {
                String action = intent.getAction();
                if (StringDecoder.decode("").equals(action)) {
                    lastScreenOnTime = System.currentTimeMillis();
                    screenOn = true;
                    if (pendingCore != null) {
                        scheduleUnregister(getTimeout());
                    } else {
                        SdkCoreManager.this.context.unregisterReceiver(screenReceiver);
                        Logger.verbose(logTag, StringDecoder.decode(""));
                    }

                } else if (StringDecoder.decode("").equals(action)) {
                    screenOn = false;
                }
                Logger.verbose(logTag, StringDecoder.decode("") + screenOn);
            } catch (Exception e) {
                Logger.verbose(logTag, StringDecoder.decode(""), e);
            }
        }
    };

    private Runnable unregisterTask = new Runnable() {
        @Override
        public void run() {
            try {
                synchronized (instance) {
                    if (!isInactive() || pendingCore == null) {
                        Logger.verbose(logTag, StringDecoder.decode(""));
                        return;
                    }
                    pendingCore.ensureLoaded();
                    pendingCore = null;
                    context.unregisterReceiver(screenReceiver);
                    Logger.verbose(logTag, StringDecoder.decode(""));
                }
            } catch (Exception e) {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""), e);
            }
        }
    };

    private SdkCoreManager(Context context) {
        this.context = SystemInfo.getAppContext(context);
        lock = StringDecoder.decode("");
        workThread = new HandlerThread(StringDecoder.decode(""), Process.THREAD_PRIORITY_BACKGROUND);
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        // prepare local core
        localCore = new CoreServiceClient(this.context);
        // set up update listener
        UpdateChecker.getInstance(this.context).setListener(updateListener);
        // local pre-load
        TaskExecutor.singleExecutor.execute(initTask);
    }

    public static synchronized SdkCoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new SdkCoreManager(context);
        }
        return instance;
    }

    private void scheduleUnregister(long timeout) {
        workHandler.removeCallbacks(unregisterTask);
        workHandler.postDelayed(unregisterTask, timeout);
        Logger.verbose(logTag, StringDecoder.decode(""));
    }

    private void applyCore(PluginBridge core) {
        currentCore = core;
        if (currentCore != null) {
            if (listener != null) {
                currentCore.setEnabled(Logger.enabled);
                Logger.verbose(logTag, StringDecoder.decode("") + currentCore.getVersionInfo());
                listener.onSdkCorePrepared(currentCore);
            }
            if (policy != null) {
                policy.apply(currentCore);
            }
        }
    }
    /**
     * 检查apk的版本是否不低于最小版本
     */
    private boolean isArchiveCompatible(String archivePath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_ACTIVITIES);
            String versionName = info.versionName;
            Logger.verbose(logTag, archivePath + StringDecoder.decode("") + versionName);
            if (!TextUtils.isEmpty(versionName) && (new AppVersion(versionName)).compareTo(new AppVersion(minCoreVersion)) >= 0) {
                return true;
            }
        } catch (Exception e) {
            Logger.addPrefix(logTag);
            StringDecoder.decode("");
        }
        return false;
    }

    final void setEnabledPref(boolean enable) {
        try {
            context.getSharedPreferences(StringDecoder.decode(""), 0)
                    .edit()
                    .putBoolean(prefKeyEnabled, enable)
                    .apply();
        } catch (Exception e) {
            Logger.addPrefix(logTag);
            StringDecoder.decode("");
        }
    }

    private String getBaseDir() {
        return context.getDir(cacheDirName, 0).getAbsolutePath();
    }

    final String getCacheFilePath() {
        return getBaseDir() + StringDecoder.decode("") + cacheFileName;
    }

    private String getTempFilePath() {
        return getBaseDir() + StringDecoder.decode("") + tempFileName;
    }

    private String getCoreDirPath() {
        return getBaseDir() + coreDirName;
    }

    private String getTempDirPath() {
        return getBaseDir() + tempDirName;
    }

    final void ensureDirs() {
        File coreDir = new File(getCoreDirPath());
        if (!coreDir.exists()) {
            coreDir.mkdirs();
        } else {
            FileUtils.clearDirectory(coreDir);
        }

        File tempDir = new File(getTempDirPath());
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        } else {
            FileUtils.clearDirectory(tempDir);
        }
    }

    final synchronized void refreshIfDue() {
        final long refreshInterval = Config.refreshInterval;
        if (System.currentTimeMillis() - lastRefreshTime > refreshInterval) {
            lastRefreshTime = System.currentTimeMillis();
            TaskExecutor.singleExecutor.execute(copyTask);
        }
    }

    final PluginBridge getLocalCore() {
        if (localCore.isAvailable()) {
            localCore.awaitConnection();
        }
        return localCore;
    }

    final PluginBridge loadCoreFromAssets() {
        PluginBridge core = null;
        try {
            String assetPrefix = StringDecoder.decode("");
            String[] files = context.getAssets().list("");
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    String fName = files[i];
                    if (TextUtils.isEmpty(fName)) {
                        continue;
                    }

                    if (fName.startsWith(assetPrefix)) {
                        // 复制到临时目录
                        AssetCopier.copyAsset(context, fName, getTempFilePath());
                        File newFile = new File(getTempFilePath());
                        if (newFile.exists()) {
                            // android p以上版本先进行版本号判断
                            if (isAndroidPOrLater() && !isArchiveCompatible(getTempFilePath())) {
                                Logger.verbose(logTag, StringDecoder.decode(""));
                                newFile.delete();
                                return null;
                            }
                        } else {
                            continue;
                        }
                        // 提取本地库
                        NativeLibExtractor.extractNativeLibs(context, getTempFilePath(), getTempDirPath());
                        // 创建DexPluginLoader
                        core = new DexPluginLoader(context, getTempFilePath(), getTempDirPath());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.addPrefix(logTag);
            StringDecoder.decode("");
        }
        return core;
    }

    final PluginBridge loadCachedCore() {
        PluginBridge core = null;
        try {
            File cacheFile = new File(getCacheFilePath());
            if (cacheFile.exists()) {
                // android p以上版本先进行版本号判断
                if (isAndroidPOrLater() && !isArchiveCompatible(getCacheFilePath())) {
                    Logger.verbose(logTag, StringDecoder.decode(""));
                    cacheFile.delete();
                    return null;
                }
                NativeLibExtractor.extractNativeLibs(context, cacheFile.getAbsolutePath(), getCoreDirPath());
                core = new DexPluginLoader(context, cacheFile.getAbsolutePath(), getCoreDirPath());
            }
        } catch (Exception e) {
            Logger.addPrefix(logTag);
            StringDecoder.decode("");
        }
        return core;
    }

    final void updateReceiverState() {
        if (!isEnabledPref()) {
            pendingCore = null;
            return;
        }
        registerScreenReceiver();
    }

    private boolean isEnabledPref() {
        boolean ret = false;
        try {
            ret = context.getSharedPreferences(StringDecoder.decode(""), 0)
                    .getBoolean(prefKeyEnabled, true);
        } catch (Exception e) {
            Logger.addPrefix(logTag);
            StringDecoder.decode("");
        }
        return ret;
    }

    private void registerScreenReceiver() {
        Logger.verbose(logTag, StringDecoder.decode(""));
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        context.registerReceiver(screenReceiver, filter);
    }

    final boolean isInactive() {
        final int timeout = getTimeout();
        return screenOn && Config.isTimedOut(lastScreenOnTime, timeout);
    }

    final int getTimeout() {
        if (Logger.enabled) {
            return 10000;
        } else {
            return defaultTimeout;
        }
    }

    private boolean isAndroidPOrLater() {
        return Build.VERSION.SDK_INT >= androidPSdk;
    }

    /**
     * get current sdk core
     */
    public PluginBridge getCore() {
        return currentCore;
    }

    public void setPolicy(PolicyConfiguration config) {
        this.policy = config;
        if (currentCore != null && this.policy != null) {
            config.apply(currentCore);
        }
    }

    public void setListener(SdkCorePreparedListener listener) {
        this.listener = listener;
    }

    public void setSkipLocal(boolean skipLocal) {
        this.skipLocal = skipLocal;
    }

    public void refreshIfInitialized() {
        if (initialized) {
            refreshIfDue();
        }
    }

    public AppVersion getVersion() {
        return getCore() != null ? getCore().getVersionInfo() : new AppVersion(StringDecoder.decode(""));
    }

    /**
     * SDK核心组件的状态回调
     */
    public interface SdkCorePreparedListener {
        /**
         * SDK core可用时回调此接口
         */
        void onSdkCorePrepared(PluginBridge core);
    }
}
