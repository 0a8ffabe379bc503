/*
 * Draws a flat-coloured rectangle whose four vertices each hold seven floats: x, y, z, then r, g,
 * b, a. Setters patch those slots in a CPU-side array and mark it dirty. draw uploads the array to
 * the vertex buffer only when it is dirty, then draws two indexed triangles. The quad starts fully
 * transparent and keeps the colour's own alpha as the value that restoreAlpha returns to.
 */
package render.shape;

import androidx.annotation.ColorInt;

import graphics.gl.RenderObject;
import graphics.gl.VertexBuffer;
import graphics.gl.ViewProjection;

import shader.BufferUtils;

import timber.log.Timber;

public class ColorQuad extends RenderObject {

    private VertexBuffer mesh;
    private float[] vtxArray;
    private boolean dirty = false;
    private float alpha;
    private float defaultAlpha;

    public ColorQuad(@ColorInt int color) {
        mesh = new VertexBuffer();
        // Yields r, g, b, a at indices 0 to 3.
        float[] captureColor = BufferUtils.colorToFloats(color);
        defaultAlpha = captureColor[3];
        alpha = 0;
        vtxArray = new float[]{
                0.0f, 0.0f, 0.0f, captureColor[0], captureColor[1], captureColor[2], alpha,
                0.0f, 0.0f, 0.0f, captureColor[0], captureColor[1], captureColor[2], alpha,
                0.0f, 0.0f, 0.0f, captureColor[0], captureColor[1], captureColor[2], alpha,
                0.0f, 0.0f, 0.0f, captureColor[0], captureColor[1], captureColor[2], alpha};
        // The indices 0,1,2 and 2,3,0 split the quad into two triangles that share the edge from
        // vertex 2 to vertex 0.
        mesh.upload(vtxArray, new short[]{0, 1, 2, 2, 3, 0});
    }

    /**  Set color values
     *
     * @param color packed color int
     */
    public void setColor(@ColorInt int color) {
        float[] captureColor = BufferUtils.colorToFloats(color);

        // The colour of vertex n sits at 7n+3 to 7n+5. Alpha is left alone, so a fade that is in
        // progress is kept.
        vtxArray[3] = captureColor[0];
        vtxArray[4] = captureColor[1];
        vtxArray[5] = captureColor[2];

        vtxArray[10] = captureColor[0];
        vtxArray[11] = captureColor[1];
        vtxArray[12] = captureColor[2];

        vtxArray[17] = captureColor[0];
        vtxArray[18] = captureColor[1];
        vtxArray[19] = captureColor[2];

        vtxArray[24] = captureColor[0];
        vtxArray[25] = captureColor[1];
        vtxArray[26] = captureColor[2];

        dirty = true;
    }

    public float getAlpha() {
        return alpha;
    }

    public void draw(ViewProjection vp) {
        if (dirty) {
            mesh.updateVertexBuffer(vtxArray);
            dirty = false;
        }

        BufferUtils.drawColored(vp, mesh);
    }

    public void restoreAlpha() {
        setAlpha(defaultAlpha);
    }

    /**
     *  Set quad's alpha value
     *
     * @param alpha 1f - filled, 0 - completely transparent
     */
    public void setAlpha(float alpha) {
        // Skipping an equal value avoids a needless buffer upload and log line.
        if (this.alpha == alpha) return;

        this.alpha = alpha;

        // The alpha slot of vertex n is 7n+6.
        vtxArray[6] = alpha;
        vtxArray[13] = alpha;
        vtxArray[20] = alpha;
        vtxArray[27] = alpha;

        dirty = true;

        Timber.d("updateAlpha() alpha:%f",alpha);
    }

    /**
     *  Set quad size
     *
     * @param centered true - quad spans x from 0 to width, else from -width to 0; y always spans 0 to height
     */
    public void setSize(float width, float height, boolean centered) {
        // Example: width 4, height 2 and centered false give x from -4 to 0 and y from 0 to 2;
        // centered true gives x from 0 to 4.
        float x0 = (centered) ? 0 : -width;
        float x1 = x0 + width;
        float y0 = 0;
        float y1 = y0 + height;

        // The vertices go in order around the rectangle: (x0,y0), (x1,y0), (x1,y1), (x0,y1),
        // matching the triangle indices set in the constructor.
        vtxArray[0] = x0; vtxArray[1] = y0;
        vtxArray[7] = x1; vtxArray[8] = y0;
        vtxArray[14] = x1; vtxArray[15] = y1;
        vtxArray[21] = x0; vtxArray[22] = y1;

        Timber.d("updateAlpha() width:%f height:%f",width, height);

        dirty = true;
    }
}
