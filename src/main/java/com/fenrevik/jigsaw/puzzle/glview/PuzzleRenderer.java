/*
 * Draws a jigsaw board and a scrollable tray of loose pieces with OpenGL ES 2.0, and converts
 * touch coordinates between screen, board and tray space. GLSurfaceView calls onSurfaceCreated to
 * build the shader programs and sub-renderers, onSurfaceChanged to compute the layout, fit scale
 * and matrices, and onDrawFrame to draw each frame. Board zoom and pan (scale, offsetX, offsetY)
 * are written back to Game through applyScale and applyOffset. Tray scroll lives in
 * scrollX/scrollY, is clamped by applyScrollOffset and is mirrored with setScrollValue. Game
 * reports the tray's content length through onChangeScrollSize, which ScrollAnimator can animate.
 * A surface taller than wide puts the tray in a bottom strip scrolling horizontally; otherwise the
 * tray is a right-hand strip scrolling vertically.
 */
package com.fenrevik.jigsaw.puzzle.glview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.Matrix;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import app.animation.ScrollAnimator;
import app.animation.ScrollState;
import app.imaging.AppUtils;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.PuzzleTheme;
import com.fenrevik.jigsaw.puzzle.game.Game;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import graphics.gl.Animator2;
import graphics.gl.ViewProjection;
import render.shape.ColorQuad;
import shader.BufferUtils;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

