/*
 * Check box that applies the app font for the android:textStyle on its layout tag, normal when
 * absent, except in the layout editor preview.
 */
package com.fenrevik.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.imaging.AppFonts;

public class CustomCheckBox extends AppCompatCheckBox {

  public CustomCheckBox(Context context, AttributeSet attrs) {

    this(context, attrs, 0);
  }

  public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {

    super(context, attrs, defStyle);

    if (!isInEditMode()) {

      // Set the typeface.
      int style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
          "textStyle", Typeface.NORMAL);
      // A textStyle given only through a style isn't in the raw AttributeSet and counts as normal.
      setTypeface(AppFonts.getTypeface(style));
    }
  }
}
