/*
 * Returns one puzzle piece to its default position at a fixed z, easing its scale to 1 and its
 * angle to a full turn (2π). setup stores the piece and z and marks the animation READY.
 * startDelayed records the start values and deltas and posts the step task. The step task
 * interpolates position, scale and angle with ease-in-out progress and reschedules itself until
 * progress reaches 1. It then snaps the piece to the exact end values and completes.
 */
package app.animation;

import com.fenrevik.jigsaw.puzzle.game.GamePiece;

import graphics.gl.Animator2;

import timber.log.Timber;

class HintAnimation extends Animator2 {
    // target piece.
    private GamePiece piece;
    // target z-position of a piece.
    private float z;

    /**
     * All start and delta values are captured once in startDelayed and passed in through the
     * lambda. Later changes to the piece therefore do not alter the path.
     */
    private void step(float startX, float deltaX, float startY, float deltaY,
                      float startScale, float deltaScale, float startAngle, float deltaAngle,
                      float increment, float endX, float endY) {
        if (pending) {
            stop();
            Timber.d("start() need to stop animation.");
            return;
        }

        final float progress = easeInOut(this.progress);
        piece.setPosition(startX + deltaX * progress, startY + deltaY * progress, z);
        piece.setScale(startScale + deltaScale * progress);
        piece.setAngle(startAngle + deltaAngle * progress);

        this.progress += increment;
        if (this.progress < 1.0f) {
            scheduleNext();
        } else {
            // The snap is needed because the last interpolated frame used a progress below 1.
            // 6.2831855f is 2π as a float, which matches where deltaAngle ends.
            piece.setPosition(endX, endY, z);
            piece.setScale(1f);
            piece.setAngle(6.2831855f);
            complete();

            Timber.d("start() fix hint animation end.");
        }
    }

    @Override
    protected void release() {
        piece = null;

        super.release();
    }

    void setup(GamePiece piece, float pieceZ) {
        this.piece = piece;
        this.z = pieceZ;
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

        Timber.d("start() fix hint animation start");
        final float endX = piece.getDefaultX(), endY = piece.getDefaultY();
        final float startX = piece.getX(), startY = piece.getY();
        final float startScale = piece.getScale();
        final float startAngle = piece.getAngle();

        final float deltaX = endX - piece.getX();
        final float deltaY = endY - piece.getY();
        final float deltaScale = 1f - startScale;
        // Example: a piece at angle π/2 gets a deltaAngle of 3π/2, so it turns forward to 2π
        // rather than back to 0.
        final float deltaAngle = (float) (6.283185307179586 - startAngle);
        // Example: a duration of 150 gives an increment of 0.1, so the animation takes about ten
        // steps.
        final float increment = 15.0f / duration;
        this.progress = 0f;
        this.state = AnimationState.ANIMATING;
        this.updateTask = () -> step(startX, deltaX, startY, deltaY, startScale, deltaScale,
                startAngle, deltaAngle, increment, endX, endY);

        handler.postDelayed(updateTask, delayInMillis);
    }
}
