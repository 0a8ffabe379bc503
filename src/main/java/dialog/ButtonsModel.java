package dialog;

import android.graphics.drawable.Drawable;

/**
 * What a help page of puzzle_help_fragment (LottieScreenBinding) shows, and what its buttons do.
 * The member names are the ones the binding reads and calls.
 */
public abstract class ButtonsModel {

	/** Shown by the binding's valueText. */
	public String b;

	/** Shown by titleText. */
	public String c;

	/** Shown by subtitleText. */
	public String d;

	/** The page icon. */
	public Drawable e;

	/** Hides buttonThree (and, with h, the title). */
	public boolean g;

	/** Hides buttonTwo (and, with g, the title). */
	public boolean h;

	/** The page itself or buttonOne was tapped. */
	public abstract void a();

	/** buttonTwo was tapped. */
	public abstract void b();

	/** buttonThree was tapped. */
	public abstract void c();
}
