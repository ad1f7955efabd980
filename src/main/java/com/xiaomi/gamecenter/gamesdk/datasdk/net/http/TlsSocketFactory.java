package com.xiaomi.gamecenter.gamesdk.datasdk.net.http;

import com.fg.smallgame.cube3.StringCipher;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends javax.net.ssl.SSLSocketFactory {
    private static final String[] protocols = new String[]{
            StringCipher.decode("",""), StringCipher.decode("","")};

    final SSLSocketFactory delegate;

    public TlsSocketFactory (SSLSocketFactory base) {
        this.delegate = base;
    }

    // Restricts every created SSL socket to the protocols listed above.
    private Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket)socket).setEnabledProtocols(protocols);
        }

        return socket;
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException {
        return enableTls(delegate.createSocket(s, i));
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i2) throws IOException {
        return enableTls(delegate.createSocket(s, i, inetAddress, i2));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return enableTls(delegate.createSocket(inetAddress, i));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        return enableTls(delegate.createSocket(inetAddress, i, inetAddress2, i2));
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        return enableTls(delegate.createSocket(socket, s, i, b));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
