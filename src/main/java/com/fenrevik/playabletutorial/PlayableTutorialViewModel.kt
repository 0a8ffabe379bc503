/*
 * Tracks whether the prize and lottery user hints are visible by listening for tutorial
 * notification events while the view model lives, and exposes both flags read-only to subclasses.
 * Both flags start false. Events are ignored while the tutorial is inactive, so the flags keep
 * their last values until it becomes active again.
 */
package com.fenrevik.playabletutorial

import android.app.Application
import androidx.lifecycle.AndroidViewModel

abstract class PlayableTutorialViewModel(application: Application): AndroidViewModel(application) {
    companion object {
        private fun handleNotificationEvent(application: Application, viewModel: PlayableTutorialViewModel,
                                           event: TutorialNotificationEvent) {
            if (!PlayableTutorialHelper.isTutorialActive(application)) return

            // Any other event name leaves both flags unchanged.
            when (event.name) {
                "OnPrizeUserHintInvisible" -> viewModel.prizeHintVisible = false
                "OnLotteryUserHintInvisible" -> viewModel.lotteryHintVisible = false
                "OnPrizeUserHintVisible" -> viewModel.prizeHintVisible = true
                "OnLotteryUserHintVisible" -> viewModel.lotteryHintVisible = true
            }
        }
    }

    private var prizeHintVisible: Boolean = false
    protected val isPrizeHintVisible: Boolean get() = prizeHintVisible
    private var lotteryHintVisible: Boolean = false
    protected val isLotteryHintVisible: Boolean get() = lotteryHintVisible

    private val subscription = TutorialEventBus.observe(TutorialNotificationEvent::class.java)
        .subscribe { event -> handleNotificationEvent(application, this, event) }

    override fun onCleared() {
        subscription.dispose()

        super.onCleared()
    }
}
