/*
 * Measures a view by packing each size with a chosen MeasureSpec mode and calling View.measure.
 * The measured sizes are logged before and after. The three public helpers differ only in which
 * dimension uses EXACTLY and which uses AT_MOST.
 */
package app.view;

import android.view.View;

import androidx.annotation.NonNull;

import app.log.DebugLog;

public class ViewMeasurer {

    private static void measureWithSpecs(@NonNull View view, int desiredWidth, int desiredHeight, int widthSpecMode, int heightSpecMode) {
        DebugLog.d("\tdesired (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
        // A GONE view gets 0 for both sizes, whatever the caller asked for.
        if (view.getVisibility() == View.GONE) {
            desiredWidth = 0;
            desiredHeight = 0;
        }
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(desiredWidth, widthSpecMode);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(desiredHeight, heightSpecMode);
        view.measure(widthSpec, heightSpec);
        DebugLog.d("\tactual (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Both dimensions use AT_MOST, so a desired size of 300x200 caps the view at 300 wide and 200
     * high.
     */
    public static void measureUnspecified(@NonNull View view, int desiredWidth, int desiredHeight) {
        measureWithSpecs(view, desiredWidth, desiredHeight, View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
    }

    /**
     * Height is forced to desiredHeight, while width is only capped at desiredWidth.
     */
    public static void measureHeightExactly(@NonNull View view, int desiredWidth, int desiredHeight) {
        measureWithSpecs(view, desiredWidth, desiredHeight, View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY);
    }

    /**
     * Width is forced to desiredWidth, while height is only capped at desiredHeight.
     */
    public static void measureWidthExactly(@NonNull View view, int desiredWidth, int desiredHeight) {
        measureWithSpecs(view, desiredWidth, desiredHeight, View.MeasureSpec.EXACTLY, View.MeasureSpec.AT_MOST);
    }
}
