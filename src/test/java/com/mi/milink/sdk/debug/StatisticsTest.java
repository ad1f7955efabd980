/*
 * Checks that InternalDataMonitor, with one instance per app id, samples the items it collects and
 * keeps them when a post fails. The item helper builds a successful or failed MonitorItem with a
 * fixed address and duration. collected adds up the sizes of the lists in the monitor's item map,
 * so the counts show what the monitor kept.
 */
package com.mi.milink.sdk.debug;

import static org.junit.Assert.assertEquals;

import com.mi.milink.sdk.account.manager.MiAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private static MonitorItem item(String cmd, boolean success) {
        MonitorItem item = new MonitorItem();
        item.cmd = cmd;
        item.isSuccess = success;
        item.accip = "10.0.0.5";
        item.waste = 30;
        return item;
    }

    private static int collected(InternalDataMonitor monitor) {
        int n = 0;
        for (List<MonitorItem> items : monitor.mMonitorItemMap.values()) {
            n += items.size();
        }
        return n;
    }

    @Test
    public void statisticsAreSampledByAppAndKeptWhenTheyCannotBePosted() throws Exception {
        MiAccountManager.getInstance();
        InternalDataMonitor sampled = InternalDataMonitor.getInstance(20001);
        InternalDataMonitor everything = InternalDataMonitor.getInstance(20002);
        for (int i = 0; i < 20; i++) {
            sampled.addMonitorItem(item("login", true));
            everything.addMonitorItem(item("login", true));
        }
        sampled.addMonitorItem(item("login", false));
        // For app 20001, 20 successes keep 2, and the single failure is kept as well, so 2 + 1 =
        // 3.
        assertEquals("one success in ten, and every failure", 3, collected(sampled));
        assertEquals("app 20002 is not sampled", 20, collected(everything));

        // the statistics server is not configured: the post fails and the items stay for the next one
        everything.doPostDataAtOnce();
        // The sleep gives the post time to run and fail before the items are counted again.
        Thread.sleep(500);
        assertEquals(20, collected(everything));
    }
}
