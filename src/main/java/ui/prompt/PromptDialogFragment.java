/*
 * Rebuilds its PromptConfig from the stored type on each start.
 */
package ui.prompt;

import dialogs.BaseDialogFragment;
import dialogs.PromptListener;

public class PromptDialogFragment extends BaseDialogFragment{

	public static BaseDialogFragment newInstance(int type){

		return withType(type,new PromptDialogFragment());

	}

	@Override
	public void onStart(){

		super.onStart();

		// The host activity must implement PromptListener, or this cast throws ClassCastException.
		setConfig(new PromptConfig(getType(),(PromptListener)getActivity()));

	}

}
