/*
 * Keeps the user's notification settings, Android notification channels and Firebase Cloud
 * Messaging topic subscriptions in line. syncTopics runs two one-time settings migrations, each
 * guarded by its own boolean in the puzzle preference store. ChannelManager creates the current
 * channel and removes six older ones. TopicSubscriber maps each of six user flags to a subscribe
 * or unsubscribe call on a topic built from the app's prefix.
 */
package app.notification

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.imaging.AppUtils
import app.imaging.PrefStore
import com.google.firebase.messaging.FirebaseMessaging
import com.fenrevik.R
import com.fenrevik.base.BaseApplication
import user.UserAccount

/**
 * Notification 관련 기능
 *
 * 1. 알림 채널을 등록하고, 이전 알림 채널을 삭제한다.
 * 2. 알림 타입별 토픽 구독, 구독취소를 처리한다.
 */
object NotificationTopics {
	@JvmStatic
	fun syncTopics(user: UserAccount, context: Context) {
		// The special-prize step runs first and the flash step second. Both pass false in the
		// fourth position of setNotification, and the second step keeps whatever notice and
		// special-prize values the first one set.
		addSpecialPrizeTopicsOnce(user, context)
		updateFlashTopicsOnce(user, context)
	}

	/**
	 * 최초 한 번만 알림 설정을 갱신하고 완료 여부를 저장한다.
	 */
	private fun updateFlashTopicsOnce(user: UserAccount, context: Context) {
		val prefs = PrefStore.getPuzzlePrefs(context)
		// Once this flag is true the method returns at once, so the migration happens at most once
		// per store.
		if (prefs.getBoolean("deleted_flash_prize_and_notice_topics", false)) {
			return
		}

		val created = AppUtils.hasPostTimestamp(prefs)
		// Settings change only when hasPostTimestamp reports true for the store.
		if (created) {
			user.setNotification(
					user.notificationLottery,
					user.notificationPuzzle,
					user.notificationPrize,
					false,
					user.notificationSpecialPrize,
					user.notificationNotice
			)
		}
		// Written even when nothing changed, so a store without the timestamp is never migrated
		// later.
		prefs.putBoolean("deleted_flash_prize_and_notice_topics", true)
	}

	/**
	 * 최초 한 번만 스페셜 상품, 공지 알림을 켜도록 알림 설정을 갱신하고 완료 여부를 저장한다.
	 */
	private fun addSpecialPrizeTopicsOnce(user: UserAccount, context: Context) {
		val prefs = PrefStore.getPuzzlePrefs(context)
		if (prefs.getBoolean("added_special_prize_and_notice_topics", false)) {
			return
		}

		val created = AppUtils.hasPostTimestamp(prefs)
		if (created) {
			// Keeps the first three current values, passes false in the fourth position and forces
			// the last two arguments to true.
			user.setNotification(
					user.notificationLottery,
					user.notificationPuzzle,
					user.notificationPrize,
					false,
					true,
					true
			)
		}
		prefs.putBoolean("added_special_prize_and_notice_topics", true)
	}

	object ChannelManager {
		@JvmStatic
		fun createDefaultChannel(context: Context) {
			// Notification channels exist only from Android 8.0 (API 26), so older versions return
			// without doing anything.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

			val id = "channel_id"
			val title = context.getString(R.string.notification_channel_name)
			val importance = NotificationManager.IMPORTANCE_HIGH
			val channel = NotificationChannel(id, title, importance).apply {
				setShowBadge(true)
			}
			val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
			// When the safe cast yields null, channel creation is skipped without an error.
			notificationManager?.createNotificationChannel(channel)
		}

		@JvmStatic
		fun deleteLegacyChannels(context: Context) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
			val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

			// The current id, channel_id, is not in this list, so running this after
			// createDefaultChannel leaves the new channel in place.
			notificationManager?.deleteNotificationChannel("channel_id_default")
			notificationManager?.deleteNotificationChannel("channel_id_lottery")
			notificationManager?.deleteNotificationChannel("channel_id_puzzle")
			notificationManager?.deleteNotificationChannel("channel_id_prize")
			notificationManager?.deleteNotificationChannel("channel_id_flash")
			notificationManager?.deleteNotificationChannel("fcm_fallback_notification_channel")
		}
	}

	object TopicSubscriber {
		@JvmStatic
		fun subscribeTopics(user: UserAccount, application: Application) {
			// For each of six flags this subscribes when the flag is on and unsubscribes when it
			// is off, so repeated calls converge on the user's current settings. For example, with
			// prefix abc and lottery on, the topic is abc_android_lottery.
			val prefix = getAppTopicPrefix(application)

			val messaging = FirebaseMessaging.getInstance()
			if (user.notificationLottery) {
				messaging.subscribeToTopic("${prefix}_android_lottery")
			} else {
				messaging.unsubscribeFromTopic("${prefix}_android_lottery")
			}

			if (user.notificationPuzzle) {
				messaging.subscribeToTopic("${prefix}_android_puzzle")
			} else {
				messaging.unsubscribeFromTopic("${prefix}_android_puzzle")
			}

			if (user.notificationPrize) {
				messaging.subscribeToTopic("${prefix}_android_prize")
			} else {
				messaging.unsubscribeFromTopic("${prefix}_android_prize")
			}

			if (user.notificationFlash) {
				messaging.subscribeToTopic("${prefix}_android_flash")
			} else {
				messaging.unsubscribeFromTopic("${prefix}_android_flash")
			}

			if (user.notificationSpecialPrize) {
				messaging.subscribeToTopic("${prefix}_android_special_prize")
			} else {
				messaging.unsubscribeFromTopic("${prefix}_android_special_prize")
			}

			if (user.notificationNotice) {
				messaging.subscribeToTopic("${prefix}_android_notice")
			} else {
				messaging.unsubscribeFromTopic("${prefix}_android_notice")
			}
		}

		private fun getAppTopicPrefix(application: Application): String =
				(application as BaseApplication).appKey
	}
}
