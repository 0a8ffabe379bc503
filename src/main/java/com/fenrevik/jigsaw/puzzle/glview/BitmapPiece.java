/*
 * Draws a bitmap as one textured quad. The constructor or reloadBitmap uploads the bitmap to a
 * texture and records its pixel size. buildQuad must then fill the mesh with a centred quad before
 * draw shows anything, and release frees both GPU objects.
 */
package com.fenrevik.jigsaw.puzzle.glview;

import android.graphics.Bitmap;

import graphics.gl.RenderObject;
import graphics.gl.Texture;
import graphics.gl.VertexBuffer;
import graphics.gl.ViewProjection;

import shader.BufferUtils;

class BitmapPiece extends RenderObject {
	private VertexBuffer mesh = new VertexBuffer();
	private Texture texture;

	/**
	 * Pixel size of the uploaded bitmap, used as the denominators of the texture scale in
	 * buildQuad.
	 */
	private float width, height;

	BitmapPiece(Bitmap bitmap) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();

		texture = new Texture();
		texture.uploadBitmap(bitmap, true);
	}

	@Override
	protected void release() {
		super.release();

		if(mesh != null) {
			mesh.delete();
		}

		if(texture != null) {
			texture.release();
		}

		mesh = null;
		texture = null;
	}

	/**
	 * Recycles the passed bitmap after uploading it, which the constructor does not do, so callers
	 * must not use the bitmap afterwards.
	 */
	public void reloadBitmap(Bitmap bitmap) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();

		if(texture != null) {
			texture.release();
		}

		texture = new Texture();
		texture.uploadBitmap(bitmap, true);
		bitmap.recycle();
	}

	public void draw(ViewProjection viewProjection) {
		// The texture is null after release, so drawing then does nothing.
		if (texture == null) return;
		BufferUtils.draw(viewProjection, texture.getTextureId(), mesh);
	}

	void buildQuad(int imageWidth, int imageHeight, boolean reflectX, boolean reflectY) {
		// Texture coordinates are the requested size over the bitmap size, so a 1024-wide quad
		// from a 512-wide bitmap gives texW 2.
		float texW = (float)imageWidth / width;
		float texH = (float)imageHeight / height;

		// The quad is centred on the origin, and each vertex is x, y, z followed by four 1f
		// values.
		float x0 = -(imageWidth) * 0.5f, x1 = (imageWidth) * 0.5f;
		float y0 = -(imageHeight) * 0.5f, y1 = (imageHeight) * 0.5f;

		short[] indices = {0, 1, 2, 2, 3, 0};
		float[] coordinates;
		float[] texCoordinates;

		// reflectY is only checked inside the reflectX branch; without reflectX the plain layout
		// below is used.
		if (reflectX) {
			if (reflectY) {
				coordinates = new float[] {
						x1, y1, 0, 1f, 1f, 1f, 1f,
						x1, y0, 0, 1f, 1f, 1f, 1f,
						x0, y0, 0, 1f, 1f, 1f, 1f,
						x0, y1, 0, 1f, 1f, 1f, 1f
				};

				texCoordinates = new float[] {
						0, 0,
						0, -texH,
						texW, -texH,
						texW, 0
				};
			}
			else {
				coordinates = new float[] {
						x0, y0, 0, 1f, 1f, 1f, 1f,
						x1, y0, 0, 1f, 1f, 1f, 1f,
						x1, y1, 0, 1f, 1f, 1f, 1f,
						x0, y1, 0, 1f, 1f, 1f, 1f
				};

				texCoordinates = new float[] {
						0, 0,
						-texW, 0,
						-texW, texH,
						0, texH
				};
			}
		}
		else {
			coordinates = new float[] {
					x1, y0, 0, 1f, 1f, 1f, 1f,
					x1, y1, 0, 1f, 1f, 1f, 1f,
					x0, y1, 0, 1f, 1f, 1f, 1f,
					x0, y0, 0, 1f, 1f, 1f, 1f
			};

			texCoordinates = new float[] {
					0, 0,
					0, texH,
					texW, texH,
					texW, 0
			};
		}

		mesh.uploadWithSecondary(coordinates, indices, texCoordinates);
	}
}
