/*
 * Holds one tab's puzzle list for data binding: items mixes puzzle entries with native ad slots,
 * and bindable getters expose which index was last inserted, removed, moved or updated.
 * bindSources collects the second argument's items, then the first's, appends both, inserts ad
 * slots and ends loading on the UI thread. updateItem and updatePromotionPuzzles change the list
 * afterwards, each setting the shared index fields before notifying the bindings. Subclasses
 * decide which items may be shown and whether a filter is active.
 */
package promotion;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import app.adapter.ListItem;
import com.fenrevik.BR;
import com.fenrevik.R;
import com.fenrevik.ad.NativeAdLoader;
import com.fenrevik.data.promotion.PromotionPuzzleRepository;
import com.fenrevik.main.MainTabActivity;

import java.util.ArrayList;
import java.util.List;

import listitem.NativeAdItem;
import listitem.PuzzleItem;
import app.promotion.PromotionPuzzle;

import timber.log.Timber;

public abstract class PuzzleListModel extends BaseObservable {

    /**
     * Entries of items whose puzzle the repository currently lists as available; kept in step by
     * updatePromotionPuzzles.
     */
    private final List<PuzzleItem> promotionItems = new ArrayList<>();
    /**
     * Starts true, set back to true by reset and to false by finishLoading.
     */
    public final ObservableBoolean loading = new ObservableBoolean(true);
    private final List<ListItem> items = new ArrayList<>();
    protected MainTabActivity activity;
    protected Listener listener;
    /**
     * Shared result of the last change: getUpdatedItem, getInsertedItem and getMovedItem all
     * return this field.
     */
    private ListItem selectedItem = null;
    /**
     * A value of -1 means the last update made no change of that kind; updateItem resets all of
     * these index fields before each scan.
     */
    private int insertedIndex = -1;
    private int removedIndex = -1;
    private int movedFromIndex = -1;
    private int movedToIndex = -1;
    private int selectedIndex = -1;
    /**
     * Native ad loader handed to each NativeAdItem created by insertAdSlots and destroyed in
     * destroy.
     */
    private final NativeAdLoader adapter;
    public final boolean isTablet;
    private final PromotionPuzzleRepository repository;

    protected PuzzleListModel(MainTabActivity activity, PuzzleListModel.Listener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        adapter = new NativeAdLoader(this.activity, NativeAdLoader.AdType.LIST);
        isTablet = this.activity.getResources().getBoolean(R.bool.is_tablet);
        repository = new PromotionPuzzleRepository(this.activity);
    }

    // Inserts an ad slot after every "columns" items.
    private void insertAdSlots() {
        int columns = activity.getResources().getInteger(R.integer.list_ad_interval);

        // A zero interval would divide by zero below, so no slots are added.
        if (columns == 0) {
            return;
        }

        // Example: interval 5 and 12 items gives 2 slots: i=0 inserts at 5 and the list grows to
        // 13, then i=1 inserts at 11, after the tenth original item, because each earlier slot
        // shifts later positions by one. An index past the end becomes an append.
        int loop = items.size() / columns;
        for (int i = 0; i < loop; i++) {
            int index = ((i + 1) * columns) + i;
            if (index > items.size() - 1) {
                index = items.size();
            }
            NativeAdItem adSlot = new NativeAdItem(adapter);
            items.add(index, adSlot);
        }
    }

    private void onFirstListLoaded(io.reactivex.Observable<? extends PuzzleItem> single, List<? extends ListItem> list) throws Exception {
        // The first list is appended before the second observable is collected and handed to
        // onPageLoaded, which keeps their order.
        items.addAll(list);

        single.toList()
              .subscribe(nextList -> onPageLoaded(nextList))
              .dispose();
    }

    private void onPageLoaded(List<? extends ListItem> list) throws Exception {
        items.addAll(list);

        insertAdSlots();

        // The binding notifications are posted to the UI thread through the activity.
        this.activity.runOnUiThread(this::finishLoading);
    }

    private void finishLoading() {
        this.loading.set(false);
        this.notifyPropertyChanged(BR.items);
        this.notifyPropertyChanged(BR.listEmpty);
    }

