/*
 * Backs the data-bound prize-apply dialog. It holds the prize text, a point counter with plus and
 * minus limits, and flags for button enabling and an in-flight request. The constructor works out
 * how many points may be applied, capped by the user's balance and by 300 minus the points already
 * on the prize. An apply action is validated, confirmed in an AlertDialog and then sent through
 * ApiClient. A successful response replaces the user's point balance, bumps a preference counter,
 * logs analytics and reports back through ApplyListener. The owner clears that listener with
 * detach.
 */
package app.prize.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenrevik.R;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import analytics.AdjustPrizeEvents;
import com.fenrevik.BR;
import user.UserAccount;
import app.events.NotificationEventBus;
import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.PrefStore;
import app.net.ApiClient;
import model.ApplyResponse;
import model.PrizeItem;

public class ApplyPrizeViewModel extends BaseObservable {

    /**
     * Set by showLoading and cleared by hideLoading, so it is true only while an apply request is
     * in flight.
     */
    public final ObservableBoolean applying = new ObservableBoolean(false);
    @Bindable
    public final boolean isFlash;
    @Bindable
    public final String prizeDescription;
    @Bindable
    public final String prizeName;

    @Bindable
    public final String pointMessage;

    /**
     * Both flags are recomputed by updateButtons after every change to the point count.
     */
    public final ObservableBoolean canIncrease = new ObservableBoolean(true);
    public final ObservableBoolean canDecrease = new ObservableBoolean(true);
    @Bindable
    public final String title;

    private MainTabActivity activity;
    private ApplyListener listener;
    /**
     * Current point choice: setPointText, plusPoint and minusPoint change it, and
     * applyWithCurrentPoint sends it.
     */
    private int pointCount;
    private String pointText;
    private PrizeItem prize;
    /**
     * Upper bound for the point choice, fixed in the constructor.
     */
    private int availablePoint;
    private UserAccount userData;

    /**
     * ApplyDialogFragment implements this; the public setCancelable it inherits from
     * DialogFragment fills that method.
     */
    interface ApplyListener {

        void setCancelable(boolean enable);

        void close();

        void onApplied(int pointCount, ApplyResponse response, Bundle params);

        void onDismissed();
    }

    ApplyPrizeViewModel(MainTabActivity activity,
                        ApplyListener listner, @NonNull PrizeItem prize) {
        this.activity = activity;
        this.listener = listner;
        this.prize = prize;
        this.userData = activity.getAppInstance().getUserSettings();

        if (prize.isFlash()) {
            title = activity.getString(R.string.z2);
            isFlash = true;
        } else {
            title = activity.getString(R.string.y2, 300);
            isFlash = false;
        }
        // updateButtons runs here while availablePoint still holds its default 0, so with
        // pointCount 1 both canIncrease and canDecrease come out false for a non-flash prize.
        setPointText("1");

        // Example: appliedPoint 280 gives restPoint 20; a balance of 50 caps availablePoint at 20
        // with message D2, while a balance of 10 gives availablePoint 10 with message C2.
        int restPoint = 300 - prize.appliedPoint;
        if (userData.getPoint() > restPoint) {
            availablePoint = restPoint;
            pointMessage = activity.getString(R.string.D2);
        } else {
            availablePoint = userData.getPoint();
            pointMessage = activity.getString(R.string.C2);
        }

        prizeName = prize.name;
        prizeDescription = prize.description;
    }

