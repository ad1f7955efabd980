package com.mi.milink.sdk.base.os.dns;

import com.fg.smallgame.cube3.StringCipher;
import com.mi.milink.sdk.debug.MiLinkLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class DnsMain {


    private static final String TAG = DnsMain.class.getName();

    /**
     * 返回给定域名对应的IP地址列表
     *
     * @param host      域名
     * @param timeoutMS 超时单位ms
     * @return IP地址列表，失败时返回null
     */
    public static InetAddress[] getBetterHostByName(String host, long timeoutMS) {
        String brefHost = getHostName(host);
        MiLinkLog.w(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + brefHost + StringCipher.decrypt("", "") + timeoutMS);
        MiLinkLog.v(TAG, StringCipher.decrypt("", "") + brefHost);
        if (brefHost != null && brefHost.trim().length() > 0) {
            brefHost = brefHost.trim();
            try {
                Lookup mLookup = new Lookup(StringCipher.decrypt("", ""));
                InetAddress[] hostArr = mLookup.run(brefHost, timeoutMS);
                if (hostArr != null && hostArr.length > 0) {
                    return hostArr;
                } else {
                    MiLinkLog.e(TAG, StringCipher.decrypt("", ""));
                }
            } catch (UnknownHostException e) {
                MiLinkLog.e(TAG, StringCipher.decrypt("", "") + brefHost + StringCipher.decrypt("", "") + e.getMessage());
            } catch (WireParseException e) {
                MiLinkLog.e(TAG, StringCipher.decrypt("", "") + brefHost + StringCipher.decrypt("", "") + e.getMessage());
            } catch (SocketTimeoutException e) {
                MiLinkLog.e(TAG, StringCipher.decrypt("", "") + brefHost + StringCipher.decrypt("", "") + e.getMessage());
            } catch (IOException e) {
                MiLinkLog.e(TAG, StringCipher.decrypt("", "") + brefHost + StringCipher.decrypt("", "") + e.getMessage());
            } catch (Exception e) {
                MiLinkLog.e(TAG, StringCipher.decrypt("", "") + brefHost + StringCipher.decrypt("", "") + e.getMessage());
            }
        }
        return null;
    }


    public static String getHostName(String host) {
        if (host == null) {
            return "";
        }
        host = host.trim();
        String checkstr = host.toLowerCase();
        int leng = 0;
        if (checkstr.startsWith(StringCipher.decrypt("", ""))) {
            leng = host.indexOf(StringCipher.decrypt("", ""), 8); // find end index
            if (leng > 7) // start index is 7
            {
                host = host.substring(7, leng);
            } else {
                host = host.substring(7);
            }
        } else if (checkstr.startsWith(StringCipher.decrypt("", ""))) {
            leng = host.indexOf(StringCipher.decrypt("", ""), 9); // find end index
            if (leng > 8) // start index is 8
            {
                host = host.substring(8, leng);
            } else {
                host = host.substring(8);
            }
        } else {
            leng = host.indexOf(StringCipher.decrypt("", ""), 1);
            if (leng > 1) {
                host = host.substring(0, host.indexOf(StringCipher.decrypt("", ""), 1));
            }
        }
        return host;
    }
}
