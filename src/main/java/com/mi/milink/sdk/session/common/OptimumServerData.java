/*
 * Adds a list of preferred servers to the inherited server data, held by reference and null until
 * set. A fixed serialVersionUID keeps serialized forms compatible across compatible edits.
 */
package com.mi.milink.sdk.session.common;

import com.fg.smallgame.cube3.StringCipher;
import com.mi.milink.sdk.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * A ServerData that knows his optimum servers
 */
public class OptimumServerData extends ServerData implements Serializable {
    private static final long serialVersionUID = -8399070197793626196L;
    // 连接的最优服务器地址
    private List<ServerProfile> mOptimumServers = null;

    public List<ServerProfile> getOptimumServers() {
        return mOptimumServers;
    }

    /**
     * Stores the given reference as-is, so later changes to the caller's list show through here.
     */
    public void setOptimumServers(List<ServerProfile> optimumServers) {
        this.mOptimumServers = optimumServers;
    }

    @Override
    public String toString() {
        // Builds a prefix, the servers joined with a separator, then the inherited timestamp and a
        // closing suffix.
        StringBuilder builder = new StringBuilder();
        builder.append(StringCipher.decrypt("PAcfRwczARRVGE9KEQ0dQE5jVA==", "gho3n^tyuk*8"));
        builder.append(CommonUtils.join(mOptimumServers, StringCipher.decrypt("XA==", "gho3n^tyuk*8")));
        builder.append(StringCipher.decrypt("SxwGXgsNABgYGwoFRw==", "gho3n^tyuk*8")).append(getTimeStamp()).append(StringCipher.decrypt("Og==", "gho3n^tyuk*8"));
        return builder.toString();
    }

}