public class PuzzleRenderer
        implements GLSurfaceView.Renderer, Game.ScrollSizeChangeListener {
    /**
     * Both are set to null by release; most methods below dereference game and would fail after
     * that.
     */
    private PuzzleActivity activity;
    private Game game;

    private PuzzleTheme puzzleImage;
    private boolean alternateColors;

    /**
     * Built in onSurfaceCreated. shadowProgram is compiled from the same two shader resources as
     * borderProgram, but it is a separate program object.
     */
    private ViewProjection backgroundProgram;
    private ViewProjection pieceProgram;
    private ViewProjection borderProgram;
    private ViewProjection shadowProgram;

    /**
     * Created in onSurfaceCreated, so any method that touches these must run after the surface
     * exists. overlayRenderer is the scroll bar thumb sized by updateOverlaySize.
     */
    private BitmapPiece backgroundRenderer;
    private BorderedPiece borderRenderer;
    private PiecesRenderer pieceRenderer;
    private ColorQuad overlayRenderer;
    private BitmapSprite shadowRenderer;

    /**
     * Reused every frame. mvpMatrix holds the board transform, pieceMvpMatrix the tray transform
     * built from translateX/translateY, and tempMatrix the scroll-bar transform built from
     * drawX/drawY.
     */
    private float[] modelMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private float[] projectionMatrix = new float[16];
    private float[] mvpMatrix = new float[16];
    private float[] translateMatrix = new float[16];
    private float[] pieceMvpMatrix = new float[16];
    private float[] borderMatrix = new float[16];
    private float[] tempMatrix = new float[16];

    /**
     * Board pan in surface pixels from the centre, with positive Y moving the board up. The
     * initial scale is replaced in onSurfaceChanged.
     */
    private float offsetX = 0;
    private float offsetY = 0;
    private float scale = 0.5f; // current
    /**
     * Rest position computed in onSurfaceChanged; animateScale moves back to it.
     */
    private float baseOffsetX;
    private float baseOffsetY;

    private boolean alternateHighlight = false;

    /**
     * Set by markRefresh and consumed at the start of the next onDrawFrame, on the GL thread.
     */
    private boolean needsRefresh = false;

    /**
     * Recomputed in onSurfaceChanged: fitScale is at most 1, minScale is 0.6 times it and maxScale
     * is 2 times it. For example, fitScale 0.8 gives a zoom range of 0.48 to 1.6.
     */
    private float fitScale = 1;
    private float minScale = 0.5f;
    private float maxScale = 2;

    /**
     * Computed with the same expression as fitScale, and used as the fixed scale once the game is
     * finished.
     */
    private float fullFitScale = 1;

    /**
     * Their comparison decides orientation in isPortrait. In portrait, viewWidth is the surface
     * width minus a margin and viewHeight comes from a dimension resource; landscape swaps these
     * roles.
     */
    private int surfaceWidth = 0;
    private int surfaceHeight = 0;
    private float viewWidth; // 縦画面の場合、ピースを並べられる領域
    private float viewHeight; // 横画面の場合、ピースを並べられる領域
    /**
     * Portrait scrollX stays within [minScrollX(), 0] and is never positive. Landscape scrollY
     * stays within [0, maxScrollY()].
     */
    private float scrollX = 0;
    private float scrollY = 0;

    /**
     * Written only by applyScrollOffset: translateX/translateY place the tray contents, and
     * drawX/drawY place the scroll bar thumb.
     */
    private float translateX;
    private float translateY;
    private float drawX;
    private float drawY;

    /**
     * Length of the tray contents along the scroll axis, with the cross axis equal to the view
     * size. Both stay 0 until onChangeScrollSize first sets them.
     */
    private float contentWidth = 0;
    private float contentHeight = 0;
    private ScrollAnimator scrollAnimator;
    private boolean destroyed = false;

    // ゲームボード
    private float rowCount;
    private float colCount;
    /**
     * Number of empty cells the board may be dragged past on each side. They are recomputed in
     * onSurfaceChanged: with 4 rows and 5 columns, pieceSize is 20, paddingX is (20-5)/2 = 7 after
     * truncation and paddingY is 8.
     */
    private int paddingX = 1;
    private int paddingY = 1;
    /**
     * Board geometry is centred on the world origin. With cellSize 100 and 5×4 cells, boardWidth
     * is 500 with left/right at -250/250, boardHeight is 400 with bottom/top at -200/200, and
     * borderInset is 30.
     */
    final float cellSize;
    final float borderSmall;
    final float borderMedium;
    final float borderLarge;
    final float borderInset;
    final float boardWidth;
    final float boardHeight;
    final float boardLeft;
    final float boardBottom;
    final float boardRight;
    final float boardTop;

    /**
     * Reads only the grid size and the cell dimension and derives the fixed geometry. GL objects
     * are not created here; that waits for onSurfaceCreated.
     */
    PuzzleRenderer(PuzzleActivity activity, Game game, PuzzleTheme puzzleImage, boolean alternateColors) {
        this.activity = activity;
        this.game = game;
        this.puzzleImage = puzzleImage;
        this.alternateColors = alternateColors;

        new Handler();

        scrollAnimator = new ScrollAnimator();

        rowCount = this.game.getRowSize();
        colCount = this.game.getColSize();

        cellSize = this.activity.getResources().getDimension(2131166138);
        borderSmall = cellSize * 0.015f;
        borderMedium = cellSize * 0.03f;
        borderLarge = cellSize * 0.1f;
        borderInset = cellSize * 0.3f;

        boardWidth = (float) colCount * cellSize;
        boardHeight = (float) rowCount * cellSize;
        boardLeft = -boardWidth * 0.5f;
        boardBottom = -boardHeight * 0.5f;
        boardRight = boardLeft + boardWidth;
        boardTop = boardBottom + boardHeight;
    }

    /**
     * glGetError returns and clears a single flag, so each call logs at most one pending error.
     */
    private void logGlError(String message) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String errorName = GLU.gluErrorString(error);
            String log = String.format(Locale.JAPAN, "%s GL Error PuzzleId:%d code:%d %s",
                    message, game.getPuzzleId(), error, errorName);
            Timber.d(log);
        }
    }

    /**
     * Makes the next onDrawFrame call pieceRenderer.reattach before it draws the pieces.
     */
    void markRefresh() {
        needsRefresh = true;
    }

    /**
     * 引数座標がスクロール領域内にあるかの判定
     */
    boolean isPointInside(float x, float y) {
        // Screen Y grows downward here, as screenToWorldY shows, so the portrait tray is the strip
        // of height viewHeight at the bottom and the landscape tray is the strip of width
        // viewWidth at the right.
        if (isPortrait()) {
            return y > surfaceHeight - viewHeight;
        }
        return surfaceWidth - viewWidth < x;
    }

    /**
     * 直近の画面スクロールアニメーションをキャンセル
     */
    void stopAnimations() {
        // overlayRenderer must already exist, so this needs onSurfaceCreated to have run.
        scrollAnimator.stop();
        overlayRenderer.restoreAlpha();
    }

    /**
     * オフセットを移動可能範囲内に補正して設定する
     * @param x オフセットX
     * @param y オフセットY
     */
    public void setClampedOffset(float x, float y) {
        // Leaves the offset untouched after release or while pinch is locked.
        if (game == null) {
            return;
        }
        if (game.getIsLockPinchInOut()) {
            return;
        }
        // スクロール値の補正
        RectF frame = getFrameRect();
        if (x <= frame.left) {
            x = frame.left;
        } else if (frame.right <= x) {
            x = frame.right;
        }

        if (y <= frame.top) {
            y = frame.top;
        } else if (frame.bottom <= y) {
            y = frame.bottom;
        }
        offsetX = x;
        offsetY = y;
        applyOffset();
    }

    /**
     * Persists the pan in Game so it can be restored in onSurfaceChanged.
     */
    public void applyOffset() {
        game.setOffsetX(offsetX);
        game.setOffsetY(offsetY);
    }

    public void applyScale() {
        game.setScale(scale);
    }

    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
        applyOffset();
    }

    public void setScale(float s) {
        scale = s;
        applyScale();
    }

    float getScrollX() {
        return scrollX;
    }

    float getScrollY() {
        return scrollY;
    }

    /**
     * The scroll value is clamped first, and Game then receives the clamped pair, not the raw
     * argument.
     */
    void setScrollX(float x) {
        applyScrollOffset(x, scrollY);
        game.setScrollValue(scrollX, scrollY);
    }

    void setScrollY(float y) {
        applyScrollOffset(scrollX, y);
        game.setScrollValue(scrollX, scrollY);
    }

    /**
     * Lower limit of portrait scrolling. With viewWidth 1000 and contentWidth 1500 it is -500;
     * once contentWidth equals viewWidth it is 0.
     */
    float minScrollX() {
        return viewWidth - contentWidth;
    }

    /**
     * Upper limit of landscape scrolling, which starts at 0.
     */
    float maxScrollY() {
        return contentHeight - viewHeight;
    }

    /**
     * 盤面の描画位置の縦方向の移動可能量を算出
     */
    float maxDrawOffsetY() {
        // Distance between the board's top edge plus paddingY cells, at the current scale, and the
        // centre of the available height. In portrait, onChangeScrollSize makes contentHeight
        // equal viewHeight, so halfThumbHeight()*2 equals viewHeight. Example: top 200 plus 800
        // padding at scale 0.5 gives 500; surfaceHeight 2000 minus viewHeight 400 gives 1600/2 =
        // 800; the result is |500-800| = 300. Math.abs keeps the range non-negative whichever term
        // is larger.
        if (isPortrait()) {
            float ct = paddingY * cellSize;
            float halfHeight = surfaceHeight - halfThumbHeight() * 2;
            return Math.abs((boardTop + ct) * scale - halfHeight / 2);
        }

        float ct = paddingY * cellSize;
        return Math.abs((boardTop + ct) * scale - surfaceHeight / 2f);
    }

    /**
     * Mirror of maxDrawOffsetY for X. In landscape, contentWidth equals viewWidth, so
     * halfThumbWidth()*2 is the tray width that is removed.
     */
    float maxDrawOffsetX() {
        if (isPortrait()) {
            float cr = paddingX * cellSize;
            return Math.abs((boardRight + cr) * scale - surfaceWidth / 2f);
        }

        float cr = paddingX * cellSize;
        float halfWidth = surfaceWidth - halfThumbWidth() * 2;
        return Math.abs((boardRight + cr) * scale - halfWidth / 2);
    }

    /**
     * ドラッグ位置の補正範囲の算出
     */
    RectF getFrameRect() {
        // Each range is centred on the middle of the area outside the tray. In portrait it is
        // shifted up by half the tray height (sh); in landscape it is shifted left by half the
        // tray width (sw). Example in portrait: dx 300, dy 300, sh 200 gives left -300, right 300,
        // top -100, bottom 500.
        float sw = halfThumbWidth();
        float dx = maxDrawOffsetX();
        float sh = halfThumbHeight();
        float dy = maxDrawOffsetY();
        float left, top, right, bottom;

        if (isPortrait()) {
            right = dx;
            left = -dx;
            top = -dy + sh;
            bottom = dy + sh;
        } else {
            right = dx - sw;
            left = -dx - sw;
            top = -dy;
            bottom = dy;
        }
        return new RectF(left, top, right, bottom);
    }

    /**
     * 指定した画面座標を基準にスケールを変更する
     * @param x ジェスチャーしている画面座標
     * @param y
     * @return 変更後のスケール。変更がない場合は 0
     */
    public float zoomAt(float scale, float x, float y) {
        // The scale is clamped first, so the returned value can differ from the argument.
        if (scale > maxScale) {
            scale = maxScale;
        } else if (scale < minScale) {
            scale = minScale;
        }
        Timber.d("scale:%f cell:%f board:(%f, %f)", scale, cellSize, boardWidth, boardHeight);

        if (this.scale != scale) {
            float oldScale = this.scale;
            // diff is old minus new. Example: old 1.0, new 1.5, x 100 gives diff -0.5, so offsetX
            // drops by 50.
            float diff = this.scale - scale;
            float ox = diff * x;
            float oy = diff * y;
            offsetX += diff * x;
            offsetY += diff * y;
            applyOffset();

            this.scale = scale;
            applyScale();

            Timber.d("changeScale curr(%.2f, %.2f) diff(%.2f, %.2f) old:%.4f new:%.4f",
                    offsetX, offsetY, ox, oy, oldScale, scale);
            return this.scale;
        }
        return 0;
    }

    /**
     * The flag is kept so that onSurfaceCreated can apply it to a newly created pieceRenderer.
     */
    void setHighlight(boolean highlight) {
        alternateHighlight = highlight;
        if (pieceRenderer != null) {
            pieceRenderer.setOverlayVisible(highlight);
        }
    }

    /**
     * updateColors uses borderRenderer, so this requires onSurfaceCreated to have run.
     */
    void setAlternateColors(boolean alternate) {
        alternateColors = alternate;
        updateColors();
    }

    void setPuzzleImage(PuzzleTheme puzzleImage) {
        // An equal theme skips the bitmap decoding and mesh rebuilding below.
        if (this.puzzleImage.equals(puzzleImage)) {
            return;
        }

        this.puzzleImage = puzzleImage;

        Bitmap newDrawable = BitmapFactory.decodeResource(
                activity.getResources(), puzzleImage.getBackgroundRes());
        backgroundRenderer.reloadBitmap(newDrawable);
        // The quad is rebuilt with the current surface size and orientation, matching the call in
        // onSurfaceChanged.
        backgroundRenderer.buildQuad(
                surfaceWidth, surfaceHeight, false, surfaceWidth < surfaceHeight);

        updateColors();

        Bitmap shadowImage = BitmapFactory.decodeResource(
                activity.getResources(),puzzleImage.getAccentColor());
        shadowRenderer.setBitmap(shadowImage);

        int overlayColor = ContextCompat.getColor(activity, puzzleImage.getBorderColor());
        overlayRenderer.setColor(overlayColor);
    }

    /**
     * 白枠の再投入
     */
    private void updateColors() {
        // alternateColors picks the theme's divider colour over its hint colour for the grid
        // lines. The piece outline always uses the highlight colour.
        int gridLineColor;

        if (alternateColors) {
            gridLineColor = ContextCompat.getColor(activity, puzzleImage.getDividerColor());
        } else {
            gridLineColor = ContextCompat.getColor(activity, puzzleImage.getHintColor());
        }

        int pieceLineColor = ContextCompat.getColor(activity, puzzleImage.getHighlightColor());

        borderRenderer.rebuildMeshes(this, gridLineColor, pieceLineColor);
    }

    /**
     * スクロール値の補正
     */
    private void applyScrollOffset(float offsetX, float offsetY) {
        // The parameters shadow the board offset fields but carry scroll values; the fields
        // offsetX/offsetY are not changed here. Only the coordinate for the current orientation is
        // clamped and stored, and the other scroll field keeps its value.
        float rx;
        float ry;

        if (isPortrait()) {
            if (offsetX < minScrollX()) {
                offsetX = minScrollX();
            } else if (0 < offsetX) {
                offsetX = 0;
            }
            scrollX = offsetX;
            rx = surfaceWidth / 2f;
            ry = surfaceHeight / 2f;
            // The tray's origin is the left screen edge shifted by the scroll. drawX is the
            // thumb's left edge. Example: W 1000, viewWidth 1000, contentWidth 2000, scroll -500
            // gives translateX -1000 and drawX -500 + 250 = -250, so the 500-wide thumb covers
            // -250 to 250.
            translateX = offsetX - rx;
            translateY = -ry;
            drawX = -rx - viewWidth * (offsetX / contentWidth);
            drawY = -ry;
        } else {
            if (offsetY < 0) { offsetY = 0; }
            else if (maxScrollY() < offsetY) { offsetY = maxScrollY(); }
            scrollY = offsetY;
            rx = surfaceWidth / 2f;
            ry = surfaceHeight / 2f;
            // These locals hold heights despite their names.
            float lastViewWidth = viewHeight;
            float lastContentWidth = contentHeight;
            translateX = rx;
            translateY = ry + offsetY;
            drawX = rx;
            // Top edge, minus the scrolled fraction of the view, minus the thumb length, gives the
            // thumb's bottom edge. Example: H 1000, view 1000, content 2000, scroll 500 gives 500
            // - 250 - 500 = -250.
            drawY = ry - lastViewWidth * (offsetY / lastContentWidth)
                    - lastViewWidth * lastViewWidth / lastContentWidth;
        }
    }

    /**
     * スクロールバーのつまみのサイズを更新
     */
    private void updateOverlaySize() {
        float scrollBarHeight;
        if (isPortrait()) {
            scrollBarHeight = activity.getResources().getDimensionPixelSize(2131166141);
            // The thumb length is view² / content. Example: 1000 with 2000 gives 500, and equal
            // lengths give a full-length thumb. Its thickness comes from a dimension resource.
            float barWidth = viewWidth * viewWidth / contentWidth;
            overlayRenderer.setSize(barWidth, scrollBarHeight, true);
        } else {
            scrollBarHeight = activity.getResources().getDimensionPixelSize(2131166141);
            float barWidth = viewHeight * viewHeight / contentHeight;
            overlayRenderer.setSize(scrollBarHeight, barWidth, false);
        }
    }

    void playHint() {
        // An already invisible thumb is not faded again.
        if (overlayRenderer.getAlpha() == 0f) {
            return;
        }
        scrollAnimator.fade(overlayRenderer, 0, null);
        scrollAnimator.setDelay(100f, 200);
    }

    boolean isPortrait() {
        // A square surface counts as landscape.
        return surfaceWidth < surfaceHeight;
    }

    float halfThumbWidth() {
        // Half the portrait thumb length. In landscape it is viewWidth/2, because contentWidth
        // equals viewWidth there.
        return viewWidth * viewWidth / contentWidth / 2;
    }

    float getScale() { return scale; }

    float halfThumbHeight() {
        return viewHeight * viewHeight / contentHeight / 2;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void pauseRendering() {
        // Only asks pieceRenderer to refresh its buffers; it does not stop the GLSurfaceView
        // itself.
        pieceRenderer.refreshBuffers();
    }

    public void release() {
        // The destroyed flag makes repeated calls return early, and after release onDrawFrame only
        // clears the screen.
        if (destroyed) { return; }
        destroyed = true;

        if (backgroundRenderer != null) { backgroundRenderer.release(); }
        if (borderRenderer != null) { borderRenderer.release();}
        if (pieceRenderer != null) { pieceRenderer.release(); }
        if (shadowRenderer != null) { shadowRenderer.release(); }

        activity = null;
        game = null;
        backgroundRenderer = null;
        shadowRenderer = null;
        borderRenderer = null;
        pieceRenderer = null;
        scrollAnimator = null;
    }

    // animate back to the base offset and the fit scale
    public void animateScale(Animator2.Listener listener, boolean isLandscape) {
        float startScale = scale;
        // In landscape the scale can only shrink toward fitScale. With fitScale 0.8, a scale of
        // 1.2 ends at 0.8 and a scale of 0.6 stays at 0.6. Portrait always ends at fitScale.
        float targetScale = fitScale;
        // Zoom out to the fit scale only if the current scale is larger
        float endScale = isLandscape ? (scale > targetScale ? targetScale : scale) : targetScale;

        ScrollState startState = new ScrollState(startScale, offsetX, offsetY,
                endScale, baseOffsetX, baseOffsetY);

        scrollAnimator.start(this, startState, listener);

        // The duration is set after start, so this order must be kept if start resets it.
        scrollAnimator.setDuration(300f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clearing happens before the destroyed check, so a released renderer shows only the clear
        // colour.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (destroyed) { return; }

        // The background is drawn before the game-state checks, so it appears even once
        // isCompleteParent is true.
        backgroundRenderer.draw(shadowProgram);

        // Consumed here so that reattach runs on the GL thread.
        if (needsRefresh) {
            pieceRenderer.reattach(activity);
            needsRefresh = false;
        }

        if (game.isCompleteParent()) { return; }

        float currentScale = scale;

        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // ゲーム画面
        if (game.isFinished()) {
            // The finished view ignores the pan and zoom and overwrites the offsetX/offsetY fields
            // with 0, but it does not write them to Game.
            currentScale = fullFitScale;

            offsetX = 0;
            offsetY = 0;

            // 画面の中央に配置
            Matrix.setIdentityM(modelMatrix, 0);
            Matrix.translateM(modelMatrix, 0, offsetX, offsetY, 0);
            Matrix.scaleM(modelMatrix, 0, currentScale, currentScale, 1.0f);

            Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);

            // background はすべてに適用
            backgroundProgram.setMatrix(mvpMatrix);
            pieceProgram.setMatrix(mvpMatrix);
            borderProgram.setMatrix(mvpMatrix);

            // borders
            borderRenderer.draw(backgroundProgram, borderProgram, alternateColors);

            if (game.isReadyToDisplay()) {
                // pieces
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                pieceRenderer.drawNormal(pieceProgram, this.mvpMatrix);
            }
        } else {
            // 盤面
            Matrix.setIdentityM(modelMatrix, 0);
            Matrix.translateM(modelMatrix, 0, offsetX, offsetY, 0);
            Matrix.scaleM(modelMatrix, 0, currentScale, currentScale, 1.0f);

            Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);

            // スクロール領域
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, translateX, translateY, 0);
            Matrix.multiplyMM(pieceMvpMatrix, 0, viewMatrix, 0, translateMatrix, 0);
            Matrix.multiplyMM(pieceMvpMatrix, 0, projectionMatrix, 0, pieceMvpMatrix, 0);

            Matrix.setIdentityM(borderMatrix, 0);
            Matrix.translateM(borderMatrix, 0, drawX, drawY, 0);
            Matrix.multiplyMM(tempMatrix, 0, viewMatrix, 0, borderMatrix, 0);
            Matrix.multiplyMM(tempMatrix, 0, projectionMatrix, 0, tempMatrix, 0);

            // background はすべてに適用
            backgroundProgram.setMatrix(mvpMatrix);
            pieceProgram.setMatrix(mvpMatrix);
            borderProgram.setMatrix(mvpMatrix);

            // borders
            borderRenderer.draw(backgroundProgram, borderProgram, alternateColors);

            if (game.isReadyToDisplay()) {
                // pieces
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                pieceRenderer.drawNormal(pieceProgram, this.mvpMatrix);

                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            }

            // Later draws appear on top because depth testing is never enabled. The order is board
            // borders, board pieces, tray shadow, scroll bar thumb, tray pieces, and the selected
            // piece last.
            shadowRenderer.draw(shadowProgram);

            // backgroundProgram is switched to the scroll-bar matrix only after the borders have
            // been drawn with the board matrix.
            backgroundProgram.setMatrix(tempMatrix);
            overlayRenderer.draw(backgroundProgram);
            if (game.isReadyToDisplay()) {
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                // スクロール領域のピースの描画
                pieceRenderer.drawScroll(pieceProgram, pieceMvpMatrix);
                // 選択されたピースの描画
                pieceRenderer.drawSelected(pieceProgram, mvpMatrix);
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        GLES20.glViewport(0, 0, w, h);
        float margin = 0;
        float landscapeThumbHeight = 0;
        // During the tutorial, margin stays 0, so the portrait tray spans the full width.
        boolean isTutorial = PlayableTutorialHelper.isTutorialActive(activity.getApplication());

        surfaceWidth = w;
        surfaceHeight = h;

        // The content sizes reset to 0 until the next onChangeScrollSize.
        contentWidth = 0;
        contentHeight = 0;

        if (!isTutorial) {
            margin = activity.getResources().getDimension(2131166124);
        }

        landscapeThumbHeight = activity.getResources().getDimension(2131166123);

        float spacingX = activity.getResources().getDimensionPixelSize(2131166049);
        float spacingY = activity.getResources().getDimensionPixelSize(2131166050);

        float fitWidth = boardWidth;
        float fitHeight = boardHeight;
        float actualWidth = surfaceWidth - spacingX * 2;
        float actualHeight = surfaceHeight - spacingY * 2;

        float thumbnailHeight = activity.getResources().getDimension(2131166118)
                + activity.getResources().getDimension(2131166117)
                - activity.getResources().getDimension(2131166120);
        float thumbShadow = activity.getResources().getDimension(2131166122);

        float baseX;
        float baseY;
        if (isPortrait()) {
            viewWidth = surfaceWidth - margin;
            viewHeight = activity.getResources().getDimension(2131166142);

            // The board centre is raised by half the tray height. While the game is not finished,
            // the tray and thumbnail heights are also removed from the height used for fitting.
            baseY = viewHeight / 2;
            if (game.getGameState() != Game.GameState.FINISHED) {
                actualHeight = actualHeight - (viewHeight + thumbnailHeight);
                baseY -= thumbnailHeight / 2;
            }
            baseX = 0;
        }
        else {
            viewWidth = activity.getResources().getDimension(2131166144);
            viewHeight = surfaceHeight - landscapeThumbHeight;
            // Landscape mirror of the portrait case: the board moves left by half the tray width,
            // and the tray and shadow widths are removed from the fit width.
            baseX = -viewWidth / 2;
            if (game.getGameState() != Game.GameState.FINISHED) {
                actualWidth = actualWidth - (viewWidth + thumbShadow);
                baseX += thumbShadow / 2;
            }
            baseY = 0;
        }

        // Each edge whose border is not drawn adds borderInset to the size being fitted.
        if (!game.needToDrawBorderLeft()) { fitWidth += borderInset; }
        if (!game.needToDrawBorderRight()) { fitWidth += borderInset; }
        if (!game.needToDrawBorderBottom()) { fitHeight += borderInset; }
        if (!game.needToDrawBorderTop()) { fitHeight += borderInset; }

        float targetScaleX = actualWidth / fitWidth;
        float targetScaleY = actualHeight / fitHeight;

        // 比率の計算 (横画面と縦画面両方に適用する)
        fitScale = Math.min(targetScaleX, targetScaleY);
        if (fitScale > 1) {
            fitScale = 1;
        }
        minScale = fitScale * 0.6f;
        maxScale = fitScale * 2;

        fullFitScale = Math.min(targetScaleX, targetScaleY);
        if (fullFitScale > 1) {
            fullFitScale = 1;
        }

        // A scale of 0 in Game means none has been saved yet.
        if (game.getScale() == 0) {
            this.scale = fitScale;
        } else {
            this.scale = game.getScale();
        }

        if (game.isFinished()) {
            // This stores the offsets held before this call, because the new ones are only
            // computed below.
            game.setOffsetX(offsetX);
            game.setOffsetY(offsetY);
        }

        // 描画しない枠の幅分、基準位置をずらす
        if (!game.isCompleteParent()) {
            // The shift uses the scale chosen just above, so the order of these steps matters.
            if (!game.needToDrawBorderLeft()) {
                baseX += (borderInset * scale) / 2;
            }
            if (!game.needToDrawBorderRight()) {
                baseX -= (borderInset * scale) / 2;
            }
            if (!game.needToDrawBorderBottom()) {
                baseY += (borderInset * scale) / 2;
            }
            if (!game.needToDrawBorderTop()) {
                baseY -= (borderInset * scale) / 2;
            }
        }

        // 保存済みのオフセットがなければ基準位置を使う
        if (game.getOffsetX() == 0 && game.getOffsetY() == 0) {
            offsetX = baseX;
            offsetY = baseY;
        } else {
            offsetX = game.getOffsetX();
            offsetY = game.getOffsetY();
        }

        // After a rotation, the saved zoom and pan are discarded in favour of the fit scale and
        // base position, and the flag is then cleared.
        if (game.isRotate()) {
            offsetX = baseX;
            offsetY = baseY;

            // 再計算
            scale = fitScale;
            applyScale();
            applyOffset();

            game.setIsRotate(false);
        }

        baseOffsetX = baseX;
        baseOffsetY = baseY;

        // The camera sits at z = 1 looking at the origin with Y up. With the orthographic box
        // centred on the surface, one world unit is one pixel at scale 1.
        float[] eye = new float[]{0, 0, 1};
        float[] center = new float[]{0, 0, 0};
        float[] up = new float[]{0, 1, 0};
        Matrix.setLookAtM(viewMatrix, 0, eye[0], eye[1], eye[2], center[0], center[1], center[2], up[0], up[1], up[2]);

        Matrix.orthoM(projectionMatrix, 0, -w / 2f, w / 2f, -h / 2f, h / 2f, -100, 100);

        // Example: 4 rows and 5 columns give pieceSize 20, paddingX 7 and paddingY 8.
        float pieceSize = Math.max((int) rowCount, (int) colCount) * 4;
        paddingX = (int) ((pieceSize - colCount) / 2);
        paddingY = (int) ((pieceSize - rowCount) / 2);

        Rect boundaries = new Rect();
        // These are cell indices extended by the padding on both sides. With 5 columns and
        // paddingX 7, left is -7 and right is 5 - 1 + 7 = 11.
        boundaries.left = Math.min(-paddingX, 0);
        boundaries.right = game.getColSize() - 1 - boundaries.left;
        boundaries.top = Math.min(-paddingY, 0);
        boundaries.bottom = game.getRowSize() - 1 - boundaries.top;

        // Computed from the offset and scale chosen above, so it must follow them.
        RectF visibleArea = getBoundsRect();

        game.setScale(scale);

        game.setBound(boundaries, visibleArea);
        game.setScrollInfo(this, viewWidth, viewHeight, isPortrait());

        backgroundRenderer.buildQuad(w, h, false, w < h);
        shadowProgram.updateViewport(w, h);

        // 縦画面では幅、横画面では高さをスクロール位置から求める
        if (isPortrait()) {
            margin = Math.abs(translateX * 2);
        } else {
            landscapeThumbHeight = Math.abs(translateY * 2);
        }

        shadowRenderer.setQuad(margin, landscapeThumbHeight, translateX, translateY, isPortrait());

        Timber.d("onSurfaceChanged w:%d h:%d scale:%f min:%f bound:%s scroll:%s",
                w, h, scale, minScale, boundaries.toShortString(), visibleArea.toShortString());

        logGlError("onSurfaceChanged");
    }

    RectF getBoundsRect() {
        // This is the tray area in board world space. Screen Y maps to decreasing world Y, so the
        // resulting top is greater than bottom.
        RectF visibleArea = new RectF();
        if (isPortrait()) {
            visibleArea.left = screenToWorldX(0);
            visibleArea.top = screenToWorldY(surfaceHeight - viewHeight);
        } else {
            visibleArea.left = screenToWorldX(surfaceWidth - viewWidth);
            visibleArea.top = screenToWorldY(0);
        }
        visibleArea.right = screenToWorldX(surfaceWidth);
        visibleArea.bottom = screenToWorldY(surfaceHeight);
        return visibleArea;
    }
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The four programs share attribute and uniform names; only backgroundProgram has no
        // texture coordinate.
        GLES20.glClearColor(0.8f, 0.8f, 0.8f, 1.0f);

        backgroundProgram = BufferUtils.createProgram(activity,
                2131886111, 2131886090,
                "u_MVPMatrix", "a_Position", "a_Color", null);

        pieceProgram = BufferUtils.createProgram(activity,
                2131886113, 2131886091,
                "u_MVPMatrix", "a_Position", "a_Color", "a_TexCoordinate");

        borderProgram = BufferUtils.createProgram(activity,
                2131886113, 2131886093,
                "u_MVPMatrix", "a_Position", "a_Color", "a_TexCoordinate");

        shadowProgram = BufferUtils.createProgram(activity,
                2131886113, 2131886093,
                "u_MVPMatrix", "a_Position", "a_Color", "a_TexCoordinate");

        Point screenSize = AppUtils.getScreenSize(activity);
        // The uniform can only be set while its program is in use. It is set once, from the full
        // screen size, not from the surface size.
        GLES20.glUseProgram(pieceProgram.programHandle);
        int resolutionLoc = GLES20.glGetUniformLocation(pieceProgram.programHandle, "u_Resolution");
        float screenWidth = screenSize.x;
        float screenHeight = screenSize.y;
        float[] resolution = new float[] { screenWidth, screenHeight };
        GLES20.glUniform2fv(resolutionLoc, 1, resolution, 0);

        Bitmap bitmap = BitmapFactory.decodeResource(
                activity.getResources(), puzzleImage.getBackgroundRes());

        backgroundRenderer = new BitmapPiece(bitmap);
        // borderRenderer must exist before updateColors runs.
        borderRenderer = new BorderedPiece(activity, this, game);

        updateColors();

        pieceRenderer = new PiecesRenderer(activity, this, game);

        int overlayColor = ContextCompat.getColor(activity, puzzleImage.getBorderColor());
        overlayRenderer = new ColorQuad(overlayColor);

        Bitmap shadowBM = BitmapFactory.decodeResource(
                activity.getResources(), puzzleImage.getAccentColor());
        shadowRenderer = new BitmapSprite(shadowBM);

        // Face culling drops back-facing triangles, so meshes must keep OpenGL's default
        // counter-clockwise winding.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_BLEND);

        pieceRenderer.setOverlayVisible(alternateHighlight);

        // A newly created pieceRenderer needs no reattach, so any earlier refresh request is
        // dropped.
        needsRefresh = false;
        logGlError("onSurfaceCreated");
    }

    @Override
    public void onChangeScrollSize(float scrollWidth, float landscapeScrollHeight, boolean animate) {
        // Starts from the scroll values saved in Game. Only the lower bound is applied here;
        // applyScrollOffset performs the full clamp.
        float tx = game.getScrollValueX();
        float ty = game.getScrollValueY();

        float lastContentWidth = 0;
        float lastContentHeight = 0;

        if (isPortrait()) {
            // The content is never shorter than the view, so a small tray gets a full-length thumb
            // and a scroll range of 0.
            lastContentWidth = Math.max(scrollWidth, viewWidth);
            lastContentHeight = viewHeight;
            if (tx < viewWidth - lastContentWidth) {
                tx = viewWidth - lastContentWidth;
            }
        } else {
            lastContentHeight = Math.max(landscapeScrollHeight, viewHeight);
            lastContentWidth = viewWidth;
            if (ty < viewHeight - lastContentHeight) {
                ty = viewHeight - lastContentHeight;
            }
        }

        // When the size is unchanged, the saved scroll values from Game are not reapplied.
        if (contentWidth == lastContentWidth && contentHeight == lastContentHeight) { return; }

        if (animate) {
            final float targetContentWidth = lastContentWidth;
            final float targetContentHeight = lastContentHeight;

            final float targetTx = tx;
            final float targetTy = ty;
            float oX, dX, oW, dW;
            if (isPortrait()) {
                oX = scrollX;
                dX = tx;
                oW = contentWidth;
                dW = lastContentWidth;
            } else {
                oX = scrollY;
                dX = ty;
                oW = contentHeight;
                dW = lastContentHeight;
            }

            scrollAnimator.animate(oX, dX, oW, dW, new ScrollAnimator.AnimationListener() {
                @Override
                public void update() {}

                @Override
                public void onProgress(float animatedX, float surfaceWidth) {
                    if (isPortrait()) {
                        contentWidth = surfaceWidth;
                        applyScrollOffset(animatedX, scrollY);
                    } else {
                        contentHeight = surfaceWidth;
                        applyScrollOffset(scrollX, animatedX);
                    }
                    updateOverlaySize();
                }

                @Override
                public void endAnimating(boolean cancelled) {
                    contentWidth = targetContentWidth;
                    contentHeight = targetContentHeight;
                    applyScrollOffset(targetTx, targetTy);
                    game.setScrollValue(scrollX, scrollY);
                    updateOverlaySize();
                }
            });
            scrollAnimator.setSpeed(100f);
        } else {
            contentWidth = lastContentWidth;
            contentHeight = lastContentHeight;
            applyScrollOffset(tx, ty);
            updateOverlaySize();
            game.setScrollValue(scrollX, scrollY);
            Timber.d("onChangeScrollSize() scroll size:(%f, %f)", contentWidth, contentHeight);
        }
    }

    float screenToWorldX(float screenX) {
        // Example: surface width 1000, offsetX 100, scale 0.5, screenX 700 gives (700 - 500 - 100)
        // / 0.5 = 200.
        return (screenX - surfaceWidth * 0.5f - offsetX) / scale;
    }

    float screenToWorldY(float screenY) {
        // Example: surface height 2000, offsetY 0, scale 0.5, screenY 600 gives (1000 - 600) / 0.5
        // = 800.
        return (surfaceHeight * 0.5f - screenY - offsetY) / scale;
    }

    float toLocalX(float worldX) {
        // In portrait the scroll is subtracted; since scrollX is at most 0, scrollX -500 maps 100
        // to 600. In landscape the result is measured from the right surface edge and is negative
        // inside the surface.
        return (isPortrait() ? worldX - scrollX : worldX - surfaceWidth);
    }

    float toLocalY(float worldY) {
        // In portrait the result is the distance from the bottom edge. In landscape the value is
        // negated after the scroll offset is added.
        return (isPortrait() ? surfaceHeight - worldY : -(worldY + scrollY));
    }
}
