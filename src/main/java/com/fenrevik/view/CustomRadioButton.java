/*
 * Radio button that applies the app font for the android:textStyle on its layout tag, normal by
 * default, except in the layout editor preview.
 */
package com.fenrevik.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.imaging.AppFonts;

public class CustomRadioButton extends AppCompatRadioButton {

  public CustomRadioButton(Context context, AttributeSet attrs) {

    this(context, attrs, 0);
  }

  public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {

    super(context, attrs, defStyle);

    if (!isInEditMode()) {
      // Set the typeface based on textStyle.
      int style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
          "textStyle", Typeface.NORMAL);
      // The raw style int is passed on, for example Typeface.BOLD as 1 or Typeface.NORMAL as 0.
      setTypeface(AppFonts.getTypeface(style));
    }
  }

}
