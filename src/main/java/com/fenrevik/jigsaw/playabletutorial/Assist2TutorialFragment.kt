/*
 * Runs the second assist page of the tutorial. On first resume it counts the loose pieces of the
 * PuzzleActivity's game and either runs a fix hint for all but four of them, or, when there are no
 * extras, waits a second and finishes. Finishing stores a preference flag and goes to the
 * assist-finish page, and an "OnFinishAssist" event from TutorialEventBus also finishes it. The
 * bus subscription lives from onViewCreated until onDestroyView.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fenrevik.jigsaw.R
import com.fenrevik.jigsaw.puzzle.PuzzleActivity
import com.fenrevik.jigsaw.puzzle.game.GamePiece
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import com.fenrevik.playabletutorial.TutorialPageFragment
import io.reactivex.disposables.Disposable
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.imaging.PrefStore

class Assist2TutorialFragment : TutorialPageFragment() {
    private lateinit var disposable: Disposable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translationView.alpha = 0f
        disposable = TutorialEventBus.observe(TutorialNotificationEvent::class.java).subscribe {
            onTutorialNotification(it)
        }
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }

    /**
     * Makes onResume schedule the hint or the delayed finish only once per fragment instance, not
     * on every return to the page.
     */
    private var fixHintScheduled = false
    override fun onResume() {
        super.onResume()
        if (!fixHintScheduled) {
            fixHintScheduled = true
            val activity = requireActivity() as PuzzleActivity
            val game = activity.game
            // Loose pieces beyond the four left for the player
            val numberOfExtraPieces =
                (0 until game.rowSize * game.colSize)
                    .map { game.getPiece(it) }
                    .filterNot {
                        it.isFixed
                                || it.isConnected
                                || it.state == GamePiece.State.BOARD
                    }
                    .count() - 4
            // Example: 7 loose pieces give 3 to hint. 2 loose pieces give -2, which is clamped to
            // 0, so the delayed finish runs instead.
            val xToAdd = max(numberOfExtraPieces, 0)
            if (xToAdd > 0) {
                game.runFixHint(xToAdd, 200f, 0)
            } else {
                // The coroutine belongs to the fragment's lifecycle, so it is cancelled if the
                // fragment is destroyed before the second has passed.
                lifecycleScope.launch {
                    delay(1000)
                    finishAssistPart()
                }
            }
        }
    }

    private fun finishAssistPart() {
        PrefStore.getPuzzlePrefs(requireContext())
            .putBoolean("playable_tutorial_is_finish_puzzle_assist_part", true)
        findNavController().apply {
            // Both the delayed path and the bus event can call this. Only a call made while this
            // page is current navigates, though the flag is written each time.
            if (currentDestination?.id == R.id.assist2TutorialFragment) {
                navigate(R.id.action_assist2Tutorial_to_assistFinishTutorial)
            }
        }
    }

    private fun onTutorialNotification(event: TutorialNotificationEvent) {
        when (event.name) {
            "OnFinishAssist" -> finishAssistPart()
        }
    }
}
