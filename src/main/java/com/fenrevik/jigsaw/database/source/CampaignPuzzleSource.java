/*
 * Reads and writes campaign puzzles in the puzzle database through one instance created on the
 * first getInstance call. Listing methods build a selector on getCouponQuery and hand it to
 * observeQuery. observeQuery limits the selector to the campaigns named in the enable_campaign
 * preference and streams cursor rows as PuzzleSummary objects. mergePuzzles stores received
 * puzzles, refreshes their blocks through PuzzleBlockSource and rewrites that preference, so it
 * decides what later listings and counts see. The update methods chain setters on
 * getTransactionQuery and return the subscription's Disposable. markPuzzleStarted, markAllEnabled
 * and markPuzzlePlayed move the sync status between "1", "2" and "3".
 */
package com.fenrevik.jigsaw.database.source;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.fenrevik.jigsaw.FenreVikApplication;
import com.fenrevik.jigsaw.data.PuzzleFilter;
import com.fenrevik.jigsaw.database.CampaignPuzzle;
import com.fenrevik.jigsaw.database.CampaignPuzzleSelector;

import app.db.DatabaseProvider;
import app.imaging.AppUtils;
import app.imaging.PrefStore;
import puzzles.PuzzleSummary;
import app.puzzle2.Puzzle2;
import app.jigsaw.schema.PuzzleDatabase;
import app.jigsaw.schema.PuzzleModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

public class CampaignPuzzleSource extends AbstractPuzzleSource {
    private static CampaignPuzzleSource instance;
    /**
     * Fetched once when the single instance is built, so every method works on that same database
     * object.
     */
    private final PuzzleDatabase database = DatabaseProvider.getDatabase();

    private CampaignPuzzleSource() {
    }

    public static CampaignPuzzleSource getInstance() {
        if (instance == null)
            instance = new CampaignPuzzleSource();
        return instance;
    }

    /**
     * Changes the passed selector before wrapping it. The query runs only when the Observable is
     * subscribed, and once per subscription, because emitPuzzles is called inside create.
     */
    private Observable<PuzzleSummary> observeQuery(CampaignPuzzleSelector selector) {
        selector.campaignNameIn(enabledCampaigns());
        return Observable.create(emitter -> emitPuzzles(selector, emitter));
    }

    /**
     * Each column is looked up by name, so the cursor must carry all seventeen names that
     * emitPuzzles selects. A flag column reads as true only when it holds exactly 1; 0 or any
     * other value reads as false.
     */
    private PuzzleSummary toCampaignPuzzle(Cursor cursor) {
        var puzzle = new PuzzleSummary(
                cursor.getInt(cursor.getColumnIndex("campaign_puzzle_id")),
                cursor.getString(cursor.getColumnIndex("campaign_name")),
                cursor.getString(cursor.getColumnIndex("puzzle_type")),
                cursor.getInt(cursor.getColumnIndex("level")),
                cursor.getString(cursor.getColumnIndex("status")),
                cursor.getInt(cursor.getColumnIndex("play_time")),
                cursor.getString(cursor.getColumnIndex("title")),
                cursor.getString(cursor.getColumnIndex("comment")),
                cursor.getInt(cursor.getColumnIndex("block_col")),
                cursor.getInt(cursor.getColumnIndex("block_row")),
                cursor.getInt(cursor.getColumnIndex("col_num")),
                cursor.getInt(cursor.getColumnIndex("row_num")),
                cursor.getInt(cursor.getColumnIndex("enable_rotation")) == 1,
                cursor.getInt(cursor.getColumnIndex("visible_picture")) == 1,
                cursor.getInt(cursor.getColumnIndex("difficult_puzzle")) == 1,
                cursor.getString(cursor.getColumnIndex("image")),
                cursor.getInt(cursor.getColumnIndex("image_download")) == 1
        );
        return puzzle;
    }

