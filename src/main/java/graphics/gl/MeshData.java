/*
 * Base holder for mesh arrays that subclasses fill; the getters return the arrays themselves, and
 * clear sets all three to null.
 */
package graphics.gl;

abstract public class MeshData{

	protected float[] vertices;

	protected float[] texCoords;

	protected short[] indices;

	public float[] getTexCoords(){return texCoords;}

	public short[] getIndices(){return indices;}

	public float[] getVertices(){return vertices;}

	public void clear(){

		vertices=null;

		texCoords=null;

		indices=null;

	}

}
