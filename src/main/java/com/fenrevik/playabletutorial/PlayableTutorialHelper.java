/*
 * Static helpers that read tutorial state from the application object and a promo value from
 * Firebase Remote Config. The application counts as a tutorial host only if it implements
 * PlayableTutorialHost, and both state queries return false for any other application instead of
 * casting it.
 */
package com.fenrevik.playabletutorial;

import android.app.Application;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.fenrevik.R;

import javax.annotation.Nonnull;

import app.imaging.AnalyticsEvents;
import app.imaging.PrefStore;

public class PlayableTutorialHelper {
    /**
     * Casts without checking, so callers should test isTutorialHost first; any other application
     * throws ClassCastException here.
     */
    @Nonnull
    public static PlayableTutorialHost asTutorialHost(@Nonnull Application app) {
        return (PlayableTutorialHost) app;
    }

    public static Boolean isTutorialHost(@Nonnull Application app) {
        return app instanceof PlayableTutorialHost;
    }

    public static Boolean isTutorialActive(@Nonnull Application app) {
        Boolean active = Boolean.FALSE;
        if (isTutorialHost(app)) {
            active = asTutorialHost(app).isEnabled();
        }
        return active;
    }

    public static Boolean isTutorialRunning(@Nonnull Application app) {
        Boolean running = Boolean.FALSE;
        if (isTutorialHost(app)) {
            PrefStore ps = PrefStore.getPuzzlePrefs(app.getApplicationContext());
            // Both flags default to true when unset, so a host with no stored preferences counts
            // as running; the host's own isEnabled is not consulted here.
            Boolean isActive = ps.getBoolean("playable_tutorial_enabled", true);
            Boolean isRun = ps.getBoolean("is_running_playable_tutorial", true);
            running = isActive && isRun;
        }
        return running;
    }


    public static void openPromoLink(Context context, FirebaseRemoteConfig conf) {
        // The Remote Config key is named by a string resource; an empty value skips logging,
        // otherwise the value itself is logged as the event name.
        String url = conf.getString(context.getString(R.string.z3));
        if(!url.isEmpty())
            AnalyticsEvents.logEvent(context, url);
    }
}
