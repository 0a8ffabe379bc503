package tracking

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import app.events.FenreVikEvents
import app.events.FenreVikNotificationEvent
import com.fenrevik.jigsaw.database.User
import timber.log.Timber
import u.a_2

object NotificationEventLogger {
    @JvmStatic
    fun observeNotifications(context: Context): f9.b_2 {
        return FenreVikEvents
            .observeEvents(FenreVikNotificationEvent::class.java)
            .u { event -> handleNotification(context, event) }
    }

    private fun handleNotification(context: Context, event: FenreVikNotificationEvent) {
        Timber.v("notification received. -> ${event.name}")

        // Names not listed here are logged at verbose level and otherwise ignored.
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
        val prop = d0.a_2()
        // Bundle.get returns null for a missing key, and that null is passed on unchanged.
        prop.b("prize_id", bundle.get("ParamPrizeId"))
        prop.b("applied_point", bundle.get("ParamAppliedPoint"))
        prop.b("featured_prize", bundle.get("ParamPrizeTypeFeature"))
        prop.b("one_unit_prize", bundle.get("ParamPrizeTypeOneUnit"))
        prop.b("flash_prize", bundle.get("ParamPrizeTypeFlash"))
        prop.b("num_of_winners", bundle.get("ParamPrizeNumberOfWinners"))
        prop.b("total_num_of_applications", bundle.get("ParamNumberOfTotalApplications"))
        prop.b("current_point", bundle.get("ParamCurrentPoint"))
        
        a_2.getInstance(context).logCustomEvent("apply_for_prize", prop)
    }

    @JvmStatic
    fun logCloseClearDialog(context: Context, puzzleId: Int, puzzleLevel: Int, currentPoint: Int, totalNumOfClear: Int) {
        // Same properties as logPuzzleClear, sent under a different event name.
        val prop = d0.a_2()
        prop.b("puzzle_id", puzzleId)
        prop.b("puzzle_level", puzzleLevel)
        prop.b("current_point", currentPoint)
        prop.b("total_num_of_clear", totalNumOfClear)
        a_2.getInstance(context).logCustomEvent("close_puzzle_clear_dialog", prop)
    }

    private fun logCloseStartupDialog(context: Context) {
        // This event carries no properties.
        a_2.getInstance(context).logCustomEvent("close_startup_last_dialog")
    }

    /**
     * Reads the same bundle keys as logAppliedForPrize. Keep the two lists in step so both events
     * carry matching properties.
     */
    private fun logCompleteApplyForPrize(context: Context, bundle: Bundle) {
        val prop = d0.a_2()
        prop.b("prize_id", bundle.get("ParamPrizeId"))
        prop.b("applied_point", bundle.get("ParamAppliedPoint"))
        prop.b("featured_prize", bundle.get("ParamPrizeTypeFeature"))
        prop.b("one_unit_prize", bundle.get("ParamPrizeTypeOneUnit"))
        prop.b("flash_prize", bundle.get("ParamPrizeTypeFlash"))
        prop.b("num_of_winners", bundle.get("ParamPrizeNumberOfWinners"))
        prop.b("total_num_of_applications", bundle.get("ParamNumberOfTotalApplications"))
        prop.b("current_point", bundle.get("ParamCurrentPoint"))

        a_2.getInstance(context).logCustomEvent("complete_apply_for_prize", prop)
    }

    @JvmStatic
    fun logEarnClearBonus(context: Context) {
        a_2.getInstance(context).logCustomEvent("earn_clear_bonus")
    }

    private fun logEarnDailyBonus(context: Context) {
        a_2.getInstance(context).logCustomEvent("earn_daily_bonus")
    }

    @JvmStatic
    fun logPuzzleClear(context: Context, puzzleId: Int, puzzleLevel: Int, currentPoint: Int, totalNumOfClear: Int) {
        val prop = d0.a_2()
        prop.b("puzzle_id", puzzleId)
        prop.b("puzzle_level", puzzleLevel)
        prop.b("current_point", currentPoint)
        prop.b("total_num_of_clear", totalNumOfClear)
        a_2.getInstance(context).logCustomEvent("puzzle_clear", prop)
    }

    @JvmStatic
    fun logPuzzleStart(context: Context, puzzleId: Int, puzzleLevel: Int) {
        val prop = d0.a_2()
        prop.b("puzzle_id", puzzleId)
        prop.b("puzzle_level", puzzleLevel)
        a_2.getInstance(context).logCustomEvent("puzzle_start", prop)
    }

    @JvmStatic
    fun syncNotificationSettings(context: Context) {
        // Copies all four notification switches from User to the current user whenever settings
        // change.
        a_2.getInstance(context).getCurrentUser()
            .k("notification_puzzle", User.sharedInstance().notificationPuzzle)
        a_2.getInstance(context).getCurrentUser()
            .k("notification_prize", User.sharedInstance().notificationPrize)
        a_2.getInstance(context).getCurrentUser()
            .k("notification_lottery", User.sharedInstance().notificationLottery)
        a_2.getInstance(context).getCurrentUser()
            .k("notification_special_prize", User.sharedInstance().notificationSpecialPrize)
    }

    fun storeAndroidId(context: Context) {
        // Settings.Secure.getString may return null, and that value is forwarded unchanged.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        a_2.getInstance(context).getCurrentUser().k("android_id", androidId)
    }
}
