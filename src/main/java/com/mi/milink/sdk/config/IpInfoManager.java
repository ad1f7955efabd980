package com.mi.milink.sdk.config;

import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.base.os.info.NetworkDash;
import com.mi.milink.sdk.base.os.info.WifiDash;
import com.mi.milink.sdk.data.ClientAppInfo;
import com.mi.milink.sdk.data.Const;
import com.mi.milink.sdk.session.common.OptimumServerData;
import com.mi.milink.sdk.session.common.RecentlyServerData;
import com.mi.milink.sdk.session.common.ServerProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The access servers of one app: its default (its domain), its backups (its backup IPs), the server last used, and
 * the best servers of each network.
 */
public class IpInfoManager {
    private final int appId;
    private volatile RecentlyServerData recentlyServerData;
    private final Map<String, OptimumServerData> optimumServers = new ConcurrentHashMap<>();

    protected IpInfoManager(int appId) {
        this.appId = appId;
    }

    public int getAppId() {
        return appId;
    }

    private ClientAppInfo app() {
        return Global.getClientAppInfo(appId);
    }

    public ServerProfile getDefaultServer() {
        // A null domain becomes an empty host; the port is the first in PORT_ARRAY, 443.
        return new ServerProfile(app().getDomain() == null ? "" : app().getDomain(), Const.ServerPort.PORT_ARRAY[0], 1, 4);
    }

    /** The backup servers, in a list of the caller's own. */
    public List<ServerProfile> getBackupServerList() {
        List<ServerProfile> servers = new ArrayList<>();
        if (app().getBackServer() != null) {
            for (String ip : app().getBackServer().split(",")) {
                if (!ip.trim().isEmpty()) {
                    // Every backup uses the first port, 443.
                    servers.add(new ServerProfile(ip.trim(), Const.ServerPort.PORT_ARRAY[0], 1, 5));
                }
            }
        }
        return servers;
    }

    /** The test channel's servers: the backups, or one without an address. */
    public ServerProfile[] getTestBackupIp() {
        List<ServerProfile> servers = getBackupServerList();
        // Never empty: with no backups there is one entry with an empty host and port 0.
        return servers.isEmpty() ? new ServerProfile[]{new ServerProfile("", 0, 1, 4)} : servers.toArray(new ServerProfile[0]);
    }

    public RecentlyServerData getRecentlyServerData() {
        return recentlyServerData;
    }

    public void setRecentlyServer(ServerProfile server) {
        // A fresh object is published whole through the volatile field, so readers never see it
        // half set.
        RecentlyServerData data = new RecentlyServerData();
        data.setRecentlyServer(server);
        recentlyServerData = data;
    }

    /** The best servers of the network in use (its access point, or its Wi-Fi). */
    public OptimumServerData getCurrentApnOptimumServerData() {
        // The key is the APN on mobile, else the BSSID text; with no Wi-Fi it is "null", shared by
        // all such cases.
        String network = NetworkDash.isMobile() ? NetworkDash.getApnName() : String.valueOf(WifiDash.getBSSID());
        // Created on first use and kept for the life of this manager.
        return optimumServers.computeIfAbsent(network, key -> new OptimumServerData());
    }
}
