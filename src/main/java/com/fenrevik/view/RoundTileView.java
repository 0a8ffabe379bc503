/*
 * The constructor resolves the tile bitmap, corner radius and bottom offset from attributes,
 * falling back to resource defaults, and builds both paints. onSizeChanged fits the tile and
 * shadow rectangles to the view, and onDraw paints them shadow first.
 */
package com.fenrevik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenrevik.R;

import timber.log.Timber;

/**
 * An android.view.View that draws a rounded rectangle filled with a repeating bitmap tile,
 * over a rounded shadow strip along its bottom edge.
 *
 */
public class RoundTileView extends View {

  /**
   * Radius used for all four corners of both rectangles.
   */
  private float cornerRadius;
  /**
   * Height in pixels at the bottom where only the shadow shows below the tile.
   */
  private float bottomOffset;
  private RectF tileRect;
  private RectF shadowRect;
  private Paint tilePaint;
  private Paint shadowPaint;

  public RoundTileView(Context context, @Nullable AttributeSet attrs) {

    this(context, attrs, 0);
  }

  public RoundTileView(Context context, AttributeSet attrs, int defaultStyle) {

    super(context, attrs, defaultStyle);

    TypedArray typedArray = context.obtainStyledAttributes(
        attrs, R.styleable.RoundTileView, defaultStyle, 0);

    // Falls back to the app's pattern and dimension resources when the layout doesn't set these
    // attributes.
    int resource = typedArray.getResourceId(
        R.styleable.RoundTileView_tileDrawable, R.drawable.round_tile_pattern);
    cornerRadius = typedArray.getDimension(
        R.styleable.RoundTileView_cornerRadius,
        getResources().getDimension(R.dimen.round_tile_corner_radius));
    bottomOffset = typedArray.getDimension(
        R.styleable.RoundTileView_bottomOffset,
        getResources().getDimension(R.dimen.round_tile_bottom_offset));

    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resource);
    // REPEAT on both axes fills any size with copies of the bitmap, anchored at the view's
    // top-left corner.
    Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

    tileRect = new RectF(0, 0, 0, 0);
    shadowRect = new RectF(0, 0, 0, 0);

    tilePaint = new Paint();
    tilePaint.setAntiAlias(true);
    tilePaint.setShader(shader);

    shadowPaint = new Paint();
    shadowPaint.setAntiAlias(true);
    shadowPaint.setColor(ContextCompat.getColor(context, R.color.round_tile_shadow));

    typedArray.recycle();
  }

  @Override
  protected void onDraw(Canvas canvas) {

    super.onDraw(canvas);

    Timber.d("onDraw w:%f h:%f corner:%f", tileRect.right, tileRect.bottom, cornerRadius);

    // Order matters: the tile is drawn over the shadow and hides all of it except the bottom
    // strip.
    canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
    canvas.drawRoundRect(tileRect, cornerRadius, cornerRadius, tilePaint);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    super.onSizeChanged(w, h, oldw, oldh);

    tileRect.right = w;
    tileRect.bottom = h - bottomOffset;

    shadowRect.left = 0;
    // Example: h 100, cornerRadius 12 and bottomOffset 6 give a tile from 0 to 94 and a shadow
    // from 76 to 100, so the shadow's lowest 6 px show as a rounded edge. The strip is
    // 2*cornerRadius tall, so both rounded corners fit at full radius.
    shadowRect.top = h - 2*cornerRadius;
    shadowRect.right = w;
    shadowRect.bottom = h;
  }
}
