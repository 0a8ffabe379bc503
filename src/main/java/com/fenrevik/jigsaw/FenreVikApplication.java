/*
 * Application object that starts the app's services on launch and answers callbacks from shared
 * base code for data wiping, sync, background music, button sounds, points and the playable
 * tutorial. onCreate publishes the instance, sets up analytics, the API client and the point
 * notifier, and other code reaches those through getInstance. The tutorial's running flag lives in
 * a LiveData that start and stop flip and isEnabled reads. requestDialog handles account
 * migration: it parses a server sync response, replays its puzzles into the local store, repairs
 * statuses, sets help flags, and only then installs the merged user and reports success.
 */
package com.fenrevik.jigsaw;

import app.nortador.NotifierBase;
import app.nortador.PointNotifier;

import android.content.Context;
import android.support.multidex.MultiDex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.account.AccountLinkViewModel;
import sound.BgmTrack;
import app.imaging.BitmapFiles;
import app.imaging.PrefStore;
import app.jigsaw.schema.PuzzleModel;
import app.lifecycle.ActivityLifecycleTracker;
import app.net.ApiClient;
import app.prize.SyncResponse;
import app.sync.SyncManager;
import user.UserAccount;
import app.db.DatabaseProvider;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import tracking.AppStarter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.fenrevik.ad.AppOpenManager;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.jigsaw.database.CampaignPuzzle;
import com.fenrevik.jigsaw.database.Puzzle;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.database.source.CampaignPuzzleSource;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.main.settings.detail.account.AccountSettingsViewModel;
import com.fenrevik.playabletutorial.PlayableTutorialHost;
import com.fenrevik.service.SoundService;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class FenreVikApplication extends BaseApplication
        implements NotifierBase.Listener, PlayableTutorialHost {

    /**
     * Assigned in onCreate, so getInstance returns null before then; PuzzleFilter's lazy
     * preference lookup depends on it being set.
     */
    protected static FenreVikApplication instance;
    /**
     * Set in onCreate and used by onPointsChanged, so that callback relies on onCreate having run
     * first.
     */
    private PointNotifier adManager;
    /**
     * The constructor seeds this with false so isEnabled's requireNonNull never meets a null
     * value.
     */
    private MutableLiveData<Boolean> tutorialRunning = new MutableLiveData<>();
    /**
     * initSoundManager registers each constant's labelResId and playSoundFor looks up the same id,
     * so adding a constant registers and plays its sound with no other change.
     */
    public enum ButtonType {
        FIXED(2131886104),
        CONNECT(2131886102),
        DROP(2131886103),
        PICK(2131886105),
        ROTATE(2131886106);

        final int labelResId;

        ButtonType(int id) {
            this.labelResId = id;
        }
    }

    /**
     * Writes the puzzle back only when checkAndFixInvalidStatus reports a change, so puzzles that
     * are already valid cost no update.
     */
    private void fixAndSave(PuzzleModel puzzle) {
        PuzzleDataSource dataSource = PuzzleDataSource.getInstance();
        if (puzzle.checkAndFixInvalidStatus()) {
            dataSource.updatePuzzle(puzzle);
        }
    }

    /**
     * Runs regular puzzles before campaign puzzles; requestDialog calls this only after the server
     * puzzles have been synced in.
     */
    private void fixAllStatuses() {
        fixPuzzleStatuses();
        fixCampaignStatuses();
    }

    private void fixCampaignStatuses() {
        CampaignPuzzleSource dataSource = CampaignPuzzleSource.getInstance();
        List<CampaignPuzzle> all = dataSource.getAllPuzzles();

        for (CampaignPuzzle campaignPuzzle : all) {
            fixAndSave(campaignPuzzle);
        }
    }

    private void fixPuzzleStatuses() {
        PuzzleDataSource dataSource = PuzzleDataSource.getInstance();
        List<Puzzle> all = dataSource.listAllPuzzles();

        for (Puzzle puzzle : all) {
            fixAndSave(puzzle);
        }
    }

    public static FenreVikApplication getInstance() {
        return instance;
    }

    private void markAllHelpShown() {
        PuzzleDataSource dataSource = PuzzleDataSource.getInstance();
        List<Puzzle> all = dataSource.listAllPuzzles();

        for (Puzzle puzzle : all) {
            markHelpShown(puzzle);
        }
    }

    /**
     * The flags are global preferences, not per puzzle: any one puzzle with a non-empty status
     * sets the operation and pinch flags, and the rotation flag is set only if such a puzzle
     * enables rotation. Flags are only ever set to true here.
     */
    private void markHelpShown(Puzzle puzzle) {
        if (puzzle.status.equals("")) {
            return;
        }
        PrefStore prefs = PrefStore.getPuzzlePrefs(this);

        prefs.putBoolean("help_is_shown_operation", true);
        if (puzzle.enableRotation()) {
            prefs.putBoolean("help_is_shown_rotation", true);
        }
        prefs.putBoolean("help_is_shown_pinch_in_out", true);
    }

    public FenreVikApplication() {
        tutorialRunning.setValue(false);
    }

    @Override

    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/fenrevik/jigsaw/FenreVikApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Published right after super.onCreate so the initialisation steps below, and anything
        // they trigger, can already reach getInstance.
        instance = this;

        // As FirebaseInitProvider does where the host starts content providers before onCreate; there it returns the app it made.
        com.google.firebase.FirebaseApp.initializeApp(this);
        AppStarter.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        FirebaseAnalytics.getInstance(this);
        initAdjust();

        ApiClient.init(getString(R.string.base_api_url));

        adManager = PointNotifier.getInstance();

        AppOpenManager appOpenManager = new AppOpenManager(this);
    }

    /**
     * Clears the database, swaps in a blank user, deletes cached bitmap files and empties puzzle
     * prefs, then calls the listener synchronously once all of that has run.
     */
    @Override
    public void wipeLocalData(@NotNull AccountSettingsViewModel.Listener listener) {
        DatabaseProvider.getDatabase().clearAll();

        User.resetUser(new User());
        BitmapFiles.deleteAll2(getCacheDir());

        PrefStore.getPuzzlePrefs(this).clear();

        listener.perform();
    }

    @Override
    public void onRefresh() {
        SyncManager.markSyncPending();
    }

    @Override
    public void onBgmStart(BgmTrack.BgmCategory category) {
        SoundService.startService2(instance, category);
    }

    @Override
    public void onBgmStop(BgmTrack.BgmCategory category) {
        SoundService.stopServiceIfBackground2(instance, category);
    }

    @Override
    public void onSoundRefresh() {
        SyncManager.startSync();
    }

    /**
     * soundManager stays null until initSoundManager has run; until then the call returns without
     * playing anything.
     */
    public void playSoundFor(@NotNull ButtonType type, @NotNull BgmTrack.BgmCategory category) {
        final BgmTrack manager = soundManager;
        if (manager == null) {
            return;
        }

        playSound(manager.getSoundId(type.labelResId), category);
    }

    @Override
    public boolean isEnabled() {
        // requireNonNull cannot throw here because every path that writes the LiveData writes a
        // non-null Boolean.
        boolean isRun = Objects.requireNonNull(tutorialRunning.getValue());
        return isRun;
    }

    @Override
    public void start() {
        // LiveData.setValue must run on the main thread, so start and stop must be called from it.
        tutorialRunning.setValue(true);
    }

    @Override
    public void stop() {
        tutorialRunning.setValue(false);
    }

    /**
     * Only writes the tutorial preference keys, marking it not running and each section finished;
     * the in-memory tutorialRunning flag is left as it is.
     */
    @Override
    public void reset() {
        PrefStore prefs = PrefStore.getPuzzlePrefs(getApplicationContext());

        prefs.putBoolean("is_running_playable_tutorial", false);
        prefs.putBoolean("playable_tutorial_is_finish_puzzle_section", true);
        prefs.putBoolean("playable_tutorial_is_finish_prize_section", true);
        prefs.putBoolean("playable_tutorial_is_finish_lottery_section", true);
        prefs.putBoolean("playable_tutorial_is_finish_last_section", true);
    }

    @Override
    public void onPointsChanged() {
        adManager.checkAndNotifyPoints();
    }

    @Override
    public LiveData<Boolean> getStateLiveData() {
        return tutorialRunning;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs after super.attachBaseContext, because it needs the context that
        // call attaches.
        MultiDex.install(this);
    }

    @Override
    protected void initSoundManager() {
        // The super call runs first; the loop then uses soundManager directly, so it relies on
        // that field being set by then.
        super.initSoundManager();
        for (ButtonType type : ButtonType.values()) {
            soundManager.addSound(type.labelResId);
        }
    }

    @Override
    public UserAccount getUserSettings() {
        return User.sharedInstance();
    }

    @Override
    public boolean isSoundEnabled() {
        // Returns whatever SyncManager.syncIfNeeded returns rather than a stored sound setting.
        return SyncManager.syncIfNeeded();
    }

    @Override
    public void requestDialog(String syncResponse, @NotNull AccountLinkViewModel.MigrationCallback callback) {
        final SyncResponse response = new Gson().fromJson(syncResponse, SyncResponse.class);
        final User original = User.sharedInstance();
        // The merged user keeps the current local user and takes the server's device id, points,
        // hints, last login, push settings and invite code. It is not installed until the sync
        // succeeds.
        User user = new User(original, response.getUser().getDeviceUuid(), response.getUser().getPoint(),
                response.getUser().getHint(), response.getUser().getLastLogin(), response.getUser().getPushSettings(),
                response.getUser().getInviteCode());

        // Reports the total puzzle count before the sync starts, so the callback can size its
        // progress against it.
        callback.onProgress(response.getPuzzles().size());
        PuzzleDataSource.getInstance()
                .syncAllPuzzles(response.getPuzzles(), response.getPuzzleBlocks(), callback)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        // Statuses are repaired and help flags set on the freshly synced puzzles
                        // before the user is swapped, so the callback only sees success once local
                        // data is settled.
                        FenreVikApplication.this.fixAllStatuses();
                        FenreVikApplication.this.markAllHelpShown();
                        User.resetUser(user);

                        callback.onMigrationResult(true, user, response.getTimestamp());
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // On failure the current user stays in place and the callback receives
                        // false, a null user and a zero timestamp.
                        callback.onMigrationResult(false, null, 0L);
                    }
                });
    }

    @Override
    public void setSoundEnabled(boolean enable) {
        // Forwards the flag to SyncManager.syncCampaignPuzzles; no sound setting is stored here.
        SyncManager.syncCampaignPuzzles(enable);
    }

    @NotNull
    @Override
    public String getAppKey() {
        return "jigsaw";
    }
}
