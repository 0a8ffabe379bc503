/*
 * Maps a User model onto the columns of the user table and saves it. l copies each model field
 * into a ContentValues. When the model already has an id, l first tries a change through a
 * UserUpdater filtered on that id; otherwise, or when that change yields 0, it inserts through c.
 * UserQuery, UserSingleRelation and UserUpdater are all built from this relation and read its
 * schema. The copy constructor carries that schema over, so clones target the same table.
 */
package com.fenrevik.jigsaw.database;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import app.jigsaw.schema.UserTable;

public class UserRelation extends com.github.gfx.android.orma.rx.d<User, UserRelation> {
    
    /**
     * Set once at construction and read through getSchema by every query, single relation and
     * updater built from this relation.
     */
    final UserTable schema;
    
    public UserRelation(final com.github.gfx.android.orma.rx.c_2 orma, final UserTable schema) {
        super(orma);
        this.schema = schema;
    }
    
    
    @Override
    @NonNull
    public UserQuery o() {
        return new UserQuery(this);
    }
    
    @Override
    @NonNull
    public UserTable getSchema() {
        return schema;
    }
    
    @Override
    @NonNull
    public UserSingleRelation i() {
        return new UserSingleRelation(this);
    }
    
    @NonNull
    public UserUpdater updater() {
        return new UserUpdater(this);
    }
    
    
    /**
     * Works as an upsert. A model whose id is 0 always goes to the insert. A non-zero id first
     * runs the updater chain filtered by that id, and the stored row is read back through
     * i().whereId only when that chain returns a non-zero value. A non-zero id that matches no row
     * falls through to the insert.
     */
    @Override
    @NonNull
    public User l(@NonNull User model) {
        // Every column except the id is filled, so an update rewrites all these columns from the
        // model, not just the changed ones.
        ContentValues _contentValues = new ContentValues();
        _contentValues.put("`user_id`", model.getUuid());
        _contentValues.put("`point`", model.getPoint());
        _contentValues.put("`hint`", model.getHint());
        _contentValues.put("`ticket`", model.getTicket());
        _contentValues.put("`registration_id`", model.getRegistrationId());
        _contentValues.put("`push_settings`", model.getNotification());
        _contentValues.put("`last_login`", model.getLastLogin());
        _contentValues.put("`app_version`", model.getAppVersion());
        _contentValues.put("`app_version_code`", model.getAppVersionCode());
        _contentValues.put("`last_app_version`", model.getLastAppVersion());
        _contentValues.put("`last_app_version_code`", model.getLastAppVersionCode());
        _contentValues.put("`app_updated_date`", model.getAppUpdatedDate());
        _contentValues.put("`device_version`", model.getDeviceVersion());
        _contentValues.put("`device_model`", model.getDeviceModel());
        _contentValues.put("`language`", model.language);
        _contentValues.put("`country`", model.country);
        _contentValues.put("`email`", model.getEmail());
        _contentValues.put("`invite_code`", model.getInviteCode());
        _contentValues.put("`updated_date`", model.getUpdatedDate());
        
        if (model.getId() != 0) { // update
            if (updater().whereId(model.getId()).g(_contentValues).e() != 0) {
                return i().whereId(model.getId()).value();
            }
        }
        // Reached for id 0 or when the update chain returned 0. The long id returned by c.m is
        // passed with the schema to c.f, and that result is returned.
        long _id  = c.m(getSchema(), _contentValues, 0);
        
        return c.f(getSchema(), _id);
    }

    /**
     * Returns a fresh copy built by the copy constructor, the same as clone.
     */
    @Override
    public com.github.gfx.android.orma.i_2 g() {
        return clone();
    }

    @Override
    @NonNull
    public com.github.gfx.android.orma.rx.e_2 w() {
        return i();
    }

    @Override
    public UserRelation clone() {
        return new UserRelation(this);
    }

    /**
     * Used by clone and g. The schema is read from the source relation, so the copy works on the
     * same table.
     */
    public UserRelation(final UserRelation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }
}
