// Part of the stand-in for Orma (Orma is not served): the WHERE conditions a relation, selector,
// updater or deleter of one table collects. Conditions are joined with AND; their values are bound
// as parameters. A builder made from another (a selector from its relation, a copy) starts with the
// other's conditions.
package com.github.gfx.android.orma;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ConditionBase<M, C extends ConditionBase<M, C>> {

    protected final g_2 c;
    private final List<String> clauses;
    private final List<String> args;

    protected ConditionBase(g_2 connection) {
        this.c = connection;
        this.clauses = new ArrayList<>();
        this.args = new ArrayList<>();
    }

    protected ConditionBase(ConditionBase<M, ?> other) {
        this.c = other.c;
        this.clauses = new ArrayList<>(other.clauses);
        this.args = new ArrayList<>(other.args);
    }

    public abstract j_2<M> getSchema();

    public abstract C clone();

    /** Adds a raw condition whose ? placeholders take the values in order. */
    @SuppressWarnings("unchecked")
    public C where(String clause, Object... values) {
        clauses.add("(" + clause + ")");
        for (Object value : values) {
            args.add(String.valueOf(value));
        }
        return (C) this;
    }

    /** column operator ?, e.g. `puzzle_id` = ? */
    protected C where(b_2<M, ?> column, String operator, Object value) {
        return where(column.c() + " " + operator + " ?", value);
    }

    /** The column followed by a test without a value, e.g. " IS NOT NULL". */
    protected C where(b_2<M, ?> column, String test) {
        return where(column.c() + test);
    }

    /** column IN (?, ...), or NOT IN when not is true. */
    protected C in(boolean not, b_2<M, ?> column, Collection<?> values) {
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            placeholders.append(i == 0 ? "?" : ", ?");
        }
        return where(column.c() + (not ? " NOT IN (" : " IN (") + placeholders + ")", values.toArray());
    }

    /** The conditions as one WHERE expression, or null when there are none. */
    protected String whereClause() {
        return clauses.isEmpty() ? null : String.join(" AND ", clauses);
    }

    /** The values bound to the placeholders of whereClause(). */
    protected String[] whereArgs() {
        return args.toArray(new String[0]);
    }
}
