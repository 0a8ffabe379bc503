/*
 * Moves a group of pieces from their start positions to their end positions, keeping each piece's
 * z. setup stores the piece list with four parallel coordinate arrays, indexed like the list.
 * startDelayed derives one x/y offset from the first piece and posts the step task, which shifts
 * every piece by that offset times ease-in-out progress. At the end, or when a stop is pending,
 * each piece is snapped to its own end position and the list is cleared. The list passed to setup
 * is therefore emptied by this class.
 */
package app.animation;

import com.fenrevik.jigsaw.puzzle.game.GamePiece;

import graphics.gl.Animator2;

import java.util.List;

import timber.log.Timber;

/**
 * Class for move piece animation.
 */
class PieceMoveAnimation extends Animator2 {
    // pieces of start position.
    private float[] startXs;
    private float[] startYs;
    // pieces of end position.
    private float[] endXs;
    private float[] endYs;
    // target piece.
    private List<GamePiece> pieces;

    /**
     * Even when a stop is pending, every piece is placed at its end position before stopping, so
     * an interrupted move leaves no piece partway along its path.
     */
    private void step(float increment, float deltaX, float deltaY) {
        if (pending) {
            for (int index = 0; index < pieces.size(); index++) {
                GamePiece piece = pieces.get(index);
                piece.setPosition(endXs[index], endYs[index], piece.getZ());
            }
            pieces.clear();
            pieces = null;

            stop();
            Timber.d("start() need to stop animation.");
            return;
        }

        final float progress = easeInOut(this.progress);

        // next progress.
        this.progress += increment;

        for (int index = 0; index < pieces.size(); index++) {
            GamePiece piece = pieces.get(index);
            // If any piece has left the ANIMATING state, the whole animation is cancelled. Pieces
            // earlier in the list have already been moved on this step.
            if (piece.getState() != GamePiece.State.ANIMATING) {
                cancel();
                return;
            }
            piece.setPosition(startXs[index] + deltaX * progress,
                    startYs[index] + deltaY * progress, piece.getZ());
        }

        if (this.progress < 1.0f) {
            scheduleNext();
        } else {
            for (int index = 0; index < pieces.size(); index++) {
                GamePiece piece = pieces.get(index);
                if (piece.getState() != GamePiece.State.ANIMATING) {
                    cancel();
                    return;
                }
                piece.setPosition(endXs[index], endYs[index], piece.getZ());
            }
            pieces.clear();
            pieces = null;

            complete();
            Timber.d("start() move animation end.");
        }
    }

    @Override
    protected void release() {
        if (pieces != null) {
            pieces.clear();
            pieces = null;
        }

        super.release();
    }

    void setup(List<GamePiece> pieces, float[] startXs, float[] startYs,
               float[] endXs, float[] endYs) {
        this.pieces = pieces;
        this.startXs = startXs;
        this.startYs = startYs;
        this.endXs = endXs;
        this.endYs = endYs;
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

        Timber.d("start() move animation start.");
        GamePiece piece = pieces.get(0);
        // The offset comes only from the first piece and its current position, so every piece
        // moves by the same amount. Example: a first piece at (10,20) with end (40,20) gives a
        // deltaX of 30, which is added to each startXs entry.
        final float deltaX = endXs[0] - piece.getX();
        final float deltaY = endYs[0] - piece.getY();
        final float increment = 15.0f / duration;

        progress = 0f;
        this.state = AnimationState.ANIMATING;
        this.updateTask = () -> step(increment, deltaX, deltaY);

        handler.postDelayed(updateTask, delayInMillis);
    }
}
