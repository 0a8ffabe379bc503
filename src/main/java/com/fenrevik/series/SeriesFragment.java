/*
 * Shows one tab per game type other than the one the activity was opened for, each paging to a
 * TabFragment, and colours the app bar and status bar with the selected tab's colour. An
 * AccountViewModel drives the header; when it reports the account loaded, every created tab is
 * told to fetch prizes. A one-second timer counts down the remaining seconds in PrizeData, which
 * is saved with the network-error flag across recreation. onCreateView inflates the binding first,
 * onActivityCreated does the setup, and onDestroyView undoes it.
 */
package com.fenrevik.series;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenrevik.R;
import com.fenrevik.series.SeriesActivity.GameType;

import app.adapter.TabPagerAdapter;
import app.databinding.TabsBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import model.PrizeData;
import model.PrizeItem;

public class SeriesFragment extends Fragment implements AccountViewModel.AccountListener {
    private List<GameType> tabs;
    private AccountViewModel presenter;
    /**
     * Tab fragments by page position, filled by PageAdapter.getItem or, after recreation, from the
     * adapter's restored pages; onAccountLoaded reaches tabs only through this array.
     */
    private final SparseArray<TabFragment> tabFragments = new SparseArray<>();
    private SeriesActivity activity;
    private TabsBinding binding;
    private CountDownTimer timer;
    private PrizeData prizeData;
    /**
     * True until setup finishes and again from onDestroyView, so onResume skips its work while no
     * view is live.
     */
    private boolean viewDestroyed = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (SeriesActivity) requireActivity();
        tabs = buildTabList(activity.getGameType());
        presenter = new AccountViewModel(activity);
        presenter.setListener(this);

        PageAdapter adapter = new PageAdapter(getChildFragmentManager());

        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(adapter);
        // An offscreen limit equal to the page count keeps every tab's page attached instead of
        // destroying the distant ones.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());

        binding.backButton.setOnClickListener(this::onCloseClick);
        binding.setModel(presenter);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Child 0 of the TabLayout is the strip holding one view per tab; each gets its tab's
            // colour, no click sound of its own and a tap-sound listener.
            View child = (((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i));
            child.setSoundEffectsEnabled(false);
            child.setOnClickListener(this::onGridItemClick);
            child.setBackgroundColor(ContextCompat.getColor(activity, tabs.get(i).getColorRes()));
        }

        prizeData = new PrizeData();
        // Counts down each prize's remaining seconds once less than an hour is left.
        timer = new CountDownTimer(60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // prizeData is read afresh on each tick, so replacing it from saved state below
                // changes which list is counted down. Example: a prize at 3600 seconds is left
                // alone, while one at 3599 drops to 3598 on the next tick.
                for (PrizeItem item : prizeData.prizes) {
                    if (item.remainingSeconds < 60 * 60) {
                        item.remainingSeconds--;
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();

        // A fresh start asks the presenter to load; a recreated fragment instead restores the
        // prize data and error flag and re-collects the adapter's existing pages into tabFragments
        // so onAccountLoaded can reach them.
        if (savedInstanceState == null) {
            presenter.refresh();
        } else {
            prizeData = (PrizeData) savedInstanceState.getSerializable("prize_data");
            presenter.networkError.set(savedInstanceState.getBoolean("prize_network_error"));

            tabFragments.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                tabFragments.append(i, (TabFragment) adapter.getFragment(binding.viewPager, i));
            }
        }

        // The first tab's colour and type are applied here; later ones come from onPageSelected.
        // Example: opened for NUMPL with SOLITAIRE locked, the tabs are LOGIC, CROSS, LINK,
        // COLORING, JIGSAW and SLIDE, so LOGIC's colour is used.
        selectTab(0);

        viewDestroyed = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.d("onCreateView bundle:%s", savedInstanceState);

        binding = TabsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView:%d", getId());

        viewDestroyed = true;
        // Detaching the adapter and model releases the pages and the presenter binding, and
        // clearing the listener stops the presenter calling back into this fragment.
        binding.viewPager.setAdapter(null);
        binding.setModel(null);
        if (timer != null) {
            timer.cancel();
        }
        presenter.clearListener();

        activity = null;
        prizeData = null;
        timer = null;

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        Timber.d("onPause:%d", getId());
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume:%d", getId());

        if (isViewGone()) {
            return;
        }

        // Runs on each resume only while the view is live, since activity is nulled in
        // onDestroyView.
        activity.getAppInstance().onRefresh();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("prize_data", prizeData);
        outState.putBoolean("prize_network_error", presenter.networkError.get());
    }

    @Override
    public void onAccountLoaded() {
        // Tabs whose fragment has not been created yet are skipped; each existing one is asked to
        // fetch its prizes through stopUpdates.
        for (int i = 0; i < tabs.size(); i++) {
            TabFragment accountFragment = tabFragments.get(i);
            if (accountFragment != null) {
                accountFragment.stopUpdates();
            }
        }
    }

    /**
     * Colours the app bar and status bar with the tab's colour and points the presenter at that
     * tab's game type.
     */
    private void selectTab(int index) {
        int colorRes = tabs.get(index).getColorRes();
        int color = ContextCompat.getColor(activity, colorRes);
        binding.appBar.setBackgroundColor(color);
        activity.setStatusBarColor2(color);

        presenter.setSeriesType(tabs.get(index));
    }

    private class PageAdapter extends TabPagerAdapter {
        PageAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getString(tabs.get(position).getTitleRes());
        }

        @Override
        public void onPageSelected(int selectedPage) {
            selectTab(selectedPage);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @NotNull
        @Override
        public Fragment getItem(int pos) {
            Timber.d("getItem pos:%d", pos);

            // The first request for a position creates the tab fragment and records it so
            // onAccountLoaded can reach it.
            TabFragment tabFragment = tabFragments.get(pos);
            if (tabFragment == null) {
                tabFragment = TabFragment.newInstance(tabs.get(pos));
                tabFragments.append(pos, tabFragment);
                return tabFragment;
            }

            return null;
        }
    }

    private boolean isViewGone() {
        return !isAdded() || viewDestroyed;
    }

    private void onCloseClick(View view) {
        activity.playTapSound();
        activity.finish();
    }

    private void onGridItemClick(View view) {
        activity.playTapSound();
    }

    /**
     * Keeps declaration order and drops the current type and any locked type, so at most seven of
     * the eight types become tabs.
     */
    private List<GameType> buildTabList(GameType gameType) {
        List<GameType> result = new ArrayList<>();

        for (GameType type : GameType.values()) {
            if (gameType != type && !isTabLocked(type)) {
                result.add(type);
            }
        }

        return result;
    }

    private boolean isTabLocked(GameType tab) {
        // Only SOLITAIRE can be locked, and only when the boolean resource is false.
        if (tab == GameType.SOLITAIRE) {
            return !getResources().getBoolean(R.bool.f);
        } else {
            return false;
        }
    }
}
