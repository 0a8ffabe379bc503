/*
 * A GLSurfaceView that uses OpenGL ES 2.0 to draw one textured background quad, made from a
 * drawable resource, and redraws only on request. Its renderer creates the bitmap piece and shader
 * program when the surface is created. When the size changes it rebuilds the quad and viewport and
 * asks for a frame. Each frame clears to grey and draws the quad. release frees the bitmap piece
 * and drops the view's references.
 */
package com.fenrevik.jigsaw.puzzle.glview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.R;

import graphics.gl.EglConfigChooser;
import graphics.gl.ViewProjection;
import shader.BufferUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ButtonBackView extends GLSurfaceView {
    private PuzzleActivity activity;
    private BackgroundRenderer renderer;
    private BitmapPiece background;
    private ViewProjection program;

    public ButtonBackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor no GL setup is done.
        if (this.isInEditMode()) return;
        setEGLContextClientVersion(2);
        setEGLConfigChooser(new EglConfigChooser());
        // The hosting Context must be a PuzzleActivity, or this cast throws.
        activity = (PuzzleActivity) context;
        renderer = new BackgroundRenderer();
        setRenderer(renderer);
        // Frames are drawn only after requestRender, which is why onSurfaceChanged calls it.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    private class BackgroundRenderer implements GLSurfaceView.Renderer {

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            background.draw(program);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);

            // The last argument tells the quad whether the surface is wider than it is tall.
            background.buildQuad(width, height, true, width > height);

            program.updateViewport(width, height);

            ButtonBackView.this.requestRender();
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0.8f, 0.8f, 0.8f, 1f);
            // These are built on the renderer thread once the surface exists. The other two
            // callbacks use them, so they rely on this running first.
            background = new BitmapPiece(BitmapFactory.decodeResource(activity.getResources(), R.drawable.bt_background));
            program = BufferUtils.createProgram(activity, R.raw.texture_vertex_shader, R.raw.texture_fragment_shader, "u_MVPMatrix", "a_Position", "a_Color", "a_TexCoordinate");
        }
    }

    public void release() {
        if (background != null) {
            background.release();
        }

        activity = null;
        background = null;
        renderer = null;
    }
}
