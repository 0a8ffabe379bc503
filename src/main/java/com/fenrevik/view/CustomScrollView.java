/*
 * NestedScrollView with the same optional maxHeight cap as CustomExpandableListView. It shows a
 * vertical scrollbar that never fades only while its first child is taller than the space inside
 * the padding. The check runs only when the view's own size changes, using the sizes from the
 * preceding measure pass.
 */
package com.fenrevik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.fenrevik.R;

public class CustomScrollView extends NestedScrollView {

  private int maxHeight;

  public CustomScrollView(Context context, AttributeSet attrs) {

    super(context, attrs);
    readAttributes(context, attrs);
  }

  private void readAttributes(Context context, AttributeSet attrs) {

    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomScrollView);
    try {
      maxHeight = array.getDimensionPixelSize(R.styleable.CustomScrollView_maxHeight, 0);
    } finally {
      array.recycle();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    int height = maxHeight > 0
        ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        : heightMeasureSpec;
    super.onMeasure(widthMeasureSpec, height);
  }

  private boolean canScroll() {

    boolean canScroll = false;
    View child = getChildAt(0);

    if (child != null) {
      int childHeight = child.getMeasuredHeight();
      // Example: a height of 300 with 10 px padding top and bottom and a 280 px child gives 300 <
      // 300, which is false, so the scrollbar stays hidden.
      if (getMeasuredHeight() < (childHeight + getPaddingTop() + getPaddingBottom())) {
        canScroll = true;
      }
    }

    return canScroll;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    super.onSizeChanged(w, h, oldw, oldh);

    // With no child, canScroll is false and the scrollbar is hidden.
    if (canScroll()) {
      setVerticalScrollBarEnabled(true);
      setScrollbarFadingEnabled(false);
    } else {
      setVerticalScrollBarEnabled(false);
      setScrollbarFadingEnabled(true);
    }
  }
}
