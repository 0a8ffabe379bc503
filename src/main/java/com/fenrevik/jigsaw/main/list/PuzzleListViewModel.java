/*
 * Supplies the puzzle rows for one tab. onReset picks the queries matching the tab's sort type and
 * passes the local puzzle stream and the campaign stream to bindSources. Campaign entries are
 * included only once at least one puzzle has been played. canApplyItem keeps only items whose
 * play-state code is among the filter's status values.
 */
package com.fenrevik.jigsaw.main.list;

import android.content.res.Resources;
import android.view.View;

import com.fenrevik.jigsaw.R;
import com.fenrevik.jigsaw.data.PuzzleFilter;
import com.fenrevik.jigsaw.database.source.CampaignPuzzleSource;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.main.MainTabActivity;

import listitem.PuzzleItem;
import puzzles.PuzzleData;
import puzzles.PuzzleSummary;

import io.reactivex.Observable;

import promotion.PuzzleListModel;

import timber.log.Timber;

public class PuzzleListViewModel extends PuzzleListModel {

    /**
     * Fixed per instance; each tab has its own view model.
     */
    private PuzzleListFragment2.PuzzleListType sortType;
    private PuzzleFilter filter;

    PuzzleListViewModel(
            MainTabActivity activity,
            Listener listener,
            PuzzleListFragment2.PuzzleListType sortType) {
        super(activity, listener);

        this.sortType = sortType;
        filter = PuzzleFilter.getInstance();
    }

    @Override
    protected boolean canApplyItem(PuzzleItem item) {
        String status;
        // viewType 1 items are cast to PuzzleData and viewType 2 to PuzzleSummary. Any other view
        // type is rejected.
        if (item.viewType == 1) {
            status = ((PuzzleData) item).playState.getCode();
            return filter.getStatusValues().contains(status);
        } else if (item.viewType == 2) {
            status = ((PuzzleSummary) item).playState.getCode();
            return filter.getStatusValues().contains(status);
        }
        return false;
    }

    @Override
    protected boolean hasActiveFilter() {
        // Only the RECENT tab reports an active filter.
        return sortType == PuzzleListFragment2.PuzzleListType.RECENT;
    }

    @Override
    protected void onReset() {
        Timber.d("load() %s", sortType);
        final PuzzleDataSource ws = PuzzleDataSource.getInstance();
        final CampaignPuzzleSource rs = CampaignPuzzleSource.getInstance();
        // With 0 played puzzles every branch leaves siteDataSource as Observable.empty(), so only
        // local data is bound.
        final int playedCount = ws.countPlayed();

        Observable<PuzzleData> puzzleDataSource;
        Observable<PuzzleSummary> siteDataSource = Observable.empty();
        switch (sortType) {
            case LATEST:
                puzzleDataSource = ws.queryFilteredDesc(filter);
                if (playedCount > 0) {
                    siteDataSource = rs.getPuzzlesDescending(filter);
                }
                break;

            case RECENT:
                // RECENT applies the same max_puzzle_number limit to both sources.
                final int limit = activity.getResources().getInteger(R.integer.max_puzzle_number);
                puzzleDataSource = ws.queryRecentFiltered(limit, filter);
                if (playedCount > 0) {
                    siteDataSource = rs.loadNextPage(limit, filter);
                }
                break;

            // This branch handles ALL, with ascending order for campaign entries.
            default:
                puzzleDataSource = ws.queryFiltered(filter);
                if (playedCount > 0) {
                    siteDataSource = rs.getPuzzlesAscending(filter);
                }
        }

        bindSources(puzzleDataSource, siteDataSource);
    }

    @Override
    public int getFilterVisibility() {
        Resources res = activity.getResources();
        // The filter control shows only on the ALL tab, and only when the resource flag is true.
        boolean visible = res.getBoolean(R.bool.fe_show_unopened_hidden_puzzle)
                && sortType == PuzzleListFragment2.PuzzleListType.ALL;
        return visible ? View.VISIBLE : View.GONE;
    }
}
