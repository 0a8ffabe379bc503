/*
 * Loads Firebase Remote Config and lets a background caller block until the fetch ends, while
 * publishing progress for the UI. The constructor applies the fetch interval and the defaults.
 * fetchConfig starts fetchAndActivate, and its completion listener releases one semaphore permit.
 * awaitFetch waits for that permit up to a timeout. fetchConfig may run before or after awaitFetch
 * starts, because a permit released early stays available until it is acquired.
 */
package app.config

import android.app.Application
import android.os.SystemClock
import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.imaging.PrefStore
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.fenrevik.R
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ConfigFetchViewModel(application: Application) : AndroidViewModel(application) {
	private val remoteConfig: FirebaseRemoteConfig

	// This semaphore is responsible for blocking until the fetch is completed
	private val fetchLatch = Semaphore(0)

	private val prefs: PrefStore
	private val analytics: FirebaseAnalytics

	val progressData: LiveData<Float>
		get() = progress

	/**
	 * Starts at 0 and rises toward 1 while awaitFetch waits. It is set to exactly 1 once the wait
	 * returns without interruption.
	 */
	private val progress = MutableLiveData<Float>(0f)

	init {
		remoteConfig = FirebaseRemoteConfig.getInstance()
		prefs = PrefStore.getPuzzlePrefs(application)
		analytics = FirebaseAnalytics.getInstance(getApplication())

		// 60 seconds when the shortening flag is set in the store, otherwise 3600 seconds.
		val fetchInterval =
				when (PrefStore.getPuzzlePrefs(application.baseContext)
						.getBoolean("is_remote_config_fetch_interval_shorten", false)) {
					true -> 60L // 1분
					else -> 60L * 60L // 60분
				}
		val configSettings = FirebaseRemoteConfigSettings.Builder()
				.setMinimumFetchIntervalInSeconds(fetchInterval)
				.build()
		remoteConfig.setConfigSettingsAsync(configSettings)
		// Set default Remote Config values.
		remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
	}

	/** 동기적이며 시간이 오래 걸릴 수 있으므로 백그라운드 스레드에서 호출해야 한다. */
	@WorkerThread
	fun awaitFetch(timeoutSeconds: Long): Boolean {
		// Progress is the share of the timeout that has elapsed; with a 10 second timeout, 2500 ms
		// gives 0.25. It is posted about every 41 ms from a Default-dispatcher coroutine, so
		// postValue is used rather than setValue.
		val startFetchTime = SystemClock.uptimeMillis()
		val progressJob = viewModelScope.launch(Dispatchers.Default) {
			while (true) {
				val millisElapsed = SystemClock.uptimeMillis() - startFetchTime
				val progress = millisElapsed.toDouble() / (timeoutSeconds * 1000)
				this@ConfigFetchViewModel.progress.postValue(progress.toFloat())
				delay(41)
			}
		}

		return try {
			// Returns false if no permit arrives within the timeout. A permit counts whether the
			// fetch succeeded or failed.
			val success = fetchLatch.tryAcquire(1, timeoutSeconds, TimeUnit.SECONDS)
			progressJob.cancel()
			progress.postValue(1f)
			success
		} catch (e: InterruptedException) {
			progressJob.cancel()
			// Restores the interrupt flag so callers further up the stack still see the
			// interruption.
			Thread.currentThread().interrupt()
			e.printStackTrace()
			false
		}
	}

	fun fetchConfig() {
		// Read before the fetch starts, so the 0 check in the listener sees the status from before
		// this fetch.
		val appVersionCode = remoteConfig.info.lastFetchStatus
		val fetchCompleteListener = OnCompleteListener<Boolean> { task ->
			val isSuccessful = task.isSuccessful
			if (isSuccessful && task.result != null) {
				val updated = task.result
				Timber.d("Config params updated: %s", updated)

				// 적용 횟수가 0이면 원격 설정에 지정된 이름으로 이벤트를 기록한다.
				if (appVersionCode == 0 && prefs.getInt("apply_count_all") == 0) {
					// The event is logged only when both checked values are 0. Its name is read
					// from remote config, and an empty value logs nothing.
					val eventName = remoteConfig.getString(
							getApplication<Application>().getString(R.string.remote_config_key_hide_interstitial_apply)
					)
					if (eventName.isNotEmpty()) {
						analytics.logEvent(eventName, null)
					}
				}
			} else {
				Timber.d("Config params fetch failed.")
			}
			// Released on both success and failure, so awaitFetch wakes as soon as the fetch
			// finishes either way.
			fetchLatch.release()
		}
		remoteConfig.fetchAndActivate().addOnCompleteListener(fetchCompleteListener)
	}
}
