package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.databinding.ActionBarBinding;

/**
 * A page of the first-run tutorial pager: shows tutorial_fragment bound to the page's ActionModel.
 * The page type (its index) travels in the arguments, so the page survives being recreated; the
 * model is set by the subclass (PromptDialogFragment builds it in onStart).
 */
public abstract class BaseDialogFragment extends Fragment {

	private static final String KEY_TYPE = "type";

	@Nullable
	private ActionBarBinding binding;

	@Nullable
	private ActionModel config;

	public static BaseDialogFragment withType(int type, BaseDialogFragment fragment) {
		Bundle args = new Bundle();
		args.putInt(KEY_TYPE, type);
		fragment.setArguments(args);
		return fragment;
	}

	public int getType() {
		return requireArguments().getInt(KEY_TYPE);
	}

	public void setConfig(@Nullable ActionModel config) {
		this.config = config;
		if (binding != null) {
			binding.setModel(config);
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		binding = ActionBarBinding.inflate(inflater, container, false);
		binding.setModel(config);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}
}
