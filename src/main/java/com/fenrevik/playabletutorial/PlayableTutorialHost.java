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

    /**
     * The user skipped the tutorial: every section counts as finished and the tutorial stops.
     */
    default void onTutorialSkipped() {
        reset();
        stop();
    }

    /**
     * The tutorial overlay was closed after a skip.
     */
    default void onTutorialClosed() {
        stop();
    }

    /**
     * The last page (notifications) is showing: the tutorial stays running while it shows.
     */
    default void onNotificationPageShown() {
        start();
    }

    /**
     * The last page was closed: all sections, the last one included, are finished and the
     * tutorial stops.
     */
    default void onNotificationPageClosed() {
        reset();
        stop();
    }
}
