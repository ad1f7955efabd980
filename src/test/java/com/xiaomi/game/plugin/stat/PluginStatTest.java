package com.xiaomi.game.plugin.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.xiaomi.game.plugin.stat.prefs.PrefsStore;
import com.xiaomi.hy.dj.stat.StatInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginStatTest {
    @Test
    public void pluginStatisticsWatchTheGivenPackagesAndCatchCrashes() {
        List<Throwable> previous = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        try {
            MiGamePluginStat.getsInstance().initWithChannelAndPkgNameList(new MiGamePluginStatConfig.Builder()
                    .setContext(RuntimeEnvironment.getApplication()).setChannel("store").setAppId("2882303761517")
                    .setJarVersion("1.0").setReportDAU(true).setMonitorPkgName("com.example.plugin, com.example.other")
                    .build());
            // started once: the payment SDK's own start (its values are hidden) changes nothing
            StatInitializer.initPluginStat(RuntimeEnvironment.getApplication());
            assertEquals("store", PrefsStore.getFromMemory("com.example.plugin"));
            assertEquals("store", PrefsStore.getFromMemory("com.example.other"));

            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            assertEquals("CrashHandler", handler.getClass().getSimpleName());
            IllegalStateException crash = new IllegalStateException("in com.example.plugin.Level");
            handler.uncaughtException(Thread.currentThread(), crash);
            // reported, then handed to the handler that was there before
            assertSame(crash, previous.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
