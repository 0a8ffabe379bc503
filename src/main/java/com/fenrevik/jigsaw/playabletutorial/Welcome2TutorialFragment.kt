/*
 * Second tutorial page, which highlights the first puzzle cell of the activity's RecyclerView.
 * While the page is resumed, pager swiping is turned off, and each global layout of the list
 * recomputes a mask hole around that cell. The hole is also computed once right away in onResume.
 * An "OnTapPuzzleCell" notification from the event bus ends the page. onStart must run before
 * onResume, because both lateinit views are looked up there.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.fenrevik.jigsaw.R
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import com.fenrevik.playabletutorial.TutorialPageFragment
import com.fenrevik.playabletutorial.getLocalBounds
import com.fenrevik.playabletutorial.toRelativeRect
import com.fenrevik.view.CustomViewPager
import io.reactivex.disposables.Disposable

class Welcome2TutorialFragment : TutorialPageFragment(R.layout.fragment_welcome2_tutorial),
    ViewTreeObserver.OnGlobalLayoutListener {
    private val viewModel: PlayableTutorialViewModel by activityViewModels()
    private val pageNo = 2
    private lateinit var disposable: Disposable
    private lateinit var recyclerView: RecyclerView
    private lateinit var pagerView: CustomViewPager

    override fun onStart() {
        super.onStart()
        recyclerView = requireActivity().findViewById<RecyclerView>(R.id.recyclerView)!!
        pagerView = requireActivity().findViewById<CustomViewPager>(R.id.viewPager)!!
    }

    override fun onResume() {
        super.onResume()
        recyclerView.viewTreeObserver?.addOnGlobalLayoutListener(this)
        // Stops the user swiping the pager while this page is shown. onPause turns swiping back
        // on.
        pagerView.setPagingEnabled(false)
        // Called directly as well, since the list may already be laid out and then no new layout
        // pass would trigger onGlobalLayout.
        layoutMask()
    }

    override fun onPause() {
        recyclerView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        pagerView.setPagingEnabled(true)
        super.onPause()
    }

    override fun onGlobalLayout() = layoutMask()

    private fun layoutMask() {
        // If item 0 is not laid out yet, or has no puzzleCellLayout, the chain yields null and the
        // current mask stays as it is.
        recyclerView.layoutManager?.findViewByPosition(0)?.findViewById<View>(R.id.puzzleCellLayout)
            ?.also {
                val rect = it.toRelativeRect(it.getLocalBounds(), translationView)
                // Grows the cell's rect by 4dp on each side. The same list serves as both the
                // visible hole and the touch-through area.
                rect.inset(dp2px(-4), dp2px(-4))
                val list = listOf(rect)
                translationView.visibleTransparentRects = list
                translationView.touchTransparentRects = list
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposable = TutorialEventBus.observe(TutorialNotificationEvent::class.java)
            .subscribe { notification ->
                if (notification.name == "OnTapPuzzleCell") {
                    viewModel.analytics.logNextTap(TutorialAnalytics.PageShownEvent(pageNo))
                    // Set before clearPart, so the status bar colour change skips its fade-out
                    // when this page ends.
                    skipStatusBarColorFadeOutAnimation = true
                    viewModel.clearPart()
                }
            }
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }
}
