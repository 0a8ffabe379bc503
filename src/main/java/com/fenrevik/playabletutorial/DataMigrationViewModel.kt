/*
 * Listens on the tutorial event bus for the life of this view model. When an
 * "OnSuccessDataMigration" event arrives while the tutorial is active, it records a migration
 * analytics user property and then resets and stops the tutorial host.
 */
package com.fenrevik.playabletutorial

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.firebase.analytics.FirebaseAnalytics

internal class DataMigrationViewModel(application: Application): AndroidViewModel(application) {
    companion object {
        private fun handleMigrationEvent(application: Application, event: TutorialNotificationEvent) {
            if (!PlayableTutorialHelper.isTutorialActive(application)) return

            if (event.name == "OnSuccessDataMigration") {
                FirebaseAnalytics.getInstance(application).setUserProperty("tutorial_last_action", "migration")
                PlayableTutorialHelper.asTutorialHost(application).reset()
                PlayableTutorialHelper.asTutorialHost(application).stop()
            }
        }
    }

    /**
     * Subscribes at construction and is disposed in onCleared, so the bus stops calling back once
     * the view model is cleared.
     */
    private val subscription = TutorialEventBus.observe(TutorialNotificationEvent::class.java)
        .subscribe { handleMigrationEvent(application, it) }

    override fun onCleared() {
        subscription.dispose()
        super.onCleared()
    }
}
