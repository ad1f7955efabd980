/*
 * Checks, under Robolectric, the report text that StatReporter hands to ReportManager, whose
 * getSent list holds each sent report in order. The first test sends one code and then the bid
 * report, so those are the last two entries. The second test finds reports by their code and
 * compares the 32-hex-digit index each one carries. That index stays the same across reports until
 * resetSessionId is called. StatReporter.init comes before any report, and the device ids are set
 * before the reports that must carry them.
 */
package com.xiaomi.hy.dj.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class StatReporterTest {
    @Test
    public void reportsCarryTheAppIdCodeAndDeviceIds() {
        Context context = RuntimeEnvironment.getApplication();
        // The device ids are set before StatReporter starts, so the reports below can carry them.
        // The assertions read the udid and the union id back out of the report text.
        GeneralStatInfo.init(context);
        Client.UDID = "udid-1";
        StatReporter.init(context, "2882303761517");
        StatReporter.getInstance().reportCode(2043);
        StatReporter.getInstance().reportBidOnce();

        List<String> sent = ReportManager.getInstance().getSent();
        // reportCode and then reportBidOnce were the last two calls, so their reports are the
        // second-to-last and last entries. This holds only while nothing else is sent between
        // them.
        String event = sent.get(sent.size() - 2);
        String bid = sent.get(sent.size() - 1);
        // The whole report is the failure message, so a failing check prints what was sent. The
        // exname field must equal the union id that GeneralStatInfo gives.
        assertTrue(event, event.startsWith("XmsdkReport") && event.contains("\"appid\":\"2882303761517\"")
                && event.contains("\"num\":\"2043\"") && event.contains("\"udid\":\"udid-1\"")
                && event.contains("\"exname\":\"" + GeneralStatInfo.getUnionId() + "\""));
        assertTrue(bid, bid.startsWith("Bid522Report") && bid.contains("\"appid\":\"2882303761517\"")
                && bid.contains("\"package\":\"com.fg.smallgame.cube3\""));
    }

    /** The index of the last report of this code (the app's own start reports on other threads). */
    private static String indexOf(int code) {
        List<String> sent = ReportManager.getInstance().getSent();
        // Walks from the newest entry back, so when a code was reported more than once, the latest
        // report's index is the one returned.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).contains("\"num\":\"" + code + "\"")) {
                // The index must be 32 lowercase hex digits in quotes. A report that has the code
                // but no such index fails the test rather than returning null.
                Matcher index = Pattern.compile("\"index\":\"([0-9a-f]{32})\"").matcher(sent.get(i));
                assertTrue(sent.get(i), index.find());
                return index.group(1);
            }
        }
        // Reached only when no sent report contains the code at all.
        throw new AssertionError("no report " + code);
    }

    @Test
    public void reportsOfOneSessionShareTheirIndexUntilItIsReset() {
        StatReporter.init(RuntimeEnvironment.getApplication(), "2882303761517");
        StatReporter.getInstance().reportCode(9001);
        StatReporter.getInstance().reportCode(9002);
        // 9001 and 9002 were sent with no reset between them, so they must carry the same index.
        assertEquals(indexOf(9001), indexOf(9002));
        StatReporter.getInstance().resetSessionId();
        StatReporter.getInstance().reportCode(9003);
        // After resetSessionId, 9003 must carry a new index. 9001's report is still in the list,
        // so looking it up again gives the old index.
        assertNotEquals(indexOf(9001), indexOf(9003));
    }
}
