/*
 * Shows a hint image that fades in and out through one ViewPropertyAnimator and can loop a frame
 * animation between fades. fadeIn makes the view visible at alpha 0 and fades it to 1.
 * startAnimation swaps in an animation drawable. fadeOut stops that animation, fades to 0 and then
 * hides the view. Each fade cancels the one before, and detaching cancels the running fade.
 */
package com.fenrevik.playabletutorial

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.fenrevik.R

/**
 * Represents a hint image that can fade in and out and play a frame animation.
 */
class HintImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int = 0
): AppCompatImageView(context, attrs, defStyleAttr) {
    private var animationDrawable: AnimationDrawable? = null
    private var animator: ViewPropertyAnimator? = null

    companion object {
        private val fadeDuration: Long = 200

        /**
         * Lets callers time work to the fade: fadeIn with a delay of 100 ends about 300 ms after
         * the call.
         */
        @JvmStatic
        val fadeInDuration: Long
            get() = fadeDuration
    }

    init {
        visibility = View.GONE
    }

    fun fadeIn(callback: (() -> Unit)?=null, delay: Long = 0L) {
        setImageResource(R.drawable.X)
        visibility = View.VISIBLE
        alpha = 0f

        // A cancelled fade skips its end action, so an interrupted fadeOut never hides the view or
        // runs its callback.
        animator?.cancel()

        animator = animate().apply {
            startDelay = delay
            duration = fadeDuration
            alpha(1f)
            interpolator = AccelerateInterpolator()
            withEndAction { callback?.invoke() }
        }.also { it.start() }
    }

    fun fadeOut(callback: (() -> Unit)?, delay: Long) {
        stopAnimation()

        animator?.cancel()
        animator = animate().apply {
            startDelay = delay
            duration = fadeDuration
            alpha(0f)
            interpolator = DecelerateInterpolator()
            withEndAction {
                callback?.invoke()
                visibility = View.GONE
            }
        }.also { it.start() }
    }

    fun isAnimating(): Boolean {
        return animationDrawable != null
    }

    fun showIdleFrame() {
        setImageResource(R.drawable.W)
    }

    fun startAnimation() {
        setImageResource(R.drawable.Y)
        // The cast fails if the resource is not an animation drawable; the kept reference is what
        // isAnimating reports.
        animationDrawable = drawable as AnimationDrawable
        animationDrawable?.start()
    }

    fun restartAnimation() {
        startAnimation()
    }

    fun stopAnimation() {
        animationDrawable?.apply {
            stop()
            setImageResource(R.drawable.X)
            animationDrawable = null
        }

    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

}
