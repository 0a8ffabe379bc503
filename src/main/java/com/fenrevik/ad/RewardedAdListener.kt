/*
 * Callbacks for the limit check, load, start, reward, dismissal and unavailability of a rewarded
 * ad.
 */
package com.fenrevik.ad

interface RewardedAdListener {
    fun onUnavailable()
    fun onLimitChecked(exceededLimit: Boolean)
    fun onAdLoaded()
    fun onRewardEarned(placement: String, rewardAmount: Int)
    fun onAdHidden(placement: String, rewardEarned: Boolean, lastRewardAmount: Int)
    fun onAdStarted()
}
