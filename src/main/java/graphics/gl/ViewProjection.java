/*
 * Holds shader handles and a combined matrix, rebuilt as an origin-centred orthographic view only
 * when the viewport size changes.
 */
package graphics.gl;

import android.opengl.Matrix;

public class ViewProjection {

    public int programHandle;

    public int positionHandle;

    public int colorHandle;

    public int textureHandle;

    public int texCoordHandle;

    public int mvpMatrixHandle;

    private float[] matrix=new float[16];

    private int viewportWidth;

    private int viewportHeight;

    public float[] getMatrix(){return matrix;}

    public void setMatrix(float[] matrix){this.matrix=matrix;}

    /**
     * Returns true only on a size change; since the stored size starts at 0, a first call with 0
     * by 0 returns false and leaves the matrix all zeros.
     */
    public boolean updateViewport(int viewportWidth,int viewportHeight){

        if(this.viewportWidth!=viewportWidth||this.viewportHeight!=viewportHeight){

            float[] projection=new float[16];

            float[] view=new float[16];

            float[] model=new float[16];

            float[] viewProjection=new float[16];

            Matrix.setIdentityM(matrix,0);

            Matrix.setIdentityM(model,0);

            // Eye at z = 1 looking at the origin with y up.
            Matrix.setLookAtM(view,0,0,0,1,0f,0f,0f,0f,1.0f,0.0f);

            // One unit per pixel centred on the origin: an 800 by 600 viewport spans x from -400
            // to 400 and y from -300 to 300. Near 0 and far 2 from an eye at z = 1 keep world z
            // from 1 down to -1.
            Matrix.orthoM(projection,0,-viewportWidth/2f,viewportWidth/2f,-viewportHeight/2f,viewportHeight/2f,0,2);

            Matrix.multiplyMM(viewProjection,0,projection,0,view,0);

            // The model matrix is identity, so the result equals projection times view.
            Matrix.multiplyMM(matrix,0,viewProjection,0,model,0);

            this.viewportWidth=viewportWidth;

            this.viewportHeight=viewportHeight;

            return true;

        }

        return false;

    }

}
