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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ServerSelectionTest {
    @Before
    public void setUp() {
        MiLinkApp.start();
    }

    @After
    public void tearDown() {
        ClientAppInfo.setTestChannel(false);
    }

    @Test
    public void persistentChannelTriesTheBestServersThenDefaultsThenBackups() {
        MiLinkIpInfoManager.getInstance().getCurrentApnOptimumServerData()
                .setOptimumServers(new ArrayList<>(Arrays.asList(new ServerProfile("10.9.9.9", 443, 1, 4))));
        MiLinkServerManager manager = MiLinkServerManager.getInstance();
        ServerProfile[] first = manager.reset(false);
        assertEquals(4, first.length);
        assertEquals("10.9.9.9", first[0].getServerIP());
        assertEquals(Const.ServerPort.PORT_ARRAY[0], first[1].getServerPort());
        assertEquals(Const.ServerPort.PORT_ARRAY[2], first[3].getServerPort());

        ServerProfile[] next = manager.getNext(first[3], 0);
        assertEquals(1, next.length);
        assertEquals(Const.ServerPort.PORT_ARRAY[3], next[0].getServerPort());
        assertTrue(manager.getNext(next[0], 0)[0].getServerIP().startsWith("10.0.0."));
        assertTrue(manager.getNext(next[0], 0)[0].getServerIP().startsWith("10.0.0."));
        assertNull("all tried", manager.getNext(next[0], 0));

        // a recent server that is also among the best is tried alone, first
        MiLinkIpInfoManager.getInstance().setRecentlyServer(new ServerProfile("10.9.9.9", 443, 1, 3));
        ServerProfile[] recent = manager.reset(true);
        assertEquals(1, recent.length);
        assertEquals(3, recent[0].getServerType());
        assertTrue(MiLinkIpInfoManager.getInstance().getRecentlyServerData().getTimeStamp() > 0);
        MiLinkIpInfoManager.getInstance().getCurrentApnOptimumServerData().setOptimumServers(null);
    }

    @Test
    public void backupManagerAndAnEmptyTestChannel() {
        ServerProfile[] backup = MiLinkBackupServerManager.getInstance().reset(false);
        assertEquals(1, backup.length);
        assertTrue(backup[0].getServerIP().startsWith("10.0.0."));

        ClientAppInfo.setTestChannel(true);
        Global.init(RuntimeEnvironment.getApplication(), new ClientAppInfo(10001, 7, "store", "", "p", null, null, false));
        try {
            // no test server: nothing to hand out, and no failure
            assertArrayEquals(new ServerProfile[4], MiLinkServerManager.getInstance().reset(false));
            assertNull(MiLinkBackupServerManager.getInstance().reset(false));
        } finally {
            Global.init(RuntimeEnvironment.getApplication(), MiLinkApp.APP);
        }
    }

    @Test
    public void simpleChannelRemembersTheFastestServerOfEachApp() {
        Global.init(RuntimeEnvironment.getApplication(), new ClientAppInfo(20001, 1, "store", "", "p", "acc.example", null, false));
        MiLinkIpInfoManagerForSimpleChannel servers = new MiLinkIpInfoManagerForSimpleChannel(20001);
        MiLinkServerManagerForSimpleChannel manager = new MiLinkServerManagerForSimpleChannel(servers);
        ServerProfile[] first = manager.reset(true);
        assertEquals("acc.example", first[0].getServerIP());
        assertNull("only the domain's four ports are there", manager.getNext(first[0], 0));

        assertTrue(manager.save(new ServerProfile("10.2.3.4", 80, 1, 4)));
        assertEquals("10.2.3.4", servers.getRecentlyServerData().getRecentlyServer().getServerIP());
        assertEquals(3, servers.getRecentlyServerData().getRecentlyServer().getServerType());
    }
}
