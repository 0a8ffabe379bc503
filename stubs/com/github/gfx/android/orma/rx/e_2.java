// Stands in for Orma's Rx selector (Orma is not served), under the obfuscated name the generated
// selectors (PuzzleDeleter, CampaignPuzzleSelector, PuzzleBlockDeleter, PuzzleGenreDeleter,
// UserSingleRelation) extend: a com.github.gfx.android.orma.Selector made from a connection, a
// relation or another selector.
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.ConditionBase;
import com.github.gfx.android.orma.Selector;

public abstract class e_2<M, S extends e_2<M, S>> extends Selector<M, S> {

    protected e_2(c_2 connection) {
        super(connection);
    }

    protected e_2(ConditionBase<M, ?> other) {
        super(other);
    }
}
