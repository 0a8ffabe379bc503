/*
 * Draws one bitmap as a textured quad: the bitmap is uploaded into a texture at construction or
 * through setBitmap, setQuad builds the rectangle and its texture coordinates, and draw renders it
 * with the given view-projection. The bitmap's pixel size is kept so setQuad can express the
 * rectangle as a fraction of the texture, and release frees both GL objects, after which draw does
 * nothing.
 */
package com.fenrevik.jigsaw.puzzle.glview;

import android.graphics.Bitmap;

import graphics.gl.RenderObject;
import graphics.gl.Texture;
import graphics.gl.VertexBuffer;
import graphics.gl.ViewProjection;
import shader.BufferUtils;

class BitmapSprite extends RenderObject {

    private Texture texture;
    private VertexBuffer quad = new VertexBuffer();

    /**
     * Pixel size of the last uploaded bitmap; setQuad divides by these, so a zero-size bitmap
     * gives non-finite texture coordinates.
     */
    private float width;
    private float height;

    BitmapSprite(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        texture = new Texture();
        texture.uploadBitmap(bitmap, true);
    }

    @Override
    protected void release() {
        super.release();
        if (quad != null) {
            quad.delete();
        }
        if (texture != null) {
            texture.release();
        }
        quad = null;
        texture = null;
    }

    public void setBitmap(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        if (texture != null) {
            texture.release();
        }
        texture = new Texture();
        texture.uploadBitmap(bitmap, true);

        // The bitmap is recycled once uploaded, so the caller must not use it afterwards; the
        // constructor does not recycle.
        bitmap.recycle();
    }

    public void draw(ViewProjection passMatrix) {
        if (texture == null)
            return;
        BufferUtils.draw(passMatrix, texture.getTextureId(), quad);
    }

    /**
     * 设置绘制用的矩形；isSelf 为 true 时从起点向正方向延伸，否则向负方向延伸且纹理横坐标取负
     * @param pieceW 宽
     * @param pieceH 高
     * @param left 起点 x
     * @param top 起点 y
     */
    void setQuad(float pieceW, float pieceH, float left, float top, boolean isSelf) {
        float[] vertices;
        float[] texCoord;
        final short[] drawOrder = { 0, 1, 2, 2, 3, 0 }; // order to draw vertices
        if(isSelf) {
            float right = left + pieceW;
            float bottom = top + pieceH;
            // Worked example: a 50-pixel-wide quad over a 200-pixel-wide bitmap gives ss = 0.25,
            // so only the first quarter of the texture's width is sampled.
            float ss = pieceW / width;// 宽占位图宽度的比例
            float tt = pieceH / height;// 高占位图高度的比例
            // screen coordinates
            vertices = new float[] { right, top, 0f, 1f, 1f, 1f, 1f, right, bottom, 0f, 1f, 1f, 1f, 1f, left, bottom, 0f, 1f, 1f, 1f, 1f, left, top, 0f, 1f, 1f, 1f, 1f, };
            // texture coordinates
            texCoord = new float[] { 0.0f, 0.0f, 0.0f, tt, ss, tt, ss, 0.0f, };
        }else{
            // In this branch the rectangle grows toward smaller x and y from (left, top), and s
            // runs from 0 at x = right to -ss at x = left.
            float right = left - pieceW;
            float bottom = top - pieceH;
            float ss = pieceW / width;// 宽占位图宽度的比例
            float tt = pieceH / height;// 高占位图高度的比例

            // screen coordinates
            vertices = new float[] { right, bottom, 0f, 1f, 1f, 1f, 1f, left, bottom, 0f, 1f, 1f, 1f, 1f, left, top, 0f, 1f, 1f, 1f, 1f, right, top, 0f, 1f, 1f, 1f, 1f, };
            // texture coordinates
            texCoord = new float[] { 0.0f, 0.0f, -ss, 0.0f, -ss, tt, 0.0f, tt, };
        }
        quad.uploadWithSecondary(vertices, drawOrder, texCoord);
    }
}
