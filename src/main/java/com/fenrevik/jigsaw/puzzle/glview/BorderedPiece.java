/*
 * Renders one puzzle piece framed on the board. The constructor crops the piece's cell of the
 * cached puzzle image into a square texture, widening the crop by an inset margin on every side
 * that has no border, and records what fraction of the texture each margin takes. rebuildMeshes
 * then uses the renderer's board rectangle to build three meshes: a textured picture mesh whose
 * open sides get fading strips sampled from those margins, a fading accent bevel mesh, and a
 * second-accent mesh of strips along the bordered sides. draw shows the two accent meshes in one
 * projection and the picture in another. The constructor must run before rebuildMeshes,
 * rebuildMeshes before draw, and release comes last.
 */
package com.fenrevik.jigsaw.puzzle.glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.ColorInt;

import com.fenrevik.jigsaw.puzzle.game.Game;

import graphics.gl.RenderObject;
import graphics.gl.Texture;
import graphics.gl.VertexBuffer;
import graphics.gl.ViewProjection;

import shader.BufferUtils;

import app.cache.ImageCacheFiles;
import app.imaging.AppUtils;
import app.imaging.BitmapFiles;

import java.util.ArrayList;

import timber.log.Timber;

public class BorderedPiece extends RenderObject {
	/**
	 * rebuildMeshes reads the four border flags again from here. Its strips line up with the
	 * margins cut in the constructor only while those flags are unchanged.
	 */
	private Game game;

	/**
	 * Stays null when the picture is hidden or the cached bitmap fails to load, and draw then
	 * skips the picture.
	 */
	private Texture texture;
	private VertexBuffer pictureMesh = new VertexBuffer();
	private VertexBuffer bevelMesh = new VertexBuffer();
	private VertexBuffer bevelCornerMesh = new VertexBuffer();

	/**
	 * Fraction of the texture's width or height taken by one inset margin. It stays 0 when no side
	 * is open or no picture was loaded, which collapses the margin strips' texture range to
	 * nothing.
	 */
	private float borderRatioX = 0, borderRatioY = 0;

