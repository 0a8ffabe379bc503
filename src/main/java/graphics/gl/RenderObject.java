/*
 * Base for GL render objects; release must be called by subclass overrides and sets released only
 * once, returning early on later calls.
 */
package graphics.gl;

import androidx.annotation.CallSuper;

public abstract class RenderObject{

	public enum RenderState{

		NONE,

		UPDATING,

		NEED_CREATE_BUFFER,

		NEED_UPDATE_BUFFER,

		BUFFERING

	}

	private boolean released=false;

    public RenderObject(){

    	RenderState state=RenderState.NONE;

    }

	@CallSuper
	protected void release(){

		if(released){

			return;
		}

		released=true;
		
	}

}
