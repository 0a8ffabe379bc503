/*
 * Shows the app's own review dialog only while the stored review status is Y. It stores the status
 * the player picks and the time of each showing in the puzzle preferences. No thanks moves the
 * status from Y to N and Review now moves it to D, and either one stops later dialogs. Cancel
 * leaves the status at Y, so the dialog comes back on the next call.
 */
package app.review

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.imaging.AnalyticsEvents
import app.imaging.AppUtils
import app.imaging.PrefStore
import com.fenrevik.R
import com.fenrevik.base.BaseActivity
import java.util.Calendar

/**
 * 使用應用內建的提示對話框請玩家評論本遊戲。
 */
class InHouseReviewPrompt(context: Context) : ReviewPrompt2 {

    // 偏好儲存。
    private val prefs = PrefStore.getPuzzlePrefs(context)

    override val hasRequestedReview: Boolean
        // As its siblings count it: requested once the dialog has been shown, which stores its time.
        get() = prefs.contains(LAST_DATETIME_OF_REVIEW_REQUEST_AFTER_PUZZLE)

    override fun requestReview(activity: BaseActivity) {
        // 確認評論狀態是否符合或曾經要求過評論。
        if (prefs.getStringOrDefault(Defaults.KEY_REVIEW_STATUS, Defaults.REVIEW_STATUS)
            != Defaults.REVIEW_STATUS_VALUE_YES
        ) return

        val name = activity.getString(R.string.app_name)
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(activity.getString(R.string.review_request_message, name))
        builder.setNegativeButton(R.string.review_no_thanks) { _, _ ->
            activity.playTapSound()
            prefs.putString(Defaults.KEY_REVIEW_STATUS, Defaults.REVIEW_STATUS_VALUE_NO)
            AnalyticsEvents.logEvent(activity, "tap_no_thanks_button_in_house_review")
        }

        // The status stays at Y here, so the next requestReview call shows the dialog again.
        builder.setNeutralButton(R.string.review_cancel) { _, _ ->
            activity.playTapSound()
            AnalyticsEvents.logEvent(activity, "tap_cancel_button_in_house_review")
        }

        builder.setPositiveButton(R.string.review_now) { _, _ ->
            activity.playTapSound()
            AppUtils.openMarket(activity, activity.packageName)

            prefs.putString(Defaults.KEY_REVIEW_STATUS, Defaults.REVIEW_STATUS_VALUE_DONE)

            AnalyticsEvents.logEvent(activity, "tap_review_button_in_house_review")
        }

        // show() does not wait for a button, so the time below is stored as soon as the dialog
        // appears, whatever the player taps later.
        builder.show()

        // 記錄最後一次要求評論的時間。
        val now = Calendar.getInstance()
        prefs.putObject(Defaults.LAST_DATETIME_OF_REVIEW_REQUEST_AFTER_PUZZLE, now)

        AnalyticsEvents.logEvent(activity, "show_in_house_review_dialog")
    }

    /**
     * Holds the keys and status codes used by the checks above; REVIEW_STATUS is the default read
     * when no status has been stored.
     */
    companion object Defaults {

        // 紀錄評論狀態的鍵名稱。
        const val KEY_REVIEW_STATUS = "review_status"

        // 評論狀態：Y=未評論，D=已評論，N=不要評論
        const val REVIEW_STATUS = "Y"

        // 評論狀態值：是。
        const val REVIEW_STATUS_VALUE_YES = "Y"

        // 評論狀態值：否。
        const val REVIEW_STATUS_VALUE_NO = "N"

        // 評論狀態值：完成。
        const val REVIEW_STATUS_VALUE_DONE = "D"

        // 最後一次在拼圖後要求評論的時間的鍵名稱。
        const val LAST_DATETIME_OF_REVIEW_REQUEST_AFTER_PUZZLE = "last_datetime_of_review_request_after_puzzle"

    }
}
