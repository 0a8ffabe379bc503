// Stands in for Orma's Rx relation (Orma is not served), under the obfuscated names the generated
// relations (CampaignPuzzleRelation, UserRelation, Puzzle*Inserter) extend and override: i() gives
// their selector, o() their deleter, l() upserts a model.
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.i_2;

public abstract class d<M, R extends d<M, R>> extends i_2<M, R> {

    protected d(c_2 connection) {
        super(connection);
    }

    protected d(d<M, ?> other) {
        super(other);
    }

    @Override
    public abstract e_2<M, ?> i();

    /** A deleter of the rows of this relation. */
    public abstract a_2<M, ?> o();

    /** The selector of this relation. */
    @SuppressWarnings("rawtypes")
    public e_2 w() {
        return i();
    }
}
