/*
 * Holds the settings items and the points text for the settings screen, and updates the account
 * row. The constructor copies the built list into an observable list and reads once whether points
 * are shown. setAccountEmail and clearAccountEmail rewrite the title and summary of each ACCOUNT
 * row in place and then notify items. fetchAccountEmail does the same from a server response and
 * also clears the pending-verification flag.
 */
package app.settings;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.fenrevik.R;
import com.fenrevik.main.MainTabActivity;

import app.imaging.PrefStore;

import user.UserAccount;

import settingitems.Item;
import settingitems.SettingRow;

import app.net.ApiClient;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.fenrevik.BR;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.account.AccountData;

import timber.log.Timber;

public class SettingsViewModel extends BaseObservable {
    /**
     * Read once at construction; when it is false, pointsText stays empty.
     */
    public final boolean showPoints;
    @Bindable
    public final ObservableList<Item> items;

    public final ObservableField<String> pointsText = new ObservableField<>("");

    SettingsViewModel(Context context, List<Item> source) {
        items = new ObservableArrayList<>();
        showPoints = context.getResources().getBoolean(R.bool.show_points);
        if (source.size() > 0) {
            this.items.addAll(source);
        }
        // Announces the filled list to any binding already observing this model.
        notifyPropertyChanged(BR.items);
    }

    public void fetchAccountEmail(@NotNull Context context, UserAccount account) {
        String uuid = account.getUuid();
        ApiClient.getApi().getAccountData(uuid)
                .enqueue(new Callback<AccountData>() {
                    @Override
                    public void onResponse(@NotNull Call<AccountData> call, @NotNull Response<AccountData> response) {
                        // A failed status or empty body leaves the account, the row and the
                        // pending flag unchanged, so the next onResume asks again.
                        if (!response.isSuccessful() || response.body() == null) {
                            return;
                        }

                        AccountData json = response.body();
                        Timber.d("getAccountData() email:%s expiration_datetime:%s", json.email, json.expirationDatetime);

                        // Only a non-empty email together with an empty expirationDatetime is
                        // applied; any non-empty expirationDatetime changes nothing.
                        if (!json.email.equals("") && json.expirationDatetime.equals("")) {
                            // The email is stored on the account before the row is updated, so a
                            // later onResume can show it even after the pending flag is cleared.
                            account.setEmail(json.email);
                            setAccountEmail(context, json.email);
                            PrefStore prefs = PrefStore.getPuzzlePrefs(context);
                            prefs.putBoolean("account_verification_processing", false);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<AccountData> call, @NotNull Throwable t) {
                    }
                });
    }

    public void updatePoints(MainTabActivity activity) {
        if (showPoints) {
            UserAccount account = activity.getAppInstance().getUserSettings();
            int point = account.getPoint();
            // The point count is formatted into the message_user_point string resource.
            pointsText.set(activity.getString(R.string.message_user_point, point));
        }
    }

    void setAccountEmail(Context content, String email) {
        // Rows are changed in place, so any list holding the same SettingRow objects, such as the
        // adapter's copy, sees the new title and summary.
        for (Item item: items) {
            if (item instanceof SettingRow) {
                SettingRow row = (SettingRow) item;
                if (row.kind == SettingRow.SettingKind.ACCOUNT) {
                    row.title = content.getString(R.string.title_account_set);
                    row.summary = email;
                    // Notifying items re-runs bindings that use it; the adapter's fresh view model
                    // per bind then reads the updated row.
                    notifyPropertyChanged(BR.items);
                }
            }
        }
    }

    void clearAccountEmail(Context content) {
        for (Item item: items) {
            if (item instanceof SettingRow) {
                SettingRow row = (SettingRow) item;
                if (row.kind == SettingRow.SettingKind.ACCOUNT) {
                    // This restores the unset title and empties the summary, reversing
                    // setAccountEmail.
                    row.title = content.getString(R.string.title_account);
                    row.summary = "";
                    notifyPropertyChanged(BR.items);
                }
            }
        }
    }
}
