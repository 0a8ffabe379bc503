package app.animation;

import graphics.gl.Animator2;

/**
 * Runs the animations of a game, built from the animations of this package.
 */
public class AnimationManager {

    /** A listener that is also told every scroll position of a scroll animation. */
    public interface AnimationListener extends Animator2.Listener {
        void onScroll(float x, float y);
    }
}
