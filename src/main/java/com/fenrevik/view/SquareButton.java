package com.fenrevik.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An androidx.appcompat.widget.AppCompatImageButton view that keeps the measured width and height
 * the same when laid out in the parent.
 *
 */
public class SquareButton extends AppCompatImageButton {

  public SquareButton(Context context, AttributeSet attrs) {

    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Uses the smaller measured side. For example, 120x80 becomes 80x80.
    int dim = Math.min(getMeasuredWidth(), getMeasuredHeight());
    setMeasuredDimension(dim, dim);
  }
}
