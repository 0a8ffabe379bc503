/*
 * Hosts the app's five-tab main screen. A ViewPager holds a main list fragment supplied by the
 * subclass, plus prize, lottery, share and settings fragments, along with a tab bar, a loading bar
 * and a banner ad. Startup and bonus dialogs go through one queue that shows them one at a time,
 * locking screen orientation while they are up and releasing it when the last one closes and no
 * daily bonus ad is pending. The ad SDK initializes asynchronously and only then creates the
 * interstitial and rewarded managers, so every use of them checks for null. Tab history, selected
 * positions and list scroll positions live in fields, are saved to the instance state, and the
 * scroll positions are also persisted to preferences.
 */
package com.fenrevik.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.reflect.TypeToken;
import com.fenrevik.R;
import com.fenrevik.ad.InterstitialAdListener;
import com.fenrevik.ad.InterstitialAdManager;
import com.fenrevik.ad.RewardedAdListener;
import com.fenrevik.ad.RewardedAdManager;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.main.result.ResultActivity;
import com.fenrevik.main.settings.detail.SettingsDetailActivity;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;
import com.fenrevik.service.SoundService;

import app.adapter.TabPagerAdapter;
import app.sound.SoundSettings;
import app.config.ConfigFetchViewModel;
import app.config.ContextListProvider;
import app.config.SelectionListener;
import app.databinding.MainTabsBinding;
import app.events.NotificationEventBus;
import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.PrefStore;
import model.PrizeItem;
import app.lottery.LotteryFragment2;
import app.lottery.LotteryViewModel;
import app.lottery.model.Coupon;
import app.lottery.model.LotteryData;
import app.lottery.model.LotteryReadRecord;
import app.lottery.model.PrizeList;
import app.net.ApiClient;
import app.notification.NotificationTopics;
import app.settings.SettingsFragment;
import app.sound.SoundController;
import app.sound.SoundListener;
import user.UserAccount;
import dialogs.FlagProvider;
import dialogs.LoginBonusDialog;
import dialogs.LoginBonusEarnedDialog;
import dialogs.PuzzleAddConfirmDialog;
import dialogs.PuzzleAddDialog;
import dialogs.UserInitErrorDialog;
import promotion.LoadingListener;
import promotion.PointsUpdatable;
import promotion.ReloadListener;
import prize.PrizeFragment;
import share.ShareFragment;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Stack;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Abstract: a subclass supplies the pager adapter and must set currentFragment, which the adapter
 * returns for page 0. The listener interfaces are callbacks of the dialogs this screen queues, and
 * several of them end in onDialogClosed to advance the queue.
 */
