/*
 * Highlights the back button on the game screen during the tutorial and points the cursor image at
 * it. onStart picks the back button from whichever of the two game layouts is visible. While the
 * page is resumed, every global layout of that button recomputes the mask hole and the cursor
 * position. An "OnTapBack" notification from the tutorial event bus ends the page. buttonView is
 * lateinit, so onStart must run before onResume. The bus subscription lives from onViewCreated to
 * onDestroyView.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.fenrevik.jigsaw.R
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import com.fenrevik.playabletutorial.TutorialPageFragment
import com.fenrevik.playabletutorial.getLocalBounds
import com.fenrevik.playabletutorial.toRelativeRect
import io.reactivex.disposables.Disposable

class Result1TutorialFragment : TutorialPageFragment(R.layout.fragment_result1_tutorial),
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Scoped to the activity, so all tutorial pages share this model and its analytics.
     */
    private val viewModel: PlayableTutorialViewModel by activityViewModels()
    private val pageNo = 6
    private lateinit var buttonView: Button
    private lateinit var disposable: Disposable

    override fun onStart() {
        super.onStart()
        val gameLayout = requireActivity().findViewById<View>(R.id.gameLayout)!!
        val tutorialGameLayout = requireActivity().findViewById<View>(R.id.tutorialGameLayout)!!
        // Takes the button from gameLayout when that is visible and from tutorialGameLayout
        // otherwise, so the mask follows the button the user can actually see.
        buttonView = if (gameLayout.isVisible) {
            gameLayout.findViewById<Button>(R.id.button_back)!!
        } else {
            tutorialGameLayout.findViewById<Button>(R.id.button_back)!!
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so layouts only move the mask while this page is in
        // front.
        buttonView.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onPause() {
        buttonView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onPause()
    }

    override fun onGlobalLayout() = layoutMask()

    private fun layoutMask() {
        val rect = buttonView.toRelativeRect(buttonView.getLocalBounds(), translationView)
        // Negative insets grow the rect by 10dp on every side, so the hole and touch area are
        // larger than the button.
        rect.inset(dp2px(-10), dp2px(-10))
        translationView.visibleTransparentRects = listOf(rect)
        translationView.touchTransparentRects = listOf(rect)

        // Place the cursor image at the bottom centre of the back button
        val mx = Matrix()
        mx.postTranslate(-137f, -40f)
        // Rect.width() is an Int, so the halving rounds down. With left 100, width 200 and bottom
        // 500, the image origin lands at (200-137, 500-40) = (63, 460).
        mx.postTranslate(rect.left.toFloat() + rect.width() / 2, rect.bottom.toFloat())
        cursorView.imageMatrix = mx
        cursorView.scaleType = ImageView.ScaleType.MATRIX
        cursorView.invalidate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposable = TutorialEventBus.observe(TutorialNotificationEvent::class.java)
            .subscribe { notification ->
                if (notification.name == "OnTapBack") {
                    viewModel.analytics.logNextTap(TutorialAnalytics.PageShownEvent(pageNo))
                    // Hides this page's view and resets the status bar colour before clearPart is
                    // called.
                    view.visibility = View.GONE
                    requireActivity().window.statusBarColor =
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    viewModel.clearPart()
                }
            }
        // Fades the cursor in and restarts its animation, then sets itself to null so this only
        // happens once.
        onAnimationEnd = {
            cursorView.fadeIn({
                cursorView.restartAnimation()
            })

            // clear
            onAnimationEnd = null
        }
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }
}