    /**
     * Splits the comma-joined list that mergePuzzles stores; for example "A,B" becomes two
     * campaign names.
     */
    private String[] enabledCampaigns() {
        var preferences = PrefStore.getPuzzlePrefs(FenreVikApplication.getInstance());
        return preferences.getString("enable_campaign").split(",");
    }

    /**
     * Stores the campaign puzzles of a /main/data reply, keeping the local progress of a stored
     * row as the puzzle merge does, and enables the campaigns the reply names.
     */
    public void mergePuzzles(@NonNull List<CampaignPuzzle> puzzles) {
        // An insertion-ordered set, so each campaign is stored once, in the order it is first seen
        // in the reply.
        var names = new java.util.LinkedHashSet<String>();
        for (CampaignPuzzle received : puzzles) {
            CampaignPuzzle existing = getPuzzle(received.getCampaignPuzzleId());
            // A puzzle not stored before is saved as received; otherwise the two-argument
            // constructor combines the stored row with the received one.
            CampaignPuzzle merged = existing == null ? received : new CampaignPuzzle(existing, received);
            database.getCouponQuery().l(merged);
            // Blocks are replaced for new puzzles and for merges that set needClearData; every
            // other stored puzzle keeps its existing blocks.
            if (existing == null || merged.needClearData) {
                // a changed layout drops the blocks kept for the old one (a campaign block is keyed by campaign_puzzle_id)
                database.getPuzzleWriter().where("campaign_puzzle_id = ?", merged.getCampaignPuzzleId()).deleteAll();
                PuzzleBlockSource.getInstance().saveBlocks(merged.getChildren());
            }
            names.add(received.getCampaignName());
        }
        // Replaces the preference with only the campaigns in this reply, so a campaign missing
        // from it drops out of listings and counts. Puzzles from "A", "A" and "B" store "A,B", and
        // an empty list stores an empty string.
        PrefStore.getPuzzlePrefs(FenreVikApplication.getInstance()).putString("enable_campaign", String.join(",", names));
    }

    // The filter is currently not applied to the query.
    private void applyFilter(CampaignPuzzleSelector selector, PuzzleFilter filter) {
    }

    /**
     * Counts puzzles in enabled campaigns with sync status "1", the value that markAllEnabled
     * restores and markPuzzleStarted moves away from.
     */
    public int countEnabled() {
        return database.getCouponQuery()
                .i()
                .campaignNameIn(enabledCampaigns())
                .syncStatusEq("1")
                .count();
    }

    private void emitPuzzles(CampaignPuzzleSelector selector, ObservableEmitter<PuzzleSummary> emitter) throws Exception {
        var columns = new String[]{
                "campaign_puzzle_id",
                "campaign_name",
                "puzzle_type",
                "enable_rotation",
                "visible_picture",
                "difficult_puzzle",
                "level",
                "status",
                "play_time",
                "title",
                "comment",
                "block_col",
                "block_row",
                "col_num",
                "row_num",
                "image",
                "image_download"
        };
        // try-with-resources closes the cursor even if a subscriber throws inside onNext.
        try (var cursor = selector.executeWithColumns(columns)) {
            var position = 0;
            // Positions count up from 0, so a three-row cursor emits positions 0, 1 and 2 and
            // stops when moveToPosition(3) returns false. The loop also stops as soon as the
            // subscriber disposes.
            while (!emitter.isDisposed() && cursor.moveToPosition(position)) {
                emitter.onNext(toCampaignPuzzle(cursor));
                position += 1;
            }
        }
        emitter.onComplete();
    }

    /**
     * Differs from getPuzzlesDescending only in the sort direction on campaign_puzzle_id.
     */
    public Observable<PuzzleSummary> getPuzzlesAscending(@NonNull PuzzleFilter filter) {
        var selector = database.getCouponQuery()
                .i()
                .orderBy("campaign_puzzle_id ASC");
        applyFilter(selector, filter);
        return observeQuery(selector);
    }

