/*
 * Covers LogDirectory's subfolder handling, the Logger entry points and the CrashHandler
 * singleton. After init, CrashHandler is the default uncaught-exception handler. It counts only
 * the crashes whose message contains a registered keyword, and it passes every crash on to the
 * handler that was in place before it. The test puts the old default handler back in finally so
 * later tests are not affected.
 */
package com.miui.zeus.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.miui.zeus.crash.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogAndCrashTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void logSubfoldersAreMadeAndDeleted() {
        LogDirectory.init(context);
        File folder = new File(context.getFilesDir(), "ad-logs");
        // true creates the folder under the files directory, and false deletes it again.
        LogDirectory.mkdirsOrDelete("ad-logs", true);
        assertTrue(folder.isDirectory());
        LogDirectory.mkdirsOrDelete("ad-logs", false);
        assertFalse(folder.exists());
        // every form the callers use is there; like the rest of Logger, they print nothing
        Logger.e("tag", "message", new Exception());
        Logger.error("message");
        Logger.trace("tag");
    }

    @Test
    public void crashesWithAKeywordAreCountedAndHandedOn() {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // This recording handler is installed before init, so it is the one that CrashHandler
        // passes each crash on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        // the count's preferences file and key are hidden ("", shared with other hidden names): start them empty
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        try {
            CrashHandler crashes = CrashHandler.getInstance();
            crashes.init(context, "ad-app");
            crashes.addKeyword("ad view");
            // The count starts from zero whatever earlier runs left behind.
            crashes.resetCrashCount();

            // This crash's message contains the keyword "ad view", so it is counted; the next one
            // is not.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("broken ad view"));
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("other"));
            assertEquals("only the crash with a keyword counts", 1, crashes.getCrashCount());
            assertEquals(2, handedOn.size());
            assertSame(crashes, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
