package app.sound;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import timber.log.Timber;

/**
 * Follows the app process's lifecycle so sound plays only while some screen of the app is
 * visible: the first screen started reports onForeground, the last one stopped onBackground.
 * Moving between the app's own screens reports nothing. release() stops the reports.
 */
public class SoundController implements DefaultLifecycleObserver {

    private final SoundListener listener;
    private boolean released = false;

    public SoundController(@NonNull Context context, @NonNull SoundListener listener) {
        this.listener = listener;
        // Adding the observer replays the current state, so an app already in the foreground
        // reports onForeground at once.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Timber.d("SoundController() attached for %s", context.getClass().getSimpleName());
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (!released) {
            listener.onForeground();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (!released) {
            listener.onBackground();
        }
    }

    public void release() {
        released = true;
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }
}
