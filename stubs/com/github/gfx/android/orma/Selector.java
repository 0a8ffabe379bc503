// Stands in for Orma's Selector (Orma is not served): a SELECT on one table with the collected
// conditions, GROUP BY, ORDER BY and LIMIT, read as cursors, counts or models. It is also an
// Iterable of the models it selects.
package com.github.gfx.android.orma;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Selector<M, S extends Selector<M, S>> extends ConditionBase<M, S> implements Iterable<M> {

    private final List<String> orderBy;
    private String groupBy;
    private int limit = -1;

    protected Selector(g_2 connection) {
        super(connection);
        orderBy = new ArrayList<>();
    }

    /** Starts from the other's conditions, and from its grouping, order and limit when it is a selector. */
    protected Selector(ConditionBase<M, ?> other) {
        super(other);
        if (other instanceof Selector) {
            Selector<M, ?> selector = (Selector<M, ?>) other;
            orderBy = new ArrayList<>(selector.orderBy);
            groupBy = selector.groupBy;
            limit = selector.limit;
        } else {
            orderBy = new ArrayList<>();
        }
    }

    /** Adds an ORDER BY term, e.g. "puzzle_id ASC". */
    @SuppressWarnings("unchecked")
    public S orderBy(String term) {
        orderBy.add(term);
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S groupBy(String term) {
        groupBy = term;
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S limit(int rows) {
        limit = rows;
        return (S) this;
    }

    private String sql(String columns, boolean ordered) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ").append(getSchema().j());
        String where = whereClause();
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (groupBy != null) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (ordered && !orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderBy));
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    /** The selected rows with every column of the table; the caller closes the cursor. */
    public Cursor execute() {
        return executeWithColumns(getSchema().f());
    }

    /** The selected rows with the given columns; the caller closes the cursor. */
    public Cursor executeWithColumns(String... columns) {
        return c.y(sql(String.join(", ", columns), true), whereArgs());
    }

    /** How many rows the selector yields. */
    public int count() {
        try (Cursor cursor = c.y("SELECT COUNT(*) FROM (" + sql("1", false) + ")", whereArgs())) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** The model at this position of the result, or null past its end. */
    public M get(int position) {
        try (Cursor cursor = execute()) {
            return cursor.moveToPosition(position) ? getSchema().l(c, cursor, 0) : null;
        }
    }

    /** The first model of the result, or null when there is none. */
    public M value() {
        return get(0);
    }

    public List<M> toList() {
        List<M> models = new ArrayList<>();
        try (Cursor cursor = execute()) {
            while (cursor.moveToNext()) {
                models.add(getSchema().l(c, cursor, 0));
            }
        }
        return models;
    }

    @Override
    public Iterator<M> iterator() {
        return toList().iterator();
    }
}
