package com.xiaomi.hy.dj.stat;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.wali.gamecenter.report.ReportManager;
import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.gamecenter.sdk.utils.Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatReporterTest {
    @Test
    public void reportsCarryTheAppIdCodeAndDeviceIds() {
        Context context = RuntimeEnvironment.getApplication();
        GeneralStatInfo.init(context);
        Client.UDID = "udid-1";
        StatReporter.init(context, "2882303761517");
        StatReporter.getInstance().reportCode(2043);
        StatReporter.getInstance().reportBidOnce();

        List<String> sent = ReportManager.getInstance().getSent();
        String event = sent.get(sent.size() - 2);
        String bid = sent.get(sent.size() - 1);
        assertTrue(event, event.startsWith("XmsdkReport") && event.contains("\"appid\":\"2882303761517\"")
                && event.contains("\"num\":\"2043\"") && event.contains("\"udid\":\"udid-1\"")
                && event.contains("\"exname\":\"" + GeneralStatInfo.getUnionId() + "\""));
        assertTrue(bid, bid.startsWith("Bid522Report") && bid.contains("\"appid\":\"2882303761517\"")
                && bid.contains("\"package\":\"com.fg.smallgame.cube3\""));
    }
}
