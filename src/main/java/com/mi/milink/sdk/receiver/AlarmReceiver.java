package com.mi.milink.sdk.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.mi.milink.sdk.account.manager.MiAccountManager;
import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.base.os.info.NetworkDash;
import com.mi.milink.sdk.base.os.timer.AlarmClockService;
import com.mi.milink.sdk.debug.MiLinkLog;
import com.mi.milink.sdk.event.MiLinkEvent;
import com.mi.milink.sdk.service.MiLinkJobService;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class AlarmReceiver extends BroadcastReceiver {
    private int jobId = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        int inQuietTime;
        final int pid;

        if (null != intent) {
            String action = intent.getAction();
            String targetPkg = intent.getPackage();

            if (null != action && action.equals(StringDecoder.decode("", "")) &&
                    null != targetPkg && targetPkg.equals(Global.getPackageName())) {
                if (!MiAccountManager.getInstance().appHasLogined()) {
                    MiLinkLog.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    AlarmClockService.stop();
                    return;
                }

                inQuietTime = 0;
                if (System.currentTimeMillis() - (Global.LAST_PACKET_SEND_TIME) > 60 * 60 * 1000) {
                    if (!Global.isSuicideEnable()) {
                        long timeInMillis = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        inQuietTime = timeInMillis >= 1 && timeInMillis <= 8 ? 1 : 0;
                    } else {
                        inQuietTime = 1;
                    }
                }
                if (inQuietTime != 0) {
                    MiLinkLog.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                    if (!Global.isSuicideEnable()) {
                        AlarmClockService.start(10 * 1000);
                    }


                    //when sleep all ,kill process
                    pid = Process.myPid();
                    MiLinkLog.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + pid);
                    // On Android 8.0 and later, cancel all scheduled jobs before the process is killed
                    if (!TextUtils.isEmpty(Global.getClientAppInfo().getServiceProcessName())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            JobScheduler jobScheduler = null;
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            jobScheduler = (JobScheduler) context.getSystemService(StringDecoder.decode("", ""));
                            ComponentName serviceName = new ComponentName(context,
                                    MiLinkJobService.class);
                            jobScheduler.cancelAll();
                        }

                    }

                    Process.killProcess(pid);
                    return;
                }

                EventBus eventBus = EventBus.getDefault();

                if (NetworkDash.isAvailable()) {
                    AlarmClockService.start();
                } else {
                    AlarmClockService.stop();
                }

                if (!TextUtils.isEmpty(Global.getClientAppInfo().getServiceProcessName())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        JobScheduler jobScheduler = null;
                        jobScheduler = (JobScheduler) context.getSystemService(StringDecoder.decode("", ""));
                        ComponentName serviceName = new ComponentName(context,
                                MiLinkJobService.class);
                        JobInfo.Builder builder = new JobInfo.Builder(++jobId, serviceName);
                        builder.setMinimumLatency(1);
                        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                        jobScheduler.schedule(builder.build());
                    } else {
                        Intent alarmIntent = new Intent();
                        alarmIntent.putExtra(StringDecoder.decode("", ""), 1);
                        alarmIntent.setComponent(new ComponentName(context, StringDecoder.decode("", "")));
                        context.startService(alarmIntent);
                    }
                }

                eventBus.post(new MiLinkEvent.SystemNotificationEvent(MiLinkEvent.SystemNotificationEvent.EventType.AlarmArrived));
            }
        }
    }
}
