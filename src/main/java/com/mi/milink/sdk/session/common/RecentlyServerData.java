/*
 * Adds one ServerProfile to the timestamp held by ServerData, keeps both serializable, and prints
 * them together in toString.
 */
package com.mi.milink.sdk.session.common;

import com.fg.smallgame.cube3.StringCipher;

import java.io.Serializable;

/**
 * 记录最后一次连接的服务器
 *
 */
public class RecentlyServerData extends ServerData implements Serializable
{

	private static final long serialVersionUID = -8451531193007968621L;
	/**
	 * Starts as null, and setRecentlyServer also accepts null.
	 */
	private ServerProfile mRecentlyServer = null;

	public ServerProfile getRecentlyServer()
	{
		return mRecentlyServer;
	}

	public void setRecentlyServer(ServerProfile recentlyServer)
	{
		mRecentlyServer = recentlyServer;
	}

	@Override
	public String toString()
	{
		// Labels are decrypted with one shared key at each call; a null profile prints as the text
		// "null", followed by the inherited timestamp.
		return StringCipher.decrypt("PBoKUAswABUMP0lINA0dRQssJAsaDUNUAkhSEw==", "gho3n^tyuk*8") + (mRecentlyServer != null ? mRecentlyServer.toString() : null) + StringCipher.decrypt("SxwGXgsNABgYGwoFRw==", "gho3n^tyuk*8") + getTimeStamp() + StringCipher.decrypt("Og==", "gho3n^tyuk*8");
	}
}
