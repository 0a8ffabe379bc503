/*
 * Rotates a group of pieces a quarter turn about a fixed center. setup stores the list and the
 * center and marks the animation READY. startDelayed takes the first piece's angle as the shared
 * start angle and posts the step task. Each step computes the current angle with linear progress
 * and swings each piece around the center by the gap between that angle and the piece's own angle.
 * It then sets the angle and reschedules until progress reaches 1.
 */
package app.animation;

import com.fenrevik.jigsaw.puzzle.game.GamePiece;

import graphics.gl.Animator2;

import app.imaging.AppUtils;

import java.util.List;

import timber.log.Timber;

/**
 * Class for rotate piece animation.
 */
class PieceRotateAnimation extends Animator2 {
    // rotate center x
    private float centerX;
    // rotate center y
    private float centerY;
    // target piece.
    private List<GamePiece> pieces;

    private void step(float increment, float startAngle) {
        if (pending) {
            stop();
            Timber.d("start() need to stop animation.");
            return;
        }

        final float progress = linear(this.progress);

        // next progress.
        this.progress += increment;

        // 1.5707964f is π/2 as a float, so the angle sweeps from startAngle toward startAngle plus
        // a quarter turn.
        final float angle = startAngle + progress * 1.5707964f;
        for (int index = 0; index < pieces.size(); index++) {
            GamePiece piece = pieces.get(index);

            // computes route of rotation animation.
            float distance = AppUtils.distance(centerX, piece.getX(), centerY, piece.getY());
            // This is the piece's polar angle about the center plus the rotation still owed to it.
            // Example: a piece at angle 0 stepping to angle 0.1 is swung 0.1 radians further round
            // the circle, at the same distance from the center.
            final double route = (float) Math.atan2(piece.getY() - centerY, piece.getX() - centerX)
                    + (angle - piece.getAngle());
            float x = (float) (centerX + distance * Math.cos(route));
            float y = (float) (centerY + distance * Math.sin(route));

            piece.setPosition(x, y, piece.getZ());
            // Every piece gets the same angle, derived from the first piece's start angle,
            // whatever its own angle was before.
            piece.setAngle(angle);
        }

        if (this.progress < 1.0f) {
            scheduleNext();
        } else {
            complete();
            Timber.d("start() rotate animation end.");
        }
    }

    @Override
    protected void release() {
        // This clears the list that was passed to setup, so the caller sees it emptied.
        if (pieces != null) {
            pieces.clear();
            pieces = null;
        }

        super.release();
    }

    void setup(List<GamePiece> pieces, float centerX, float centerY) {
        this.pieces = pieces;
        this.centerX = centerX;
        this.centerY = centerY;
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

        if (pieces == null || pieces.size() == 0) {
            // cancel for stop.
            cancel();
            Timber.d("start() no target.");
            return;
        }

        Timber.d("start() rotate animation start. center(%f, %f)", centerX, centerY);
        final float startAngle = pieces.get(0).getAngle();
        final float increment = 15.0f / duration;
        progress = 0f;
        this.state = AnimationState.ANIMATING;
        this.updateTask = () -> step(increment, startAngle);

        handler.postDelayed(updateTask, delayInMillis);
    }
}
