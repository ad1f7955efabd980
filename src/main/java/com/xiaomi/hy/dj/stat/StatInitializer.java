/*
 * Sets up the plugin statistics singleton from the given context, with a channel, a jar version
 * and a monitored package name from decoded constants, and with daily-active reporting turned on.
 */
package com.xiaomi.hy.dj.stat;

import android.content.Context;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.game.plugin.stat.MiGamePluginStat;
import com.xiaomi.game.plugin.stat.MiGamePluginStatConfig;

public class StatInitializer {
    public static void initPluginStat(Context context) {
        MiGamePluginStatConfig config = (new MiGamePluginStatConfig.Builder()).setChannel(StringDecoder.decode("")).setContext(context).setJarVersion(StringDecoder.decode("")).setReportDAU(true).setMonitorPkgName(StringDecoder.decode("")).build();
        MiGamePluginStat.getsInstance().initWithChannelAndPkgNameList(config);
    }
}
