// Stand-in for Firebase JobDispatcher's JobParameters (not served here): the job's description,
// with no member the app reads.
package com.firebase.jobdispatcher;

public interface JobParameters {
}