    public Observable<PuzzleSummary> getPuzzlesDescending(@NonNull PuzzleFilter filter) {
        var selector = database.getCouponQuery()
                .i()
                .orderBy("campaign_puzzle_id DESC");
        applyFilter(selector, filter);
        return observeQuery(selector);
    }

    /**
     * Precondition: puzzleId must match a stored row, because the row is read right after
     * moveToFirst without checking its result. The cursor is closed in finally even when reading
     * fails.
     */
    public PuzzleSummary findPuzzle(int puzzleId) {
        var cursor = database.getCouponQuery().whereCampaignPuzzleId(puzzleId).i().execute();
        try {
            cursor.moveToFirst();
            return toCampaignPuzzle(cursor);
        } finally {
            cursor.close();
        }
    }

    public List<CampaignPuzzle> getAllPuzzles() {
        return database.getCouponQuery()
                .i()
                .toList();
    }

    /**
     * Paging works in two steps. The first query takes the pageSize most recently opened puzzles
     * and reads the open date of its last, oldest row. The second query keeps rows opened at or
     * after that date. With pageSize 20 and the 20th row opened at time D, the result is the rows
     * with last_open_datetime of D or later, newest first, at most 20.
     */
    public Observable<PuzzleSummary> loadNextPage(int pageSize, @NonNull PuzzleFilter filter) {
        var selector = database.getCouponQuery().i().orderByLastOpenDatetimeDesc().lastOpenDatetimeIsNotNull().limit(pageSize);
        var cursor = selector.execute();
        // The last row of the first page gives the open date used as the boundary.
        String openDatetime = "";
        if (cursor.moveToLast()) {
            var index = cursor.getColumnIndex("last_open_datetime");
            openDatetime = cursor.getString(index);
        }
        // Closed before the second selector is built, since it is needed only for that single
        // value.
        cursor.close();
        selector = database.getCouponQuery()
                .i()
                .orderByLastOpenDatetimeDesc()
                .lastOpenDatetimeIsNotNull()
                .lastOpenDatetimeGe(openDatetime)
                .limit(pageSize);
        applyFilter(selector, filter);
        return observeQuery(selector);
    }

    /**
     * Moves one puzzle's sync status from "1" to "2" and stamps the updated date with the current
     * time, formatted by AppUtils.formatCalendar. A row in any other status is not changed. The
     * returned Disposable lets the caller cancel the write.
     */
    public io.reactivex.disposables.Disposable markPuzzleStarted(int puzzleId) {
        return database.getTransactionQuery()
                .campaignPuzzleIdEq(puzzleId)
                .syncStatusEq("1")
                .syncStatus("2")
                .updatedDate(AppUtils.formatCalendar(Calendar.getInstance()))
                .i()
                .subscribe(CampaignPuzzleSource::logEnableCount);
    }

    /**
     * Has no puzzle id condition, so every row with sync status "2" goes back to "1", undoing
     * markPuzzleStarted across the whole table.
     */
    public io.reactivex.disposables.Disposable markAllEnabled() {
        return database.getTransactionQuery()
                .syncStatusEq("2")
                .syncStatus("1")
                .updatedDate(AppUtils.formatCalendar(Calendar.getInstance()))
                .i()
                .subscribe(CampaignPuzzleSource::logEnableAllCount);
    }

