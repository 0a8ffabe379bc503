/*
 * Database handle built on one library connection over the five table schemas in TABLES. Each
 * accessor returns a fresh query, inserter, updater, deleter or relation helper bound to that
 * shared connection and to one schema; nothing is cached. Builder supplies the static key and
 * passes TABLES to the connection it creates. Grouped work goes through post, or through postAsync
 * for a deferred Completable.
 */
package app.jigsaw.schema;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.github.gfx.android.orma.annotation.OnConflict;
import com.fenrevik.jigsaw.database.CampaignPuzzleRelation;
import com.fenrevik.jigsaw.database.CampaignPuzzleUpdater;
import com.fenrevik.jigsaw.database.Puzzle;
import com.fenrevik.jigsaw.database.PuzzleBlockInserter;
import com.fenrevik.jigsaw.database.PuzzleBlockQuery;
import com.fenrevik.jigsaw.database.PuzzleBlockUpdater;
import com.fenrevik.jigsaw.database.PuzzleDeleter;
import com.fenrevik.jigsaw.database.PuzzleGenreDeleter;
import com.fenrevik.jigsaw.database.PuzzleGenreInserter;
import com.fenrevik.jigsaw.database.PuzzleGenreQuery;
import com.fenrevik.jigsaw.database.PuzzleInserter;
import com.fenrevik.jigsaw.database.PuzzleQuery;
import com.fenrevik.jigsaw.database.PuzzleUpdater;
import com.fenrevik.jigsaw.database.UserRelation;

import java.util.Arrays;
import java.util.List;

public class PuzzleDatabase {

    /**
     * Every helper returned below is built on this same connection, so all of them act on one
     * database.
     */
    private final com.github.gfx.android.orma.rx.c_2 connection;
    /**
     * Public, static and mutable. Builder.d reads it at call time, so a reassignment before
     * building changes the value the builder reports.
     */
    public static String key = "A0329B3E822860C02BA3151E215DD0B86AA9E5406C79E9F9648F4358575E906A";

    public static class Builder extends com.github.gfx.android.orma.h_2<Builder> {
        public Builder(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        protected String d() {
            return key;
        }

        /**
         * Each call creates a new connection from b() and TABLES, so two builds give two
         * independent PuzzleDatabase instances.
         */
        public PuzzleDatabase build() {
            return new PuzzleDatabase(new com.github.gfx.android.orma.rx.c_2(b(), TABLES));
        }
    }

    public PuzzleDatabase(@NonNull com.github.gfx.android.orma.rx.c_2 connection) {
        this.connection = connection;
    }

    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    public void close() {
        connection.d();
    }

    /**
     * Deletes every row of every table in TABLES, in one transaction.
     */
    public void clearAll() {
        // All five deletions go to post as a single task, in this order: puzzles, blocks, genres,
        // the campaign relation, then the user relation. Together they cover the same five schemas
        // listed in TABLES.
        post(() -> {
            getPuzzleQuery().deleteAll();
            getPuzzleWriter().deleteAll();
            getPuzzleSelector().deleteAll();
            getCouponQuery().o().deleteAll();
            getFrameQuery().o().deleteAll();
        });
    }

    @NonNull
    @WorkerThread
    public PuzzleQuery getPuzzleQuery() {
        return new PuzzleQuery(connection, PuzzleSchema.INSTANCE);
    }

    @NonNull
    @WorkerThread
    public PuzzleBlockQuery getPuzzleWriter() {
        // Although the getter says writer, it returns the block-table query; clearAll uses it to
        // empty PuzzleBlockSchema.
        return new PuzzleBlockQuery(connection, PuzzleBlockSchema.instance);
    }

    @NonNull
    @WorkerThread
    public PuzzleGenreQuery getPuzzleSelector() {
        return new PuzzleGenreQuery(connection, PuzzleGenreSchema.instance);
    }

    @NonNull
    public com.github.gfx.android.orma.rx.c_2 getConnection() {
        return connection;
    }

    /**
     * Schemas handed to every connection made by Builder.build. Adding a table here does not
     * extend clearAll, which names its five tables explicitly.
     */
    public static final List<com.github.gfx.android.orma.j_2<?>> TABLES = Arrays.asList(CampaignPuzzleSchema.INSTANCE, UserTable.INSTANCE, PuzzleBlockSchema.instance, PuzzleSchema.INSTANCE, PuzzleGenreSchema.instance);

    @WorkerThread
    public long insert(@NonNull Puzzle model) {
        // Inserts through a fresh helper from queryPuzzles, so the default conflict mode and
        // observe flag apply, and returns that helper's result.
        return queryPuzzles().d(model);
    }

    @WorkerThread
    public com.github.gfx.android.orma.rx.b_2<Puzzle> queryPuzzles() {
        // Defaults: conflict mode 0 and observeOnRelation true. Call queryPuzzlesOnConflict
        // directly to choose others.
        return queryPuzzlesOnConflict(0, true);
    }

    @WorkerThread
    public com.github.gfx.android.orma.rx.b_2<Puzzle> queryPuzzlesOnConflict(@OnConflict int onConflict, boolean observeOnRelation) {
        return new com.github.gfx.android.orma.rx.b_2<>(connection, PuzzleSchema.INSTANCE, onConflict, observeOnRelation);
    }

    @NonNull
    public CampaignPuzzleRelation getCouponQuery() {
        return new CampaignPuzzleRelation(connection, CampaignPuzzleSchema.INSTANCE);
    }

    @NonNull
    public PuzzleInserter getBlockQuery() {
        return new PuzzleInserter(connection, PuzzleSchema.INSTANCE);
    }

    @NonNull
    public PuzzleBlockInserter getBlockWriter() {
        return new PuzzleBlockInserter(connection, PuzzleBlockSchema.instance);
    }

    @NonNull
    public PuzzleGenreInserter relationOfGenre() {
        return new PuzzleGenreInserter(connection, PuzzleGenreSchema.instance);
    }

    @NonNull
    public UserRelation getFrameQuery() {
        return new UserRelation(connection, UserTable.INSTANCE);
    }

    @NonNull
    public PuzzleDeleter getFrameWriter() {
        return new PuzzleDeleter(connection, PuzzleSchema.INSTANCE);
    }

    @NonNull
    public PuzzleGenreDeleter selectFromPuzzleGenre() {
        return new PuzzleGenreDeleter(connection, PuzzleGenreSchema.instance);
    }

    @CheckResult
    public io.reactivex.Completable postAsync(@NonNull final Runnable task) {
        // Completable.fromRunnable does nothing until subscribed, and each subscription calls post
        // again, so the task runs once per subscribe. That is why the result carries @CheckResult:
        // a discarded Completable never runs the task.
        return io.reactivex.Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                post(task);
            }
        });
    }

    @WorkerThread
    public void post(@NonNull Runnable task) {
        connection.J(task);
    }

    @NonNull
    @WorkerThread
    public CampaignPuzzleUpdater getTransactionQuery() {
        return new CampaignPuzzleUpdater(connection, CampaignPuzzleSchema.INSTANCE);
    }

    @NonNull
    @WorkerThread
    public PuzzleUpdater getTransactionWriter() {
        return new PuzzleUpdater(connection, PuzzleSchema.INSTANCE);
    }

    @NonNull
    @WorkerThread
    public PuzzleBlockUpdater getTransactionSelector() {
        return new PuzzleBlockUpdater(connection, PuzzleBlockSchema.instance);
    }
}
