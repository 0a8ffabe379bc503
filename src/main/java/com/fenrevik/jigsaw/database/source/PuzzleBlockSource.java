/*
 * Reads and writes puzzle blocks in the shared puzzle database through one instance created on
 * first use. Reads go through selectors on getBlockWriter, and block updates go through chains on
 * getTransactionSelector. getBlockStatuses runs raw SQL on the connection.
 * CampaignPuzzleSource.mergePuzzles calls saveBlocks after deleting old rows, and resetBlockScales
 * works on the list that getBlocks returns.
 */
package com.fenrevik.jigsaw.database.source;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.db.DatabaseProvider;
import app.imaging.AppUtils;
import app.jigsaw.schema.PuzzleDatabase;

import com.fenrevik.jigsaw.database.PuzzleBlock;

import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class PuzzleBlockSource {
    private static PuzzleBlockSource instance;
    private final PuzzleDatabase database = DatabaseProvider.getDatabase();

    private PuzzleBlockSource() {
    }

    public static PuzzleBlockSource getInstance() {
        if (instance == null)
            instance = new PuzzleBlockSource();
        return instance;
    }

    /**
     * Issues one update per block, setting scale to 0, and disposes each Disposable as soon as
     * subscribe returns. A puzzle with no blocks issues no updates.
     */
    public void resetBlockScales(int puzzleId) {
        var blocks = getBlocks(puzzleId);
        for (var block : blocks) {
            database
                    .getTransactionSelector()
                    .wherePuzzleBlockId(block.puzzleBlockId)
                    .scale(0f)
                    .i()
                    .subscribe(PuzzleBlockSource::logBlockCount)
                    .dispose();
        }
    }

    /**
     * Passes the blocks to getBlockWriter().l one at a time, in list order; an empty list writes
     * nothing.
     */
    public void saveBlocks(@NonNull List<PuzzleBlock> blocks) {
        for (var block : blocks)
            database.getBlockWriter().l(block);
    }

    public void deleteBlocks(int puzzleId) {
        database.getPuzzleWriter().whereBlockId(puzzleId).deleteAll();
    }

    /**
     * Counts blocks whose status is "1" or "3".
     */
    public int countCleared() {
        return database.getBlockWriter()
                .i()
                .whereEditIn("1", "3")
                .count();
    }

    public List<PuzzleBlock> getBlocks(int puzzleId) {
        return database
                .getBlockWriter()
                .i()
                .whereBlockId(puzzleId)
                .toList();
    }

    public List<PuzzleBlock> getBlocksByStatus(int status) {
        return database
                .getBlockWriter()
                .i()
                .wherePuzzleId(status)
                .toList();
    }

    /**
     * A completed block has its edit value set to "" before the write, so the empty edit is both
     * stored and left on the passed object.
     */
    public io.reactivex.disposables.Disposable updateBlock(@NonNull PuzzleBlock block) {
        if (block.isCompleted())
            block.setEdit("");
        return database
                .getTransactionSelector()
                .wherePuzzleBlockId(block.puzzleBlockId)
                .status(block.getStatus())
                .setEdit(block.getEdit())
                .setScroll(block.getScroll())
                .setScrollValueX(block.getScrollValueX())
                .setScrollValueY(block.getScrollValueY())
                .scale(block.getScale())
                .setPositionX(block.getPositionX())
                .setPositionY(block.getPositionY())
                .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
                .i()
                .subscribe(PuzzleBlockSource::logBlockUpdateCount);
    }

    /**
     * Joins the quoted statuses with SQLite's default comma separator, in the block_id order of
     * the subquery. Three blocks with statuses 1, 0 and 1 give "1","0","1". When no block matches,
     * GROUP_CONCAT yields NULL and getString returns null. The Range suppression covers
     * getColumnIndex, which lint flags because it can return -1.
     */
    @SuppressLint("Range")
    public String getBlockStatuses(int puzzleId) {
        var connection = database.getConnection();
        var sql = "SELECT GROUP_CONCAT('\"' || status || '\"') statuses " +
                "FROM (SELECT status FROM puzzle_block WHERE puzzle_id = ? " +
                "ORDER BY block_id)";
        var cursor = connection.y(sql, String.valueOf(puzzleId));
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex("statuses"));
        } finally {
            cursor.close();
        }
    }

    private static void logBlockCount(Integer count) throws Exception {
        Timber.d("updated count:%d", count);
    }

    private static void logBlockUpdateCount(Integer count) throws Exception {
        Timber.d("updated count:%d", count);
    }
}
