/*
 * Loads the prize list for one game series and exposes it to data binding with loading and error
 * flags. The constructor starts fetchPrizes at once, which sends the series' stored puzzle id to
 * that series' own server URL. A good reply is turned into rows off the main thread, and the rows
 * are then swapped into the bound list on the UI thread, where onLoadFinished notifies items and
 * empty. detach drops the list and the activity, and the null checks in each later step let a late
 * reply stop without touching either.
 */
package com.fenrevik.series;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.fenrevik.R;

import java.util.ArrayList;

import app.adapter.ListItem;
import app.imaging.PrefStore;
import app.net.ApiClient;
import app.net.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import model.CampaignPrize;
import model.PrizeData;
import model.PrizeItem;

import com.fenrevik.BR;

public class SeriesViewModel extends BaseObservable {

    private Activity activity;
    /**
     * Replaced only through setItems and otherwise refilled in place, so bindings keep the same
     * list object across loads; null after detach.
     */
    private ArrayList<ListItem> items;
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean error = new ObservableBoolean(false);
    private SeriesActivity.GameType seriesType;

    SeriesViewModel(Activity activity, SeriesActivity.GameType seriesType) {
        this.activity = activity;
        this.seriesType = seriesType;
        items = new ArrayList<>();
        fetchPrizes();
    }

    @Bindable
    public ArrayList<ListItem> getItems() {
        return items;
    }

    void fetchPrizes() {
        if (activity == null) {
            return;
        }

        loading.set(true);
        error.set(false);

        String uuid = "";
        String url = "";

        PrefStore pref = PrefStore.getPuzzlePrefs(activity);

        // The stored id and base URL both follow the series type; a type without a case keeps both
        // at their empty initial values.
        switch (seriesType) {
            case COLORING:
                uuid = pref.getString("uuid_coloring");
                url = activity.getString(R.string.url_series_coloring);
                break;
            case CROSS:
                uuid = pref.getString("uuid_cross");
                url = activity.getString(R.string.url_series_cross);
                break;
            case JIGSAW:
                uuid = pref.getString("uuid_jigsaw");
                url =  activity.getString(R.string.url_series_jigsaw);
                break;
            case LINK:
                uuid = pref.getString("uuid_link");
                url =  activity.getString(R.string.url_series_link);
                break;
            case LOGIC:
                uuid = pref.getString("uuid_logic");
                url =  activity.getString(R.string.url_series_logic);
                break;
            case NUMPL:
                uuid = pref.getString("uuid_numpl");
                url =  activity.getString(R.string.url_series_numpl);
                break;
            case SLIDE:
                uuid = pref.getString("uuid_slide");
                url =  activity.getString(R.string.url_series_slide);
                break;
            case SOLITAIRE:
                uuid = pref.getString("uuid_solitaire");
                url =  activity.getString(R.string.url_series_solitaire);
                break;
        }

        // A new Retrofit instance is built for each fetch because each series has its own base
        // URL.
        ApiService service = ApiClient.createRetrofit(url, null).create(ApiService.class);

        Call<PrizeData> call = service.getPrize(uuid);
        call.enqueue(new Callback<PrizeData>() {
            @Override
            public void onResponse(@NonNull Call<PrizeData> call, @NonNull Response<PrizeData> response) {
                // onPrizesLoaded sets loading back to true right after this, so progress stays
                // visible until the rows are on screen.
                loading.set(false);

                if (response.isSuccessful() && (response.body() != null)) {
                    onPrizesLoaded(response.body());
                }
                else {
                    // An unsuccessful status or an empty body only raises the error flag; the
                    // current rows stay as they were.
                    Timber.d("getPrizeData error:%s", response.errorBody());

                    error.set(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PrizeData> call, @NonNull Throwable t) {
                Timber.d("getPrizeData failure:%s", t.getMessage());
                loading.set(false);

                error.set(true);
            }
        });
    }

    private void onPrizesLoaded(PrizeData data) {
        if (activity == null) {
            return;
        }

        // Stays true until onLoadFinished runs on the UI thread.
        loading.set(true);

        Timber.d("addItem:%d", data.prizes.size());
        // The serial executor runs queued tasks one at a time in submission order, so two
        // overlapping loads replace the rows in the order their replies arrived.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> addItemsToList(data));
    }

    private void addItemsToList(PrizeData data) {
        // The page may have gone (detach, on the main thread) while this task waited; it returns as the fetch does.
        final ArrayList<ListItem> items = this.items;
        final Activity activity = this.activity;
        if (items == null || activity == null) {
            return;
        }
        // Rows are built here and swapped into the bound list on the UI thread, so each load replaces the rows.
        final ArrayList<ListItem> rows = new ArrayList<>();
        // Campaigns always come first. For example, 2 campaigns and 3 prizes give 5 rows, and the
        // first two are typed CAMPAIGN.
        for (CampaignPrize item : data.campaigns) {
            rows.add(new SeriesItem(item));
        }

        for (PrizeItem item : data.prizes) {
            rows.add(new SeriesItem(item));
        }

        // List changes and binding notifications must happen on the UI thread.
        activity.runOnUiThread(() -> {
            // Checked again because detach may run between posting this block and its execution.
            if (this.items == null) {
                return;
            }
            this.items.clear();
            this.items.addAll(rows);
            onLoadFinished();
        });
    }

    private void onLoadFinished() {
        loading.set(false);
        // BR.empty is the binding id of isEmpty, so views bound to it re-evaluate along with the
        // list.
        notifyPropertyChanged(BR.items);
        notifyPropertyChanged(BR.empty);
    }

    @Bindable
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * A null list is ignored, so the current list and its bindings stay in place.
     */
    void setItems(ArrayList<ListItem> items) {
        if (items != null) {
            this.items = items;
            notifyPropertyChanged(BR.items);
            notifyPropertyChanged(BR.empty);
        }
    }

    /**
     * Clears the shared list first so views still bound to it show no rows. After this,
     * fetchPrizes does nothing and a reply that still arrives never reaches the list.
     */
    public void detach() {
        if (items != null) {
            items.clear();
            items = null;
        }

        activity = null;
    }
}
