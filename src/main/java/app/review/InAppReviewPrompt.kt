/*
 * Shows the Google Play in-app review sheet in two asynchronous steps. requestReview asks Play for
 * a ReviewInfo, then onReviewInfoReady either launches the review flow with it or records the
 * failure in Crashlytics. The requested flag lives in the puzzle preferences and is written as
 * soon as the request starts.
 */
package app.review

import android.content.Context
import app.imaging.AnalyticsEvents
import app.imaging.PrefStore
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenrevik.base.BaseActivity

/**
 * 使用 Google Play In-app Review 顯示評論對話框。
 */
class InAppReviewPrompt(context: Context) : ReviewPrompt2 {

    // 偏好儲存。
    private val prefs = PrefStore.getPuzzlePrefs(context)

    override val hasRequestedReview: Boolean
        get() {
            return prefs.getBoolean(KEY_HAS_REQUESTED_IN_APP_REVIEW, false)
        }

    override fun requestReview(activity: BaseActivity) {
        val mgr = ReviewManagerFactory.create(activity)
        mgr.requestReviewFlow().addOnCompleteListener { task -> onReviewInfoReady(mgr, activity, task) }
        // This is set before either callback runs, so a request that fails still counts as
        // requested.
        prefs.putBoolean(KEY_HAS_REQUESTED_IN_APP_REVIEW, true)
    }

    private fun onReviewInfoReady(mgr: ReviewManager, activity: BaseActivity, task: Task<ReviewInfo>) {
        if (task.isSuccessful()) {
            val reviewInfo = task.getResult() as ReviewInfo
            // Whatever the flow returns is ignored by onReviewFlowFinished.
            mgr.launchReviewFlow(activity, reviewInfo).addOnCompleteListener { t -> onReviewFlowFinished(t) }
        } else {
            task.getException()?.let { reason -> FirebaseCrashlytics.getInstance().recordException(reason) }
        }

        // Logged on success and on failure alike, so this event counts finished requests, not only
        // successful ones.
        AnalyticsEvents.logEvent(activity, "show_in_app_review")
    }

    // 評論流程的結果不需處理。
    private fun onReviewFlowFinished(result: Task<Void>) {
    }

    companion object {

        // 是否已經使用 Google Play In-app Review 要求過評論。
        internal const val KEY_HAS_REQUESTED_IN_APP_REVIEW = "has_requested_in_app_review"

    }
}
