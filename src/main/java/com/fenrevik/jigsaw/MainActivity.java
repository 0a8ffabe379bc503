/*
 * Runs the main tab screen: it puts a puzzle list fragment on tab 0, passes filter-dialog events
 * to that fragment, and opens a puzzle or a prize detail from a bundle carried in an incoming
 * intent. onCreate and onNewIntent both hand their intent to the intent check. That check posts
 * the bundle to the main looper, waiting 500 ms when the channel is PUSH. handleIntent then opens
 * a cached puzzle at once, or queues a download and opens the puzzle from the callback. When the
 * app hosts the playable tutorial, an observer locks portrait while it runs and removes its
 * overlay fragment after it stops.
 */
package com.fenrevik.jigsaw;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.cache.ImageCacheFiles;
import app.imaging.AppUtils;
import app.imaging.BitmapFiles;

import com.fenrevik.jigsaw.database.source.CampaignPuzzleSource;
import com.fenrevik.jigsaw.help.HelpActivity;
import com.fenrevik.jigsaw.main.list.ImageDownloadQueue;
import com.fenrevik.jigsaw.main.list.PuzzleListFragment2;
import com.fenrevik.jigsaw.main.list.filter.PuzzleFilterDialogFragment;
import com.fenrevik.jigsaw.playabletutorial.JigsawMainTutorialFragment;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.series.SeriesActivity;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

import tracking.NotificationEventLogger;

