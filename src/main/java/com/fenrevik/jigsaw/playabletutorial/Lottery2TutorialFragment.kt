/*
 * Runs the tutorial page that sits over the activity's lottery reward list, cutting a hole over
 * the list's first row and keeping the page's divider aligned with it. The list is found in
 * onStart and watched for global layouts only from onResume to onPause, and each layout pass
 * reruns layoutMask. An event-bus subscription made in onViewCreated and disposed in onDestroyView
 * pops this page when the lottery starts loading.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fenrevik.base.BaseActivity
import com.fenrevik.jigsaw.R
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import com.fenrevik.playabletutorial.TutorialPageFragment
import com.fenrevik.playabletutorial.getLocalBounds
import com.fenrevik.playabletutorial.toRelativeRect
import app.databinding2.TutorialSkipDialogBinding
import io.reactivex.disposables.Disposable

class Lottery2TutorialFragment : TutorialPageFragment(R.layout.fragment_tutorial_page_lottery2), ViewTreeObserver.OnGlobalLayoutListener {
  /**
   * Page number sent with every analytics event logged from this page.
   */
  private val pageNo = 15
  private val viewModel: PlayableTutorialViewModel by activityViewModels()

  /**
   * Prize button that layoutMask dims; it is kept so onPause can restore its alpha, and it stays
   * null until a mask pass finds it.
   */
  private var prizeButtonPrize: Button? = null
  private lateinit var recyclerView: RecyclerView
  private var _binding: TutorialSkipDialogBinding? = null
  private val binding get() = _binding!!

  private lateinit var disposable: Disposable

  override fun onStart() {
    super.onStart()
    // The activity must hold lotteryRewardListView; onStart runs before onResume, so the listener
    // registration there finds this set.
    recyclerView = requireActivity().findViewById<RecyclerView>(R.id.lotteryRewardListView)!!
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    _binding = TutorialSkipDialogBinding.bind(view).apply {
      skipView.button.setOnClickListener {
        (activity as? BaseActivity)?.playTapSound()
        viewModel.analytics.logSkipTap(TutorialAnalytics.PageShownEvent(pageNo))
        viewModel.skip()
      }
      closeButton.setOnClickListener {
        val navController = findNavController()
        // A tap is ignored once the graph has left the reward-list destination.
        if (navController.currentDestination?.id != R.id.destination_lottery_reward_list) {
          return@setOnClickListener
        }
        (activity as? BaseActivity)?.playTapSound()
        viewModel.analytics.logNextTap(TutorialAnalytics.PageShownEvent(pageNo))
        navController.navigate(R.id.destination_tutorial_finish)
      }
    }

    disposable = TutorialEventBus.observe(TutorialNotificationEvent::class.java)
      .subscribe { e ->
        val navController = findNavController()
        when (e.name) {
          "OnLotteryLoading" -> {
            // Only this event name leaves the page; any other notification is ignored.
            navController.popBackStack()
          }
        }
      }
  }

  override fun onGlobalLayout() {
    layoutMask()
  }

  override fun onResume() {
    super.onResume()
    recyclerView.viewTreeObserver?.addOnGlobalLayoutListener(this)
    // Runs once right away, because the list may already be laid out and no further layout pass
    // may come.
    layoutMask()
  }

  override fun onPause() {
    recyclerView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    // Undims the button and forgets it, so the first pass after the next resume looks it up and
    // dims it again.
    prizeButtonPrize?.alpha = 1f
    prizeButtonPrize = null
    super.onPause()
  }

  // Opens a transparent hole over the first reward item and fits the divider to its bounds.
  private fun layoutMask() {
    // If any of these is missing (no layout manager, first row not attached, no content view),
    // this pass is skipped and a later layout pass retries.
    val layoutManager = recyclerView.layoutManager ?: return
    val metaView = layoutManager.findViewByPosition(0) ?: return
    val metaContentView = metaView.findViewById<View>(R.id.metaContentView) ?: return

    run {
      val rect = metaContentView.toRelativeRect(metaContentView.getLocalBounds(), translationView)
      // Negative insets grow the hole by 4 dp on every side.
      rect.inset(dp2px(-4), dp2px(-4))
      val transparentRects = listOf(rect)
      translationView.visibleTransparentRects = transparentRects
    }

    with(binding) {
      var needsUpdate: Boolean

      needsUpdate = false
      val params = (divider.layoutParams as ConstraintLayout.LayoutParams).apply {
        val bounds = metaContentView.getLocalBounds()
        (divider.parent as ConstraintLayout).let {
          var rect = metaContentView.toRelativeRect(bounds, it)
          rect.inset(dp2px(-4), dp2px(-4))
          // The words and Next (their height, wherever the divider is) go under the row; with no room there (a
          // small screen) the divider ends that height above the row, so they sit between it and the row. It keeps 1 px
          // at least: a height below 0 never matches the laid-out one and asks for layout again and again.
          val words = closeButton.bottom - divider.bottom
          // For example, a row spanning 600..800 in a 1000 px parent with words of 300 gives 800 +
          // 300 > 1000, so the divider spans 0..300 and the words end at 600, the row's top.
          if (rect.bottom + words > it.height) rect.set(rect.left, 0, rect.right, maxOf(1, rect.top - words))
          // Only changed values count as an update, because assigning layoutParams requests
          // layout, which fires onGlobalLayout and runs this method again.
          if (topMargin != rect.top) {
            topMargin = rect.top
            needsUpdate = true
          }
          if (divider.height != rect.height()) {
            height = rect.height()
            needsUpdate = true
          }
        }
      }
      if (needsUpdate) {
        divider.layoutParams = params
      }

      if (prizeButtonPrize == null) {
        prizeButtonPrize = metaContentView.findViewById(R.id.prizeButtonPrize)
        prizeButtonPrize?.alpha = 0.4f
      }
    }
  }

  override fun onDestroyView() {
    _binding = null
    // Ends the bus subscription so no event reaches findNavController after the view is gone.
    disposable.dispose()
    super.onDestroyView()
  }
}
