/*
 * Finds the launcher activity through the package manager's launch intent and builds it with that
 * intent. It then drives the main looper for 10 s of looper time and prints what came of it.
 * Nothing is asserted; the output and target/screen.png are the result.
 */
package com.fg.smallgame.cube3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.wali.gamecenter.report.ReportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Plays the host: launches the game's launcher activity, runs it a while, prints the screen and saves a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and getComponent would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // 100 steps of 100 ms of looper time. Each step also sleeps 10 ms of real time, so
        // background threads get to post their work in between.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        View decor = activity.getWindow().getDecorView();
        System.out.println("== Screen of " + launcher.getName());
        print(decor, "");
        System.out.println("== What the stand-ins were asked");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandIn")) {
            System.out.println(item.msg);
        }
        // getInstance can be null when the game never created a ReportManager.
        if (ReportManager.getInstance() != null) {
            for (String report : ReportManager.getInstance().getSent()) {
                System.out.println("ReportManager.upload " + report);
            }
        }

        // createBitmap throws IllegalArgumentException for a width or height of 0, so an
        // unlaid-out decor view still gets a 1x1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if target does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Picture: " + png.getAbsolutePath());
    }

    /**
     * Prints the tree depth-first with two more spaces per level. Views that are INVISIBLE or GONE
     * are marked "(hidden)".
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
