package com.mi.milink.sdk.data;

/** An app that uses the long connection: its ids, channel, service process, and the servers it is given. */
public class ClientAppInfo {
    /**
     * Static: a single switch for every app in the process, not one per app.
     */
    private static boolean testChannel;
    private final int appId;
    private final int versionCode;
    private final String releaseChannel;
    private final String serviceProcessName;
    private final String packageName;
    private final String domain;
    private final String backServer;
    /**
     * Global.isSuicideEnable reads this from the default app only.
     */
    private final boolean suicideEnable;

    /**
     * @param domain     the access server's domain, or null for the SDK's own servers
     * @param backServer backup server IPs, separated by commas
     */
    public ClientAppInfo(int appId, int versionCode, String releaseChannel, String serviceProcessName, String packageName,
                         String domain, String backServer, boolean suicideEnable) {
        this.appId = appId;
        this.versionCode = versionCode;
        this.releaseChannel = releaseChannel;
        this.serviceProcessName = serviceProcessName;
        this.packageName = packageName;
        this.domain = domain;
        // Kept as given; IpInfoManager splits it on commas when it reads it.
        this.backServer = backServer;
        this.suicideEnable = suicideEnable;
    }

    /** Whether the apps talk to the test servers. */
    public static boolean isTestChannel() {
        return testChannel;
    }

    public static void setTestChannel(boolean test) {
        testChannel = test;
    }

    public int getAppId() {
        return appId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getReleaseChannel() {
        return releaseChannel;
    }

    public String getServiceProcessName() {
        return serviceProcessName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * An empty domain counts as unset, the same as null.
     */
    public boolean isHasSetAccServerDomain() {
        return domain != null && !domain.isEmpty();
    }

    public String getDomain() {
        return domain;
    }

    public String getBackServer() {
        return backServer;
    }

    public boolean isSuicideEnable() {
        return suicideEnable;
    }
}
