/*
 * Row view model for a regular lottery prize, built fresh by PrizeListAdapter each time a type 1
 * row is bound. The constructor precomputes display text, the icon and view visibilities from the
 * entry's prize. It keeps actionLabel in step with statusLabel through a property callback, and
 * the adapter's timer refreshes statusLabel every second through refreshStatus. onActionClick
 * either shows a message, opens the result screen directly, or first redeems the entry's coupon
 * over the network and picks the result from the response body. Loading changes go to the
 * LoadingListener when one is set.
 */
package app.lottery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.safedk.android.utils.Logger;
import com.fenrevik.R;

import user.UserAccount;
import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.lottery.item.PrizeEntry;
import app.net.ApiClient;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PrizeItem {

    private LoadingListener listener;

    private com.fenrevik.main.MainTabActivity activity;

    /**
     * Holds the prize and its matched coupon, which is null when none matched.
     */
    public final PrizeEntry puzzle;

    /**
     * True only when the prize state is Done, and it gates onActionClick.
     */
    public final boolean done;

    public final ObservableField<String> statusLabel = new ObservableField<>();

    public final ObservableField<String> actionLabel = new ObservableField<>();

    public final String puzzleId;

    public final String url;

    public final String imageUrl;

    public final String displayName;

    public final Drawable icon;

    public final String dateText;

    public final int primaryVisibility;

    public final int secondaryVisibility;

    public final int statusVisibility;

    public final int pieceVisibility;

    PrizeItem(com.fenrevik.main.MainTabActivity a, LoadingListener l, PrizeEntry puzzle) {
        activity = a;
        listener = l;
        this.puzzle = puzzle;

        puzzleId = puzzle.prize.code;
        displayName = puzzle.prize.getDisplayName(activity);
        url = puzzle.prize.getUrlText(activity);
        imageUrl = puzzle.prize.getStatusText(activity);
        dateText = puzzle.prize.getDateText(activity);
        // The callback is registered before the first set below, so that set already fills
        // actionLabel.
        statusLabel.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Label L2 while the prize is in state Yet, otherwise M2.
                actionLabel.set(puzzle.prize.getState() == model.PrizeItem.State.Yet ? activity.getString(R.string.L2)
                        : activity.getString(R.string.M2));
            }
        });
        statusLabel.set(puzzle.prize.getRemainingText(activity));

        // Entered prizes show icon t with the secondary view and hide the primary one. The others
        // show icon u with the reverse.
        if (puzzle.prize.isEntered()) {
            icon = AppUtils.getDrawableRes(activity, R.drawable.t);
            primaryVisibility = View.GONE;
            secondaryVisibility = View.VISIBLE;
        } else {
            icon = AppUtils.getDrawableRes(activity, R.drawable.u);
            primaryVisibility = View.VISIBLE;
            secondaryVisibility = View.GONE;
        }

        statusVisibility = puzzle.prize.hasStatus() ?
                View.VISIBLE : View.GONE;
        pieceVisibility = puzzle.prize.hasPiece() ?
                View.VISIBLE : View.GONE;

        done = puzzle.prize.getState() == model.PrizeItem.State.Done;
    }

    /**
     * The analytics event is logged even when no app can open the URL, because the helper catches
     * that case.
     */
    public void openDetail() {
        activity.playTapSound();
        Timber.d("puzzleId:%s url:%s", puzzle.prize.id, puzzle.prize.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(puzzle.prize.url));
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
        HashMap<String, Object> params = new HashMap<>();
        params.put("PrizeID", puzzle.prize.id);
        params.put("URL", puzzle.prize.url);
        AnalyticsEvents.logEventWithParams(activity, "Lottery_Detail", params);
    }

    /**
     * There are three outcomes: a message if not done, the result screen with no coupon if none is
     * attached, and a coupon request otherwise.
     */
    public void onActionClick() {
        Timber.d("puzzleId:%s", puzzle.prize.id);
        activity.playTapSound();
        if (!done) {
            AppUtils.showMessageRes(activity, R.string.Z1);
        } else if (puzzle.coupon == null) {
            // Loading is only turned on here. Clearing it is left to the listener side.
            setLoading(true);
            activity.openResult(puzzle.prize, null);
        } else {
            requestTicket();
        }
    }

    private void requestTicket() {
        setLoading(true);
        UserAccount user = activity.getAppInstance().getUserAccount();
        // Sends the user's uuid with the coupon's couponAddStatusId, and the call is enqueued so
        // the response arrives asynchronously.
        Call<String> call = ApiClient.getApi().addCoupon(user.getUuid(), puzzle.coupon.couponAddStatusId);
        //noinspection NullableProblems
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // Loading is cleared before any branch, so every response outcome ends the
                // spinner.
                setLoading(false);
                if (response.isSuccessful() && response.body() != null) {
                    String ticket = response.body();
                    // A numeric body is the new ticket count, so "12" sets 12 tickets and opens
                    // the result with the coupon. An empty body is not numeric and falls through
                    // to the network message.
                    if (StringUtils.isNumeric(ticket)) {
                        user.setTicket(Integer.valueOf(ticket));
                        activity.openResult(puzzle.prize, puzzle.coupon);
                    } else if (ticket.equals("coupon_invalid")
                            || ticket.equals("coupon_expiration")
                            || ticket.equals("coupon_already")) {
                        // The three known coupon rejections still open the result, but without the
                        // coupon.
                        activity.openResult(puzzle.prize, null);
                    } else {
                        AppUtils.showNetworkStatus(activity);
                    }
                } else if (response.code() == 503) {
                    // HTTP 503 gets the default message rather than the network status.
                    AppUtils.showDefaultMessage(activity);
                } else {
                    AppUtils.showNetworkStatus(activity);
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // Transport failures also clear loading and show the network status.
                setLoading(false);
                AppUtils.showNetworkStatus(activity);
            }
        });
    }

    public String getImageUrl() {
        return puzzle.prize.imageUrl;
    }

    /**
     * Called on each timer tick so the remaining-time text stays current, and it also recomputes
     * actionLabel through the callback.
     */
    void refreshStatus() {
        statusLabel.set(puzzle.prize.getRemainingText(activity));
    }

    /**
     * The adapter nulls its listener on detach, so rows built after that report nothing.
     */
    private void setLoading(boolean loading) {
        if (listener != null) {
            listener.setLoading(loading);
        }
    }

    // SafeDK のログを出してから Activity を開始する
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        // A null intent is ignored, and a URL that no app handles is logged with its data instead
        // of crashing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "no activity for url:%s", intent.getData());
        }
    }

    /**
     * Implemented by LotteryFragment to toggle the list's loading flag.
     */
    interface LoadingListener {
        void setLoading(boolean loading);
    }
}
