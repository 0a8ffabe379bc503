/*
 * Sets up performance monitoring in a single constructor. It hands the application context to the
 * config resolver, registers app-state lifecycle callbacks and a cold-start listener, and
 * optionally submits the app start trace's background runnable. Finally it starts gauge collection
 * through the session manager.
 */
package perf.startup;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.StartupTime;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

public class PerfInitializer {

    public PerfInitializer(FirebaseApp firebaseApp,
                           @Nullable StartupTime transportRegistrar,
                           Executor backgroundExecutor) {
        Context appContext = firebaseApp.getApplicationContext();

        com.google.firebase.perf.config.ConfigResolver.getInstance().setApplicationContext(appContext);

        com.google.firebase.perf.application.AppStateMonitor appStateMonitor =
                com.google.firebase.perf.application.AppStateMonitor.getInstance();
        appStateMonitor.registerActivityLifecycleCallbacks(appContext);
        appStateMonitor.registerForAppColdStart(new PerfAppListener());

        // The app start trace is registered and its runnable submitted to backgroundExecutor only
        // when a StartupTime is supplied; with null this step is skipped entirely.
        if (transportRegistrar != null) {
            AppStartTrace trace = AppStartTrace.getInstance();
            trace.registerActivityLifecycleCallbacks(appContext);
            backgroundExecutor.execute(new AppStartTrace.StartFromBackgroundRunnable(trace));
        }

        SessionManager.getInstance().initializeGaugeCollection();
    }
}
