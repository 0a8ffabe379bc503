/*
 * Owns three GL buffer objects for vertices, indices and secondary per-vertex data, generated
 * together by create when constructed. upload replaces vertex and index data as static draw data
 * and records the index count; uploadWithSecondary also fills the secondary buffer. The update
 * methods overwrite from offset 0 with glBufferSubData, so they change contents but not size and
 * must fit within the last upload. delete frees all three and zeroes the ids, after which create
 * must run before reuse. Each call needs a current GL context.
 */
package graphics.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import shader.BufferUtils;

public class VertexBuffer{

	private int vertexBufferId;

	private int indexBufferId;

	/**
	 * Receives data only from uploadWithSecondary or updateSecondaryBuffer.
	 */
	private int secondaryBufferId;

	/**
	 * Number of index entries, not triangles: six indices describe two triangles.
	 */
	private int indexCount;

	public VertexBuffer(){

		create();

	}

	public void upload(float[] vertices,short[] indices){

		FloatBuffer vertexBuffer=BufferUtils.toFloatBuffer(vertices);

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER,vertexBufferId);

		// Size is in bytes, four per float: 12 floats make 48 bytes.
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,vertexBuffer.capacity()*Float.BYTES,vertexBuffer,GLES20.GL_STATIC_DRAW);

		ShortBuffer indexBuffer=BufferUtils.toShortBuffer(indices);

		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER,indexBufferId);

		// Indices take two bytes each: 6 indices make 12 bytes.
		GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,indexBuffer.capacity()*Short.BYTES,indexBuffer,GLES20.GL_STATIC_DRAW);

		indexCount=indices.length;

	}

	public void uploadWithSecondary(float[] vertices,short[] indices,float[] secondary){

		FloatBuffer vertexBuffer=BufferUtils.toFloatBuffer(vertices);

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER,vertexBufferId);

		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,vertexBuffer.capacity()*Float.BYTES,vertexBuffer,GLES20.GL_STATIC_DRAW);

		ShortBuffer indexBuffer=BufferUtils.toShortBuffer(indices);

		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER,indexBufferId);

		GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,indexBuffer.capacity()*Short.BYTES,indexBuffer,GLES20.GL_STATIC_DRAW);

		indexCount=indices.length;

		FloatBuffer secondaryBuffer=BufferUtils.toFloatBuffer(secondary);

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER,secondaryBufferId);

		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,secondaryBuffer.capacity()*Float.BYTES,secondaryBuffer,GLES20.GL_STATIC_DRAW);

	}

	public void delete(){

		// GL ignores zero ids, so calling delete twice is harmless.
		GLES20.glDeleteBuffers(3,new int[]{vertexBufferId,indexBufferId,secondaryBufferId},0);

		vertexBufferId=0;

		indexBufferId=0;

		secondaryBufferId=0;

		indexCount=0;

	}

	public void create(){

		// The -1 entries are overwritten by the ids glGenBuffers returns.
		int[] buffers=new int[]{-1,-1,-1};

		GLES20.glGenBuffers(buffers.length,buffers,0);

		vertexBufferId=buffers[0];

		indexBufferId=buffers[1];

		secondaryBufferId=buffers[2];

		indexCount=0;

	}

	public int getSecondaryBufferId(){return secondaryBufferId;}

	public int getIndexBufferId(){return indexBufferId;}

	public int getIndexCount(){return indexCount;}

	public int getVertexBufferId(){return vertexBufferId;}

	public void updateSecondaryBuffer(FloatBuffer data){

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER,secondaryBufferId);

		// Writes at offset 0 only; data larger than the buffer's last uploaded size makes GL
		// reject the call.
		GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER,0,data.capacity()*Float.BYTES,data);

	}

	public void updateSecondaryBuffer(float[] data){

		updateSecondaryBuffer(BufferUtils.toFloatBuffer(data));

	}

	public void updateVertexBuffer(FloatBuffer data){

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER,vertexBufferId);

		// Same size limit as the secondary update, against the last vertex upload.
		GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER,0,data.capacity()*Float.BYTES,data);

	}

	public void updateVertexBuffer(float[] data){

		updateVertexBuffer(BufferUtils.toFloatBuffer(data));

	}

}