    /**
     * The cast accepts only CampaignPuzzle instances; any other PuzzleModel throws
     * ClassCastException before a query is built. All progress fields are written in one update
     * keyed by campaign_puzzle_id.
     */
    @Override
    public io.reactivex.disposables.Disposable updatePuzzle(@NonNull PuzzleModel puzzle) {
        var campaignPuzzle = (CampaignPuzzle) puzzle;
        return database.getTransactionQuery()
                .campaignPuzzleIdEq(campaignPuzzle.getCampaignPuzzleId())
                .setStatus(campaignPuzzle.getStatus())
                .syncStatus(campaignPuzzle.getSyncStatus())
                .playtime(campaignPuzzle.getPlaytime())
                .setStartDatetime(campaignPuzzle.getStartDate())
                .setEndDatetime(campaignPuzzle.getEndDate())
                .setLastPlaytime(campaignPuzzle.getLastPlaytime())
                .setFirstPlaytime(campaignPuzzle.getFirstPlaytime())
                .setTopPlaytime(campaignPuzzle.getTopPlaytime())
                .setCompleteCount(campaignPuzzle.getCompleteCount())
                .lastOpenDate(campaignPuzzle.getLastOpenDate())
                .updatedDate(AppUtils.formatCalendar(Calendar.getInstance()))
                .i()
                .subscribe(CampaignPuzzleSource::logFirstPlaytimeCount);
    }

    /**
     * Writes only the last open date and the updated date, so progress stored by updatePuzzle is
     * left as it is.
     */
    @Override
    public io.reactivex.disposables.Disposable updateLastOpenDate(@NonNull PuzzleModel puzzle) {
        var campaignPuzzle = (CampaignPuzzle) puzzle;
        return database.getTransactionQuery()
                .campaignPuzzleIdEq(campaignPuzzle.getCampaignPuzzleId())
                .lastOpenDate(campaignPuzzle.getLastOpenDate())
                .updatedDate(AppUtils.formatCalendar(Calendar.getInstance()))
                .i()
                .subscribe(CampaignPuzzleSource::logLastOpenCount);
    }

    /**
     * Writes only the play time and the updated date for the puzzle's campaign_puzzle_id.
     */
    @Override
    public io.reactivex.disposables.Disposable updatePlayTime(@NonNull PuzzleModel puzzle) {
        var campaignPuzzle = (CampaignPuzzle) puzzle;
        return database.getTransactionQuery()
                .campaignPuzzleIdEq(campaignPuzzle.getCampaignPuzzleId())
                .playtime(campaignPuzzle.getPlaytime())
                .updatedDate(AppUtils.formatCalendar(Calendar.getInstance()))
                .i()
                .subscribe(CampaignPuzzleSource::logPlaytimeCount);
    }

    @Override
    public CampaignPuzzle getPuzzle(int puzzleId) {
        // Matches campaign_puzzle_id. Returns null when nothing matches.
        var selector = database.getCouponQuery()
                .i()
                .whereCampaignPuzzleId(puzzleId)
                .limit(1);
        // count runs its own query before get(0), so a hit queries the selector twice.
        if (selector.count() > 0)
            return selector.get(0);
        return null;
    }

    /**
     * Looks for a row with status "" or "0" above puzzleId, and if there is none, wraps around to
     * the lowest such id below it. With such ids 2, 5 and 9, passing 5 gives 9 and passing 9 gives
     * 2. If puzzleId is the only such row, the result is null, because the id itself is excluded
     * from both queries.
     */
    public CampaignPuzzle findNextPuzzle(int puzzleId) {
        var selector = database.getCouponQuery()
                .i()
                .whereCampaignPuzzleIdGreaterThan(puzzleId)
                .statusIn("", "0")
                .orderBy("campaign_puzzle_id ASC")
                .limit(1);
        if (selector.count() > 0)
            return selector.get(0);
        selector = database.getCouponQuery()
                .i()
                .whereCampaignPuzzleIdLessThan(puzzleId)
                .statusIn("", "0")
                .orderBy("campaign_puzzle_id ASC")
                .limit(1);
        if (selector.count() > 0)
            return selector.get(0);
        return null;
    }

    public CampaignPuzzle randomPuzzle() {
        var selector = database.getCouponQuery()
                .i()
                .statusIn("", "0");
        // nextInt(count) gives a position from 0 to count-1 among rows with status "" or "0", so
        // each row is equally likely. The result is null when there are no such rows.
        if (selector.count() > 0) {
            var position = new Random().nextInt(selector.count());
            return selector.get(position);
        }
        return null;
    }

