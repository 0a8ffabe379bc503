package app.animation;

import graphics.gl.Animator2;

/**
 * Runs the piece animations of a game. Only its scroll listener is here yet: the piece
 * animations it drives need the game's pieces, which come in with the game itself.
 */
public class AnimationManager {

    /** A listener that is also told every scroll position of a scroll animation. */
    public interface AnimationListener extends Animator2.Listener {
        void onScroll(float x, float y);
    }
}
