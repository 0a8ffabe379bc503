/*
 * Keeps local puzzle data in step with the server through asynchronous ApiClient calls.
 * postUserData2 uploads the user's progress summary, stores the returned invite code and affiliate
 * config, and only then calls fetchUserData(0). requestPuzzles fetches the puzzle list, merges
 * campaign puzzles and passes the response to handlePuzzleData. insertPuzzleList merges entries
 * into PuzzleDataSource and reconciles the genre table and PuzzleFilter genre sets. Changes are
 * signalled through the inherited puzzleUpdated flag.
 */
package com.fenrevik.jigsaw.main.list;

import android.app.ProgressDialog;

import androidx.annotation.NonNull;

import com.fenrevik.jigsaw.data.PuzzleFilter;
import com.fenrevik.jigsaw.database.Puzzle;
import com.fenrevik.jigsaw.database.PuzzleGenre;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.database.source.CampaignPuzzleSource;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.database.source.PuzzleGenreDataSource;
import com.fenrevik.main.MainTabActivity;

import app.response.SyncResponse;
import listing.ListEntry;
import app.imaging.PrefStore;
import app.adapter.ListItem;
import app.puzzle2.PuzzleProgressSummary;
import app.puzzlelist.PuzzleListResponse;
import app.sync.ApiClient;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import promotion.PromotionPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * パズルデータの初期登録と同期のクラス
 */

public class PuzzleSyncTask extends PromotionPresenter {
    PuzzleSyncTask(MainTabActivity activity, PromotionPresenter.ViewHost host) {
        super(activity, host);
    }

