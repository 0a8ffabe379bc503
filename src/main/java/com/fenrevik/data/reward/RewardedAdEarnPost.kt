/*
 * Request body for a rewarded-ad earn event whose hash is computed once, in the initializer, from
 * the reward type, device UUID, timestamp and domain. hashVersion picks the scheme: version 1
 * takes a SHA-1 hex digest of a query-style string of those fields, and version 2 calls a native
 * function. Any other version throws IllegalArgumentException, so an instance cannot be built with
 * an unknown version.
 */
package com.fenrevik.data.reward

import app.imaging.AppUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmStatic
import timber.log.Timber

internal data class RewardedAdEarnPost(
    @SerializedName("reward_type")
    val rewardType: String,
    @SerializedName("device_uuid")
    val userId: String,
    @SerializedName("timestamp")
    val timestamp: Long,
    val domain: String,
    @SerializedName("hash_version")
    val hashVersion: Int
) : Serializable {

    companion object {
        private fun sourceSha1(post: RewardedAdEarnPost): String {
            return AppUtils.sha1Hex("reward_type=${post.rewardType}&device_uuid=${post.userId}&timestamp=${post.timestamp}&domain=${post.domain}")
        }

        private fun buildV2Hash(post: RewardedAdEarnPost): String {
            return generateRewardedAdEarnHashV2(post.rewardType, post.userId, post.timestamp, post.domain)
        }

        @JvmStatic
        private external fun generateRewardedAdEarnHashV2(rewardType: String, userId:String, timestamp: Long, domain: String): String
    }

    /**
     * Declared in the class body, so it is left out of the data class's equals and hashCode; copy
     * still recomputes it through init.
     */
    @SerializedName("hash")
    val hash: String

    init {
        val source = "reward_type=$rewardType&device_uuid=$userId&timestamp=$timestamp&domain=$domain"

        hash = when (hashVersion) {
            1 -> sourceSha1(this)
            2 -> buildV2Hash(this)
            else -> throw IllegalArgumentException("Invalid reward_ad_hash_version:${hashVersion}")
        }

        Timber.d("source:${source} hash=${hash}")
    }
}
