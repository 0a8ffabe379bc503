/*
 * Decides which playable-tutorial step the screen should show, and tracks the screen-load flags
 * that those steps depend on. Events from TutorialEventBus reach the companion's onNotification.
 * It reads the section-finished flags in the puzzle preferences, updates the loaded and paging
 * flags, and may return a TutorialPart that goes to showPart. showPart only fills an empty slot,
 * so clearPart must run after a step is dismissed before the next step can appear. The current
 * part, the scroll flag and the three flag LiveData are kept in the SavedStateHandle, so they come
 * back when the view model is recreated.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenrevik.jigsaw.R
import com.fenrevik.playabletutorial.PlayableTutorialViewModel as BaseTutorialViewModel
import com.fenrevik.playabletutorial.PlayableTutorialHelper
import com.fenrevik.playabletutorial.SingleLiveEvent
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.imaging.PrefStore

class PlayableTutorialViewModel(
    application: Application,
    private val savedState: SavedStateHandle
) : BaseTutorialViewModel(application) {
    private val preferences = PrefStore.getPuzzlePrefs(application)

    /**
     * Holds the step on screen. Null means no step is showing, and showPart waits for that state.
     */
    private val partState = SingleLiveEvent<TutorialPart?>()
    val part: LiveData<TutorialPart?> = partState

    private val skipRequested = SingleLiveEvent<Boolean?>()
    val skipped: LiveData<Boolean?> = skipRequested

    /**
     * Restored from the saved state when the view model is created, and false if nothing was
     * saved. The setter below writes both copies so they stay in step.
     */
    private var prizeContentScrolled: Boolean = savedState.get<Boolean>(PRIZE_CONTENT_SCROLLED) ?: false

    // 교환권 페이지 스크롤 여부
    var isPrizeContentScrolled: Boolean
        get() = prizeContentScrolled
        set(value) {
            prizeContentScrolled = value
            savedState.set(PRIZE_CONTENT_SCROLLED, value)
        }

    // 메인탭 페이징 완료 여부
    private val mainTabPagingFinishedData: MutableLiveData<Boolean> = savedState.getLiveData(MAIN_TAB_PAGING_FINISHED, false)
    /**
     * getLiveData creates each entry with false on first use and writes later values back into the
     * saved state, so these flags need no manual saving.
     */
    val mainTabPagingFinished: LiveData<Boolean> = mainTabPagingFinishedData

    // 교환권 로딩완료 여부
    private val prizeLoadedData: MutableLiveData<Boolean> = savedState.getLiveData(PRIZE_LOADED, false)
    val prizeLoaded: LiveData<Boolean> = prizeLoadedData

    // 추첨 로딩완료 여부
    private val lotteryLoadedData: MutableLiveData<Boolean> = savedState.getLiveData(LOTTERY_LOADED, false)
    val lotteryLoaded: LiveData<Boolean> = lotteryLoadedData

    /**
     * skip_enabled is read from Remote Config once, when the view model is built, under the key
     * named by the string resource. This instance keeps that value from then on.
     */
    val analytics: TutorialAnalytics = TutorialAnalytics(
        FirebaseAnalytics.getInstance(application),
        FirebaseRemoteConfig.getInstance().getBoolean(application.resources.getString(R.string.remoteconfig_playable_tutorial_skip_enabled))
    )

    enum class TutorialPart { Welcome, GoPrize, Prize, GoLottery, Lottery, Notification }

    /**
     * Restores the step stored by saveCurrentPart. Initializers run in source order, so the
     * restore happens before the subscription below is registered.
     */
    init {
        partState.value = savedState.get(CURRENT_PART)
    }

    /**
     * Disposed in onCleared, so events stop reaching this instance once it is cleared.
     */
    private val notificationSubscription = TutorialEventBus.observe(TutorialNotificationEvent::class.java)
        .subscribe { onNotification(application, this, it) }

    override fun onCleared() {
        notificationSubscription.dispose()
        super.onCleared()
    }

    fun clearPart() {
        viewModelScope.launch(Dispatchers.Main) {
            if (partState.value != null)
                partState.value = null
        }
    }

    fun showPart(part: TutorialPart) {
        viewModelScope.launch(Dispatchers.Main) {
            // A step that is already showing is never replaced, and a request made while one is
            // visible is dropped rather than queued. For example, GoPrize arriving while Welcome
            // is shown is lost until another OnMainList comes after clearPart.
            if (partState.value == null)
                partState.value = part
        }
    }

    fun saveCurrentPart() {
        // Stores the enum value, or null, under CURRENT_PART. It must run before the state is
        // saved for init to bring the step back.
        savedState[CURRENT_PART] = part.value
    }

    fun skip() {
        // Only the first call sets the flag and writes tutorial_last_action as skip. Later calls
        // do nothing while the value stays true.
        if (skipRequested.value != true) {
            skipRequested.value = true
            FirebaseAnalytics.getInstance(getApplication<Application>()).setUserProperty("tutorial_last_action", "skip")
        }
    }

    companion object {
        private const val PRIZE_CONTENT_SCROLLED = "prizeContentScrolled"
        private const val MAIN_TAB_PAGING_FINISHED = "isMainTabPagingFinished"
        private const val PRIZE_LOADED = "isPrizeLoaded"
        private const val LOTTERY_LOADED = "isLotteryLoaded"

        private const val CURRENT_PART = "currentPart"

        private fun onNotification(
            application: Application,
            viewModel: PlayableTutorialViewModel,
            event: TutorialNotificationEvent
        ) {
            // While the helper reports the tutorial as inactive, events are ignored entirely: no
            // flag changes and no step is shown.
            if (!PlayableTutorialHelper.isTutorialActive(application)) return
            // Each branch yields either the step to show or null. A non-null result is passed to
            // showPart at the end.
            when (event.name) {
                "OnMainList" -> {
                    // Picks the first unfinished section, checked in the order puzzle, prize,
                    // lottery, last. With the puzzle flag true and the prize flag false the result
                    // is GoPrize. With all four flags true, nothing is shown.
                    when {
                        !viewModel.preferences.getBoolean("playable_tutorial_is_finish_puzzle_section", false) -> {
                            TutorialPart.Welcome
                        }
                        !viewModel.preferences.getBoolean("playable_tutorial_is_finish_prize_section", false) -> {
                            TutorialPart.GoPrize
                        }
                        !viewModel.preferences.getBoolean("playable_tutorial_is_finish_lottery_section", false) -> {
                            TutorialPart.GoLottery
                        }
                        !viewModel.preferences.getBoolean("playable_tutorial_is_finish_last_section", false) -> {
                            TutorialPart.Notification
                        }
                        else -> {
                            null
                        }
                    }
                }
                "OnMainPageScrolled" -> {
                    viewModel.mainTabPagingFinishedData.value = true
                    null
                }
                "OnTapMainTab" -> {
                    viewModel.mainTabPagingFinishedData.value = false
                    null
                }
                "OnPrize" -> {
                    viewModel.prizeLoadedData.postValue(true)
                    null
                }
                "OnLottery" -> {
                    viewModel.lotteryLoadedData.postValue(true)
                    null
                }
                "OnPrizeLoading" -> {
                    // Loading resets the loaded flag to false. Prize is chosen only when the
                    // inherited isPrizeHintVisible is true and the prize section is unfinished.
                    viewModel.prizeLoadedData.value = false
                    if (viewModel.isPrizeHintVisible && !viewModel.preferences.getBoolean("playable_tutorial_is_finish_prize_section", false))
                        TutorialPart.Prize
                    else
                        null
                }
                "OnLotteryLoading" -> {
                    // Same rule as OnPrizeLoading, using the lottery hint flag and the lottery
                    // section flag.
                    viewModel.lotteryLoadedData.value = false
                    if (viewModel.isLotteryHintVisible && !viewModel.preferences.getBoolean("playable_tutorial_is_finish_lottery_section", false))
                        TutorialPart.Lottery
                    else
                        null
                }
                "OnTapPrizeAppliedConfirm" -> {
                    // 교환권
                    if (!viewModel.preferences.getBoolean("playable_tutorial_is_finish_lottery_section", false)) {
                        // Tap_Next is logged with on_page 11 only when the step moves on to
                        // GoLottery. Once the lottery section is finished, nothing is logged and
                        // no step is shown.
                        viewModel.analytics.logNextTap(TutorialAnalytics.PageShownEvent(11))
                        TutorialPart.GoLottery
                    } else
                        null
                }

                // Google Analytics 마지막 버튼 설정
                "OnPrizeApply" -> {
                    // After this flag is written, OnMainList skips GoPrize and OnPrizeLoading no
                    // longer yields Prize.
                    FirebaseAnalytics.getInstance(application).setUserProperty("tutorial_last_action", "apply")

                    // 교환권 적용 후 교환권 섹션 완료로 간주
                    viewModel.preferences.putBoolean("playable_tutorial_is_finish_prize_section", true)
                    null
                }
                else -> null
            }?.let(viewModel::showPart)
        }
    }
}
