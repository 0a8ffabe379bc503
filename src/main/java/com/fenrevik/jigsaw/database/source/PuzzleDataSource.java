/*
 * Singleton puzzle store over the database from DatabaseProvider. Reads build PuzzleDeleter
 * queries from db.getBlockQuery(). Single rows come back as Puzzle through count and get. Lists go
 * through an Observable (toObservable to emitPuzzles to toPuzzleItem) that walks a Cursor into
 * PuzzleData, and the list methods block on it. A PuzzleFilter becomes raw where text plus list
 * clauses in applyFilterClauses. Writes chain setters on db.getTransactionWriter() and subscribe a
 * consumer that logs the emitted count. Bulk replace and merge run through db.postAsync and
 * db.post, and mergeAndReport shares the changed field with mergePuzzles.
 */
package com.fenrevik.jigsaw.database.source;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenrevik.jigsaw.data.PuzzleFilter;
import com.fenrevik.jigsaw.database.CampaignPuzzle;
import com.fenrevik.jigsaw.database.Puzzle;
import com.fenrevik.jigsaw.database.PuzzleDeleter;

import listing.ListEntry;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import puzzles.PuzzleData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import app.account.AccountLinkViewModel.MigrationCallback;

import org.jetbrains.annotations.NotNull;

import app.puzzle2.Puzzle2;

import app.prize.PrizeRecord;

import app.jigsaw.schema.PuzzleDatabase;
import app.jigsaw.schema.PuzzleModel;

import app.db.DatabaseProvider;

import timber.log.Timber;

import app.imaging.AppUtils;

public class PuzzleDataSource extends AbstractPuzzleSource {

  /**
   * Set by the first getInstance call and never reset.
   */
  private static PuzzleDataSource instance = null;

  /**
   * Each log* helper below has the Consumer<Integer> shape that subscribe accepts, so a write
   * chain's emitted count is logged; the bodies are identical, only the names differ.
   */
  private static void logPlayTimeUpdated(Integer c) throws Exception {
    Timber.d("updated count:%d", c);
  }

  @Override
  public Puzzle getPuzzle(int puzzleId) {
    // Returns the first row matching the id, or null; mergePuzzles relies on that null to choose
    // insert over merge.
    PuzzleDeleter query = db.getBlockQuery().i().whereId(puzzleId).limit(1);
    if (query.count() > 0) {
      return query.get(0);
    } else {
      return null;
    }
  }

  private static void logStateReset(Integer c) throws Exception {
    Timber.d("updated count:%d", c);
  }

  private static void logStatusOne(Integer c) throws Exception {
    Timber.d("updated count:%d", c);
  }

  private static void logAttributeSelected(Integer c) throws Exception {
    Timber.d("updated count:%d", c);
  }

  private static void logReset(Integer c) throws Exception {
    Timber.d("updated count:%d", c);
  }

  private static void logSyncUpdated(Integer c) throws Exception {
    Timber.d("updated count:%d", c);
  }

  private static void logPlaytimeUpdate(Integer c) throws Exception {
    Timber.d("updated count:%d", c);
  }

  private static void logLastOpenUpdated(Integer c) throws Exception {
    Timber.d("updated count:%d", c);
  }

  private static void logClearedAll(Integer c) throws Exception {
    Timber.d("updated count:%d", c);
  }

  private static void logPlaytimeSet(Integer i) throws Exception {
    Timber.d("updated count:%d", i);
  }

  private static void logLevelSet(Integer i) throws Exception {
    Timber.d("updated count:%d", i);
  }

  private final PuzzleDatabase db;

  private PuzzleDataSource() {
    db = DatabaseProvider.getDatabase();
  }

  public static PuzzleDataSource getInstance() {
    if (instance == null) {
      instance = new PuzzleDataSource();
    }
    return instance;
  }

  /**
   * Observable.create defers the work, so nothing is read until subscription, and each subscriber
   * runs the same PuzzleDeleter again.
   */
  private Observable<PuzzleData> toObservable(
    PuzzleDeleter query) {
    return Observable.create(e -> emitPuzzles(query, e));
  }

