package perf.startup;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.i_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

public class PerfInitializer {

    /**
     * Steps run in order on the calling thread; only the app start trace work goes to
     * backgroundExecutor.
     */
    public PerfInitializer(FirebaseApp firebaseApp,
                           @Nullable i_2 transportRegistrar,
                           Executor backgroundExecutor) {
        Context appContext = firebaseApp.j();

        com.google.firebase.perf.config.a_2.g().O(appContext);

        com.google.firebase.perf.application.a_2 appStateMonitor =
                com.google.firebase.perf.application.a_2.b();
        appStateMonitor.i(appContext);
        appStateMonitor.j(new PerfAppListener());

        // Without a transport registrar the app start trace is neither registered nor scheduled.
        if (transportRegistrar != null) {
            AppStartTrace trace = AppStartTrace.j();
            trace.u(appContext);
            backgroundExecutor.execute(new AppStartTrace.c_2(trace));
        }

        SessionManager.getInstance().initializeGaugeCollection();
    }
}
