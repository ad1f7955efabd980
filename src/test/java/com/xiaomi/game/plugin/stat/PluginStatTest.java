/*
 * Checks the plugin statistics module that the app's start sets up. Its CrashHandler becomes the
 * default uncaught-exception handler and passes crashes on to the host. A second initialisation
 * that names a package to monitor leaves nothing in memory for that package.
 */
package com.xiaomi.game.plugin.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.xiaomi.game.plugin.stat.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginStatTest {
    @Test
    public void theAppsStartStartsThePluginStatisticsWhoseCrashHandlerHandsCrashesOn() {
        // the payment SDK's start, within the app's own start, installed the plugin statistics' crash handler
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertEquals("com.xiaomi.game.plugin.stat.device.CrashHandler", handler.getClass().getName());
        IllegalStateException crash = new IllegalStateException("in com.example.plugin.Level");
        handler.uncaughtException(Thread.currentThread(), crash);
        // The host handler's work shows up in the host.crash system property, which should hold
        // the crash's toString.
        assertEquals("handed on to the host's handler", String.valueOf(crash), System.getProperty("host.crash"));

        // started once: a later start watches nothing more
        MiGamePluginStat.getsInstance().initWithChannelAndPkgNameList(new MiGamePluginStatConfig.Builder()
                .setContext(RuntimeEnvironment.getApplication()).setChannel("store").setJarVersion("1.0")
                .setReportDAU(true).setMonitorPkgName("com.example.plugin").build());
        // PrefsStore holds nothing in memory for the monitored package, so the repeated start
        // added no watch.
        assertNull(PrefsStore.getFromMemory("com.example.plugin"));
    }
}
