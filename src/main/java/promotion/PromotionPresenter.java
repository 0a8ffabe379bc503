/*
 * Drives the startup data flow of the list screen and its dialogs. onResumeFlow either runs a
 * first-launch sync through postUserData2 or, when asked, schedules fetchUserData, and both paths
 * lead to the subclass's requestPuzzles. handlePuzzleData applies a puzzle update: points,
 * notices, and then a background insertion on a serial executor that reports into a horizontal
 * progress dialog. That insertion also decides the playable tutorial from remote config while no
 * playable_tutorial_enabled preference exists. The observable fields feed data binding, ViewHost
 * callbacks let the view hide the tutorial or wait for animations, and destroy dismisses the
 * dialogs and releases the repository.
 */
package promotion;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;

import app.config.ConfigFetchViewModel;
import app.imaging.AppUtils;
import app.imaging.PrefStore;
import app.net.ApiClient;
import app.net.ApiService;
import app.update.UpdateInfo;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.fenrevik.R;
import com.fenrevik.data.promotion.PromotionPuzzleRepository;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;

import app.puzzle2.PuzzleProgressSummary;
import app.response.SyncResponse;

import listing.ListEntry;
import user.UserAccount;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public abstract class PromotionPresenter {

  private ProgressDialog progressDialog;
  private AlertDialog alertDialog;
  private boolean addedPuzzle;
  /**
   * True from a first-launch onResumeFlow until handlePuzzleData finishes. While it is set,
   * stopLoading leaves the loading flag on and the start-up message is suppressed.
   */
  private boolean resumePending = false;
  protected boolean puzzleUpdated = false;
  /**
   * Persisted through saveState, so the start-up message in handlePuzzleData shows at most once
   * per saved session.
   */
  private boolean appStartUp = false;

  public final ObservableBoolean loading = new ObservableBoolean(false);
  public final ObservableBoolean clearable = new ObservableBoolean(false);
  public final ObservableBoolean unavailable = new ObservableBoolean(false);
  public final ObservableField<String> pointsText = new ObservableField<>();
  public final ObservableField<String> pointsLabel = new ObservableField<>("");

  protected MainTabActivity activity;
  protected ViewHost listener;
  protected UserAccount user;
  private final PrefStore prefs;
  private final PromotionPuzzleRepository repository;
  protected ConfigFetchViewModel viewModel;

  public final boolean tabletMode;
  public final boolean compactMode;

  public PromotionPresenter(MainTabActivity activity, ViewHost listener) {
    this.activity = activity;
    this.listener = listener;
    this.user = activity.getAppInstance().getUserAccount();
    this.prefs = PrefStore.getPuzzlePrefs(activity);
    this.repository = new PromotionPuzzleRepository(activity);
    this.viewModel = new ViewModelProvider(activity).get(ConfigFetchViewModel.class);
    this.tabletMode = activity.getResources().getBoolean(R.bool.g);
    this.compactMode = activity.getResources().getBoolean(R.bool.l);
  }

  private void updateProgress(int limit, int inLimit, Float progress) {
    // Adds the fraction of the extra range to the base count. For example, limit 50, inLimit 10
    // and progress 0.5 give 50 + 5 = 55.
    int progressValue = limit + (int) (inLimit * progress);
    Timber.v("%f", progress);
    progressDialog.setProgress(progressValue);
  }

  private void observeProgress(int limit, int inLimit) {
    // Observation needs a lifecycle owner, so progress is only followed when the host is a
    // MainListFragment.
    if (!(listener instanceof MainListFragment)) return;
    final MainListFragment p = (MainListFragment) listener;
    viewModel.getProgressData().observe(p,
        (progress) -> updateProgress(limit, inLimit, progress));
  }

  private void stopTutorial() {
    PlayableTutorialHelper.asTutorialHost(activity.getApplication()).stop();
  }

  private void onTutorialDone() {
    if (listener == null) return;
    listener.hideTutorial();
  }

  private static void doNothing() {
  }

  private void onNegativeClick(DialogInterface dialog, int which) {
    activity.playTapSound();
  }

  private void proceedAfterTutorial() {
    onLoadStart();
    if (listener != null) {
      listener.runAfterAnimation(
          () -> doNothing()
      );
    }
  }

  private void onRetryClick(DialogInterface dialog, int which) {
    activity.playTapSound();
    loading.set(true);
    // The 200 ms delay lets the dialog close before loading starts.
    new Handler().postDelayed(() -> proceedAfterTutorial(), 200);
  }

  private void showProgressIfNeeded() {
    // Skipped when any dialog already exists, including a hidden progress dialog, because
    // hideProgress does not clear the field.
    if (progressDialog != null || alertDialog != null) return;

    showProgress();
  }

  private void onDialogRetry(DialogInterface dialogInterface, int which) {
    loading.set(true);
    postUserData2();
  }

  private void showProgress() {
    progressDialog = new ProgressDialog(activity);
    progressDialog.setTitle(activity.getResources().getString(R.string.h1));
    progressDialog.setMessage(activity.getResources().getString(R.string.g1));
    progressDialog.setIndeterminate(false);
    progressDialog.setCancelable(false);
    // The dialog is still assigned when the activity is finishing, but it is not shown.
    if (!activity.isFinishing()) {
      progressDialog.show();
    }
  }

  /**
   * The horizontal bar has room for all insert steps plus the extra range that updateProgress
   * fills during the remote config wait.
   */
  private void showProgressWithMax(int max) {
    progressDialog = new ProgressDialog(activity);
    progressDialog.setTitle(activity.getResources().getString(R.string.h1));
    progressDialog.setMessage(activity.getResources().getString(R.string.g1));
    progressDialog.setIndeterminate(false);
    progressDialog.setCancelable(false);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.setMax(max);
    progressDialog.incrementProgressBy(0);
    if (!activity.isFinishing()) {
      progressDialog.show();
    }
  }

  private void hideProgress() {
    // Dismissing is skipped once the activity is finishing or destroyed. The field stays non-null
    // either way.
    if (!activity.isFinishing() && !activity.isDestroyed()) {
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }
  }

  private void finishTutorial(boolean firstTime) {
    hideProgress();

    if (listener == null) return;
    // On first launch the tutorial is hidden only after the view's animation. Later launches hide
    // it at once.
    if (firstTime) {
      listener.runAfterAnimation(() -> onTutorialDone());
    } else {
      listener.hideTutorial();
    }
  }

  /**
   * Runs on the serial executor, so UI work below is posted with runOnUiThread.
   */
  private void insertPuzzles(UpdateInfo update, int limit, int inLimit) {
    Timber.d("puzzle insert start:%d", update.getTypes().size());
    // Read before post_timestamp is written below, so it reflects whether this is the first
    // insertion ever.
    boolean firstTime = !AppUtils.hasPostTimestamp(prefs);
    boolean updated = insertPuzzleList(update.getTypes(), progressDialog);
    // The OR keeps an earlier true, so later updates that add nothing do not clear these flags.
    addedPuzzle |= updated;
    puzzleUpdated |= updated;
    prefs.putLong("post_timestamp", update.getTimestamp());

    Timber.d("puzzle insert complete:%s", update.getTimestamp());

    // The tutorial decision is made only when no tutorial is active, none has been decided yet,
    // and the application acts as tutorial host.
    if (!PlayableTutorialHelper.isTutorialActive(activity.getApplication()) &&
          !prefs.contains("playable_tutorial_enabled") &&
          PlayableTutorialHelper.isTutorialHost(activity.getApplication())) {

      activity.runOnUiThread(() -> observeProgress(limit, inLimit));

      // Blocks this background thread while remote config is fetched, with a bounded wait. On
      // time-out, the values read below are whatever remote config already holds.
      boolean isSuccess = viewModel.awaitFetch(3L);

      if (isSuccess) Timber.v("RemoteConfig success tryAcquire");
      else Timber.v("RemoteConfig tryAcquire time out");

      FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
      PlayableTutorialHelper.openPromoLink(activity, remoteConfig);
      final boolean enabled = remoteConfig.getBoolean(
          activity.getResources().getString(R.string.C3));
      prefs.putBoolean("playable_tutorial_enabled", enabled);
      // Both flags take the same remote value, so an enabled tutorial starts as running.
      prefs.putBoolean("is_running_playable_tutorial", enabled);

      if (enabled) {
        prefs.putBoolean("is_shown_tutorial", true);
      } else {
        activity.runOnUiThread(() -> stopTutorial());
        FirebaseAnalytics.getInstance(activity).setUserProperty(
            "tutorial_last_action", "disabled");
      }
    }
    // Always posted, whether or not the tutorial branch ran, so the progress dialog is hidden
    // after every insertion.
    activity.runOnUiThread(() -> finishTutorial(firstTime));
  }

  public boolean isPuzzleUpdated() {
    return puzzleUpdated;
  }

  /**
   * Nulls the listener so that pending callbacks such as finishTutorial and onTutorialDone stop at
   * their null checks.
   */
  public void destroy() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    listener = null;
    alertDialog = null;
    progressDialog = null;
    repository.destroy();
  }

  public void onResumeFlow(boolean fetched) {
    long timestamp = AppUtils.getPostTimestamp(prefs);
    // A missing post timestamp means no puzzle data has ever been stored, which marks the first
    // launch.
    boolean firstTime = !AppUtils.hasPostTimestamp(this.prefs);

    Timber.d("onResume() timestamp:%d", timestamp);

    hideProgress();
    if (firstTime) {
      loading.set(true);
      resumePending = true;
      activity.setOrientationByRotation();
      activity.hideAdBarAsync();

      // Shows the progress dialog after 1 s, and only if no dialog exists by then, so a fast sync
      // never flashes it.
      new Handler().postDelayed(
          () -> showProgressIfNeeded(),
          1000);
      postUserData2();  // For First launch
    } else {
      // On later launches the tutorial flags default to false, so the tutorial decision in
      // insertPuzzles is not made.
      if (!prefs.contains("playable_tutorial_enabled")) {
        prefs.putBoolean("playable_tutorial_enabled", false);
        prefs.putBoolean("is_running_playable_tutorial", false);
      }
      // Passes the stored timestamp so the request can start from the last saved point.
      if (fetched) new Handler().postDelayed(
          () -> fetchUserData(timestamp),
          1000);
    }

    updatePoints();
    // The daily bonus is marked unavailable whenever the activity reports that it cannot be
    // closed.
    unavailable.set(!activity.canCloseDailyBonus());
  }

  protected void postUserData2() {
    Timber.d("postUserData()");
    // Loading stays on until the request fails or a later stopLoading clears it.
    loading.set(true);

    PuzzleProgressSummary request = new PuzzleProgressSummary(activity.getAppInstance().getUserAccount());
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());
    ApiService apiService = ApiClient.getApi();
    analytics.logEvent("request_postUserData", null);
    Call<SyncResponse> call = apiService.synchronize(request);
    call.enqueue(new Callback<SyncResponse>() {
      @Override
      public void onFailure(@NonNull Call<SyncResponse> call, @NonNull Throwable t) {
        Timber.d("postUserData() fail:%s", t.getMessage());
        Bundle params = new Bundle();
        params.putString("cause", t.getClass().getSimpleName());
        analytics.logEvent("failed_to_postUserData", params);
        showError(false);
      }

      @Override
      public void onResponse(@NonNull Call<SyncResponse> call, @NonNull Response<SyncResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
          PrefStore prefs = PrefStore.getPuzzlePrefs(activity);
          SyncResponse body = response.body();
          user.setInviteCode(body.inviteCode);
          prefs.putObject("affiliate_config", body.affiliateConfig);
          // Passes 0 as the time, so the request after a first sync does not start from a saved
          // point.
          fetchUserData(0);
        } else {
          Timber.d("postUserData() error:%s", response.errorBody());
          // A 503 response selects its own message. Other failures choose between the connected
          // and the offline message.
          showError(response.code() == 503);
        }
      }

    });
  }

  public void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      addedPuzzle = savedInstanceState.getBoolean("mIsAddedPuzzle", false);
      appStartUp = savedInstanceState.getBoolean("mIsAppStartUp", false);
    }
  }

  public void saveState(@NonNull Bundle outState) {
    outState.putBoolean("mIsAddedPuzzle", addedPuzzle);
    outState.putBoolean("mIsAppStartUp", appStartUp);
  }

  public void setHasContent(boolean value) {
    clearable.set(value);
  }

  public void updatePoints() {
    if (compactMode) {
      pointsText.set("");
    } else {
      pointsText.set(activity.getString(R.string.u2, user.getPoint()));
    }
    pointsLabel.set(activity.getString(R.string.N1, user.getPoint()));
  }

  protected void showError(boolean grow) {
    if (activity.isFinishing() || activity.isDestroyed()) return;

    loading.set(false);
    // Shows the progress dialog behind the alert when none exists yet.
    if (progressDialog == null) {
      showProgress();
    }
    int msgId;
    if (grow) {
      msgId = R.string.f2;
    } else {
      if (AppUtils.isNetworkConnected(activity)) {
        msgId = R.string.v1;
      } else {
        msgId = R.string.w1;
      }
    }
    // The alert is built once and reused. Later errors only replace its message, and its retry
    // button calls postUserData2 again.
    if (alertDialog == null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setCancelable(false);
      builder.setTitle(R.string.e2);
      builder.setMessage(msgId);
      builder.setPositiveButton(R.string.d2, (dialogInterface, which) -> onDialogRetry(dialogInterface, which));
      alertDialog = builder.create();
    }
    if (!alertDialog.isShowing()) {
      alertDialog.setMessage(activity.getString(msgId));
      alertDialog.show();
    }
  }

  public void showLoading() {
    loading.set(true);
  }

  public void refreshActivity() {
    if (PlayableTutorialHelper.isTutorialActive(activity.getApplication())) return;

    activity.playTapSound();
    activity.showLoginBonus();
  }

  protected abstract void requestPuzzles(long post, long get);


  protected void handlePuzzleData(UpdateInfo update) {
    // The message appears once: not during a first-launch sync, and not again once appStartUp is
    // set, which survives recreation through saveState.
    if ((!resumePending && !appStartUp && update.isEnabled())) {
      AppUtils.showMessageRes(activity, R.string.z1);
      appStartUp = true;
    }
    prefs.putBoolean("deleted_user", update.isEnabled());
    if (update.getCount() > 0) {
      Timber.d("show share point dialog.");
      // Credits the update's count to the user and refreshes both point texts before the message.
      user.addPoint(update.getCount());
      updatePoints();
      AppUtils.showMessage(activity, activity.getString(R.string.r4, update.getCount()));
    }

    if (activity.getResources().getBoolean(R.bool.h)) {
      List promotions = update.getNotices();
      Timber.d("promotionPuzzles -> size:%d", promotions == null ? null : promotions.size());
      // Notices replace the repository contents, with each position filtered through the
      // subclass's isPromotionAvailable.
      if (promotions != null) repository.replace(promotions, this::isPromotionAvailable);
    }

    Timber.d("Got puzzle data count:%d", update.getTypes().size());
    if (update.getTypes().size() > 0) {
      int maxProgress = update.getTypes().size();
      // Adds 20% of the type count, truncated, for the remote config phase. For example, 50 types
      // give 10 extra steps and a maximum of 60.
      int maxProgressInLimit = (int) (0.2 * maxProgress);

      hideProgress();
      showProgressWithMax(maxProgress + maxProgressInLimit);

      // The serial executor keeps successive insertions from overlapping.
      AsyncTask.SERIAL_EXECUTOR.execute(() -> insertPuzzles(update, maxProgress, maxProgressInLimit));
    } else {
      hideProgress();
      if (listener != null) listener.hideTutorial();
    }

    // Cleared even while the background insertion is still running.
    resumePending = false;
  }

  public void clearRecent() {
    Timber.d("clearRecent");
    // Does nothing unless setHasContent has marked content as clearable.
    if (!clearable.get()) return;

    activity.playTapSound();
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(R.string.v0);
    builder.setNegativeButton(R.string.e1, (dialogInterface, which) -> onNegativeClick(dialogInterface, which));
    builder.setPositiveButton(R.string.f1, (dialogInterface, which) -> onRetryClick(dialogInterface, which));
    builder.show();
  }

  public void resetPuzzleUpdate() {
    puzzleUpdated = false;
  }

  public void resetPuzzleAdded() {
    this.addedPuzzle = false;
  }

  protected void fetchUserData(long completeTime) {
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    // A stored init error wipes user and local data and restarts the app instead of requesting
    // puzzles.
    if (prefs.getBoolean("error_user_init", false)) {
      activity.clearUserData();
      activity.clearLocalData();
      activity.restartApplication();
    } else {
      requestPuzzles(completeTime, 0L);
    }
  }

  protected abstract void onLoadStart();

  public void stopLoading() {
    // During a first-launch sync, loading stays on until handlePuzzleData clears resumePending.
    if (!resumePending) {
      loading.set(false);
    }
  }

  protected abstract boolean insertPuzzleList(List<? extends ListEntry> update, ProgressDialog progressDialog);

  public boolean isPuzzleAdded() {
    return addedPuzzle;
  }

  protected abstract boolean isPromotionAvailable(int position);

  /**
   * Implemented by the hosting view, which runs work after its animations and hides the tutorial
   * overlay.
   */
  public interface ViewHost {

    void runAfterAnimation(Runnable runnable);

    void hideTutorial();

    void onPromptShown();
  }

}
