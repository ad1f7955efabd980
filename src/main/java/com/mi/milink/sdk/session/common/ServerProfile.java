/*
 * Holds one access server's address and the port, protocol and kind it was made with. After
 * construction only the address can change. It is Serializable, so a profile can be stored or
 * passed whole.
 */
package com.mi.milink.sdk.session.common;

import java.io.Serializable;

/** One access server: its address, port, protocol (1 TCP) and kind (3 the recent one, 4 a default one). */
public class ServerProfile implements Serializable {
    private static final long serialVersionUID = 1L;
    private String serverIP;
    private final int serverPort;
    private final int protocol;
    private final int serverType;

    public ServerProfile(String serverIP, int serverPort, int protocol, int serverType) {
        this.serverIP = serverIP;
        this.serverPort = serverPort;
        this.protocol = protocol;
        this.serverType = serverType;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public int getServerPort() {
        return serverPort;
    }

    public int getProtocol() {
        return protocol;
    }

    public int getServerType() {
        return serverType;
    }

    @Override
    public String toString() {
        // An address "a" on port 80 with protocol 1 and kind 3 prints as a:80/1/3, and a null
        // address prints as "null".
        return serverIP + ":" + serverPort + "/" + protocol + "/" + serverType;
    }
}
