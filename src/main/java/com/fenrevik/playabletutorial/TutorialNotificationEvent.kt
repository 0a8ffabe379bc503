/*
 * Carries a named tutorial notification, which listeners match by exact name.
 */
package com.fenrevik.playabletutorial

internal data class TutorialNotificationEvent(val name: String) {
    override fun toString(): String = "PlayableTutorialNotificationEvent(name=$name)"
}
