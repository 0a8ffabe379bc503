/*
 * Chooses the puzzle-screen tutorial step from bus events and records when the puzzle is cleared.
 * onNotification maps OnPuzzleStart to Assist or Start based on a preference flag and passes the
 * result to showPart. On OnPuzzleClear it marks the puzzle section finished, which the main-list
 * logic in PlayableTutorialViewModel reads in order to move past Welcome. The current step
 * survives recreation through saveCurrentPart and the restore in init.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenrevik.jigsaw.R
import com.fenrevik.playabletutorial.PlayableTutorialHelper
import com.fenrevik.playabletutorial.SingleLiveEvent
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.imaging.PrefStore

class PuzzleAssistViewModel(
    application: Application,
    private val savedState: SavedStateHandle
) : AndroidViewModel(application) {

    private val preferences = PrefStore.getPuzzlePrefs(application)

    private val partState = SingleLiveEvent<PuzzleAssistPart?>()
    val part: LiveData<PuzzleAssistPart?> = partState

    enum class PuzzleAssistPart { Assist, Start}

    val analytics: TutorialAnalytics = TutorialAnalytics(
        FirebaseAnalytics.getInstance(application),
        FirebaseRemoteConfig.getInstance().getBoolean(application.resources.getString(R.string.remoteconfig_playable_tutorial_skip_enabled))
    )

    init {
        partState.value = savedState.get(CURRENT_PART)
    }

    private val notificationSubscription = TutorialEventBus.observe(TutorialNotificationEvent::class.java)
        .subscribe { onNotification(application, this, it) }

    override fun onCleared() {
        notificationSubscription.dispose()
        super.onCleared()
    }

    /**
     * A request is applied only while partState is null. A step that is already set is not
     * replaced.
     */
    fun showPart(part: PuzzleAssistPart) {
        viewModelScope.launch(Dispatchers.Main) {
            if (partState.value == null)
                partState.value = part
        }
    }

    fun saveCurrentPart() {
        savedState[CURRENT_PART] = part.value
    }

    companion object {
        private const val CURRENT_PART = "currentPart"

        private fun onNotification(
            application: Application,
            viewModel: PuzzleAssistViewModel,
            event: TutorialNotificationEvent
        ) {
            // While the tutorial is inactive, no step is chosen and no flag is written.
            if (!PlayableTutorialHelper.isTutorialActive(application)) return
            when (event.name) {
                "OnPuzzleStart" -> {
                    when {
                        // Assist is chosen until the assist-part flag is set, and Start after
                        // that. Nothing in this class sets that flag.
                        !viewModel.preferences.getBoolean("playable_tutorial_is_finish_puzzle_assist_part", false) -> {
                            PuzzleAssistPart.Assist
                        }
                        else -> {
                            PuzzleAssistPart.Start
                        }
                    }
                }

                "OnPuzzleClear" -> {
                    // This flag makes OnMainList skip Welcome and offer GoPrize next, if the prize
                    // section is unfinished.
                    viewModel.preferences.putBoolean("playable_tutorial_is_finish_puzzle_section", true)
                    null
                }
                else -> null
            }?.let(viewModel::showPart)
        }
    }
}
