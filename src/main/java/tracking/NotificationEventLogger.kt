/*
 * Records app events in Braze. observeNotifications subscribes to the notification bus and routes
 * each event by name to a logger, while the other public methods are called directly for puzzle
 * starts, clears and dialogs. Prize events forward bundle values as custom event properties. The
 * settings sync copies the shared user's notification flags onto the current Braze user.
 */
package tracking

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import app.events.NotificationEventBus
import app.events.FenreVikNotificationEvent
import com.fenrevik.jigsaw.database.User
import timber.log.Timber
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import io.reactivex.disposables.Disposable

object NotificationEventLogger {
    @JvmStatic
    fun observeNotifications(context: Context): Disposable {
        return NotificationEventBus
            .observeEvents(FenreVikNotificationEvent::class.java)
            .subscribe { event -> handleNotification(context, event) }
    }

    private fun handleNotification(context: Context, event: FenreVikNotificationEvent) {
        Timber.v("notification received. -> ${event.name}")

        // Names are matched exactly, and any other name is logged above and otherwise ignored.
        when (event.name) {
            "OnAppliedForPrize" -> logAppliedForPrize(context, event.data)
            "OnEarnedClearBonusReward" -> logEarnClearBonus(context)
            "OnEarnedDailyBonusReward" -> logEarnDailyBonus(context)
            "OnCompleteApplyingForPrizeProcess" -> logCompleteApplyForPrize(context, event.data)
            "OnClosedStartupLastDialog" -> logCloseStartupDialog(context)
            "OnChangeNotificationSettings" -> syncNotificationSettings(context)
        }
    }

    private fun logAppliedForPrize(context: Context, bundle: Bundle) {
        val prop = BrazeProperties()
        // Values are read untyped with bundle.get, so each keeps whatever type the sender stored,
        // and a missing key yields null.
        prop.addProperty("prize_id", bundle.get("ParamPrizeId"))
        prop.addProperty("applied_point", bundle.get("ParamAppliedPoint"))
        prop.addProperty("featured_prize", bundle.get("ParamPrizeTypeFeature"))
        prop.addProperty("one_unit_prize", bundle.get("ParamPrizeTypeOneUnit"))
        prop.addProperty("flash_prize", bundle.get("ParamPrizeTypeFlash"))
        prop.addProperty("num_of_winners", bundle.get("ParamPrizeNumberOfWinners"))
        prop.addProperty("total_num_of_applications", bundle.get("ParamNumberOfTotalApplications"))
        prop.addProperty("current_point", bundle.get("ParamCurrentPoint"))
        
        Braze.getInstance(context).logCustomEvent("apply_for_prize", prop)
    }

    @JvmStatic
    fun logCloseClearDialog(context: Context, puzzleId: Int, puzzleLevel: Int, currentPoint: Int, totalNumOfClear: Int) {
        val prop = BrazeProperties()
        prop.addProperty("puzzle_id", puzzleId)
        prop.addProperty("puzzle_level", puzzleLevel)
        prop.addProperty("current_point", currentPoint)
        prop.addProperty("total_num_of_clear", totalNumOfClear)
        Braze.getInstance(context).logCustomEvent("close_puzzle_clear_dialog", prop)
    }

    private fun logCloseStartupDialog(context: Context) {
        Braze.getInstance(context).logCustomEvent("close_startup_last_dialog")
    }

    private fun logCompleteApplyForPrize(context: Context, bundle: Bundle) {
        // Builds the same eight properties from the same bundle keys as logAppliedForPrize. Only
        // the event name differs, so any key change must be made in both.
        val prop = BrazeProperties()
        prop.addProperty("prize_id", bundle.get("ParamPrizeId"))
        prop.addProperty("applied_point", bundle.get("ParamAppliedPoint"))
        prop.addProperty("featured_prize", bundle.get("ParamPrizeTypeFeature"))
        prop.addProperty("one_unit_prize", bundle.get("ParamPrizeTypeOneUnit"))
        prop.addProperty("flash_prize", bundle.get("ParamPrizeTypeFlash"))
        prop.addProperty("num_of_winners", bundle.get("ParamPrizeNumberOfWinners"))
        prop.addProperty("total_num_of_applications", bundle.get("ParamNumberOfTotalApplications"))
        prop.addProperty("current_point", bundle.get("ParamCurrentPoint"))

        Braze.getInstance(context).logCustomEvent("complete_apply_for_prize", prop)
    }

    @JvmStatic
    fun logEarnClearBonus(context: Context) {
        Braze.getInstance(context).logCustomEvent("earn_clear_bonus")
    }

    private fun logEarnDailyBonus(context: Context) {
        Braze.getInstance(context).logCustomEvent("earn_daily_bonus")
    }

    @JvmStatic
    fun logPuzzleClear(context: Context, puzzleId: Int, puzzleLevel: Int, currentPoint: Int, totalNumOfClear: Int) {
        val prop = BrazeProperties()
        prop.addProperty("puzzle_id", puzzleId)
        prop.addProperty("puzzle_level", puzzleLevel)
        prop.addProperty("current_point", currentPoint)
        prop.addProperty("total_num_of_clear", totalNumOfClear)
        Braze.getInstance(context).logCustomEvent("puzzle_clear", prop)
    }

    @JvmStatic
    fun logPuzzleStart(context: Context, puzzleId: Int, puzzleLevel: Int) {
        val prop = BrazeProperties()
        prop.addProperty("puzzle_id", puzzleId)
        prop.addProperty("puzzle_level", puzzleLevel)
        Braze.getInstance(context).logCustomEvent("puzzle_start", prop)
    }

    @JvmStatic
    fun syncNotificationSettings(context: Context) {
        Braze.getInstance(context).currentUser
            ?.setCustomUserAttribute("notification_puzzle", User.sharedInstance().notificationPuzzle)
        Braze.getInstance(context).currentUser
            ?.setCustomUserAttribute("notification_prize", User.sharedInstance().notificationPrize)
        Braze.getInstance(context).currentUser
            ?.setCustomUserAttribute("notification_lottery", User.sharedInstance().notificationLottery)
        Braze.getInstance(context).currentUser
            ?.setCustomUserAttribute("notification_special_prize", User.sharedInstance().notificationSpecialPrize)
    }

    /**
     * Used by AppStarter.initialize, and unlike the other public methods it has no JvmStatic.
     * Reads the device's Settings.Secure ANDROID_ID and stores it as a custom user attribute,
     * which is skipped when there is no current user.
     */
    fun storeAndroidId(context: Context) {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        Braze.getInstance(context).currentUser?.setCustomUserAttribute("android_id", androidId)
    }
}
