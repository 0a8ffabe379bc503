/*
 * Narrows CampaignPuzzle queries with column conditions and an ordering. Each method returns the
 * result of the superclass where, in or orderBy, so calls chain. The schema comes from the
 * relation that built this selector, usually through its i(). Varargs helpers wrap their arguments
 * with Arrays.asList and pass them to the Collection versions or straight to in.
 */
package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;

import app.jigsaw.schema.CampaignPuzzleSchema;

public class CampaignPuzzleSelector extends com.github.gfx.android.orma.rx.e_2<CampaignPuzzle, CampaignPuzzleSelector> {

    
    /**
     * Taken from the relation or from another selector, never built here, so column references
     * match the relation's table.
     */
    final CampaignPuzzleSchema schema;

    
    public CampaignPuzzleSelector(@NonNull CampaignPuzzleRelation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    
    public CampaignPuzzleSelector(@NonNull CampaignPuzzleSelector other) {
        super(other);
        this.schema = other.getSchema();
    }

    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public CampaignPuzzleSelector clone() {
        return new CampaignPuzzleSelector(this);
    }

    /**
     * Schema Getter
     */
    @NonNull
    @Override
    public CampaignPuzzleSchema getSchema() {
        return schema;
    }

    
    public CampaignPuzzleSelector lastOpenDatetimeIsNotNull() {
        // Only a column and an SQL fragment are passed, with no value argument, because IS NOT
        // NULL compares against nothing.
        return where(schema.lastOpenDatetime, " IS NOT NULL");
    }

    
    public CampaignPuzzleSelector orderByLastOpenDatetimeDesc() {
        // The ordering term comes from the column's f(), not from a direction string built here.
        return orderBy(schema.lastOpenDatetime.f());
    }

    
    public CampaignPuzzleSelector whereCampaignPrizeId(int _campaignPrizeId) {
        return where(schema.campaignPrizeId, "=", _campaignPrizeId);
    }

    
    public CampaignPuzzleSelector whereCampaignNameIn(
            @NonNull Collection<String> _campaignNameList) {
        // The first argument of in is the only difference between the inclusion helpers (false)
        // and whereStatusNotIn (true).
        return in(false, schema.campaignName, _campaignNameList);
    }

    
    public final CampaignPuzzleSelector campaignNameIn(
            @NonNull String... _campaignNameList) {
        // Arrays.asList gives a fixed-size view of the varargs array; calling with no arguments
        // passes an empty list.
        return whereCampaignNameIn(Arrays.asList(_campaignNameList));
    }


    
    public CampaignPuzzleSelector whereStatusIn(
            @NonNull Collection<String> _statusList) {
        return in(false, schema.status, _statusList);
    }

    
    public final CampaignPuzzleSelector statusIn(
            @NonNull String... _statusList) {
        return whereStatusIn(Arrays.asList(_statusList));
    }

    
    public CampaignPuzzleSelector whereStatusNotIn(
            @NonNull Collection<String> _statusList) {
        return in(true, schema.status, _statusList);
    }

    
    /**
     * This overload has the same name as the Collection version, and Java picks between them by
     * argument type: a Collection goes to the method above and bare strings come here.
     */
    public final CampaignPuzzleSelector whereStatusNotIn(
            @NonNull String... _statusList) {
        return whereStatusNotIn(Arrays.asList(_statusList));
    }


    
    /**
     * A strict comparison; combined with whereCampaignPuzzleIdLessThan it gives an open range, so
     * greater than 3 and less than 7 keeps ids 4 to 6.
     */
    public CampaignPuzzleSelector whereCampaignPuzzleIdGreaterThan(int _campaignPuzzleId) {
        return where(schema.campaignPuzzleId, ">", _campaignPuzzleId);
    }

    
    public CampaignPuzzleSelector whereCampaignPuzzleIdLessThan(int _campaignPuzzleId) {
        return where(schema.campaignPuzzleId, "<", _campaignPuzzleId);
    }

    
    public CampaignPuzzleSelector whereCampaignPuzzleId(int _campaignPuzzleId) {
        return where(schema.campaignPuzzleId, "=", _campaignPuzzleId);
    }


    
    public CampaignPuzzleSelector whereUpdatedDatetimeGreaterOrEqual(@NonNull String _updatedDatetime) {
        // The bound is a String, so the comparison is on text, and only a format that sorts
        // lexically gives chronological order.
        return where(schema.updatedDatetime, ">=", _updatedDatetime);
    }

    
    public CampaignPuzzleSelector lastOpenDatetimeGe(@NonNull String _lastOpenDatetime) {
        return where(schema.lastOpenDatetime, ">=", _lastOpenDatetime);
    }


    
    public CampaignPuzzleSelector syncStatusEq(@NonNull String _syncStatus) {
        return where(schema.syncStatus, "=", _syncStatus);
    }

    
    public final CampaignPuzzleSelector syncStatusIn(@NonNull String... _syncStatusList) {
        // Unlike status and campaignName, syncStatus has no Collection overload; the list goes
        // straight to in.
        return in(false, schema.syncStatus, Arrays.asList(_syncStatusList));
    }



}
