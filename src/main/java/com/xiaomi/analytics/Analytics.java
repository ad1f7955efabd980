/*
 * Keeps one process-wide instance, made on the first getInstance and then shared whatever Context
 * later callers pass. Trackers are cached per id, and each tracked event arrives at send as JSON
 * text, which is queued while no core is available. The manager's listener calls flush with the
 * core to drain that queue in arrival order; send and flush share the instance lock, so an event
 * cannot be queued while the queue is being drained.
 */
package com.xiaomi.analytics;

import android.content.Context;

import com.xiaomi.analytics.core.ActionReceiverManager;
import com.xiaomi.analytics.core.SdkCoreManager;
import com.xiaomi.analytics.plugin.PluginBridge;
import com.xiaomi.analytics.system.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The analytics SDK's entry: trackers whose events go, as tags, to the core that {@link SdkCoreManager} prepares.
 * Events tracked before a core is prepared wait for it.
 */
public class Analytics {
    private static Analytics instance;
    private static final boolean updateEnable = true;
    private final SdkCoreManager manager;
    private final Map<String, Tracker> trackers = new ConcurrentHashMap<>();
    private final List<String> pending = new ArrayList<>();

    private Analytics(Context context) {
        manager = SdkCoreManager.getInstance(context);
        // Set before any tracker exists, so events queued from then on can reach flush.
        manager.setListener(this::flush);
        ActionReceiverManager.getInstance(context).register();
    }

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics(context);
        }
        return instance;
    }

    /** Whether the core may be updated from the server. */
    public static boolean isUpdateEnable() {
        return updateEnable;
    }

    public void setDebugOn(boolean debugOn) {
        Logger.enabled = debugOn;
        PluginBridge core = manager.getCore();
        if (core != null) {
            core.setEnabled(debugOn);
        }
    }

    public Tracker getTracker(String trackerId) {
        // computeIfAbsent is atomic on the ConcurrentHashMap, so concurrent calls with one id get
        // the same Tracker.
        return trackers.computeIfAbsent(trackerId, id -> new Tracker(this, id));
    }

    synchronized void send(String event) {
        PluginBridge core = manager.getCore();
        if (core == null) {
            pending.add(event);
        } else {
            core.addTag(event);
        }
    }

    private synchronized void flush(PluginBridge core) {
        for (String event : pending) {
            core.addTag(event);
        }
        // Cleared only after the loop; if addTag throws, every event stays queued, including ones
        // already added.
        pending.clear();
    }
}
