/*
 * Wraps one GL 2D texture and its size. uploadBitmap deletes any previous texture, generates a new
 * id, sets linear filtering and repeat or clamp wrapping, copies the bitmap and recycles it;
 * release deletes the texture and zeroes its fields. getTextureId decodes and uploads from
 * resources only when no texture exists and both resourceId and resources are set. GL calls need a
 * current GL context on the calling thread.
 */
package graphics.gl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import androidx.annotation.NonNull;

import app.imaging.BitmapFiles;

public class Texture{

	private int resourceId=0;

	private Resources resources;

	private boolean repeatWrap;

	protected int textureId=0;

	protected int width=0;

	protected int height=0;

	public Texture(){

        textureId=0;
        
	}

	/**
	 * Decodes the asset as ARGB_8888 and uploads it clamped; if decoding gives null or an empty
	 * bitmap, the current texture is kept.
	 */
	public void loadFromAssets(Context context,String path){

		uploadBitmap(BitmapFiles.loadBitmap(context,path,Bitmap.Config.ARGB_8888,false),false);

	}

	public void uploadBitmap(Bitmap bitmap,boolean repeat){

		// A null or zero-byte bitmap is skipped, leaving the current texture and size unchanged.
		if(bitmap!=null&&bitmap.getByteCount()!=0){

			// Deletes the old texture before a new id is made; this also clears resourceId and
			// resources.
			release();

		    int[] textures=new int[1];

		    GLES20.glGenTextures(1,textures,0);

		    textureId=textures[0];

		    width=bitmap.getWidth();

		    height=bitmap.getHeight();

		    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureId);

		    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);

		    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);

		    if(repeat){

			    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_REPEAT);

			    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);

			}
			else{

				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);

				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			}

		    // Uploads mip level 0 only, which the linear minification filter needs no more than.
		    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D,0,bitmap,0);

		    // The bitmap is recycled once uploaded, so the caller must not use it afterwards.
		    bitmap.recycle();

		}

	}

	public void release(){

	    int[] textures=new int[]{textureId};

	    // GL ignores id 0, so release also works when no texture exists.
	    GLES20.glDeleteTextures(1,textures,0);

	    textureId=0;

	    width=0;

	    height=0;

	    resourceId =0;

	    resources=null;

	}

	public int getTextureId(){
        
        // Lazy upload: repeatWrap chooses the wrap mode for the decoded resource.
        if(textureId==0&&resourceId>0&&resources!=null){

            uploadBitmap(BitmapFactory.decodeResource(resources,resourceId),repeatWrap);

        }

		return textureId;

	}

	@NonNull
	@Override
	public String toString(){

		return "GLTexture - "+width+", "+height;

	}

}
