/*
 * Builds queries and writes for CampaignPuzzle rows against one CampaignPuzzleSchema. The
 * selector, updater and single relation made from this relation each take the same schema
 * reference through their constructors. l(model) fills every column from the model and then tries
 * the updater chain keyed on campaignPuzzleId. When that chain yields 0, it falls back to c with
 * the schema.
 */
package com.fenrevik.jigsaw.database;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import app.jigsaw.schema.CampaignPuzzleSchema;

public class CampaignPuzzleRelation
        extends com.github.gfx.android.orma.rx.d<CampaignPuzzle, CampaignPuzzleRelation> {

    
    /**
     * Set once per relation; the copy constructor reuses the other relation's reference instead of
     * building a new schema, so every helper derived from this relation shares it.
     */
    final CampaignPuzzleSchema schema;

    
    public CampaignPuzzleRelation(@NonNull com.github.gfx.android.orma.rx.c_2 connection,
            @NonNull CampaignPuzzleSchema schema) {
        super(connection);
        this.schema = schema;
    }

    
    /**
     * Used by clone(); the superclass copy handles its own state and only the schema is carried
     * over here.
     */
    public CampaignPuzzleRelation(@NonNull CampaignPuzzleRelation other) {
        super(other);
        this.schema = other.getSchema();
    }

    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public CampaignPuzzleRelation clone() {
        return new CampaignPuzzleRelation(this);
    }

    @NonNull
    @Override
    public CampaignPuzzleSingleRelation o() {
        // o() hands this relation to CampaignPuzzleSingleRelation, which reads the schema from it.
        return new CampaignPuzzleSingleRelation(this);
    }

    @NonNull
    @Override
    public CampaignPuzzleSchema getSchema() {
        return schema;
    }

    /**
     * Selector Proxy
     */
    @NonNull
    @Override
    public CampaignPuzzleSelector i() {
        // i() builds a selector from this relation, so where/in conditions added there use the
        // same schema; w() returns this same selector.
        return new CampaignPuzzleSelector(this);
    }

    @NonNull
    public CampaignPuzzleUpdater updater() {
        // The updater is built from this relation, and l() uses it to try writing an existing row
        // before anything else.
        return new CampaignPuzzleUpdater(this);
    }
    /**
     * where field is equals to
     */
    
    public CampaignPuzzleRelation whereCampaignPuzzleId(int _campaignPuzzleId) {
        // An equality condition on campaignPuzzleId; CampaignPuzzleSelector has a method of the
        // same name for reading back one row.
        return where(schema.campaignPuzzleId, "=", _campaignPuzzleId);
    }



    /**
     * Inserting/Updating/Deleting Proxy
     */
    @NonNull
    @Override
    public CampaignPuzzle l(@NonNull CampaignPuzzle model) {
        // Keys are backquoted column names, and several differ from the getter names, for example
        // getType to puzzle_type, getRow to row_num and getPlaytime to play_time. A key must match
        // the table's column exactly.
        ContentValues values = new ContentValues();
        values.put("`campaign_prize_id`", model.getCampaignPrizeId());
        values.put("`campaign_name`", model.getCampaignName());
        values.put("`list_title`", model.getListTitle());
        values.put("`list_comment`", model.getListComment());
        values.put("`list_image`", model.getListImage());
        values.put("`puzzle_type`", model.getType());
        values.put("`enable_rotation`", model.getEnableRotation());
        values.put("`visible_picture`", model.getVisiblePicture());
        values.put("`difficult_puzzle`", model.getDifficultPuzzle());
        values.put("`level`", model.getLevel());
        values.put("`status`", model.getStatus());
        values.put("`sync_status`", model.getSyncStatus());
        values.put("`point`", model.getPoint());
        values.put("`title`", model.getTitle());
        values.put("`comment`", model.getComment());
        values.put("`block_row`", model.getBlockRow());
        values.put("`block_col`", model.getBlockCol());
        values.put("`row_num`", model.getRow());
        values.put("`col_num`", model.getCol());
        values.put("`piece`", model.getPiece());
        values.put("`image`", model.getImage());
        values.put("`image_download`", model.getImageDownload());
        values.put("`play_time`", model.getPlaytime());
        values.put("`last_playtime`", model.getLastPlaytime());
        values.put("`first_playtime`", model.getFirstPlaytime());
        values.put("`top_playtime`", model.getTopPlaytime());
        values.put("`complete_count`", model.getCompleteCount());
        values.put("`start_datetime`", model.getStartDate());
        values.put("`end_datetime`", model.getEndDate());
        values.put("`last_open_datetime`", model.getLastOpenDate());
        values.put("`updated_datetime`", model.getUpdatedDate());
        // The key column is put in values as well, so both the updater branch and the c.m branch
        // carry campaign_puzzle_id.
        values.put("`campaign_puzzle_id`", model.getCampaignPuzzleId());
        // A non-zero result from the updater chain, filtered on the model's id, means the stored
        // row is read back through i() by the same id, so the caller gets the stored state. For
        // example, a model with id 7 ends in a selector on campaignPuzzleId = 7.
        if (this
                .updater()
                .campaignPuzzleIdEq(model.getCampaignPuzzleId())
                .g(values)
                .e() != 0) {
            return i()
                    .whereCampaignPuzzleId(model.getCampaignPuzzleId())
                    .value();
        } else {
            // Reached only when the updater chain yields 0. The long returned by c.m for these
            // values is passed to c.f to produce the result.
            long id = c.m(schema, values, 0);
            return c.f(schema, id);
        }
    }

    @Override
    public com.github.gfx.android.orma.i_2 g() {
        // g() is satisfied with a fresh copy made by the copy constructor.
        return clone();
    }

    @Override
    @NonNull
    public com.github.gfx.android.orma.rx.e_2 w() {
        return i();
    }

}
