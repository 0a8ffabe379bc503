package app.animation;

import com.fenrevik.jigsaw.puzzle.game.GamePiece;

import java.util.ArrayList;
import java.util.List;

import graphics.gl.Animator2;

import timber.log.Timber;

/**
 * Runs the piece animations of a game, one animator of each kind at a time. Each animateX/moveX
 * call prepares a fresh animator (an animator releases its thread when it ends) and the matching
 * startX call runs it; frames run on the animator's own thread and report to the listener.
 */
public class AnimationManager {

    /** A listener that is also told every scroll position of a scroll animation. */
    public interface AnimationListener extends Animator2.Listener {
        void onScroll(float x, float y);
    }

    private PieceMoveAnimation moveAnimation;
    private PieceScrollAnimation scrollAnimation;
    private HintAnimation hintAnimation;
    private PieceRotateAnimation rotateAnimation;
    private PieceScaleAnimation scaleAnimation;
    private PieceAlphaAnimation alphaAnimation;
    private PiecePulseAnimation pulseAnimation;

    /** Moves each piece from (startXs[i], startYs[i]) to (endXs[i], endYs[i]). */
    public void animatePositions(List<GamePiece> pieces, float[] startXs, float[] startYs,
                                 float[] endXs, float[] endYs, Animator2.Listener listener) {
        moveAnimation = new PieceMoveAnimation();
        moveAnimation.setListener(listener);
        moveAnimation.setup(pieces, startXs, startYs, endXs, endYs);
    }

    public void startAnimation(int duration) {
        moveAnimation.start(duration);
    }

    /** Moves and scales the strip's pieces to their new strip places and scale. */
    public void moveAll(List<GamePiece> pieces, List<Float> startXs, List<Float> startYs,
                        List<Float> startScales, List<Float> endXs, List<Float> endYs,
                        float endScale, Animator2.Listener listener) {
        scrollAnimation = new PieceScrollAnimation();
        scrollAnimation.setListener(listener);
        scrollAnimation.setup(pieces, startXs, startYs, startScales, endXs, endYs, endScale);
    }

    public void startMoveAll(float duration) {
        scrollAnimation.start(duration);
    }

    /** Carries a piece to its solved place at the height z (a hint). */
    public void moveTo(GamePiece piece, float z, Animator2.Listener listener) {
        hintAnimation = new HintAnimation();
        hintAnimation.setListener(listener);
        hintAnimation.setup(piece, z);
    }

    public void startMove(float duration) {
        hintAnimation.start(duration);
    }

    /** Turns the pieces a quarter turn around (centerX, centerY). */
    public void rotateAround(List<GamePiece> pieces, float centerX, float centerY,
                             Animator2.Listener listener) {
        rotateAnimation = new PieceRotateAnimation();
        rotateAnimation.setListener(listener);
        rotateAnimation.setup(pieces, centerX, centerY);
    }

    public void startRotate(int duration) {
        rotateAnimation.start(duration);
    }

    public void scaleTo(GamePiece piece, float scale, Animator2.Listener listener) {
        scaleAnimation = new PieceScaleAnimation();
        scaleAnimation.setListener(listener);
        scaleAnimation.setup(piece, scale);
    }

    public void startScale(int duration) {
        scaleAnimation.start(duration);
    }

    /** Fades the pieces to alpha (GamePiece takes an alpha only when fixed and on the board). */
    public void fadeTo(List<GamePiece> pieces, float alpha, Animator2.Listener listener) {
        alphaAnimation = new PieceAlphaAnimation();
        alphaAnimation.setListener(listener);
        alphaAnimation.setup(pieces, alpha);
    }

    public void startFade(int duration) {
        alphaAnimation.start(duration);
    }

    /** Swells the pieces by the fraction amount of their scale and back (a piece snapping in). */
    public void animateTo(List<GamePiece> pieces, float amount, Animator2.Listener listener) {
        pulseAnimation = new PiecePulseAnimation();
        pulseAnimation.setListener(listener);
        pulseAnimation.setup(pieces, amount);
    }

    public void startAnimateTo(int delayInMillis, int duration) {
        pulseAnimation.startDelayed(duration, delayInMillis);
    }

