/*
 * Loads the coupon list asynchronously and exposes it to data binding as the gifts and empty
 * properties, plus the loading and failed flags. load resets both flags and clears the list before
 * the request. The callback then fills the list on success, or shows a message and marks failure.
 * In every case it notifies the bound properties through the activity's UI thread.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;
import app.imaging.AppUtils;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.BR;

import app.adapter.ListItem;
import app.model.CouponItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftListViewModel extends BaseObservable {

    // Properties
    @Bindable
    public List<ListItem> getGifts() {
        return gifts;
    }

    // Fields

    private ArrayList<ListItem> gifts = new ArrayList<>();

    private BaseActivity activity;

    // Observable Values

    public final ObservableBoolean loading = new ObservableBoolean(false);

    public final ObservableBoolean failed = new ObservableBoolean(false);

    // Initializers

    GiftListViewModel(BaseActivity activity) {
        this.activity = activity;
    }

    // Public Methods

    @Bindable
    public boolean isEmpty() { return gifts.isEmpty(); }

    public void load() {
        loading.set(true);
        failed.set(false);
        // Cleared up front so that a reload never appends to old results.
        gifts.clear();
        ApiClient.getApi().getCoupons().enqueue(new Callback<List<CouponItem>>() {
            @Override
            public void onResponse(@NonNull Call<List<CouponItem>> call, @NonNull Response<List<CouponItem>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Appended before any notification; bound views learn of the change only when
                    // showResponse runs.
                    gifts.addAll(response.body());
                } else {
                    // A 503 shows the default message. Any other unsuccessful code, or a success
                    // with a null body such as a 200 with no content, shows the network status
                    // message.
                    if (response.code() == 503) {
                        AppUtils.showDefaultMessage(activity);
                    } else {
                        AppUtils.showNetworkStatus(activity);
                    }
                    failed.set(true);
                }
                // Runs after errors as well, because showResponse is what clears loading; failed
                // was already set above.
                activity.runOnUiThread(() -> showResponse());
            }

            @Override
            public void onFailure(@NonNull Call<List<CouponItem>> call, @NonNull Throwable t) {
                // Transport failures always show the network status message, whatever the cause.
                AppUtils.showNetworkStatus(activity);
                activity.runOnUiThread(() -> showFailure());
            }

            private void showResponse() {
                loading.set(false);
                // Both properties are notified, so the empty view and the list refresh together.
                notifyPropertyChanged(BR.empty);
                notifyPropertyChanged(BR.gifts);
            }

            private void showFailure() {
                loading.set(false);
                failed.set(true);
                notifyPropertyChanged(BR.empty);
                notifyPropertyChanged(BR.gifts);
            }
        });
    }
}
