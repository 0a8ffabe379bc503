/*
 * Hosts three tabs of puzzle lists (all, newest, recently played), with one PuzzleListFragment per
 * PuzzleListType. The inner pager adapter creates each child on first request and keeps it in a
 * field until the view is destroyed. The tab count comes from the enum and the titles from
 * listNames, in the same order, so tab position i matches enum ordinal i. A filter change resets
 * scroll positions, refreshes after the running animation, logs an analytics event and updates the
 * filter icon. Opening the filter is handed to the host, which must implement
 * ListFragmentListener.
 */
package com.fenrevik.jigsaw.main.list;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenrevik.jigsaw.R;
import com.fenrevik.jigsaw.data.PuzzleFilter;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.tutorial.TutorialActivity;

import dialogs.PromptListener;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import promotion.MainListFragment;
import promotion.PromotionPresenter;

import timber.log.Timber;

/**
 * すべてから指定した種類で並び替えてパズルを表示するフラグメント
 */

public class PuzzleListFragment2 extends MainListFragment {

    /**
     * Declaration order is the tab order. getTabCount, getItem and onTabSelected all rely on
     * ordinal as tab position.
     */
    public enum PuzzleListType {
        ALL,    // すべて
        LATEST, // 新着順
        RECENT, // 最近遊んだ
    }

    /**
     * These cached children are reused by getItem and cleared in onDestroyView.
     */
    private PuzzleListFragment allFragment;
    private PuzzleListFragment latestFragment;
    private PuzzleListFragment recentFragment;
    private ListFragmentListener listener;

    // ---- Public Accessors ----

    public PuzzleListFragment2() {
    }

    public static PuzzleListFragment2 newInstance() {
        return new PuzzleListFragment2();
    }

    // ---- Implementation ----

    @Override
    protected void onLoadTabs() {
        PromptListener.launchActivity(this, TutorialActivity.class);
    }

    @Override
    protected TabPagerAdapter createPagerAdapter() {
        return new ListPagerAdapter(getChildFragmentManager());
    }

    @Override
    protected int getTabCount() {
        // This is 3 with the current enum.
        return PuzzleListType.values().length;
    }

    private void refreshList() {
        notifyDrawerChanged();
    }

    /**
     * フィルターが変更されたことを各フラグメントに通知
     */
    public void onChangeFilter() {
        Timber.d("onChangeFilter");
        activity.resetScrollPositions();

        // The refresh is deferred until the running animation ends.
        runAfterAnimation(this::refreshList);

        Context context = getContext();
        // With no context (fragment detached) the analytics event is skipped, but the filter icon
        // is still updated.
        if (context != null) {
            final Bundle bundle = new Bundle();
            // Logged as a long: 1 when the filter differs from its default, 0 otherwise.
            long isFiltered = isFilterApplied() ? 1 : 0;
            bundle.putLong("is_filtered", isFiltered);
            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
            fa.logEvent("puzzle_filter_changed", bundle);
        }
        updateFilterIcon();
    }

    @Override
    public List<String> listNames(@NotNull Context context) {
        return Arrays.asList(
                context.getString(R.string.tab_all_list),
                context.getString(R.string.tab_list_latest),
                context.getString(R.string.tab_list_recent));
    }

    @Override
    protected void onTabSelected(int position) {
        // Every tab switch first clears the has-content state. Only the RECENT tab can set it
        // again, and only when its count is above zero.
        listController.setHasContent(false);

        if (position == PuzzleListType.RECENT.ordinal()) {
            final PuzzleDataSource ws = PuzzleDataSource.getInstance();
            final PuzzleFilter filter = PuzzleFilter.getInstance();
            final int limit = activity.getResources().getInteger(R.integer.max_puzzle_number);
            // The same limit and filter that PuzzleListViewModel uses for RECENT. dispose is
            // called right after subscribe, so onPageCountChanged sees the count only if it is
            // emitted during subscribe.
            ws.queryRecentFiltered(limit, filter)
                    .count()
                    .subscribe(this::onPageCountChanged)
                    .dispose();
        }
    }

    private void onPageCountChanged(Long count) throws Exception {
        Timber.d("onPageSelected count:%d", count);
        // A count of 0 leaves has-content false from onTabSelected.
        if (count > 0) {
            listController.setHasContent(true);
        }
    }

    @Override
    protected PromotionPresenter createListController() {
        return new PuzzleSyncTask(activity, this);
    }

    @Override
    public boolean isFilterOpen() {
        // Reported as open when the filter has an empty selection.
        return PuzzleFilter.getInstance().hasEmptySelection();
    }

    @Override
    protected boolean isFilterApplied() {
        return PuzzleFilter.getInstance().isModified();
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        // The host activity must implement ListFragmentListener; attaching to any other context
        // throws.
        if (!(context instanceof ListFragmentListener)) {
            throw new ClassCastException("$context must implement ListFragmentListener");
        }

        listener = (ListFragmentListener) context;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache makes getItem build fresh children after the view is recreated.
        allFragment = null;
        latestFragment = null;
        recentFragment = null;
        super.onDestroyView();
    }

    @Override
    public void openFilter() {
        Timber.d("openFilter");
        listener.onOpenFilter();
    }

    public interface ListFragmentListener {

        void onOpenFilter();
    }

    private class ListPagerAdapter extends TabPagerAdapter {

        ListPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0–2 return null.
            Fragment result = null;

            switch (position) {
                case 0: // すべて
                    if (allFragment == null) {
                        allFragment = PuzzleListFragment.newInstance(PuzzleListType.ALL);
                    }
                    result = allFragment;
                    break;

                case 1: // 新着順
                    if (latestFragment == null) {
                        latestFragment = PuzzleListFragment.newInstance(PuzzleListType.LATEST);
                    }
                    result = latestFragment;
                    break;

                case 2: // 最近遊んだ順
                    if (recentFragment == null) {
                        recentFragment = PuzzleListFragment.newInstance(PuzzleListType.RECENT);
                    }
                    result = recentFragment;
                    break;
            }
            return result;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            Context context = getContext();

            // getContext()でフラグメントが取れなかった場合はタブのタイトルをブランクにする
            CharSequence result = "";

            // The title stays blank when the fragment is not added, has no context, or the
            // position is past the name list.
            if (isAdded() && context != null) {
                List<String> names = listNames(context);
                if (position < names.size()) result = names.get(position);
            }
            return result;
        }

	}
}