    /** Stops every running animation at its next frame; listeners are told it was canceled. */
    public void cancel() {
        Animator2[] animators = {moveAnimation, scrollAnimation, hintAnimation, rotateAnimation,
                scaleAnimation, alphaAnimation, pulseAnimation};
        for (Animator2 animator : animators) {
            if (animator != null) {
                animator.flagPending();
            }
        }
    }

    /** Tweens the alpha of pieces linearly from their own alpha to one target. */
    static class PieceAlphaAnimation extends Animator2 {
        private List<GamePiece> pieces;
        private float targetAlpha;

        private void step(float increment, float[] startAlphas) {
            if (pending) {
                stop();
                Timber.d("start() need to stop animation.");
                return;
            }

            final float progress = linear(this.progress);
            this.progress += increment;

            if (this.progress < 1.0f) {
                for (int index = 0; index < pieces.size(); index++) {
                    float start = startAlphas[index];
                    pieces.get(index).setAlpha(start + (targetAlpha - start) * progress);
                }
                scheduleNext();
            } else {
                for (GamePiece piece : pieces) {
                    piece.setAlpha(targetAlpha);
                }
                complete();
                Timber.d("start() piece alpha animation end. target:%f", targetAlpha);
            }
        }

        @Override
        protected void release() {
            pieces = null;
            super.release();
        }

        void setup(List<GamePiece> pieces, float targetAlpha) {
            this.pieces = new ArrayList<>(pieces);
            this.targetAlpha = targetAlpha;
            this.state = AnimationState.READY;
        }

        void start(float duration) {
            if (this.state != AnimationState.READY) {
                cancel();
                Timber.d("start() animation is not ready. state:%s", this.state);
                return;
            }
            if (pieces == null || pieces.isEmpty()) {
                cancel();
                Timber.d("start() no target.");
                return;
            }
            final float[] startAlphas = new float[pieces.size()];
            for (int index = 0; index < pieces.size(); index++) {
                startAlphas[index] = pieces.get(index).getAlpha();
            }
            final float increment = 15.0f / duration;
            this.progress = 0f;
            this.state = AnimationState.ANIMATING;
            this.updateTask = () -> step(increment, startAlphas);
            handler.post(updateTask);
        }
    }

    /** Scales pieces up by a fraction of their scale and back along half a sine wave. */
    static class PiecePulseAnimation extends Animator2 {
        private List<GamePiece> pieces;
        private float amount;

        private void step(float increment, float[] startScales) {
            if (pending) {
                setScales(startScales, 0f);
                stop();
                Timber.d("start() need to stop animation.");
                return;
            }

            final float progress = linear(this.progress);
            this.progress += increment;

            if (this.progress < 1.0f) {
                setScales(startScales, (float) Math.sin(Math.PI * progress));
                scheduleNext();
            } else {
                setScales(startScales, 0f);
                complete();
                Timber.d("start() pulse animation end.");
            }
        }

        private void setScales(float[] startScales, float swell) {
            for (int index = 0; index < pieces.size(); index++) {
                pieces.get(index).setScale(startScales[index] * (1f + amount * swell));
            }
        }

        @Override
        protected void release() {
            pieces = null;
            super.release();
        }

        void setup(List<GamePiece> pieces, float amount) {
            this.pieces = new ArrayList<>(pieces);
            this.amount = amount;
            this.state = AnimationState.READY;
        }

        void startDelayed(float duration, int delayInMillis) {
            if (this.state != AnimationState.READY) {
                cancel();
                Timber.d("start() animation is not ready. state:%s", this.state);
                return;
            }
            if (pieces == null || pieces.isEmpty()) {
                cancel();
                Timber.d("start() no target.");
                return;
            }
            final float[] startScales = new float[pieces.size()];
            for (int index = 0; index < pieces.size(); index++) {
                startScales[index] = pieces.get(index).getScale();
            }
            final float increment = 15.0f / duration;
            this.progress = 0f;
            this.state = AnimationState.ANIMATING;
            this.updateTask = () -> step(increment, startScales);
            handler.postDelayed(updateTask, delayInMillis);
        }
    }
}
