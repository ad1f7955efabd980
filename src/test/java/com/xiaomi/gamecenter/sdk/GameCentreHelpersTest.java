/*
 * Tests the game centre download and utility helpers. DownloadHelper gets a file name, a URL and
 * an expected MD5, and checks an APK already sitting in the app's external downloads directory. If
 * the file matches, the helper completes and hands it to the installer through a content URI. If
 * it does not match, the file is deleted and a new download starts. The last two tests cover the
 * device agent string, hex and price formatting, and preferences.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.xiaomi.gamecenter.sdk.anti.download.DownloadHelper;
import com.xiaomi.gamecenter.sdk.anti.download.PrefsHelper;
import com.xiaomi.gamecenter.sdk.utils.IOUtils;
import com.xiaomi.gamecenter.sdk.utils.SocketTouch;
import com.xiaomi.gamecenter.sdk.utils.UpdaterUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GameCentreHelpersTest {
    /**
     * Turns each listener callback into a string, in order, so tests can look for a given event.
     */
    private static class Recorder implements DownloadHelper.DownloadListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onProgress(int progress) {
            events.add("progress " + progress);
        }

        @Override
        public void onDownloadStart() {
            events.add("start");
        }

        @Override
        public void onPaused() {
            events.add("paused");
        }

        @Override
        public void onResumed() {
            events.add("resumed");
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }

        @Override
        public void onError() {
            events.add("error");
        }

        @Override
        public void onNetworkUnavailable() {
            events.add("no network");
        }
    }

    /**
     * Writes the content as the APK the helper would have downloaded, creating the downloads
     * directory first if needed.
     */
    private static File downloaded(Application app, String content) throws Exception {
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), content.getBytes());
        return apk;
    }

    /**
     * Each test gets a fresh helper set up for game.apk; the MD5 given decides whether the file
     * already there is accepted.
     */
    private static DownloadHelper helper(Application app, Recorder recorder, String md5) {
        DownloadHelper helper = new DownloadHelper(app, recorder);
        helper.setFileName("game.apk");
        helper.setUrl("http://127.0.0.1:9/game.apk");
        helper.setMd5(md5);
        return helper;
    }

    @Test
    public void verifiedApkGoesToTheInstallerThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        downloaded(app, "abc");
        Recorder recorder = new Recorder();
        // The expected digest is the uppercase form of the file's MD5, and the helper must accept
        // it for the install to start.
        helper(app, recorder, "900150983CD24FB0D6963F7D28E17F72").start();

        // The installer is started on another thread, so the test waits until an activity has been
        // started before reading it.
        assertTrue(TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertTrue(recorder.events.contains("complete"));
        Intent install = shadowOf(app).getNextStartedActivity();
        // The file is exposed as a content URI under the app's provider authority and a downloads
        // path, not as a file URI.
        assertEquals("content://com.fg.smallgame.cube3/downloads/game.apk", install.getData().toString());
        // The read grant lets the installer open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void apkWithAnotherMd5IsDeletedAndDownloadedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = downloaded(app, "abc");
        Recorder recorder = new Recorder();
        DownloadHelper helper = helper(app, recorder, "00000000000000000000000000000000");
        helper.start();

        // Seeing start means the check has finished and a new download has begun.
        assertTrue(TestSupport.await(() -> recorder.events.contains("start")));
        // The file that failed the check was deleted before downloading again.
        assertFalse(apk.exists());
        assertFalse(recorder.events.contains("complete"));
        assertFalse(helper.isDownloadActive());
    }

    @Test
    public void deviceAgentCarriesTheBuild() {
        // The agent string carries the build's incremental version.
        assertTrue(UpdaterUtils.getDeviceAgent(RuntimeEnvironment.getApplication()).contains(Build.VERSION.INCREMENTAL));
    }

    @Test
    public void helpersFormatPricesAndKeepPrefs() {
        Application app = RuntimeEnvironment.getApplication();
        // Each byte becomes two lowercase hex digits, with no separators: 0xab, 0x1f gives ab1f.
        assertEquals("ab1f", IOUtils.byteArray2HexString(new byte[]{(byte) 0xab, 0x1f}));
        // 1200 is formatted as 12, that is, divided by 100.
        assertEquals("12", SocketTouch.formatMibi(1200));
        // Long and string values are kept under their own keys and read back unchanged.
        PrefsHelper.putLong(app, "checked", 5L);
        PrefsHelper.putString(app, "channel", "c1");
        assertEquals(5L, PrefsHelper.getLong(app, "checked"));
        assertEquals("c1", PrefsHelper.getString(app, "channel"));
    }
}
