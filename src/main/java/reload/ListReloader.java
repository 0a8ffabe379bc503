package reload;

import app.sync.SyncManager;

/**
 * Asks the puzzle lists to reload after a puzzle changed: it marks a sync pending ("sync_state"),
 * so the next list sync re-reads the puzzles and campaign puzzles and the list screens refresh.
 */
public final class ListReloader {

    private ListReloader() {
    }

    public static void reloadPuzzles() {
        SyncManager.markSyncPending();
    }

    public static void reloadCampaignPuzzles() {
        SyncManager.markSyncPending();
    }
}
