// Stand-in for the ad SDK's loaded plugin.
package com.miui.zeus.pm.manager;

public interface IPlugin {
    ClassLoader getClassLoader();
}
