/*
 * Handles the action button on this tutorial page: a tap plays the host activity's tap sound when
 * it is a BaseActivity, logs a next-tap event for page 3 through the activity-scoped
 * PuzzleAssistViewModel, then moves to the second assist page.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fenrevik.base.BaseActivity
import com.fenrevik.jigsaw.R
import com.fenrevik.playabletutorial.TutorialPageFragment
import app.databinding2.ButtonScreenBinding

class Assist1TutorialFragment : TutorialPageFragment(R.layout.tutorial_screen_button) {
    private val viewModel: PuzzleAssistViewModel by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButtonScreenBinding.inflate(view).actionButton.setOnClickListener {
            findNavController().apply {
                // Acts only while this page is still the current destination, so a repeated tap
                // arriving after navigation has moved on neither logs again nor navigates a second
                // time.
                if (currentDestination?.id == R.id.assist1TutorialFragment) {
                    playNextTap(pageNo)
                    navigate(R.id.action_assist1Tutorial_to_assist2Tutorial)
                }
            }
        }
    }

    private val pageNo = 3

    private fun playNextTap(pageNo: Int) {
        (activity as? BaseActivity)?.playTapSound()
        viewModel.analytics.logNextTap(TutorialAnalytics.PageShownEvent(pageNo))
    }
}
