/*
 * Tutorial page that lays a see-through window over the activity's prize list, between the toolbar
 * and this page's skip layout, and then plays a one-time cursor gesture that scrolls that list.
 * onStart looks up the activity's coordinator, toolbar and recycler view. onResume then registers
 * a global-layout listener, so every layout pass reruns layoutMask until onPause removes it.
 * layoutMask shares the window through translationRect with doScroll. The cursor animation moves
 * the cursor and scrolls the list together, and it is kept in scrollAnim so onDestroyView can
 * cancel it. Tutorial bus events drive navigation forward to the completion page or back.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fenrevik.base.BaseActivity
import com.fenrevik.jigsaw.R
import com.fenrevik.main.MainTabActivity
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import com.fenrevik.playabletutorial.TutorialPageFragment
import com.fenrevik.playabletutorial.getLocalBounds
import com.fenrevik.playabletutorial.toRelativeRect
import app.databinding2.TutorialSkipBinding3
import io.reactivex.disposables.Disposable

class Prize2TutorialFragment : TutorialPageFragment(R.layout.tutorial_skip), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Passed into every analytics event this page logs.
     */
    private val pageNo = 9

    private val viewModel: PlayableTutorialViewModel by activityViewModels()

    private var binding: TutorialSkipBinding3? = null
    private var translationRect: Rect? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var prizeContent: CoordinatorLayout
    private lateinit var toolBar: Toolbar
    private lateinit var disposable: Disposable
    private var scrollAnim: ViewPropertyAnimator? = null
    /**
     * Stays false through the first layoutMask call, so the title only becomes visible from the
     * second layout pass on.
     */
    private var isValideTextLayout = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view the base class already inflated. A skip tap plays the tap sound, logs the
        // skip and then asks the view model to skip.
        binding = TutorialSkipBinding3.inflate(view).apply {
            skipView.button.setOnClickListener {
                (activity as? BaseActivity)?.playTapSound()
                viewModel.analytics.logSkipTap(TutorialAnalytics.PageShownEvent(pageNo))
                viewModel.skip()
            }
            titleText.visibility = View.INVISIBLE
        }

        // Kept so onDestroyView can dispose it and stop handling bus events after the view is
        // gone.
        disposable = TutorialEventBus.observe(TutorialNotificationEvent::class.java)
                .subscribe { event ->
                    val navController = findNavController()
                    when (event.name) {
                        "OnTapPrizeApply" -> {
                            viewModel.analytics.logNextTap(TutorialAnalytics.PageShownEvent(pageNo))
                            // Navigates only while prizeFragment is the current destination, so a
                            // repeated tap event after leaving it does nothing.
                            val navResId = if (navController.currentDestination?.id == R.id.prizeFragment) R.id.action_tutorial_prize_to_complete else -1
                            if (navResId != -1) {
                                navController.navigate(navResId)
                            }
                        }
                        "OnPrizeLoading" -> {
                            navController.popBackStack()
                        }
                    }
                }
    }

    override fun onDestroyView() {
        // Cancels the running cursor animation before the binding is cleared.
        scrollAnim?.cancel()
        binding = null
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Must run before onResume, which uses prizeContent. Any missing view fails here through
        // the not-null assertion.
        prizeContent = requireActivity().findViewById<CoordinatorLayout>(R.id.root_coordinator)!!
        toolBar = requireActivity().findViewById<Toolbar>(R.id.toolbar)!!
        recyclerView = requireActivity().findViewById<RecyclerView>(R.id.recycler_view)!!
    }

    override fun onResume() {
        super.onResume()
        prizeContent.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onPause() {
        prizeContent.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onPause()
    }

    override fun onGlobalLayout() {
        layoutMask()
    }

    private fun layoutMask() {
        val prizeLayoutRect = prizeContent.toRelativeRect(prizeContent.getLocalBounds(), translationView)
        // Starts the window below the toolbar.
        prizeLayoutRect.top += toolBar.height

        val viewRect = binding!!.skipLayout
                .toRelativeRect(binding!!.skipLayout.getLocalBounds(), translationView)

        // If the prize area ends above the skip layout, the skip layout grows to fill from the
        // prize bottom to the bottom of translationView. With height 2000, top 200 and bottom
        // 1500, the new height is 2000 - 200 - 1300 = 500.
        if (prizeLayoutRect.bottom < viewRect.top) {
            binding!!.skipLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = translationView.height - prizeLayoutRect.top - prizeLayoutRect.height()
            }
        } else {
            val tabActivity = requireActivity() as? MainTabActivity
            if (tabActivity != null) {
                // When they overlap, the overlap goes to the prize fragment as an offset and the
                // window is clipped to the skip layout's top. With bottom 1800 and skip top 1600,
                // dy is 200 and the bottom becomes 1600.
                val dy = prizeLayoutRect.bottom - viewRect.top
                tabActivity.prizeFragment.setPrizeBottomOffset(dy)
            }
            prizeLayoutRect.bottom = viewRect.top
        }

        translationRect = prizeLayoutRect
        val transparentRects = listOf(prizeLayoutRect)
        // The same single rect is used both for what shows through and for where touches pass
        // through.
        translationView.visibleTransparentRects = transparentRects
        translationView.touchTransparentRects = transparentRects

        // Only reapply the overlay's layout params when they actually change
        val dimOverlay = binding!!.dimOverlay
        val overlayParams = dimOverlay.layoutParams as ConstraintLayout.LayoutParams
        var changed = false
        // Only left, width and top are synced. The overlay's height is left untouched.
        if (overlayParams.leftMargin != prizeLayoutRect.left) {
            overlayParams.leftMargin = prizeLayoutRect.left
            changed = true
        }
        if (overlayParams.width != prizeLayoutRect.width()) {
            overlayParams.width = prizeLayoutRect.width()
            changed = true
        }
        if (overlayParams.topMargin != prizeLayoutRect.top) {
            overlayParams.topMargin = prizeLayoutRect.top
            changed = true
        }
        if (changed) {
            dimOverlay.layoutParams = overlayParams
        }

        if (isValideTextLayout) {
            binding!!.titleText.visibility = View.VISIBLE
        } else {
            isValideTextLayout = true
        }
        // Runs on every layout pass, but doScroll goes on at most once because of the view model
        // flag.
        doScroll()
    }

    private fun doScroll() {
        val rect = translationRect ?: return
        // The flag lives in the activity-scoped view model, and it is set before the animation
        // starts so later layout passes cannot start it again.
        if (viewModel.isPrizeContentScrolled) return

        viewModel.isPrizeContentScrolled = true

        // Rotates the cursor by -45 degrees, shifts it by a fixed offset and places it 168 px left
        // of and 96 px above the window's bottom-right corner. For right 1000 and bottom 1500, the
        // final post-translation is (832, 1404).
        val m = Matrix().apply {
            postRotate(-45f)
            postTranslate(-137f, -40f)
            postTranslate(rect.right - 240f * 0.7f, rect.bottom - 240f * 0.4f)
        }
        cursorView.imageMatrix = m
        // The MATRIX scale type is needed for imageMatrix to take effect.
        cursorView.scaleType = ImageView.ScaleType.MATRIX
        cursorView.invalidate()
        cursorView.fadeIn({
            cursorView.showIdleFrame()
            // Starts the gesture on a later message of the list's queue, once the fade-in has
            // finished.
            recyclerView.post {
                animateCursor(rect, this)
            }
        })
    }

    private fun animateCursor(rect: Rect, fragment: Prize2TutorialFragment) {
        // Uses 70% of the window height, so a window 1000 px tall gives 700 px of cursor travel
        // upward.
        val scrollY = (rect.height() * 0.7).toInt()
        fragment.scrollAnim = fragment.cursorView.animate()
                .setDuration(600)
                .translationYBy(-scrollY.toFloat())
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withStartAction {
                    // Starting the scroll in the start action, with the same 600 ms and
                    // interpolator, makes the list move in step with the cursor.
                    scrollRecyclerBy(fragment, scrollY, 600)
                }
                .withEndAction { fadeOutCursor(fragment) }
        // Kept in scrollAnim so onDestroyView can cancel it.
        fragment.scrollAnim!!.start()
    }

    private fun scrollRecyclerBy(fragment: Prize2TutorialFragment, scrollY: Int, duration: Int) {
        // A positive dy scrolls the content up by the same amount the cursor rises.
        fragment.recyclerView.smoothScrollBy(0, scrollY, AccelerateDecelerateInterpolator(), duration)
    }

    private fun fadeOutCursor(fragment: Prize2TutorialFragment) {
        fragment.cursorView.fadeOut(null, 200)
    }
}
