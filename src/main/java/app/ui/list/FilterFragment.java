/*
 * Hosts a RecyclerView of header and check rows with check-all, uncheck-all and confirm buttons.
 * Subclasses supply the items, adapter, hooks run before bulk actions, and a state string. Changes
 * are tracked in two places: this class's flag for bulk actions and the adapter's flag for single
 * taps. saveState clears both and records getCurrentState() for hasUnsavedChanges to compare
 * against. Items and adapter exist only between onCreateView and onDestroyView.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ButtonListBinding;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import java.util.List;
import java.util.Objects;

import promotion.MainListFragment;

import timber.log.Timber;

import ui.dialogs.MessageDialog;

/**
 * Base class for a fragment with a checkable list and three buttons: check all, uncheck all and confirm
 */
public abstract class FilterFragment extends Fragment
{
	protected List<ListItem> items;
	private ButtonListBinding binding;
	private ItemAdapter adapter;
	private boolean changed = false;
	private String savedState = "";

	protected abstract ItemAdapter createAdapter();

	protected abstract List<ListItem> createItems();

	protected abstract void onBeforeCheckAll();

	protected abstract void onBeforeUncheckAll();

	private void onCheckAll(View v)
	{
		((BaseActivity) Objects.requireNonNull(getActivity())).playTapSound();
		onBeforeCheckAll();
		for(ListItem item : items) {
			// Only type-2 rows are CheckItem, so headers are skipped. The flag is set even if
			// every row was already checked.
			if(item.viewType == 2) {
				((CheckItem) item).checked = true;
				changed = true;
			}
		}
		// A full refresh, since any number of rows may have changed.
		binding.recyclerView.getAdapter().notifyDataSetChanged();
	}

	private void onUncheckAll(View v)
	{
		((BaseActivity) Objects.requireNonNull(getActivity())).playTapSound();
		onBeforeUncheckAll();
		for(ListItem item : items) {
			if(item.viewType == 2) {
				((CheckItem) item).checked = false;
				changed = true;
			}
		}
		binding.recyclerView.getAdapter().notifyDataSetChanged();
	}

	private void onConfirm(View v)
	{
		((BaseActivity) Objects.requireNonNull(getActivity())).playTapSound();
		Fragment parentFragment = getParentFragment();
		Timber.d("filterOk parent:%s", parentFragment);
		// When a parent exists it must be a MainListFragment, or the cast fails. While its filter
		// reports open, a message dialog is shown and nothing closes; otherwise the parent closes
		// the filter.
		if(parentFragment != null) {
			MainListFragment parent = (MainListFragment) parentFragment;
			if(parent.isFilterOpen()) {
				new MessageDialog.MessageDialogBuilder(this)
						.setMessageRes(R.string.G1)
						.setPositiveRes(R.string.f1)
						.show();
			}
			else parent.closeFilter();
		}
	}

	protected abstract String getCurrentState();

	public boolean hasUnsavedChanges()
	{
		// savedState starts as "", so before the first saveState any non-empty current state
		// counts as unsaved.
		return !savedState.equals(getCurrentState());
	}

	public boolean hasChanges()
	{
		// Needs the view to exist, since adapter is null before onCreateView and after
		// onDestroyView.
		return changed || adapter.hasChanged();
	}

	public void saveState()
	{
		changed = false;
		adapter.resetChanged();
		savedState = getCurrentState();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Timber.d("onCreateView");
		// Items are rebuilt on each view creation and set before createAdapter runs.
		items = createItems();
		adapter = createAdapter();

		binding = ButtonListBinding.inflate(inflater, container, false);
		binding.recyclerView.setAdapter(adapter);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		binding.primaryButton.setOnClickListener(this::onCheckAll);
		binding.tertiaryButton.setOnClickListener(this::onUncheckAll);
		binding.secondaryButton.setOnClickListener(this::onConfirm);

		return binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		Timber.d("onDestroyView");
		if(items != null) items.clear();
		// The layout manager and adapter are detached before the references are dropped, so the
		// RecyclerView keeps none of them.
		binding.recyclerView.setLayoutManager(null);
		binding.recyclerView.setAdapter(null);
		adapter = null;
		binding = null;
		items = null;
		super.onDestroyView();
	}

// end of app.ui.list.FilterFragment class
}