    @Bindable
    public ListItem getUpdatedItem() {
        return selectedItem;
    }

    @Bindable
    public SparseArray<ListItem> getInsertedItems() {
        // A new empty SparseArray on every read.
        return new SparseArray<>();
    }

    @Bindable
    public int getFilterVisibility() {
        return View.GONE;
    }

    @Bindable
    public boolean isListEmpty() {
        return items.isEmpty();
    }

    @Bindable
    public boolean isActionHidden() {
        // Follows the subclass filter: with a filter active, updateItem moves or inserts the item
        // at the top instead of updating it in place.
        return hasActiveFilter();
    }

    /**
     * Synchronized with updatePromotionPuzzles; the subclass onReset runs after items are cleared.
     */
    synchronized void reset() {
        this.loading.set(true);
        items.clear();
        onReset();
    }

    protected void bindSources(io.reactivex.Observable<? extends PuzzleItem> single, io.reactivex.Observable<? extends PuzzleItem> listSingle) {
        listSingle.toList()
                  .subscribe(list -> onFirstListLoaded(single, list))
                  .dispose();
    }

    /**
     * Clearing listener makes later updateItem and openFilter calls skip their callbacks.
     */
    public void destroy() {
        listener = null;
        adapter.destroy();
        repository.destroy();
    }

