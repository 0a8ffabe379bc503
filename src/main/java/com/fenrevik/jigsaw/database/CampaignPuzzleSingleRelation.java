/*
 * Wraps a CampaignPuzzleRelation for single-row access while keeping the relation's schema. It is
 * created by the relation's o() and copied by clone() through its copy constructor, so both paths
 * reuse one schema reference.
 */
package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;

import app.jigsaw.schema.CampaignPuzzleSchema;

public class CampaignPuzzleSingleRelation
        extends com.github.gfx.android.orma.rx.a_2<CampaignPuzzle, CampaignPuzzleSingleRelation> {

    
    final CampaignPuzzleSchema schema;

    
    public CampaignPuzzleSingleRelation(@NonNull CampaignPuzzleRelation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    
    public CampaignPuzzleSingleRelation(@NonNull CampaignPuzzleSingleRelation other) {
        super(other);
        this.schema = other.getSchema();
    }

    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public CampaignPuzzleSingleRelation clone() {
        return new CampaignPuzzleSingleRelation(this);
    }

    @NonNull
    @Override
    public CampaignPuzzleSchema getSchema() {
        return schema;
    }


}
