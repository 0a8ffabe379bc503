package app.animation;

/**
 * The board's scale and offset at the start and at the end of a zoom/scroll tween.
 */
public class ScrollState {
    final float startScale;
    final float startOffsetX;
    final float startOffsetY;
    final float endScale;
    final float endOffsetX;
    final float endOffsetY;

    public ScrollState(float startScale, float startOffsetX, float startOffsetY,
                       float endScale, float endOffsetX, float endOffsetY) {
        this.startScale = startScale;
        this.startOffsetX = startOffsetX;
        this.startOffsetY = startOffsetY;
        this.endScale = endScale;
        this.endOffsetX = endOffsetX;
        this.endOffsetY = endOffsetY;
    }
}