	public BorderedPiece(Context context, PuzzleRenderer puzzleRenderer, Game game) {
		this.game = game;

		// A side that is not bordered gets an inset margin here and fading strips in
		// rebuildMeshes.
		boolean drawBorderLeft = game.needToDrawBorderLeft();
		boolean drawBorderTop = game.needToDrawBorderTop();
		boolean drawBorderRight = game.needToDrawBorderRight();
		boolean drawBorderBottom = game.needToDrawBorderBottom();

		if (game.visiblePicture()) {
			final Bitmap bitmap = BitmapFiles.loadBitmap(context, ImageCacheFiles.getFilesDirPath(game.getPuzzleId()), Bitmap.Config.RGB_565, false);

			// Returning here leaves texture null and both ratios at 0, and rebuildMeshes still
			// works with those values.
			if (bitmap == null) {
				return;
			}

			// The crop is always stretched into a square power-of-two bitmap, whatever the piece's
			// aspect. Texture coordinates from 0 to 1 map it back onto the piece's rectangle.
			int powerOfTwoSize = 512;
			// Halves the texture side to 256 when the reported free memory is under 1024 * 512,
			// which quarters the bitmap's bytes.
			if (AppUtils.getAvailableMemory() < 1024 * 512) {
				powerOfTwoSize = 256;
			}

			Bitmap ret = Bitmap.createBitmap(powerOfTwoSize, powerOfTwoSize, Bitmap.Config.RGB_565);
			Timber.d("Create Powered Size Bitmap. Size:(%d, %d) Byte:%,d FreeMemory:%,d", ret.getWidth(), ret.getHeight(), ret.getByteCount(), AppUtils.getAvailableMemory());

			// Block ids run row by row. With 3 columns, block 7 is column 1, row 2.
			int col = game.getBlockId() % game.getBlockCol();
			int row = game.getBlockId() / game.getBlockCol();
			int pieceWidth = bitmap.getWidth() / game.getBlockCol();
			int pieceHeight = bitmap.getHeight() / game.getBlockRow();
			// Converts the renderer's board-space inset into source-image pixels by the ratio of
			// image width to board width. A 1200-pixel image with borderInset 30 on a board 1200
			// wide gives 30 pixels.
			int inset = (int)(bitmap.getWidth() * (puzzleRenderer.borderInset / puzzleRenderer.boardWidth));

			int sourceLeft = col * pieceWidth;
			int sourceTop = row * pieceHeight;
			int sourceRight = sourceLeft + pieceWidth;
			int sourceBottom = sourceTop + pieceHeight;

			// Each open side pulls in extra pixels from the neighbouring pieces' area, so the
			// margin strips show the surrounding picture.
			if (!drawBorderLeft) sourceLeft -= inset;
			if (!drawBorderTop) sourceTop -= inset;
			if (!drawBorderRight) sourceRight += inset;
			if (!drawBorderBottom) sourceBottom += inset;

			Rect sourceRect = new Rect(sourceLeft, sourceTop, sourceRight, sourceBottom);
			Rect destRect = new Rect(0, 0, powerOfTwoSize, powerOfTwoSize);

			Paint paint = new Paint();
			// Filtering smooths the scaling of the crop into the square destination.
			paint.setFilterBitmap(true);
			paint.setAntiAlias(true);
			Canvas bbcanvas = new Canvas(ret);
			bbcanvas.drawBitmap(bitmap, sourceRect, destRect, paint);

			texture = new Texture();
			// After upload the pixels are no longer needed here, so both the square copy and the
			// source image are recycled.
			texture.uploadBitmap(ret, false);
			if (!ret.isRecycled()) {
				ret.recycle();
			}
			bitmap.recycle();

			// Both margins in one direction share a single ratio because each is inset pixels of
			// the same crop. A 300-pixel piece with a 30-pixel inset gives 30/330 ≈ 0.091 with one
			// open side and 30/360 ≈ 0.083 with two.
			if (!drawBorderLeft || !drawBorderRight) {
				borderRatioX = (float) inset / sourceRect.width();
			}

			if (!drawBorderTop || !drawBorderBottom) {
				borderRatioY = (float) inset / sourceRect.height();
			}
		}
	}

	@Override
	protected void release() {
		// Afterwards the meshes are null, so rebuildMeshes and draw must not be called again.
		super.release();

		if(texture != null) {
			texture.release();
			texture = null;
		}

		if(pictureMesh != null) {
			pictureMesh.delete();
			pictureMesh = null;
		}

		if(bevelMesh != null) {
			bevelMesh.delete();
			bevelMesh = null;
		}

		if(bevelCornerMesh != null) {
			bevelCornerMesh.delete();
			bevelCornerMesh = null;
		}

		texture = null;
		pictureMesh = null;
		bevelMesh = null;
		bevelCornerMesh = null;
	}

