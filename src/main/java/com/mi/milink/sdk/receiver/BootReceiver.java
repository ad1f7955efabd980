/*
 * Starts the SDK's background work when a broadcast arrives, but only if the app reports a
 * logged-in account. On API 26 and later it schedules a one-off job that runs MiLinkJobService. On
 * older versions it starts a service directly with an explicit component intent that carries an
 * integer extra set to 1.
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
import com.mi.milink.sdk.debug.MiLinkLog;
import com.mi.milink.sdk.service.MiLinkJobService;

public class BootReceiver extends BroadcastReceiver
{
    private static final String TAG = StringCipher.decrypt("JQcARzw7FxwcHU9K", "gho3n^tyuk*8");
    /**
     * Starts at 0 on each instance, so the first job scheduled by a new instance gets id 1.
     * JobScheduler replaces a pending job that has the same id.
     */
    private int jobId = 0;

    @Override
    public void onReceive(Context context, Intent intent)
    {
    	// With no logged-in account the broadcast is ignored, and nothing is logged or started.
    	if( !MiAccountManager.getInstance().appHasLogined() )
    	{
    		return;
    	}
    	
        MiLinkLog.v(TAG, StringCipher.decrypt("BQcAR048BhYUD0lZFBxDEyA7AA4aGUFqAgsKWhg7BlkGH0tKE0gCWgI3GhJVGE9KEQEMVg==", "gho3n^tyuk*8"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringCipher.decrypt("DQcNQA02ER0AB09K", "gho3n^tyuk*8"));
            final ComponentName jobService = new ComponentName(context, MiLinkJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(++jobId, jobService);
            // A 1 ms minimum latency with NETWORK_TYPE_ANY lets the job run as soon as the
            // scheduler allows once any connectivity exists.
            builder.setMinimumLatency(1);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            jobScheduler.schedule(builder.build());
        } else {
            Intent serviceIntent = new Intent();
            serviceIntent.putExtra(StringCipher.decrypt("CAY8Rw8sADoaBkdZCQw9VhorBhc=", "gho3n^tyuk*8"), 1);
            ComponentName comp = new ComponentName(context, StringCipher.decrypt("BAcCHQM3WhQcB0NWDEYcVwVwBxwHHUNbAkYiWiI3GhImDlhODgsK", "gho3n^tyuk*8"));
            serviceIntent.setComponent(comp);
            context.startService(serviceIntent);
        }
    }

}
