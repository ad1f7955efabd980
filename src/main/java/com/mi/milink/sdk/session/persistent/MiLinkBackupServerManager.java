package com.mi.milink.sdk.session.persistent;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.mi.milink.sdk.base.os.info.NetworkDash;
import com.mi.milink.sdk.config.MiLinkIpInfoManager;
import com.mi.milink.sdk.data.ClientAppInfo;
import com.mi.milink.sdk.data.Const;
import com.mi.milink.sdk.debug.MiLinkLog;
import com.mi.milink.sdk.session.common.IServerManager;
import com.mi.milink.sdk.session.common.ServerProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MiLinkBackupServerManager extends IServerManager {
    private static final String TAG = StringCipher.decode("", "");
    private static final int DEFAULT_SESSION_COUNT = 1;
    private static MiLinkBackupServerManager sInstance = null;

    private MiLinkBackupServerManager() {
        super(MiLinkIpInfoManager.getInstance());
    }

    public static MiLinkBackupServerManager getInstance() {
        if (sInstance == null) {
            synchronized (MiLinkBackupServerManager.class) {
                if (sInstance == null) {
                    sInstance = new MiLinkBackupServerManager();
                }
            }
        }

        return sInstance;
    }

    @Override
    public void destroy() {
        sInstance = null;
    }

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
            if (mTcpServerListIndex == mTcpServerList.size()) {
                MiLinkLog.i(TAG, StringCipher.decode("", ""));
                return null;
            }

            ServerProfile[] servers = new ServerProfile[DEFAULT_SESSION_COUNT];
            servers[0] = getNextTcpProfile();
            MiLinkLog.i(TAG, StringCipher.decode("", "") + servers[0]);
            return servers;
        } else {
            return null;
        }
    }

    @Override
    public ServerProfile[] reset(boolean isReconnect) {
        mTcpServerList = new ArrayList<>();
        mTcpServerListIndex = 0;

        if (ClientAppInfo.isTestChannel()) {
            String testServerIp = mIpInfoManager.getTestBackupIp()[0].getServerIP();
            if (!TextUtils.isEmpty(testServerIp)) {
                for (int port : Const.ServerPort.PORT_ARRAY) {
                    ServerProfile server = new ServerProfile(testServerIp, port, 1, 4);
                    mTcpServerList.add(server);
                }
            }
        } else {
            List<ServerProfile> backupServers = mIpInfoManager.getBackupServerList();
            if (backupServers != null) {
                Collections.shuffle(backupServers);
                addServerProfileInSpecifiedList(backupServers, mTcpServerList);
            }
        }

        if (mTcpServerList.isEmpty()) {
            return null;
        }

        ServerProfile[] servers = new ServerProfile[DEFAULT_SESSION_COUNT];
        for (int i = 0; i <= 0; i++) {
            servers[0] = mTcpServerList.get(mTcpServerListIndex++);
        }

        for (int i = 0; i <= 0; i++) {
            MiLinkLog.i(TAG, StringCipher.decode("", "") + 0 + StringCipher.decode("", "") + servers[0]);
        }
        return servers;
    }
}
