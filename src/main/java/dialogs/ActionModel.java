package dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One page of the first-run tutorial pager (TutorialActivity): the page's title, message, icon and
 * button text, bound by tutorial_fragment (ChoiceItemBindingImpl). PromptConfig fills the texts and
 * the icon for its type; the type is also the page index, which selects the page's indicator
 * (model.answer) and tells the host which page's button was pressed.
 */
public class ActionModel {

	/** The host activity; PromptConfig reads its strings and drawables through it. */
	protected final Context context;

	private final PromptListener listener;

	/** The page index: 0 to 3 select the first to fourth page indicator. */
	public final int answer;

	public String title;

	public String message;

	public Drawable icon;

	public String button;

	public ActionModel(int type, PromptListener listener) {
		this.context = listener;
		this.listener = listener;
		this.answer = type;
		this.button = listener.getString(android.R.string.ok);
	}

	/** The page's button: the host moves on to the next page, or closes after the last one. */
	public void onButtonClick() {
		listener.onPromptButtonClick(answer);
	}
}
