package com.mi.milink.sdk.session.simplechannel;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.mi.milink.sdk.base.os.info.NetworkDash;
import com.mi.milink.sdk.config.MiLinkIpInfoManagerForSimpleChannel;
import com.mi.milink.sdk.data.ClientAppInfo;
import com.mi.milink.sdk.data.Const;
import com.mi.milink.sdk.debug.MiLinkLog;
import com.mi.milink.sdk.session.common.IServerManager;
import com.mi.milink.sdk.session.common.ServerProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MiLinkBackupServerManagerForSimpleChannel extends IServerManager {
	private String TAG = StringCipher.decrypt("","");

	public MiLinkBackupServerManagerForSimpleChannel(MiLinkIpInfoManagerForSimpleChannel ipManager) {
		super(ipManager);
		TAG += ipManager.getAppId();
	}

	@Override
	public void destroy() {
	}

	@Override
	public ServerProfile[] getNext(ServerProfile currentFailedServer, int netChannelType) {
		ServerProfile[] serverList = null;
		//传入null时直接返回null，停止重试
		if (null == currentFailedServer) {
			MiLinkLog.e(TAG, StringCipher.decrypt("",""));
			return null;
		}
		//先判断当前网络状态，如果处于无网状态，应该停止重试
		if (!NetworkDash.isAvailable()) {
			MiLinkLog.e(TAG, StringCipher.decrypt("",""));
			return null;
		}
		MiLinkLog.i(TAG, StringCipher.decrypt("","") + currentFailedServer + StringCipher.decrypt("","") + netChannelType);
		//根据链路类型，从备用地址集中取出地址进行尝试，如果地址集中的地址已全部尝试过，则返回null，应该停止重试
		if (currentFailedServer.getProtocol() == 1) {
			if (mTcpServerListIndex == mTcpServerList.size()) {
				MiLinkLog.i(TAG, StringCipher.decrypt("",""));
				return null;
			} else {
				serverList = new ServerProfile[1];
				serverList[0] = getNextTcpProfile();
				MiLinkLog.i(TAG, StringCipher.decrypt("","") + serverList[0]);
			}
		}
		return serverList;
	}

	@Override
	public ServerProfile[] reset(boolean isChannelAvailable) {
		// 重置地址集及索引
		
		mTcpServerList = new ArrayList<ServerProfile>();
		mTcpServerListIndex = 0;
		if (ClientAppInfo.isTestChannel()) {
			String testServerIP = mIpInfoManager.getTestBackupIp()[0].getServerIP();
			if (!TextUtils.isEmpty(testServerIP)) {
				ServerProfile profile;
				for (int port : Const.ServerPort.PORT_ARRAY) {
					profile = new ServerProfile(testServerIP, port, 1, 4);
					mTcpServerList.add(profile);
				}
			}
		} else {
			List<ServerProfile> backupServerList = mIpInfoManager.getBackupServerList();
			if (backupServerList != null) {
				// shuffle后再用
				Collections.shuffle(backupServerList);
				addServerProfileInSpecifiedList(backupServerList, mTcpServerList);
			}
		}
		if (mTcpServerList.isEmpty()) {
			return null;
		}
		ServerProfile[] serverList = new ServerProfile[4];
		for(int i = 0; i < 4; i++){
			// 地址不足4个时，剩余位置保持为null
			if (mTcpServerListIndex < mTcpServerList.size()) {
				serverList[i] = mTcpServerList.get(mTcpServerListIndex++);
			}
		}
		for(int i=0; i<serverList.length; i++){
			MiLinkLog.i(TAG, StringCipher.decrypt("","")+i+StringCipher.decrypt("","")+serverList[i]);
		}
		return serverList;
	}


}
