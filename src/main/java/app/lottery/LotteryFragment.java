/*
 * Shows one tab of a prize list, either the prizes still to act on or the ones already read, as a
 * grid backed by PrizeListAdapter. newInstance packs the tab type and the LotteryData into the
 * arguments. onCreateView decodes the type and builds the adapter and binding. onActivityCreated
 * then builds the LotteryListViewModel and feeds it the data, taken from saved state first and
 * then from the arguments. Row view models report loading through this fragment, and onDestroyView
 * unbinds everything and stops the adapter's per-second timer.
 */
package app.lottery;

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
import com.fenrevik.main.MainTabActivity;

import app.databinding.TitleListBinding;
import app.lottery.model.LotteryData;

import java.io.Serializable;

import timber.log.Timber;

public class LotteryFragment extends Fragment
        implements LotteryListViewModel.ConfirmAction, PrizeItem.LoadingListener, ReadPrizeItem.LoadingListener {

    private LotteryListViewModel viewModel;

    private TitleListBinding binding;

    private ContentType contentType;

    private PrizeListAdapter adapter;

    private LotteryData data;

    /**
     * The type travels as its ordinal and onCreateView turns it back with values()[ordinal], so
     * reordering ContentType constants changes which list an existing argument bundle opens.
     */
    public static LotteryFragment newInstance(ContentType type, LotteryData data) {
        LotteryFragment fragment = new LotteryFragment();
        Bundle args = new Bundle();
        args.putInt("content_type", type.ordinal());
        args.putSerializable("lottery_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so contentType and binding are already set. The fragment
        // passes itself as the ConfirmAction that the view model's onConfirm calls.
        viewModel = new LotteryListViewModel((BaseActivity) getActivity(), this, contentType);
        binding.setViewModel(viewModel);
        viewModel.loading.set(true);
        // Data saved under "lottery_item_data" wins over the "lottery_data" argument, so a list
        // replaced through setLotteryData survives recreation.
        if (savedInstanceState != null) {
            data = (LotteryData) savedInstanceState.getSerializable("lottery_item_data");
        }
        if (data == null) {
            Bundle args = requireArguments();
            Serializable obj = args.getSerializable("lottery_data");
            // The instanceof test also rejects a missing argument, leaving data null.
            if (obj instanceof LotteryData) {
                data = (LotteryData) obj;
            }
        }
        // With no data from either source, loadItems never runs and loading stays true from the
        // line above.
        if (data != null) {
            viewModel.loadItems(data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        contentType = ContentType.values()[args.getInt("content_type")];
        Timber.d("onCreateView:%s", contentType);
        adapter = new PrizeListAdapter((MainTabActivity) getActivity(), this, this);
        binding = TitleListBinding.inflate(inflater, container, false);
        // The column count comes from an integer resource, so it can differ per device
        // configuration.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.j));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.actionButton.setOnClickListener(this::onBackClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView %s", contentType);
        // Detaching the adapter also triggers its onDetachedFromRecyclerView, which cancels the
        // timer and drops the listeners that point back to this fragment.
        binding.recyclerView.setLayoutManager(null);
        binding.recyclerView.setAdapter(null);
        binding.setViewModel(null);
        // detach clears the ConfirmAction, so a late onConfirm no longer calls apply on this
        // fragment.
        viewModel.detach();
        adapter.cancelTimer();
        adapter = null;
        binding = null;
        viewModel = null;
        // The fields are nulled before super, so nothing touches viewModel or binding after this
        // until the view is created again.
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (data != null) {
            outState.putSerializable("lottery_item_data", data);
        }
    }

    /**
     * Updates are ignored while the fragment is not added or when given null. Otherwise the new
     * data replaces the old and is saved with the state.
     */
    public void setLotteryData(LotteryData data) {
        if (isAdded() && data != null) {
            this.data = data;
            viewModel.loadItems(data);
        }
    }

    @Override
    public void apply() {
        // Confirming switches the host activity to tab index 1.
        MainTabActivity activity = (MainTabActivity) requireActivity();
        activity.selectTab(1);
    }

    @Override
    public void setLoading(boolean loading) {
        // Called by row view models while a result screen or coupon request is pending, and drives
        // the shared loading flag.
        viewModel.loading.set(loading);
    }

    private void onBackClick(View v) {
        closeScreen();
    }

    /**
     * The back button plays the tap sound, then asks the parent to show its winner page.
     */
    private void closeScreen() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.playTapSound();
        }
        notifyParentClosed();
    }

    private void notifyParentClosed() {
        Fragment parent = getParentFragment();
        // Only a LotteryFragment2 parent reacts, so under any other parent the back click just
        // plays the sound.
        if (parent instanceof LotteryFragment2) {
            ((LotteryFragment2) parent).showWinnerPageFromApply();
        }
    }

    /**
     * Selects which split of prizes the view model keeps, and it is stored by ordinal in the
     * arguments.
     */
    public enum ContentType {
        Remaining, AlreadyRead
    }
}
