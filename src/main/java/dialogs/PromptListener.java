package dialogs;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.ViewPagerBinding;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

/**
 * Host of the first-run tutorial pager: shows tutorial_activity (a ViewPager) and takes the button
 * presses of its pages (ActionModel.onButtonClick). Subclasses give the pager its adapter of
 * pageCount pages.
 */
public abstract class PromptListener extends BaseActivity {

	/**
	 * Four pages: the four prompt types of PromptConfig (0, 1, 2 and any other) and the four page
	 * indicators of tutorial_fragment.
	 */
	protected final int pageCount = 4;

	protected ViewPagerBinding binding;

	public static void launchActivity(Fragment fragment, Class<?> activityClass) {
		// request 2: MainListFragment.onActivityResult takes the tutorial's end from it
		fragment.startActivityForResult(new Intent(fragment.requireContext(), activityClass), 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.tutorial_activity);
	}

	/** Called with the index of the page whose button was pressed. */
	public void onPromptButtonClick(int page) {
		if (page + 1 < pageCount) {
			binding.pager.setCurrentItem(page + 1, true);
		} else {
			// seen once: MainListFragment shows it only while is_shown_tutorial is unset
			app.imaging.PrefStore.getPuzzlePrefs(this).putBoolean("is_shown_tutorial", true);
			setResult(RESULT_OK);
			finish();
		}
	}
}
