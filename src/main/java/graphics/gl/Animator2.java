/*
 * Base for frame-driven animations whose steps are posted to a private HandlerThread. A subclass
 * sets updateTask and calls scheduleNext or scheduleFrame; each call marks the state ANIMATING,
 * calls listener.update() and posts updateTask after the delay. cancel, complete and stop set
 * their state, call listener.endAnimating, then release, which quits the thread and clears
 * handler, listener and updateTask. scheduleFrame starts a new thread if release has already run.
 * The static easing functions map a progress value to an eased value, easeInOut through a cubic
 * Bezier curve.
 */
package graphics.gl;

import android.os.Handler;
import android.os.HandlerThread;

import javax.annotation.Nullable;

abstract public class Animator2{

	public enum AnimationState{
		NOT_READY,
		READY,
		ANIMATING,
		COMPLETED,
		CANCELLED,
		STOPPED
	}

	public interface Listener{

		void update();

		void endAnimating(boolean canceled);

	}

	protected float progress=0;

	private HandlerThread thread;

	protected Handler handler;

	protected Listener listener;

	protected Runnable updateTask=null;

	protected AnimationState state=AnimationState.NOT_READY;

	protected Animator2(){

		thread=new HandlerThread("animation_thread");
		thread.start();
		handler=new Handler(thread.getLooper());

	}

	/**
	 * Set only by flagPending while an updateTask exists, and cleared by setListener.
	 */
	protected boolean pending=false;

	protected void cancel(){

		state=AnimationState.CANCELLED;

		if(listener!=null){

			listener.endAnimating(true);

		}

		release();

	}

	protected void complete(){

		state=AnimationState.COMPLETED;

		if(listener!=null){

			listener.endAnimating(false);

		}

		release();

	}

	/**
	 * After this, handler is null, so any removeCallbacks must happen before release, as stop
	 * does.
	 */
	protected void release(){

		if(thread!=null){

			thread.quit();

		}

		updateTask=null;

		listener=null;

		thread=null;

		handler=null;

	}

	/**
	 * Drops updateTask as well as resetting progress and pending, so a subclass must assign
	 * updateTask again before scheduling a frame.
	 */
	public void setListener(@Nullable Listener l){

		listener=l;

		updateTask=null;

		progress=0f;

		pending=false;

	}

	/**
	 * Has no effect when no updateTask is set.
	 */
	public void flagPending(){

		if(updateTask!=null){

			pending=true;

		}

	}

	protected void stop(){

		state=AnimationState.STOPPED;

		// Removes a posted frame while handler still exists; release below sets handler to null.
		if(updateTask!=null){

			handler.removeCallbacks(updateTask);

		}

		if(listener!=null){

			listener.endAnimating(true);

		}

		release();

	}

	protected void scheduleNext(){

		// A 15 ms delay gives about 66 frames per second (1000 / 15).
		scheduleFrame(15);

	}

	protected void scheduleFrame(int interval){

		// release leaves handler null, so a fresh thread is started here and an ended animator can
		// be scheduled again.
		if(handler==null){

			thread=new HandlerThread("animation_thread");
			thread.start();
			handler=new Handler(thread.getLooper());

		}

		state=AnimationState.ANIMATING;

		if(listener!=null){

			// update runs on whichever thread calls scheduleFrame, before the next frame is
			// posted.
			listener.update();

		}

		handler.postDelayed(updateTask,interval);

	}

	public static float linear(float progress){

		return progress;

	}

	/**
	 * Uses control points (0.42, 0) and (0.58, 1) between fixed ends (0, 0) and (1, 1); at
	 * progress 0.5 the first midpoint t = 0.5 gives weights 0.375, 0.375 and 0.125, so x = 0.5 and
	 * the result is 0.5.
	 */
	public static float easeInOut(float progress){

		float x1=0.42f;
		float y1=0.00f;
		float x2=0.58f;
		float y2=1.00f;

		return solveBezier(progress,x1,y1,x2,y2);

	}

	// Bisects the curve parameter until its x lies within 0.01 of the target, then returns its y.
	private static float solveBezier(float x,float x1,float y1,float x2,float y2){

		float low=0f;

		float high=1f;

		// The curve's x runs from 0 to 1 and rises with t for these control x values, so the
		// target x must lie within 0.01 of [0, 1] for this loop to end.
		while(true){

			float t=(low+high)/2;

			float term=1-t;

			float a=3*term*term*t;

			float b=3*term*t*t;

			float c=t*t*t;

			// Bernstein form with the start point at (0, 0), so its term drops out and the end
			// point (1, 1) contributes c.
			float _x=a*x1+b*x2+c;

			if(_x<x-0.01f){

				low=t;

			}
			else if(_x>x+0.01f){

				high=t;

			}
			else{

				// y uses the same weights as x for this t.
				float _y=a*y1+b*y2+c;

				return _y;

			}

		}

	}

}
