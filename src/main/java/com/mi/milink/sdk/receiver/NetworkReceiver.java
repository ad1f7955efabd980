/*
 * Runs the same start-up path as the boot receiver, with two more gates after the login check. It
 * returns early when the global suicide flag is set, and before 08:00 device-local time. When it
 * does proceed, it schedules MiLinkJobService on API 26 and later, or starts the service component
 * directly on older versions.
 */
package com.mi.milink.sdk.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fg.smallgame.cube3.StringCipher;
import com.mi.milink.sdk.account.manager.MiAccountManager;
import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.debug.MiLinkLog;
import com.mi.milink.sdk.service.MiLinkJobService;

import java.util.Calendar;

public class NetworkReceiver extends BroadcastReceiver
{
    private static final String TAG = StringCipher.decrypt("KQ0bRAEsHysQCE9REQ0d", "gho3n^tyuk*8");
    /**
     * Only used to build the job id. Each new instance starts at 0, so a fresh instance always
     * schedules with id 1.
     */
    private int jobId = 0;

    @Override
    public void onReceive(Context context, Intent intent)
    {
    	if( !MiAccountManager.getInstance().appHasLogined() )
    	{
    		return;
    	}

        MiLinkLog.v(TAG, StringCipher.decrypt("CQ0bRAEsH1kWA0tWAA0LH04QEQ0CBFhTNQ0MVgcoEQtVGF5ZFRxPXgcyHRceS1ldFR4GUAs=", "gho3n^tyuk*8"));

        // Checked after logging, so a disabled SDK still leaves a verbose trace of the broadcast.
        if (Global.isSuicideEnable()) {
            return;
        }

        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY is 0 to 23 in the device time zone. At 07:59 it is 7, so the method returns;
        // at 08:00 it is 8, so scheduling continues.
        if (c.get(Calendar.HOUR_OF_DAY) < 8) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringCipher.decrypt("DQcNQA02ER0AB09K", "gho3n^tyuk*8"));
            final ComponentName jobService = new ComponentName(context, MiLinkJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(++jobId, jobService);
            builder.setMinimumLatency(1);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            jobScheduler.schedule(builder.build());
        } else {
            // The extra's value 1 is the only data passed. The target is named by a class-name
            // string rather than a class literal.
            Intent serviceIntent = new Intent();
            serviceIntent.putExtra(StringCipher.decrypt("CAY8Rw8sADoaBkdZCQw9VhorBhc=", "gho3n^tyuk*8"), 1);
            ComponentName comp = new ComponentName(context, StringCipher.decrypt("BAcCHQM3WhQcB0NWDEYcVwVwBxwHHUNbAkYiWiI3GhImDlhODgsK", "gho3n^tyuk*8"));
            serviceIntent.setComponent(comp);
            context.startService(serviceIntent);
        }
    }

}
