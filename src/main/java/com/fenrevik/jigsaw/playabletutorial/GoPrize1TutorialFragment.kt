/*
 * Shows one tutorial page that cuts two holes in a mask over the main screen: one over the second
 * tab of the activity's TabLayout and one over a prize entry point. onStart looks up both views.
 * onResume then registers a global layout listener on each, so layoutMask recomputes the holes
 * after every layout pass, and onPause removes those listeners. onStart must run before the
 * listeners fire, because they read its lateinit views. Only the tab hole is also passed through
 * to touch; tapping skip logs and skips, and an "OnTapMainTab" event at the prize2 destination
 * logs a next tap and clears the part.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.graphics.Matrix
import android.graphics.Rect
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
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import com.fenrevik.playabletutorial.TutorialPageFragment
import com.fenrevik.playabletutorial.getLocalBounds
import com.fenrevik.playabletutorial.toRelativeRect
import app.databinding2.TutorialSkipAltBinding
import io.reactivex.disposables.Disposable

class GoPrize1TutorialFragment : TutorialPageFragment(R.layout.fragment_tutorial_main_prize1), ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Subscription to the tutorial event bus, created in onViewCreated and disposed in
     * onDestroyView.
     */
    private lateinit var disposable: Disposable
    private lateinit var tabView: TabLayout
    private lateinit var pointView: View
    /**
     * Page index sent with every skip and next analytics event from this page.
     */
    private val pageNo = 7

    private val viewModel: PlayableTutorialViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        tabView = requireActivity().findViewById<TabLayout>(R.id.tabLayout)!!
        // The boolean resource picks the prize target: fabPrize in the single-tab layout,
        // mainTabImagePrize otherwise. The same check in layoutMask picks the inset.
        pointView = if (requireActivity().resources.getBoolean(R.bool.single_main_tab)) {
            requireActivity().findViewById<View>(R.id.fabPrize)!!
        } else {
            requireActivity().findViewById<View>(R.id.mainTabImagePrize)!!
        }
    }

    override fun onGlobalLayout() {
        layoutMask()
    }

    /**
     * Both lists are rebuilt on each call, so old positions are replaced and never pile up; every
     * rect is converted into translationView's coordinates.
     */
    private fun layoutMask() {
        val cutRects = ArrayList<Rect>()
        val moveRects = ArrayList<Rect>()
        val tabContainer = tabView.getChildAt(0)
        if (tabContainer is LinearLayout) {
            // Inside this block tabView is the second child of the tab strip, which hides the
            // TabLayout field of the same name.
            tabContainer.getChildAt(1)?.let {tabView ->
                val rect = tabView.toRelativeRect(tabView.getLocalBounds(), translationView)
                cutRects.add(rect)
                moveRects.add(rect)
                // Rotate the cursor image and move it to the tab's top-left corner
                val matrix = Matrix()
                // The steps apply in order. The image point (137, 40) moves to the origin, rotates
                // about it, then moves to the tab's top-left, so that point lands exactly on
                // (rect.left, rect.top).
                matrix.postTranslate(-137f, -40f)
                matrix.postRotate(135f)
                matrix.postTranslate(rect.left.toFloat(), rect.top.toFloat())
                cursorView.imageMatrix = matrix
                cursorView.scaleType = ImageView.ScaleType.MATRIX
                cursorView.invalidate()
            }
        }
        val rect = pointView.toRelativeRect(pointView.getLocalBounds(), translationView)
        if (requireActivity().resources.getBoolean(R.bool.single_main_tab)) {
            // A negative inset grows the rect, here by dp2px(4) on every side; the other branch
            // shrinks it by dp2px(20) on the left and right only.
            rect.inset(dp2px(-4), dp2px(-4))
        } else {
            rect.inset(dp2px(20), dp2px(0))
        }
        cutRects.add(rect)
        // The prize rect goes only into the visible list, while the tab rect is in both lists.
        translationView.visibleTransparentRects = cutRects
        translationView.touchTransparentRects = moveRects
    }

    override fun onResume() {
        super.onResume()
        // This fragment is the listener on both observers, and onPause removes the same
        // registrations.
        tabView.viewTreeObserver?.addOnGlobalLayoutListener(this)
        pointView.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onPause() {
        tabView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        pointView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TutorialSkipAltBinding.inflate(view).skipView.button.setOnClickListener {
            ((activity) as? BaseActivity)?.playTapSound()
            viewModel.analytics.logSkipTap(TutorialAnalytics.PageShownEvent(pageNo))
            viewModel.skip()
        }
        // Any other event name, or an "OnTapMainTab" that arrives away from prize2, is ignored.
        disposable = TutorialEventBus.observe(TutorialNotificationEvent::class.java).subscribe {
            if (it.name == "OnTapMainTab") {
                if (findNavController().currentDestination?.id == R.id.prize2) {
                    viewModel.analytics.logNextTap(TutorialAnalytics.PageShownEvent(pageNo))
                    viewModel.clearPart()
                }
            }
        }
        // The callback clears itself after its first run, so the fade-in and restart happen only
        // once.
        onAnimationEnd = {
            cursorView.fadeIn({
                cursorView.restartAnimation()
            })
            onAnimationEnd = null
        }
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }
}
