/*
 * Built through Builder, whose setters chain and may be called in any order; build copies the
 * builder's current values into final fields, so later setter calls leave an already built config
 * unchanged. Unset fields stay null or false.
 */
package com.xiaomi.game.plugin.stat;

import android.content.Context;

/** What the plugin statistics report under: the app, its channel, the plugin's version, the packages to watch. */
public class MiGamePluginStatConfig {
    private final Context context;
    private String appId;
    private final String channel;
    private final String jarVersion;
    private final boolean reportDAU;
    private final String monitorPkgName;

    private MiGamePluginStatConfig(Builder builder) {
        context = builder.context;
        channel = builder.channel;
        jarVersion = builder.jarVersion;
        reportDAU = builder.reportDAU;
        monitorPkgName = builder.monitorPkgName;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getVersion() {
        return jarVersion;
    }

    /**
     * When false, MiGamePluginStat does not start the crash reporter.
     */
    public boolean isReportDAU() {
        return reportDAU;
    }

    /** The watched packages, separated by commas. */
    public String getMonitorPkgName() {
        // MiGamePluginStat splits this on commas, trims each name and drops blanks, so "a, ,b"
        // watches a and b; null or empty watches none.
        return monitorPkgName;
    }

    public static class Builder {
        private Context context;
        private String channel;
        private String jarVersion;
        private boolean reportDAU;
        private String monitorPkgName;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setJarVersion(String jarVersion) {
            this.jarVersion = jarVersion;
            return this;
        }

        public Builder setReportDAU(boolean reportDAU) {
            this.reportDAU = reportDAU;
            return this;
        }

        public Builder setMonitorPkgName(String monitorPkgName) {
            this.monitorPkgName = monitorPkgName;
            return this;
        }

        public MiGamePluginStatConfig build() {
            // Each call makes a new config from the current values, so one builder can yield
            // several configs.
            return new MiGamePluginStatConfig(this);
        }
    }
}