    // Replaces, removes or inserts the given item and records the affected indices for the bindings.
    void updateItem(PuzzleItem item) {
        selectedItem = null;
        selectedIndex = -1;
        insertedIndex = -1;
        removedIndex = -1;
        movedFromIndex = -1;
        movedToIndex = -1;

        // Scans from the end; puzzles (viewType 1) match by puzzleId and campaign entries
        // (viewType 2) by campaignPuzzleId. A match that canApplyItem accepts replaces the entry
        // in place; a rejected match is removed, reported through deletedIndex, and the method
        // returns.
        for (int i = items.size() - 1; i >= 0; i--) {
            // Stops if the list has become shorter than the current index.
            if (items.size() <= i) {
                return;
            }
            PuzzleItem listItem = (PuzzleItem) items.get(i);
            if (listItem != null) {
                if (listItem.viewType == 1 && item.viewType == 1) {
                    if (listItem.puzzleId == item.puzzleId) {
                        if (canApplyItem(item)) {
                            items.set(i, item);
                            selectedItem = item;
                            selectedIndex = i;
                            break;
                        } else {
                            if (items.contains(listItem)) {
                                items.remove(listItem);
                                removedIndex = i;
                                notifyPropertyChanged(BR.deletedIndex);
                                notifyPropertyChanged(BR.listEmpty);
                                if (listener != null) {
                                    listener.onListChanged();
                                }
                            }
                        }
                        return;
                    }
                } else if (listItem.viewType == 2 && item.viewType == 2) {
                    if (((puzzles.PuzzleSummary) listItem).campaignPuzzleId == ((puzzles.PuzzleSummary) item).campaignPuzzleId) {
                        if (canApplyItem(item)) {
                            items.set(i, item);
                            selectedItem = item;
                            selectedIndex = i;
                            break;
                        } else {
                            if (items.contains(listItem)) {
                                items.remove(listItem);
                                removedIndex = i;
                                notifyPropertyChanged(BR.deletedIndex);
                                notifyPropertyChanged(BR.listEmpty);
                                if (listener != null) {
                                    listener.onListChanged();
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }

        // Reached after an in-place replacement or when nothing matched; an item the subclass
        // rejects is not added.
        if (!canApplyItem(item)) {
            return;
        }

        // With a filter active, a replaced match moves to index 0 and is reported through the
        // moved properties, while an unmatched item is inserted at 0. Example: a match replaced at
        // index 4 gives movedFromIndex 4 and movedToIndex 0.
        if (isActionHidden()) {
            if (selectedIndex > -1) {
                movedFromIndex = selectedIndex;
                movedToIndex = 0;
                selectedIndex = -1;
                items.remove(movedFromIndex);
                items.add(movedToIndex, selectedItem);
                notifyPropertyChanged(BR.movedItem);
                notifyPropertyChanged(BR.movedFromIndex);
                notifyPropertyChanged(BR.movedToIndex);
            } else {
                items.add(0, item);
                selectedItem = item;
                insertedIndex = 0;
                notifyPropertyChanged(BR.insertedItem);
                notifyPropertyChanged(BR.insertedIndex);
                notifyPropertyChanged(BR.listEmpty);

                if (listener != null) {
                    listener.onListChanged();
                }
            }
        } else {
            // Without a filter only an in-place update is reported; when nothing matched,
            // updatedItem is null and updatedIndex -1, and the item is not added.
            notifyPropertyChanged(BR.updatedItem);
            notifyPropertyChanged(BR.updatedIndex);
        }
    }

    void selectItem(PuzzleItem item) {
        // Items not in the list are ignored; otherwise the row is reported as updated at its
        // current index.
        int index = items.indexOf(item);

        if (index >= 0) {
            selectedItem = item;
            selectedIndex = index;
            notifyPropertyChanged(BR.updatedItem);
            notifyPropertyChanged(BR.updatedIndex);
        }
    }

    /**
     * First drops tracked promotion items whose puzzle the repository no longer lists, then tracks
     * list items whose puzzle is listed; each change calls selectItem so that row is rebound.
     */
    public synchronized void updatePromotionPuzzles() {
        List<PromotionPuzzle> availablePuzzleList = repository.getAllAvailablePuzzles();

        for (int i = promotionItems.size() - 1; i >= 0; i--) {
            PuzzleItem listItem = promotionItems.get(i);
            if (!containsPuzzle(availablePuzzleList, listItem.puzzleId)) {
                promotionItems.remove(listItem);
                selectItem(listItem);
                Timber.d("updatePromotionPuzzle -> remove item. puzzleId:%d", listItem.puzzleId);
            }
        }

        // Iterates over a snapshot of items, so the loop works on a fixed copy.
        List<ListItem> items2 = new ArrayList<>(items);
        for (ListItem listItem : items2) {
            if (listItem instanceof PuzzleItem) {
                PuzzleItem item = (PuzzleItem) listItem;
                for (PromotionPuzzle promotionPuzzle : availablePuzzleList) {
                    // The contains check tracks each item once, even if several available puzzles
                    // share its id.
                    if (item.puzzleId == promotionPuzzle.getPuzzleId() && !promotionItems.contains(item)) {
                        promotionItems.add(item);
                        selectItem(item);
                        Timber.d("updatePromotionPuzzle -> update item. puzzleId:%d", item.puzzleId);
                    }
                }
            }
        }
    }

    private boolean containsPuzzle(List<PromotionPuzzle> list, int puzzleId) {
        for (PromotionPuzzle promotionPuzzle : list) {
            if (promotionPuzzle.getPuzzleId() == puzzleId) {
                return true;
            }
        }

        return false;
    }

    public void openFilter() {
        Timber.d("open filter dialog");
        activity.playTapSound();
        if (listener != null) {
            listener.onFilterRequested();
        }
    }

    protected abstract boolean hasActiveFilter();

    /**
     * Decides per item whether updateItem keeps, adds or removes it.
     */
    protected abstract boolean canApplyItem(PuzzleItem item);

    protected abstract void onReset();

    @Bindable
    public int getDeletedIndex() {
        return removedIndex;
    }

    @Bindable
    public int getInsertedIndex() {
        return insertedIndex;
    }

    @Bindable
    public ListItem getInsertedItem() {
        return selectedItem;
    }

    @Bindable
    public SparseArray<ListItem> getUpdatedItems() {
        return new SparseArray<>();
    }

    @Bindable
    public List<ListItem> getItems() {
        return items;
    }

    @Bindable
    public int getMovedFromIndex() {
        return movedFromIndex;
    }

    @Bindable
    public int getMovedToIndex() {
        return movedToIndex;
    }

    @Bindable
    public ListItem getMovedItem() {
        return selectedItem;
    }

    @Bindable
    public int getUpdatedIndex() {
        return selectedIndex;
    }

    /**
     * Receives list size changes from updateItem and filter requests from openFilter.
     */
    public interface Listener {

        void onListChanged();

        void onFilterRequested();
    }
}
