package com.mi.milink.sdk.connection;

import com.mi.milink.sdk.base.os.dns.DnsMain;
import com.mi.milink.sdk.base.os.dns.HostCacheManager;

import java.net.InetAddress;
import java.util.regex.Pattern;

/** Turns a server's domain into an address, through the SDK's own DNS and its cache. */
public class DomainManager {
    private static final Pattern IPV4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");
    private static final long LOOKUP_TIMEOUT_MS = 2000;
    private static final long CACHE_MS = 10 * 60 * 1000;
    private static final DomainManager instance = new DomainManager();

    public static DomainManager getInstance() {
        return instance;
    }

    /** The address of a domain, or the given text when it is an address already or cannot be looked up. */
    public String queryDomainIP(String domainOrIp) {
        if (domainOrIp == null || IPV4.matcher(domainOrIp).matches()) {
            return domainOrIp;
        }
        InetAddress[] addresses = HostCacheManager.getInstance().getCacheItemByHost(domainOrIp);
        // Not in the cache: ask DNS, with a two-second limit.
        if (addresses == null) {
            addresses = DnsMain.getBetterHostByName(domainOrIp, LOOKUP_TIMEOUT_MS);
            if (addresses == null) {
                return domainOrIp;
            }
            // Cached for ten minutes from now.
            HostCacheManager.getInstance().addCache(domainOrIp, addresses, System.currentTimeMillis() + CACHE_MS);
        }
        // Only the first address is used.
        return addresses[0].getHostAddress();
    }
}