public class MainActivity
    extends MainTabActivity
    implements PuzzleListFragment2.ListFragmentListener, PuzzleFilterDialogFragment.PuzzleFilterDialogFragmentListener {

    /**
     * These are the keys read from the extras bundle in handleIntent. Their values are strings
     * parsed with Integer.parseInt, so a non-numeric value throws NumberFormatException.
     */
    public static String PUZZLE_ID_EXTRA = "puzzle_id";
    public static String PRIZE_ID_EXTRA = "prize_id";
    public static String PRIZE_TAB_POSITION_EXTRA = "prize_tab_position";

    private Disposable disposable;

    @Override
    public boolean isTabSwitchable(int position) {
        // Whether a tab can be switched to depends only on the campaign puzzle source's
        // isNotStarted check for that position.
        return CampaignPuzzleSource.getInstance().isNotStarted(position);
    }

    protected class JigsawPagerAdapter extends MainTabActivity.MainPagerAdapter {
        private JigsawPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Tab 0 creates the list fragment on the first request and then reuses
            // currentFragment. Keeping one instance lets onFilterChanged reach the same fragment,
            // while other positions fall back to the parent adapter.
            if (position == 0) {
                if (currentFragment == null) {
                    currentFragment = PuzzleListFragment2.newInstance();
                }
                return currentFragment;
            }
            return super.getItem(position);
        }
    }

    @Override
    protected MainTabActivity.MainPagerAdapter createPagerAdapter() {
        return new JigsawPagerAdapter(getSupportFragmentManager());
    }

    @Override
    public void onFilterChanged(@NonNull DialogFragment dialog) {
        // If currentFragment is null or of another type, the filter change is dropped.
        if (currentFragment instanceof PuzzleListFragment2) {
            final PuzzleListFragment2 fragment = (PuzzleListFragment2) currentFragment;
            fragment.onChangeFilter();
        }
    }

    @Override
    public void onOpenFilter() {
        final  FragmentManager fm = getSupportFragmentManager();
        final Fragment dialog = fm.findFragmentByTag(PuzzleFilterDialogFragment.getTAG());
        // Looking the dialog up by tag first means a repeated tap does not show a second copy
        // while one is already attached.
        if (dialog == null) {
            final PuzzleFilterDialogFragment f = new PuzzleFilterDialogFragment();
            f.show(fm, PuzzleFilterDialogFragment.getTAG());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from any launched activity switches to tab 1. All other codes are handled
        // only by the parent class.
        if (resultCode == 2) {
            selectTab(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PlayableTutorialHelper.isTutorialHost(getApplication())) {
            final FragmentManager fm = getSupportFragmentManager();
            // Each tutorial state change runs updateTutorialOrientation. The observer is tied to
            // this activity's lifecycle, so it stops when the activity is destroyed.
            PlayableTutorialHelper.asTutorialHost(getApplication()).getStateLiveData().observe(this, show -> {
                updateTutorialOrientation(fm, show);
            });
            // チュートリアル実行中の場合は、重ね貼りフラグメントをAdd
            if (PlayableTutorialHelper.isTutorialRunning(getApplication())) {
                final Fragment f = fm.findFragmentByTag(JigsawMainTutorialFragment.getTAG());
                // The overlay is added only when no fragment with its tag is attached yet, so it
                // is never added twice. commitNow adds it synchronously, before onCreate
                // continues.
                if (f == null) {
                    Fragment fragment = new JigsawMainTutorialFragment();
                    fm.beginTransaction()
                            .add(R.id.content, fragment, JigsawMainTutorialFragment.getTAG())
                            .commitNow();
                }
            }
        }

        // tracking
        NotificationEventLogger.syncNotificationSettings(this);
        // The subscription is assigned on every onCreate. onDestroy relies on this when it calls
        // dispose.
        disposable = NotificationEventLogger.observeNotifications(this);
        // a push or deep link tapped while the app was not running starts it with its bundle
        handleBrazeIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleBrazeIntent(intent);
    }

    private void handleIntent(Bundle extras) {

        // A puzzle id takes precedence over the prize extras. The prize detail opens only when the
        // puzzle id is absent and both the tab position and the prize id are present.
        final String puzzleId = extras.getString(PUZZLE_ID_EXTRA);
        final String prizeId = extras.getString(PRIZE_ID_EXTRA);
        final String prizeTabPosition = extras.getString(PRIZE_TAB_POSITION_EXTRA);
        Timber.d("handleIntent - puzzleId:%s prizeId:%s", puzzleId == null ? "null" : puzzleId, prizeId == null ? "null" : prizeId);

        if (puzzleId != null) {
            final int id = Integer.parseInt(puzzleId);
            final String dir = ImageCacheFiles.getFilesDirPath(id);
            // exists2 on the cached directory for this id decides whether to open the puzzle right
            // away or to download its images first.
            if (!BitmapFiles.exists2(dir)) {
                // download the images first, then open the puzzle once this id has finished
                ImageDownloadQueue.getInstance().addDownloadById(id,
                        resultId -> openPuzzleAfterCheck(id, dir, puzzleId, resultId));
            } else {
                PuzzleActivity.startPuzzleActivity(this, Integer.parseInt(puzzleId), 0);
            }
        } else if (prizeTabPosition != null && prizeId != null) {
            showPrizeDetail(Integer.parseInt(prizeTabPosition), prizeId);
        }
    }

    private void handleBrazeIntent(Intent intent) {
        // When shouldShowTutorial is false, the method returns early and leaves the extras on the
        // intent untouched.
        if (!shouldShowTutorial()) {
            return;
        }
        final Bundle b = intent.getBundleExtra("braze_intent_key_bundle");
        if (b != null) {
            final String c = intent.getStringExtra("braze_intent_key_channel_name");
            // The PUSH channel waits 500 ms. Any other or missing channel posts with 0 ms, which
            // still runs only after the current main-thread work has finished.
            final long delay = (c != null && c.equals("PUSH")) ? 500 : 0;
            new Handler(Looper.getMainLooper()).postDelayed(() -> handleBundle(b), delay);
            // The extras are removed after posting, so a later check of the same Intent object
            // finds nothing left to handle.
            intent.removeExtra("braze_intent_key_bundle");
            intent.removeExtra("braze_intent_key_channel_name");
        }
    }

    private void openPuzzleAfterCheck(int id, String dir, String puzzleId, int resultId) {
        // Callbacks for other ids are ignored. The directory is checked again, so if the files are
        // still missing the ad fades out and a failure message is shown instead of opening the
        // puzzle.
        if (id == resultId) {
            if(BitmapFiles.exists2(dir)) {
                PuzzleActivity.startPuzzleActivity(this, Integer.parseInt(puzzleId), 0);
            } else {
                fadeOutAdAsync();
                AppUtils.showMessageRes(this, R.string.message_failure_download);
            }
        }
    }

    private void handleBundle(Bundle extras) {
        handleIntent(extras);
    }

    /**
     * The orientation is locked only when the state and the helper both report a running tutorial.
     * The overlay is removed, with an asynchronous commit, only when both report it stopped. Mixed
     * states change nothing.
     */
    private void updateTutorialOrientation(FragmentManager fm, Boolean show) {
        final boolean isTutorialRunning = PlayableTutorialHelper.isTutorialRunning(getApplication());
        if (show && isTutorialRunning) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // チュートリアル実行時はポートレイトに固定
        }
        if (!show && !isTutorialRunning) {
            final Fragment f = fm.findFragmentByTag(JigsawMainTutorialFragment.getTAG());
            if (f != null) {
                fm.beginTransaction().remove(f).commit();
            }
        }
    }

    /**
     * This listener callback from the list fragment opens the help screen on its FAQ category.
     */
    @Override
    public void onLoadFinished() {
        HelpActivity.open(this, HelpActivity.HelpCategory.FAQ);
    }

    /**
     * This listener callback opens the series screen for the JIGSAW game type.
     */
    @Override
    public void onRefresh() {
        SeriesActivity.start(this, SeriesActivity.GameType.JIGSAW);
    }

}
