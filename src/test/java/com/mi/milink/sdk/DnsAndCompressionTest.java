/*
 * Tests the MiLink SDK's own DNS lookup, its host cache and its zlib compression. The cache stores
 * addresses per host with an absolute expiry time in milliseconds. Expired and unknown hosts both
 * read as null.
 */
package com.mi.milink.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mi.milink.sdk.base.os.dns.DnsMain;
import com.mi.milink.sdk.base.os.dns.HostCacheManager;
import com.mi.milink.sdk.util.compress.ZLibCompression;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DnsAndCompressionTest {
    @Test
    public void ownDnsNeedsItsHiddenLabelSeparatorAndCachesAnswersUntilTheyExpire() throws Exception {
        // the query's label separator is hidden (it reads as an invalid pattern): no query can be built, no address
        assertNull(DnsMain.getBetterHostByName("game.example.com", 1000));

        InetAddress[] addresses = {InetAddress.getByAddress(new byte[]{10, 1, 2, 3})};
        HostCacheManager cache = HostCacheManager.getInstance();
        // The expiry is an absolute time, here 60 s from now.
        cache.addCache("game.example.com", addresses, System.currentTimeMillis() + 60000);
        assertArrayEquals(addresses, cache.getCacheItemByHost("game.example.com"));
        // An expiry 1 ms in the past makes the entry read as null.
        cache.addCache("old.example.com", addresses, System.currentTimeMillis() - 1);
        assertNull("expired", cache.getCacheItemByHost("old.example.com"));
        assertNull(cache.getCacheItemByHost("other.example.com"));
    }

    @Test
    public void compressionRoundTripAndCutInput() {
        ZLibCompression zlib = new ZLibCompression();
        // 5000 bytes cycling through 0 to 6 repeat often, so they must compress to fewer bytes.
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i % 7);
        }
        byte[] packed = zlib.compress(data);
        assertTrue(packed.length < data.length);
        assertArrayEquals(data, zlib.decompress(packed));
        // cut input ends with what could be read, instead of looping for ever
        byte[] cut = zlib.decompress(Arrays.copyOf(packed, packed.length / 2));
        // Half of the compressed bytes yields fewer than the 5000 original bytes.
        assertTrue(cut.length < data.length);
    }
}