  private void emitPuzzles(
    PuzzleDeleter query,
    ObservableEmitter<PuzzleData> emitter)
    throws Exception {
    // Every column toPuzzleItem reads must be listed here; a missing one makes getColumnIndex
    // return -1 there.
    Cursor cursor = query.executeWithColumns(
      "puzzle_id", "puzzle_type", "enable_rotation", "visible_picture",
      "difficult_puzzle", "level", "status", "play_time", "display_no", "title", "block_col",
      "block_row", "col_num", "row_num", "image", "image_download", "genre_id");
    int i = 0;
    try {
      // Checking isDisposed lets a downstream dispose stop the cursor walk early; moveToPosition
      // returns false past the last row, ending the loop.
      while (!emitter.isDisposed() && cursor.moveToPosition(i)) {
        emitter.onNext(toPuzzleItem(cursor));
        i++;
      }
    } finally {
      // The cursor closes even if toPuzzleItem throws; the exception then leaves the create
      // lambda, and RxJava turns it into onError instead of onComplete.
      cursor.close();
    }
    emitter.onComplete();
  }

  private void applyFilter(PuzzleDeleter query, PuzzleFilter filter) {
    applyFilterClauses(query, filter, true);
  }

  /**
   * Appends the piece, attribute and level clauses, the genre clause and, when applyStatusFilter
   * is true, the status clause. findNextPuzzle and getRandomPuzzle pass false because they set
   * their own whereTitleIn.
   */
  private void applyFilterClauses(PuzzleDeleter query, PuzzleFilter filter,
                                  boolean applyStatusFilter) {
    List<PuzzleFilter.Attribute> attributes = filter.getAttributes();
    List<PuzzleFilter.Level> levels = filter.getLevels();
    List<String> statuses = filter.getStatusValues();
    List<Integer> genres = filter.getGenres();

    Timber.d("filter\npiece:%s\nattribute:%s\nlevel:%s\nstatus:%s,",
      TextUtils.join(",", filter.getPieces()), TextUtils.join(",", attributes),
      TextUtils.join(",", levels), TextUtils.join(",", statuses));

    // piece count filter
    StringBuilder whereClause = new StringBuilder();
    // Seeds an always-false group so each selected piece range can be appended with OR; with no
    // piece selected the group stays false and no row matches.
    whereClause.append("( 1 <> 1 ");

    PuzzleFilter.Piece piece1 = PuzzleFilter.Piece.LEVEL1;
    if (filter.hasPiece(piece1)) {
      // The product (col_num / block_col) * (row_num / block_row) must fall within the piece's min
      // and max. With integer columns SQLite truncates each quotient, for example 12/2 * 8/2 = 24.
      // A zero block_col or block_row gives NULL in SQLite, so that row matches no range.
      whereClause.append(" OR ( (col_num / block_col) * (row_num / block_row) >= ")
        .append(piece1.getMin())
        .append(" AND (col_num / block_col) * (row_num / block_row) <= ")
        .append(piece1.getMax())
        .append(")");
    }

    PuzzleFilter.Piece piece2 = PuzzleFilter.Piece.LEVEL2;
    if (filter.hasPiece(piece2)) {
      whereClause
        .append(" OR ( (col_num / block_col) * (row_num / block_row) >= ")
        .append(piece2.getMin())
        .append(" AND (col_num / block_col) * (row_num / block_row) <= ")
        .append(piece2.getMax())
        .append(")");
    }

    PuzzleFilter.Piece piece3 = PuzzleFilter.Piece.LEVEL3;
    if (filter.hasPiece(piece3)) {
      whereClause.append(" OR ( (col_num / block_col) * (row_num / block_row) >= ")
        .append(piece3.getMin())
        .append(" AND (col_num / block_col) * (row_num / block_row) <= ")
        .append(piece3.getMax())
        .append(")");
    }
    whereClause.append(")");

    // attribute filter
    if (!filter.hasAttribute(PuzzleFilter.Attribute.NOTHING)) {
      // Unless NOTHING is selected, a row must have at least one selected attribute. PICTURE
      // matches visible_picture = 0, the opposite sense of the other two flags.
      whereClause.append(" AND ( 1 <> 1 ");

      if (filter.hasAttribute(PuzzleFilter.Attribute.ROTATION)) {
        whereClause.append(" OR enable_rotation = 1 ");
      }
      if (filter.hasAttribute(PuzzleFilter.Attribute.DIFFICULT)) {
        whereClause.append(" OR difficult_puzzle = 1 ");
      }
      if (filter.hasAttribute(PuzzleFilter.Attribute.PICTURE)) {
        whereClause.append(" OR visible_picture = 0 ");
      }
      whereClause.append(")");
    }

    // exclude attributes that are not selected
    if (!filter.hasAttribute(PuzzleFilter.Attribute.ROTATION)) {
      // Unselected attributes are forced off. With only ROTATION selected, this gives
      // enable_rotation = 1 AND difficult_puzzle = 0 AND visible_picture = 1.
      whereClause.append(" AND enable_rotation = 0 ");
    }
    if (!filter.hasAttribute(PuzzleFilter.Attribute.DIFFICULT)) {
      whereClause.append(" AND difficult_puzzle = 0 ");
    }
    if (!filter.hasAttribute(PuzzleFilter.Attribute.PICTURE)) {
      whereClause.append(" AND visible_picture = 1 ");
    }

    // The text holds only fixed literals and the Piece min and max getters, so no filter string
    // reaches the SQL.
    query.where(whereClause.toString());

    // level filter
    List<Integer> ls = new ArrayList<>();
    for (PuzzleFilter.Level level : levels) {
      ls.add(level.getValue());
    }
    // Level values, not the enum constants, are passed to whereIdIn.
    query.whereIdIn(ls);

    if (applyStatusFilter) {
      // An empty status selection passes the empty string to whereTitle instead of dropping the
      // clause.
      if (statuses.size() > 0) {
        query.whereTitleIn(statuses);
      } else {
        query.whereTitle("");
      }
    }

    List<Integer> gs = new ArrayList<>();
    // 0 always leads the genre list, so whereLevelIn gets at least one value: genres [4, 7] become
    // [0, 4, 7], and none selected gives [0].
    gs.add(0);
    for (Integer si : genres) {
      gs.add(si);
    }
    query.whereLevelIn(gs);
  }