public abstract class MainTabActivity extends BaseActivity
        implements UserInitErrorDialog.UserInitErrorListener,
        LoginBonusDialog.LoginBonusListener,
        LoginBonusEarnedDialog.LoginBonusEarnedListener,
        PuzzleAddConfirmDialog.PuzzleAddConfirmListener,
        PuzzleAddDialog.PuzzleAddListener,
        SelectionListener {
    protected MainTabsBinding binding;
    private MainPagerAdapter pagerAdapter;
    /**
     * Called in onCreate to build the pager; showPrizeDetail calls it again only to look up page
     * 1.
     */
    protected abstract MainPagerAdapter createPagerAdapter();
    public abstract boolean isTabSwitchable(int position);
    public abstract void onLoadFinished();
    public abstract void onRefresh();

    /**
     * Saved scroll offset per main-list tab index. It starts empty, is filled with zeros by
     * ensureScrollPositions, and is persisted under main_list_scroll_position on every change.
     */
    private ArrayList<Integer> scrollPositions;

    /**
     * Both managers stay null until the AppLovin SDK calls back into onAdSdkInitialized, and
     * onDestroy sets them to null again.
     */
    private InterstitialAdManager interstitialAd;
    private RewardedAdManager dailyBonusAd;

    /** 申し込み時のインタースティシャル広告を表示中か */
    private boolean applyAdRewarded;
    /** デイリーボーナスを受け取る可能性があるか */
    private boolean dailyBonusPending;

    /**
     * Tabs left behind, newest on top; onBackPressed pops them to walk back through tab changes.
     * The same position is never pushed twice in a row.
     */
    private Stack<Integer> history = new Stack<>();
    /**
     * Set by onBackPressed so the page change it causes is not recorded again; addHistory2 resets
     * it after one call.
     */
    private boolean skipHistory = false;

    /**
     * First-in, first-out dialogs waiting to show. onDestroy sets this to null, after which
     * enqueueDialog and showNextDialog do nothing.
     */
    private Deque<DialogFragment> dialogQueue = new ArrayDeque<>();
    /**
     * The dialog on screen, or null; while it is non-null, showNextDialog starts nothing new.
     */
    private DialogFragment currentDialog = null;

    /**
     * When false, onDialogClosed unlocks orientation as soon as no further dialog shows. It takes
     * the value of LoginBonusDialog.isHintNeeded when that dialog closes.
     */
    private boolean restoreOrientation = true;

    private SoundController soundController;

    /**
     * Main list for page 0. It is set by the subclass or re-fetched from the pager on recreation,
     * and the adapter returns it as-is, so it can be null.
     */
    protected Fragment currentFragment;
    /**
     * Created lazily by MainPagerAdapter.getItem or re-fetched from the pager after recreation;
     * most callers check for null.
     */
    private PrizeFragment prizeFragment;
    private LotteryFragment2 lotteryFragment;
    private ShareFragment shareFragment;
    private SettingsFragment settingsFragment;

    private PrefStore preferences;

    /**
     * Selected item positions that fragments read and write through the getters and setters below;
     * they survive recreation through the bundle but are not persisted.
     */
    private int listPosition = 0;
    private int prizePosition = 0;
    private int lotteryPosition = 0;

    /**
     * True while a lottery request is in flight, so overlapping checkLotteryData calls send only
     * one request.
     */
    private boolean lotteryChecking = false;

    /**
     * Installed on the user account in onCreate and removed in onDestroy. Each point change
     * reloads the current fragment if it is a ReloadListener, then refreshes points on whichever
     * of the other four fragments exist.
     */
    private UserAccount.PointChangeListener pointListener = new UserAccount.PointChangeListener() {
        @Override
        public void onPointChanged(int point) {
            if (currentFragment != null && currentFragment instanceof ReloadListener) {
                ((ReloadListener)currentFragment).reload();
            }
            if (prizeFragment != null) {
                prizeFragment.refreshPoints();
            }
            if (lotteryFragment != null) {
                lotteryFragment.refreshPoints();
            }
            if (shareFragment != null) {
                shareFragment.refreshPoints();
            }
            if (settingsFragment != null) {
                settingsFragment.refreshPoints();
            }

            // 未申込かつインストール当日にポイントを獲得したらユーザープロパティを立てる
            if (preferences.getIntOrDefault("apply_count_all",0) == 0
                    && AppUtils.getDaysSinceInstall(getApplicationContext()) == 0) {
                // apply_count_all reads as 0 when missing. This runs on every point change during
                // install day, replacing the not_get_point value that onCreate may have set.
                FirebaseAnalytics.getInstance(getApplicationContext()).setUserProperty("day_0_action",
                        "get_point_not_apply" );
                Timber.d("set Firebase User Property. [day_0_action:get_point_not_apply]");
            }
        }
    };

    /**
     * Records the sound switches, chosen track names joined by commas, and two stream volumes as
     * Firebase user properties. The volumes stay 0 if the audio service is unavailable. It runs in
     * both onResume and onDestroy, so the properties follow the latest settings.
     */
    private void logSoundSettings() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        SoundSettings sounds = SoundSettings.getInstance(this);
        int ring = 0;
        int media = 0;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            ring = audioManager.getStreamVolume(2);
            media = audioManager.getStreamVolume(3);
        }
        analytics.setUserProperty("sound_enable_se", sounds.isSeEnabled() ? "on" : "off");
        analytics.setUserProperty("sound_enable_bgm_puzzle", sounds.isBgmPuzzleEnabled() ? "on" : "off");
        analytics.setUserProperty("sound_enable_bgm_other", sounds.isBgmEnabled() ? "on" : "off");

        analytics.setUserProperty("sound_bgm_puzzle", StringUtils.join(sounds.getPuzzleBgmNames(), ","));
        analytics.setUserProperty("sound_bgm_other", StringUtils.join(sounds.getBgmNames(), ","));

        analytics.setUserProperty("volume_ring", String.valueOf(ring));
        analytics.setUserProperty("volume_media", String.valueOf(media));
    }

    /**
     * Refreshes the prize fragment's visible tab after the apply interstitial closes or cannot
     * show; does nothing before that fragment exists.
     */
    private void notifyPrizeFragment() {
        if (prizeFragment != null) {
            prizeFragment.refreshCurrentTab();

        }
    }

    /**
     * Fetches lottery data for the current user and updates the lottery tab badge. The flag is
     * cleared in both callbacks, so a failed request does not block later checks. Retrofit
     * delivers these callbacks on the main thread on Android, so the flag is only touched there.
     */
    private void checkLotteryData() {
        Timber.d("checkLotteryData enter:%s", lotteryChecking);
        if (lotteryChecking) return;
        lotteryChecking = true;

        Call<LotteryData> call = ApiClient.getApi().fetchLottery(
                getAppInstance().getUserAccount().getUuid()
        );
        call.enqueue(new Callback<LotteryData>() {
            @Override
            public void onFailure(@NonNull Call<LotteryData> call, @NonNull Throwable t) {
                lotteryChecking = false;
                Timber.d("checkLotteryData failure:%s", t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<LotteryData> call, @NonNull Response<LotteryData> response) {
                lotteryChecking = false;
                if (response.isSuccessful() && response.body() != null) {
                    LotteryData lotteryData = response.body();

                    // Runs before updateLotteryBadge, so the badge sees the data as addDummyPrizes
                    // leaves it.
                    LotteryViewModel.addDummyPrizes(getApplicationContext(), lotteryData);

                    updateLotteryBadge(lotteryData);
                } else {
                    Timber.d("checkLotteryData error:%s", response.errorBody());
                }
            }
        });
    }

    /**
     * Maps the first two tab titles, in order, to the list names of pages 0 and 1. Both fragments
     * must implement ContextListProvider or the cast throws ClassCastException. Page 0 is
     * currentFragment, so the subclass must have set it before this runs. The result feeds
     * IntentRouter.route in onCreate.
     */
    @NotNull
    private LinkedHashMap<String, List<String>> buildTabContents() {
        // 各リスト・タブの項目リスト
        Fragment listFragment = pagerAdapter.getItem(0);
        Fragment prizeFragment = pagerAdapter.getItem(1);
        List<String> tabs = getTabTitles();

        LinkedHashMap<String, List<String>> tabContents = new LinkedHashMap<String, List<String>>() {{
            put(tabs.get(0), ((ContextListProvider) listFragment).listNames(MainTabActivity.this));
            put(tabs.get(1), ((ContextListProvider) prizeFragment).listNames(MainTabActivity.this));
        }};

        return tabContents;
    }

    /**
     * Titles in pager order: index i labels page i. onCreate and buildTabContents both index into
     * this list by page.
     */
    @NotNull
    private List<String> getTabTitles() {
        return Arrays.asList(
                getResources().getString(R.string.tab_main_list),
                getResources().getString(R.string.tab_prize),
                getResources().getString(R.string.tab_lottery),
                getResources().getString(R.string.tab_share),
                getResources().getString(R.string.tab_settings)
        );
    }

    /**
     * Starts AdMob and AppLovin MAX. The user id goes to AppLovin and is reused for the rewarded
     * ad, whose manager is only built in the init callback.
     */
    private void initAds() {
        MobileAds.initialize(this);

        String userId = getAppInstance().getUserAccount().getUuid();

        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(false);
        AppLovinSdk.getInstance(this).getSettings().setMuted(true);
        AppLovinSdk.getInstance(this).setUserIdentifier(userId);

        AppLovinSdk.initializeSdk(this, configuration -> {
            onAdSdkInitialized(userId, configuration);
        });

    }

    private void hideAdContainer() {
        binding.loadingBar.setVisibility(View.GONE);
    }

    /**
     * Fades the loading bar to transparent over 200 ms, then sets it GONE so it stops taking space
     * and touches.
     */
    private void fadeOutAdContainer() {
        ViewCompat.animate(binding.loadingBar)
                .setDuration(200)
                .alpha(0.0f)
                .withEndAction(this::hideAdContainer);

    }

    private void hideAdBar() {
        if (binding != null) {
            binding.adBanner.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the apply interstitial and the daily bonus rewarded ad. The sound service stops while
     * either ad is on screen and restarts when it ends or cannot show.
     */
    private void onAdSdkInitialized(String userId, AppLovinSdkConfiguration configuration) {
        interstitialAd = new InterstitialAdManager(
                this,
                "apply",
                getString(R.string.interstitial_apply_unit_id),
                true,
                new InterstitialAdListener() {
                    @Override
                    public void onShown() {
                        // Exposed through isApplyAdRewarded while the interstitial is on screen.
                        applyAdRewarded = true;
                        SoundService.stopService2(getApplicationContext());
                    }

                    @Override
                    public void onHidden() {
                        applyAdRewarded = false;
                        notifyPrizeFragment();
                        SoundService.startCurrentService(getApplicationContext());
                    }

                    @Override
                    public void onUnavailable() {
                        notifyPrizeFragment();
                        SoundService.startCurrentService(getApplicationContext());
                    }
                }
        );

        dailyBonusAd = new RewardedAdManager(this, userId, "daily_bonus",
                getString(R.string.reward_daily_bonus_unit_id), new RewardedAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onRewardEarned(@NotNull String userId, int rewardAmount) {
                // The reward can arrive after this activity is destroyed; no points are credited
                // then.
                if (isDestroyed()) return;
                getAppInstance().getUserAccount().addPoint(rewardAmount);
                NotificationEventBus.publish("OnEarnedDailyBonusReward");
            }

            @Override
            public void onAdHidden(@NotNull String userId, boolean rewardEarned, int rewardAmount) {
                // Cleared before the dialogs below so that onDialogClosed can finish the startup
                // sequence when the earned dialog closes.
                dailyBonusPending = false;
                SoundService.startCurrentService(getApplicationContext());
                if (rewardEarned) {
                    UserAccount account = getAppInstance().getUserAccount();
                    // The earned dialog joins the queue; closing it runs onDialogClosed, which may
                    // end the startup sequence.
                    enqueueDialog(LoginBonusEarnedDialog.newInstance(
                            MainTabActivity.this,
                            restoreOrientation,
                            rewardAmount,
                            account.getPoint()));
                } else {
                    // With no reward there is no further dialog, so the startup sequence ends
                    // here, but only when restoreOrientation is set.
                    if (restoreOrientation) {
                        onStartupDialogsDone();
                    }
                }
                // The loading state mirrors whether the daily limit is used up.
                if (currentFragment instanceof LoadingListener) {
                    ((LoadingListener) currentFragment).setLoading(dailyBonusAd.hasExceededLimit());
                }
            }

            @Override
            public void onLimitChecked(boolean exceeded) {
                if (currentFragment instanceof LoadingListener) {
                    ((LoadingListener) currentFragment).setLoading(exceeded);
                }
            }

            @Override
            public void onAdStarted() {
                if (isDestroyed()) return;
                // The dialog is dismissed before the ad covers the screen; currentDialog itself is
                // left set here.
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }
                SoundService.stopService2(getAppInstance());
            }

            @Override
            public void onUnavailable() {
                if (currentFragment instanceof LoadingListener) {
                    ((LoadingListener) currentFragment).setLoading(dailyBonusAd.hasExceededLimit());
                }
            }
        });
    }

    /**
     * Tab views have platform click sounds switched off in onCreate; this plays the app's tap
     * sound instead.
     */
    private void onTabClick(View v) {
        // タップ音をならす
        playTapSound();
    }

    /**
     * Posts to the UI thread, so callbacks on other threads may call it.
     */
    public void showAdBarAsync() {
        runOnUiThread(this::showAdBarInternal);
    }

    private void showAdBarInternal() {
        if (binding != null) {
            binding.adBanner.setVisibility(View.VISIBLE);
        }
    }

    private void showAdContainer() {
        binding.loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the loading bar visible first, then fades it to opaque over 200 ms, the reverse of
     * fadeOutAdContainer.
     */
    private void fadeInAdContainer() {
        ViewCompat.animate(binding.loadingBar)
                .setDuration(200)
                .alpha(1.0f)
                .withStartAction(this::showAdContainer);

    }

    /**
     * Jumps straight to the chosen page without the swipe animation.
     */
    @Override
    public void onSelected(int tabIndex) {
        binding.viewPager.setCurrentItem(tabIndex, false);
    }

    /**
     * Dialogs show one at a time, in the order they are queued. A null dialog is ignored, and so
     * is every dialog after onDestroy has dropped the queue, and one already added (the newInstance
     * methods hand back the dialog already added under their tag: it shows once).
     */
    public void enqueueDialog(DialogFragment dialog) {
        if (dialogQueue == null || dialog == null || dialog.isAdded()) return;

        dialogQueue.addLast(dialog);
        Timber.d("addDialog() %s added", dialog.getClass().getCanonicalName());

        this.showNextDialog();
    }

    /**
     * Skips if a dialog is already up. A null from newInstance means there is no bonus dialog, and
     * then the loading bar is left as it is.
     */
    public void showLoginBonus() {
        // 表示中だったらスルー
        if (currentDialog != null) return;

        LoginBonusDialog d = LoginBonusDialog.newInstance(this, false);
        if (d != null) {
            fadeOutAdAsync();
            enqueueDialog(d);
            showNextDialog();
        }
    }

    /**
     * Runs on tab reselection, and the cases fall through. Page 0 refreshes the main list, prize
     * and lottery fragments; page 1 refreshes prize and lottery; page 2 refreshes only lottery;
     * pages 3 and 4 refresh nothing.
     */
    private void handleTabSelected(int tabIndex) {
        switch (tabIndex) {
            case 0:
                if (currentFragment instanceof PointsUpdatable) {
                    ((PointsUpdatable) currentFragment).updatePoints();
                }
                // fall-down
            case 1:
                prizeFragment.updatePoints();
                // fall-down
            case 2:
                lotteryFragment.updatePoints();
                break;
        }
    }

    /**
     * Pushes the tab being left unless it equals the top of the stack. Example: going from 0 to 2
     * pushes 0. Back then pops 0 and sets skipHistory, so the resulting unselect of 2 is not
     * pushed and the stack ends empty. The flag resets after every call.
     */
    public void addHistory2(int position) {
        if (history.isEmpty() || position != history.lastElement()) {
            Timber.d("addHistory() position:%d", position);
            if (!skipHistory) {
                history.push(position);
            }
        }
        skipHistory = false;
    }

    /**
     * Does nothing before the ad SDK has initialized. The flag holds what showRewardAd
     * returns until onAdHidden clears it.
     */
    public void updateDailyBonusPending() {
        if (dailyBonusAd == null) return;
        dailyBonusPending = dailyBonusAd.showRewardAd();
    }

    /**
     * Returns true when a dialog is showing, was just started, or was deferred, and false when
     * nothing can show. A dialog whose target fragment is not attached goes back to the head of
     * the queue and is retried after 500 ms, repeating until it can show.
     */
    public boolean showNextDialog() {
        if (currentDialog != null) return true;
        if (dialogQueue == null) return false;
        if (this.isFinishing()) return false;

        DialogFragment nextDialog = dialogQueue.pollFirst();
        if (nextDialog != null) {
            if (nextDialog.getTargetFragment() != null
                    && !nextDialog.getTargetFragment().isAdded()) {
                // ターゲットのFragmentが追加されていない場合はキューの先頭に戻して後で再試行する
                dialogQueue.push(nextDialog);
                new Handler().postDelayed(this::showNextDialog, 500);
            } else {
                // Locks orientation to the current rotation before the dialog appears, so turning
                // the device does not rotate the screen under it; onDialogClosed or
                // onStartupDialogsDone unlock it.
                setOrientationByRotation();
                currentDialog = nextDialog;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(nextDialog, nextDialog.getClass().getName());
                // commitAllowingStateLoss lets this run after the state is saved without throwing,
                // at the cost that the dialog may not survive recreation.
                transaction.commitAllowingStateLoss();
            }
            Timber.d("showDialog() %s shown", nextDialog.getClass().getCanonicalName());
            return true;
        }
        return false;
    }

    /**
     * Ignores the current page and any index outside 0 to count-1; with five pages, selectTab(5)
     * does nothing.
     */
    public void selectTab(int position) {
        if (position != binding.viewPager.getCurrentItem()
                && position >= 0 && position <= pagerAdapter.getCount() - 1) {
            binding.viewPager.setCurrentItem(position);
        }
    }

    /**
     * A remote config flag can suppress the ad. Before the SDK init the manager is null and
     * nothing shows.
     */
    public void showInterstitialApply2() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        boolean hideInterstitial = config.getBoolean(getString(R.string.hide_interstitial_apply_key));
        Timber.d("showInterstitialApply() hideInterstitial:%b", hideInterstitial);

        if (interstitialAd != null && !hideInterstitial) {
            interstitialAd.showAd();
        }
    }

    public void fadeInAdAsync() {
        runOnUiThread(this::fadeInAdContainer);
    }

    /**
     * Sets every stored offset to 0 and persists the list, keeping its length.
     */
    public void resetScrollPositions() {
        for (int i = 0; i < scrollPositions.size(); i++) {
            scrollPositions.set(i, 0);
        }
        preferences.putObject("main_list_scroll_position", scrollPositions);
    }

    /**
     * Deletes every row of the puzzle database: the user, the catalogue and all progress.
     */
    public void clearUserData() {
        app.db.DatabaseProvider.getDatabase().clearAll();
    }

    /**
     * Clears the app's preferences and the files and cached images it saved; the folders stay.
     */
    public void clearLocalData() {
        preferences.clear();
        app.imaging.BitmapFiles.deleteTree(getFilesDir(), false);
        app.imaging.BitmapFiles.deleteTree(getCacheDir(), false);
    }

    /**
     * Starts this screen afresh in a new task and ends the current one, so the app comes up again
     * from its first screen.
     */
    public void restartApplication() {
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the error dialog only when error_user_init is stored as true; a missing key counts as
     * false.
     */
    public void checkInitError() {
        if (preferences.getBoolean("error_user_init", false)) {
            UserInitErrorDialog.show(this);
        }
    }

    /**
     * Switches to page 1 without animation, then asks getItem(1) of a newly created adapter to
     * change tab and scroll. For MainPagerAdapter, that getItem returns, or creates, this
     * activity's shared prizeFragment field.
     */
    public void showPrizeDetail(int tabIndex, @NonNull String prizeId) {
        binding.viewPager.setCurrentItem(1, false);
        Fragment fragment = createPagerAdapter().getItem(1);
        if (fragment instanceof PrizeFragment) {
            ((PrizeFragment)fragment).changeTabAndScrollToItem(tabIndex, prizeId);
        }
    }

    /**
     * One-time copy of the lose_prize list into a new lottery_already_read record. It runs only
     * when the new key is absent and the old one is present; the old key stays, and the new key
     * then stops later runs.
     */
    public static void migrateLotteryData(PrefStore prefs) {
        if (prefs.contains("lottery_already_read")) {
            return;
        }

        if (!prefs.contains("lose_prize")) {
            return;
        }

        PrizeList prizeList = prefs.getObject("lose_prize", PrizeList.class);
        LotteryReadRecord alreadyRead = new LotteryReadRecord();
        alreadyRead.getReadIds().addAll(prizeList.prizes);
        prefs.putObject("lottery_already_read", alreadyRead);
    }

    /**
     * The badge on page 2 shows when any lottery is Done and its id is not in the read record; a
     * missing record counts as empty. Example: with A and B both Done and the read set {A}, B
     * makes the badge show, and the loop stops there.
     */
    public void updateLotteryBadge(@NotNull LotteryData lotteryData) {
        // 未読のDoneのLotteryがあればバッジを表示する
        LotteryReadRecord alreadyRead = preferences.getObject(
                "lottery_already_read",
                LotteryReadRecord.class
                );
        if (alreadyRead == null) alreadyRead = new LotteryReadRecord();

        boolean showBadge = false;
        for (PrizeItem prize: lotteryData.lotteries) {
            if (prize.getState() == PrizeItem.State.Done
             && !alreadyRead.getReadIds().contains(prize.id)) {
                showBadge = true;
                break;
            }
        }
        setTabBadge(2, showBadge);
    }

    @Override
    public void onClosed() {
        Timber.d("onCloseChangeLog");
        onDialogClosed();
    }

    /**
     * Each lookup can come up empty and return quietly: no tab at the index, a tab without a
     * custom view, or a custom view without tab_badge all leave everything as it was.
     */
    private void setTabBadge(int index, boolean shouldShow) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(index);
        if (tab == null) {
            return;
        }
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }
        View badge = tabView.findViewById(R.id.tab_badge);
        if (badge == null) {
            return;
        }
        badge.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Last step of the startup dialogs: it fires the in-app messaging trigger, posts an event and
     * unlocks orientation. While the playable tutorial is active it does none of these, and
     * orientation stays locked.
     */
    void onStartupDialogsDone() {
        if (PlayableTutorialHelper.isTutorialActive(getApplication())) {
            // チュートリアル中はOrientation復帰しない
        } else {
            FirebaseInAppMessaging.getInstance().triggerEvent("iam_startup_last_dialog_closed");
            NotificationEventBus.publish("OnClosedStartupLastDialog");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public void fadeOutAdAsync() {
        runOnUiThread(this::fadeOutAdContainer);
    }

    /**
     * True before the SDK init or once the daily limit is reached.
     */
    public boolean canCloseDailyBonus() {
        return dailyBonusAd == null || dailyBonusAd.hasExceededLimit();
    }

    /**
     * Locks orientation to whatever is on screen now. It first decides whether the device's
     * natural orientation is landscape: wide at rotation 0 or 180, or tall at 90 or 270. Phone
     * example: 1080x2340 at rotation 0 is natural portrait and gives PORTRAIT; the same phone at
     * 2340x1080 and rotation 90 gives LANDSCAPE. A square display is neither wide nor tall and
     * takes the natural-portrait branch.
     */
    public void setOrientationByRotation() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int dispWidth = metrics.widthPixels;
        int dispHeight = metrics.heightPixels;
        int rotationDeg = getWindowManager().getDefaultDisplay().getRotation();

        boolean isLandscape = (dispWidth > dispHeight);
        boolean isPortrait = (dispHeight > dispWidth);

        // 端末の自然な向きが横長か
        boolean isNaturalLandscape = (isLandscape && (rotationDeg == Surface.ROTATION_0 || rotationDeg == Surface.ROTATION_180))
                || (isPortrait && (rotationDeg == Surface.ROTATION_90 || rotationDeg == Surface.ROTATION_270));

        // Natural landscape: 0 gives LANDSCAPE, 90 gives REVERSE_PORTRAIT, 180 gives
        // REVERSE_LANDSCAPE, and 270 falls to PORTRAIT.
        if (isNaturalLandscape) {
            if (rotationDeg == Surface.ROTATION_0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (rotationDeg == Surface.ROTATION_90) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else if (rotationDeg == Surface.ROTATION_180) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            // Natural portrait: 90 gives LANDSCAPE, 270 gives REVERSE_LANDSCAPE, and both 0 and
            // 180 give PORTRAIT.
            if (rotationDeg == Surface.ROTATION_90) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (rotationDeg == Surface.ROTATION_270) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public int getCurrentTab() {
        return binding.viewPager.getCurrentItem();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public PrizeFragment getPrizeFragment() {
        return prizeFragment;
    }

    /**
     * Returns 0 until the SDK init builds the rewarded manager.
     */
    public int getDailyBonusValue() {
        if (dailyBonusAd == null) return 0;
        return dailyBonusAd.getRewardAmount();
    }

    /**
     * An out-of-range index returns 0, as does every index before ensureScrollPositions fills the
     * list.
     */
    public int getScrollPosition(int tabIndex) {
        if (tabIndex >= 0 && scrollPositions.size() > tabIndex) {
            return scrollPositions.get(tabIndex);
        }
        return 0;
    }

    public int getListPosition() {
        return listPosition;
    }

    public int getLotteryPosition() {
        return lotteryPosition;
    }

    public int getPrizePosition() {
        return prizePosition;
    }

    /**
     * True while a dialog is up or queued; after onDestroy drops the queue, only a current dialog
     * counts.
     */
    public boolean hasPendingDialogs() {
        if (currentDialog != null) return true;
        return dialogQueue != null && !dialogQueue.isEmpty();
    }

    public void hideAdBarAsync() {
        runOnUiThread(this::hideAdBar);
    }

    /**
     * Fills only an empty list, so a restored or persisted list keeps its length and values;
     * tabCount 3 on an empty list gives [0, 0, 0].
     */
    public void ensureScrollPositions(int tabCount) {
        if (scrollPositions.size() > 0) return;
        for (int i = 0; i < tabCount; i++) {
            scrollPositions.add(0);
        }
    }

    /**
     * False while the playable tutorial is running or active; otherwise it returns the stored
     * is_shown_tutorial flag, which is false when missing.
     */
    public boolean shouldShowTutorial() {
        // 起動後チュートリアルを実行済みか
        if (PlayableTutorialHelper.isTutorialRunning(getApplication())) return false;
        if (PlayableTutorialHelper.isTutorialActive(getApplication())) return false;

        return preferences.getBoolean("is_shown_tutorial", false);
    }

    public boolean isAdContainerVisible() {
        return binding.loadingBar.getVisibility() == View.VISIBLE;
    }

    public boolean isApplyAdRewarded() {
        return applyAdRewarded;
    }

    /**
     * Keeps the login bonus dialog's hint flag in restoreOrientation before advancing the queue,
     * so onDialogClosed already sees the new value.
     */
    @Override
    public void onDismissed2() {
        Timber.d("onCloseLoginBonus");
        if (currentDialog instanceof LoginBonusDialog) {
            restoreOrientation = ((LoginBonusDialog) currentDialog).isHintNeeded();
        }
        onDialogClosed();
    }

    @Override
    public void onConfirmed() {
        Timber.d("onClosePuzzleAdd");
        onDialogClosed();
    }

    /**
     * Request 9 with result 1 opens page 1. Request 6 with result 1 or 2 relaunches this activity
     * with its own intent, action cleared, suppressing transition animations on both sides of
     * finish, then posts a tutorial event.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("called. requestCode:%s resultCode:%s", requestCode, resultCode);
        if (requestCode == 9) {
            if (resultCode == 1) {
                selectTab(1);
            }
        } else if (requestCode == 6) {
            if (resultCode == 1 || resultCode == 2) {
                // データ移行後にActivityを再起動する
                Intent i = getIntent();
                i.setAction(null);
                overridePendingTransition(0, 0);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                TutorialEventBus.postEvent(new TutorialNotificationEvent("OnRestartedAfterDataMigration"));
            }
        }
    }

    /**
     * Order of handling: tap sound; nothing more while the tutorial is active; pop a fragment back
     * stack entry if there is one; else step back through tab history; and only when both are
     * empty, the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        playTapSound();

        if (PlayableTutorialHelper.isTutorialActive(getApplication())) {
            return;
        }

        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        Timber.d("onBackPressed() getBackStackEntryCount:%d history:%d",
                backStackCount,
                history.size());
        if (backStackCount > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            if (!history.isEmpty()) {
                int position = history.pop();
                // Keeps the page change below from pushing the tab being left, so repeated back
                // presses drain the stack instead of bouncing between two tabs.
                skipHistory = true;
                Timber.d("onBackPressed() position:%d", position);
                binding.viewPager.setCurrentItem(position);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before super.onCreate, as the splash screen library
        // requires.
        SplashScreen.installSplashScreen(this);

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        // Ads start before preferences load; the ad managers arrive later through the init
        // callback.
        initAds();

        preferences = PrefStore.getPuzzlePrefs(getApplicationContext());

        UserAccount user = getAppInstance().getUserAccount();

        // Notification topics and channels are set up only on a fresh launch, not on recreation.
        if (savedInstanceState == null) {
            NotificationTopics.syncTopics(user, getApplicationContext());
            NotificationTopics.TopicSubscriber.subscribeTopics(user, getApplication());
            NotificationTopics.ChannelManager.deleteLegacyChannels(getApplicationContext());
            NotificationTopics.ChannelManager.createDefaultChannel(getApplicationContext());
        }

        new ViewModelProvider(this).get(ConfigFetchViewModel.class).fetchConfig();

        applyBackground();

        pagerAdapter = createPagerAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pagerAdapter);
        // タブが5個あるので全てのfragmentを保持するようにする
        // デフォルトは1
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabLayout.setupWithViewPager(binding.viewPager);


        // click sound
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // The tab strip is TabLayout's first child; each tab view in it has the system click
            // sound muted and routes clicks to onTabClick.
            View tabInner = ((ViewGroup)binding.tabLayout.getChildAt(0)).getChildAt(i);
            tabInner.setSoundEffectsEnabled(false);
            tabInner.setOnClickListener(this::onTabClick);
        }
        // タブのカスタムビュー設定
        List<String> tabs = getTabTitles();
        // The prize tab uses its own custom layout and the other four share view_main_tab. The
        // null checks cover a tab bar with fewer than five tabs.
        TabLayout.Tab tab1 = binding.tabLayout.getTabAt(0);
        TabLayout.Tab tab2 = binding.tabLayout.getTabAt(1);
        TabLayout.Tab tab3 = binding.tabLayout.getTabAt(2);
        TabLayout.Tab tab4 = binding.tabLayout.getTabAt(3);
        TabLayout.Tab tab5 = binding.tabLayout.getTabAt(4);
        if (tab1 != null) {
            tab1.setCustomView(R.layout.view_main_tab);
            tab1.setIcon(R.drawable.ic_tab_main_list);
            tab1.setText(tabs.get(0));
        }
        if (tab2 != null) {
            tab2.setCustomView(R.layout.view_main_tab_prize);
            tab2.setIcon(R.drawable.ic_tab_prize);
            tab2.setText(tabs.get(1));
        }
        if (tab3 != null) {
            tab3.setCustomView(R.layout.view_main_tab);
            tab3.setIcon(R.drawable.ic_tab_lottery);
            tab3.setText(tabs.get(2));
        }
        if (tab4 != null) {
            tab4.setCustomView(R.layout.view_main_tab);
            tab4.setIcon(R.drawable.ic_tab_share);
            tab4.setText(tabs.get(3));
        }
        if (tab5 != null) {
            tab5.setCustomView(R.layout.view_main_tab);
            tab5.setIcon(R.drawable.ic_tab_settings);
            tab5.setText(tabs.get(4));
        }
        
        // On recreation this restores the page, the positions and the scroll list, and re-fetches
        // the existing fragments from the pager. The adapter's lazy getItem then returns these
        // attached instances instead of creating new ones.
        if (savedInstanceState != null) {
            int position = savedInstanceState.getInt("selected_tab_position");
            binding.viewPager.setCurrentItem(position);
            Timber.d("onCreate MainActivity position:%d", position);

            listPosition = savedInstanceState.getInt("selected_position_list");
            prizePosition = savedInstanceState.getInt("selected_position_prize");
            lotteryPosition = savedInstanceState.getInt("selected_position_lottery");
            scrollPositions = (ArrayList<Integer>) savedInstanceState.getSerializable("scroll_position_list");
            currentFragment = pagerAdapter.getFragment(binding.viewPager, 0);
            prizeFragment = (PrizeFragment)pagerAdapter.getFragment(binding.viewPager, 1);
            lotteryFragment = (LotteryFragment2)pagerAdapter.getFragment(binding.viewPager, 2);
            shareFragment = (ShareFragment)pagerAdapter.getFragment(binding.viewPager, 3);
            settingsFragment = (SettingsFragment)pagerAdapter.getFragment(binding.viewPager, 4);
        }
        // Falls back to the persisted scroll positions, then to an empty list that
        // ensureScrollPositions fills later.
        if (scrollPositions == null) {
            Type type = new TypeToken<ArrayList<Integer>>() {}.getType();
            scrollPositions = (ArrayList<Integer>) preferences.getObjectOfType("main_list_scroll_position", type);
        }
        if (scrollPositions == null) {
            scrollPositions = new ArrayList<>();
        }

        // An incoming view intent stops and resets a hosted tutorial before any routing.
        if (IntentRouter.isViewIntent(getIntent())) {
            Application application = getApplication();
            if (PlayableTutorialHelper.isTutorialHost(application)) {
                PlayableTutorialHelper.asTutorialHost(application).stop();
                PlayableTutorialHelper.asTutorialHost(application).reset();
            }
        }

        // Routes the launch intent to a tab only on a fresh start with no tutorial running;
        // buildTabContents needs pages 0 and 1 ready at this point.
        if (!PlayableTutorialHelper.isTutorialRunning(getApplication())) {
            if (savedInstanceState == null) {
                IntentRouter.route(getIntent(), pagerAdapter, buildTabContents(), this, this);
            }
        }

        // Replaced on each creation; onDestroy clears it.
        user.setPointChangeListener(pointListener);
        FirebaseAnalytics.getInstance(this).setUserId(user.getUuid());

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TutorialEventBus.postEvent(new TutorialNotificationEvent("OnTapMainTab"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // History records the tab being left, not the one being selected.
                addHistory2(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab refreshes points along the fall-through chain in
                // handleTabSelected.
                final int currentTabIndex = tab.getPosition();
                handleTabSelected(currentTabIndex);
            }
        });

        // The sound service follows the foreground and background reports from SoundController.
        soundController = new SoundController(this, new SoundListener() {
            @Override
            public void onForeground() {
                SoundService.startCurrentService(getAppInstance());
            }

            @Override
            public void onBackground() {
                SoundService.stopService2(getAppInstance());
            }
        });
        AnalyticsEvents.logViewItemWithId(this, "Main List", "MainTab-0");

        // Firebaseユーザープロパティ設定 その日使わなかったか
        if (getAppInstance().getUserAccount().getPoint() == 0 && preferences.getIntOrDefault("apply_count_all",0) == 0
                && AppUtils.getDaysSinceInstall(getApplicationContext()) == 0) {
            // No points, no applies, and still install day: the property starts as not_get_point,
            // and pointListener may replace it later that day.
            FirebaseAnalytics.getInstance(getApplicationContext()).setUserProperty("day_0_action",
                    "not_get_point" );
            Timber.d("set Firebase User Property. [day_0_action:not_get_point]");
        }

        // Runs on every creation; migrateLotteryData returns early once the migration is done.
        migrateLotteryData(preferences);
    }

    /**
     * Logs sound settings, releases the ad and sound objects, detaches the point listener, then
     * drops the history, queue and fragment references. Because the queue is set to null, any
     * later enqueueDialog or showNextDialog call does nothing.
     */
    @Override
    public void onDestroy() {
        Timber.d("onDestroy");

        logSoundSettings();

        if (soundController != null) soundController.release();
        if (interstitialAd != null) {
            interstitialAd.destroyAd();
            interstitialAd = null;
        }
        if (dailyBonusAd != null) {
            dailyBonusAd.destroyRewardedAd();
            dailyBonusAd = null;
        }

        binding.adBanner.destroyAd();

        getAppInstance().getUserAccount().setPointChangeListener(null);

        history.clear();
        dialogQueue.clear();
        pagerAdapter = null;
        currentFragment = null;
        prizeFragment = null;
        lotteryFragment = null;
        shareFragment = null;
        settingsFragment = null;
        pointListener = null;
        history = null;
        dialogQueue = null;
        currentDialog = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {
        Timber.d("onPause");
        binding.adBanner.pauseAd();
        // A dialog that is open at pause is dismissed and forgotten, not put back in the queue.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        if (interstitialAd != null) {
            // The reload requested here is picked up in onResume through checkPendingReload.
            interstitialAd.requestReload();
        }

        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Timber.d("onRestart");
    }

    @Override
    protected void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");

        // The loading bar fades out on every resume.
        fadeOutAdAsync();

        if (interstitialAd != null) {
            interstitialAd.checkPendingReload();
        }

        resumeBgm();

        // The lottery tab loads its own data when selected, so the badge check runs only while
        // another tab is showing.
        if (getCurrentTab() != 2) {
            checkLotteryData();
        }

        binding.adBanner.resumeAd();
        logSoundSettings();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys match the ones onCreate reads back.
        outState.putInt("selected_tab_position", binding.viewPager.getCurrentItem());
        outState.putInt("selected_position_list", listPosition);
        outState.putInt("selected_position_prize", prizePosition);
        outState.putInt("selected_position_lottery", lotteryPosition);
        outState.putSerializable("scroll_position_list", scrollPositions);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRetry() {
        // Opens a mail composer with the device model, OS release, app version, and the stored
        // uuid and account uuid joined by a slash. Any exception, such as no activity to handle
        // the intent, shows an error message instead.
        try {
            UserAccount ua = getAppInstance().getUserAccount();
            PrefStore prefStore = PrefStore.getPuzzlePrefs(this);
            String uuidAlt = prefStore.getStringOrDefault("uuid", "");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.inquiry_subject));
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.inquiry_body,
                    Build.MODEL,
                    Build.VERSION.RELEASE,
                    ua.getAppVersion(),
                    uuidAlt+"/"+ua.getUuid()
            ));
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.showMessageRes(this, R.string.error_no_mail_app);
        }
    }

    @Override
    public void onDismissed() {
        Timber.d("onCloseDailyBonusEarned");
        onDialogClosed();
    }

    /**
     * Advances the queue after a dialog closes. Orientation unlocks right away only if nothing
     * else shows and restoreOrientation is false. The startup sequence ends only when the hint
     * flag is true, nothing is showing or queued, and no daily bonus ad is pending.
     */
    public void onDialogClosed() {
        // Dialogを閉じる
        boolean i = currentDialog instanceof FlagProvider ? ((FlagProvider) currentDialog).needsToShowHint() : true;
        currentDialog = null;

        // 表示するものがあれば表示
        boolean hasNext = showNextDialog();
        if (!hasNext && !restoreOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        if (i && !hasPendingDialogs() && !dailyBonusPending) {
            onStartupDialogsDone();
        }
    }

    public void openResult(PrizeItem prizeItem, @Nullable Coupon coupon) {
        ResultActivity.start(this, prizeItem, coupon);
    }

    /**
     * Reloads prize and lottery data for whichever of those fragments exist.
     */
    public void refreshTabs() {
        if (prizeFragment != null) {
            prizeFragment.reloadPrize();
        }
        if (lotteryFragment != null) {
            lotteryFragment.loadLotteryData();
        }
    }

    /**
     * Ignores out-of-range indexes; otherwise it stores the value and persists the whole list.
     * Before ensureScrollPositions fills the list, every call is ignored.
     */
    public void setScrollPosition(int tabIndex, int position) {
        if (tabIndex >= 0 && scrollPositions.size() > tabIndex) {
            scrollPositions.set(tabIndex, position);
            preferences.putObject("main_list_scroll_position", scrollPositions);
            Timber.d("setScrollPositionList tabIndex:%d value:%d", tabIndex, position);
        }
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void setLotteryPosition(int lotteryPosition) {
        this.lotteryPosition = lotteryPosition;
    }

    public void setPrizePosition(int prizePosition) {
        this.prizePosition = prizePosition;
    }

    @Override
    public void onExit() {
        SettingsDetailActivity.start(this, SettingsDetailActivity.DetailType.Login);
    }

    /**
     * Inner adapter that shares the activity's fragment fields: getItem lazily creates fragments
     * and caches them there, and page selection triggers a per-tab refresh and an analytics event.
     */
    public class MainPagerAdapter extends TabPagerAdapter {
        public MainPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        @NotNull
        public Fragment getItem(int position) {
            Fragment fragment;
            // Page 0 is whatever currentFragment holds, which can be null.
            if (position == 0) {
                // メインリストはサブクラスが用意する
                fragment = currentFragment;
            } else if (position == 1) {
                if (prizeFragment == null) {
                    prizeFragment = PrizeFragment.newInstance();
                }
                fragment = prizeFragment;
            } else if (position == 2) {
                if (lotteryFragment == null) {
                    lotteryFragment = LotteryFragment2.newInstance();
                }
                fragment = lotteryFragment;
            } else if (position == 3) {
                if (shareFragment == null) {
                    shareFragment = ShareFragment.newInstance();
                }
                fragment = shareFragment;
            } else {
                // Position 4, and any position above it, gets the settings fragment.
                if (settingsFragment == null) {
                    settingsFragment = SettingsFragment.newInstance();
                }
                fragment = settingsFragment;
            }
            return fragment;
        }

        @Override
        public void onPageSelected(int position) {
            Timber.d("onPageSelected position:%d", position);
            // Returning to page 0 dismisses the open dialog, calls the main list's onResume
            // directly, and shows the next queued dialog; the dismissed dialog is not put back in
            // the queue.
            if (position == 0) {
                if (currentFragment != null) {
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                        currentDialog = null;
                    }
                    currentFragment.onResume();
                    showNextDialog();
                }
                AnalyticsEvents.logViewItemWithId(MainTabActivity.this, "Main List", "MainTab-0");
            } else if (position == 1) {
                if (prizeFragment != null) {
                    prizeFragment.reloadPrize();
                }
                AnalyticsEvents.logViewItemWithId(MainTabActivity.this, "Prize", "PrizeTab-0");
            } else if (position == 2) {
                if (lotteryFragment != null) {
                    lotteryFragment.loadLotteryData();
                }
                AnalyticsEvents.logViewItemWithId(MainTabActivity.this, "Lottery", "LotteryTab-0");
            } else if (position == 3) {
                AnalyticsEvents.logViewItem(MainTabActivity.this, "Share");
            } else if (position == 4) {
                AnalyticsEvents.logViewItem(MainTabActivity.this, "Settings");
            }
        }

        @Override
        public int getCount() {
            // Fixed at five pages, matching getTabTitles and the offscreen page limit of 4 set in
            // onCreate.
            return 5;
        }
    }

}
