package com.brinetec.android.plugin.http;

import com.fg.smallgame.cube3.StringCipher;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory
{
	private SSLSocketFactory delegate;

	public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException
	{
		SSLContext context = SSLContext.getInstance(StringCipher.decrypt("MyQ8", "gho3n^tyuk*8"));
		context.init(null, null, null);
		delegate = context.getSocketFactory();
	}
	
	public TlsSocketFactory(SSLSocketFactory delegate)  throws KeyManagementException, NoSuchAlgorithmException
	{
		this.delegate = delegate;
	}

	private Socket enableAllProtocols(Socket socket)
	{
		if (socket != null && socket instanceof SSLSocket)
		{
			String[] protocols = tlsProtocols(((SSLSocket)socket).getSupportedProtocols());
			if (protocols.length > 0)
			{
				((SSLSocket)socket).setEnabledProtocols(protocols);
			}
		}
		return socket;
	}

	private static String[] tlsProtocols(String[] supported)
	{
		List<String> protocols = new ArrayList<String>();
		if (supported != null)
		{
			for (String protocol : supported)
			{
				if (protocol != null && !protocol.toUpperCase(Locale.US).startsWith("SSL"))
				{
					protocols.add(protocol);
				}
			}
		}
		return protocols.toArray(new String[protocols.size()]);
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException, UnknownHostException
	{
		return enableAllProtocols(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException
	{
		return enableAllProtocols(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException
	{
		return enableAllProtocols(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
	{
		return enableAllProtocols(delegate.createSocket(address, port, localAddress, localPort));
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
	{
		return enableAllProtocols(delegate.createSocket(s, host, port, autoClose));
	}

	@Override
	public String[] getDefaultCipherSuites()
	{
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites()
	{
		return delegate.getSupportedCipherSuites();
	}
}