  @SuppressLint("Range")
  private PuzzleData toPuzzleItem(Cursor cursor) {
    int id = cursor.getInt(cursor.getColumnIndex("puzzle_id"));
    int genreId = cursor.getInt(cursor.getColumnIndex("genre_id"));
    int blockCol = cursor.getInt(cursor.getColumnIndex("block_col"));
    int blockRow = cursor.getInt(cursor.getColumnIndex("block_row"));
    String genreName = PuzzleGenreDataSource.genreName(genreId);
    String savedBlockStatuses = PuzzleBlockSource.getInstance().getBlockStatuses(id);

    return new PuzzleData(id,
      cursor.getString(cursor.getColumnIndex("puzzle_type")),
      cursor.getInt(cursor.getColumnIndex("level")),
      cursor.getString(cursor.getColumnIndex("status")),
      cursor.getInt(cursor.getColumnIndex("play_time")),
      cursor.getString(cursor.getColumnIndex("display_no")),
      cursor.getString(cursor.getColumnIndex("title")),
      blockCol, blockRow, cursor.getInt(cursor.getColumnIndex("col_num")),
      cursor.getInt(cursor.getColumnIndex("row_num")),
      cursor.getInt(cursor.getColumnIndex("enable_rotation")) == 1,
      cursor.getInt(cursor.getColumnIndex("visible_picture")) == 1,
      cursor.getInt(cursor.getColumnIndex("difficult_puzzle")) == 1,
      cursor.getString(cursor.getColumnIndex("image")),
      cursor.getInt(cursor.getColumnIndex("image_download")) == 1, genreId, genreName,
      blockCol * blockRow, savedBlockStatuses
    );
  }

