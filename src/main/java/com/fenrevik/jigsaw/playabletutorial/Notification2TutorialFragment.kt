/*
 * Tutorial page whose button logs the tap for page 19 to analytics, clears the tutorial part in
 * the shared activity-scoped view model, and stores its closing work in onAnimationEnd instead of
 * running it at once. That closing work notifies the tutorial host that the notification page
 * closed, resets the status bar color and refreshes the main list. onResume does the opposite
 * bookkeeping by reporting the page as shown and switching to the first tab. onStop runs any
 * closing work still pending, so it is not lost when the page stops first.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.databinding2.ActionDialogBaseBinding
import com.fenrevik.base.BaseActivity
import com.fenrevik.jigsaw.R
import com.fenrevik.main.MainTabActivity
import com.fenrevik.playabletutorial.TutorialPageFragment
import com.fenrevik.playabletutorial.PlayableTutorialHelper
import promotion.MainListFragment

class Notification2TutorialFragment: TutorialPageFragment(R.layout.notification2_tutorial_fragment) {

    /**
     * Page number sent with the analytics event when the button is tapped.
     */
    private val pageNo = 19

    private val viewModel: PlayableTutorialViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ActionDialogBaseBinding.bind(view)

        binding.button.setOnClickListener {
            (activity as? BaseActivity)?.playTapSound()
            viewModel.analytics.logNextTap(TutorialAnalytics.PageShownEvent(pageNo))

            // The callback sets itself to null after running, so a later onStop finds nothing
            // pending and does not repeat the closing work.
            onAnimationEnd = {
                PlayableTutorialHelper.asTutorialHost(requireActivity().application).onNotificationPageClosed()

                (activity as? MainTabActivity)?.window?.statusBarColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )

                (activity as? MainTabActivity)?.getCurrentFragment()?.let {
                    // Only a MainListFragment is refreshed; any other current fragment, or none,
                    // is left untouched.
                    if(it is MainListFragment) {
                        it.refreshAll()
                        it.onFirstTabHidden()
                    }
                }

                onAnimationEnd = null
            }
            skipStatusBarColorFadeOutAnimation = true

            viewModel.clearPart()
        }
    }

    override fun onResume() {
        super.onResume()

        PlayableTutorialHelper.asTutorialHost(requireActivity().application).onNotificationPageShown()

        (activity as? MainTabActivity)?.selectTab(0)
    }

    override fun onStop() {
        // Runs closing work that is still pending, then clears it before the base class stops.
        onAnimationEnd?.invoke()
        onAnimationEnd = null

        super.onStop()
    }

}
