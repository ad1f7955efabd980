/*
 * Checks HyDJ's start-up path. The main activity is registered, then init runs with empty ids and
 * a counting callback. The test waits for the failure callback and for reports, which it counts by
 * their num code in ReportManager's sent list.
 */
package com.xiaomi.hy.dj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.wali.gamecenter.report.ReportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class HyDJTest {
    /**
     * Counts sent reports whose text has the code as a quoted num value, e.g. "num":"2043" for
     * 2043.
     */
    private static int reportsOf(int code) {
        int n = 0;
        for (String report : ReportManager.getInstance().getSent()) {
            n += report.contains("\"num\":\"" + code + "\"") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void initAnswersOnceThenTheMainActivityGetsItsGuestLogin() throws Exception {
        // One-element arrays let the anonymous callback change counts that the test also reads.
        int[] completed = {0};
        int[] failed = {0};
        InitCallback callback = new InitCallback() {
            @Override
            public void onInitCompleted() {
                completed[0]++;
            }

            @Override
            public void onInitFail(String msg) {
                failed[0]++;
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HyDJ.getInstance().onMainActivityCreate(activity);
        HyDJ.init((Application) RuntimeEnvironment.getApplication(), "", "", callback);

        // the init request's hidden charset leaves no query to send: the code's own error path answers
        assertTrue(TestSupport.await(() -> failed[0] > 0));
        assertTrue(TestSupport.await(() -> reportsOf(2043) > 0 && reportsOf(3060) > 1));
        // These are read only after the waits: the failure callback fired exactly once and success
        // never fired.
        assertEquals(1, failed[0]);
        assertEquals(0, completed[0]);
    }
}
