// Stands in for Orma's Rx deleter (Orma is not served), under the obfuscated name the generated
// deleters (PuzzleQuery, PuzzleBlockQuery, PuzzleGenreQuery, UserQuery,
// CampaignPuzzleSingleRelation) extend: a DELETE of the rows matching the collected conditions.
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.ConditionBase;

public abstract class a_2<M, D extends a_2<M, D>> extends ConditionBase<M, D> {

    protected a_2(c_2 connection) {
        super(connection);
    }

    protected a_2(ConditionBase<M, ?> other) {
        super(other);
    }

    /** Deletes every row matching the conditions (all rows when there are none); returns how many went. */
    public int deleteAll() {
        return c.delete(getSchema(), whereClause(), whereArgs());
    }
}
