/*
 * Slides and rescales a set of pieces, each from its own start position and scale to its own end
 * position and a shared end scale, with z forced to 0. setup takes the piece list and five
 * parallel lists indexed like it. startDelayed checks that all six sizes match, precomputes
 * per-piece deltas into arrays and posts the step task. Each step applies ease-in-out progress to
 * every piece still in the SCROLL state and skips the rest, then reschedules until progress
 * reaches 1. At that point the same pieces are snapped to their end values and the animation
 * completes.
 */
package app.animation;

import com.fenrevik.jigsaw.puzzle.game.GamePiece;

import graphics.gl.Animator2;

import java.util.List;

import timber.log.Timber;

class PieceScrollAnimation extends Animator2 {
    // pieces of start position.
    private List<Float> startXs;
    private List<Float> startYs;
    private List<Float> startScales;
    // pieces of end position.
    private List<Float> endXs;
    private List<Float> endYs;
    private float endScale;
    // target piece.
    private List<GamePiece> pieces;

    /**
     * The deltas arrive as arrays built once at start, but the start and end lists are still read
     * from the fields during the run. Those lists must keep their sizes and contents until the run
     * ends.
     */
    private void step(float[] deltaX, float[] deltaY, float[] deltaScale, float increment) {
        if (pending) {
            stop();
            Timber.d("start() need to stop animation.");
            return;
        }

        final float progress = easeInOut(this.progress);
        final float scaleProgress = easeInOut(this.progress);
        for (int index = 0; index < pieces.size(); index++) {
            GamePiece piece = pieces.get(index);
            // A piece that leaves the SCROLL state is simply left where it is; this does not
            // cancel the animation for the other pieces.
            if(piece.getState() != GamePiece.State.SCROLL) {
                continue;
            }

            float x = startXs.get(index) + deltaX[index] * progress;
            float y = startYs.get(index) + deltaY[index] * progress;

            float scale = startScales.get(index) + deltaScale[index] * scaleProgress;
            piece.setScale(scale);
            // z is always written as 0, which discards any z the piece had.
            piece.setPosition(x, y, 0f);
        }

        // next progress.
        this.progress += increment;

        if (this.progress < 1.0f) {
            scheduleNext();
        } else {
            for (int index = 0; index < pieces.size(); index++) {
                GamePiece piece = pieces.get(index);
                if(piece.getState() != GamePiece.State.SCROLL) {
                    continue;
                }
                piece.setPosition(endXs.get(index), endYs.get(index), 0f);
                piece.setScale(endScale);
            }
            complete();
            Timber.d("start() scroll animation end.");
        }
    }

    @Override
    protected void release() {
        // release clears the piece list and all five coordinate lists passed to setup, so callers
        // must not reuse them afterwards.
        if (pieces != null) {
            pieces.clear();
            pieces = null;
        }

        if(startXs != null) {
            startXs.clear();
            startXs = null;
        }

        if(startYs != null) {
            startYs.clear();
            startYs = null;
        }

        if(startScales != null) {
            startScales.clear();
            startScales = null;
        }

        if(endXs != null) {
            endXs.clear();
            endXs = null;
        }

        if(endYs != null) {
            endYs.clear();
            endYs = null;
        }

        super.release();
    }

    void setup(List<GamePiece> pieces, List<Float> startXs, List<Float> startYs,
               List<Float> startScales, List<Float> endXs, List<Float> endYs, float endScale) {
        this.pieces = pieces;
        this.startXs = startXs;
        this.startYs = startYs;
        this.startScales = startScales;
        this.endXs = endXs;
        this.endYs = endYs;
        this.endScale = endScale;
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

        // The chained comparisons require all six sizes to be equal. Mismatched sizes would make
        // the index lookups in step fail, so the animation is cancelled before anything is posted.
        if(pieces.size() != startXs.size() || startXs.size() != startYs.size()
                || startYs.size() != startScales.size() || startScales.size() != endXs.size()
                || endXs.size() != endYs.size()) {
            // cancel for stop.
            cancel();
            Timber.d("start() invalid parameters.");
            return;
        }

        Timber.d("start() scroll animation start.");

        final float[] deltaX = new float[pieces.size()];
        final float[] deltaY = new float[pieces.size()];
        final float[] deltaScale = new float[pieces.size()];
        for (int index = 0; index < pieces.size(); index++) {
            deltaX[index] = endXs.get(index) - startXs.get(index);
            deltaY[index] = endYs.get(index) - startYs.get(index);
            deltaScale[index] = endScale - startScales.get(index);
        }

        // A zero duration becomes 15, which gives an increment of 1. The single step draws one
        // frame at progress 0 and then snaps every piece to its end.
        if(duration == 0) {
            duration = 15f;
        }

        // Example: a duration of 45 gives an increment of 1/3, so frames are drawn at progress 0,
        // 1/3 and 2/3 before the snap.
        final float increment = 15.0f / duration;

        progress = 0f;
        this.state = AnimationState.ANIMATING;
        this.updateTask = () -> step(deltaX, deltaY, deltaScale, increment);

        handler.postDelayed(updateTask, delayInMillis);
    }
}