    /**
     * Returns true when no row in an enabled campaign with sync status "1" or "3" matches the id.
     */
    public boolean isNotStarted(int puzzleId) {
        return database.getCouponQuery()
                .i()
                .campaignNameIn(enabledCampaigns())
                .syncStatusIn("1", "3")
                .whereCampaignPrizeId(puzzleId) // its one caller (MainActivity.isTabSwitchable) passes a campaign prize id
                .count() == 0;
    }

    /**
     * Moves one puzzle's sync status from "2" to "3", the step after markPuzzleStarted. A row in
     * any other status is not changed.
     */
    public io.reactivex.disposables.Disposable markPuzzlePlayed(int puzzleId) {
        return database.getTransactionQuery()
                .campaignPuzzleIdEq(puzzleId)
                .syncStatusEq("2")
                .syncStatus("3")
                .updatedDate(AppUtils.formatCalendar(Calendar.getInstance()))
                .i()
                .subscribe(CampaignPuzzleSource::logUpdateCount);
    }

    /**
     * The selector for sync status "1" is built here, but it is queried only when the Observable
     * is subscribed.
     */
    public Observable<Puzzle2> getPostPuzzles() {
        var selector = database.getCouponQuery()
                .i()
                .syncStatusEq("1");
        return Observable.create(emitter -> emitPostPuzzles(selector, emitter));
    }

    private static void emitPostPuzzles(CampaignPuzzleSelector selector, ObservableEmitter<Puzzle2> emitter) throws Exception {
        var columns = new String[]{
                "campaign_puzzle_id",
                "status",
                "play_time",
                "first_playtime",
                "top_playtime",
                "complete_count",
                "start_datetime",
                "end_datetime"
        };
        // The ascending sort is added here, so every stream of posted puzzles comes ordered by
        // campaign_puzzle_id.
        var cursor = selector
                .orderBy("campaign_puzzle_id ASC")
                .executeWithColumns(columns);
        Timber.d("getPostPuzzle count:%d", cursor.getCount());

        var position = 0;
        // The cursor is closed in finally, so a failure in onNext or a column lookup still
        // releases it. onComplete runs only when the loop ends without an exception.
        try {
            while (!emitter.isDisposed() && cursor.moveToPosition(position)) {
                var puzzle = new Puzzle2();
                puzzle.campaignPuzzleId = cursor.getInt(cursor.getColumnIndex("campaign_puzzle_id"));
                puzzle.playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
                puzzle.firstPlayTime = cursor.getInt(cursor.getColumnIndex("first_playtime"));
                puzzle.topPlayTime = cursor.getInt(cursor.getColumnIndex("top_playtime"));
                puzzle.completeCount = cursor.getInt(cursor.getColumnIndex("complete_count"));
                puzzle.startDatetime = cursor.getString(cursor.getColumnIndex("start_datetime"));
                puzzle.endDatetime = cursor.getString(cursor.getColumnIndex("end_datetime"));
                emitter.onNext(puzzle);
                position += 1;
            }
        } finally {
            cursor.close();
        }
        emitter.onComplete();
    }

    /**
     * Each of these subscribers logs the Integer emitted by the update chain it was passed to.
     */
    private static void logUpdateCount(Integer count) throws Exception {
        Timber.d("updated count:%d", count);
    }

    private static void logEnableCount(Integer count) throws Exception {
        Timber.d("updated count:%d", count);
    }

    private static void logEnableAllCount(Integer count) throws Exception {
        Timber.d("updated count:%d", count);
    }

    private static void logPlaytimeCount(Integer count) throws Exception {
        Timber.d("updated count:%d", count);
    }

    private static void logFirstPlaytimeCount(Integer count) throws Exception {
        Timber.d("updated count:%d", count);
    }

    private static void logLastOpenCount(Integer count) throws Exception {
        Timber.d("updated count:%d", count);
    }
}
