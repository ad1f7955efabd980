package com.mi.milink.sdk.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.os.SystemClock;

import com.fg.smallgame.cube3.StringDecoder;
import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.base.os.LevelPromote;
import com.mi.milink.sdk.base.os.timer.AlarmClockService;
import com.mi.milink.sdk.debug.MiLinkLog;
import com.mi.milink.sdk.util.PreloadClearUtil;
import com.mi.milink.sdk.util.SystemUtils;

@SuppressLint("NewApi")
public class MiLinkService extends Service {
    private static final String TAG = StringDecoder.decode("", "");

    @Override
    public IBinder onBind(Intent intent) {
        MiLinkLog.w(TAG, StringDecoder.decode("", ""));
        return MnsServiceBinder.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PreloadClearUtil.clearResources();
        LevelPromote.promoteApplicationLevelInMIUI();
        long startTime = System.currentTimeMillis();
        Thread.setDefaultUncaughtExceptionHandler(new MiLinkExceptionHandler());

        Global.STARTUP_TIME = SystemClock.elapsedRealtime();

        AlarmClockService.start();
        long endTime = System.currentTimeMillis();
        MiLinkLog.w(TAG, StringDecoder.decode("", "") + Process.myPid() + StringDecoder.decode("", "") + (endTime - startTime));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiLinkLog.v(TAG, StringDecoder.decode("", ""));
    }

    @Override
    public void onRebind(Intent intent) {
        onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MiLinkLog.w(TAG, StringDecoder.decode("", ""));

        int pid = SystemUtils.getPidByProcessName(Global.getPackageName());
        if (-1 == pid) {
            Intent targetIntent = new Intent(StringDecoder.decode("", ""));

            targetIntent.setPackage(Global.getClientAppInfo().getPackageName());
            Global.sendBroadcast(targetIntent);
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        MiLinkLog.v(TAG, StringDecoder.decode("", ""));
        if (Build.VERSION.SDK_INT > 14) {

            Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
            restartServiceIntent.setPackage(getPackageName());
            PendingIntent pendingIntent = PendingIntent.getService(this.getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(StringDecoder.decode("", ""));
            alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, pendingIntent);

            super.onTaskRemoved(rootIntent);
        }

    }

    @Override
    public boolean onUnbind(Intent intent) {
        MiLinkLog.w(TAG, StringDecoder.decode("", ""));
        return true;
    }

}
