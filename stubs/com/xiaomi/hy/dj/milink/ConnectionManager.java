// Stand-in for the long-connection (milink) client of the payment SDK, which the project does not have:
// it is never connected, so the SDK sends its requests over HTTP.
package com.xiaomi.hy.dj.milink;

import com.google.protobuf.Message;
import com.mi.milink.sdk.aidl.PacketData;
import com.xiaomi.hy.dj.pb.HttpTransfer;

import java.io.IOException;
import java.util.Map;

public class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();

    public static ConnectionManager getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return false;
    }

    public PacketData sendPacket(String command, Message request) {
        return null;
    }

    public PacketData send(String command, Message request) {
        return null;
    }

    public HttpTransfer.ResponseInfo sendHttp(String url, Map headers, Map params) throws IOException {
        throw new IOException("not connected");
    }
}
