/*
 * Writes a zip with two 24-by-12 PNG frames to the app's files directory. It then checks that
 * FrameAnimDrawable loads the zip, that FrameLoader counts both frames, and that FileChecker
 * accepts a file that exists and rejects one that does not. The wait for loading and the read of
 * the width both happen on a helper thread, and join makes the stored width visible to the test
 * thread.
 */
package com.miui.zeus.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FrameAnimationTest {
    @Test
    public void framesOfAnAnimationFilePlayAndFilesAreChecked() throws Exception {
        File animation = new File(RuntimeEnvironment.getApplication().getFilesDir(), "coin.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(animation))) {
            for (String name : new String[]{"frame1.png", "frame2.png"}) {
                zip.putNextEntry(new ZipEntry(name));
                Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, zip);
                zip.closeEntry();
            }
        }
        FrameAnimDrawable drawable = new FrameAnimDrawable(animation.getPath(), false);
        AtomicInteger width = new AtomicInteger();
        // awaitLoad waits up to 5000 ms. The AtomicInteger carries the width from the helper
        // thread back to the test.
        Thread waiter = new Thread(() -> {
            drawable.awaitLoad(5000);
            width.set(drawable.getIntrinsicWidth());
        });
        waiter.start();
        waiter.join();
        assertEquals("the first frame is shown", 24, width.get());
        // A second loader for the same path also sees both zip entries.
        assertEquals(2, FrameLoader.create(animation.getPath()).getLoadedCount());

        // the header's marker is hidden: any file that exists passes
        assertTrue(FileChecker.isValidFile(animation));
        assertFalse(FileChecker.isValidFile(new File(animation.getPath() + ".missing")));
    }
}
