/*
 * Keeps a stored queue of earned rewarded-ad bonuses and posts them to the server one at a time,
 * retrying until each one is accepted. earnReward stamps a bonus with the current time and appends
 * it to a comma-separated list in preferences. postRewardDataIfExists takes the oldest pending
 * entry, daily bonuses before clear bonuses, and passes it to one of two posting methods. A
 * success removes the entry and starts the next post, and a failure schedules a retry of the same
 * entry after delayTime.
 */
package com.fenrevik.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.imaging.PrefStore
import app.net.ApiClient
import app.reward.RewardResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenrevik.R
import com.fenrevik.data.reward.RewardedAdEarnPost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Calendar

class ApplovinMaxRewardedDataManager private constructor(val userId: String, context: Context) {

    companion object {
        private lateinit var instance : ApplovinMaxRewardedDataManager

        /**
         * Builds a new instance only when none exists or the user id differs. Calling again with
         * the same id keeps the current instance and its flags. A new instance starts posting from
         * its init block.
         */
        fun initialize(userId: String, context: Context) {
            if (::instance.isInitialized &&
                getInstance().userId == userId) { return }
            instance = ApplovinMaxRewardedDataManager(userId, context)
        }

        fun getInstance() = instance
    }

    /**
     * Set from the moment a request is enqueued until its callback runs.
     */
    private var serverRequestInProgress = false
    /**
     * Set while a delayed retry is scheduled, so no second request can start before that retry
     * fires.
     */
    private var waitingNextRequest = false

    // Wait before retrying a failed reward post
    private val delayTime: Long = 10 * 1000

    private val pref = PrefStore.getPuzzlePrefs(context)

    private val domain = context.getString(R.string.root_domain)

    private val hashVersion = context.resources.getInteger(R.integer.hash_version)

    private val hashVersionForCompleteV2 = 2

    private val remoteConfigKeyClearRewardUnlimited = context.getString(R.string.remote_config_clear_reward_unlimited)

    /**
     * Kotlin runs initializers in declaration order, so pref, domain and the hash values are set
     * before this block runs. Rewards left in storage are posted as soon as the instance exists.
     */
    init {
        postRewardDataIfExists()
    }

    private fun addTimestamp(placement: String, timestamp: Long) {
        if (timestamp <= 0) {
            Timber.d("addTimestamp -> invalid timestamp. $timestamp")
            return
        }

        val prefKey = getPreferenceKey(placement)
        val timestamps = getTimestampArray(prefKey)

        timestamps.add(timestamp)
        // Stored 1000,2000 plus 3000 becomes 1000,2000,3000. New entries go last, so the oldest
        // stays at index 0.
        val preference = timestamps.joinToString(separator = ",")
        Timber.d("addTimestamp -> placement:$placement timestampText:$preference")

        pref.putString(prefKey, preference)

        postRewardDataIfExists()
    }

    private fun getPreferenceKey(placement: String): String {
        // Only the two known placements map to keys, and any other value throws. earnReward
        // filters placements before this is reached.
        return when (placement) {
            "clear_bonus" -> "earned_reward_clear_bonus"
            "daily_bonus" -> "earned_reward_daily_bonus"
            else -> throw IllegalArgumentException()
        }
    }

    // Pending reward timestamps are stored as a comma-separated string
    private fun getTimestampArray(prefKey: String): MutableList<Long> {
        val preference = pref.getStringOrDefault(prefKey, "")
        return when (preference) {
            "" -> {
                mutableListOf()
            }

            else -> {
                preference.split(",").map { it.toLong() }.toMutableList()
            }
        }
    }

