// Stands in for Orma's Rx updater (Orma is not served), under the obfuscated names the generated
// updaters (PuzzleUpdater, CampaignPuzzleUpdater, PuzzleBlockUpdater, PuzzleGenreUpdater,
// UserUpdater) extend and the sources call: an UPDATE that sets the collected values (b) on the
// rows matching the collected conditions, run at once (e) or as an RxJava Single (i).
package com.github.gfx.android.orma.rx;

import android.content.ContentValues;

import com.github.gfx.android.orma.ConditionBase;

import io.reactivex.Single;

public abstract class f_2<M, U extends f_2<M, U>> extends ConditionBase<M, U> {

    /** The values to set, keyed by back-quoted column name. */
    protected final ContentValues b = new ContentValues();

    protected f_2(c_2 connection) {
        super(connection);
    }

    /** Starts from the other's conditions, and from its values when it is an updater. */
    protected f_2(ConditionBase<M, ?> other) {
        super(other);
        if (other instanceof f_2) {
            b.putAll(((f_2<M, ?>) other).b);
        }
    }

    /** Adds all the values to set. */
    @SuppressWarnings("unchecked")
    public U g(ContentValues values) {
        b.putAll(values);
        return (U) this;
    }

    /** Runs the update now; returns how many rows changed. */
    public int e() {
        return c.update(getSchema(), b, whereClause(), whereArgs());
    }

    /** The update as a Single of the changed-row count; it runs on each subscription, on the subscribing thread. */
    public Single<Integer> i() {
        return Single.fromCallable(this::e);
    }
}
