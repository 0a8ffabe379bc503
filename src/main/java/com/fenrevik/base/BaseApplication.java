/*
 * Application base that owns the shared sound manager, the list of active screen tags and two
 * listener lists. BaseActivity adds and removes tags, and isIdle reports whether any are left.
 * notifyStatus and notifyEvent fan values out to registered listeners. The sound manager is built
 * and loaded when the process resumes and released when it pauses, both on AsyncTask's serial
 * executor so the two never interleave; playback reads the field once and does nothing while it is
 * null. Music start and stop, account access, data wiping and dialogs are left abstract for the
 * concrete application.
 */
package com.fenrevik.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.stetho.Stetho;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenrevik.R;
import com.fenrevik.main.settings.detail.account.AccountSettingsViewModel;

import app.config.ValueConsumer;
import app.account.AccountLinkViewModel.MigrationCallback;
import app.adapter.ListItem;
import logging.LogTree;
import model.ApplyResponse;
import app.sound.SoundSettings;
import sound.BgmTrack;
import sound.BgmTrack.BgmCategory;
import user.UserAccount;
import app.imaging.AppFonts;
import app.imaging.AppUtils;
import app.imaging.PrefStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public abstract class BaseApplication extends MultiDexApplication implements LifecycleObserver {
    /**
     * Each constant holds the raw resource it is loaded from; initSoundManager registers every
     * constant with the manager.
     */
    public enum SoundEffect {
        TAP(R.raw.e),
        CLEAR(R.raw.a),
        DIALOG_LAUNCH(R.raw.c),
        DIALOG_POINT(R.raw.d),
        DIALOG_ACCENT(R.raw.b);

        final int rawResId;

        SoundEffect(int rawResId) {
            this.rawResId = rawResId;
        }
    }

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Runs once when the class initializes, before any instance method.
        System.loadLibrary("fenrevik");
    }

    // ids of the activities that are currently resumed
    private final static List<String> activeTags = new ArrayList<>();
    /**
     * Copy-on-write lists let notifyStatus and notifyEvent iterate while a listener adds or
     * removes itself inside a callback, without a ConcurrentModificationException.
     */
    private final static List<ValueConsumer<ApplyResponse>> statusListeners = new CopyOnWriteArrayList<>();
    private final static List<ValueConsumer<ListItem>> eventListeners = new CopyOnWriteArrayList<>();
    /**
     * volatile so a manager replaced or nulled on the executor thread is seen by playback calls on
     * other threads.
     */
    protected volatile BgmTrack soundManager;

    public static void removeActiveTag(String tag) {
        activeTags.remove(tag);
    }

    public static void removeStatusListener(ValueConsumer<ApplyResponse> listener) {
        statusListeners.remove(listener);
    }

    public static void addActiveTag(String tag) {
        // Keeps each id at most once, since both the launch helper and onResume add the same id.
        if (!activeTags.contains(tag)) {
            activeTags.add(tag);
        }
    }

    public static boolean isIdle() {
        // True only when no tag is registered, meaning no screen launched through the helpers or
        // currently resumed is counted.
        return activeTags.size() <= 0;
    }

    private void initializeSettings() {
        final PrefStore prefStore = PrefStore.getPuzzlePrefs(this);
        // Written only when the key is absent, from whether a post timestamp exists; later runs
        // keep the stored value.
        if (!prefStore.contains("invalidate_review_for_already_installed_user")) {
            prefStore.putBoolean("invalidate_review_for_already_installed_user", AppUtils.hasPostTimestamp(prefStore));
        }

        if (!prefStore.contains("sound_settings")) {
            // The returned instance is discarded; the call is made only while no sound settings
            // are stored.
            SoundSettings.getInstance(this);
        }

        // The field is null on the first resume and after each pause released it, so repeated
        // resumes without a pause reuse the already loaded sounds.
        if (soundManager == null) {
            initSoundManager();
            loadSounds();
        }
    }

    public static void notifyStatus(ApplyResponse applyResp) {
        for (ValueConsumer<ApplyResponse> statusListener : statusListeners) {
            statusListener.accept(applyResp);
        }
    }

    public static void addStatusListener(ValueConsumer<ApplyResponse> listener) {
        statusListeners.add(listener);
    }

    public void removeEventListener(ValueConsumer<ListItem> listener) {
        eventListeners.remove(listener);
    }

    protected void initAdjust() {
        // Production environment with logging suppressed; events are buffered and the start is
        // delayed with setDelayStart(10).
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        LogLevel logLevel = LogLevel.SUPRESS;
        AdjustConfig config = new AdjustConfig(this, getString(R.string.w), environment);
        config.setLogLevel(logLevel);
        config.setEventBufferingEnabled(true);
        config.setDelayStart(10);
        // Uses the user's uuid as the external device id, so getUserSettings must already work
        // when this runs.
        config.setExternalDeviceId(getUserSettings().getUuid());
        Adjust.onCreate(config);
        // The callbacks forward each activity pause and resume to Adjust.
        registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }

    protected void initSoundManager() {
        // Releasing first means a second call does not leave the earlier manager loaded.
        releaseSoundManager();
        soundManager = new BgmTrack();
        // Each effect's raw id is added in enum order; playSoundEffect later maps the raw id to
        // the manager's sound id.
        for (SoundEffect effect : SoundEffect.values()) {
            soundManager.addSound(effect.rawResId);
        }
    }

    /**
     * ProcessLifecycleOwner sends this when the whole app goes to the background, not for each
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onApplicationPause() {
        Timber.d("ProcessLifecycle_onPause");
        // Same serial executor as initializeSettings, so a pending initialization finishes first.
        AsyncTask.SERIAL_EXECUTOR.execute(this::releaseSoundManager);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onApplicationResume() {
        Timber.d("ProcessLifecycle_onResume");
        // Runs on the serial executor, so it queues behind any release still pending from the last
        // pause.
        AsyncTask.SERIAL_EXECUTOR.execute(this::initializeSettings);

        // User properties are refreshed on each app resume, so they follow changes made in system
        // settings while the app was away.
        String notificationStatus = NotificationManagerCompat.from(this).areNotificationsEnabled() ? "authorized" : "denied";
        FirebaseAnalytics.getInstance(this).setUserProperty("notification_status", notificationStatus);

        String notifySpPrizeStatus = getUserSettings().getNotificationSpecialPrize() ? "authorized" : "denied";
        FirebaseAnalytics.getInstance(this).setUserProperty("notify_sp_prize_status", notifySpPrizeStatus);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the process-wide pause and resume handlers in this class.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Timber.plant(new LogTree());
        AppFonts.loadFonts(this);
        final PrefStore prefStore = PrefStore.getPuzzlePrefs(BaseApplication.this);
        // Same first-run pattern as initializeSettings, under a different key.
        if (!prefStore.contains("should_hide_review_request_after_puzzle")) {
            prefStore.putBoolean("should_hide_review_request_after_puzzle", AppUtils.hasPostTimestamp(prefStore));
        }
        // Stetho inspection is set up only in debuggable builds.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Stetho.initialize(
                    Stetho.newInitializerBuilder(this)
                            .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                            .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                            .build());
        }
    }

    public void notifyEvent(ListItem event) {
        // Listeners run in registration order on the caller's thread.
        for (ValueConsumer<ListItem> statusListener : eventListeners) {
            statusListener.accept(event);
        }
    }

    protected void playSound(int resId, @NotNull BgmCategory bgmType) {
        playSoundWithVolume(resId, bgmType, 1F);
    }

    /**
     * The volume multiplies the category volume from the settings; for example 0.5F with a
     * category volume of 0.8 plays at 0.4, and playSound passes 1F.
     */
    protected void playSoundWithVolume(int resId, @NotNull BgmCategory bgmType, float volume) {
        // Read once: the serial executor may null the field between a check and a use.
        final BgmTrack manager = soundManager;
        if (manager == null) {
            return;
        }

        SoundSettings soundSettings = SoundSettings.getInstance(getApplicationContext());
        // Effects are skipped entirely when they are switched off in the settings, even with
        // sounds loaded.
        if (!soundSettings.isSeEnabled()) {
            return;
        }
        manager.play(resId, volume * BgmTrack.volumeFor(soundSettings, bgmType));
    }

    public void playSoundEffect(@NotNull SoundEffect soundEffect, @NotNull BgmCategory bgmType) {
        // Single read for the same reason as in playSoundWithVolume, since the executor can null
        // the field.
        final BgmTrack manager = soundManager;
        if (manager == null) {
            return;
        }
        // Turns the enum's raw resource id into the id the manager gave that sound when it was
        // added.
        int resId = manager.getSoundId(soundEffect.rawResId);
        playSound(resId, bgmType);
    }

    public abstract void onBgmStart(BgmCategory bgmType);

    public abstract void onBgmStop(BgmCategory bgmType);

    protected void loadSounds() {
        // Does nothing when no manager exists.
        if (soundManager != null) {
            soundManager.load(getBaseContext());
        }
    }

    public void addEventListener(ValueConsumer<ListItem> callback) {
        eventListeners.add(callback);
    }

    public abstract void onSoundRefresh();

    /**
     * Shared by initSoundManager and the pause handler; nulling the field makes every playback
     * call return early until the next resume rebuilds the manager.
     */
    protected void releaseSoundManager() {
        if (soundManager != null) {
            soundManager.release();
            soundManager = null;
        }
    }

    @NotNull
    public abstract String getAppKey();

    public abstract UserAccount getUserSettings();

    /**
     * Returns the same object as getUserSettings.
     */
    public UserAccount getUserAccount() {
        return getUserSettings();
    }

    public abstract void onRefresh();

    public abstract boolean isSoundEnabled();

    public abstract void setSoundEnabled(boolean value);

    public abstract void wipeLocalData(AccountSettingsViewModel.Listener listener);

    public abstract void requestDialog(String type, @NotNull MigrationCallback listener);

    /**
     * Only the pause and resume callbacks do work; they forward each to Adjust so its session
     * follows the foreground activity.
     */
    private static final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            Adjust.onResume();
        }
    }
}
