package app.animation;

import androidx.annotation.Nullable;

import com.fenrevik.jigsaw.puzzle.glview.PuzzleRenderer;

import graphics.gl.Animator2;
import render.shape.ColorQuad;
import timber.log.Timber;

/**
 * Runs the renderer's own animations: the scroll bar fade, the strip scroll/size tween and the
 * board zoom back to its fit. Each fade/animate/start call prepares a fresh animator (an
 * animator releases its thread when it ends) and the matching setDelay/setSpeed/setDuration
 * call runs it.
 */
public class ScrollAnimator {

    /** Told each frame of a scroll tween the scroll position and the content size. */
    public interface AnimationListener extends Animator2.Listener {
        void onProgress(float x, float size);
    }

    private AlphaAnimation alphaAnimation;
    private ScrollAnimation scrollAnimation;
    private BoardAnimation boardAnimation;

    /** Prepares a fade of the quad to alpha; setDelay runs it. */
    public void fade(ColorQuad target, float alpha, @Nullable Animator2.Listener listener) {
        alphaAnimation = new AlphaAnimation();
        alphaAnimation.setListener(listener);
        alphaAnimation.setup(target, alpha);
    }

    public void setDelay(float duration, int delayInMillis) {
        alphaAnimation.startDelayed(duration, delayInMillis);
    }

    /** Prepares a tween of the scroll from fromX to toX and the content size from fromSize to toSize. */
    public void animate(float fromX, float toX, float fromSize, float toSize,
                        final AnimationListener listener) {
        scrollAnimation = new ScrollAnimation();
        scrollAnimation.setContainer(new AnimationManager.AnimationListener() {
            @Override
            public void onScroll(float x, float y) {
                listener.onProgress(x, y);
            }

            @Override
            public void update() {
                listener.update();
            }

            @Override
            public void endAnimating(boolean canceled) {
                listener.endAnimating(canceled);
            }
        });
        scrollAnimation.setup(fromX, toX, fromSize, toSize);
    }

    public void setSpeed(float duration) {
        scrollAnimation.start(duration);
    }

    /** Prepares a tween of the renderer's scale and offset between the two ends of state. */
    public void start(PuzzleRenderer renderer, ScrollState state, @Nullable Animator2.Listener listener) {
        boardAnimation = new BoardAnimation();
        boardAnimation.setListener(listener);
        boardAnimation.setup(renderer, state);
    }

    public void setDuration(float duration) {
        boardAnimation.start(duration);
    }

    /** Stops every running animation at its next frame. */
    public void stop() {
        Animator2[] animators = {alphaAnimation, scrollAnimation, boardAnimation};
        for (Animator2 animator : animators) {
            if (animator != null) {
                animator.flagPending();
            }
        }
    }

    /** Eases the renderer's scale and offset from the start to the end of a ScrollState. */
    static class BoardAnimation extends Animator2 {
        private PuzzleRenderer renderer;
        private ScrollState scrollState;

        private void step(float increment) {
            if (pending) {
                stop();
                Timber.d("start() need to stop animation.");
                return;
            }

            final float progress = easeInOut(Math.min(this.progress, 1f));
            this.progress += increment;

            if (this.progress < 1.0f) {
                apply(progress);
                scheduleNext();
            } else {
                apply(1f);
                complete();
                Timber.d("start() board animation end. scale:%f", scrollState.endScale);
            }
        }

        private void apply(float progress) {
            ScrollState s = scrollState;
            renderer.setScale(s.startScale + (s.endScale - s.startScale) * progress);
            renderer.setOffset(s.startOffsetX + (s.endOffsetX - s.startOffsetX) * progress,
                    s.startOffsetY + (s.endOffsetY - s.startOffsetY) * progress);
        }

        @Override
        protected void release() {
            renderer = null;
            super.release();
        }

        void setup(PuzzleRenderer renderer, ScrollState scrollState) {
            this.renderer = renderer;
            this.scrollState = scrollState;
            this.state = AnimationState.READY;
        }

        void start(float duration) {
            if (this.state != AnimationState.READY || renderer == null) {
                cancel();
                Timber.d("start() animation is not ready. state:%s", this.state);
                return;
            }
            final float increment = 15.0f / duration;
            this.progress = 0f;
            this.state = AnimationState.ANIMATING;
            this.updateTask = () -> step(increment);
            handler.post(updateTask);
        }
    }
}
