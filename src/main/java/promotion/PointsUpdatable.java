/*
 * Callback asking a component to redraw its points display.
 */
package promotion;

public interface PointsUpdatable {

    void updatePoints();
}
