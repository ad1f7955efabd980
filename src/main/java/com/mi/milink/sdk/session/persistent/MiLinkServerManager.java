package com.mi.milink.sdk.session.persistent;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.base.os.info.NetworkDash;
import com.mi.milink.sdk.config.MiLinkIpInfoManager;
import com.mi.milink.sdk.data.ClientAppInfo;
import com.mi.milink.sdk.data.Const;
import com.mi.milink.sdk.debug.MiLinkLog;
import com.mi.milink.sdk.session.common.IServerManager;
import com.mi.milink.sdk.session.common.OptimumServerData;
import com.mi.milink.sdk.session.common.RecentlyServerData;
import com.mi.milink.sdk.session.common.ServerProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:服务器配置管理器 提供tcp连接的地址
 */
public class MiLinkServerManager extends IServerManager {
    private static final String TAG = StringCipher.decode("", "");
    private static MiLinkServerManager sInstance = null;

    private MiLinkServerManager() {
        super(MiLinkIpInfoManager.getInstance());
    }

    public static MiLinkServerManager getInstance() {
        if (sInstance == null) {
            synchronized (MiLinkServerManager.class) {
                if (sInstance == null) {
                    sInstance = new MiLinkServerManager();
                }
            }
        }

        return sInstance;
    }

    @Override
    public void destroy() {
        sInstance = null;
    }

    /**
     * 获取下一组需要连接的server 会根据当前网络情况判断
     *
     * @param lastServer 上一次连接的节点 可以为null
     * @param type       上次连接节点的类型
     */
    @Override
    public ServerProfile[] getNext(ServerProfile lastServer, int type) {
        if (lastServer == null) {
            MiLinkLog.e(TAG, StringCipher.decode("", ""));
            return null;
        }

        if (!NetworkDash.isAvailable()) {
            MiLinkLog.e(TAG, StringCipher.decode("", ""));
            return null;
        }

        MiLinkLog.i(TAG, StringCipher.decode("", "") + lastServer + StringCipher.decode("", "") + type);

        // protocol 1: tcp
        if (lastServer.getProtocol() == 1) {
            ServerProfile[] servers;
            if (lastServer.getServerType() == 3) {
                servers = new ServerProfile[4];
                for (int i = 0; i < 4; i++) {
                    servers[i] = getNextTcpProfile();
                    MiLinkLog.i(TAG, StringCipher.decode("", "") + i + StringCipher.decode("", "") + servers[i]);
                }

                return servers;
            } else {
                if (mTcpServerListIndex == mTcpServerList.size()) {
                    MiLinkLog.i(TAG, StringCipher.decode("", ""));
                    return null;
                }

                servers = new ServerProfile[1];
                servers[0] = getNextTcpProfile();
                MiLinkLog.i(TAG, StringCipher.decode("", "") + servers[0]);
                return servers;
            }
        } else {
            return null;
        }
    }


    /**
     * 重置内部的地址列表 reset之后，可以调用getNext获取新的一组地址用于连接
     *
     * @param isReconnect 是否为重连动作
     */
    @Override
    public ServerProfile[] reset(boolean isReconnect) {
        mTcpServerList.clear();

        mTcpServerListIndex = 0;
        boolean useRecently = false;

        if (ClientAppInfo.isTestChannel()) {
            String testServerIp = mIpInfoManager.getTestBackupIp()[0].getServerIP();
            if (!TextUtils.isEmpty(testServerIp)) {
                for (int port : Const.ServerPort.PORT_ARRAY) {
                    ServerProfile server = new ServerProfile(testServerIp, port, 1, 4);
                    mTcpServerList.add(server);
                }
            }
        } else {

            ServerProfile recentlyServer = null;
            if (!Global.getClientAppInfo().isHasSetAccServerDomain()) {
                RecentlyServerData recentlyServerData = mIpInfoManager.getRecentlyServerData();
                if (recentlyServerData != null) {
                    recentlyServer = recentlyServerData.getRecentlyServer();
                }

                OptimumServerData optimumServerData = mIpInfoManager.getCurrentApnOptimumServerData();
                if (optimumServerData != null) {
                    List<ServerProfile> optimumServers = optimumServerData.getOptimumServers();
                    if (optimumServers != null) {
                        Collections.shuffle(optimumServers);
                        List<ServerProfile> totalServers = new ArrayList<>();
                        for (ServerProfile server : optimumServers) {
                            if (server != null) {
                                if (recentlyServer != null && server.getServerIP().equals(recentlyServer.getServerIP())) {
                                    useRecently = true;
                                    continue;
                                }
                                if (totalServers.size() < Const.ServerPort.PORT_ARRAY.length) {
                                    totalServers.add(server);
                                }
                            }
                        }

                        addServerProfileInSpecifiedList(totalServers, mTcpServerList);
                    }
                }
            }

            for (int port : Const.ServerPort.PORT_ARRAY) {
                ServerProfile server = new ServerProfile(mIpInfoManager.getDefaultServer().getServerIP(), port, 1, 4);
                mTcpServerList.add(server);
            }

            List<ServerProfile> backupServers = mIpInfoManager.getBackupServerList();
            if (backupServers != null) {
                Collections.shuffle(backupServers);
                addServerProfileInSpecifiedList(backupServers, mTcpServerList);
            }

            if (useRecently) {
                ServerProfile[] servers = new ServerProfile[1];
                servers[0] = recentlyServer;
                MiLinkLog.i(TAG, StringCipher.decode("", "") + isReconnect + StringCipher.decode("", "") + recentlyServer);
                return servers;
            }
        }

        ServerProfile[] servers = new ServerProfile[4];
        for (int i = 0; i < 4 && mTcpServerListIndex < mTcpServerList.size(); i++) {
            servers[i] = mTcpServerList.get(mTcpServerListIndex++);
        }

        for (int i = 0; i < 4; i++) {
            MiLinkLog.i(TAG, StringCipher.decode("", "") + isReconnect + StringCipher.decode("", "") + 4 + StringCipher.decode("", "") + i + StringCipher.decode("", "") + servers[i]);
        }
        return servers;
    }
}
