/*
 * Base tutorial page fragment that adds a full-size translation overlay and a cursor view to
 * whatever root layout the page supplies. Its enter and exit transition animations drive a status
 * bar color fade between the tutorial color and the tutorial color blended with the overlay color.
 * The fade animators are kept in fields so a later fade, a skipped exit or onDestroyView can
 * cancel them. The current override color and the cursor's visibility and blinking are saved in
 * the instance state and restored once the view exists again.
 */
package com.fenrevik.playabletutorial

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.fenrevik.R
import com.fenrevik.playabletutorial.HintImageView as CursorView

/**
 * The overlay views exist only between onViewCreated and onDestroyView, so the non-null getters
 * throw outside that window.
 */
open class TutorialPageFragment: Fragment {
    protected var onAnimationStart: (() -> Unit)? = null
    protected var onAnimationEnd: (() -> Unit)? = null
    protected val translationView: TutorialTranslationView
        get() = _translationView!!
    val cursorView: CursorView
        get() = _cursorView!!
    /**
     * When set, an exit transition jumps the status bar straight to the start color instead of
     * fading it out.
     */
    protected var skipStatusBarColorFadeOutAnimation = false
    
    /**
     * Holds the status bar color the page has forced: the full overlay blend after an enter
     * transition, or null once the page exits or the fade-out ends.
     */
    internal var statusBarOverrideColor: Int? = null
    
    private var _translationView: TutorialTranslationView? = null
    private var _cursorView: CursorView? = null
    
    private var statusBarColorFadeInAnimator: ValueAnimator? = null
    private var statusBarColorFadeOutAnimator: ValueAnimator? = null
    
    private val density by lazy { resources.displayMetrics.density }
    
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
    
    internal fun calcStatusBarColor(fraction: Float): Int {
        val startColor = ContextCompat.getColor(requireContext(), R.color.tutorial_status_bar)
        if (fraction <= 0) {
            return startColor
        }
        
        val endColor = ContextCompat.getColor(requireContext(), R.color.tutorial_status_bar_overlay)
        // The overlay's alpha scaled by the fraction is the blend weight of the overlay color
        val endWeight = ((endColor ushr 24) * fraction).toInt()
        // The two weights sum to 256, so the ushr 8 below divides each weighted sum back into the
        // 0..255 range. Example: overlay alpha 128 and fraction 0.5 give endWeight 64 and
        // startWeight 192, so each channel is (end*64 + start*192) / 256, one quarter overlay and
        // three quarters start.
        val startWeight = 256 - endWeight
        val endB = endColor and 0xff
        val endG = endColor ushr 8 and 0xff
        val endR = endColor ushr 16 and 0xff
        val startB = startColor and 0xff
        val startG = startColor ushr 8 and 0xff
        val startR = startColor ushr 16 and 0xff
        
        return ((endG * endWeight + startG * startWeight) ushr 8 shl 8) or
            ((endR * endWeight + startR * startWeight) ushr 8 shl 16) or
            // The result is always fully opaque. A fraction of zero or less returns the start
            // color unchanged, alpha included.
            0xff000000.toInt() or
            ((endB * endWeight + startB * startWeight) ushr 8)
    }
    
