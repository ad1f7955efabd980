package com.xiaomi.analytics;

import com.xiaomi.analytics.plugin.PluginBridge;

import java.util.HashMap;
import java.util.Map;

/** Settings that every prepared core must follow; they are given to it as properties. */
public class PolicyConfiguration {
    private final Map<String, String> properties;

    public PolicyConfiguration(Map<String, String> properties) {
        // Copied, so later changes to the caller's map never reach apply.
        this.properties = new HashMap<>(properties);
    }

    public void apply(PluginBridge core) {
        // The properties go out in HashMap order, which is unspecified.
        for (Map.Entry<String, String> property : properties.entrySet()) {
            core.setProperty(property.getKey(), property.getValue());
        }
    }
}
