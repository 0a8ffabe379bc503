package com.fenrevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An android.widget.FrameLayout that keeps the measured width and height
 * the same when laid out in the parent.
 *
 */
public class SquareLayout extends FrameLayout {

  public SquareLayout(Context context, AttributeSet attrs) {

    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Passing the width spec as the height makes width decide both sides, unlike SquareButton,
    // which takes the smaller side.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
