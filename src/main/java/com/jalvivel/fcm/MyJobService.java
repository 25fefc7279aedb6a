package com.jalvivel.fcm;

import android.util.Log;

import b.d.b.d_2;
import b.d.b.f;

import com.firebase.jobdispatcher.q;
import com.firebase.jobdispatcher.r;

/**
 * Both overrides do no work beyond logging in the first one, and both return false.
 */
public final class MyJobService extends r {
  public static final MyJobService.Companion Companion = new MyJobService.Companion((d_2)null);

  @Override
  public boolean a(q jobParameters) {
    f.b(jobParameters, "jobParameters");
    Log.d("MyJobService", "Performing long running task in scheduled job");
    return false;
  }

  @Override
  public boolean b(q jobParameters) {
    f.b(jobParameters, "jobParameters");
    return false;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * The marker argument is ignored; this only forwards to the private constructor.
     */
    public Companion(d_2 marker) {
      this();
    }
  }
}
