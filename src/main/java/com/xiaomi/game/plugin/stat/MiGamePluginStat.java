package com.xiaomi.game.plugin.stat;

import android.text.TextUtils;

import com.xiaomi.game.plugin.stat.device.CrashReporter;
import com.xiaomi.game.plugin.stat.prefs.PrefsStore;

import java.util.ArrayList;

/**
 * Starts the plugin statistics once: crashes in the watched packages are reported under the channel, and when the
 * daily activity is to be reported, the crash reporter starts (daily and session pings, crash handler).
 */
public class MiGamePluginStat {
    private static final MiGamePluginStat instance = new MiGamePluginStat();
    private boolean started;

    public static MiGamePluginStat getsInstance() {
        return instance;
    }

    /**
     * Only the first call takes effect, even when a later one passes a different config.
     */
    public synchronized void initWithChannelAndPkgNameList(MiGamePluginStatConfig config) {
        if (started) {
            return;
        }
        started = true;
        ArrayList<String> packages = new ArrayList<>();
        if (!TextUtils.isEmpty(config.getMonitorPkgName())) {
            // Names are trimmed and blank ones dropped: " a, ,b " gives [a, b].
            for (String name : config.getMonitorPkgName().split(",")) {
                if (!name.trim().isEmpty()) {
                    packages.add(name.trim());
                }
            }
        }
        // Cached even when the daily activity is not reported.
        PrefsStore.cacheAll(packages, config.getChannel());
        if (config.isReportDAU()) {
            CrashReporter.getInstance().init(config);
        }
    }
}
