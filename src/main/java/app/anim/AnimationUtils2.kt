/*
 * Builds vertical slide animations for views and gives each one a duration and interpolator.
 * createSlideAnimation sets up the motion and passes it to setupAnimation, which changes the same
 * object in place and returns it. Java callers reach these functions as static methods of
 * AnimationUtils2.
 */
@file:JvmName("AnimationUtils2")

package app.anim

import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.TranslateAnimation

/**
 * Every animation set up here shares these two interpolator instances.
 */
private val accelerateInterpolator: Interpolator = AccelerateInterpolator()
private val decelerateInterpolator: Interpolator = DecelerateInterpolator()

fun createSlideAnimation(
    from: Float,
    to: Float,
    duration: Long,
    accelerate: Boolean
): Animation {
    // X stays at 0; Y moves by fractions of the view's own height, so from 1f to 0f slides the
    // view up one full height into place.
    val anim = TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 0f,
        Animation.RELATIVE_TO_PARENT, 0f,
        Animation.RELATIVE_TO_SELF, from,
        Animation.RELATIVE_TO_SELF, to
    )
    return setupAnimation(anim, duration, accelerate)
}

fun setupAnimation(
    anim: Animation, duration: Long, accelerate: Boolean
): Animation {
    anim.duration = duration
    if (accelerate) anim.interpolator = accelerateInterpolator
    else
        anim.interpolator = decelerateInterpolator
    return anim
}
