package com.fenrevik.playabletutorial;

import androidx.lifecycle.LiveData;

/**
 * Implemented by the Application; PlayableTutorialHelper casts the app to this type.
 */
public interface PlayableTutorialHost {
    boolean isEnabled();

    void start();

    void stop();

    void reset();

    LiveData<Boolean> getStateLiveData();
}
