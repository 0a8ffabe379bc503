/*
 * CustomButton whose background is a layered drawable resource recolored with the requested color.
 * A plain color background from the layout is routed through setBackgroundColor at construction,
 * so that color ends up in the layered drawable too.
 */
package com.fenrevik.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fenrevik.R;

/**
 * An android.widget.Button view with a change color method and a shadow.
 *
 */
public class ShadowButton extends CustomButton {

  public ShadowButton(Context context, AttributeSet attrs) {

    this(context, attrs, 0);
  }

  public ShadowButton(Context context, AttributeSet attrs, int defStyle) {

    super(context, attrs, defStyle);

    Drawable something = getBackground();
    if (something instanceof ColorDrawable) {
      ColorDrawable drawable = (ColorDrawable) something;
      setBackgroundColor(drawable.getColor());
    }
  }

  @Override
  public void setBackgroundColor(int color) {

    // mutate gives this button its own drawable state, so recoloring doesn't change other buttons
    // loaded from the same resource.
    LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.shadow_button_background).mutate();
    Drawable background = layerDrawable;
    // RippleDrawable exists from API 21 on; there the main layer inside the ripple and the shadow
    // layer are both given the same color directly.
    if (Build.VERSION.SDK_INT >= 21) {
      RippleDrawable drawable = (RippleDrawable) layerDrawable.findDrawableByLayerId(R.id.shadow_button_ripple);
      GradientDrawable mainDrawable = (GradientDrawable) drawable.findDrawableByLayerId(R.id.shadow_button_main);
      mainDrawable.setColor(color);
      GradientDrawable shadowDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.shadow_button_shadow);
      shadowDrawable.setColor(color);
    }
    else {
      // On older versions the whole layered drawable is tinted as one.
      Drawable wrappedDrawable = DrawableCompat.wrap(layerDrawable);
      DrawableCompat.setTint(wrappedDrawable, color);
      background = wrappedDrawable;
    }
    setBackground(background);
    invalidate();
  }
}
