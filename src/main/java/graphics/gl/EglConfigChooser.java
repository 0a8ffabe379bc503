/*
 * Tries each attribute list in order from strictest to loosest, returning the first config EGL
 * offers for the first list that matches. For each list, EGL is asked twice: first only for the
 * number of matches, then to fill an array of that size.
 */
package graphics.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an OpenGL ES 2.0 config with 8-bit RGBA and a 16-bit depth buffer, falling back to
 * RGB565 with depth, then to any ES 2.0 config the display offers.
 */
public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {

    /**
     * The ES 2.0 renderable-type bit, which EGL10 has no constant for.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[][] specs = {
                {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                        EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16,
                        EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE},
                {EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
                        EGL10.EGL_DEPTH_SIZE, 16,
                        EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE},
                {EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE}};
        for (int[] spec : specs) {
            int[] count = new int[1];
            // A null array with size 0 makes EGL write only the match count; a failed call or zero
            // matches moves on to the looser list.
            if (!egl.eglChooseConfig(display, spec, null, 0, count) || count[0] <= 0) {
                continue;
            }
            EGLConfig[] configs = new EGLConfig[count[0]];
            // The second call fills the array, and configs[0] is the config EGL ranks first.
            if (egl.eglChooseConfig(display, spec, configs, configs.length, count) && count[0] > 0) {
                return configs[0];
            }
        }
        // Reached only when all three lists, even the one asking for nothing but ES 2.0, match no
        // config.
        throw new IllegalArgumentException("No OpenGL ES 2.0 config available");
    }
}
