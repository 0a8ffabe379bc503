/*
 * Sends the tutorial's Firebase Analytics events, each carrying the same three parameters. Every
 * log method takes its event name from TutorialEvent, builds the bundle with buildBundle, writes
 * it to the verbose Timber log and then sends it to Firebase.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

class TutorialAnalytics(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val skipEnabled: Boolean
) {
    enum class TutorialEvent(val eventName: String) {
        Start("Tutorial_Start"),
        Tap_Next("Tutorial_Tap_Next"),
        Tap_Skip("Tutorial_Tap_Skip"),
        Tap_Migration("Tutorial_Tap_Migration")
    }

    /**
     * Equality and the hash both rest on pageIndex alone, so two events for the same page compare
     * equal.
     */
    class PageShownEvent(val pageIndex: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageShownEvent) return false
            return pageIndex == other.pageIndex
        }

        override fun hashCode(): Int = pageIndex

        override fun toString(): String = "Param(on_page=$pageIndex)"
    }

    /**
     * Sent as the version parameter on every event, and fixed at 1 for all instances.
     */
    private val version = 1

    fun logStart(param: PageShownEvent) {
        val eventName = TutorialEvent.Start.eventName
        val bundle = buildBundle(param)
        Timber.v("TutorialLogEvent $eventName $bundle")
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun logMigrationTap(param: PageShownEvent) {
        val eventName = TutorialEvent.Tap_Migration.eventName
        val bundle = buildBundle(param)
        Timber.v("TutorialLogEvent $eventName $bundle")
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun logNextTap(param: PageShownEvent) {
        val eventName = TutorialEvent.Tap_Next.eventName
        val bundle = buildBundle(param)
        Timber.v("TutorialLogEvent $eventName $bundle")
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun logSkipTap(param: PageShownEvent) {
        val eventName = TutorialEvent.Tap_Skip.eventName
        val bundle = buildBundle(param)
        Timber.v("TutorialLogEvent $eventName $bundle")
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * A fresh bundle is built on each call. For page 3 with skip enabled it holds version=1,
     * on_page=3 and skip_enabled=true.
     */
    private fun buildBundle(param: PageShownEvent): Bundle =
        Bundle().apply {
            putInt("version", version)
            putInt("on_page", param.pageIndex)
            putBoolean("skip_enabled", skipEnabled)
        }
}
