/*
 * Keeps the Context it is built with; loading the class constructs an EventSink named after it.
 */
package app.splitinstall;

import android.content.Context;

import app.util.EventSink;

public final class SplitInstallInfoProvider {

    private final Context context;

    static {
        new EventSink("SplitInstallInfoProvider");
    }

     SplitInstallInfoProvider(Context context) {
        this.context = context;
        context.getPackageName();
    }
}
