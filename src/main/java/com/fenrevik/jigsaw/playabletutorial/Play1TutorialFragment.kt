/*
 * Tutorial page at position 5 with a close button that plays a tap sound, logs the tap and
 * navigates to level select. It does this only while the current destination is gamePlayFragment.
 * It also stores an onAnimationEnd callback that pauses the GL puzzle renderer once and then
 * clears itself.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding2.CloseButtonBinding
import com.fenrevik.base.BaseActivity
import com.fenrevik.jigsaw.R
import com.fenrevik.jigsaw.puzzle.glview.GLPuzzleView
import com.fenrevik.playabletutorial.TutorialPageFragment

class Play1TutorialFragment: TutorialPageFragment(R.layout.play1_tutorial_fragment) {

    private val pageNo = 5

    private val viewModel: PuzzleAssistViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = CloseButtonBinding.bind(view)

        // The destination check keeps a repeated tap from calling navigate after the controller
        // has already moved on, where that action id may not resolve and navigate would throw.
        binding.closeButton.setOnClickListener {
            val navController = findNavController()
            if(navController.currentDestination?.id == R.id.gamePlayFragment) { // only navigate from the expected destination
                (activity as? BaseActivity)?.playTapSound()
                viewModel.analytics.logNextTap(TutorialAnalytics.PageShownEvent(pageNo))

                navController.navigate(R.id.playTutorialToLevelSelect)
            }
        }

        // If the activity has no glPuzzle view, findViewById returns null and nothing is paused.
        onAnimationEnd = {
            requireActivity().findViewById<GLPuzzleView>(R.id.glPuzzle)?.pauseRenderer()

            onAnimationEnd = null
        }
    }

}
