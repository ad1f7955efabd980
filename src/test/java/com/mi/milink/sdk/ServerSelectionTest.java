/*
 * Tests how the persistent channel and the simple channel pick the servers they try. Each reset
 * returns a first batch of ServerProfile entries. getNext returns the following batch after a
 * profile fails, and returns null once nothing is left. The MiLinkIpInfoManager singleton keeps
 * its best-server list, its recent server and the test-channel flag between tests, so tearDown
 * clears all three and one test cannot shape another's reset.
 */
package com.mi.milink.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.config.MiLinkIpInfoManager;
import com.mi.milink.sdk.config.MiLinkIpInfoManagerForSimpleChannel;
import com.mi.milink.sdk.data.ClientAppInfo;
import com.mi.milink.sdk.data.Const;
import com.mi.milink.sdk.session.common.ServerProfile;
import com.mi.milink.sdk.session.persistent.MiLinkBackupServerManager;
import com.mi.milink.sdk.session.persistent.MiLinkServerManager;
import com.mi.milink.sdk.session.simplechannel.MiLinkServerManagerForSimpleChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ServerSelectionTest {
    @After
    public void tearDown() {
        ClientAppInfo.setTestChannel(false);
        MiLinkIpInfoManager.getInstance().getCurrentApnOptimumServerData().setOptimumServers(null);
        MiLinkIpInfoManager.getInstance().setRecentlyServer(null);
    }

    /** The persistent channel serves the game's own app, which the app's start registers with no domain and no backups. */
    @Test
    public void persistentChannelTriesTheBestServersThenTheDefaults() {
        MiLinkIpInfoManager.getInstance().getCurrentApnOptimumServerData()
                .setOptimumServers(new ArrayList<>(Arrays.asList(new ServerProfile("10.9.9.9", 443, 1, 4))));
        MiLinkServerManager manager = MiLinkServerManager.getInstance();
        // One best server and three default-port profiles make four entries: the best server
        // first, then PORT_ARRAY[0] to PORT_ARRAY[2] in order.
        ServerProfile[] first = manager.reset(false);
        assertEquals(4, first.length);
        assertEquals("10.9.9.9", first[0].getServerIP());
        assertEquals(Const.ServerPort.PORT_ARRAY[0], first[1].getServerPort());
        assertEquals(Const.ServerPort.PORT_ARRAY[2], first[3].getServerPort());

        // Once the fourth profile has failed, the last default port, PORT_ARRAY[3], comes back as
        // a batch of its own.
        ServerProfile[] next = manager.getNext(first[3], 0);
        assertEquals(1, next.length);
        assertEquals(Const.ServerPort.PORT_ARRAY[3], next[0].getServerPort());
        assertNull("all tried: the game has no backups", manager.getNext(next[0], 0));
        assertNull(MiLinkBackupServerManager.getInstance().reset(false));

        // a recent server that is also among the best is tried alone, first
        MiLinkIpInfoManager.getInstance().setRecentlyServer(new ServerProfile("10.9.9.9", 443, 1, 3));
        // reset(true) returns the recent server. The entry reads type 3, the recent profile's
        // type, not type 4 from the best-server entry with the same address and port, and the
        // singleton's recent-server record now has a timestamp above zero.
        ServerProfile[] recent = manager.reset(true);
        assertEquals(1, recent.length);
        assertEquals(3, recent[0].getServerType());
        assertTrue(MiLinkIpInfoManager.getInstance().getRecentlyServerData().getTimeStamp() > 0);

        // the test channel: no test server for the game, so nothing to hand out, and no failure
        ClientAppInfo.setTestChannel(true);
        // The array keeps its four slots but every slot is null, so a caller has to expect null
        // entries, not a null array.
        assertArrayEquals(new ServerProfile[4], manager.reset(false));
    }

    @Test
    public void simpleChannelTriesAnAppsDomainThenItsBackupsAndRemembersTheFastest() {
        // App 20001 gets a domain and a comma-separated pair of backup addresses; the server list
        // below is built for the same app id.
        Global.init(RuntimeEnvironment.getApplication(), new ClientAppInfo(20001, 1, "store", "", "p", "acc.example",
                "10.0.0.5,10.0.0.6", false));
        MiLinkIpInfoManagerForSimpleChannel servers = new MiLinkIpInfoManagerForSimpleChannel(20001);
        MiLinkServerManagerForSimpleChannel manager = new MiLinkServerManagerForSimpleChannel(servers);
        // The first batch puts the domain on each port, so the fourth entry uses PORT_ARRAY[3].
        ServerProfile[] first = manager.reset(true);
        assertEquals("acc.example", first[0].getServerIP());
        assertEquals(Const.ServerPort.PORT_ARRAY[3], first[3].getServerPort());
        // Each getNext with the same failed profile gives one backup. The test does not fix which
        // of the two comes first, and a third call gets none.
        assertTrue(manager.getNext(first[3], 0)[0].getServerIP().startsWith("10.0.0."));
        assertTrue(manager.getNext(first[3], 0)[0].getServerIP().startsWith("10.0.0."));
        assertNull("all tried", manager.getNext(first[3], 0));

        // save stores the profile as the recent server, and the stored copy reads type 3 even
        // though the saved profile had type 4.
        assertTrue(manager.save(new ServerProfile("10.2.3.4", 80, 1, 4)));
        assertEquals("10.2.3.4", servers.getRecentlyServerData().getRecentlyServer().getServerIP());
        assertEquals(3, servers.getRecentlyServerData().getRecentlyServer().getServerType());

        // the test channel uses the first backup, on each port
        ClientAppInfo.setTestChannel(true);
        ServerProfile[] test = manager.reset(true);
        assertEquals("10.0.0.5", test[0].getServerIP());
        assertEquals(Const.ServerPort.PORT_ARRAY[3], test[3].getServerPort());
    }
}
