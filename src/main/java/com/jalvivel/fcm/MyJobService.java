/*
 * Entry point for scheduled jobs from the Firebase JobDispatcher: onStartJob only writes a debug
 * log line and reports the work as finished, and onStopJob asks for no retry.
 */
package com.jalvivel.fcm;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public final class MyJobService extends JobService {
  public static final MyJobService.Companion Companion = new MyJobService.Companion((DefaultConstructorMarker)null);

  @Override
  public boolean onStartJob(JobParameters jobParameters) {
    Intrinsics.checkParameterIsNotNull(jobParameters, "jobParameters");
    Log.d("MyJobService", "Performing long running task in scheduled job");
    // Returning false tells the dispatcher that no work continues in the background, so the job
    // ends at once.
    return false;
  }

  @Override
  public boolean onStopJob(JobParameters jobParameters) {
    Intrinsics.checkParameterIsNotNull(jobParameters, "jobParameters");
    // False means a stopped job is not rescheduled.
    return false;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