    @Override
    protected void postUserData2() {
        Timber.d("postUserData()");

        loading.set(true);

        PuzzleProgressSummary data = new PuzzleProgressSummary(User.sharedInstance());
        ApiClient.getInstance().synchronize(data).enqueue(new Callback<SyncResponse>() {
            @Override
            public void onFailure(@NonNull Call<SyncResponse> call, @NonNull Throwable t) {
                Timber.d("postUserData() fail:%s", t.getMessage());
                showError(false);
            }

            @Override
            public void onResponse(@NonNull Call<SyncResponse> call, @NonNull Response<SyncResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    Timber.d("postUserData() error:%s", response.errorBody());
                    // A 503 status calls showError(true); every other failure, including an empty
                    // body, calls showError(false).
                    showError(response.code() == 503 ? true : false);
                    return;
                }

                PrefStore pref = PrefStore.getPuzzlePrefs(activity);
                SyncResponse sr = response.body();
                user.setInviteCode(sr.inviteCode);
                pref.putObject("affiliate_config", sr.affiliateConfig);
                // The puzzle fetch starts only after a successful sync response.
                fetchUserData(0);
            }
        });
    }

    @Override
    protected void onLoadStart() {
        // Clears the last-open markers on all puzzles before loading starts.
        PuzzleDataSource.getInstance().clearAllLastOpen();
    }

    @Override
    protected boolean insertPuzzleList(List<? extends ListEntry> entries, ProgressDialog dialog) {
        // Entries are merged before genres are reconciled. Only the merge result is returned;
        // genre changes are signalled through puzzleUpdated instead.
        boolean updated = PuzzleDataSource.getInstance().mergeAndReport(entries, dialog);
        upsertGenres(entries);
        return updated;
    }

    /**
     * Every entry must be a Puzzle, because of the cast below. New genres are stored and added to
     * both filter genre sets. Genres whose name or display order changed are rewritten. Finally,
     * genres no longer used by any stored puzzle are deleted and removed from both filter sets.
     */
    private void upsertGenres(List<? extends ListEntry> entries) {
        Map<Integer, PuzzleGenre> gl = new HashMap<>();
        for (ListEntry value : entries) {
            Puzzle d = (Puzzle) value;
            // The first entry wins for a repeated id, and ids of 0 or below are skipped. For
            // example, entries with genres 3, 3, 5 and 0 give a map holding 3 and 5.
            if (d.genreId > 0 && !gl.containsKey(d.genreId)) {
                PuzzleGenre genre = new PuzzleGenre(d.genreId, d.genreName, d.genreDisplayOrder);
                gl.put(d.genreId, genre);
            }
        }
        // If no entry carries a genre, the method returns here, and the removal of unused genres
        // below is skipped as well.
        if (gl.isEmpty()) {
            return;
        }

        for (PuzzleGenre eg : gl.values()) {
            PuzzleGenre uge = PuzzleGenreDataSource.find(eg.getGenreId());
            // なければ追加する
            if (uge == null) {
                PuzzleGenreDataSource.upsert(eg);
                puzzleUpdated = true;

                PuzzleFilter f = PuzzleFilter.getInstance();
                f.addGenre(eg.getGenreId());
                f.addAllGenre(eg.getGenreId());
                continue;
            }

            if (!eg.getGenreName().equals(uge.getGenreName())
                    || eg.getDisplayOrder() != uge.getDisplayOrder()) {
                PuzzleGenreDataSource.upsert(eg);
                puzzleUpdated = true;
            }
        }

        // Uses every genre id among all stored puzzles, not just this batch, so genres held by
        // older puzzles survive.
        Collection<Integer> genreIds = PuzzleDataSource.getInstance().listGenreIds();
        List<Integer> removed = PuzzleGenreDataSource.deleteUnusedData(new java.util.ArrayList<>(genreIds));
        for (Integer genreId : removed) {
            PuzzleFilter f = PuzzleFilter.getInstance();

            f.removeGenre(genreId);
            f.removeAllGenre(genreId);
            puzzleUpdated = true;
        }
    }

    @Override
    protected void requestPuzzles(long exceptionsInGroup, long lastId) {
        final PrefStore preferences = PrefStore.getPuzzlePrefs(activity);
        // The default is true, so the first request starts from puzzle id 0. fromPuzzleId 0 is the
        // case whose errors are shown to the user.
        boolean needUpdate = preferences.getBoolean("is_puzzle_genre_data_update", true);
        final long fromPuzzleId = needUpdate ? 0 : exceptionsInGroup;

        ApiClient.getInstance()
                .getPuzzles(
                        user.getUuid(),
                        fromPuzzleId,
                        lastId,
                        user.getAppVersion())
                .enqueue(new Callback<PuzzleListResponse>() {
                    @Override
                    public void onFailure(@NonNull Call<PuzzleListResponse> call, @NonNull Throwable t) {
                        Timber.d("getData() fail:%s", t.getMessage());
                        // initial以外は無視する
                        if (fromPuzzleId == 0) {
                            showError(false);
                        }

                        if (listener != null) {
                            // The listener is notified after every failure, including ones whose
                            // error is not shown.
                            listener.onPromptShown();
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<PuzzleListResponse> call, @NonNull Response<PuzzleListResponse> response) {
                        if (response.body() == null || !response.isSuccessful()) {
                            Timber.d("getData() error:%s", response.errorBody());
                            // initial以外は無視する
                            if (fromPuzzleId == 0) {
                                showError(response.code() == 503 ? true : false);
                            }

                            if (listener != null) {
                                listener.onPromptShown();
                            }
                            return;
                        }

                        // The flag is cleared only after a successful response, so a failed
                        // attempt asks from 0 again next time.
                        if (needUpdate) {
                            preferences.putBoolean("is_puzzle_genre_data_update", false);
                            puzzleUpdated = true;
                        }

                        PuzzleListResponse li = response.body();
                        if (li.getCampaignPuzzles() != null) {
                            CampaignPuzzleSource.getInstance().mergePuzzles(li.getCampaignPuzzles());
                        }
                        handlePuzzleData(li);

                        // This tests the original argument, not fromPuzzleId. When it is 0, images
                        // are queued for up to 10 stored puzzles; otherwise cleanUpReplacedImages
                        // runs on the queue.
                        if (exceptionsInGroup == 0) {
                            List<ListItem> puzzles = new java.util.ArrayList<>(PuzzleDataSource.getInstance().listAll(10));
                            for (ListItem item : puzzles) {
                                ImageDownloadQueue.DownloadListener listener = r -> removeDownloaded(puzzles, item, r);
                                ImageDownloadQueue.getInstance().addDownload(item, listener);
                            }
                        } else {
                            ImageDownloadManagerExtensionKt.cleanUpReplacedImages(ImageDownloadQueue.getInstance());
                        }
                    }

                    // Shrinks the local list only to log how many images remain. It does nothing
                    // once the activity is null or finishing.
                    private void removeDownloaded(List<ListItem> puzzles, ListItem item, int result) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        puzzles.remove(item);
                        Timber.d("addReceiveData() downloaded puzzle image. remains:%s", puzzles.size());
                    }
                });
    }

    @Override
    protected boolean isPromotionAvailable(int puzzleId) {
        // A promotion is available only for a stored puzzle that is completed; an unknown id gives
        // false.
        Puzzle pz = PuzzleDataSource.getInstance().getPuzzle(puzzleId);
        if (pz != null) {
            return pz.isCompleted();
        }
        return false;
    }
}
