/*
 * Button that takes its gravity, centered by default, and its text style, bold by default, from
 * its layout tag, then applies the app font for that style.
 */
package com.fenrevik.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import app.imaging.AppFonts;

public class CustomButton extends AppCompatButton {

  public CustomButton(Context context, AttributeSet attrs) {

    this(context, attrs, 0);
  }

  public CustomButton(Context context, AttributeSet attrs, int defStyle) {

    super(context, attrs, defStyle);

    // The AttributeSet holds only values written on the tag itself, so a gravity set through a
    // style falls back to center.
    setGravity(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
        "gravity", Gravity.CENTER));

    if (!isInEditMode()) {
      // Set the typeface.
      int style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
          "textStyle", Typeface.BOLD);
      setTypeface(AppFonts.getTypeface(style));
    }
  }
}