	/**
	 * Rebuilds all three meshes from the renderer's current board rectangle and insets. The
	 * picture mesh is only uploaded when the picture is visible, so it can be called again after
	 * the board layout or the accent colours change.
	 */
	public void rebuildMeshes(PuzzleRenderer puzzleRenderer, @ColorInt int colorAccent, @ColorInt int colorAccent2)
    {
        boolean drawBorderLeft = game.needToDrawBorderLeft();
        boolean drawBorderTop = game.needToDrawBorderTop();
        boolean drawBorderRight = game.needToDrawBorderRight();
        boolean drawBorderBottom = game.needToDrawBorderBottom();

        // The picture strips fade from white at 0.2 alpha on the board edge to fully transparent
        // at their outer edge.
        float[] bevelColorWhite = {1f, 1f, 1f, 0.2f};
        float[] bevelColorTrans = {1f, 1f, 1f, 0f};

        // The board quad samples only the texture's interior, skipping the margin on each open
        // side. With a ratio of 0.091 and only the left side open, u runs from 0.091 to 1.
        float leftPoint = drawBorderLeft ? 0 : borderRatioX;
        float rightPoint = drawBorderRight ? 1f : 1f - borderRatioX;
        float topPoint = drawBorderTop ? 0 : borderRatioY;
        float bottomPoint = drawBorderBottom ? 1f : 1f - borderRatioY;

	    // Wherever these are used the matching side is open, so they work out to exactly 0 or 1,
	    // the texture edge that holds the margin.
	    float leftPointNeg = leftPoint - borderRatioX;
	    float rightPointPos = rightPoint + borderRatioX;
	    float topPointNeg = topPoint - borderRatioY;
	    float bottomPointPos = bottomPoint + borderRatioY;

        ArrayList<Float> vertices = new ArrayList<>();
        ArrayList<Float> textureCoordinate = new ArrayList<>();
        ArrayList<Short> indices = new ArrayList<>();

        // Border
        BufferUtils.addRect(vertices, puzzleRenderer.boardLeft, puzzleRenderer.boardTop, puzzleRenderer.boardRight, puzzleRenderer.boardBottom, bevelColorWhite);
        // Picture vertices 0 to 3 are the board rectangle with the interior texture range.
        BufferUtils.addTexCoords(textureCoordinate, leftPoint, topPoint, leftPoint, bottomPoint, rightPoint, bottomPoint, rightPoint, topPoint);
        BufferUtils.addQuadIndices(indices, 0);

        // The bevel runs from the opaque first accent colour at the board edge to the same colour
        // at zero alpha outside it.
        float[] rgb = BufferUtils.colorToFloats(colorAccent);

	    float[] rgbAlpha = { rgb[0], rgb[1], rgb[2], 0f };
        // Separate index offsets for the border/picture mesh and the bevel mesh
        int currentIndex = 4;
        // The bevel mesh starts after its own solid board rectangle, which uses indices 0 to 3.
        int bevelIndex = 4;

        // Bevel
	    ArrayList<Float> bevelVertices = new ArrayList<>();
	    ArrayList<Short> bevelIndices = new ArrayList<>();

        // An opaque accent rectangle under the board, which the bevel trapezoids extend outward.
        BufferUtils.addRect(bevelVertices, puzzleRenderer.boardLeft, puzzleRenderer.boardTop, puzzleRenderer.boardRight, puzzleRenderer.boardBottom, rgb);
        BufferUtils.addQuadIndices(bevelIndices, 0);

        // Left Bevel
        if (!drawBorderLeft)
        {
	        // The outer edge is moved in by the inset only where the adjacent side is also open.
	        // There the left and top bevels meet along the diagonal to the outer corner; otherwise
	        // the outer edge stops level with the board edge.
	        float outLeft = puzzleRenderer.boardLeft - puzzleRenderer.borderInset;
            float outTop = drawBorderTop ? puzzleRenderer.boardTop : puzzleRenderer.boardTop + puzzleRenderer.borderInset;
            float outBottom = drawBorderBottom ? puzzleRenderer.boardBottom : puzzleRenderer.boardBottom - puzzleRenderer.borderInset;
	        BufferUtils.addVertex(bevelVertices, outLeft, outTop, rgbAlpha);
	        BufferUtils.addVertex(bevelVertices, outLeft, outBottom, rgbAlpha);
	        BufferUtils.addVertex(bevelVertices, puzzleRenderer.boardLeft, puzzleRenderer.boardBottom, rgb);
	        BufferUtils.addVertex(bevelVertices, puzzleRenderer.boardLeft, puzzleRenderer.boardTop, rgb);
            BufferUtils.addQuadIndices(bevelIndices, bevelIndex);
            bevelIndex += 4;

	        // Border
	        BufferUtils.addVertex(vertices, outLeft, puzzleRenderer.boardTop, bevelColorTrans);
	        BufferUtils.addVertex(vertices, outLeft, puzzleRenderer.boardBottom, bevelColorTrans);
	        BufferUtils.addVertex(vertices, puzzleRenderer.boardLeft, puzzleRenderer.boardBottom, bevelColorWhite);
	        BufferUtils.addVertex(vertices, puzzleRenderer.boardLeft, puzzleRenderer.boardTop, bevelColorWhite);
	        BufferUtils.addTexCoords(textureCoordinate, leftPointNeg, topPoint, leftPointNeg, bottomPoint, leftPoint, bottomPoint, leftPoint, topPoint);
	        BufferUtils.addQuadIndices(indices, currentIndex);
	        currentIndex += 4;

	        if (!drawBorderTop)
            {
                // The corner patch is white only at the board's own corner and transparent at its
                // other three vertices. It samples the texture's top-left corner area.
                BufferUtils.addVertex(vertices, outLeft, puzzleRenderer.boardTop + puzzleRenderer.borderInset, bevelColorTrans);
                BufferUtils.addVertex(vertices, outLeft, puzzleRenderer.boardTop, bevelColorTrans);
                BufferUtils.addVertex(vertices, puzzleRenderer.boardLeft, puzzleRenderer.boardTop, bevelColorWhite);
	            BufferUtils.addVertex(vertices, puzzleRenderer.boardLeft, puzzleRenderer.boardTop + puzzleRenderer.borderInset, bevelColorTrans);
                BufferUtils.addTexCoords(textureCoordinate, leftPointNeg, topPointNeg, leftPointNeg, topPoint, leftPoint, topPoint, leftPoint, topPointNeg);
                BufferUtils.addQuadIndices(indices, currentIndex);
                currentIndex += 4;
            }

            if (!drawBorderBottom)
            {
                // The bottom-left corner patch lies below boardBottom, since the bottom side
                // extends outward at boardBottom - borderInset.
                BufferUtils.addVertex(vertices, outLeft, puzzleRenderer.boardBottom, bevelColorTrans);
		        BufferUtils.addVertex(vertices, outLeft, puzzleRenderer.boardBottom - puzzleRenderer.borderInset, bevelColorTrans);
		        BufferUtils.addVertex(vertices, puzzleRenderer.boardLeft, puzzleRenderer.boardBottom - puzzleRenderer.borderInset, bevelColorTrans);
	            BufferUtils.addVertex(vertices, puzzleRenderer.boardLeft, puzzleRenderer.boardBottom, bevelColorWhite);
                BufferUtils.addTexCoords(textureCoordinate, leftPointNeg, bottomPoint, leftPointNeg, bottomPointPos, leftPoint, bottomPointPos, leftPoint, bottomPoint);
                BufferUtils.addQuadIndices(indices, currentIndex);
                currentIndex += 4;
            }
        }

        // Top Bevel
        if (!drawBorderTop)
        {
            // Outward for the top side is larger y, boardTop + borderInset, while the bottom side
            // goes outward to boardBottom - borderInset.
            float outTop = puzzleRenderer.boardTop + puzzleRenderer.borderInset;
            float outLeft = drawBorderLeft ? puzzleRenderer.boardLeft : puzzleRenderer.boardLeft - puzzleRenderer.borderInset;
            float outRight = drawBorderRight ? puzzleRenderer.boardRight : puzzleRenderer.boardRight + puzzleRenderer.borderInset;
	        BufferUtils.addVertex(bevelVertices, outLeft, outTop, rgbAlpha);
	        BufferUtils.addVertex(bevelVertices, puzzleRenderer.boardLeft, puzzleRenderer.boardTop, rgb);
	        BufferUtils.addVertex(bevelVertices, puzzleRenderer.boardRight, puzzleRenderer.boardTop, rgb);
	        BufferUtils.addVertex(bevelVertices, outRight, outTop, rgbAlpha);
            BufferUtils.addQuadIndices(bevelIndices, bevelIndex);
            bevelIndex += 4;

            // Border
	        BufferUtils.addVertex(vertices, puzzleRenderer.boardLeft, outTop, bevelColorTrans);
	        BufferUtils.addVertex(vertices, puzzleRenderer.boardLeft, puzzleRenderer.boardTop, bevelColorWhite);
	        BufferUtils.addVertex(vertices, puzzleRenderer.boardRight, puzzleRenderer.boardTop, bevelColorWhite);
	        BufferUtils.addVertex(vertices, puzzleRenderer.boardRight, outTop, bevelColorTrans);
	        BufferUtils.addTexCoords(textureCoordinate, leftPoint, topPointNeg, leftPoint, topPoint, rightPoint, topPoint, rightPoint, topPointNeg);
	        BufferUtils.addQuadIndices(indices, currentIndex);

	        currentIndex += 4;
        }

        // Right Bevel
        if (!drawBorderRight)
        {
	        // This mirrors the left bevel, with the outer edge at boardRight + borderInset and the
	        // same diagonal rule at open corners.
	        float outRight = puzzleRenderer.boardRight + puzzleRenderer.borderInset;
            float outTop = drawBorderTop ? puzzleRenderer.boardTop : puzzleRenderer.boardTop + puzzleRenderer.borderInset;
            float outBottom = drawBorderBottom ? puzzleRenderer.boardBottom : puzzleRenderer.boardBottom - puzzleRenderer.borderInset;
	        BufferUtils.addVertex(bevelVertices, puzzleRenderer.boardRight, puzzleRenderer.boardTop, rgb);
	        BufferUtils.addVertex(bevelVertices, puzzleRenderer.boardRight, puzzleRenderer.boardBottom, rgb);
	        BufferUtils.addVertex(bevelVertices, outRight, outBottom, rgbAlpha);
	        BufferUtils.addVertex(bevelVertices, outRight, outTop, rgbAlpha);
            BufferUtils.addQuadIndices(bevelIndices, bevelIndex);
            bevelIndex += 4;

            // Border
	        BufferUtils.addVertex(vertices, puzzleRenderer.boardRight, puzzleRenderer.boardTop, bevelColorWhite);
	        BufferUtils.addVertex(vertices, puzzleRenderer.boardRight, puzzleRenderer.boardBottom, bevelColorWhite);
	        BufferUtils.addVertex(vertices, outRight, puzzleRenderer.boardBottom, bevelColorTrans);
	        BufferUtils.addVertex(vertices, outRight, puzzleRenderer.boardTop, bevelColorTrans);
	        BufferUtils.addTexCoords(textureCoordinate, rightPoint, topPoint, rightPoint, bottomPoint, rightPointPos, bottomPoint, rightPointPos, topPoint);
	        BufferUtils.addQuadIndices(indices, currentIndex);
	        currentIndex += 4;

            if (!drawBorderTop)
            {
	            // The top-right corner patch is white only at the board corner and samples the
	            // texture's top-right corner.
	            BufferUtils.addVertex(vertices, puzzleRenderer.boardRight, puzzleRenderer.boardTop + puzzleRenderer.borderInset, bevelColorTrans);
	            BufferUtils.addVertex(vertices, puzzleRenderer.boardRight, puzzleRenderer.boardTop, bevelColorWhite);
	            BufferUtils.addVertex(vertices, outRight, puzzleRenderer.boardTop, bevelColorTrans);
	            BufferUtils.addVertex(vertices, outRight, puzzleRenderer.boardTop + puzzleRenderer.borderInset, bevelColorTrans);
	            BufferUtils.addTexCoords(textureCoordinate, rightPoint, topPointNeg, rightPoint, topPoint, rightPointPos, topPoint, rightPointPos, topPointNeg);
                BufferUtils.addQuadIndices(indices, currentIndex);
                currentIndex += 4;
            }

            if (!drawBorderBottom)
            {
	            // The bottom-right corner patch is white only at the board corner.
	            BufferUtils.addVertex(vertices, puzzleRenderer.boardRight, puzzleRenderer.boardBottom, bevelColorWhite);
	            BufferUtils.addVertex(vertices, puzzleRenderer.boardRight, puzzleRenderer.boardBottom - puzzleRenderer.borderInset, bevelColorTrans);
	            BufferUtils.addVertex(vertices, outRight, puzzleRenderer.boardBottom - puzzleRenderer.borderInset, bevelColorTrans);
	            BufferUtils.addVertex(vertices, outRight, puzzleRenderer.boardBottom, bevelColorTrans);
	            BufferUtils.addTexCoords(textureCoordinate, rightPoint, bottomPoint, rightPoint, bottomPointPos, rightPointPos, bottomPointPos, rightPointPos, bottomPoint);
                BufferUtils.addQuadIndices(indices, currentIndex);
                currentIndex += 4;
	        }
        }

        // Bottom Bevel
        if (!drawBorderBottom)
        {
            // The bottom bevel is added last, so bevelIndex and currentIndex are not advanced
            // after it.
            float outBottom = puzzleRenderer.boardBottom - puzzleRenderer.borderInset;
            float outLeft = drawBorderLeft ? puzzleRenderer.boardLeft : puzzleRenderer.boardLeft - puzzleRenderer.borderInset;
            float outRight = drawBorderRight ? puzzleRenderer.boardRight : puzzleRenderer.boardRight + puzzleRenderer.borderInset;
	        BufferUtils.addVertex(bevelVertices, puzzleRenderer.boardLeft, puzzleRenderer.boardBottom, rgb);
	        BufferUtils.addVertex(bevelVertices, outLeft, outBottom, rgbAlpha);
	        BufferUtils.addVertex(bevelVertices, outRight, outBottom, rgbAlpha);
	        BufferUtils.addVertex(bevelVertices, puzzleRenderer.boardRight, puzzleRenderer.boardBottom, rgb);
            BufferUtils.addQuadIndices(bevelIndices, bevelIndex);

            // Border
	        BufferUtils.addVertex(vertices, puzzleRenderer.boardLeft, puzzleRenderer.boardBottom, bevelColorWhite);
	        BufferUtils.addVertex(vertices, puzzleRenderer.boardLeft, puzzleRenderer.boardBottom - puzzleRenderer.borderInset, bevelColorTrans);
	        BufferUtils.addVertex(vertices, puzzleRenderer.boardRight, puzzleRenderer.boardBottom - puzzleRenderer.borderInset, bevelColorTrans);
	        BufferUtils.addVertex(vertices, puzzleRenderer.boardRight, puzzleRenderer.boardBottom, bevelColorWhite);
	        // Samples v from the bottom margin's start to 1, across the interior u range only.
	        BufferUtils.addTexCoords(textureCoordinate, leftPoint, bottomPoint, leftPoint, bottomPointPos, rightPoint, bottomPointPos, rightPoint, bottomPoint);
	        BufferUtils.addQuadIndices(indices, currentIndex);
        }

		// The second mesh uses colorAccent2 and fades through the same colour at zero alpha.
		float[] rgb2 = BufferUtils.colorToFloats(colorAccent2);

	    ArrayList<Float> bevelCornerVertices = new ArrayList<>();
	    ArrayList<Short> bevelCornerIndices = new ArrayList<>();
	    float[] rgb2Alpha = { rgb2[0], rgb2[1], rgb2[2], 0f };
        // currentIndex is reused for the corner mesh, which has no base rectangle, so its indices
        // start at 0.
        currentIndex = 0;

        // Draw Display area gap edges
        if (drawBorderLeft)
        {
	        // A bordered left side gets a borderLarge-wide strip just inside the board. Where top
	        // or bottom is open, an inset-deep patch continues that strip outward and fades it to
	        // transparent.
	        float outRight = puzzleRenderer.boardLeft + puzzleRenderer.borderLarge;
            BufferUtils.addRect(bevelCornerVertices, puzzleRenderer.boardLeft, puzzleRenderer.boardTop, outRight, puzzleRenderer.boardBottom, rgb2);
	        BufferUtils.addQuadIndices(bevelCornerIndices, currentIndex);
	        currentIndex += 4;

            if (!drawBorderTop)
            {
	            BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardLeft, puzzleRenderer.boardTop + puzzleRenderer.borderInset, rgb2Alpha);
	            BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardLeft, puzzleRenderer.boardTop, rgb2);
	            BufferUtils.addVertex(bevelCornerVertices, outRight, puzzleRenderer.boardTop, rgb2);
	            BufferUtils.addVertex(bevelCornerVertices, outRight, puzzleRenderer.boardTop + puzzleRenderer.borderInset, rgb2Alpha);
                BufferUtils.addQuadIndices(bevelCornerIndices, currentIndex);
                currentIndex += 4;
            }

