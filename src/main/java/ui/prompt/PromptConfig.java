/*
 * Fills the inherited title, message and icon from the prompt type: types 0, 1 and 2 each get
 * their own title and icon but share one message, while every other type gets a fourth title, icon
 * and separate message.
 */
package ui.prompt;

import androidx.core.content.res.ResourcesCompat;

import dialogs.ActionModel;
import dialogs.PromptListener;

class PromptConfig extends ActionModel{

	PromptConfig(int type,PromptListener l){

		super(type,l);

		switch(type){

			case 0:{

				title=context.getString(2131952799);

				message=context.getString(2131952797);

				icon=ResourcesCompat.getDrawable(context.getResources(),2131231764,null);

				break;
			}
			case 1:{

				title=context.getString(2131952800);

				message=context.getString(2131952797);

				icon=ResourcesCompat.getDrawable(context.getResources(),2131231765,null);

				break;
			}
			case 2:{

				title=context.getString(2131952801);

				message=context.getString(2131952797);

				icon=ResourcesCompat.getDrawable(context.getResources(),2131231766,null);

				break;
			}
			// Any type other than 0, 1 or 2, negatives included, lands here.
			default:{

				title=context.getString(2131952802);

				message=context.getString(2131952798);

				icon=ResourcesCompat.getDrawable(context.getResources(),2131231767,null);

				break;
			}

		}

	}

}
