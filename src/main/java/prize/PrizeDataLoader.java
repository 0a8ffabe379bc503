/*
 * Fetches the user's prize data over the network and exposes its progress as bindable state for
 * the prize pager. load() sets isLoading, clears hasNetworkError and enqueues a request keyed by
 * the account UUID. The asynchronous callback clears isLoading and then either hands the body to
 * the Callback2 listener or flags the error, shows a message and reports the failure. release()
 * drops the activity and listener so that callbacks arriving later skip both.
 */
package prize;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.imaging.AppUtils;
import app.net.ApiClient;

import com.fenrevik.R;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

import model.PrizeData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import user.UserAccount;

/**
 * Loads the prize data and holds the loading, network error and point text state of the prize
 * pager.
 */
public class PrizeDataLoader {

  public final ObservableBoolean isLoading = new ObservableBoolean(false);
  public final ObservableBoolean hasNetworkError = new ObservableBoolean(false);
  public final ObservableField<String> errorMessage = new ObservableField<>();
  public final ObservableField<String> pointText = new ObservableField<>("");

  private MainTabActivity activity;
  private Callback2 listener;
  public final boolean isTablet;

  /**
   * Reads the tablet flag once from a boolean resource; updatePointText uses it to choose which
   * field it writes.
   */
  PrizeDataLoader(MainTabActivity activity) {
    this.activity = activity;
    this.isTablet = this.activity.getResources().getBoolean(R.bool.l);
  }

  public void load() {
    this.isLoading.set(true);
    this.hasNetworkError.set(false);

    TutorialEventBus.postEvent(new TutorialNotificationEvent("OnPrizeLoading"));
    final UserAccount account = activity.getAppInstance().getUserSettings();
    ApiClient.getApi()
        .getPrize(account.getUuid())
        .enqueue(
            new Callback<PrizeData>() {

              @Override
              public void onFailure(@NonNull Call<PrizeData> call, @NonNull Throwable t) {
                // The user is notified only while the activity shows tab index 1. Activity and
                // listener are null-checked because release() may have run before this callback
                // arrives.
                Timber.d("getPrizeData failure:%s", t.getMessage());
                isLoading.set(false);
                hasNetworkError.set(true);

                if (activity != null && activity.getCurrentTab() == 1) {
                  AppUtils.showNetworkStatus(activity);
                }

                if (listener != null) {
                  listener.onPrizeDataFailed();
                }
              }

              @Override
              public void onResponse(
                  @NonNull Call<PrizeData> call, @NonNull Response<PrizeData> response) {
                isLoading.set(false);

                // A successful body goes to the listener. Any other status logs the error body
                // and, when tab 1 is current, shows a message: the default message for 503,
                // otherwise the network status. It then flags the error and reports the failure.
                if (response.isSuccessful() && listener != null) {
                  listener.onPrizeDataLoaded(response.body());
                } else {
                  Timber.d("getPrizeData error:%s", response.errorBody());
                  if (activity != null && activity.getCurrentTab() == 1) {
                    if (response.code() == 503) {
                      AppUtils.showDefaultMessage(activity);
                    } else {
                      AppUtils.showNetworkStatus(activity);
                    }
                  }

                  hasNetworkError.set(true);
                  if (listener != null) {
                    listener.onPrizeDataFailed();
                  }
                }
              }
            });
  }

  /**
   * Called from the fragment's onDestroyView. Callbacks still in flight afterwards update the
   * observable flags but skip the activity and listener.
   */
  public void release() {
    this.activity = null;
    this.listener = null;
  }

  public void setListener(Callback2 listener) {
    this.listener = listener;
  }

  /**
   * Formats the account's current points into a string resource. On tablets it writes pointText,
   * otherwise errorMessage.
   */
  public void updatePointText() {
    final int points = activity.getAppInstance().getUserSettings().getPoint();
    if (isTablet) {
      pointText.set(activity.getString(R.string.N1, points));
    } else {
      errorMessage.set(activity.getString(R.string.u2, points));
    }
  }

  public void refreshPrizes() {
    activity.playTapSound();
    activity.onRefresh();
  }

  interface Callback2 {
    void onPrizeDataLoaded(PrizeData prizeData);

    void onPrizeDataFailed();
  }
}
