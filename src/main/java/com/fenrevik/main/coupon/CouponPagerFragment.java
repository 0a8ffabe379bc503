/*
 * Runs the two-tab coupon screen: a view pager with gift and history list fragments under a tab
 * strip, plus a CouponLoader that fetches the data. onCreateView builds the adapter on the child
 * fragment manager and wires the pager and tabs; onActivityCreated creates the loader and either
 * loads or restores cached data. When data arrives, onCouponDataLoaded keeps it and pushes it to
 * whichever list fragments exist. The adapter records each page it creates through the static
 * setters, and on restore the existing pages are looked up instead. onDestroyView detaches the
 * loader and drops every reference, so nothing is delivered into a destroyed view.
 */
package com.fenrevik.main.coupon;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.adapter.TabPagerAdapter;
import app.coupon.CouponResponse;
import app.databinding.CouponBinding4;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class CouponPagerFragment extends Fragment implements CouponLoader.CouponLoadListener {

    private CouponBinding4 binding;
    private CouponPagerAdapter pagerAdapter;
    /**
     * Last response received or restored. It is saved with the instance state and passed to pages
     * created later; it is null before the first load.
     */
    private CouponResponse couponData;
    private CouponLoader loader;
    /**
     * Set when the adapter creates its page or by the lookup on restore. Until then these are
     * null, and refreshes skip them.
     */
    private CouponListFragment giftFragment;
    private CouponListFragment historyFragment;

    public static CouponPagerFragment newInstance() {
        return new CouponPagerFragment();
    }

    @Override
    public void onCouponDataLoaded(CouponResponse couponData) {
        // Each list fragment that already exists is refreshed and a tab not yet created is
        // skipped; refreshData itself ignores fragments that are not attached.
        this.couponData = couponData;
        if (giftFragment != null) {
            giftFragment.refreshData(couponData);
        }
        if ( historyFragment != null) {
            historyFragment.refreshData(this.couponData);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader is created here, after onCreateView, so binding and pagerAdapter already
        // exist.
        loader = new CouponLoader((BaseActivity)getActivity(), this);
        binding.setCoupon(loader);

        // A fresh start loads from the network. On restore, cached data and the error flag come
        // from saved state and a request is made only if neither data nor an error was saved.
        if ( savedInstanceState == null ) {
            loader.loadCoupons();
        } else {
            couponData = (CouponResponse) savedInstanceState.getSerializable("coupon_items");
            // After a restore the child fragment manager already holds the pages, so they are
            // fetched by position rather than created, and later data refreshes reach them.
            giftFragment = (CouponListFragment) pagerAdapter.getFragment(binding.viewPager, 0);
            historyFragment = (CouponListFragment) pagerAdapter.getFragment(binding.viewPager, 1);
            loader.error.set(savedInstanceState.getBoolean("coupon_network_error"));
            // If the last request failed, the restored error flag stays set and no automatic
            // request is made. If the state was saved before any response arrived, both are empty
            // and loading starts again.
            if ( couponData == null && !loader.error.get() ) {
                loader.loadCoupons();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pages are child fragments of this fragment, so they are saved and restored with it.
        pagerAdapter = new CouponPagerAdapter(getChildFragmentManager());
        binding = CouponBinding4.inflate(inflater, container, false);
        binding.viewPager.setAdapter(pagerAdapter);
        // Besides supplying pages, the adapter also listens for page changes.
        binding.viewPager.addOnPageChangeListener(pagerAdapter);
        // Tab titles come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView");
        // The listener is cleared first so a response still in flight cannot call
        // onCouponDataLoaded after the view is gone.
        loader.detach();
        binding = null;
        loader = null;
        pagerAdapter = null;
        couponData = null;
        giftFragment = null;
        historyFragment = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        Timber.d("onResume");
        super.onResume();
        // Refreshed on every resume, so a balance that changed while another screen was in front
        // is shown on return.
        loader.updateTicketText();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("onSaveInstanceState");
        outState.putSerializable("coupon_items", couponData);
        // The error flag is saved so a restored screen keeps showing the failure instead of
        // retrying automatically.
        outState.putBoolean("coupon_network_error", loader.error.get());
    }

    private class CouponPagerAdapter extends TabPagerAdapter {

        CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 creates the gift tab and 1 the history tab; each new fragment is recorded
            // in the outer fragment so data refreshes can reach it.
            CouponPagerFragment parent = CouponPagerFragment.this;
            CouponListFragment fragment = null;
            switch ( position ) {
            case 0:
                fragment = CouponListFragment.newInstance(CouponListFragment.CouponTab.Gift, couponData);
                parent.setGiftFragment(parent, fragment);
                break;
            case 1:
                fragment = CouponListFragment.newInstance(CouponListFragment.CouponTab.History, couponData);
                parent.setHistoryFragment(parent, fragment);
                break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title = null;
            // Before the fragment is attached there are no resources to read, so the title is
            // null.
            if ( !isAdded() ) {
                return title;
            }
            switch( position ) {
            case 0: title = getResources().getString(R.string.coupon_tab_gift); break;
            case 1: title = getResources().getString(R.string.coupon_tab_history); break;
            }
            return title;
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved; the pages themselves are restored by the child fragment
            // manager.
            return null;
        }

    }

    /**
     * The inner adapter uses these static setters to record the pages it creates, passing the
     * pager explicitly.
     */
    static void setGiftFragment(CouponPagerFragment pager, CouponListFragment fragment) {
        pager.giftFragment = fragment;
    }

    static void setHistoryFragment(CouponPagerFragment pager, CouponListFragment fragment) {
        pager.historyFragment = fragment;
    }

    /**
     * Returns the cached response, which is null before the first load and after onDestroyView.
     */
    static CouponResponse getCouponData(CouponPagerFragment pager) {
        return pager.couponData;
    }

}
