/*
 * Expandable list whose height can be capped by a maxHeight attribute read once at construction; a
 * value of 0, or no attribute, leaves measuring to the parent's spec.
 */
package com.fenrevik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.fenrevik.R;

public class CustomExpandableListView extends ExpandableListView {

    private int maxHeight;

    public CustomExpandableListView(Context context, AttributeSet attrs) {

      super(context, attrs);
      readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomExpandableListView);
      try {
        maxHeight = array.getDimensionPixelSize(R.styleable.CustomExpandableListView_maxHeight, 0);
      } finally {
        // Recycled in finally, so the TypedArray is returned even if reading the dimension throws.
        array.recycle();
      }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

      // The parent's height spec is replaced, not combined. With maxHeight 400 px the list
      // measures as tall as its content, up to 400 px.
      int height = maxHeight > 0
          ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
          : heightMeasureSpec;
      super.onMeasure(widthMeasureSpec, height);
    }

}
