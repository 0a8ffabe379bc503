package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;

import app.jigsaw.schema.UserTable;

/**
 * Query builder for User with a UserTable schema. It has no connection constructor, so it is built
 * only from another UserQuery or a UserRelation.
 */
@SuppressWarnings("all")
public class UserQuery extends com.github.gfx.android.orma.rx.a_2<User, UserQuery> {

    final UserTable schema;

    /**
     * Construct a new query builder for {@link User}.
     */
    public UserQuery(@NonNull UserQuery another) {
        super(another);
        schema = (UserTable)another.getSchema();
    }

    /**
     * Construct a new query builder for {@link User}.
     */
    public UserQuery(@NonNull UserRelation another) {
        super(another);
        // The cast requires the relation's schema to be a UserTable.
        schema = (UserTable)another.getSchema();
    }


    @NonNull
    @Override
    public UserQuery clone() {
        return new UserQuery(this);
    }

    @NonNull
    @Override
    public UserTable getSchema() {
        return schema;
    }
}
