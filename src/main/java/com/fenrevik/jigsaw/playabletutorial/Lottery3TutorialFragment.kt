/*
 * Runs the tutorial page that follows the lottery reward list. Next moves the tutorial on to its
 * notification part and Skip ends it, and both log the tap with page 16 first. Each resume records
 * in the puzzle preferences that the lottery section is finished.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fenrevik.base.BaseActivity
import com.fenrevik.jigsaw.R
import com.fenrevik.playabletutorial.TutorialPageFragment
import app.databinding2.TutorialButtonsBaseBinding
import app.imaging.PrefStore

class Lottery3TutorialFragment : TutorialPageFragment(R.layout.fragment_tutorial_page_lottery3) {
  private val pageNo = 16
  private val viewModel: PlayableTutorialViewModel by activityViewModels()

  private var _binding: TutorialButtonsBaseBinding? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    _binding = TutorialButtonsBaseBinding.bind(view).apply {
      closeButton.setOnClickListener {
        val navController = findNavController()
        // A tap is ignored unless the graph is still at the lock-next-puzzle destination.
        if (navController.currentDestination?.id != R.id.destination_lottery_lock_next_puzzle) {
          return@setOnClickListener
        }
        (activity as? BaseActivity)?.playTapSound()
        viewModel.analytics.logNextTap(TutorialAnalytics.PageShownEvent(pageNo))
        viewModel.clearPart()
        viewModel.showPart(PlayableTutorialViewModel.TutorialPart.Notification)
      }
      skipView.button.setOnClickListener {
        (activity as? BaseActivity)?.playTapSound()
        viewModel.analytics.logSkipTap(TutorialAnalytics.PageShownEvent(pageNo))
        viewModel.skip()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // The flag is written on resume, before any tap, so reaching this page marks the section
    // finished even if the user then skips.
    PrefStore.getPuzzlePrefs(requireContext()).putBoolean("playable_tutorial_is_finish_lottery_section", true)
  }

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }
}
