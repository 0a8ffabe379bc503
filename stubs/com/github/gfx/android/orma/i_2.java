// Stands in for Orma's Relation (Orma is not served), under the obfuscated name the generated
// relations name: the rows of one table under the collected conditions, from which selectors,
// updaters and deleters are made and into which models are upserted.
package com.github.gfx.android.orma;

public abstract class i_2<M, R extends i_2<M, R>> extends ConditionBase<M, R> {

    protected i_2(g_2 connection) {
        super(connection);
    }

    protected i_2(i_2<M, ?> other) {
        super(other);
    }

    /** A selector over the rows of this relation. */
    public abstract Selector<M, ?> i();

    /** Stores the model: updates its row when there is one, inserts it otherwise; returns the stored model. */
    public abstract M l(M model);

    /** How many rows the relation holds. */
    public int count() {
        return i().count();
    }

    /** A copy of this relation. */
    @SuppressWarnings("rawtypes")
    public i_2 g() {
        return clone();
    }
}
