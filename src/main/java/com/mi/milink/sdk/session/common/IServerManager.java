package com.mi.milink.sdk.session.common;

import com.mi.milink.sdk.config.IpInfoManager;

import java.util.ArrayList;
import java.util.List;

/** Hands out the access servers to try, from the list that {@link #reset} builds. */
public abstract class IServerManager {
    protected IpInfoManager mIpInfoManager;
    protected List<ServerProfile> mTcpServerList = new ArrayList<>();
    protected int mTcpServerListIndex;

    protected IServerManager(IpInfoManager ipInfoManager) {
        mIpInfoManager = ipInfoManager;
    }

    /** The next server of the list; null when all were handed out. */
    protected ServerProfile getNextTcpProfile() {
        // Locking the list keeps read and increment together, so two callers never get the same
        // server.
        synchronized (mTcpServerList) {
            // Each call moves the index past the server it hands out. After the last one, every
            // call returns null until the index is set back.
            return mTcpServerListIndex < mTcpServerList.size() ? mTcpServerList.get(mTcpServerListIndex++) : null;
        }
    }

    protected void addServerProfileInSpecifiedList(List<ServerProfile> servers, List<ServerProfile> list) {
        // Null servers are left out, so only real entries are added to the list.
        for (ServerProfile server : servers) {
            if (server != null) {
                list.add(server);
            }
        }
    }

    public abstract void destroy();

    public abstract ServerProfile[] getNext(ServerProfile lastServer, int type);

    public abstract ServerProfile[] reset(boolean isReconnect);

    /** Remembers the server that answered fastest; false when this manager keeps none. */
    public boolean save(ServerProfile fastestServer) {
        // This default keeps nothing. Managers that store the server override it.
        return false;
    }
}