    private void applyForPrize(final int pointCount, DialogInterface dlg, int witch) {
        activity.playTapSound();

        // Makes the dialog non-cancelable until one of the callbacks below calls hideLoading.
        showLoading();
        ApiClient.getApi().applyPrize(
                userData.getUuid(), prize.id, pointCount).enqueue(new Callback<ApplyResponse>() {

            @Override
            public void onFailure(@NonNull Call<ApplyResponse> call, @NonNull Throwable t) {
                hideLoading();
                Timber.d("applyForPrize failure:%s", t.getMessage());
                AppUtils.showNetworkStatus(activity);
            }

            @Override
            public void onResponse(@NonNull Call<ApplyResponse> call, @NonNull Response<ApplyResponse> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    ApplyResponse applyResponse = response.body();
                    // The server reports its outcome in the status text even on HTTP success; each
                    // known error shows its own message.
                    switch (applyResponse.status) {
                        case "error":
                            AppUtils.showMessageRes(activity, R.string.i1);
                            break;
                        case "error_user":
                            AppUtils.showMessageRes(activity, R.string.z1);
                            break;
                        case "error_apply":
                            AppUtils.showMessageRes(activity, R.string.B2);
                            activity.pauseBgm();
                            activity.resumeBgm();
                            break;
                        // On the apply-limit error the listener is also told to dismiss, so the
                        // dialog closes.
                        case "error_apply_limit":
                            if (prize.isFlash()) {
                                AppUtils.showMessageRes(activity, R.string.F2);
                            } else {
                                AppUtils.showMessage(activity, activity.getString(R.string.E2, 300));
                            }
                            if (listener != null) {
                                listener.onDismissed();
                            }
                            break;
                        // Any status not listed above is treated as a successful application.
                        default:
                            PrefStore prefStore = PrefStore.getPuzzlePrefs(activity);
                            prefStore.putInt("apply_count_all",
                                    prefStore.getIntOrDefault("apply_count_all", 0) + 1);
                            // Checked after the increment, so the event fires only when the count
                            // reaches exactly 2.
                            if (prefStore.getInt("apply_count_all") == 2) {
                                AnalyticsEvents.logEvent(activity, "apply_count_2");
                            }

                            TutorialEventBus.postEvent(new TutorialNotificationEvent("OnPrizeApply"));

                            Bundle params = new Bundle();
                            // prize.id must be a decimal integer string, or parseInt throws.
                            params.putInt("ParamPrizeId", Integer.parseInt(prize.id));
                            params.putInt("ParamAppliedPoint", prize.appliedPoint);
                            params.putInt("ParamPrizeTypeFeature", prize.featured);
                            params.putInt("ParamPrizeTypeOneUnit", prize.oneUnit);
                            params.putInt("ParamPrizeTypeFlash", prize.flash);
                            params.putInt("ParamPrizeNumberOfWinners", prize.numberOfWinners);
                            params.putInt("ParamNumberOfTotalApplications", prefStore.getInt("apply_count_all"));
                            // Recorded before setPoint below, so this is the balance from before
                            // the server's new value.
                            params.putInt("ParamCurrentPoint", userData.getPoint());

                            // The balance is taken from the server response, not worked out
                            // locally.
                            userData.setPoint(applyResponse.point);
                            if (listener != null) {
                                listener.onApplied(pointCount, applyResponse, params);
                            }

                            HashMap<String, Object> props = new HashMap<>();
                            props.put("PrizeID", prize.id);
                            props.put("Featured", prize.featured);
                            props.put("OneUnit", prize.oneUnit);
                            props.put("Flash", prize.flash);
                            props.put("Point", prize.appliedPoint);
                            AnalyticsEvents.logEventWithParams(activity, "Apply", props);

                            AdjustPrizeEvents.trackPrizeApplied(activity, prize.id);
                            NotificationEventBus.publish("OnAppliedForPrize", params);

                            // Only set on the day of install, counted as 0 days since install.
                            if (AppUtils.getDaysSinceInstall(activity) == 0) {
                                // Firebase User Properties 設定
                                FirebaseAnalytics.getInstance(activity).setUserProperty("day_0_action", "apply");
                                Timber.d("set Firebase User Property. [day_0_action:apply]");
                            }
                            break;
                    }
                } else {
                    Timber.d("applyForPrize error:%s", response.errorBody());
                    // A 503 shows the default message; every other HTTP failure shows the network
                    // status.
                    if (response.code() == 503) {
                        AppUtils.showDefaultMessage(activity);
                    } else {
                        AppUtils.showNetworkStatus(activity);
                    }
                }
            }
        });
    }

    private void updateButtons() {
        // Flash prizes are applied at a fixed amount, so both stepper buttons stay off.
        if (prize.isFlash()) {
            canIncrease.set(false);
            canDecrease.set(false);
        } else {
            // Example: appliedPoint 290, pointCount 5 and availablePoint 10 give 295 <= 300 and 10
            // > 5, so increasing stays enabled.
            if (pointCount + prize.appliedPoint <= 300 &&
                    (availablePoint > pointCount)) {
                canIncrease.set(true);
            } else {
                canIncrease.set(false);
            }

            if (pointCount <= 1) {
                canDecrease.set(false);
            } else {
                canDecrease.set(true);
            }
        }
    }

    private void showLoading() {
        // After detach the listener is null and only the flag changes.
        applying.set(true);
        if (listener != null) {
            listener.setCancelable(false);
        }
    }

    private void hideLoading() {
        applying.set(false);
        if (listener != null) {
            listener.setCancelable(true);
        }
    }

    private void applyWithPoint(final int applyPoint) {
        Timber.d("applyForPrize point:%d", applyPoint);
        // Does nothing once detached, so no alert opens for a closed dialog.
        if(listener == null) return;
        // The checks run in order: deleted user, then the sound-enabled case, then flash rules,
        // then the range and balance checks.
        if (PrefStore.getPuzzlePrefs(activity).getBoolean("deleted_user", false)) {
            AppUtils.showMessageRes(activity, R.string.z1);
        } else if (activity.isSoundEnabled()) {
            AppUtils.showMessageRes(activity, R.string.j1);
        } else if (!prize.isFlash() || prize.appliedPoint <= 0) {
            // Example: appliedPoint 298 and applyPoint 3 give 301, over 300, so the E2 limit
            // message is shown.
            if (prize.appliedPoint != 300 && prize.appliedPoint + applyPoint <= 300) {
                if (applyPoint <= 0) {
                    AppUtils.showMessage(activity, activity.getString(R.string.A2));
                } else if (userData.getPoint() < applyPoint) {
                    AppUtils.showMessage(activity, activity.getString(R.string.B2));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getString(R.string.x2, applyPoint));
                    builder.setNegativeButton(R.string.e1, (dlg, witch) -> onNegativeClick(dlg, witch));

                    builder.setOnCancelListener(dlg -> onCancel(dlg));

                    // Only the positive button sends the request; the negative button just plays a
                    // sound.
                    builder.setPositiveButton(R.string.f1, (dlg, witch) -> applyForPrize(applyPoint, dlg, witch));
                    builder.show();
                }
            } else {
                AppUtils.showMessage(activity, activity.getString(R.string.E2, 300));
            }
        } else {
            AppUtils.showMessageRes(activity, R.string.F2);
        }
    }

    private void onNegativeClick(DialogInterface dialog, int button) {
        activity.playTapSound();
    }

    private void onCancel(DialogInterface dialog) {
    }

    public void minusPoint() {
        Timber.d("minus point:%d", pointCount);
        activity.playTapSound();
        pointCount--;
        // Clamps at 1, so repeated minus taps never go below one point.
        if (pointCount < 1) {
            pointCount = 1;
        }
        pointText = String.valueOf(pointCount);
        notifyPropertyChanged(BR.pointText);
        updateButtons();
    }

    public void detach() {
        listener = null;
    }

    public void plusPoint() {
        Timber.d("plus point:%d", pointCount);
        activity.playTapSound();
        pointCount++;
        // Clamps to availablePoint; if that is 0, a tap moves pointCount from 1 to 2 and then down
        // to 0.
        if (pointCount > availablePoint) {
            pointCount = availablePoint;
        }
        pointText = String.valueOf(pointCount);
        notifyPropertyChanged(BR.pointText);
        updateButtons();
    }

    public void setPointText(String text) {
        // Non-numeric text resets pointCount to 1, while pointText keeps the raw text, so the
        // display and the count can differ.
        if (NumberUtils.isNumber(text)) {
            this.pointCount = Integer.valueOf(text);
        } else {
            pointCount = 1;
        }
        pointText = text;
        notifyPropertyChanged(BR.pointText);
        updateButtons();
    }

    public void applyWithCurrentPoint() {
        activity.playTapSound();
        applyWithPoint(pointCount);
    }

    /**
     * Sends the constructor's cap, ignoring the current stepper value.
     */
    public void applyWithMaxPoint() {
        activity.playTapSound();
        applyWithPoint(availablePoint);
    }

    public void close() {
        activity.playTapSound();
        // The fragment only dismisses itself while it is resumed.
        listener.close();
    }

    @Bindable
    public String getPointText() {
        return pointText;
    }

}
