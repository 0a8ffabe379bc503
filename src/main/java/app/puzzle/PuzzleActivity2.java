/*
 * Base Android activity for puzzle screens that owns three ad managers: one interstitial and two
 * rewarded ones, where one credits points and the other credits hints. It ties those ads to the
 * clear-bonus, replay and message dialogs. Subclasses call startGame to open the clear-bonus
 * dialog, and setAdListener or setAdListenerPublic to offer a hint reward. The dialog callbacks
 * implemented here restore the saved screen orientation, notify the registered Listener and then
 * consider an in-app review prompt. Background sound is stopped while an ad plays and restarted
 * when it hides. The managers are created in onCreate and released in onDestroy, so the methods
 * that use them without null checks must run between those two calls.
 */
package app.puzzle;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.fenrevik.R;
import com.fenrevik.ad.InterstitialAdListener;
import com.fenrevik.ad.InterstitialAdManager;
import com.fenrevik.ad.ReloadCallback;
import com.fenrevik.ad.RewardedAdListener;
import com.fenrevik.ad.RewardedAdManager;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.data.promotion.PromotionPuzzleRepository;
import com.fenrevik.service.SoundService;

import user.UserAccount;
import app.dialog.ClearBonusDialog;
import app.dialog.ClearBonusDialog2;
import app.dialog.ReplayDialog;
import app.events.NotificationEventBus;
import app.imaging.AppUtils;
import app.imaging.PrefStore;
import app.promotion.PromotionPuzzle;
import app.review.ReviewPromptFactory;

import ui.dialogs.MessageDialog;
import ui.dialogs.VolumeConfirmDialog;

