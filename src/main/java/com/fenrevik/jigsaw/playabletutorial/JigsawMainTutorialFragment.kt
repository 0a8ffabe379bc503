/*
 * Hosts the main-screen tutorial navigation graph and turns the view model's current tutorial part
 * into navigation. Each part maps to one action id. lastStartAction is kept across state saves, so
 * a recreated fragment does not navigate again to the part it already shows, and a null part pops
 * back to welcome. Touches on the main content are blocked on first creation and unblocked when an
 * action navigates or the fragment is destroyed. The fragment also passes idle ViewPager states to
 * the tutorial event bus and, on skip, resets the host activity to its first tab.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.fenrevik.jigsaw.R
import com.fenrevik.main.MainContentLayout
import com.fenrevik.main.MainTabActivity
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import com.fenrevik.playabletutorial.PlayableTutorialHelper
import promotion.MainListFragment

class JigsawMainTutorialFragment : NavHostFragment() {
    /**
     * The view model is scoped to the activity, so fragments that use activityViewModels for this
     * class share one instance; the factory takes this fragment as its saved-state owner.
     */
    private val viewModel: PlayableTutorialViewModel by activityViewModels{SavedStateViewModelFactory(requireActivity().application, this)}
    /**
     * Holds the last action id that was navigated to; -1 means nothing has been handled yet or the
     * null part was handled last.
     */
    private var lastStartAction: Int = -1
    /**
     * Kept so the exact listener added in onViewCreated can be removed in onDestroyView.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    override fun onDestroyView() {
        pageChangeListener?.let { requireActivity().findViewById<ViewPager>(R.id.viewPager)?.removeOnPageChangeListener(it) }
        pageChangeListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        requireActivity().findViewById<MainContentLayout>(R.id.content)?.unblockTouches()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(JigsawMainTutorialFragment::lastStartAction.name, lastStartAction)
        // Lets the view model store its current part next to lastStartAction.
        viewModel.saveCurrentPart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The graph must be set before the part observer below calls navigate or popBackStack.
        findNavController().setGraph(R.navigation.navigation_main_tutorial)
        savedInstanceState?.let { viewState ->
            lastStartAction =  viewState.getInt(JigsawMainTutorialFragment::lastStartAction.name)
        }
        // Blocks only on a fresh start; a restore does not block again.
        if (savedInstanceState == null) {
            requireActivity().findViewById<MainContentLayout>(R.id.content)?.blockTouches()
        }

        // Navigate only when the tutorial part maps to a different start action
        viewModel.part.observe(viewLifecycleOwner) { part ->
            val startAction = when(part) {
                PlayableTutorialViewModel.TutorialPart.Prize -> R.id.actionGoToPrize
                PlayableTutorialViewModel.TutorialPart.Lottery -> R.id.actionGoToLottery
                PlayableTutorialViewModel.TutorialPart.GoPrize -> R.id.actionOpenPrize
                PlayableTutorialViewModel.TutorialPart.GoLottery -> R.id.actionOpenLottery
                PlayableTutorialViewModel.TutorialPart.Notification -> R.id.actionOpenNotifications
                PlayableTutorialViewModel.TutorialPart.Welcome -> R.id.actionOpenWelcome
                null -> -1
            }
            // Example: restored with lastStartAction = actionOpenPrize and part GoPrize, nothing
            // happens. If the part then becomes Lottery, actionGoToLottery is stored and navigated
            // to. A null part gives -1, which fails the > 0 check and pops back to welcome,
            // keeping welcome on the stack.
            if (startAction != lastStartAction) {
                lastStartAction = startAction
                if (startAction > 0) {
                    requireActivity().findViewById<MainContentLayout>(R.id.content)?.unblockTouches()
                    findNavController().navigate(startAction)
                } else {
                    findNavController().popBackStack(R.id.welcome, false)
                }
            }
        }

        requireActivity().findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                // Posts only once a scroll has settled, not during dragging or settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    TutorialEventBus.postEvent(TutorialNotificationEvent("OnMainPageScrolled"))
                }
            }
        }.also { pageChangeListener = it })

        // The host must be a MainTabActivity, or this cast throws.
        val mainActivity = requireActivity() as MainTabActivity
        viewModel.skipped.observe(viewLifecycleOwner) { skipped ->
            if (skipped == true) {
                // The steps run in this order: tell the host about the skip, select tab 0, restore
                // the primary status bar color, clear the part, report the close, then refresh the
                // current fragment if it is a MainListFragment.
                PlayableTutorialHelper.asTutorialHost(requireActivity().application).onTutorialSkipped()
                mainActivity.selectTab(0)
                mainActivity.window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                viewModel.clearPart()
                PlayableTutorialHelper.asTutorialHost(mainActivity.application).onTutorialClosed()
                ((mainActivity.getCurrentFragment() as? MainListFragment)?.also {
                    it.refreshAll()
                    it.onFirstTabHidden()
                })
            }
        }
    }

    companion object {
        @JvmStatic
        val TAG : String = JigsawMainTutorialFragment::class.qualifiedName!!
    }
}
