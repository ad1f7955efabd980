// Stand-in for the ad SDK's factory of plugin-side objects: the ad plugin is not here, so there is none to join.
package com.miui.zeus.pm.joiner;

public class JoinerFactory {
    public static Object newJoinerObject(ClassLoader loader, Class<? extends IJoinerInterface> type) throws Exception {
        throw new ClassNotFoundException("no ad plugin for " + type.getName());
    }

    public static Object newJoinerProxyObject(ClassLoader loader, Class<? extends IJoinerInterface> type,
                                              IJoinerInterface target) throws Exception {
        throw new ClassNotFoundException("no ad plugin for " + type.getName());
    }
}
