/*
 * Wraps a view for a layout pass. measure runs an AT_MOST measurement through ViewMeasurer, and
 * computeHeight then reads the resulting height. A separately stored height and an autoSize flag
 * are kept for the caller.
 */
package app.view;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

public class MeasuredItem {

    private View view;
    private int measuredHeight;
    private boolean autoSize;

    public MeasuredItem(@NonNull View view, boolean autoSize) {
        this.view = view;
        this.autoSize = autoSize;
    }

    /**
     * A GONE view counts as 0. For a ScrollView, the height is its vertical padding plus its first
     * child's measured height, for example 8 + 8 + 500 = 516, so the full content height is
     * reported.
     */
    public int computeHeight() {
        if (view.getVisibility() == View.GONE) {
            return 0;
        }
        if (view instanceof ScrollView) {
            final ScrollView scrollView = (ScrollView) view;
            return scrollView.getPaddingTop() + scrollView.getPaddingBottom()
                                        + scrollView.getChildAt(0).getMeasuredHeight();
        } else {
            return view.getMeasuredHeight();
        }
    }

    public int getMeasuredHeight2() {
        return measuredHeight;
    }

    public @NonNull View getView() {
        return view;
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public void measure(int desiredWidth, int desiredHeight) {
        ViewMeasurer.measureUnspecified(view, desiredWidth, desiredHeight);
    }

    /**
     * Stores desiredHeight, which getMeasuredHeight2 returns.
     */
    public void setMeasuredHeight(int actuallyHeight, int desiredHeight) {
        measuredHeight = desiredHeight;
    }
}
