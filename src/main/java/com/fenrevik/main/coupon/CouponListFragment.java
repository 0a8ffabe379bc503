/*
 * Shows one tab of the coupon screen, gift or history, as a grid. newInstance stores the tab as
 * its enum ordinal in the arguments, and onCreateView decodes it and inflates the layout.
 * onActivityCreated then builds the adapter, grid and view model and restores any saved item list.
 * New data arrives through refreshData and goes to the view model, whose current items are
 * serialized on save.
 */
package com.fenrevik.main.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.adapter.ListItem;
import app.coupon.CouponResponse;
import app.databinding.CouponFragmentBinding;

import java.util.ArrayList;

import timber.log.Timber;

public class CouponListFragment extends Fragment {

    /**
     * Declaration order matters, because ordinals stored in the arguments are decoded with
     * values().
     */
    enum CouponTab { Gift, History }

    private CouponFragmentBinding binding;
    private CouponListViewModel viewModel;
    private CouponTab tab;

    public static CouponListFragment newInstance(CouponTab location, CouponResponse couponData) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putInt("tab_type", location.ordinal());
        args.putSerializable("coupon_data", couponData);
        fragment.setArguments(args);
        return fragment;
    }

    public void refreshData(CouponResponse data) {
        // Ignored while the fragment is not attached or when there is no data, so a late response
        // for a detached fragment is dropped.
        if (isAdded() && data != null) {
            viewModel.loadItems(data);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CouponListAdapter couponListAdapter = new CouponListAdapter((BaseActivity)getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.coupon_grid_span_count));
        // tab was set in onCreateView, which runs before onActivityCreated, so the view model gets
        // the decoded tab.
        viewModel = new CouponListViewModel(getActivity(), tab);
        binding.setCoupon(viewModel);
        binding.couponList.setLayoutManager(layoutManager);
        binding.couponList.setAdapter(couponListAdapter);

        if (savedInstanceState != null) {
            ArrayList<ListItem> listItems = (ArrayList<ListItem>) savedInstanceState.getSerializable("coupon_item_data");
            // Restored items replace the view model's empty list; setItems ignores a null value
            // from the bundle.
            viewModel.setItems(listItems);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current list, whether loaded or restored, is saved so a recreated fragment can show
        // it without new data.
        outState.putSerializable("coupon_item_data", viewModel.getItems());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Decodes the ordinal written in newInstance: History is stored as 1 and read back as
        // values()[1].
        tab = CouponTab.values()[getArguments().getInt("tab_type")];
        Timber.d("onCreateView:%s", tab);
        binding = CouponFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}
