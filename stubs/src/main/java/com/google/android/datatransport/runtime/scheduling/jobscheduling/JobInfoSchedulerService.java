// Stand-in for datatransport's JobInfoSchedulerService, which no registry here serves: only the members the dispatchers call.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {

    public static void a(JobInfoSchedulerService service, JobParameters params) {
        service.jobFinished(params, false);
    }
}
