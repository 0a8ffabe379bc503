/*
 * Carries a named notification with an optional Bundle payload, defaulting to the empty Bundle.
 */
package app.events

import android.os.Bundle

data class FenreVikNotificationEvent(
    val name: String,
    val data: Bundle = Bundle.EMPTY
)
