/*
 * Shows a tutorial page that points the player to the third tab of the activity's TabLayout. The
 * overlay gets a rectangle over that tab that is both visible and passes touches, and a cursor
 * image is turned and placed at the tab's corner. Both are recomputed on each global layout of the
 * tab bar while the page is resumed. The tab view is found in onStart, before onResume registers
 * the listener. Skip logs and calls skip on the shared view model, and an "OnTapMainTab" event
 * logs page 13 and clears the part.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.fenrevik.base.BaseActivity
import com.fenrevik.jigsaw.R
import com.fenrevik.playabletutorial.HintImageView
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import com.fenrevik.playabletutorial.TutorialPageFragment
import com.fenrevik.playabletutorial.getLocalBounds
import com.fenrevik.playabletutorial.toRelativeRect
import app.databinding2.TutorialSkipBinding
import io.reactivex.disposables.Disposable

class GoLottery1TutorialFragment : TutorialPageFragment(R.layout.tutorial_screen_skip),
    ViewTreeObserver.OnGlobalLayoutListener {
    private val viewModel: PlayableTutorialViewModel by activityViewModels()
    private lateinit var disposable: Disposable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TutorialSkipBinding.inflate(view).skipView.button.setOnClickListener {
            playSkipTap(pageNo)
            viewModel.skip()
        }
        disposable = TutorialEventBus.observe(TutorialNotificationEvent::class.java).subscribe {
            if (it.name == "OnTapMainTab") {
                findNavController().apply {
                    // Checks for mainFragment rather than this page, so the log and clearPart run
                    // only when the current destination is already the main screen.
                    if (currentDestination?.id == R.id.mainFragment) {
                        viewModel.analytics.logNextTap(TutorialAnalytics.PageShownEvent(pageNo))
                        viewModel.clearPart()
                    }
                }
            }
        }
        // This callback clears itself on its first run, so the cursor fades in and restarts its
        // animation only once.
        onAnimationEnd = {
            cursorView.fadeIn({
                cursorView.restartAnimation()
            })
            onAnimationEnd = null
        }
    }

    private val pageNo = 13

    private fun playSkipTap(pageNo: Int) {
        (activity as? BaseActivity)?.playTapSound()
        viewModel.analytics.logSkipTap(TutorialAnalytics.PageShownEvent(pageNo))
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }

    private lateinit var tabView: TabLayout

    override fun onStart() {
        super.onStart()
        // The !! makes a host activity without tabLayout fail here rather than later, when the
        // listener is added.
        tabView = requireActivity().findViewById<TabLayout>(R.id.tabLayout)!!
    }

    /**
     * The listener is removed on pause and added again on resume, so the mask only follows layouts
     * while the page is in front and is never registered twice.
     */
    override fun onPause() {
        tabView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        tabView.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    private fun layoutMask() {
        // A TabLayout's first child is its strip of tab views, so this picks the third tab.
        // getChildAt returns null when the index is out of range, so the method returns early if
        // the strip is missing or has fewer than three tabs.
        val arena =
            (tabView.getChildAt(0) as? LinearLayout)?.getChildAt(2)
                ?: return
        val rect = arena.toRelativeRect(
            arena.getLocalBounds(),
            translationView
        )
        // Let the third tab show through the overlay and receive touches
        listOf(rect).let {
            translationView.visibleTransparentRects = it
            translationView.touchTransparentRects = it
        }
        // Matrix steps apply in order: shift the image by (-137, -40), rotate 135 degrees about
        // the origin, then move it to the tab's top-left corner in overlay coordinates.
        val m = Matrix()
        m.postTranslate(-137f, -40f)
        m.postRotate(135f)
        m.postTranslate(rect.left.toFloat(), rect.top.toFloat())
        cursorView.imageMatrix = m
        // The ImageView uses imageMatrix only with the MATRIX scale type.
        cursorView.scaleType = ImageView.ScaleType.MATRIX
        cursorView.invalidate()
    }

    override fun onGlobalLayout() {
        layoutMask()
    }
}
