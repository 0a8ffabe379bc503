/*
 * Backs a data-bound account screen by exposing a tint color and icon chosen per game type, plus
 * loading and error flags, and by fetching the current user's account data from the API. refresh
 * starts an asynchronous request for the user's uuid. A usable reply saves one puzzle id per game
 * type under "uuid_*" preference keys and then tells the registered listener. Any failure sets
 * networkError and shows a message instead. Those same keys are what PrizeViewModel and
 * SeriesViewModel read, so the ids stored here are the ones those classes use.
 */
package com.fenrevik.series;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.imaging.AppUtils;
import app.imaging.PrefStore;
import app.net.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import user.UserAccount;
import app.account.AccountData;
import com.fenrevik.BR;

public class AccountViewModel extends BaseObservable {

    /**
     * Used for colors, drawables, preferences, the app instance and message display, and held for
     * the whole life of this object.
     */
    private BaseActivity activity;
    /**
     * Set and cleared by the owning screen; it is read again inside the network callback, so
     * clearing it before a reply arrives stops onAccountLoaded from being called.
     */
    private AccountListener listener;

    /**
     * Public so data binding can read it; setSeriesType assigns it directly and then notifies
     * BR.tintColor, because assigning the field alone does not refresh bound views.
     */
    @Bindable
    public int tintColor;

    @Bindable
    public Drawable icon;

    public final ObservableBoolean dataLoading = new ObservableBoolean(false);
    public final ObservableBoolean networkError = new ObservableBoolean(false);

    AccountViewModel(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Picks the color and drawable for the given game type. A type with no matching case leaves
     * both fields as they were, yet both change notifications still fire, so views simply rebind
     * the old values.
     */
    void setSeriesType(SeriesActivity.GameType type) {
        switch (type) {
            case COLORING:
                tintColor = ContextCompat.getColor(activity, R.color.tint_coloring);
                icon = AppUtils.getDrawableRes(activity, R.drawable.ic_coloring);
                break;
            case CROSS:
                tintColor = ContextCompat.getColor(activity, R.color.tint_cross);
                icon = AppUtils.getDrawableRes(activity, R.drawable.ic_cross);
                break;
            case JIGSAW:
                tintColor = ContextCompat.getColor(activity, R.color.tint_jigsaw);
                icon = AppUtils.getDrawableRes(activity, R.drawable.ic_jigsaw);
                break;
            case LINK:
                tintColor = ContextCompat.getColor(activity, R.color.tint_link);
                icon = AppUtils.getDrawableRes(activity, R.drawable.ic_link);
                break;
            case LOGIC:
                tintColor = ContextCompat.getColor(activity, R.color.tint_logic);
                icon = AppUtils.getDrawableRes(activity, R.drawable.ic_logic);
                break;
            case NUMPL:
                tintColor = ContextCompat.getColor(activity, R.color.tint_numpl);
                icon = AppUtils.getDrawableRes(activity, R.drawable.ic_numpl);
                break;
            case SLIDE:
                tintColor = ContextCompat.getColor(activity, R.color.tint_slide);
                icon = AppUtils.getDrawableRes(activity, R.drawable.ic_slide);
                break;
            case SOLITAIRE:
                tintColor = ContextCompat.getColor(activity, R.color.tint_solitaire);
                icon = AppUtils.getDrawableRes(activity, R.drawable.ic_solitaire);
                break;
        }

        notifyPropertyChanged(BR.tintColor);
        notifyPropertyChanged(BR.icon);
    }

    public void refresh() {
        loadAccount();
    }

    public void setListener(AccountListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Both flags are reset before the request so bound views show progress and hide any earlier
     * error while the call is in flight.
     */
    private void loadAccount() {
        dataLoading.set(true);
        networkError.set(false);

        Timber.d("getAccountData dataLoading:%b", dataLoading.get());
        Timber.d("getAccountData networkError:%b", networkError.get());

        // The uuid of the app's current user account tells the server whose data to return.
        UserAccount account = activity.getAppInstance().getUserAccount();

        Call<AccountData> call = ApiClient.getApi().getAccountData(account.getUuid());
        // enqueue returns at once, and the outcome arrives later in exactly one of the two
        // callbacks below.
        call.enqueue(new Callback<AccountData>() {
            @Override
            public void onResponse(@NonNull Call<AccountData> call, @NonNull Response<AccountData> response) {
                // Loading ends on every response, successful or not, before the body is checked.
                dataLoading.set(false);

                if (response.isSuccessful() && (response.body() != null) && (listener != null)) {
                    AccountData value = response.body();
                    Timber.d("getAccountData result:%s", value);

                    // Ids are stored only when the reply has a non-empty userId and an empty error
                    // string. Otherwise the previously stored ids stay, yet the listener below is
                    // still notified.
                    if (!value.userId.equals("") && value.error.equals("")) {
                        PrefStore pref = PrefStore.getPuzzlePrefs(AccountViewModel.this.activity);
                        pref.putString("uuid_numpl", value.numplUuid);
                        pref.putString("uuid_logic", value.logicUuid);
                        pref.putString("uuid_cross", value.crossUuid);
                        pref.putString("uuid_link", value.linkUuid);
                        pref.putString("uuid_coloring", value.coloringUuid);
                        pref.putString("uuid_jigsaw", value.jigsawUuid);
                        pref.putString("uuid_slide", value.slideUuid);
                        pref.putString("uuid_solitaire", value.solitaireUuid);
                    }

                    if (listener != null) {
                        listener.onAccountLoaded();
                    }
                }
                else {
                    networkError.set(true);

                    // HTTP 503 gets the default message, while any other unsuccessful status gets
                    // the network status message.
                    if (response.code() == 503) {
                        AppUtils.showDefaultMessage(AccountViewModel.this.activity);
                    }
                    else {
                        AppUtils.showNetworkStatus(AccountViewModel.this.activity);
                    }
                }

                Timber.d("getAccountData dataLoading:%b", dataLoading.get());
                Timber.d("getAccountData networkError:%b", networkError.get());
            }

            @Override
            public void onFailure(@NonNull Call<AccountData> call, @NonNull Throwable t) {
                Timber.d("getAccountData failure:%s", t.getMessage());
                dataLoading.set(false);
                networkError.set(true);
                AppUtils.showNetworkStatus(AccountViewModel.this.activity);
            }
        });
    }

    /**
     * Implemented by the screen that reacts once the account ids have been refreshed.
     */
    interface AccountListener {
        void onAccountLoaded();
    }
}
