/*
 * Shows the puzzle's answer picture, scaled to the view's width. setAnswerBitmap posts
 * loadAnswerBitmap to the UI thread. That method first tries the cached page image for the puzzle.
 * If no image can be loaded, it builds one in createAnswerBitmap by stroking every piece's outline
 * onto the source picture. The result is kept in the bitmap field. onDraw reads that field,
 * resizes the view's height to match the bitmap's aspect ratio, and stretches the bitmap over the
 * whole view.
 */
package com.fenrevik.jigsaw.puzzle.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.fenrevik.jigsaw.puzzle.image.PieceCreator;
import com.fenrevik.jigsaw.puzzle.image.PieceShapeData;
import com.fenrevik.jigsaw.puzzle.image.PuzzleShapeData;

import app.cache.ImageCacheFiles;

import app.imaging.BitmapFiles;

import app.jigsaw.schema.PuzzleModel;

import java.io.File;

public class AnswerView extends View {
    private Bitmap bitmap;
    private final Rect destRect = new Rect(0, 0, 0, 0);
    private Paint paint;

    public AnswerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // Draws the outline of every piece onto the original picture.
    private void createAnswerBitmap(PuzzleModel puzzle) {
        int puzzleId = puzzle.getPuzzleId();
        String srcPath = ImageCacheFiles.getFilesDirPath(puzzleId);
        Bitmap original = BitmapFiles.loadBitmap(getContext(), srcPath, Bitmap.Config.RGB_565, true);

        // When the source image cannot be loaded, the bitmap field is left as it was, so onDraw
        // draws nothing.
        if (original == null) {
            return;
        }

        // Only fields marked with Gson's Expose annotation in PuzzleShapeData are filled from the
        // puzzle's piece JSON.
        PuzzleShapeData shapeData = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().
                fromJson(puzzle.getPiece(), PuzzleShapeData.class);

        // The pieces are stored row-major: in a 3×4 puzzle, row 1, column 2 lands at index 1*4+2 =
        // 6, the same index the drawing loop reads back.
        PieceShapeData[] pieceData = new PieceShapeData[puzzle.getRow() * puzzle.getCol()];
        for (int row = 0; row < puzzle.getRow(); row++)
            for (int col = 0; col < puzzle.getCol(); col++) {
                int index = row * puzzle.getCol() + col;
                String shape = shapeData.getShape(index, puzzle.getCol());
                String point = shapeData.getPoint(col, row, puzzle.getCol());
                pieceData[index] = new PieceShapeData(shape, point);
            }

        // The piece size comes from the width alone and is also used for the vertical offset row *
        // pieceWidth, so pieces are laid out as squares. For example, 1200 px wide with 4 columns
        // gives 300 px, and row 2 starts at y = 600.
        float pieceWidth = (float) original.getWidth() / puzzle.getCol();

        Canvas canvas = new Canvas(original);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(200, 200, 200));
        // The stroke scales with the piece size: a 300 px piece gets a 2.4 px line.
        paint.setStrokeWidth(pieceWidth * 0.008f);
        // This must follow setColor, because Color.rgb yields full opacity and setColor would
        // overwrite an earlier alpha.
        paint.setAlpha(150);
        paint.setStyle(Paint.Style.STROKE);

        for (int row = 0; row < puzzle.getRow(); row++) {
            for (int col = 0; col < puzzle.getCol(); col++) {
                PieceShapeData shape = pieceData[row * puzzle.getCol() + col];

                Path path = new Path();

                // There are four calls, with the integer argument running 0 to 3, and all of them
                // append to the same Path at the piece's top-left corner.
                PieceCreator.addPath(path, shape, pieceWidth, 0.0f, 0, col * pieceWidth, row * pieceWidth);

                PieceCreator.addPath(path, shape, pieceWidth, 0.0f, 1, col * pieceWidth, row * pieceWidth);

                PieceCreator.addPath(path, shape, pieceWidth, 0.0f, 2, col * pieceWidth, row * pieceWidth);

                PieceCreator.addPath(path, shape, pieceWidth, 0.0f, 3, col * pieceWidth, row * pieceWidth);

                // Closing joins the last segment back to the first point before the outline is
                // stroked.
                path.close();
                canvas.drawPath(path, paint);
            }
        }

        bitmap = original;
    }

    private void loadAnswerBitmap(PuzzleModel puzzle) {
        int puzzleId = puzzle.getPuzzleId();
        File page = ImageCacheFiles.getPageFile(puzzleId);
        // A cached page image is shown as it is; outlines are generated only when it is absent or
        // fails to load.
        bitmap = BitmapFiles.loadBitmap(getContext(), page.getPath(), Bitmap.Config.RGB_565, false);
        if (bitmap == null) {
            createAnswerBitmap(puzzle);
        }

        // Repaints whether or not a bitmap was found.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The Paint is created once and reused; bitmap filtering smooths the image when it is
        // scaled to the view.
        if (paint == null) {
            paint = new Paint();
            paint.setFilterBitmap(true);
        }

        if (bitmap == null) {
            return;
        }

        // Keep the bitmap's aspect ratio by adjusting the view height to its width.
        int scaleHeight = (int) (getMeasuredWidth() * ((float) bitmap.getHeight() / bitmap.getWidth()));

        // Height is derived from the measured width. For example, a 1080 px wide view showing a
        // 1200×900 bitmap gets a height of 810. Setting the layout params asks for a new layout
        // pass at that height.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = scaleHeight;
        setLayoutParams(layoutParams);

        // The source rectangle passed to drawBitmap is null, so the entire bitmap is stretched
        // into the view's current bounds.
        destRect.right = getWidth();
        destRect.bottom = getHeight();

        canvas.drawBitmap(bitmap, null, destRect, paint);
    }

    /**
     * The context must be an Activity, or the cast fails. The bitmap file is read on the UI
     * thread.
     */
    public void setAnswerBitmap(PuzzleModel puzzle) {
        ((Activity) getContext()).runOnUiThread(() -> loadAnswerBitmap(puzzle));
    }
}
