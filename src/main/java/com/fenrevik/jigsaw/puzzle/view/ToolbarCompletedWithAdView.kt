/*
 * Provides the puzzle screen's completion panel: six buttons that each play a tap sound and call a
 * PuzzleActivity action, plus an ad slot that is loaded again each time the panel becomes visible.
 * The ad view's callbacks decide what fades in: a loaded ad is shown, while a load error removes
 * the ad and shows the prize holder instead. On API 19 and below the prize holder is shown without
 * any load. setCompletePuzzle switches between the full completed layout and a reduced one whose
 * remaining buttons are re-constrained at runtime.
 */
package com.fenrevik.jigsaw.puzzle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenrevik.R
import com.fenrevik.jigsaw.puzzle.PuzzleActivity
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import app.databinding2.ButtonGridBinding
import app.imaging.AnalyticsEvents

class ToolbarCompletedWithAdView(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so Kotlin inflates and attaches the layout to this view
     * before the listeners below reach its children.
     */
    private var binding: ButtonGridBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.puzzle_toolbar_completed_with_ad, this, true)
    /**
     * The view only works inside a PuzzleActivity: any other context, or null, makes this cast
     * throw while the view is constructed.
     */
    private val activity = context as PuzzleActivity
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Buttons are wired by the handler each one calls, not by its id: playButton closes the
     * puzzle, prevButton opens the replay dialog, closeButton finishes with a result and
     * shareButton shares.
     */
    init {
        binding.playButton.setOnClickListener { onBackTapped() }
        binding.shareButton.setOnClickListener { onSecondaryTapped() }
        binding.pauseButton.setOnClickListener { onRestartTapped() }
        binding.nextButton.setOnClickListener { onNextTapped() }
        binding.prevButton.setOnClickListener { onShareTapped() }
        binding.closeButton.setOnClickListener { onApplyPrizeTapped() }

        // On success the ad fades in; on error it is set to GONE so it takes no layout space, and
        // the prize holder fades in.
        binding.videoAd.onLoaded = { showInHouseAd() }

        binding.videoAd.onReceivedError = {
            binding.videoAd.visibility = View.GONE
            showPrizeFlow()
        }
    }

    private fun onBackTapped() {
        activity.playTapSound()
        // apply makes the activity the receiver, so this and attributes belong to the activity;
        // the event is logged before closePuzzle, and the tutorial bus gets OnTapBack only after
        // that call returns.
        activity.apply {
            AnalyticsEvents.logEventWithParams(
                this,
                "return_to_list_on_puzzle_completed",
                attributes
            )
            closePuzzle()
        }
        TutorialEventBus.postEvent(TutorialNotificationEvent("OnTapBack"))
    }

    private fun onSecondaryTapped() {
        activity.playTapSound()
        activity.sharePuzzle()
    }

    /**
     * Restart and next both call onNextRequested and differ only in the flag: false here, true in
     * onNextTapped.
     */
    private fun onRestartTapped() {
        activity.playTapSound()
        activity.onNextRequested(false)
    }

    private fun onNextTapped() {
        activity.playTapSound()
        activity.onNextRequested(true)
    }

    private fun onShareTapped() {
        activity.playTapSound()
        activity.showReplayDialog()
    }

    private fun onApplyPrizeTapped() {
        activity.playTapSound()
        analytics.logEvent("Puzzle_Completed_Apply_Prize_Click", null)
        activity.finishWithResult()
    }

    private fun showInHouseAd() {
        val view: View = binding.videoAd
        // Alpha is zeroed before the view becomes visible so it does not flash at full opacity;
        // the 50 ms fade raises it to 1, and the show event is logged only when the fade ends.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(50)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    analytics.logEvent("Puzzle_Completed_In_House_Ad_Show", null)
                }
            })
    }

    private fun showPrizeFlow() {
        val view = binding.relativeHolder
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(50)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    analytics.logEvent("Puzzle_Completed_Prize_Flow_Show", null)
                }
            })
    }

    /**
     * Runs when this view or an ancestor changes visibility, so every change to VISIBLE starts a
     * new ad load or prize fade and can log its show event again.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            // Up to API 19 the prize flow is shown directly instead of the in-house ad.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                showPrizeFlow()
            } else {
                // INVISIBLE rather than GONE keeps the ad's layout space while it loads, until
                // onLoaded fades it in.
                binding.videoAd.visibility = View.INVISIBLE
                binding.videoAd.loadAd()
            }
        }
    }

     /**
      * true reveals the extra buttons and images under the completed title; false hides them, sets
      * the ad title and rebuilds the constraints of the buttons that remain.
      */
     fun setCompletePuzzle(completePuzzle: Boolean) {
        if (completePuzzle) {
            binding.shareButton.visibility = View.VISIBLE
            binding.prevButton.visibility = View.VISIBLE
            binding.nextButton.visibility = View.VISIBLE
            binding.bottomImage.visibility = View.VISIBLE
            binding.middleImage.visibility = View.VISIBLE
            binding.topImage.visibility = View.VISIBLE
            binding.titleText.text = context.getString(R.string.puzzle_complete)
        } else {
            binding.shareButton.visibility = View.INVISIBLE
            binding.prevButton.visibility = View.INVISIBLE
            binding.nextButton.visibility = View.INVISIBLE
            binding.bottomImage.visibility = View.INVISIBLE
            binding.middleImage.visibility = View.INVISIBLE
            binding.topImage.visibility = View.INVISIBLE
            binding.frameHolder.visibility = View.INVISIBLE
            binding.titleText.text = context.getString(R.string.ad_completed)

            // The constraints are cloned from the current layout, edited, then applied in one
            // step; INVISIBLE views keep their size, so the hidden prevButton, nextButton and
            // shareButton can still anchor the visible buttons and frameHolder.
            val container = binding.constraintLayout
            val constraintSet = ConstraintSet()
            constraintSet.clone(container)
            // getDimension returns pixels as a float, and toInt truncates it: 12.75 px becomes 12.
            val guidesGap: Int = getResources().getDimension(R.dimen.guides_gap).toInt()
            val unit: Int = getResources().getDimension(R.dimen.layout_margin_sm).toInt()
            // prevButton and nextButton are pinned to the top on either side of the guideline,
            // above playButton and pauseButton.
            constraintSet.connect(binding.prevButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            constraintSet.connect(binding.prevButton.id, ConstraintSet.BOTTOM, binding.playButton.id, ConstraintSet.TOP, 0)
            constraintSet.connect(binding.prevButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            constraintSet.connect(binding.prevButton.id, ConstraintSet.END, binding.guideline.id, ConstraintSet.START, 0)
            constraintSet.connect(binding.nextButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            constraintSet.connect(binding.nextButton.id, ConstraintSet.BOTTOM, binding.pauseButton.id, ConstraintSet.TOP, 0)
            constraintSet.connect(binding.nextButton.id, ConstraintSet.START, binding.guideline.id, ConstraintSet.END, 0)
            constraintSet.connect(binding.nextButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            constraintSet.connect(
                binding.shareButton.id,
                ConstraintSet.START,
                binding.pauseButton.id,
                ConstraintSet.START,
                0
            )
            // pauseButton sits between prevButton and shareButton with unit margins on both sides.
            constraintSet.connect(
                binding.pauseButton.id,
                ConstraintSet.TOP,
                binding.prevButton.id,
                ConstraintSet.BOTTOM,
                unit
            )
            constraintSet.connect(
                binding.pauseButton.id,
                ConstraintSet.BOTTOM,
                binding.shareButton.id,
                ConstraintSet.TOP,
                unit
            )
            constraintSet.connect(
                binding.shareButton.id,
                ConstraintSet.TOP,
                binding.pauseButton.id,
                ConstraintSet.BOTTOM,
                0
            )
            // playButton goes below prevButton and above frameHolder, ending guidesGap before the
            // guideline; frameHolder is then pinned under it.
            constraintSet.connect(
                binding.playButton.id,
                ConstraintSet.TOP,
                binding.prevButton.id,
                ConstraintSet.BOTTOM,
                unit
            )
            constraintSet.connect(binding.playButton.id, ConstraintSet.BOTTOM, binding.frameHolder.id, ConstraintSet.TOP, unit)
            constraintSet.connect(binding.playButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            constraintSet.connect(
                binding.playButton.id,
                ConstraintSet.END,
                binding.guideline.id,
                ConstraintSet.START,
                guidesGap
            )
            constraintSet.connect(
                binding.frameHolder.id,
                ConstraintSet.TOP,
                binding.playButton.id,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.applyTo(container)
        }
    }
}
