/*
 * RecyclerView adapter for the prize grid with two row kinds: type 1 for regular prizes bound to a
 * PrizeItem, and type 2 for campaign prizes bound to a ReadPrizeItem. Each bind creates a fresh
 * row view model and records the holder. A one-hour CountDownTimer started in the constructor
 * ticks every second and asks every recorded holder to refresh its remaining-time text.
 * cancelTimer and onDetachedFromRecyclerView stop the ticks and release the listeners.
 */
package app.lottery;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.main.MainTabActivity;

import app.adapter.ItemListAdapter;
import app.adapter.ListItem;
import app.databinding.MenuBinding;
import app.databinding.ScreenBinding;
import app.lottery.item.CampaignPrizeEntry;
import app.lottery.item.LotteryEntry;
import app.lottery.item.PrizeEntry;

import java.util.ArrayList;
import java.util.List;

class PrizeListAdapter extends ItemListAdapter {

    private PrizeItem.LoadingListener listener;

    private ReadPrizeItem.LoadingListener callback;

    /**
     * Every holder bound so far, each held once, which is the set the timer walks on each tick.
     */
    private final List<BaseItemHolder> holders;

    private CountDownTimer timer;

    protected MainTabActivity activity;

    PrizeListAdapter(MainTabActivity activity, PrizeItem.LoadingListener l, ReadPrizeItem.LoadingListener l2) {
        this.activity = activity;
        listener = l;
        callback = l2;
        items = new ObservableArrayList<>();
        holders = new ArrayList<>();
        // 3600000 ms with a 1000 ms interval gives about 3600 refreshes. onFinish does nothing, so
        // the texts stop updating after an hour.
        timer = new CountDownTimer(3600000, 1000) {
            public void onTick(long millisUntilFinished) {
                for (BaseItemHolder h : holders) {
                    h.updateTimer();
                }
            }

            public void onFinish() {}

        }.start();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int p) {
        // Out-of-range positions and null items report type 0. onCreateViewHolder builds a regular
        // holder for that, and onBindViewHolder leaves it unbound.
        if (items != null && p < items.size() && items.get(p) != null) {
            return ((LotteryEntry) items.get(p)).viewType;
        }
        return 0;
    }

    @Override
    public void replaceItems(List<ListItem> list) {
        // The list is cleared and refilled in place, then fully redrawn, because no per-item diff
        // is done.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Safe to call twice, since the timer is nulled after the first cancel.
     */
    void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vholder, int position) {

        // Items must be LotteryEntry, and any viewType other than 1 or 2 binds nothing.
        LotteryEntry item = (LotteryEntry) items.get(position);
        // 1: 通常の賞品, 2: キャンペーン賞品
        switch (item.viewType) {
            case 1: {
                PrizeViewHolder holder = (PrizeViewHolder) vholder;

                PrizeEntry puzzle = (PrizeEntry) item;
                // A recycled holder gets a new model here, and the timer reads the model back from
                // the binding, so it always refreshes the current row's data.
                PrizeItem pi = new PrizeItem(activity, listener, puzzle);
                holder.binding.setViewModel(pi);
                holder.binding.executePendingBindings();
                // The contains check stops a recycled holder from being added again, which keeps
                // each tick to one refresh per holder.
                synchronized (holders) {
                    if (!holders.contains(holder)) {
                        holders.add(holder);
                    }
                }
                break;
            }
            case 2: {
                ReadPrizeViewHolder holder = (ReadPrizeViewHolder) vholder;

                CampaignPrizeEntry puzzle = (CampaignPrizeEntry) item;
                ReadPrizeItem pi = new ReadPrizeItem(activity, callback, puzzle);
                holder.binding.setModel(pi);
                holder.binding.executePendingBindings();
                synchronized (holders) {
                    if (!holders.contains(holder)) {
                        holders.add(holder);
                    }
                }
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Only type 2 gets the campaign layout. Every other type, 0 included, gets the regular
        // prize layout.
        if (viewType == 2) {
            MenuBinding binding = MenuBinding.inflate(inflater, parent, false);
            return new ReadPrizeViewHolder(binding);
        }
        ScreenBinding binding = ScreenBinding.inflate(inflater, parent, false);
        return new PrizeViewHolder(binding);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Stops the ticks and drops the holders and both listeners. Row models created afterwards
        // get null listeners, which they check for.
        if (timer != null) {
            timer.cancel();
        }
        if (holders != null) {
            holders.clear();
        }
        listener = null;
        callback = null;
        timer = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    private static class PrizeViewHolder extends BaseItemHolder {
        final ScreenBinding binding;

        PrizeViewHolder(ScreenBinding v) {
            super(v.getRoot());
            binding = v;
        }

        @Override
        void updateTimer() {
            // A holder created but never bound has no model and is skipped.
            if (binding.getViewModel() != null) {
                binding.getViewModel().refreshStatus();
            }
        }
    }

    private static class ReadPrizeViewHolder extends BaseItemHolder {
        final MenuBinding binding;

        ReadPrizeViewHolder(MenuBinding v) {
            super(v.getRoot());
            binding = v;
        }

        @Override
        void updateTimer() {
            if (binding.getModel() != null) {
                binding.getModel().refreshTitle();
            }
        }
    }

    /**
     * Shared base so a single timer loop can refresh both row kinds.
     */
    private static abstract class BaseItemHolder extends RecyclerView.ViewHolder {
        BaseItemHolder(View v) {
            super(v);
        }

        abstract void updateTimer();
    }
}
