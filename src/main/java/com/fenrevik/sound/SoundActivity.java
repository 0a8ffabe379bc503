/*
 * Screen for the sound settings and background-music track choices, with one grid of track toggles
 * for the puzzle category and one for the other category, both built from the same label array.
 * Changes arrive through the two listener interfaces, which refresh the matching grid and queue a
 * BgmTask. Each queued task gets its own run, posted one second later on a private handler thread.
 * A run starts a task only when it is the last one queued, so a burst of toggles starts music
 * once. The queue, the current task and the handler are shared between threads under the
 * activity's lock.
 */
package com.fenrevik.sound;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.SoundSettingsBinding;
import app.imaging.AnalyticsEvents;
import app.sound.SoundSettings;
import sound.BgmTrack;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;

import timber.log.Timber;

public class SoundActivity extends BaseActivity
    implements SoundItemViewModel.SoundItemListener, SoundSettingsViewModel.SoundSettingsListener {

  private SoundSettingsBinding binding;

  private Handler handler;
  private Queue<BgmTask> taskQueue = new ArrayDeque<>();
  /**
   * The task last started; the next started task, or onDestroy, cancels it.
   */
  private BgmTask currentTask;
  private SoundAdapter puzzleAdapter;
  private SoundAdapter otherAdapter;

  /**
   * Cancels every queued task; runs already posted for later then poll an empty queue and do
   * nothing.
   */
  private synchronized void cancelAllTasks() {

    BgmTask task;
    while (!taskQueue.isEmpty()) {
      task = taskQueue.poll();
      if (task != null) {
        task.cancel(true);
      }
    }
  }

  /**
   * Example: toggles at 0, 0.3 and 0.6 s queue three tasks. The 1.0 s run cancels the first
   * because two remain, and the 1.3 s run cancels the second. The 1.6 s run polls the third, finds
   * nothing left, cancels the current task and starts the third.
   */
  private synchronized void runQueuedTaskForOther() {

    if (taskQueue == null) {
      return;
    }
    BgmTask task = taskQueue.poll();
    if (task != null) {
      if (taskQueue.isEmpty()) {
        Timber.d("setEnableBgm() execute task");
        if (currentTask != null) {
          currentTask.cancel(true);
        }
        currentTask = task;
        currentTask.execute();
      } else {
        task.cancel(true);
      }
    }
  }

  /**
   * Same debounce as runQueuedTaskForOther, fed by onPuzzleItemToggled.
   */
  private synchronized void runQueuedTaskForPuzzle() {

    if (taskQueue == null) {
      return;
    }
    BgmTask task = taskQueue.poll();
    if (task != null) {
      if (taskQueue.isEmpty()) {
        Timber.d("setEnableBgm() execute task");
        if (currentTask != null) {
          currentTask.cancel(true);
        }
        currentTask = task;
        currentTask.execute();
      } else {
        task.cancel(true);
      }
    }
  }

  private void onCloseClicked(View v) {
    playTapSound();
    finish();
  }


  /**
   * Only schedules while the activity's bgmType isn't PUZZLE; onPuzzleItemToggled takes the
   * opposite case, so each change schedules at most one of the two.
   */
  @Override
  public synchronized void onOtherItemToggled() {
    if (bgmType == BgmTrack.BgmCategory.PUZZLE) {
      return;
    }
    BgmTask task = new BgmTask(this, BgmTrack.BgmCategory.OTHER);
    taskQueue.add(task);
    handler.postDelayed(() -> runQueuedTaskForOther(), 1000);
  }

  @Override
  public void onOtherSettingChanged() {
    otherAdapter.notifyDataSetChanged();
    onOtherItemToggled();
  }

  @Override
  public synchronized void onPuzzleItemToggled() {
    if (bgmType != BgmTrack.BgmCategory.PUZZLE) {
      return;
    }
    BgmTask task = new BgmTask(this, BgmTrack.BgmCategory.PUZZLE);
    taskQueue.add(task);
    handler.postDelayed(() -> runQueuedTaskForPuzzle(), 1000);
  }

  @Override
  public void onSettingsAboutToChange() {
    playTapSound();
  }

  @Override
  public void onPuzzleSettingChanged() {
    puzzleAdapter.notifyDataSetChanged();
    onPuzzleItemToggled();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    SoundSettingsViewModel viewModel = new SoundSettingsViewModel(this, this);
    binding = DataBindingUtil.setContentView(this, R.layout.sound_activity);
    binding.setViewModel(viewModel);

    binding.backButton.setOnClickListener(v -> onCloseClicked(v));

    String[] labels = getResources().getStringArray(R.array.sound_bgm_labels);

    List<SoundItem> items = new ArrayList<>();
    // Each id is the label's index, so one id names the same track in both selections.
    for (int i = 0; i < labels.length; i++) {
      items.add(new SoundItem(i, labels[i], SoundItem.TYPE_PUZZLE));
    }
    puzzleAdapter = new SoundAdapter(items, this, this);
    binding.optionsList.setAdapter(puzzleAdapter);
    binding.optionsList.setHasFixedSize(true);
    binding.optionsList.setLayoutManager(new GridLayoutManager(this,
        getResources().getInteger(R.integer.column_count)));

    List<SoundItem> otherItems = new ArrayList<>();
    for (int i = 0; i < labels.length; i++) {
      otherItems.add(new SoundItem(i, labels[i], SoundItem.TYPE_OTHER));
    }
    otherAdapter = new SoundAdapter(otherItems, this, this);
    binding.itemsList.setAdapter(otherAdapter);
    binding.itemsList.setHasFixedSize(true);
    binding.itemsList.setLayoutManager(new GridLayoutManager(this,
        getResources().getInteger(R.integer.column_count)));

    // Delayed runs execute on this thread; onDestroy quits its looper.
    HandlerThread thread = new HandlerThread("SoundTaskThread");
    thread.start();
    handler = new Handler(thread.getLooper());

    applyBackground();

    AnalyticsEvents.logViewItem(this, "Sound Settings");
  }

  @Override
  public void onDestroy() {

    SoundSettings settings = SoundSettings.getInstance(this);

    // Logs the final switches and both track selections as one analytics event.
    HashMap<String, Object> attrs = new HashMap<>();
    attrs.put("Enable_SE", settings.isSeEnabled() ? "ON" : "OFF");
    attrs.put("Enable_BGM_Puzzle", settings.isBgmPuzzleEnabled() ? "ON" : "OFF");
    attrs.put("Enable_BGM_Other", settings.isBgmEnabled()  ? "ON" : "OFF");
    attrs.put("BGM_Puzzle", settings.getPuzzleBgmNames().toString());
    attrs.put("BGM_Other", settings.getBgmNames().toString());
    AnalyticsEvents.logEventWithParams(this, "Sound_Settings", attrs);
    Timber.d("attribute %s", attrs);

    // Cancels the running task, then the queued ones, under the lock the delayed runs take on
    // SoundTaskThread. Nulling the queue makes a run waiting for the lock return early; quitting the
    // looper drops the later ones and ends the thread.
    synchronized (this) {
      if (currentTask != null) {
        currentTask.cancel(true);
        currentTask = null;
      }
      cancelAllTasks();
      taskQueue = null;
      handler.getLooper().quit();
      handler = null;
    }

    // Setting each adapter to null detaches it, and SoundAdapter then clears and drops its item
    // list.
    binding.adBanner.destroyAd();
    binding.optionsList.setAdapter(null);
    binding.itemsList.setAdapter(null);
    super.onDestroy();
  }

  @Override
  public void onPause() {

    binding.adBanner.pauseAd();
    // Only the queue is cleared here; currentTask keeps running.
    cancelAllTasks();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    binding.adBanner.resumeAd();
  }

  /**
   * Holds the activity weakly, so a pending task alone doesn't keep it reachable.
   */
  private static class BgmTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<SoundActivity> activityRef;
    private BgmTrack.BgmCategory bgmType;

    BgmTask(SoundActivity activity, BgmTrack.BgmCategory bgmType) {

      activityRef = new WeakReference<>(activity);
      this.bgmType = bgmType;
    }

    @Override
    protected Void doInBackground(Void... params) {

      // Runs on the AsyncTask worker thread and passes the category fixed at construction to the
      // app instance's onBgmStart.
      activityRef.get().getAppInstance().onBgmStart(bgmType);
      return null;
    }
  }


  public static void start(Activity activity, BgmTrack.BgmCategory type) {

    Intent intent = new Intent(activity, SoundActivity.class);
    launchActivityWithType(activity, intent, 4, type);
  }
}
