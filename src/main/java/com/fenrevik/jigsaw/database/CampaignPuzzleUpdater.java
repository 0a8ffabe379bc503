package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.jigsaw.schema.CampaignPuzzleSchema;

/**
 * Update builder for CampaignPuzzle rows. Each set method records one column value and returns
 * this builder, so calls chain before the update runs. Column names are written with backticks, as
 * in each Javadoc.
 */
@SuppressWarnings("all")
public class CampaignPuzzleUpdater extends com.github.gfx.android.orma.rx.f_2<CampaignPuzzle, CampaignPuzzleUpdater> {

    /**
     * Fixed at construction and returned by getSchema, so copies made from this builder keep the
     * same schema.
     */
    final CampaignPuzzleSchema schema;

    /**
     * Construct a new updater for {@link CampaignPuzzle}.
     */
    public CampaignPuzzleUpdater(@NonNull com.github.gfx.android.orma.rx.c_2 connection, @NonNull CampaignPuzzleSchema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Construct a new updater for {@link CampaignPuzzle}.
     */
    public CampaignPuzzleUpdater(@NonNull CampaignPuzzleUpdater another) {
        super(another);
        // The cast requires the source updater's schema to be a CampaignPuzzleSchema. The
        // getSchema shown here always returns that field, so this holds for copies of this class.
        schema = (CampaignPuzzleSchema)another.getSchema();
    }

    /**
     * Construct a new updater for {@link CampaignPuzzle}.
     */
    public CampaignPuzzleUpdater(@NonNull CampaignPuzzleRelation another) {
        super(another);
        // The source is an inserter here, so the new updater shares the inserter's schema.
        schema = (CampaignPuzzleSchema)another.getSchema();
    }


    @NonNull
    @Override
    public CampaignPuzzleUpdater clone() {
        // Goes through the copy constructor, which carries the schema over.
        return new CampaignPuzzleUpdater(this);
    }

    @NonNull
    @Override
    public CampaignPuzzleSchema getSchema() {
        return schema;
    }

    /**
     * WHERE `campaign_puzzle_id` = ?
     *
     * @param  campaignPuzzleId
     */
    @NonNull
    public CampaignPuzzleUpdater campaignPuzzleIdEq(int campaignPuzzleId) {
        return where(schema.campaignPuzzleId, "=", campaignPuzzleId);
    }

    /**
     * WHERE `sync_status` = ?
     *
     * @param  status
     */
    @NonNull
    public CampaignPuzzleUpdater syncStatusEq(@NonNull String status) {
        // Filters on sync_status, not a code column. The argument must be non-null.
        return where(schema.syncStatus, "=", status);
    }

    /**
     * SET `status` = ?
     * @param  status
     */
    @NonNull
    public CampaignPuzzleUpdater setStatus(@NonNull String status) {
        b.put("`status`", status);
        return this;
    }

    /**
     * SET `sync_status` = ?
     * @param  syncStatus
     */
    @NonNull
    public CampaignPuzzleUpdater syncStatus(@Nullable String syncStatus) {
        // Null takes the putNull branch so sync_status can be cleared. Non-null strings go through
        // put.
        if (syncStatus == null) {
            b.putNull("`sync_status`");
        } else {
            b.put("`sync_status`", syncStatus);
        }
        return this;
    }

    /**
     * SET `play_time` = ?
     * @param  playTime
     */
    @NonNull
    public CampaignPuzzleUpdater playtime(int playTime) {
        b.put("`play_time`", playTime);
        return this;
    }

    /**
     * SET `last_playtime` = ?
     * @param  lastPlaytime
     */
    @NonNull
    public CampaignPuzzleUpdater setLastPlaytime(int lastPlaytime) {
        b.put("`last_playtime`", lastPlaytime);
        return this;
    }

    /**
     * SET `top_playtime` = ?
     * @param  topPlaytime
     */
    @NonNull
    public CampaignPuzzleUpdater setTopPlaytime(int topPlaytime) {
        b.put("`top_playtime`", topPlaytime);
        return this;
    }

    /**
     * SET `complete_count` = ?
     * @param  completeCount
     */
    @NonNull
    public CampaignPuzzleUpdater setCompleteCount(int completeCount) {
        b.put("`complete_count`", completeCount);
        return this;
    }

    /**
     * SET `start_datetime` = ?
     * @param  startDatetime
     */
    @NonNull
    public CampaignPuzzleUpdater setStartDatetime(@NonNull String startDatetime) {
        b.put("`start_datetime`", startDatetime);
        return this;
    }

    /**
     * SET `end_datetime` = ?
     * @param  endDatetime
     */
    @NonNull
    public CampaignPuzzleUpdater setEndDatetime(@NonNull String endDatetime) {
        b.put("`end_datetime`", endDatetime);
        return this;
    }

    /**
     * SET `updated_datetime` = ?
     * @param  updatedDatetime
     */
    @NonNull
    public CampaignPuzzleUpdater updatedDate(@Nullable String updatedDatetime) {
        if (updatedDatetime == null) {
            b.putNull("`updated_datetime`");
        } else {
            b.put("`updated_datetime`", updatedDatetime);
        }
        return this;
    }

    /**
     * SET `last_open_datetime` = ?
     * @param  lastOpenDatetime
     */
    @NonNull
    public CampaignPuzzleUpdater lastOpenDate(@Nullable String lastOpenDatetime) {
        if (lastOpenDatetime == null) {
            b.putNull("`last_open_datetime`");
        } else {
            b.put("`last_open_datetime`", lastOpenDatetime);
        }
        return this;
    }

    /**
     * SET `first_playtime` = ?
     * @param  firstPlaytime
     */
    @NonNull
    public CampaignPuzzleUpdater setFirstPlaytime(int firstPlaytime) {
        b.put("`first_playtime`", firstPlaytime);
        return this;
    }

    /**
     * SET `campaign_puzzle_id` = ?
     * @param  campaignPuzzleId
     */
    @NonNull
    public CampaignPuzzleUpdater setCampaignPuzzleId(int campaignPuzzleId) {
        // Writing campaign_puzzle_id changes the value that campaignPuzzleIdEq matches on. A later
        // campaignPuzzleIdEq call for the same row must use the new value.
        b.put("`campaign_puzzle_id`", campaignPuzzleId);
        return this;
    }
}
