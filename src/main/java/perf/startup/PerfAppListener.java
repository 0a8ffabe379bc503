package perf.startup;

import com.google.firebase.perf.FirebasePerformance;

/**
 * Registered by PerfInitializer; its one callback only calls FirebasePerformance.c().
 */
public final class PerfAppListener implements com.google.firebase.perf.application.a_2.a_3 {

    @Override
    public void a() {
        FirebasePerformance.c();
    }

}
