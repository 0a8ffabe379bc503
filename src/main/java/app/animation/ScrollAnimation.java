/*
 * Produces scroll positions instead of moving an object. It interpolates an x/y pair from start to
 * end with ease-in-out progress and reports each value through the listener's onScroll callback.
 * setContainer attaches the listener and resets the run state. setup stores the endpoints and
 * marks the animation READY. startDelayed posts the step task, which reschedules itself until
 * progress reaches 1.
 */
package app.animation;

import javax.annotation.Nullable;

import graphics.gl.Animator2;

import timber.log.Timber;

class ScrollAnimation extends Animator2 {
    // all scroll x start
    private float startX;
    // all scroll x end
    private float endX;
    // all scroll y start
    private float startY;
    // all scroll y end
    private float endY;

    private void step(float increment, float deltaX, float deltaY) {
        if (pending) {
            stop();
            Timber.d("start() need to stop animation.");
            return;
        }

        final float progress = easeInOut(this.progress);

        // next progress.
        this.progress += increment;

        // onScroll is called only while progress stays below 1. The final step completes without
        // reporting endX/endY, so the listener's last value is the previous interpolated position.
        if (this.progress < 1.0f) {
            float x = startX + deltaX * progress;
            float y = startY + deltaY * progress;

            ((AnimationManager.AnimationListener) listener).onScroll(x, y);

            scheduleNext();
        } else {
            complete();
            Timber.d("start() animation end. scroll:%f size:%f", endX, endY);
        }
    }

    @Override
    protected void release() {
        super.release();
    }

    /**
     * step casts the inherited listener to AnimationManager.AnimationListener and calls it, so a
     * listener must be set here before start.
     */
    protected void setContainer(@Nullable AnimationManager.AnimationListener listener) {
        this.listener = listener;
        updateTask = null;
        progress = 0.0f;
        pending = false;
    }

    void setup(float startX, float endX, float startY, float endY) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.state = AnimationState.READY;
    }

    public void start(float duration) {
        startDelayed(duration, 0);
    }

    public void startDelayed(float duration, int delayInMillis) {
        if (this.state != AnimationState.READY) {
            // cancel for stop.
            cancel();
            Timber.d("start() animation is not ready. state:%s", this.state);
            return;
        }

        Timber.d("start() animation start. scroll:%f size:%f", endX, endY);
        final float deltaX = endX - startX;
        final float deltaY = endY - startY;
        // Example: a duration of 300 gives an increment of 0.05, so there are about 20 steps, and
        // all but the last report a position.
        final float increment = 15.0f / duration;
        progress = 0.0f;
        state = AnimationState.ANIMATING;
        updateTask = () -> step(increment, deltaX, deltaY);

        handler.postDelayed(updateTask, delayInMillis);
    }
}