import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public abstract class PuzzleActivity2
        extends BaseActivity
        implements MessageDialog.CloseCallback, ClearBonusDialog.ClearBonusListener, ClearBonusDialog2.ClearBonusListener, ReplayDialog.ReplayListener, VolumeConfirmDialog.Listener, ReloadCallback {
    /**
     * Passed along to the dialogs and reward-ad calls; set by setReviewPending and read back by
     * isReviewSuppressed.
     */
    private boolean reviewPending = false;
    /**
     * Reset to true each time a hint reward is offered; when it is false, a successful hint ad
     * skips the reward message and reports a dismissal instead.
     */
    private boolean canReturn = true;

    private InterstitialAdManager bannerAd;
    private RewardedAdManager hintAd;
    private RewardedAdManager bonusAd;
    /**
     * Clear-bonus dialog returned by startGame; nulled in onCloseRequested so the bonus ad's limit
     * callback stops restarting its timer.
     */
    private ClearBonusDialog interstitialAd;
    /**
     * Receives hint-ad outcomes and may be null; each callback checks it before use, except
     * notifyRewarded, which is only reached after such a check.
     */
    private AdListener2 adListener;
    private Listener listener;
    /**
     * Orientation that restoreOrientation reapplies; captured in onCreate and again in
     * fixOrientationIfUnspecified before it locks the screen.
     */
    private int savedOrientation;
    private UserAccount userData;
    private PromotionPuzzleRepository promotionRepository;


    private void showInterstitial() {
        bannerAd.showAd();
    }

    /**
     * Needs userData already set, because the reward callbacks credit points and hints to it;
     * onCreate assigns it before calling this.
     */
    private void setupAds() {
        bannerAd = new InterstitialAdManager(this, "puzzle",
                getString(R.string.puzzle_interstitial_ad_unit),
                isAdsEnabled(),
                new InterstitialAdListener() {
                    @Override
                    public void onUnavailable() {
                        // No ad was shown, so the sound service is restarted here just as it is
                        // after an ad hides.
                        playClickSound();
                    }

                    @Override
                    public void onShown() {
                        SoundService.stopService2(getApplicationContext());
                    }

                    @Override
                    public void onHidden() {
                        playClickSound();
                    }
                }
        );

        String userId = getAppInstance().getUserAccount().getUuid();
        bonusAd = new RewardedAdManager(this, userId, "clear_bonus",
                getString(R.string.clear_bonus_reward_ad_unit), new RewardedAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onUnavailable() {

            }

            @Override
            public void onLimitChecked(boolean exceeded) {
                // onTimerFinished asks for this limit check, so while the limit stays exceeded the
                // open dialog's timer restarts each time it runs out.
                if (exceeded && interstitialAd != null) {
                    interstitialAd.restartTimer();
                }
            }

            @Override
            public void onRewardEarned(@NotNull String placement, int amount) {
                // Credit the points before publishing, so event handlers already see the new
                // total.
                userData.addPoint(amount);
                NotificationEventBus.publish("OnEarnedClearBonusReward");
            }

            @Override
            public void onAdStarted() {
                SoundService.stopService2(getApplicationContext());
            }

            @Override
            public void onAdHidden(@NotNull String placement, boolean success, int amount) {
                SoundService.startCurrentService(getApplicationContext());
                if (success) {
                    // Shows the earned amount with the updated point total, only when the ad
                    // reports success.
                    ClearBonusDialog2.show(PuzzleActivity2.this, amount, userData.getPoint(), reviewPending);
                }

            }
        });
        hintAd = new RewardedAdManager(this, userId, "hint_medal",
                getString(R.string.hint_medal_reward_ad_unit), new RewardedAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onLimitChecked(boolean exceeded) {

            }

            private void notifyRewarded() {
                adListener.onRewarded();
            }

            @Override
            public void onUnavailable() {
                if (adListener != null) {
                    adListener.onUnavailable();
                }
            }

            @Override
            public void onRewardEarned(@NotNull String placement, int amount) {
                // The hints are credited before the listener is told; the call is posted through
                // runOnUiThread so the listener runs on the main thread.
                userData.addHint(amount);
                if (adListener != null) {
                    runOnUiThread(() -> notifyRewarded());
                }
            }

            @Override
            public void onAdStarted() {
                SoundService.stopService2(getApplicationContext());
                // Locks the current orientation while the ad plays; onAdHidden undoes this through
                // restoreOrientation.
                fixOrientationIfUnspecified();
            }

            @Override
            public void onAdHidden(@NotNull String placement, boolean success, int amount) {
                SoundService.startCurrentService(getApplicationContext());
                if (success && canReturn) {
                    String msg = getString(R.string.hint_reward_message, amount);
                    // Request code 1 is the code onClose checks before calling
                    // adListener.onDismissed, so closing this message ends the hint flow.
                    AppUtils.showCancelableDialog(PuzzleActivity2.this, msg, 1, reviewPending);
                } else {
                    if (adListener != null) {
                        adListener.onDismissed();
                    }
                }
                restoreOrientation();
            }
        });
    }



    protected void showBonusDialog(int playTime, int bonus) {
        ReplayDialog.showWithoutBestPlaytime(this, playTime, bonus, reviewPending);
    }


    /**
     * Returns without prompting when the resource flag is off or the stored hide flag reads true.
     * With initial hints of exactly 3 it always prompts. Above 3, it prompts on the first run with
     * no stored timestamp; otherwise it prompts only when the stored time plus one day is earlier
     * than now and the bonus is at least 3. For example, hints 5, last request two days ago and
     * bonus 3 prompts, while bonus 2 does not. Hints below 3 never prompt, and this method never
     * writes the timestamp itself.
     */
    protected void maybeRequestReview() {
        PrefStore store = PrefStore.getPuzzlePrefs(this);
        if (!getResources().getBoolean(R.bool.review_request_after_puzzle_enabled)) {
        } else if (store.getBooleanOrTrue("should_hide_review_request_after_puzzle")) {
        } else {
            int hints = getInitialHints();
            int bonus = getInitialBonus();
            if (hints == 3) {
                ReviewPromptFactory.create(getBaseContext(), true).requestReview(this);
            } else if (hints > 3) {
                if (!store.contains("last_datetime_of_review_request_after_puzzle")) {
                    ReviewPromptFactory.create(getBaseContext(), true).requestReview(this);
                    return;
                }
                Calendar last = store.getObject("last_datetime_of_review_request_after_puzzle", Calendar.class);
                Calendar cal = Calendar.getInstance();
                // field 5 is Calendar.DAY_OF_MONTH
                last.add(5, 1);
                if (last.before(cal) && bonus >= 3) {
                    ReviewPromptFactory.create(getBaseContext(), true).requestReview(this);
                }
            }
        }
    }


    /**
     * Stores the listener before showing the reward ad so its callbacks reach it; unlike
     * setAdListenerPublic, this calls showRewardAd rather than showRewardDialog.
     */
    protected void setAdListener(AdListener2 listener) {
        adListener = listener;
        hintAd.showRewardAd(reviewPending);
        canReturn = true;
    }

    public void setAdListenerPublic(AdListener2 listener) {
        adListener = listener;
        hintAd.showRewardDialog(reviewPending);
        canReturn = true;
    }

    /**
     * Read once in setupAds during onCreate, so an override must not depend on state a subclass
     * sets later.
     */
    protected boolean isAdsEnabled() {
        return true;
    }

    protected void restoreOrientation() {
        setRequestedOrientation(savedOrientation);
    }



    /**
     * When the volume confirmation is needed, the interstitial waits until onConfirmed; otherwise
     * it is shown at once.
     */
    protected void handleOverlayPermission() {
        if (VolumeConfirmDialog.shouldShow(this)) {
            VolumeConfirmDialog.showIfNeeded(this);
        } else {
            this.showInterstitial();
        }
    }

    @Override
    public void onTimerFinished() {
        bonusAd.checkExceededLimit();
    }

    /**
     * Order matters: the dialog reference is dropped and the orientation restored before the
     * listener runs, and the review check comes last.
     */
    @Override
    public void onCloseRequested() {
        interstitialAd = null;
        restoreOrientation();
        if (listener != null) {
            listener.onClose();
        }
        maybeRequestReview();
    }


    /**
     * Records the current requested orientation, then locks one that matches the display only when
     * the recorded value is -1. ok is true when the width is longer at rotation 0 or 2, or the
     * height is longer at rotation 1 or 3. In that case rotation 0 requests 0, rotation 1 requests
     * 9, rotation 2 requests 8 and rotation 3 requests 1. For any other recorded value nothing is
     * requested, but savedOrientation is still overwritten.
     */
    protected void fixOrientationIfUnspecified() {
        savedOrientation = this.getRequestedOrientation();
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Boolean ok = (width > height && (rotation == 0 || rotation == 2))
                || (height > width && (rotation == 1 || rotation == 3))
                ? Boolean.TRUE
                : Boolean.FALSE;
        Timber.d("fixOrientationIfOrientationIsUnspecified orientation:%d rotation:%d",
                savedOrientation, rotation);
        if (savedOrientation == -1) {
            if (ok) {
                if (rotation == 0) {
                    setRequestedOrientation(0);
                } else if (rotation == 1) {
                    setRequestedOrientation(9);
                } else if (rotation == 2) {
                    setRequestedOrientation(8);
                } else {
                    setRequestedOrientation(1);
                }
            } else if (rotation == 1) {
                setRequestedOrientation(0);
            } else if (rotation == 3) {
                setRequestedOrientation(8);
            } else {
                setRequestedOrientation(1);
            }
        }
    }


    /**
     * Returns 0 when the repository has no promotion puzzle for the id.
     */
    protected int getPuzzleReward(int earnActivityPuzzleId) {
        PromotionPuzzle promotionPuzzle = promotionRepository.getPromotionPuzzle(earnActivityPuzzleId);
        if (promotionPuzzle != null) {
            return promotionPuzzle.getAdditionalPoint();
        }
        return 0;
    }

    @Override
    public void onClearBonusDialogClosed() {
        restoreOrientation();
        if (listener != null) {
            listener.onDismiss();
        }

        maybeRequestReview();
    }


    /**
     * Reads the reward count from the clear-bonus rewarded manager.
     */
    public int getBonusCount() {
        return bonusAd.getRewardCount();
    }

    /**
     * Reads the reward amount from the clear-bonus rewarded manager, not from the hint manager.
     */
    public int getHintCount() {
        return bonusAd.getRewardAmount();
    }


    /**
     * userData is set before setupAds because the reward callbacks use it, and the starting
     * orientation is captured so an early restoreOrientation returns to it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        userData = getAppInstance().getUserAccount();
        savedOrientation = this.getRequestedOrientation();
        promotionRepository = new PromotionPuzzleRepository(this);
        setupAds();
    }

    /**
     * Each resource is released and nulled only if present, so a repeated call does nothing more;
     * after it, methods that use the managers without null checks would throw.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroyAd();
            bannerAd = null;
        }
        if (hintAd != null) {
            hintAd.destroyRewardedAd();
            hintAd = null;
        }
        if (bonusAd != null) {
            bonusAd.destroyRewardedAd();
            bonusAd = null;
        }

        if (promotionRepository != null) {
            promotionRepository.destroy();
            promotionRepository = null;
        }
    }

    /**
     * Asks the interstitial to reload; onResume then checks for a pending reload.
     */
    @Override
    protected void onPause() {
        if (bannerAd != null) {
            bannerAd.requestReload();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        if (bannerAd != null) {
            bannerAd.checkPendingReload();
        }
        super.onResume();

    }


    @Override
    public void onClose(int requestCode, Bundle extra) {
        // Only request code 1, used for the hint reward message, ends the hint flow.
        if ((requestCode) == 1 && adListener != null) {
            this.adListener.onDismissed();
        }
    }

    /**
     * Returns the cooldown seconds of the clear-bonus rewarded manager.
     */
    public int getRewardCount() {
        return bonusAd.getCooldownSeconds();
    }

    protected boolean isReviewSuppressed() {
        return this.reviewPending;
    }

    @Override
    public void onConfirmed() {
        this.showInterstitial();
    }

    protected void playClickSound() {
        SoundService.startCurrentService(this.getApplicationContext());
    }

    @Override
    public void onReload() {
        bannerAd.reloadAd();
    }

    /**
     * The clear-bonus dialog is dismissed only when showRewardAd returns true, so it stays open if
     * no ad could be shown.
     */
    @Override
    public void onActionPressed() {
        if (bonusAd.showRewardAd(reviewPending)) {
            ClearBonusDialog.dismissIfShowing(this);
        }
    }

    /**
     * Stores the value and applies it immediately, so a later restoreOrientation returns to it.
     */
    protected void setSavedOrientation(int savedOrientation) {
        this.savedOrientation = savedOrientation;
        this.setRequestedOrientation(savedOrientation);
    }

    protected void setListener2(Listener listener) {
        this.listener = listener;
    }

    protected void setReviewPending(boolean reviewPending) {
        this.reviewPending = reviewPending;
    }

    /**
     * Unlike the other close handlers, this one notifies no Listener.
     */
    @Override
    public void onReplayDialogDismissed() {
        this.restoreOrientation();
        maybeRequestReview();
    }

    /**
     * Keeps the returned dialog so the bonus ad's limit checks can restart its timer; the puzzle
     * id becomes extra points through getPuzzleReward, or 0 when there is none.
     */
    protected void startGame(
            int earnActivityPuzzleId,
            int playCountLimit,
            int initTimerSeconds,
            int earlyClearBonus,
            int timeLimitSeconds,
            boolean alwaysIncludeBestPlayTime) {
        this.interstitialAd =
                ClearBonusDialog.showDialog(
                        this,
                        playCountLimit,
                        getPuzzleReward(earnActivityPuzzleId),
                        initTimerSeconds,
                        earlyClearBonus,
                        timeLimitSeconds,
                        alwaysIncludeBestPlayTime,
                        reviewPending
                );
    }

    /**
     * Base value 0, so maybeRequestReview never prompts unless a subclass overrides this.
     */
    protected int getInitialHints() {
        return 0;
    }

    protected int getInitialBonus() {
        return 0;
    }

    protected void showHintDialog(int hint, int bonus, int remaining) {
        ReplayDialog.show(this, hint, bonus, remaining, reviewPending);
    }

    /**
     * onDismiss runs when the clear-bonus dialog closes, and onClose runs when a close is
     * requested.
     */
    public interface Listener {
        void onDismiss();

        void onClose();
    }

    /**
     * onUnavailable runs when no hint ad can be shown, and onRewarded runs on the main thread
     * after hints are credited. onDismissed runs when the hint ad hides without the reward
     * message, or when that message closes with request code 1.
     */
    public interface AdListener2 {

        void onUnavailable();

        void onDismissed();

        void onRewarded();


    }
}
