package perf.startup;

import com.google.firebase.perf.FirebasePerformance;

/**
 * Registered by PerfInitializer; its one callback only calls FirebasePerformance.getInstance().
 */
public final class PerfAppListener implements com.google.firebase.perf.application.AppStateMonitor.AppColdStartCallback {

    @Override
    public void onAppColdStart() {
        FirebasePerformance.getInstance();
    }

}
