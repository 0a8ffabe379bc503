/*
 * Manages one AppLovin MAX rewarded ad for a placement and, for "daily_bonus" and "clear_bonus",
 * combines it with a reward limit fetched from the server. Construction queries the limit through
 * ApiClient, loads the ad and initializes ApplovinMaxRewardedDataManager. A successful reply sets
 * rewardCount, cooldownSeconds and rewardAmount and starts a countdown; when the countdown ends,
 * the limit is queried again. Show requests, direct or through a confirmation dialog, first pass
 * canShowRewardAd, which shows a message and returns false at the first failing check. SDK
 * callbacks track the current ad, retry failed loads with backoff, decrement rewardCount on a
 * reward and report each step to RewardedAdListener.
 */
package com.fenrevik.ad

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenrevik.R
import com.fenrevik.base.BaseActivity
import ui.dialogs.MessageDialog
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import app.net.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.reward.RewardedAdResult
import timber.log.Timber
import app.imaging.AppUtils
import app.imaging.PrefStore

/**
 * For any other placement, no server check runs and hasExceededLimit is always false.
 */
class RewardedAdManager(
    private val activity: BaseActivity,
    private val userId: String,
    private val placement: String,
    private val unitId: String,
    private val listener: RewardedAdListener
) : MaxRewardedAdListener, MaxAdRevenueListener {

    companion object {
        /**
         * Run by retryRunnable after a failed load; it clears currentAd and reloads the same
         * instance.
         */
        private fun reloadRewardedAd(rewardedAdManager: RewardedAdManager) {
            rewardedAdManager.currentAd = null
            rewardedAdManager.rewardedAd.loadAd()
        }
    }

    private lateinit var rewardedAd: MaxRewardedAd
    /**
     * True only for the two placements whose count, cooldown and points come from the server.
     */
    private val needsLimitCheck = placement == "daily_bonus" ||
                                  placement == "clear_bonus"

    private var currentAd: MaxAd? = null
    private var retryAttempt = 0.0

    private var countdownTimer: CountDownTimer? = null
    /**
     * Keeps at most one limit request in flight; every reply path clears it.
     */
    private var serverRequestInProgress = false
    /**
     * True only after a successful limit reply, and cleared when the cooldown ends, so shows wait
     * for a fresh reply.
     */
    private var hasServerResponse = false
    private val retryHandler = Handler(Looper.getMainLooper())
    private val retryRunnable = Runnable { reloadRewardedAd(this) }

    /**
     * Rewards left as the server reported them, lowered locally by onUserRewarded; zero or less
     * counts as exceeded.
     */
    var rewardCount = 0
        private set
    /**
     * Points per reward: R.integer.hint_medal_reward for "hint_medal", the server's point for the
     * limited placements, otherwise whatever a caller assigns.
     */
    var rewardAmount = 0
    var cooldownSeconds = 0
        private set
    /**
     * Reset when a video starts and set on reward, so onAdHidden reports whether this particular
     * showing paid out.
     */
    private var rewardEarned: Boolean = false
    private var destroyed = false
    /**
     * Snapshot taken at reward time, so a later change to rewardAmount does not alter what
     * onAdHidden reports.
     */
    private var lastRewardAmount: Int = 0

    init {
        if (placement == "hint_medal") {
            rewardAmount = activity.resources.getInteger(R.integer.hint_medal_reward)
        }
        checkExceededLimit()
        // The load starts at once, without waiting for the limit reply; a successful reply calls
        // loadRewardedAd again.
        loadRewardedAd()
        ApplovinMaxRewardedDataManager.initialize(userId, activity)
    }

    /**
     * Checks run in a fixed order: activity alive, user not deleted, limit reply received, limit
     * not exceeded unless the backup flag applies, ad ready, network connected.
     */
    private fun canShowRewardAd(activity: BaseActivity, isDarkTheme: Boolean): Boolean {

        if (activity.isFinishing || activity.isDestroyed) {
            Timber.v("Cannot show ad. Activity is null or finishing or destroyed.")
            return false
        }

        if (PrefStore.getPuzzlePrefs(activity).getBoolean("deleted_user", false)) {
            Timber.d("showRewardAd() User is deleted.")
            AppUtils.showMessageResCancelable(activity, R.string.message_deleted_user, isDarkTheme)
            return false
        }

        // A limited placement with no reply yet cannot be judged; when online, this re-sends the
        // request and reloads so a later tap may succeed.
        if (needsLimitCheck && !hasServerResponse) {
            Timber.d("showRewardAd() Not receive server response.")
            AppUtils.showMessageResCancelable(activity, R.string.message_network_error, isDarkTheme)
            if (AppUtils.isNetworkConnected(activity)) {
                checkExceededLimit()
                loadRewardedAd()
            }
            return false
        }

        // Only "clear_bonus" reads the remote-config flag; when it is true, the limit check below
        // is bypassed.
        val isBackupHintMedalActivated = if (placement == "clear_bonus") {
            FirebaseRemoteConfig.getInstance().getBoolean(activity.getString(R.string.config_backup_hint_medal))
        } else {
            false
        }

        if (hasExceededLimit() && !isBackupHintMedalActivated) {
            Timber.d("showRewardAd() Exceeded limit.")
            AppUtils.showCancelableMessage(activity, activity.getString(R.string.message_reward_limit_exceeded), isDarkTheme)
            return false
        }

        // With an empty unit id no ad was ever loaded.
        if (!::rewardedAd.isInitialized || !rewardedAd.isReady) {
            Timber.d("showRewardAd() Rewarded ad is not loaded.")
            AppUtils.showCancelableMessage(activity, activity.getString(R.string.message_reward_ad_not_loaded), isDarkTheme)
            loadRewardedAd()
            return false
        }

        if (!AppUtils.isNetworkConnected(activity)) {
            Timber.d("showRewardAd() Offline network.")
            AppUtils.showMessageResCancelable(activity, R.string.message_network_error, isDarkTheme)
            return false
        }

        return true
    }

    private fun startCountdown() {
        // At most one timer runs, only for limited placements and only for a positive cooldown.
        if (countdownTimer == null && needsLimitCheck && cooldownSeconds > 0) {
            val cooldownMillis = cooldownSeconds * 1000L
            // Example: a cooldown of 90 gives a 90000 ms timer; each one-second tick lowers
            // cooldownSeconds by one, and onFinish marks the reply stale and asks the server
            // again.
            countdownTimer = object : CountDownTimer(cooldownMillis, 1000) {
                override fun onFinish() {
                    Timber.v("Countdown timer is finished. adType:${placement}")
                    countdownTimer = null
                    hasServerResponse = false
                    checkExceededLimit()
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (cooldownSeconds > 0) {
                        cooldownSeconds--
                    }
                }
            }.start()
            Timber.v("Countdown timer is started. adType:${placement}")
        }
    }

    private fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun checkExceededLimit() {
        Timber.d("checkExceededLimit adType:$placement needToRequestLimitToServer:$needsLimitCheck serverRequestInProgress:$serverRequestInProgress")
        // Skips other placements and overlapping requests; the running countdown is cancelled, and
        // a successful reply starts a new one.
        if (needsLimitCheck && !serverRequestInProgress) {
            serverRequestInProgress = true
            cancelCountdown()
            ApiClient.getApi().checkRewardedAdLimit(placement, userId).enqueue(object : Callback<RewardedAdResult> {
                override fun onFailure(call: Call<RewardedAdResult>, t: Throwable) {
                    Timber.d("onFailure() adType:$placement  message:${t.message}")
                    serverRequestInProgress = false
                    // After a failure hasServerResponse keeps its earlier value, so the listener
                    // gets true only when no reply ever arrived or the count ran out.
                    listener.onLimitChecked(hasExceededLimit())
                }

                override fun onResponse(
                    call: Call<RewardedAdResult>,
                    response: Response<RewardedAdResult>
                ) {
                    // A reply that comes after destroyRewardedAd neither loads nor counts down.
                    if (destroyed || !response.isSuccessful || response.body() == null) {
                        serverRequestInProgress = false
                        return
                    }
                    val result: RewardedAdResult = response.body()!!
                    Timber.d("onResponse() adType:$placement response:${response.body()}")
                    // Example: remainingNumber 3, timeToReset 600 and point 10 allow three more
                    // rewards of 10 points, then a 600 s countdown re-checks.
                    rewardCount = result.remainingNumber
                    cooldownSeconds = result.timeToReset
                    if (needsLimitCheck) {
                        rewardAmount = result.point
                    }
                    hasServerResponse = true
                    serverRequestInProgress = false

                    listener.onLimitChecked(hasExceededLimit())
                    // Loads only while rewards remain; the countdown starts in either case so the
                    // limit is queried again after the reset.
                    if (!hasExceededLimit()) {
                        loadRewardedAd()
                    }
                    startCountdown()

                }
            })
        }
    }

    fun loadRewardedAd() {
        if (unitId.isEmpty()){
            return
        }
        currentAd = null
        val ad = MaxRewardedAd.getInstance(unitId, activity)
        // Listeners are attached before loadAd so this load's callbacks reach this manager.
        ad.setListener(this)
        ad.setRevenueListener(this)
        ad.loadAd()
        rewardedAd = ad
    }

    fun destroyRewardedAd() {
        // Set first so a limit reply already in flight is discarded.
        destroyed = true
        retryHandler.removeCallbacks(retryRunnable)
        if (::rewardedAd.isInitialized) {
            rewardedAd.destroy()
            rewardedAd.setListener(null)
        }
        currentAd = null
        cancelCountdown()
    }

    /**
     * Each call also asks ApplovinMaxRewardedDataManager to post any stored reward data. Example:
     * a limited placement with rewardCount 0, or with no reply yet, returns true.
     */
    fun hasExceededLimit(): Boolean {
        ApplovinMaxRewardedDataManager.getInstance().postRewardDataIfExists()
        return needsLimitCheck && (!hasServerResponse || rewardCount <= 0)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        Timber.d("onAdClicked -> ${placement} - $maxAd");
        AppOpenManager.setWillComeBackSoon(true)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        Timber.d("onAdDisplayFailed -> ${placement} - $ad");
        currentAd = null
        // Loading again prepares the next show; the listener is not told here.
        rewardedAd.loadAd()
        AdEventTracker.logRewardedDisplayFailed(activity, placement, ad, error)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        Timber.d("onAdDisplayed -> ${placement} - $maxAd");
    }

    override fun onAdHidden(maxAd: MaxAd) {
        Timber.d("onAdHidden -> ${placement} - $maxAd");
        currentAd = null
        // Loads the next ad, then reports this showing's reward flag and amount.
        rewardedAd.loadAd()
        listener.onAdHidden(placement, rewardEarned, lastRewardAmount)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Timber.d("onAdLoadFailed -> ${placement} - $error");
        // Exponential backoff, capped at 64 seconds
        retryAttempt++
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryAttempt)).toLong())
        // Example: the third failure in a row waits 8 s; a load or a reward resets the count.
        retryHandler.postDelayed(retryRunnable, delayMillis)
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        Timber.d("onAdLoaded -> ${placement} - $maxAd");
        retryAttempt = 0.0
        // Stores the ad for tracking events and tells the listener an ad is ready.
        currentAd = maxAd
        listener.onAdLoaded()
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val value = ad.getRevenue()
        val mediationPartnerName = ad.getNetworkName()
        val adPlacementId = ad.getPlacement()
        val format = ad.getFormat();
        val type = format.getLabel()
        val adUnitId = ad.getAdUnitId()
        AdEventTracker.logAdRevenuePaid(
                activity,
                value,
                "rewarded",
                adPlacementId,
                mediationPartnerName,
                type,
                adUnitId
        )
    }

    override fun onRewardedVideoCompleted(maxAd: MaxAd) {
        Timber.d("onRewardedVideoCompleted -> ${placement} - $maxAd");
    }

    override fun onRewardedVideoStarted(maxAd: MaxAd) {
        Timber.d("onRewardedVideoStarted -> ${placement} - $maxAd")
        // A showing that ends without onUserRewarded therefore reports false in onAdHidden.
        rewardEarned = false
        listener.onAdStarted()
        AdEventTracker.logRewardedStarted(activity, placement, maxAd)
    }

    override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
        Timber.d("onUserRewarded -> ${placement} - $maxAd");
        rewardEarned = true
        lastRewardAmount = rewardAmount
        // The local decrement keeps hasExceededLimit current until the next reply; for example, a
        // count of 1 drops to 0 and blocks the next limited show.
        rewardCount--
        listener.onRewardEarned(placement, lastRewardAmount)
        AdEventTracker.logRewardedUserRewarded(activity, placement, maxAd)
        retryAttempt = 0.0
         ApplovinMaxRewardedDataManager.getInstance().earnReward(placement)
    }

    /**
     * A positive answer calls showRewardAd with the theme stored in the bundle, so every check
     * runs again at tap time; the other buttons only log.
     */
    private val dialogListener = object : MessageDialog.Callback2 {
        override fun onPositive(requestCode: Int, bundle: Bundle?) {
            Timber.d("ApplovinMaxRewarded onPositiveClick")
            val isDarkTheme = bundle?.getBoolean("dark_theme") ?: false
            showRewardAd(isDarkTheme)
        }

        override fun onNegative(requestCode: Int, bundle: Bundle?) {
            Timber.d("ApplovinMaxRewarded onNegativeClick")
        }

        override fun onCancel2(requestCode: Int, bundle: Bundle?) {
            Timber.d("ApplovinMaxRewarded onCancelDialog")
        }

        override fun onNeutral(requestCode: Int, bundle: Bundle?) {
            Timber.d("ApplovinMaxRewarded onNeutralClick")
        }
    }

    @JvmOverloads
    fun showRewardAd(isDarkTheme: Boolean = false): Boolean {
        Timber.d("show -> ${placement} - $currentAd");
        var isAdShown = false
        if (canShowRewardAd(activity, isDarkTheme)) {
            rewardedAd.showAd(placement)
            AdEventTracker.logRewardedShowCalled(activity, placement, currentAd)
            isAdShown = true
        } else {
            listener.onUnavailable()
            AdEventTracker.logRewardedNotReady(activity, placement, currentAd)
        }
        return isAdShown
    }

    /**
     * Runs the same checks first, so the confirmation showing rewardAmount appears only when an ad
     * could be shown.
     */
    fun showRewardDialog(isDarkTheme: Boolean) {
        if (canShowRewardAd(activity, isDarkTheme)) {
            val message = activity.getString(R.string.message_reward_confirm, rewardAmount)
            val bundle = Bundle()
            bundle.putBoolean("dark_theme", isDarkTheme)
            MessageDialog.MessageDialogBuilder(activity)
                .setMessage(message)
                .setPositiveRes(R.string.button_watch_ad)
                .setNegativeRes(R.string.button_cancel)
                .setCallback(dialogListener)
                .setExtras(bundle)
                .setRequestCode(100001)
                .setDarkTheme(isDarkTheme)
                .show()
        } else {
            listener.onUnavailable()
            AdEventTracker.logRewardedNotReady(activity, placement, currentAd)
        }
    }
}