    internal fun fadeInStatusBarColor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        
        // The fade runs from the start color to the full overlay blend.
        ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = requireContext().resources.getInteger(R.integer.tutorial_status_bar_fade_duration).toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                setStatusBarColor(calcStatusBarColor(animator.animatedValue as Float))
            }
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) { }
                // Sets the exact final color, since the last frame's fraction may not land
                // precisely on 1.
                override fun onAnimationEnd(animation: Animator) {
                    setStatusBarColor(calcStatusBarColor(1.0f))
                }
                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationStart(animation: Animator) { }
            })
            // Using the duration as the start delay makes the fade begin only after one full
            // duration has passed.
            startDelay = duration
            start()
            // Kept so a fade-out, a skipped exit or onDestroyView can cancel it.
            statusBarColorFadeInAnimator = this
        }
    }
    
    internal fun fadeOutStatusBarColor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        
        // Cancelling a ValueAnimator also runs its end listener, which sets the full overlay
        // color, so the fade-out begins from that color.
        statusBarColorFadeInAnimator?.cancel()
        statusBarColorFadeInAnimator = null
        ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            duration = requireContext().resources.getInteger(R.integer.tutorial_status_bar_fade_duration).toLong()
            interpolator = AccelerateInterpolator()
            addUpdateListener { animator ->
                setStatusBarColor(calcStatusBarColor(animator.animatedValue as Float))
            }
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) { }
                // The override is cleared only when the fade-out finishes.
                override fun onAnimationEnd(animation: Animator) {
                    setStatusBarColor(calcStatusBarColor(0.0f))
                    statusBarOverrideColor = null
                }
                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationStart(animation: Animator) { }
            })
            start()
            statusBarColorFadeOutAnimator = this
        }
    }
    
    /**
     * Reads translationView, so it must only be called while the view exists.
     */
    internal fun isNeedStatusBarAnimation(): Boolean {
        return translationView.alpha > 0 && translationView.visibility == View.VISIBLE
    }
    
    internal fun setStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        
        requireActivity().window.statusBarColor = color
    }
    
    fun dp2px(dp: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dp at density
        // 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (dp * density + 0.5f).toInt()
    }
    
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return when (nextAnim) {
            // A zero nextAnim means no animation resource, so no status bar handling or callbacks
            // take place.
            0 -> super.onCreateAnimation(transit, enter, nextAnim)
            else -> AnimationUtils.loadAnimation(requireContext(), nextAnim).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        when (nextAnim) {
                            // The override is set to the final blend right away, even though the
                            // fade is still delayed, so a state save during the fade keeps the
                            // target color.
                            R.anim.tutorial_page_enter -> {
                                if (isNeedStatusBarAnimation()) {
                                    fadeInStatusBarColor()
                                    statusBarOverrideColor = calcStatusBarColor(1.0f)
                                }
                            }
                            R.anim.tutorial_page_exit -> {
                                if (isNeedStatusBarAnimation()) {
                                    // Here the fade-in is cancelled, and its end listener may set
                                    // the full blend; the explicit start color set just after then
                                    // replaces it.
                                    if (skipStatusBarColorFadeOutAnimation) {
                                        statusBarColorFadeInAnimator?.cancel()
                                        setStatusBarColor(calcStatusBarColor(0.0f))
                                    } else {
                                        fadeOutStatusBarColor()
                                    }
                                    statusBarOverrideColor = null
                                }
                            }
                        }
                        // The page's start callback runs for every loaded transition, after any
                        // status bar handling.
                        onAnimationStart?.invoke()
                    }

                    override fun onAnimationRepeat(animation: Animation?) { }

                    override fun onAnimationEnd(animation: Animation?) {
                        onAnimationEnd?.invoke()
                    }
                })
            }
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The superclass inflates a view only when a layout id was passed to the constructor.
        return super.onCreateView(inflater, container, savedInstanceState)
            ?: ConstraintLayout(requireContext()) // empty root when no layout was given
    }
    
    override fun onDestroyView() {
        // Listeners are removed first so the fade-in's end listener does not run on cancel and set
        // the status bar color while the view is torn down.
        statusBarColorFadeInAnimator?.removeAllListeners()
        statusBarColorFadeInAnimator?.cancel()
        statusBarColorFadeInAnimator = null
        statusBarColorFadeOutAnimator?.cancel()
        statusBarColorFadeOutAnimator = null
        onAnimationStart = null
        onAnimationEnd = null
        // After this, translationView and cursorView throw until the next onViewCreated.
        _translationView = null
        _cursorView = null
        super.onDestroyView()
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are read back in onViewStateRestored; the color is saved only while an
        // override is active.
        statusBarOverrideColor?.also { outState.putInt("statusBarOverrideColor", it) }
        _cursorView?.also {
            outState.putInt("cursorView.visibility", it.visibility)
            outState.putBoolean("cursorView.isBlinking", it.isAnimating())
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Generated ids are needed because the ConstraintSet connections below refer to views by
        // id.
        _translationView = TutorialTranslationView(requireContext()).apply { id = View.generateViewId() }
        _cursorView = CursorView(requireContext()).apply { id = View.generateViewId() }
        
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && view is ViewGroup) {
            // INVISIBLE hides the page's own children in landscape but keeps their layout space;
            // the overlay views are added afterwards and are not affected.
            view.children.forEach { it.visibility = View.INVISIBLE }
        }
        
        when (view) {
            is ConstraintLayout -> {
                // Index 0 draws the translation view beneath the page content, while the cursor
                // view added at the end is drawn above everything.
                view.addView(translationView, 0)
                // A 0 by 0 size means match constraints, so the edge connections below stretch the
                // cursor view over the whole parent.
                view.addView(cursorView, view.childCount, ViewGroup.LayoutParams(0, 0))

                ConstraintSet().apply {
                    // Cloning copies the existing children's constraints, so applyTo keeps them
                    // while adding the new connections.
                    clone(view)

                    connect(translationView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    connect(translationView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                    connect(translationView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                    connect(translationView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)

                    connect(cursorView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    connect(cursorView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                    connect(cursorView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                    connect(cursorView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)

                    applyTo(view)
                }
            }

            is ViewGroup -> {
                view.addView(translationView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // Roots that are not a ConstraintLayout get both views sized to match the parent
                // instead.
                view.addView(cursorView, view.childCount, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            
            else -> throw IllegalArgumentException("ViewGroup is Unknown")
        }
    }
    
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // This runs after onViewCreated, so the overlay views already exist here.
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("statusBarOverrideColor")) {
                statusBarOverrideColor = savedInstanceState.getInt("statusBarOverrideColor")
                setStatusBarColor(statusBarOverrideColor!!)
            }
            // A missing key leaves the cursor GONE.
            cursorView.visibility = savedInstanceState.getInt("cursorView.visibility", View.GONE)
            if (savedInstanceState.getBoolean("cursorView.isBlinking", false)) {
                cursorView.restartAnimation()
            }
        }
    }
}