            if (!drawBorderBottom)
            {
	            BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardLeft, puzzleRenderer.boardBottom, rgb2);
	            BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardLeft, puzzleRenderer.boardBottom - puzzleRenderer.borderInset, rgb2Alpha);
	            BufferUtils.addVertex(bevelCornerVertices, outRight, puzzleRenderer.boardBottom - puzzleRenderer.borderInset, rgb2Alpha);
	            BufferUtils.addVertex(bevelCornerVertices, outRight, puzzleRenderer.boardBottom, rgb2);
                BufferUtils.addQuadIndices(bevelCornerIndices, currentIndex);
                currentIndex += 4;
            }
        }

        if (drawBorderTop)
        {
            // This lies inside the board, below the top edge, because larger y is outward at the
            // top.
            float outBottom = puzzleRenderer.boardTop - puzzleRenderer.borderLarge;

            if (!drawBorderLeft)
            {
                // An open left side gets a patch beside the top strip's band that fades outward to
                // the left.
                float outLeft = puzzleRenderer.boardLeft - puzzleRenderer.borderInset;
                BufferUtils.addVertex(bevelCornerVertices, outLeft, puzzleRenderer.boardTop, rgb2Alpha);
                BufferUtils.addVertex(bevelCornerVertices, outLeft, outBottom, rgb2Alpha);
                BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardLeft, outBottom, rgb2);
                BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardLeft, puzzleRenderer.boardTop, rgb2);
                BufferUtils.addQuadIndices(bevelCornerIndices, currentIndex);
                currentIndex += 4;
            }

            // When the right side has its own strip, the top strip stops borderLarge short of the
            // right edge so the two do not overlap. When the right side is open, the strip runs to
            // the board edge and a fading patch continues it.
            float rightOffset;
            if (drawBorderRight)
            {
                rightOffset = puzzleRenderer.borderLarge;
            }
            else
            {
                float inRight = puzzleRenderer.boardRight + puzzleRenderer.borderInset;
                BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardRight, puzzleRenderer.boardTop, rgb2);
                BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardRight, outBottom, rgb2);
                BufferUtils.addVertex(bevelCornerVertices, inRight, outBottom, rgb2Alpha);
                BufferUtils.addVertex(bevelCornerVertices, inRight, puzzleRenderer.boardTop, rgb2Alpha);
                BufferUtils.addQuadIndices(bevelCornerIndices, currentIndex);
                currentIndex += 4;
                rightOffset = 0f;
            }

            float outRight2 = puzzleRenderer.boardRight - rightOffset;
            // This also starts borderLarge in from the left when the left strip exists. For
            // example, with both sides bordered, a 100-wide board and borderLarge 5, it spans 5 to
            // 95.
            BufferUtils.addRect(bevelCornerVertices, puzzleRenderer.boardLeft + (drawBorderLeft ? puzzleRenderer.borderLarge : 0f), puzzleRenderer.boardTop, outRight2, outBottom, rgb2);
            BufferUtils.addQuadIndices(bevelCornerIndices, currentIndex);
            currentIndex += 4;
        }

        if (drawBorderRight)
        {
	        // A bordered right side gets a strip just inside the board, extended into open top or
	        // bottom sides like the left strip.
	        float outLeft = puzzleRenderer.boardRight - puzzleRenderer.borderLarge;
            BufferUtils.addRect(bevelCornerVertices, outLeft, puzzleRenderer.boardTop, puzzleRenderer.boardRight, puzzleRenderer.boardBottom, rgb2);
            BufferUtils.addQuadIndices(bevelCornerIndices, currentIndex);
            currentIndex += 4;

            if (!drawBorderTop)
            {
	            BufferUtils.addVertex(bevelCornerVertices, outLeft, puzzleRenderer.boardTop + puzzleRenderer.borderInset, rgb2Alpha);
	            BufferUtils.addVertex(bevelCornerVertices, outLeft, puzzleRenderer.boardTop, rgb2);
	            BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardRight, puzzleRenderer.boardTop, rgb2);
	            BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardRight, puzzleRenderer.boardTop + puzzleRenderer.borderInset, rgb2Alpha);
                BufferUtils.addQuadIndices(bevelCornerIndices, currentIndex);
                currentIndex += 4;
            }

            if (!drawBorderBottom)
            {
	            BufferUtils.addVertex(bevelCornerVertices, outLeft, puzzleRenderer.boardBottom, rgb2);
	            BufferUtils.addVertex(bevelCornerVertices, outLeft, puzzleRenderer.boardBottom - puzzleRenderer.borderInset, rgb2Alpha);
	            BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardRight, puzzleRenderer.boardBottom - puzzleRenderer.borderInset, rgb2Alpha);
	            BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardRight, puzzleRenderer.boardBottom, rgb2);
                BufferUtils.addQuadIndices(bevelCornerIndices, currentIndex);
                currentIndex += 4;
            }
        }

        if (drawBorderBottom)
        {
            // This lies inside the board, above the bottom edge, because larger y is inward at the
            // bottom.
            float outTop = puzzleRenderer.boardBottom + puzzleRenderer.borderLarge;

            if (!drawBorderLeft)
            {
                // An open left side gets a patch beside the bottom strip that fades outward to the
                // left.
                float inLeft = puzzleRenderer.boardLeft - puzzleRenderer.borderInset;
                BufferUtils.addVertex(bevelCornerVertices, inLeft, outTop, rgb2Alpha);
                BufferUtils.addVertex(bevelCornerVertices, inLeft, puzzleRenderer.boardBottom, rgb2Alpha);
                BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardLeft, puzzleRenderer.boardBottom, rgb2);
                BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardLeft, outTop, rgb2);
                BufferUtils.addQuadIndices(bevelCornerIndices, currentIndex);
                currentIndex += 4;
            }

            // The same overlap rule as for the top strip: it is shortened by borderLarge when the
            // right strip exists, and otherwise continued by a fading patch.
            float rightOffset;
            if (drawBorderRight)
            {
                rightOffset = puzzleRenderer.borderLarge;
            }
            else
            {
                float inRight = puzzleRenderer.boardRight + puzzleRenderer.borderInset;
                BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardRight, outTop, rgb2);
                BufferUtils.addVertex(bevelCornerVertices, puzzleRenderer.boardRight, puzzleRenderer.boardBottom, rgb2);
                BufferUtils.addVertex(bevelCornerVertices, inRight, puzzleRenderer.boardBottom, rgb2Alpha);
                BufferUtils.addVertex(bevelCornerVertices, inRight, outTop, rgb2Alpha);
                BufferUtils.addQuadIndices(bevelCornerIndices, currentIndex);
                currentIndex += 4;
                rightOffset = 0f;
            }

            float outRight2 = puzzleRenderer.boardRight - rightOffset;
            // This spans the bottom band between any left and right strips. It is the last quad
            // added, so currentIndex is not advanced.
            BufferUtils.addRect(bevelCornerVertices, puzzleRenderer.boardLeft + (drawBorderLeft ? puzzleRenderer.borderLarge : 0f), outTop, outRight2, puzzleRenderer.boardBottom, rgb2);
            BufferUtils.addQuadIndices(bevelCornerIndices, currentIndex);
        }

        // Both accent meshes are uploaded every time, while the picture mesh is uploaded only when
        // a picture is shown.
        bevelMesh.upload(BufferUtils.toFloatArray(bevelVertices), BufferUtils.toShortArray(bevelIndices));
        bevelCornerMesh.upload(BufferUtils.toFloatArray(bevelCornerVertices), BufferUtils.toShortArray(bevelCornerIndices));

        if (game.visiblePicture())
		    pictureMesh.uploadWithSecondary(BufferUtils.toFloatArray(vertices), BufferUtils.toShortArray(indices), BufferUtils.toFloatArray(textureCoordinate));
    }

    /**
     * The bevel goes first, the second-accent strips over it, and the picture last, on top. Both
     * accent meshes use the first projection and the picture uses the second. The accent meshes
     * are drawn even when drawPicture is false or no texture was loaded.
     */
    public void draw(ViewProjection ssViewProjection, ViewProjection wsViewProjection, boolean drawPicture)
    {
	    BufferUtils.drawColored(ssViewProjection, bevelMesh);
	    BufferUtils.drawColored(ssViewProjection, bevelCornerMesh);

        if (drawPicture && texture != null) {
            BufferUtils.draw(wsViewProjection, texture.getTextureId(), pictureMesh);
        }
    }
}
