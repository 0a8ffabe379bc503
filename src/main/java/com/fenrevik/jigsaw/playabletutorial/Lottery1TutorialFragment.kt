/*
 * Tutorial page that opens a view over the activity's lottery ViewPager and moves on once
 * PlayableTutorialViewModel reports that main-tab paging has finished and the lottery has loaded.
 * A MediatorLiveData merges those two flags into a single trigger. The mask is recomputed on every
 * paging change and, while the page is resumed, on every global layout of the pager. Leaving the
 * page waits a short delay and checks again that this page is still the current destination.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.fenrevik.base.BaseActivity
import com.fenrevik.jigsaw.R
import com.fenrevik.playabletutorial.TutorialPageFragment
import com.fenrevik.playabletutorial.getLocalBounds
import com.fenrevik.playabletutorial.toRelativeRect
import app.databinding2.TutorialSkipBinding2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Lottery1TutorialFragment : TutorialPageFragment(R.layout.puzzle_lottery_tutorial_1),
    ViewTreeObserver.OnGlobalLayoutListener {

    private lateinit var containerView: ViewPager

    /**
     * Taken from the activity's store, so these flags are shared with the screens that set them.
     */
    private val viewModel: PlayableTutorialViewModel by createViewModelLazy(
        PlayableTutorialViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Sent with the skip-tap analytics event to identify this page.
     */
    private val pageNo = 14

    private val onLottery = MediatorLiveData<Unit>()

    // Once paging has finished, only the pager area stays visible and touchable.
    private fun layoutMask() =
        if (viewModel.mainTabPagingFinished.value!!) {
            // The pager's bounds are converted into translationView's coordinates, so that area
            // becomes both see-through and touchable.
            listOf(containerView.toRelativeRect(containerView.getLocalBounds(), translationView)).run {
                translationView.visibleTransparentRects = this
                translationView.touchTransparentRects = this
            }
        } else {
            // Before paging finishes, the whole overlay is see-through, but the touch rects are
            // left unchanged.
            listOf(translationView.getLocalBounds()).run {
                translationView.visibleTransparentRects = this
            }
        }

    private fun nextPage() = findNavController().run {
        val myDest = R.id.lotteryTutorial1

        // Navigates only while this page is the current destination, so repeated triggers after
        // leaving do nothing.
        currentDestination?.takeIf { it.id == myDest }?.let {
            lifecycleScope.launch {
                // For example, a shortDelay of 500 ms gives a 550 ms wait.
                val delay =
                    (resources.getInteger(R.integer.tutorial_shortDelay) * 1.1f).toLong()
                delay(delay)
                // Checked again after the delay, because a skip or other navigation may have
                // happened in the meantime.
                currentDestination?.takeIf { it.id == myDest }?.let {
                    navigate(R.id.action_setStartPage)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, which runs before onResume registers the layout listener and before the
        // view lifecycle starts and lets the mediator deliver, so layoutMask finds it initialized.
        containerView =
            requireActivity().findViewById<ViewPager>(R.id.vpLotteryMainTabs)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TutorialSkipBinding2.bind(view).apply {
            skipView.apply {
                button.setOnClickListener {
                    (activity as? BaseActivity)?.playTapSound()
                    viewModel.analytics.logSkipTap(TutorialAnalytics.PageShownEvent(pageNo))
                    viewModel.skip()
                }
            }
        }

        // Both sources feed the same Unit trigger. Only the paging source also redraws the mask.
        onLottery.addSource(viewModel.mainTabPagingFinished) {
            layoutMask()
            onLottery.value = Unit
        }
        onLottery.addSource(viewModel.lotteryLoaded) {
            onLottery.value = Unit
        }
        onLottery.observe(viewLifecycleOwner) {
            viewModel.run {
                // Both flags must already hold non-null values, otherwise the !! throws.
                if (!lotteryLoaded.value!!) return@observe
                if (!mainTabPagingFinished.value!!) return@observe
            }
            nextPage()
        }
    }

    override fun onDestroyView() {
        // The sources are removed so the next view's onViewCreated can add them again. Adding an
        // existing source with a new observer throws.
        onLottery.apply {
            removeSource(viewModel.mainTabPagingFinished)
            removeSource(viewModel.lotteryLoaded)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so layout callbacks arrive only while the page is
        // resumed.
        containerView.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        layoutMask()
    }

    override fun onPause() {
        containerView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onPause()
    }
}
