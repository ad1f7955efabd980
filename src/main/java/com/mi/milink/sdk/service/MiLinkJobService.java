package com.mi.milink.sdk.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

/** The job that keeps the long connection going from Android 8 on: it starts the service. */
public class MiLinkJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        startService(new Intent(this, MiLinkService.class));
        // False because the work ends once the service is started, so the job needs no more time.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False, so a stopped job is not rescheduled.
        return false;
    }
}
