/*
 * Builds the bindable item list for one prize tab. loadItems rebuilds the list from PrizeData,
 * adding campaigns on the All tab only and filtering prizes by the tab type. It then inserts ad
 * items and posts finishLoading to the UI thread, which clears loading, notifies the bound views
 * and calls the Listener. updateItem swaps in a fresh item for a prize or campaign returned by an
 * apply.
 */
package prize;

import android.app.Activity;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import app.adapter.ListItem;

import com.fenrevik.BR;

import com.fenrevik.R;
import com.fenrevik.ad.NativeAdLoader;
import com.fenrevik.main.MainTabActivity;

import listitems.AdItem;
import listitems.CampaignItem;
import listitems.PrizeListItem;

import java.util.ArrayList;
import java.util.List;

import model.ApplyResponse;
import model.CampaignPrize;
import model.PrizeData;

import timber.log.Timber;

public class PrizeListViewModel extends BaseObservable {

  public final ObservableBoolean loading = new ObservableBoolean(true);

  private final MainTabActivity activity;
  private final PrizeListFragment.TabType type;
  public final boolean isTablet;

  private final List<ListItem> items;
  /**
   * Ad items keyed by their index in items; both ad getters below return this same array.
   */
  private final SparseArray<ListItem> adViews = new SparseArray<>();

  private final NativeAdLoader adLoader;
  private Listener listener;

  PrizeListViewModel(Activity activity, Listener item, PrizeListFragment.TabType type) {
    this.activity = (MainTabActivity) activity;
    this.listener = item;
    this.type = type;
    this.items = new ArrayList<>();

    this.adLoader = new NativeAdLoader((this.activity), NativeAdLoader.AdType.PRIZE);
    this.isTablet = this.activity.getResources().getBoolean(R.bool.l);
  }

  // Inserts an ad item after every spanSize items.
  private void insertAds() {
    if (items.size() == 0) {
      return;
    }

    // spanSize comes from an integer resource. With fewer items than spanSize, adCount is 0 and
    // nothing is added.
    int spanSize = this.activity.getResources().getInteger(R.integer.i);
    int adCount = items.size() / spanSize;

    for (int i = 0; i < adCount; i++) {
      // Adding i accounts for the ads already inserted. With spanSize 3 and 7 items, adCount is 2:
      // the first ad goes to index 3 and the second to 3 + 3 + 1 = 7, leaving three prize rows
      // between them.
      int insertPosition = spanSize + i * spanSize + i;
      if (insertPosition > items.size() - 1) {
        insertPosition = items.size();
      }

      AdItem adItem = new AdItem(adLoader);
      items.add(insertPosition, adItem);
      adViews.put(insertPosition, adItem);
    }
  }

  @Bindable
  public SparseArray<ListItem> getAdViewsById() {
    return adViews;
  }

  @Bindable public List<ListItem> getItems() {
    return items;
  }

  @Bindable
  public SparseArray<ListItem> getAdItems() {
    return adViews;
  }

  @Bindable public boolean isEmpty() {
    return items.isEmpty();
  }

  public void release() {
    this.listener = null;
    adLoader.destroy();
  }

  private void finishLoading() {
    loading.set(false);
    // Notifies both empty and items so that the list and its empty state redraw together.
    notifyPropertyChanged(BR.empty);
    notifyPropertyChanged(BR.items);
    if (this.listener != null) {
      listener.onReady();
    }
  }

  /**
   * Finds the first item whose id matches the response's prize, or its campaign when the prize
   * check does not apply, and replaces it with a new item built from the response. A null response
   * or no match changes nothing.
   */
  void updateItem(ApplyResponse response) {
    if (response == null) {
      return;
    }

    int index = 0;
    for (final ListItem item : items) {
      if (response.prize != null && item instanceof PrizeListItem) {
        if (((PrizeListItem) item).prize.id.equals(response.prize.id)) {
          final PrizeListItem removed = new PrizeListItem(response.prize);
          items.set(index, removed);
          activity.runOnUiThread(() -> PrizeListViewModel.this.notifyItemsUpdated());
          break;
        }
      } else if (response.campaign != null && item instanceof CampaignItem) {
        if (((CampaignItem) item).prize.id.equals(response.campaign.id)) {
          final CampaignItem removed = new CampaignItem(response.campaign);
          items.set(index, removed);
          activity.runOnUiThread(() -> PrizeListViewModel.this.notifyItemUpdated());
          break;
        }
      }

      index += 1;
    }
  }

  /**
   * Synchronized so that two loadItems calls on one model run one after the other. finishLoading
   * is posted with runOnUiThread, so bound views are notified on the UI thread whichever thread
   * called this.
   */
  synchronized void loadItems(@NonNull PrizeData prizeData) {
    this.loading.set(true);
    this.items.clear();
    this.adViews.clear();
    Timber.d("addItem:%d", prizeData.prizes.size());

    // Campaigns lead the list, and only on the All tab.
    for (CampaignPrize campaignPrize : prizeData.campaigns) {
      if (type == PrizeListFragment.TabType.All) {
        CampaignItem campaignItem = new CampaignItem(campaignPrize);
        items.add(campaignItem);
      }
    }

    for (model.PrizeItem prizeItem : prizeData.prizes) {
      PrizeListItem item = new PrizeListItem(prizeItem);
      switch (this.type) {
        case All:
          items.add(item);
          break;
        case Featured:
          if (prizeItem.isFeatured()) {
            items.add(item);
          }
          break;
        case OneUnit:
          if (prizeItem.isOneUnit()) {
            items.add(item);
          }
          break;
        case Flash:
          if (prizeItem.isFlash()) {
            items.add(item);
          }
          break;
      }
    }

    // Ads go in after filtering, so their positions count only this tab's items.
    insertAds();
    activity.runOnUiThread(() -> PrizeListViewModel.this.finishLoading());
  }

  private void notifyItemsUpdated() {
    notifyPropertyChanged(BR.items);
  }

  private void notifyItemUpdated() {
    notifyPropertyChanged(BR.items);
  }

  interface Listener {
    void onReady();
  }
}
