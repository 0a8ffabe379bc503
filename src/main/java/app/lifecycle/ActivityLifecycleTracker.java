/*
 * Logs each activity lifecycle callback with the activity's simple class name and a running count
 * of started activities. The count rises in onActivityStarted and falls in onActivityStopped. If
 * it is registered after activities have already started, the count is offset by that many.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import timber.log.Timber;

/**
 * Registered by the Application: traces every activity's lifecycle step in the log, with the
 * number of activities currently started, so the order of screens can be followed in logcat.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Each change happens before the trace, so every line shows the count after that step. For
     * example, the first activity logs "started (started: 1)" and later "stopped (started: 0)".
     */
    private int startedCount;

    private void trace(Activity activity, String step) {
        Timber.d("%s %s (started: %d)", activity.getClass().getSimpleName(), step, startedCount);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        trace(activity, "created");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        trace(activity, "started");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        trace(activity, "resumed");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        trace(activity, "paused");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        trace(activity, "stopped");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        trace(activity, "saving state");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        trace(activity, "destroyed");
    }
}
