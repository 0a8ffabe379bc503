/*
 * Narrows a user relation to single rows. It is built from a UserRelation or copied from another
 * single relation, and it keeps that relation's schema. whereId adds an equality condition on the
 * schema's id column and returns what where gives back.
 */
package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;

import app.jigsaw.schema.UserTable;

public class UserSingleRelation extends com.github.gfx.android.orma.rx.e_2<User, UserSingleRelation> {
    
    final UserTable schema;
    
    public UserSingleRelation(final UserRelation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }
    
    public UserSingleRelation(final UserSingleRelation clone) {
        super(clone);
        this.schema = clone.getSchema();
    }
    
    @Override
    public UserSingleRelation clone() {
        return new UserSingleRelation(this);
    }
    
    @Override
    @NonNull
    public UserTable getSchema() {
        return schema;
    }
    
    
    public UserSingleRelation whereId(int value) {
        return where(schema.idColumn, "=", value);
    }
}
