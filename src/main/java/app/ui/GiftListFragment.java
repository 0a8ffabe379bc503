/*
 * Shows the gift grid. onCreateView builds the binding, a view model and an adapter laid out in a
 * span-count grid, and reload asks the view model to fetch only while the fragment is attached.
 * The detached flag starts true, is cleared in onActivityCreated, and is set again in
 * onDestroyView, which also drops the binding and the view model.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.ListBinding;

public class GiftListFragment extends Fragment {

    // Fields

    private GiftListViewModel viewModel;
    private ListBinding binding;

    private boolean detached = true;

    // Properties

    private boolean isUnattached() {
        // Both checks are needed because isAdded stays true after onDestroyView, for example on
        // the back stack, when viewModel is already null.
        return !this.isAdded() || detached == true;
    }

    // Public Methods

    public static GiftListFragment newInstance() { return new GiftListFragment(); }

    public void reload() {
        // Returning early avoids calling load on a view model that is null after onDestroyView.
        if (isUnattached()) { return; }
        viewModel.load();
    }

    // Extension (Fragment)

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.detached = false;
    }

    // Extension (Fragment)

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListBinding.inflate(inflater);

        viewModel = new GiftListViewModel((BaseActivity) getActivity());
        binding.setListModel(viewModel);

        GiftListAdapter adapter = new GiftListAdapter((BaseActivity) getActivity());

        // The column count comes from resources, so it can differ by configuration.
        int spanCount = getResources().getInteger(R.integer.grid_span_count);
        GridLayoutManager manager = new GridLayoutManager(this.getContext(), spanCount);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.detached = true;
        // Dropping these references releases the view hierarchy while the fragment instance lives
        // on.
        this.binding = null;
        this.viewModel = null;
    }
}