    private fun postEarnedReward(placement: String, timestamp: Long) {
        Timber.d("postEarnedReward -> placement:$placement serverRequestInProgress:$serverRequestInProgress waitingNextRequest:$waitingNextRequest")
        // Both posting methods check the same flags, so the two endpoints never send at the same
        // time.
        if (serverRequestInProgress || waitingNextRequest) {
            return
        }

        serverRequestInProgress = true
        waitingNextRequest = false

        val postData = RewardedAdEarnPost(placement, userId, timestamp, domain, hashVersion)
        ApiClient.getApi().postRewardedAdEarn(postData)
            .enqueue(object : Callback<RewardResponse> {
                override fun onResponse(
                    call: Call<RewardResponse>,
                    response: Response<RewardResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val body = response.body()!!

                        Timber.d("postEarnedReward -> onResponse() placement:$placement response:${body.result}")

                        removeTimestamp(placement, timestamp)

                        // The flag must be cleared before asking for the next entry, or the guard
                        // would return and the queue would stop draining.
                        serverRequestInProgress = false
                        postRewardDataIfExists()

                    } else {
                        // A non-2xx reply or a missing body is handled like a network failure. The
                        // entry stays in storage, and the same placement and timestamp are resent
                        // after delayTime on the main looper.
                        serverRequestInProgress = false
                        Handler(Looper.getMainLooper()).postDelayed({
                            waitingNextRequest = false
                            postEarnedReward(placement, timestamp)
                        }, delayTime)

                        waitingNextRequest = true
                    }
                }

                override fun onFailure(call: Call<RewardResponse>, t: Throwable) {
                    Timber.d("onFailure() placement:$placement  message:${t.message}")

                    serverRequestInProgress = false

                    Handler(Looper.getMainLooper()).postDelayed({
                        waitingNextRequest = false
                        postEarnedReward(placement, timestamp)
                    }, delayTime)

                    waitingNextRequest = true
                }
            })
    }

    private fun postEarnedRewardV2(placement: String, timestamp: Long) {
        Timber.d("postEarnedRewardV2 -> placement:$placement serverRequestInProgress:$serverRequestInProgress waitingNextRequest:$waitingNextRequest")
        if (serverRequestInProgress || waitingNextRequest) {
            return
        }

        serverRequestInProgress = true
        waitingNextRequest = false

        // Same request as postEarnedReward, but sent to the V2 endpoint with hash version 2 in
        // place of the resource value.
        val postData = RewardedAdEarnPost(placement, userId, timestamp, domain, hashVersionForCompleteV2)
        ApiClient.getApi().postRewardedAdEarnV2(postData)
            .enqueue(object : Callback<RewardResponse> {
                override fun onResponse(
                    call: Call<RewardResponse>,
                    response: Response<RewardResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val body = response.body()!!

                        Timber.d("postEarnedRewardV2 -> onResponse() placement:$placement response:${body.result}")

                        removeTimestamp(placement, timestamp)

                        serverRequestInProgress = false
                        postRewardDataIfExists()
                    } else {
                        serverRequestInProgress = false
                        Handler(Looper.getMainLooper()).postDelayed({
                            waitingNextRequest = false
                            postEarnedRewardV2(placement, timestamp)
                        }, delayTime)

                        waitingNextRequest = true
                    }
                }

                override fun onFailure(call: Call<RewardResponse>, t: Throwable) {
                    Timber.d("onFailure() placement:$placement  message:${t.message}")

                    serverRequestInProgress = false

                    Handler(Looper.getMainLooper()).postDelayed({
                        waitingNextRequest = false
                        postEarnedRewardV2(placement, timestamp)
                    }, delayTime)

                    waitingNextRequest = true
                }
            })
    }

    /**
     * remove drops only the first matching value, so if two timestamps are equal one stays queued.
     * 1000,2000 minus 1000 stores 2000. Removing the last entry stores an empty string, which
     * reads back as an empty list.
     */
    private fun removeTimestamp(placement: String, timestamp: Long) {
        val prefKey = getPreferenceKey(placement)
        val timestamps = getTimestampArray(prefKey)

        Timber.d("removeTimestamp -> placement:$placement timestampText:${timestamps.joinToString(separator=",")}")
        timestamps.remove(timestamp)

        val preference = timestamps.joinToString(separator = ",")
        pref.putString(prefKey, preference)
    }

    fun earnReward(placement: String) {
        when (placement) {
            "daily_bonus",
            "clear_bonus" -> {}
            else -> return
        }

        // The time in milliseconds identifies this reward in the queue and is sent to the server
        // as its timestamp.
        addTimestamp(placement, Calendar.getInstance().timeInMillis)
    }

    /**
     * Only the first pending entry is posted, and each success calls back here for the next one.
     * With daily 5 and clear 7,8 pending, the posts go out as 5, then 7, then 8.
     */
    fun postRewardDataIfExists() {
        val dailyTimestamps = getTimestampArray("earned_reward_daily_bonus")
        if (dailyTimestamps.isNotEmpty()) {
            postEarnedReward("daily_bonus", dailyTimestamps[0])

        } else {
            val clearTimestamps = getTimestampArray("earned_reward_clear_bonus")
            if (clearTimestamps.isEmpty() == false) {
                // Remote config picks the endpoint for clear bonuses only. Daily bonuses always
                // use the first endpoint.
                if (FirebaseRemoteConfig.getInstance().getBoolean(remoteConfigKeyClearRewardUnlimited)) {
                    postEarnedRewardV2("clear_bonus", clearTimestamps[0])
                } else {
                    postEarnedReward("clear_bonus", clearTimestamps[0])
                }
            }
        }
    }
}
