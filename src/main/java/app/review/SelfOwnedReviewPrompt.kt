/*
 * Shows a review dialog on every call, with no stored status to hold it back, and records when it
 * was shown in the puzzle preferences. hasRequestedReview only checks that record, so it turns
 * true after the first dialog whichever button is tapped.
 */
package app.review

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.imaging.AnalyticsEvents
import app.imaging.AppUtils
import app.imaging.PrefStore
import com.fenrevik.R
import com.fenrevik.base.BaseActivity

/**
 * 玩家自主評論流程。
 */
class SelfOwnedReviewPrompt(context: Context) : ReviewPrompt2 {

    private val prefs = PrefStore.getPuzzlePrefs(context)

    override val hasRequestedReview: Boolean
        get() {
            return prefs.getIntOrDefault("review_time", 0) > 0
        }

    override fun requestReview(activity: BaseActivity) {
        val name = activity.getString(R.string.app_name)
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(activity.getString(R.string.review_request_message, name))

        builder.setNeutralButton(R.string.review_cancel) { _, _ ->
            activity.playTapSound()
            AnalyticsEvents.logEvent(activity, "tap_cancel_button_self_owned_review")
        }

        builder.setPositiveButton(R.string.review_now) { _, _ ->
            activity.playTapSound()
            AppUtils.openMarket(activity, activity.packageName)
            AnalyticsEvents.logEvent(activity, "tap_review_button_self_owned_review")
        }

        builder.show()

        // 記錄評論時間
        val reviewTime = (System.currentTimeMillis() / 1000).toInt()
        prefs.putInt("review_time", reviewTime)

        AnalyticsEvents.logEvent(activity, "show_self_owned_review")
    }

}
