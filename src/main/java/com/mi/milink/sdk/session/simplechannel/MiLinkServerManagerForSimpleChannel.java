package com.mi.milink.sdk.session.simplechannel;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.base.os.info.NetworkDash;
import com.mi.milink.sdk.config.MiLinkIpInfoManagerForSimpleChannel;
import com.mi.milink.sdk.connection.DomainManager;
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

public class MiLinkServerManagerForSimpleChannel extends IServerManager {

	private String TAG = StringCipher.decrypt("", "");

	public MiLinkServerManagerForSimpleChannel(MiLinkIpInfoManagerForSimpleChannel ipInfoManager) {
		super(ipInfoManager);
		TAG += ipInfoManager.getAppId();
	}

	@Override
	public void destroy() {
	}

    @Override
    public ServerProfile[] getNext(ServerProfile currentFailedServer, int netChannelType) {
        if (null == currentFailedServer) {
            MiLinkLog.e(TAG, StringCipher.decrypt("", ""));
            return null;
        }
        //先判断当前网络状态，如果处于无网状态，应该停止重试
        if (!NetworkDash.isAvailable()) {
            MiLinkLog.e(TAG, StringCipher.decrypt("", ""));
            return null;
        }
        MiLinkLog.i(TAG, StringCipher.decrypt("", "") + currentFailedServer + StringCipher.decrypt("", "") + netChannelType);
        ServerProfile[] serverList = null;
        // 尝试连接TCP的处理
        if (currentFailedServer.getProtocol() == 1) {
            if (currentFailedServer.getServerType() == 3) {
                serverList = new ServerProfile[4];
                for (int i = 0; i < serverList.length; i++) {
                    serverList[i] = getNextTcpProfile();
                    MiLinkLog.i(TAG, StringCipher.decrypt("", "") + i + StringCipher.decrypt("", "") + serverList[i]);
                }
            } else {
                //地址已全部尝试过，返回null
                if (mTcpServerListIndex == mTcpServerList.size()) {
                    MiLinkLog.i(TAG, StringCipher.decrypt("", ""));
                    return null;
                }

                serverList = new ServerProfile[1];
                serverList[0] = getNextTcpProfile();
                MiLinkLog.i(TAG, StringCipher.decrypt("", "") + serverList[0]);
            }

        }

        return serverList;
    }

    @Override
    public ServerProfile[] reset(boolean isChannelAvailable) {
        boolean hasSetRecentlyServer = false;
        ServerProfile recentServer = null;
        mTcpServerList.clear();
        mTcpServerListIndex = 0;

        if (ClientAppInfo.isTestChannel()) {
            String testServerIP = mIpInfoManager.getTestBackupIp()[0].getServerIP();
            if (!TextUtils.isEmpty(testServerIP)) {

                ServerProfile profile;
                for (int i = 0; i < Const.ServerPort.PORT_ARRAY.length; i++) {
                    profile = new ServerProfile(testServerIP, Const.ServerPort.PORT_ARRAY[i], 1, 4);
                    mTcpServerList.add(profile);
                }
            }
        } else {
            MiLinkLog.i(TAG, StringCipher.decrypt("", "") + mIpInfoManager.getAppId() + StringCipher.decrypt("", "") + Global.getClientAppInfo(mIpInfoManager.getAppId()).getDomain() + StringCipher.decrypt("", "") + Global.getClientAppInfo(mIpInfoManager.getAppId()).getBackServer() + StringCipher.decrypt("", ""));

            //未设置接入服务器域名时，使用最近最优服务器和优化服务器
            if (!Global.getClientAppInfo(mIpInfoManager.getAppId()).isHasSetAccServerDomain()) {
                RecentlyServerData recentlyServerData = mIpInfoManager.getRecentlyServerData();
                if (recentlyServerData != null)
                    recentServer = recentlyServerData.getRecentlyServer();

                OptimumServerData optimumServerData = mIpInfoManager.getCurrentApnOptimumServerData();
                if (optimumServerData != null) {
                    List<ServerProfile> optimumServerProfiles = optimumServerData.getOptimumServers();
                    if (optimumServerProfiles != null) {
                        Collections.shuffle(optimumServerProfiles);
                        List<ServerProfile> seletedServers = new ArrayList<ServerProfile>();

                        //排除最近最优服务器，取不超过端口数量的优化服务器ip
                        for (ServerProfile profile : optimumServerProfiles) {
                            if (profile != null) {
                                if (recentServer != null && profile.getServerIP().equals(recentServer.getServerIP())) {
                                    hasSetRecentlyServer = true;
                                    continue;
                                }

                                if (seletedServers.size() < Const.ServerPort.PORT_ARRAY.length) {
                                    seletedServers.add(profile);
                                }
                            }
                        }

                        //将选出的优化服务器加入tcp列表,这些地址排在默认域名ip和备份ip之前
                        addServerProfileInSpecifiedList(seletedServers, mTcpServerList);
                    }
                }
            }


            ServerProfile profile;

            //将默认服务器ip加入tcp列表
            for (int i = 0; i < Const.ServerPort.PORT_ARRAY.length; i++) {
                profile = new ServerProfile(mIpInfoManager.getDefaultServer().getServerIP(), Const.ServerPort.PORT_ARRAY[i], 1, 4);
                mTcpServerList.add(profile);
            }

            List<ServerProfile> backupServerList = mIpInfoManager.getBackupServerList();
            if (backupServerList != null) {
                // shuffle后再用
                Collections.shuffle(backupServerList);
                addServerProfileInSpecifiedList(backupServerList, mTcpServerList);
            }

            //最近最优服务器出现在优化服务器中时，直接返回它
            if (hasSetRecentlyServer) {
                ServerProfile[] serverList = new ServerProfile[1];
                serverList[0] = recentServer;
                MiLinkLog.i(TAG, StringCipher.decrypt("", "") + isChannelAvailable + StringCipher.decrypt("", "") + recentServer);
                return serverList;
            }
        }

        int restIpSize = 4;
        ServerProfile[] serverList = new ServerProfile[restIpSize];
        synchronized (mTcpServerList) {
            for (int i = 0; i < restIpSize; i++) {
                if (mTcpServerList.size() > mTcpServerListIndex && mTcpServerListIndex >= 0) {
                    serverList[i] = mTcpServerList.get(mTcpServerListIndex++);
                }
            }
        }

        for (int i = 0; i < serverList.length; i++) {
            MiLinkLog.i(TAG, StringCipher.decrypt("", "") + isChannelAvailable + StringCipher.decrypt("", "") + restIpSize + StringCipher.decrypt("", "") + i + StringCipher.decrypt("", "") + serverList[i]);
        }

        return serverList;
    }

	@Override
	public boolean save(ServerProfile fastestServer) {
		if (null == fastestServer) {
			return false;
		}
		//通过DomainManager查询对应的ip
		String serverIP = DomainManager.getInstance().queryDomainIP(fastestServer.getServerIP());
		fastestServer.setServerIP(serverIP);

		if (fastestServer.getProtocol() == 1) {
			ServerProfile serverFastest = new ServerProfile(fastestServer.getServerIP(), fastestServer.getServerPort(),
					fastestServer.getProtocol(), 3);
			mIpInfoManager.setRecentlyServer(serverFastest);
			return true;
		}
		return false;
	}

}
