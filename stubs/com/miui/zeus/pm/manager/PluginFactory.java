// Stand-in for the ad SDK's plugin manager: the downloadable ad plugin is not here, so no plugin loads.
package com.miui.zeus.pm.manager;

public class PluginFactory {
    public interface PluginManager {
        IPlugin loadPluginBlocked(Object updateInfo);
    }

    private static final PluginManager MANAGER = updateInfo -> null;

    public static PluginManager getPluginManager() {
        return MANAGER;
    }
}
