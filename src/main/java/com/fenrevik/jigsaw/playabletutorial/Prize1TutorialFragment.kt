/*
 * Runs one tutorial page that opens a transparent hole in translationView over the activity's main
 * ViewPager, then moves on to prize selection once the view model reports that main-tab paging has
 * finished and the prize has loaded. A MediatorLiveData merges those two flags, so a change to
 * either one re-checks both. A global layout listener, held from resume to pause, redraws the hole
 * each time the pager lays out.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.databinding2.SkipViewBaseBinding
import com.google.android.material.appbar.AppBarLayout
import com.fenrevik.base.BaseActivity
import com.fenrevik.jigsaw.R
import com.fenrevik.playabletutorial.TutorialPageFragment
import com.fenrevik.playabletutorial.getLocalBounds
import com.fenrevik.playabletutorial.toRelativeRect
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Prize1TutorialFragment : TutorialPageFragment(R.layout.fragment_tutorial_prize1), ViewTreeObserver.OnGlobalLayoutListener {
    private val viewModel by activityViewModels<PlayableTutorialViewModel>()
    private lateinit var containerView: ViewPager
    private lateinit var toolBar: Toolbar
    /**
     * Page number sent to analytics when the skip button is tapped.
     */
    private val pageNo = 8
    private val onPrize = MediatorLiveData<Unit>()

    /**
     * Before paging finishes, all of translationView is see-through but still blocks touches;
     * after it finishes, only the pager's bounds, mapped into translationView's coordinates, are
     * see-through and also let touches pass. mainTabPagingFinished must already hold a value.
     */
    private fun layoutMask() {
        if (viewModel.mainTabPagingFinished.value!!)
            listOf(containerView.toRelativeRect(containerView.getLocalBounds(), translationView)).also {
                translationView.visibleTransparentRects = it
                translationView.touchTransparentRects = it
            }
        else listOf(translationView.getLocalBounds())
                .let { translationView.visibleTransparentRects = it }
    }

    /**
     * Waits 1.1 times the insertion animation duration (300 ms becomes 330 ms). The destination is
     * checked both before and after the delay, so a skip during the wait cancels the move.
     */
    private fun nextPage() {
        val navController = findNavController()

        if (navController.currentDestination?.id == R.id.prize1TutorialFragment) lifecycleScope.launch {
            val duration = resources.getInteger(R.integer.jigsaw_insertion_animation_duration)
            delay((duration * 1.1f).toLong())

            if (navController.currentDestination?.id == R.id.prize1TutorialFragment) {
                navController.navigate(R.id.action_prize1TutorialFragment_to_prize1SelectionFragment)
            }
        }
    }

    /**
     * Detaches the activity-scoped sources, because the mediator's listeners on them outlive this
     * view.
     */
    override fun onDestroyView() {
        onPrize.removeSource(viewModel.mainTabPagingFinished)
        onPrize.removeSource(viewModel.prizeLoaded)
        super.onDestroyView()
    }

    override fun onGlobalLayout() = layoutMask()

    /**
     * Pairs with onResume so only a resumed page listens for layout.
     */
    override fun onPause() {
        containerView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        containerView.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Looked up here, before onResume registers the layout listener on containerView.
        containerView = requireActivity().findViewById<ViewPager>(R.id.vContainer)!!
        toolBar = requireActivity().findViewById<Toolbar>(R.id.toolbar)!!
        // Keep the toolbar from scrolling away while the tutorial is shown
        toolBar.layoutParams = (toolBar.layoutParams as AppBarLayout.LayoutParams).apply {
            // Clears only the scroll and enter-always bits and keeps any other flags.
            scrollFlags = scrollFlags and
                    (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS).inv()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SkipViewBaseBinding.bind(view).skipView.button.setOnClickListener {
            (activity as? BaseActivity)?.playTapSound()
            viewModel.analytics.logSkipTap(TutorialAnalytics.PageShownEvent(pageNo))
            viewModel.skip()
        }
        onPrize.addSource(viewModel.mainTabPagingFinished) {
            layoutMask()
            onPrize.value = Unit
        }
        onPrize.addSource(viewModel.prizeLoaded) { onPrize.value = Unit }
        // Moves on only when both flags are true, and both must hold values.
        onPrize.observe(viewLifecycleOwner) {
            if (viewModel.prizeLoaded.value!!) {
                if (viewModel.mainTabPagingFinished.value!!) nextPage()
            }
        }
    }
}
