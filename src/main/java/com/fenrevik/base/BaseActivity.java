/*
 * Shared base for screens: it tags each launched activity with a random id and a music category,
 * passes both through the intent, and registers the id in BaseApplication's list of active tags.
 * Lifecycle hooks keep that list and the music in step. onCreate reads the extras back, onResume
 * re-adds the id and starts the category's music when shouldResumeBgm allows, and onPause or
 * onDestroy removes the id and stops the music. Sound and music calls are forwarded to the
 * application object cast to BaseApplication, so the app's Application class must extend it.
 */
package com.fenrevik.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;
import com.fenrevik.R;

import graphics.TintedDrawable;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import sound.BgmTrack.BgmCategory;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * When false, onResume skips starting background music for this screen; pausing and destroying
     * still stop it.
     */
    protected Boolean shouldResumeBgm = true;
    /**
     * Identifies this instance in BaseApplication's active-tag list; it comes from the launch
     * intent, or onCreate makes a fresh one if the extra is absent.
     */
    private String activityId;
    /**
     * Decoded from the intent in onCreate and passed with every effect and music call, so the
     * application can scale volume per category.
     */
    protected BgmCategory bgmType;

    protected static void launchActivity(Activity activity, Intent intent, int requestCode) {
        // Uses OTHER, which is also the category onCreate assumes when no bgm_type extra is
        // present.
        launchActivityWithType(activity, intent, requestCode, BgmCategory.OTHER);
    }

    protected static void launchActivityWithType(Activity activity, Intent intent, int requestCode, BgmCategory bgmType) {
        // Stored as an ordinal and mapped back with values()[ordinal] in onCreate, so reordering
        // the BgmCategory constants changes which category a launched screen gets.
        intent.putExtra("bgm_type", bgmType.ordinal());
        String activityId = UUID.randomUUID().toString();
        intent.putExtra("activity_id", activityId);
        startActivityForResultFromActivity(activity, intent, requestCode);
        // The id is registered right after starting, before the new screen resumes, so isIdle
        // stays false during the transition; onResume adds the same id again, and addActiveTag
        // ignores the duplicate.
        BaseApplication.addActiveTag(activityId);
    }

    /**
     * No bgm_type extra is written here, so a screen launched from a fragment falls back to OTHER.
     */
    protected static void launchFromFragment(Fragment fragment, Intent intent, int requestCode) {
        String activityId = UUID.randomUUID().toString();
        intent.putExtra("activity_id", activityId);
        startActivityForResultFromFragment(fragment, intent, requestCode);
        BaseApplication.addActiveTag(activityId);
    }

    public String getScreenTitle() {
        return getString(R.string.C);
    }

    public BaseApplication getAppInstance() {
        return (BaseApplication) getApplication();
    }

    public boolean isSoundEnabled() {
        return getAppInstance().isSoundEnabled();
    }

    protected void playClearSound() {
        playSoundEffect(BaseApplication.SoundEffect.CLEAR);
    }

    public void playSoundEffect(@NotNull BaseApplication.SoundEffect soundEffect) {
        getAppInstance().playSoundEffect(soundEffect, bgmType);
    }

    public void playTapSound() {
        playSoundEffect(BaseApplication.SoundEffect.TAP);
    }

    protected void applyBackground() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.P);
        // The background is applied only when the drawable loads and the layout has an ImageView
        // with that id; the drawable is wrapped in TintedDrawable first.
        if (drawable != null && findViewById(R.id.B2) instanceof ImageView) {
            ((ImageView) findViewById(R.id.B2)).setImageDrawable(new TintedDrawable(drawable));
        }
    }

    public void pauseBgm() {
        getAppInstance().onSoundRefresh();
    }

    public void resumeBgm() {
        getAppInstance().onRefresh();
    }

    @Override
    public void onBackPressed() {
        // The tap sound plays before the default handling, which may finish the activity.
        playTapSound();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // setStatusBarColor exists only from API 21 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.e));
        }
        activityId = getIntent().getStringExtra("activity_id");
        int ordinal = getIntent().getIntExtra("bgm_type", BgmCategory.OTHER.ordinal());
        // Screens started without the launch helpers get their own id here, so the tag calls in
        // onResume, onPause and onDestroy always have a value.
        if (activityId == null) {
            activityId = UUID.randomUUID().toString();
        }
        // With no extra, the default is OTHER's ordinal.
        bgmType = BgmCategory.values()[ordinal];
    }

    @Override
    protected void onDestroy() {
        BaseApplication.removeActiveTag(activityId);
        getAppInstance().onBgmStop(bgmType);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // A finishing activity gets the same removal and music stop in onDestroy, so they are
        // skipped here; a screen that only leaves the foreground drops its tag and music now.
        if (!isFinishing()) {
            BaseApplication.removeActiveTag(activityId);
            getAppInstance().onBgmStop(bgmType);
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the id removed in onPause, so a screen back in front counts as active again.
        BaseApplication.addActiveTag(activityId);
        if (shouldResumeBgm) {
            getAppInstance().onBgmStart(bgmType);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // logs the call and skips it when there is no intent
    public static void startActivityForResultFromActivity(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // With a null intent the start is skipped, but the log line is still written first.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // logs the call and skips it when there is no intent
    public static void startActivityForResultFromFragment(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
