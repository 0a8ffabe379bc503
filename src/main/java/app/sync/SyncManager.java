/*
 * Pushes local puzzle progress to the sync server in two independent flows. The main flow runs on
 * one lazily created instance. It collects published puzzles with their blocks and promotion ids
 * into a PuzzleProgressSummary, posts it, applies the response to preferences, user and database,
 * and reruns while work remains. The syncing flag limits it to one run at a time, and the
 * sync_state preference records requested or failed syncs. The static campaign flow gathers
 * campaign puzzles into a PuzzleProgressReport, posts them, marks the puzzles the server confirms,
 * and re-enables all campaign records once the post returns or fails.
 */
package app.sync;

import androidx.annotation.NonNull;

import app.imaging.AppUtils;
import app.imaging.PrefStore;
import app.promotion.PromotionPuzzle;
import app.puzzle2.Puzzle2;
import app.puzzle2.PuzzleProgressReport;
import app.puzzle2.PuzzleProgressSummary;
import app.response.SyncResponse;
import com.fenrevik.data.promotion.PromotionPuzzleRepository;
import com.fenrevik.jigsaw.FenreVikApplication;
import com.fenrevik.jigsaw.database.CampaignPuzzle;
import com.fenrevik.jigsaw.database.Puzzle;
import com.fenrevik.jigsaw.database.PuzzleBlock;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.database.source.CampaignPuzzleSource;
import com.fenrevik.jigsaw.database.source.PuzzleBlockSource;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SyncManager {
    private static SyncManager instance;
    /**
     * True from the moment performSync starts collecting until the post callback or the collection
     * error handler resets it; while it is true, new sync requests start nothing.
     */
    private boolean syncing = false;

    private SyncManager() {

    }

    /**
     * Work is pending when at least one puzzle counts as published, or when the sync_state flag
     * was left true by markSyncPending or a failed post.
     */
    private boolean hasPendingSync() {
        PuzzleDataSource db = PuzzleDataSource.getInstance();
        return  db.countPublished() > 0 ||
                PrefStore.getPuzzlePrefs(FenreVikApplication.getInstance()).getBoolean("sync_state", false);
    }

    /**
     * Returns true when a sync is already running or was just started.
     */
    public static boolean syncIfNeeded() {
        if (instance == null) {
            instance = new SyncManager();
        }
        if (instance.syncing) {
            return true;
        }
        if (instance.hasPendingSync()) {
            instance.performSync();
            return true;
        }
        return false;
    }

    private void performSync() {
        if (!hasPendingSync()) {
            Timber.d("No need to sync.");
            return;
        }

        if (syncing) {
            return;
        }
        syncing = true;

        // The flag is cleared before collecting, so a markSyncPending call during this run sets it
        // again and the rerun check after the post sees the fresh work.
        PrefStore.getPuzzlePrefs(FenreVikApplication.getInstance()).putBoolean("sync_state", false);

        PuzzleProgressSummary progress = new PuzzleProgressSummary(User.sharedInstance());

        final PuzzleDataSource puzzles = PuzzleDataSource.getInstance();
        final PuzzleBlockSource blocks = PuzzleBlockSource.getInstance();
        final PromotionPuzzleRepository promotionRepository = new PromotionPuzzleRepository(FenreVikApplication.getInstance());

        puzzles.listPostPuzzles().subscribe(new Observer<Puzzle2>() {
            @Override
            public void onSubscribe(Disposable d) {
                Timber.d("sync onSubscribe");
            }

            @Override
            public void onNext(Puzzle2 puzzle) {

                puzzles.setLevelPlayed(puzzle.puzzleId);

                // Blocks are looked up by puzzleId here, unlike the campaign flow, and each
                // block's status is copied onto the outgoing puzzle.
                for (PuzzleBlock block : blocks.getBlocks(puzzle.puzzleId)) {
                    puzzle.addBlock(block.blockId, block.getStatus());
                }

                PromotionPuzzle promotionPuzzle = promotionRepository.getPromotionPuzzle(puzzle.puzzleId);
                if (promotionPuzzle != null) {
                    puzzle.promotionPuzzleId = promotionPuzzle.getPromotionPuzzleId();
                }

                progress.puzzles.add(puzzle);
            }

            @Override
            public void onError(Throwable t) {
                // On a collection error nothing is posted and sync_state stays cleared, so a later
                // sync starts only if published puzzles remain for hasPendingSync to count.
                Timber.d("sync subscribe error:%s", t.getMessage());
                promotionRepository.destroy();
                syncing = false;
            }

            @Override
            public void onComplete() {
                // The summary is posted before the repository is destroyed, but the post is
                // asynchronous, so destroy runs without waiting for the server.
                postSyncData(progress);
                promotionRepository.destroy();
            }
        });
    }

    private void postSyncData(PuzzleProgressSummary summary) {
        ApiClient.getInstance().synchronize(summary).enqueue(new Callback<SyncResponse>() {
            @Override
            public void onResponse(@NonNull Call<SyncResponse> call, @NonNull Response<SyncResponse> response) {
                if(response.isSuccessful() && response.body() != null){
                    SyncResponse data = response.body();

                    PrefStore prefStore = PrefStore.getPuzzlePrefs(FenreVikApplication.getInstance());
                    User user = User.sharedInstance();
                    PuzzleDataSource db = PuzzleDataSource.getInstance();

                    prefStore.putObject("affiliate_config", data.affiliateConfig);

                    user.setInviteCode(data.inviteCode);

                    // The server's point total replaces the local one only when no puzzles are
                    // left counting as published. Example: local 120, server 100 and
                    // countPublished 0 give 100; with countPublished 1 the local 120 stays.
                    if(db.countPublished() == 0 && user.getPoint() != data.point){
                        user.setPoint(data.point);
                    }

                    final List<SyncResponse.SyncedPuzzle> puzzles = data.puzzles;
                    if(puzzles.size() > 0){
                        for(SyncResponse.SyncedPuzzle syncedPuzzle : puzzles){
                            Puzzle puzzle = db.getPuzzle(syncedPuzzle.puzzleId);
                            // Only puzzles whose local syncStatus is the string "2" move on
                            // through logStatusThree; a returned id with no local row, or with
                            // another status, is skipped.
                            if(puzzle != null && puzzle.syncStatus != null && puzzle.syncStatus.equals("2")){
                                db.logStatusThree(puzzle.puzzleId);

                                Timber.d("postData() Puzzle sync completed. puzzle_id:%d", puzzle.puzzleId);
                            }
                        }
                    }
                    // last_sync and the cleared sync_state are written only for a successful
                    // response that has a body.
                    prefStore.putString("last_sync", AppUtils.formatCalendar(Calendar.getInstance()));
                    prefStore.putBoolean("sync_state", false);
                }
                else {
                    Timber.d("postData() error:%s", response.errorBody());
                }
                PuzzleDataSource.getInstance().markFirstStatus();

                // syncing is reset before the pending check because performSync returns at its
                // syncing guard while the flag is still true. Example: if puzzles were published
                // during the request, countPublished is above 0 and a new run starts at once.
                syncing = false;
                if (hasPendingSync()) {
                    performSync();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SyncResponse> call, @NonNull Throwable t) {
                Timber.d("postData() fail:%s", t.getMessage());

                PuzzleDataSource.getInstance().markFirstStatus();
                // Unlike the response path, a transport failure only sets sync_state so that a
                // later syncIfNeeded or startSync picks it up; it does not retry right away.
                PrefStore.getPuzzlePrefs(FenreVikApplication.getInstance()).putBoolean("sync_state", true);
                syncing = false;
            }
        });
    }

    public static void syncPuzzles() {
        syncCampaignPuzzles(false);
    }

    public static void syncCampaignPuzzles(boolean forceSync) {
        CampaignPuzzleSource db = CampaignPuzzleSource.getInstance();

        // Forcing re-enables every campaign record first, so countEnabled below sees all of them.
        if (forceSync) {
            db.markAllEnabled();
        }

        if (db.countEnabled() == 0) {
            return;
        }

        PuzzleProgressReport report = new PuzzleProgressReport(User.sharedInstance());

        // Campaign sync keeps no running flag, so each call collects and posts on its own.
        Observable<Puzzle2> postPuzzles = db.getPostPuzzles();
        PuzzleBlockSource blocks = PuzzleBlockSource.getInstance();
        postPuzzles.subscribe(new Observer<Puzzle2>() {
            @Override
            public void onSubscribe(Disposable d) {
                Timber.d("sync onSubscribe");
            }

            @Override
            public void onNext(Puzzle2 puzzle) {
                db.markPuzzleStarted(puzzle.campaignPuzzleId);

                // A campaign puzzle's blocks are keyed by its campaignPuzzleId, as the start mark.
                for (PuzzleBlock block : blocks.getBlocksByStatus(puzzle.campaignPuzzleId)) {
                    puzzle.addBlock(block.blockId, block.getStatus());
                }

                report.puzzles.add(puzzle);
            }

            @Override
            public void onError(Throwable t) {
                // A collection error only logs: nothing is posted and onCampaignSyncFinished is
                // not called, so the records stay as they are.
                Timber.d("sync subscribe error:%s", t.getMessage());
            }

            @Override
            public void onComplete() {
                postCampaignPuzzleList(report);
            }
        });
    }

    private static void postCampaignPuzzleList(PuzzleProgressReport report) {
        ApiClient.getInstance().postCampaignPuzzles(report).enqueue(new Callback<List<SyncResponse.SyncedPuzzle>>() {
            @Override
            public void onResponse(@NonNull Call<List<SyncResponse.SyncedPuzzle>> call, @NonNull Response<List<SyncResponse.SyncedPuzzle>> response) {
                if(response.isSuccessful() && response.body() != null){
                    List<SyncResponse.SyncedPuzzle> data = response.body();

                    CampaignPuzzleSource db = CampaignPuzzleSource.getInstance();
                    for(SyncResponse.SyncedPuzzle campaignPuzzle : data){
                        CampaignPuzzle puzzle = db.getPuzzle(campaignPuzzle.puzzleId);
                        // Returned puzzles whose local sync status is the string "2" are marked
                        // played; any others the server returns are ignored.
                        if(puzzle != null && puzzle.getSyncStatus() != null && puzzle.getSyncStatus().equals("2")) {
                            db.markPuzzlePlayed(puzzle.getPuzzleId());
                            Timber.d("postData() Puzzle sync completed. puzzle_id:%d", puzzle.getPuzzleId());
                        }
                    }
                }
                else {
                    Timber.d("postData() error:%s", response.errorBody());
                }

                // A response, successful or not, and a transport failure both end by re-enabling
                // all campaign records through onCampaignSyncFinished.
                onCampaignSyncFinished();
            }

            @Override
            public void onFailure(@NonNull Call<List<SyncResponse.SyncedPuzzle>> call, @NonNull Throwable t) {
                Timber.d("postData() fail:%s", t.getMessage());

                onCampaignSyncFinished();
            }
        });
    }

    private static void clearCampaignRecords() {
        CampaignPuzzleSource db = CampaignPuzzleSource.getInstance();
        db.markAllEnabled();
    }

    /**
     * After this, the next syncIfNeeded or startSync runs even if no puzzle counts as published.
     */
    public static void markSyncPending() {
        PrefStore.getPuzzlePrefs(FenreVikApplication.getInstance()).putBoolean("sync_state", true);
    }

    /**
     * Unlike syncIfNeeded, this reports nothing back, and performSync still returns early when no
     * work is pending or a run is already active.
     */
    public static void startSync() {
        if (instance == null) {
            instance = new SyncManager();
        }
        instance.performSync();
    }

    /**
     * The static helpers below give same-package code access to an instance's private flag and
     * methods, and they add no checks of their own.
     */
    static void setSyncing(SyncManager manager, boolean syncing) {
        manager.syncing = syncing;
    }

    static boolean isSyncNeeded(SyncManager manager) {
        return manager.hasPendingSync();
    }

    static void performSyncStatic(SyncManager manager) {
        manager.performSync();
    }

    static void postSyncDataStatic(SyncManager manager, PuzzleProgressSummary summary) {
        manager.postSyncData(summary);
    }

    static void postCampaignPuzzleListStatic(PuzzleProgressReport report) {
        postCampaignPuzzleList(report);
    }

    static void onCampaignSyncFinished() {
        clearCampaignRecords();
    }
}
