/*
 * Builds changes to user rows. It is created from a UserRelation, as UserRelation.updater does, or
 * copied from another updater, and it keeps the same schema. whereId limits the change to rows
 * whose id column equals the value, which is how UserRelation.l targets the row it rewrites.
 */
package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;

import app.jigsaw.schema.UserTable;

public class UserUpdater extends com.github.gfx.android.orma.rx.f_2<User, UserUpdater> {
    
    final UserTable schema;
    
    public UserUpdater(final UserRelation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }
    
    public UserUpdater(final UserUpdater clone) {
        super(clone);
        this.schema = clone.getSchema();
    }
    
    @Override
    public UserUpdater clone() {
        return new UserUpdater(this);
    }
    
    
    @Override
    @NonNull
    public UserTable getSchema() {
        return schema;
    }
    
    
    public UserUpdater whereId(int value) {
        return where(schema.idColumn, "=", value);
    }
}
