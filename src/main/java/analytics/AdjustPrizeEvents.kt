/*
 * Sends Adjust analytics events for prize and puzzle milestones. Each tracker builds an
 * AdjustEvent whose token is read from a string resource, attaches one identifying callback
 * parameter and passes it to Adjust.trackEvent.
 */
package analytics

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.fenrevik.R

object AdjustPrizeEvents {
    @JvmStatic
    fun trackPrizeApplied(context: Context, prizeId: String) {
        val event = AdjustEvent(context.getString(R.string.x))
        event.addCallbackParameter("prize_id", prizeId)
        Adjust.trackEvent(event)
    }

    @JvmStatic
    fun trackPuzzleCompleted(context: Context, puzzleId: Int) {
        val event = AdjustEvent(context.getString(R.string.y))
        // The Int id is sent as its decimal text because callback parameters take strings, so 42
        // goes out as 42 in text form.
        event.addCallbackParameter("puzzle_id", puzzleId.toString())
        Adjust.trackEvent(event)
    }

    @JvmStatic
    fun trackPrizeClaimed(context: Context, prizeId: String) {
        val event = AdjustEvent(context.getString(R.string.z))
        event.addCallbackParameter("prize_id", prizeId)
        Adjust.trackEvent(event)
    }

    @JvmStatic
    fun trackPrizeReceived(context: Context, prizeId: String) {
        val event = AdjustEvent(context.getString(R.string.A))
        event.addCallbackParameter("prize_id", prizeId)
        Adjust.trackEvent(event)
    }

    /**
     * Tracks a caller-supplied token with no callback parameters.
     */
    @JvmStatic
    fun trackEventToken(eventToken: String) {
        Adjust.trackEvent(AdjustEvent(eventToken))
    }
}
