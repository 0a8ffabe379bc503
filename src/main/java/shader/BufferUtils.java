package shader;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import graphics.gl.VertexBuffer;
import graphics.gl.ViewProjection;

import timber.log.Timber;

/**
 * GL ES 2 helpers shared by every mesh: native buffers, mesh building, shader programs and draws.
 * A vertex is 7 floats (x, y, z, r, g, b, a) in the vertex buffer; texture coordinates are 2 floats
 * a vertex in the mesh's secondary buffer. A quad is 4 vertices drawn as the triangles 0-1-2 and
 * 2-3-0. Every GL call needs the GL context current on the calling thread.
 */
public final class BufferUtils {

    private static final int POSITION_SIZE = 3;
    private static final int COLOR_SIZE = 4;
    private static final int TEX_COORD_SIZE = 2;
    private static final int STRIDE = (POSITION_SIZE + COLOR_SIZE) * Float.BYTES;

    /** The sampler uniform of the texture shaders. */
    private static final String TEXTURE_UNIFORM = "u_Texture";

    private BufferUtils() {
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * Float.BYTES)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public static ShortBuffer toShortBuffer(short[] values) {
        ShortBuffer buffer = ByteBuffer.allocateDirect(values.length * Short.BYTES)
                .order(ByteOrder.nativeOrder()).asShortBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** r, g, b, a of a packed colour, each 0..1. */
    public static float[] colorToFloats(@ColorInt int color) {
        return new float[]{
                Color.red(color) / 255f,
                Color.green(color) / 255f,
                Color.blue(color) / 255f,
                Color.alpha(color) / 255f};
    }

    public static float[] toFloatArray(List<Float> values) {
        float[] array = new float[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }

    public static short[] toShortArray(List<Short> values) {
        short[] array = new short[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }

    /** One vertex at (x, y, 0) in the colour rgba (r, g, b, a). */
    public static void addVertex(List<Float> vertices, float x, float y, float[] rgba) {
        vertices.add(x);
        vertices.add(y);
        vertices.add(0f);
        vertices.add(rgba[0]);
        vertices.add(rgba[1]);
        vertices.add(rgba[2]);
        vertices.add(rgba[3]);
    }

    /** A quad in one colour, corners in the order left-top, left-bottom, right-bottom, right-top. */
    public static void addRect(List<Float> vertices, float left, float top, float right, float bottom,
                               float[] rgba) {
        addVertex(vertices, left, top, rgba);
        addVertex(vertices, left, bottom, rgba);
        addVertex(vertices, right, bottom, rgba);
        addVertex(vertices, right, top, rgba);
    }

    /** The texture coordinates of a quad's four corners, in the order its vertices were added. */
    public static void addTexCoords(List<Float> texCoords, float u0, float v0, float u1, float v1,
                                    float u2, float v2, float u3, float v3) {
        texCoords.add(u0);
        texCoords.add(v0);
        texCoords.add(u1);
        texCoords.add(v1);
        texCoords.add(u2);
        texCoords.add(v2);
        texCoords.add(u3);
        texCoords.add(v3);
    }

    /** The two triangles of the quad whose first vertex has the index base. */
    public static void addQuadIndices(List<Short> indices, int base) {
        indices.add((short) base);
        indices.add((short) (base + 1));
        indices.add((short) (base + 2));
        indices.add((short) (base + 2));
        indices.add((short) (base + 3));
        indices.add((short) base);
    }

    /**
     * Compiles and links the two raw shader sources and looks up the handles of the given
     * attribute and uniform names. texCoordName is null for a program without a texture; its
     * texture handles are then -1.
     */
    public static ViewProjection createProgram(Context context, @RawRes int vertexShaderRes,
                                               @RawRes int fragmentShaderRes, String mvpMatrixName,
                                               String positionName, String colorName,
                                               @Nullable String texCoordName) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, readRaw(context, vertexShaderRes));
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, readRaw(context, fragmentShaderRes));

        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Timber.e("createProgram() link failed: %s", GLES20.glGetProgramInfoLog(program));
        }
        // Linked into the program, the shader objects are no longer needed.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        ViewProjection vp = new ViewProjection();
        vp.programHandle = program;
        vp.mvpMatrixHandle = GLES20.glGetUniformLocation(program, mvpMatrixName);
        vp.positionHandle = GLES20.glGetAttribLocation(program, positionName);
        vp.colorHandle = GLES20.glGetAttribLocation(program, colorName);
        if (texCoordName != null) {
            vp.texCoordHandle = GLES20.glGetAttribLocation(program, texCoordName);
            vp.textureHandle = GLES20.glGetUniformLocation(program, TEXTURE_UNIFORM);
        } else {
            vp.texCoordHandle = -1;
            vp.textureHandle = -1;
        }
        return vp;
    }

    /** Draws a coloured mesh (no texture). */
    public static void drawColored(ViewProjection vp, VertexBuffer mesh) {
        if (!useProgram(vp, mesh)) {
            return;
        }
        drawElements(vp, mesh);
    }

    /** Draws a mesh with the texture textureId, its coordinates from the mesh's secondary buffer. */
    public static void draw(ViewProjection vp, int textureId, VertexBuffer mesh) {
        if (!useProgram(vp, mesh)) {
            return;
        }
        if (vp.texCoordHandle >= 0) {
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mesh.getSecondaryBufferId());
            GLES20.glEnableVertexAttribArray(vp.texCoordHandle);
            GLES20.glVertexAttribPointer(vp.texCoordHandle, TEX_COORD_SIZE, GLES20.GL_FLOAT, false,
                    TEX_COORD_SIZE * Float.BYTES, 0);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        if (vp.textureHandle >= 0) {
            GLES20.glUniform1i(vp.textureHandle, 0);
        }
        drawElements(vp, mesh);
        if (vp.texCoordHandle >= 0) {
            GLES20.glDisableVertexAttribArray(vp.texCoordHandle);
        }
    }

    // Binds the program, the matrix and the position/colour attributes; false when there is
    // nothing to draw.
    private static boolean useProgram(ViewProjection vp, VertexBuffer mesh) {
        if (mesh.getIndexCount() == 0) {
            return false;
        }
        GLES20.glUseProgram(vp.programHandle);
        GLES20.glUniformMatrix4fv(vp.mvpMatrixHandle, 1, false, vp.getMatrix(), 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mesh.getVertexBufferId());
        GLES20.glEnableVertexAttribArray(vp.positionHandle);
        GLES20.glVertexAttribPointer(vp.positionHandle, POSITION_SIZE, GLES20.GL_FLOAT, false, STRIDE, 0);
        GLES20.glEnableVertexAttribArray(vp.colorHandle);
        GLES20.glVertexAttribPointer(vp.colorHandle, COLOR_SIZE, GLES20.GL_FLOAT, false, STRIDE,
                POSITION_SIZE * Float.BYTES);
        return true;
    }

    private static void drawElements(ViewProjection vp, VertexBuffer mesh) {
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mesh.getIndexBufferId());
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mesh.getIndexCount(), GLES20.GL_UNSIGNED_SHORT, 0);
        GLES20.glDisableVertexAttribArray(vp.positionHandle);
        GLES20.glDisableVertexAttribArray(vp.colorHandle);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Timber.e("compileShader() type:%d failed: %s", type, GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    private static String readRaw(Context context, @RawRes int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = in.read(chunk)) != -1) {
                out.write(chunk, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read shader resource " + resId, e);
        }
    }
}
