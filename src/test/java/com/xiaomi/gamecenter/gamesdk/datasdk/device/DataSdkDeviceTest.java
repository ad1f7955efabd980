/*
 * Tests device helpers of the data SDK. DeviceInfo fills static fields from the context, Md5Util
 * hashes a file by its content, and UuidGenerator gives distinct ids. ActivityTracker counts
 * started activities to report moves between foreground and background. PrefStore keeps a value,
 * and FileStore writes event files under free names.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.gamesdk.datasdk.util.UuidGenerator;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DataSdkDeviceTest {
    @Test
    public void deviceInfoTakesTheScreenAndFilesHashByContent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceInfo.collectDeviceInfo(context);
        // screenDensity is a static field copied from the display's densityDpi.
        assertEquals(context.getResources().getDisplayMetrics().densityDpi, DeviceInfo.screenDensity);

        File file = new File(context.getFilesDir(), "abc.txt");
        try (FileWriter out = new FileWriter(file)) {
            out.write("abc");
        }
        // The expected value is the lowercase hex MD5 of the three characters written above.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5File(file.getPath()));
        assertNotEquals(UuidGenerator.generate(), UuidGenerator.generate());
    }

    @Test
    public void trackerStartedByTheGameFollowsItToTheBackgroundAndBack() {
        // The count of started activities is static; setting it to zero first makes the first
        // start a move to the foreground.
        ActivityTracker.startedCount = 0;
        List<String> moves = new ArrayList<>();
        ActivityTracker.setListener(new ActivityTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                moves.add("foreground");
            }

            @Override
            public void onBackground() {
                moves.add("background");
            }
        });
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        // Pause then stop brings the count back to zero, reported as background; start raises it
        // to one, reported as foreground again.
        game.pause().stop();
        game.start();
        // Clearing the listener stops later activities from adding to this list.
        ActivityTracker.setListener(null);

        assertEquals(Arrays.asList("foreground", "background", "foreground"), moves);
        PrefStore.putValue("v1");
        assertEquals("v1", PrefStore.getValue());
    }

    @Test
    public void appendedFileIsWrittenWholeUnderAFreeName() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "events");
        folder.mkdirs();
        FileStore.appendToFile("events", "1", "first");
        // The second append to the same name does not replace the first: "first" is still the
        // first line.
        FileStore.appendToFile("events", "1", "second");

        try (java.util.Scanner in = new java.util.Scanner(new File(folder, "1"))) {
            assertEquals("first", in.nextLine());
        }
        // With file 1 taken, the next free name counting from 1 is 2.
        assertEquals("2", FileStore.nextFreePath("events", 1));
    }
}
