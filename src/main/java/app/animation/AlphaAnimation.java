/*
 * Fades a ColorQuad's alpha from its current value to a target alpha over a series of scheduled
 * steps. setup stores the quad and the target and marks the animation READY. startDelayed captures
 * the start alpha and the per-step increment, then posts a step task on the inherited handler.
 * Each step writes an interpolated alpha and reschedules itself until progress reaches 1; at that
 * point the exact target is written and the animation completes.
 */
package app.animation;

import render.shape.ColorQuad;

import graphics.gl.Animator2;

import timber.log.Timber;

/**
 * Class for alpha animation.
 */
class AlphaAnimation extends Animator2 {
    // target alpha.
    private float targetAlpha;
    // target object.
    private ColorQuad target;

    /**
     * Each step writes the alpha from the linear progress as it stood before this step's
     * increment, so the first step writes the start alpha. A pending stop request ends the run
     * without touching the alpha.
     */
    private void step(float increment, float startAlpha, float deltaAlpha) {
        if (pending) {
            stop();
            Timber.d("start() need to stop animation.");
            return;
        }

        final float progress = linear(this.progress);

        // next progress.
        this.progress += increment;

        // set alpha
        target.setAlpha(startAlpha + deltaAlpha * progress);

        if (this.progress < 1.0f) {
            scheduleNext();
        } else {
            // This snap is needed because the last interpolated value came from a progress below
            // 1.
            target.setAlpha(targetAlpha);
            complete();

            Timber.d("start() alpha animation end. target:%f", targetAlpha);
        }
    }

    @Override
    protected void release() {
        if (target != null) {
            target = null;
        }

        super.release();
    }

    void setup(ColorQuad target, float targetAlpha) {
        this.target = target;
        this.targetAlpha = targetAlpha;
        this.state = AnimationState.READY;
    }

    public void startDelayed(float duration, int delayInMillis) {
        if (this.state != AnimationState.READY) {
            cancel();
            Timber.d("start() animation is not ready. state:%s", this.state);
            return;
        }

        if (target == null) {
            cancel();
            Timber.d("start() no target.");
            return;
        }

        Timber.d("start() alpha animation start. target:%f", this.targetAlpha);
        final float startAlpha = target.getAlpha();
        final float deltaAlpha = targetAlpha - startAlpha;
        // Example: a duration of 300 gives an increment of 0.05, so about 20 steps run before
        // progress reaches 1.
        final float increment = 15.0f / duration;

        this.progress = 0f;
        this.state = AnimationState.ANIMATING;
        this.updateTask = () -> step(increment, startAlpha, deltaAlpha);

        handler.postDelayed(updateTask, delayInMillis);
    }
}
