/*
 * Base list adapter for the promotion grid that keeps header items from piling up and reads view
 * types from PuzzleItem entries.
 */
package promotion;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListAdapter;
import app.adapter.ListItem;

import com.fenrevik.main.MainTabActivity;

import listitem.HeaderItem;
import listitem.PuzzleItem;

import timber.log.Timber;

public abstract class PromotionAdapter extends ItemListAdapter {

  protected MainTabActivity activity;

  /**
   * Walks from the end so that removing an item does not shift the indexes still to be visited.
   */
  private void removeHeaderItems() {
    for (int i = items.size() - 1; i >= 0; i--) {
      ListItem item = items.get(i);
      if (item instanceof HeaderItem) {
        super.removeAt(items.indexOf(item));
      }
    }
  }

  @Override
  public void insertItems(@NonNull SparseArray<ListItem> itemValues) {
    // get(0) reads the entry at key 0. When it is a header, the old headers are dropped first, so
    // the list never holds two header sets.
    if (itemValues.size() > 0) {
      ListItem item = itemValues.get(0);
      if (item instanceof HeaderItem) {
        removeHeaderItems();
      }
    }
    super.insertItems(itemValues);
  }

  @Override
  public int getItemViewType(int position) {
    ListItem item = items.get(position);
    // Every item is cast to PuzzleItem, and its viewType decides the layout, including the
    // full-width span that the fragment gives to type 2.
    return ((PuzzleItem) item).viewType;
  }

  @Override
  public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    Timber.d("onDetachedFromRecyclerView");
    // Drops the activity reference once the list lets go of this adapter.
    activity = null;
    super.onDetachedFromRecyclerView(recyclerView);
  }

}
