/*
 * Scales a selected piece from its current scale to a target scale using linear progress. setup
 * stores the piece and the target and marks the animation READY. startDelayed records the start
 * scale and the delta and posts the step task. The step task cancels as soon as the piece is no
 * longer SELECTED. Otherwise it writes the interpolated scale and reschedules until progress
 * reaches 1, then writes the exact target and completes.
 */
package app.animation;

import com.fenrevik.jigsaw.puzzle.game.GamePiece;

import graphics.gl.Animator2;

import timber.log.Timber;

/**
 * Class for scale piece animation.
 */
class PieceScaleAnimation extends Animator2 {
    // target scale
    private float targetScale;
    // target piece.
    private GamePiece piece;

    private void step(float increment, float startScale, float deltaScale) {
        if (pending) {
            stop();
            Timber.d("start() need to stop animation.");
            return;
        }

        // This check runs on every step, so deselecting the piece mid-run leaves it at the last
        // written scale instead of finishing the animation.
        if (piece.getState() != GamePiece.State.SELECTED) {
            cancel();
            Timber.d("start() target is not selected. cancel animation.");
            return;
        }

        final float progress = linear(this.progress);

        // next progress.
        this.progress += increment;

        piece.setScale(startScale + deltaScale * progress);

        if (this.progress < 1.0f) {
            scheduleNext();
        } else {
            // if this.progress >= 1.0f
            this.progress = 0f;
            // The snap is needed because the last interpolated scale came from a progress below 1.
            piece.setScale(targetScale);
            complete();
            Timber.d("start() scale animation end. mTargetScale:%f", targetScale);
        }
    }

    @Override
    protected void release() {
        piece = null;

        super.release();
    }

    void setup(GamePiece piece, float targetScale) {
        this.piece = piece;
        this.targetScale = targetScale;
        this.state = AnimationState.READY;
    }

    public void start(float duration) {
        startDelayed(duration, 0);
    }

    public void startDelayed(float duration, int delayInMillis) {
        if (this.state != AnimationState.READY) {
            cancel();
            Timber.d("start() animation is not ready. state:%s", this.state);
            return;
        }

        if (piece == null) {
            cancel();
            Timber.d("start() no target.");
            return;
        }

        Timber.d("start() scale animation start. mTargetScale:%f", targetScale);
        final float startScale = piece.getScale();
        final float deltaScale = targetScale - startScale;
        // Example: a start scale of 1, a target of 1.2 and a duration of 60 give a delta of 0.2
        // and an increment of 0.25, so the animation takes four steps.
        final float increment = 15.0f / duration;
        this.progress = 0f;
        this.state = AnimationState.ANIMATING;
        this.updateTask = () -> step(increment, startScale, deltaScale);

        handler.postDelayed(updateTask, delayInMillis);
    }
}
