/*
 * Builds and exposes the rows of one prize tab for data binding. loadItems pairs each lottery
 * prize with its coupon and adds campaign prizes. It keeps the rows that belong to the fragment's
 * ContentType according to the read ids stored in preferences, then sorts them. It then posts a
 * notification on the UI thread that clears the loading flag and refreshes the bound empty state
 * and item list. onConfirm forwards to the owning fragment until detach is called.
 */
package app.lottery;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.fenrevik.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

import com.fenrevik.BR;
import app.adapter.ListItem;
import model.CampaignPrize;
import model.PrizeItem;
import app.imaging.PrefStore;
import app.lottery.item.CampaignPrizeEntry;
import app.lottery.item.PrizeEntry;
import app.lottery.model.LotteryData;
import app.lottery.model.LotteryReadRecord;
import app.lottery.model.Coupon;

public class LotteryListViewModel extends BaseObservable {

    private BaseActivity activity;

    private LotteryFragment.ContentType contentType;

    private ConfirmAction action;

    private ArrayList<ListItem> items;

    /**
     * Starts true so the list shows as loading until the first loadItems finishes.
     */
    public final ObservableBoolean loading = new ObservableBoolean(true);

    LotteryListViewModel(BaseActivity a, ConfirmAction c, LotteryFragment.ContentType type) {
        activity = a;
        action = c;
        contentType = type;
        items = new ArrayList<>();
    }

    public void onResume() {}

    /**
     * Firing both BR.empty and BR.items makes the layout re-read isEmpty and getItems after each
     * rebuild.
     */
    private void notifyLoaded() {
        loading.set(false);
        notifyPropertyChanged(BR.empty);
        notifyPropertyChanged(BR.items);
    }

    /**
     * Rebuilds the list from scratch on every call. The read ids come from the
     * "lottery_already_read" record, and an empty record is used when none is stored, so with no
     * record every lottery prize lands in Remaining.
     */
    void loadItems(@NonNull LotteryData data) {
        loading.set(true);
        items.clear();
        PrefStore store = PrefStore.getPuzzlePrefs(activity);
        LotteryReadRecord record = store.getObject("lottery_already_read", LotteryReadRecord.class);
        if (record == null) {
            record = new LotteryReadRecord();
        }
        // Each prize takes the first coupon whose prizesId equals its id, or null if none matches.
        for (PrizeItem prizeItem : data.lotteries) {
            Coupon coupon = null;
            for (Coupon e : data.coupons) {
                if (e.prizesId.equals(prizeItem.id)) {
                    coupon = e;
                    break;
                }
            }
            PrizeEntry item = new PrizeEntry(prizeItem, coupon);
            switch (contentType) {
                case Remaining: {
                    // Remaining hides a prize only when it is read and not closed. For example, a
                    // read and closed prize still shows here, and it shows in AlreadyRead too.
                    boolean done = !prizeItem.isClosed() && record.getReadIds().contains(prizeItem.id);
                    if (!done) {
                        items.add(item);
                    }
                    break;
                }
                case AlreadyRead: {
                    // AlreadyRead keeps every read prize, whether closed or not.
                    boolean done = record.getReadIds().contains(prizeItem.id);
                    if (done) {
                        items.add(item);
                    }
                    break;
                }
            }
        }
        // Campaign prizes the user got share the same split by read ids.
        for (CampaignPrize campaign : data.campaigns) {
            boolean read = record.getReadIds().contains(campaign.id);
            // AlreadyRead takes read campaigns. Remaining takes closed or unread ones, mirroring
            // the rule for lottery prizes.
            if (contentType == LotteryFragment.ContentType.AlreadyRead ? read : campaign.isClosed() || !read) {
                items.add(new CampaignPrizeEntry(campaign));
            }
        }
        sortItems(items, contentType);
        // loading is set true on the calling thread, but the completion notification is always
        // posted to the UI thread.
        activity.runOnUiThread(this::notifyLoaded);
    }

    private void sortItems(ArrayList<ListItem> list, LotteryFragment.ContentType type) {
        switch (type) {
            case Remaining:
                // Remaining is ordered by name alone.
                Collections.sort(list, (p1, p2) -> compareByName(p1, p2));
                break;
            case AlreadyRead:
                // AlreadyRead puts closed prizes first, then orders by name.
                Collections.sort(list, (p1, p2) -> compareByReadState(p1, p2));
                break;
            default:
                break;
        }
    }

    private int compareByName(ListItem p1, ListItem p2) {
        PrizeItem l1 = getPuzzle(p1);
        PrizeItem l2 = getPuzzle(p2);
        return l1.name.compareTo(l2.name);
    }

    private int compareByReadState(ListItem p1, ListItem p2) {
        PrizeItem l1 = getPuzzle(p1);
        PrizeItem l2 = getPuzzle(p2);
        // Negating Boolean.compare puts closed first. A closed "B" against an open "A" gives 1 ×
        // -1 = -1, so "B" sorts ahead of "A".
        int compare = Boolean.compare(l1.isClosed(), l2.isClosed()) * -1;
        if (compare != 0) {
            return compare;
        }
        return l1.name.compareTo(l2.name);
    }

    /**
     * Always plays the tap sound, and calls apply only while the fragment has not detached.
     */
    public void onConfirm() {
        activity.playTapSound();
        if (action != null) {
            action.apply();
        }
    }

    public LotteryFragment.ContentType getType() {
        return contentType;
    }

    @Bindable
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Bindable
    public ArrayList<ListItem> getItems() {
        return items;
    }

    public void detach() {
        action = null;
    }

    /**
     * Both entry kinds carry a model.PrizeItem in prize. Any other ListItem throws
     * IllegalArgumentException, which aborts the sort in loadItems.
     */
    private PrizeItem getPuzzle(@NotNull ListItem item) {
        if (item instanceof PrizeEntry) {
            return ((PrizeEntry) item).prize;
        } else if (item instanceof CampaignPrizeEntry) {
            return ((CampaignPrizeEntry) item).prize;
        } else {
            throw new IllegalArgumentException("LotteryList No Support. : " + item.getClass().getName());
        }
    }

    /**
     * Implemented by LotteryFragment to switch tabs on confirm.
     */
    interface ConfirmAction {
        void apply();
    }
}
