package app.update;

import java.util.List;

import javax.annotation.Nullable;

import listing.ListEntry;
import app.promotion.PromotionPuzzle;

/**
 * Read-only view of update data: entry types, an enabled flag, a count, a timestamp and an
 * optional list of promotion notices.
 */
public interface UpdateInfo {
    List<? extends ListEntry> getTypes();
    boolean isEnabled();
    int getCount();
    long getTimestamp();
    @Nullable
    List<PromotionPuzzle> getNotices();
}
