/*
 * Drives the analytics SDK through SdkCoreManager. The manager prepares a core, a PluginBridge, in
 * the background and sets initialized when it is done. Tests swap a RecordingCore into the
 * manager's currentCore field, send events through trackers or AnalyticsTracker, and read the JSON
 * strings that reach the core through addTag. Each test puts the previous core back in finally, so
 * later tests see the prepared one. Other tests cover the update checker, AppVersion ordering and
 * the network type code.
 */
package com.xiaomi.analytics.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.miui.zeus.utils.analytics.AdEventType;
import com.miui.zeus.utils.analytics.AnalyticsTracker;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.PolicyConfiguration;
import com.xiaomi.analytics.plugin.CoreServiceClient;
import com.xiaomi.analytics.plugin.PluginBridge;
import com.xiaomi.analytics.system.Logger;
import com.xiaomi.analytics.system.NetworkUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsSdkTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A core that keeps what it is given. */
    static class RecordingCore implements PluginBridge {
        /**
         * setProperty and setEnabled are stored with a prefix and addTag strings as given, so a
         * test can tell tracked events, which start with a brace, from settings.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Reports version 2.0.0 and no permissions; every other method either records its call or
         * does nothing.
         */
        @Override public AppVersion getVersionInfo() { return new AppVersion(2, 0, 0); }
        @Override public String getProperty(String key) { return null; }
        @Override public void setProperty(String key, String value) { calls.add("property " + key + "=" + value); }
        @Override public void setEnabled(boolean enabled) { calls.add("enabled " + enabled); }
        @Override public void setTags(String[] tags) { }
        @Override public void ensureLoaded() { }
        @Override public void addTag(String tag) { calls.add(tag); }
        @Override public void close() { }
        @Override public boolean hasPermission(String permission) { return false; }
        @Override public void removeTag(String tag) { }
    }

    /**
     * Analytics is created before the manager is fetched; preparation ends on another thread, so
     * the test polls initialized before using the core.
     */
    private SdkCoreManager preparedManager() throws Exception {
        Analytics.getInstance(context);
        SdkCoreManager manager = SdkCoreManager.getInstance(context);
        assertTrue(TestSupport.await(() -> manager.initialized));
        return manager;
    }

    @Test
    public void theManagerPreparesTheSystemServiceClientAsCore() throws Exception {
        // no plugin APK ships in the assets, so the client of the system's analytics service is the core
        PluginBridge core = preparedManager().getCore();
        assertTrue(core instanceof CoreServiceClient);
        assertFalse(((CoreServiceClient) core).isConnected());
    }

    @Test
    public void trackedEventsReachThePreparedCoreWithItsPolicy() throws Exception {
        SdkCoreManager manager = preparedManager();
        // The prepared core is kept so the finally block can restore it even when an assertion
        // fails.
        PluginBridge previous = manager.currentCore;
        RecordingCore core = new RecordingCore();
        manager.currentCore = core;
        try {
            Analytics analytics = Analytics.getInstance(context);
            analytics.getTracker("ads").track("com.example.game",
                    Actions.newCustomAction().addParam("status", "ok").addParam("duration", 42L), LogEvent.IdType.TYPE_GUID);
            // The first recorded call is the tracked event, serialised as JSON with the tracker
            // name, event name, id type and the action's params.
            JSONObject event = new JSONObject(core.calls.get(0));
            assertEquals("ads", event.getString("tracker"));
            assertEquals("com.example.game", event.getString("event"));
            assertEquals("TYPE_GUID", event.getString("idType"));
            // The value 42L comes back as a JSON number and is read as an int.
            assertEquals(42, event.getJSONObject("action").getJSONObject("params").getInt("duration"));

            analytics.setDebugOn(true);
            manager.setPolicy(new PolicyConfiguration(Collections.singletonMap("upload", "wifi")));
            // subList(1, 3) skips the event at index 0: debug on arrives as setEnabled(true), and
            // the single policy entry as one setProperty call.
            assertEquals("[enabled true, property upload=wifi]", core.calls.subList(1, 3).toString());
        } finally {
            manager.currentCore = previous;
            // Logger.enabled is a static flag that setDebugOn may have changed, so it is reset for
            // the tests that follow.
            Logger.enabled = false;
        }
    }

    @Test
    public void adEventsReachThePreparedCore() throws Exception {
        SdkCoreManager manager = preparedManager();
        PluginBridge previous = manager.currentCore;
        RecordingCore core = new RecordingCore();
        manager.currentCore = core;
        try {
            // The set of monitor URLs ends up as the adMonitor array in the action's params.
            AnalyticsTracker.trackAd(AdEventType.CLICK, "ad-1", "mimo", new HashSet<>(Collections.singletonList("http://monitor.example")));
            AnalyticsTracker.trackAdBatch(AdEventType.VIEW, new String[]{"ad-2", "ad-3"}, "mimo", null);
            AnalyticsTracker.trackAd(AdEventType.VIEW, "", "mimo", null);
            List<String> events = new ArrayList<>();
            core.calls.stream().filter(call -> call.startsWith("{")).forEach(events::add);
            // Filtering on a leading brace keeps the event JSON and drops the prefixed setting
            // calls; the three tracking calls together give three events.
            assertEquals(3, events.size());
            // Index 0 holds the click, because it was the first call made.
            JSONObject action = new JSONObject(events.get(0)).getJSONObject("action");
            assertEquals("CLICK", action.getString("type"));
            assertEquals("http://monitor.example", action.getJSONObject("params").getJSONArray("adMonitor").getString(0));
        } finally {
            manager.currentCore = previous;
        }
    }

    @Test
    public void noUpdateIsAskedForWhileTheUpdateSettingIsOff() {
        // the setting's name is hidden and it is unset: the checker asks the server for nothing
        assertFalse(UpdateChecker.getInstance(context).shouldUpdate());
        // With the setting off, starting an update stores no Long in the preferences counted
        // below.
        UpdateChecker.getInstance(context).startUpdate(context.getFilesDir() + "/core.apk");
        assertEquals(0, context.getSharedPreferences("", 0).getAll().values().stream().filter(v -> v instanceof Long).count());
    }

    @Test
    public void versionsAndNetworkCode() {
        // Parts compare as numbers, not text: minor 2 sorts below minor 10, and major 2 beats
        // 1.9.9.
        assertTrue(new AppVersion(1, 2, 3).compareTo(new AppVersion(1, 10, 0)) < 0);
        assertTrue(new AppVersion(2, 0, 0).compareTo(new AppVersion(1, 9, 9)) > 0);
        // matchesMajorMinor ignores the patch part, 0 against 7.
        assertTrue(new AppVersion(1, 2, 0).matchesMajorMinor(new AppVersion(1, 2, 7)));

        // the connectivity service's name is hidden: no network
        assertEquals(0, NetworkUtils.getNetworkTypeCode(context));
    }
}
