/*
 * Fetches coupon data for the current user and exposes loading, error and ticket-count state to
 * the coupon pager layout. loadCoupons sends an asynchronous request keyed by the account UUID and
 * passes a successful body to the registered listener. detach drops that listener so a late
 * response is not delivered. It also formats the ticket balance and closes the host activity on
 * request.
 */
package com.fenrevik.main.coupon;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.coupon.CouponResponse;
import app.net.ApiClient;
import user.UserAccount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CouponLoader {

    interface CouponLoadListener {
        void onCouponDataLoaded(CouponResponse couponData);
    }

    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean error = new ObservableBoolean(false);
    public final ObservableField<String> ticketText = new ObservableField<>();

    private BaseActivity activity;
    private CouponLoadListener listener;

    CouponLoader(BaseActivity activity, CouponLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadCoupons() {
        // Both flags are reset so a retry after a failure clears the error state while it loads.
        loading.set(true);
        error.set(false);
        UserAccount account = activity.getAppInstance().getUserAccount();
        Call<CouponResponse> call = ApiClient.getApi().getCouponData(account.getUuid());

        call.enqueue(new Callback<CouponResponse>() {
            @Override
            public void onFailure(@NonNull Call<CouponResponse> call, @NonNull Throwable t) {
                Timber.d("getCouponData failure:%s", t.getMessage());
                loading.set(false);
                // Network failures end loading and raise the error flag; nothing is passed to the
                // listener.
                error.set(true);
            }

            @Override
            public void onResponse(@NonNull Call<CouponResponse> call, @NonNull Response<CouponResponse> response) {
                loading.set(false);
                // A successful response that arrives after detach is not delivered and sets error
                // instead; an HTTP error status also sets error.
                if ( response.isSuccessful() && listener != null ) {
                    listener.onCouponDataLoaded(response.body());
                } else {
                    Timber.d("getCouponData error:%s", response.errorBody());
                    error.set(true);
                }
            }
        });
    }

    public void detach() {
        listener = null;
    }

    void updateTicketText() {
        UserAccount account = activity.getAppInstance().getUserAccount();
        // The balance is read from the account at call time, so the text is only as current as the
        // last call.
        ticketText.set(activity.getString(R.string.ticket_count, account.getTicket()));
    }

    public void close() {
        activity.finish();
    }

}
