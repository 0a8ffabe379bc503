package logging;

import android.util.Log;

import timber.log.Timber;

/**
 * The app's Timber tree: logs to logcat under the calling class's name, skipping verbose lines.
 */
public class LogTree extends Timber.DebugTree {

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.DEBUG;
    }
}