  public void markAllUnplayed() {
    // Rows passing whereGenreId(1) get played(0) and the current time as updated datetime; the
    // subscription is disposed at once, so nothing is returned.
    db.getTransactionWriter().whereGenreId(1).played(0)
      .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance())).i()
      .subscribe(PuzzleDataSource::logReset)
      .dispose();
  }

  public int countPublished() {
    return db.getBlockQuery().i().whereComment("1").count();
  }

  public int countPlayed() {
    // Counts rows passing whereTitleIn for either "1" or "3".
    return db.getBlockQuery().i().whereTitleIn("1", "3").count();
  }

  /**
   * get all puzzle count
   *
   * @return puzzle count
   */
  public int countAll() {
    // Unlike the other counts, this chain adds no i() call or where clause.
    return db.getBlockQuery().count();
  }

  public List<? extends PuzzleData> listAll(int limitValue) {
    PuzzleDeleter query = db.getBlockQuery().i().whereGenreId(0).orderBy("puzzle_id ASC");
    // A limitValue of zero or less leaves the query unlimited.
    if (limitValue > 0) {
      query.limit(limitValue);
    }
    // blockingGet holds the calling thread until every row has been mapped.
    return toObservable(query).toList().blockingGet();
  }

  public List<PuzzleData> listInProgress() {
    // Blocks like listAll and returns rows passing whereGenreIdIn(1, 0).
    return toObservable(db.getBlockQuery().whereGenreIdIn(1, 0).i()).toList().blockingGet();
  }

  public List<PuzzleData> listCompleted() {
    return toObservable(db.getBlockQuery().whereGenreId(3).i()).toList().blockingGet();
  }

  public Observable<PuzzleData> queryFiltered(
    @NonNull PuzzleFilter filter) {
    PuzzleDeleter query =
      db.getBlockQuery().i().orderBy("puzzle_id ASC");
    applyFilter(query, filter);
    return toObservable(query);
  }

  public Observable<PuzzleData> queryFilteredDesc(
    @NonNull PuzzleFilter filter) {
    PuzzleDeleter query =
      db.getBlockQuery().i().orderBy("puzzle_id DESC");
    applyFilter(query, filter);
    return toObservable(query);
  }

  public List<Puzzle> listAllPuzzles() {
    PuzzleDeleter query =
      db.getBlockQuery().i();
    // Returns Puzzle objects from toList, skipping the cursor mapping and its per-row lookups.
    return query.toList();
  }

  /**
   * get puzzle item by id
   *
   * @return puzzle item, or null when no puzzle has this id
   */
  public PuzzleData getPuzzleItem(int puzzleId) {
    PuzzleDeleter query = db.getBlockQuery().whereId(puzzleId).i();
    // try-with-resources closes the cursor on both the null and the mapped return.
    try (Cursor cursor = query.execute()) {
      if (!cursor.moveToFirst()) return null;
      return toPuzzleItem(cursor);
    }
  }

  @SuppressLint("Range")
  public Observable<PuzzleData> queryRecentFiltered(
    int limitValue,
    @NonNull PuzzleFilter filter) {
    // Stays empty when the first query finds no rows, and that empty value is then passed to
    // whereStartDatetimeFrom.
    String lastOpenDateValue = "";
    try (Cursor cursor = db.getBlockQuery().i().whereImageIsNotNull().orderByImage()
      .limit(limitValue).execute()) {
      // The last of at most limitValue rows in orderByImage order supplies the cutoff. With
      // limitValue 10 it is the tenth row, or the last row if fewer exist. The filter is not
      // applied to this first query.
      if (cursor.moveToLast()) {
        lastOpenDateValue = cursor.getString(cursor.getColumnIndex("last_open_datetime"));
      }
    }

    // The second query keeps rows from the cutoff onward, again capped at limitValue, and only
    // this query gets the filter.
    PuzzleDeleter query =
      db.getBlockQuery().i().whereImageIsNotNull().orderByImage()
        .whereStartDatetimeFrom(lastOpenDateValue)
        .limit(limitValue);
    applyFilter(query, filter);
    return toObservable(query);
  }

  public Puzzle findNextPuzzle(int puzzleId) {
    PuzzleDeleter query = db.getBlockQuery().i().whereIdGreaterThan(puzzleId)
      .whereTitleIn("", "0")
      .orderBy("puzzle_id ASC")
      .limit(1);
    // The PuzzleFilter singleton supplies the clauses, with status left out because whereTitleIn
    // above already limits it.
    applyFilterClauses(query, PuzzleFilter.getInstance(), false);
    if (query.count() > 0) {
      return query.get(0);
    } else if (puzzleId > 0) {
      return findNextPuzzle(-1); // retry from first
    } else {
      return null;
    }
  }

  public Puzzle getRandomPuzzle() {
    PuzzleDeleter query = db.getBlockQuery().i().whereTitleIn("", "0");
    applyFilterClauses(query, PuzzleFilter.getInstance(), false);
    // Counts first, then picks an index in [0, totalRecords) and fetches that row. A fresh Random
    // is made on each call.
    int totalRecords = query.count();
    if (totalRecords > 0) {
      Random random = new Random();
      int recordIndex = random.nextInt(totalRecords);
      return query.get(recordIndex);
    } else {
      return null;
    }
  }

  @SuppressLint("Range")
  public Observable<Puzzle2> listPostPuzzles() {
    // Rows passing whereComment("1"); ordering and the column list are added inside
    // emitPostPuzzles on each subscription.
    PuzzleDeleter query = db.getBlockQuery().i().whereComment("1");
    return Observable.create(e -> emitPostPuzzles(query, e));
  }

  @SuppressLint("Range")
  private static void emitPostPuzzles(
    PuzzleDeleter query, ObservableEmitter<Puzzle2> emitter)
    throws Exception {
    // Copies only the columns read below into a new Puzzle2 per row, and stops early once the
    // subscriber disposes.
    try (Cursor cursor = query.orderBy("puzzle_id ASC")
      .executeWithColumns("puzzle_id",
        "status", "play_time", "first_playtime", "top_playtime",
        "complete_count", "start_datetime", "end_datetime")) {
      Timber.d("getPostPuzzle count:%d", cursor.getCount());
      int i = 0;
      while (!emitter.isDisposed() && cursor.moveToPosition(i)) {

        Puzzle2 puzzle = new Puzzle2();

        puzzle.puzzleId = cursor.getInt(cursor.getColumnIndex("puzzle_id"));
        puzzle.playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
        puzzle.firstPlayTime = cursor.getInt(cursor.getColumnIndex("first_playtime"));
        puzzle.topPlayTime = cursor.getInt(cursor.getColumnIndex("top_playtime"));
        puzzle.completeCount = cursor.getInt(cursor.getColumnIndex("complete_count"));
        puzzle.startDatetime = cursor.getString(cursor.getColumnIndex("start_datetime"));
        puzzle.endDatetime = cursor.getString(cursor.getColumnIndex("end_datetime"));
        emitter.onNext(puzzle);
        i++;
      }
    }
    // Runs after the try block, so completion follows closing the cursor.
    emitter.onComplete();
  }

  @SuppressLint("Range")
  public List<Integer> listGenreIds() {
    List<Integer> genres = new ArrayList<>();
    // groupBy gives one row per distinct genre_id; the list follows cursor order.
    try (Cursor cursor = db.getFrameWriter().groupBy("genre_id")
      .executeWithColumns("genre_id")) {
      int i = 0;
      while (cursor.moveToPosition(i)) {
        genres.add(cursor.getInt(cursor.getColumnIndex("genre_id")));
        i++;
      }
    }
    return genres;
  }

  /**
   * update puzzle status and play records
   */
  @Override
  public io.reactivex.disposables.Disposable updatePuzzle(
    @NonNull PuzzleModel puzzleItem) {
    // CampaignPuzzle items go to CampaignPuzzleSource. Any other type must be a Puzzle, or the
    // cast below throws ClassCastException.
    if (puzzleItem instanceof CampaignPuzzle) {
      return CampaignPuzzleSource.getInstance().updatePuzzle(puzzleItem);
    }
    Puzzle puzzle = (Puzzle) puzzleItem;
    // Writes every play field and the current updated time for one puzzle id. The Disposable is
    // returned undisposed, so the caller owns it.
    return db.getTransactionWriter()
      .puzzleIdEq(puzzle.getPuzzleId())
      .setStatus(puzzle.getStatus())
      .syncStatus(puzzle.getSyncStatus())
      .playtime(puzzle.getPlaytime())
      .setStartDatetime(puzzle.getStartDate())
      .setEndDatetime(puzzle.getEndDate())
      .setLastPlaytime(puzzle.getLastPlaytime())
      .setFirstPlaytime(puzzle.getFirstPlaytime())
      .setTopPlaytime(puzzle.getTopPlaytime())
      .setCompleteCount(puzzle.getCompleteCount())
      .lastOpenDate(puzzle.getLastOpenDate())
      .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance())).i()
      .subscribe(PuzzleDataSource::logPlaytimeUpdate);
  }

  /**
   * update puzzle last open date
   */
  @Override
  public io.reactivex.disposables.Disposable updateLastOpenDate(
    @NonNull PuzzleModel puzzleItem) {
    // No CampaignPuzzle branch here, so the argument must be a Puzzle.
    Puzzle puzzle = (Puzzle) puzzleItem;
    return db.getTransactionWriter()
      .puzzleIdEq(puzzle.getPuzzleId())
      .lastOpenDate(puzzle.getLastOpenDate())
      .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance())).i()
      .subscribe(PuzzleDataSource::logLastOpenUpdated);
  }

  /**
   * update puzzle play time
   */
  @Override
  public io.reactivex.disposables.Disposable updatePlayTime(
    @NonNull PuzzleModel puzzleItem) {
    Puzzle puzzle = (Puzzle) puzzleItem;
    // Writes only playtime and the updated time.
    return db.getTransactionWriter()
      .puzzleIdEq(puzzle.getPuzzleId())
      .playtime(puzzle.getPlaytime())
      .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance())).i()
      .subscribe(PuzzleDataSource::logPlaytimeSet);
  }

  public io.reactivex.disposables.Disposable setLevelPlayed(int puzzleId) {
    // Moves sync status from "1" to "2" for one puzzle; rows in any other sync state are left
    // unchanged. logStatusThree moves "2" to "3", and markFirstStatus moves every "2" back to "1".
    return db.getTransactionWriter()
      .puzzleIdEq(puzzleId)
      .syncStatusEq("1")
      .syncStatus("2")
      .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance())).i()
      .subscribe(PuzzleDataSource::logLevelSet);
  }

  public io.reactivex.Completable syncAllPuzzles(
    @NonNull List<? extends ListEntry> puzzles,
    List<PrizeRecord> statusUpdates,
    @NotNull MigrationCallback callback) {
    // Returns the Completable from db.postAsync, which wraps insertAndSync.
    return db.postAsync(() -> insertAndSync(puzzles, callback, statusUpdates));
  }

  private void insertAndSync(List<? extends ListEntry> puzzles,
                             MigrationCallback callback, List<PrizeRecord> records) {
    // Both deletes run before any insert, so puzzles absent from the list are gone afterward.
    db.getPuzzleQuery().deleteAll();
    db.getPuzzleWriter().whereBlockIdNot(0).deleteAll();

    Puzzle puzzle;
    // Each entry must be a Puzzle. Its blocks are saved, and then the callback advances once, so
    // 50 puzzles give 50 progress steps.
    for (ListEntry item : puzzles) {
      puzzle = (Puzzle) item;
      db.insert(puzzle);
      PuzzleBlockSource.getInstance().saveBlocks(puzzle.getChildren());
      callback.onProgressStep();
    }
    // Status records are applied only after all inserts, so they match the freshly inserted rows.
    // Each subscription is disposed right away.
    for (PrizeRecord statusUpdate : records) {
      db.getTransactionSelector().whereBlockId(statusUpdate.puzzleId)
        .whereBlockIdEquals(statusUpdate.blockId)
        .status(statusUpdate.status)
        .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
        .i().subscribe(PuzzleDataSource::logSyncUpdated).dispose();
    }

  }

  public io.reactivex.disposables.Disposable markFirstStatus() {
    // Applies to every row whose sync status is "2", with no puzzle id clause.
    return db.getTransactionWriter()
      .syncStatusEq("2")
      .syncStatus("1")
      .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance())).i()
      .subscribe(PuzzleDataSource::logStateReset);
  }

  public void setStatusPlayed(int puzzleId) {
    // played(1); markUnplayed writes 0 and markStatusTwo writes 2, each for one puzzle id with a
    // fresh updated time.
    db.getTransactionWriter()
      .puzzleIdEq(puzzleId)
      .played(1)
      .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance())).i()
      .subscribe(PuzzleDataSource::logStatusOne).dispose();
  }

  public io.reactivex.disposables.Disposable clearAllLastOpen() {
    // Clears the last open date on every row, without touching the updated datetime.
    return db.getTransactionWriter()
      .lastOpenDate(null)
      .i()
      .subscribe(PuzzleDataSource::logClearedAll);
  }

  /**
   * merge puzzle list to local database.
   *
   * @param puzzles         puzzle list to merge
   * @param progressDialog  advanced by one per puzzle, may be null
   * @return true when a new puzzle was inserted
   */
  public boolean mergeAndReport(
    @NonNull List<? extends ListEntry> puzzles,
    ProgressDialog progressDialog) {
    // Resets the shared flag before each merge. The returned value reflects mergePuzzles only if
    // db.post has run it before returning.
    changed = false;
    db.post(() -> mergePuzzles(puzzles, progressDialog));
    return changed;
  }

  /**
   * Set to true by mergePuzzles when it inserts a new puzzle; merged updates never set it.
   */
  private boolean changed = false;

  private void mergePuzzles(List<? extends ListEntry> puzzles, ProgressDialog progressDialog) {
    Puzzle receivedPuzzle;
    Puzzle mergedPuzzle;
    Puzzle existing;
    for (ListEntry pp : puzzles) {
      receivedPuzzle = (Puzzle) pp;
      // A null result means no row has this id, so the received puzzle and its blocks are
      // inserted.
      existing = getPuzzle(receivedPuzzle.puzzleId);
      if (existing == null) {
        // insert new puzzle
        db.insert(receivedPuzzle);
        PuzzleBlockSource.getInstance().saveBlocks(receivedPuzzle.getChildren());
        changed = true;
      } else {
        // The merged Puzzle is built from the existing and received puzzles, then passed to
        // db.getBlockQuery().l.
        mergedPuzzle = new Puzzle(existing, receivedPuzzle);
        db.getBlockQuery().l(mergedPuzzle);
        // When needClearData is set, old blocks are deleted before the new ones are saved; the
        // reverse order would remove the new blocks.
        if (mergedPuzzle.needClearData) {
          // delete all blocks for updated puzzle
          PuzzleBlockSource
            .getInstance()
            .deleteBlocks(mergedPuzzle.getPuzzleId());

          PuzzleBlockSource.getInstance().saveBlocks(mergedPuzzle.getChildren());
        }
      }

      // A null dialog is allowed. Otherwise it advances once per puzzle, whether inserted or
      // merged.
      if (progressDialog != null) {
        progressDialog.incrementProgressBy(1);
      }
    }
  }

  public io.reactivex.disposables.Disposable logStatusThree(int puzzleId) {
    return db.getTransactionWriter()
      .puzzleIdEq(puzzleId)
      .syncStatusEq("2")
      .syncStatus("3")
      .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance())).i()
      .subscribe(PuzzleDataSource::logAttributeSelected);
  }

  /**
   * mark puzzle unplayed
   */
  public void markUnplayed(int puzzleId) {
    db.getTransactionWriter()
      .puzzleIdEq(puzzleId)
      .played(0)
      .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance())).i()
      .subscribe().dispose();
  }

  public void markStatusTwo(int puzzleId) {
    db.getTransactionWriter()
      .puzzleIdEq(puzzleId)
      .played(2)
      .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance())).i()
      .subscribe(PuzzleDataSource::logPlayTimeUpdated).dispose();
  }

  public boolean existsPuzzle(int puzzleId) {
    PuzzleDeleter selector = db.getBlockQuery().whereId(puzzleId).i();
    return selector.count() > 0;
  }

  public int getPuzzleIdByKey(String boxKey) {
    PuzzleDeleter selector = db.getBlockQuery().i().whereType(boxKey).limit(1);
    // Returns the id of the first row passing whereType(boxKey), or -1 when none does.
    if (selector.count() > 0) {
      Puzzle puzzle = selector.get(0);
      return puzzle.getPuzzleId();
    }
    return -1;
  }
}
