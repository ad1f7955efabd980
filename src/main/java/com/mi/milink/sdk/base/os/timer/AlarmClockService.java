/*
 * Sets and cancels the heartbeat as an inexact elapsed-time alarm that wakes the device and
 * broadcasts to AlarmReceiver in this package. start with no argument uses the stored heartbeat
 * interval. Each start replaces any pending alarm, because the same PendingIntent is built every
 * time, and stop cancels it. Global's context must be set first.
 */
package com.mi.milink.sdk.base.os.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.fg.smallgame.cube3.StringDecoder;
import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.config.HeartBeatManager;
import com.mi.milink.sdk.receiver.AlarmReceiver;

/** The heartbeat alarm: one inexact alarm that wakes {@link AlarmReceiver} in this app. */
public final class AlarmClockService {
    /** The heartbeat's action: AlarmReceiver's own, hidden like it. */
    static final String ACTION = StringDecoder.decode("", "");

    private AlarmClockService() {
    }

    private static PendingIntent heartbeat(Context context) {
        Intent intent = new Intent(ACTION).setClass(context, AlarmReceiver.class).setPackage(Global.getPackageName());
        // The request code, action, class and package are the same on every call, so the
        // PendingIntent matches and stop cancels what start set.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void start() {
        start(HeartBeatManager.getInstance().getHeartBeatInterval());
    }

    public static void start(long delayMs) {
        Context context = Global.getContext();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, heartbeat(context));
    }

    public static void stop() {
        Context context = Global.getContext();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(heartbeat(context));
    }
}
