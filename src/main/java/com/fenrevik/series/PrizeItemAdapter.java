/*
 * Binds SeriesItem entries to series-card views, giving each bound card a fresh PrizeViewModel,
 * and refreshes every card's status once a second. Each bound holder is recorded in holders, and a
 * CountDownTimer started in the constructor calls bind() on every recorded holder each tick, which
 * re-reads the status through refreshStatus. The timer runs for one hour, after which cards stop
 * refreshing. Either cancelTimer or detaching from the RecyclerView stops the timer, and detaching
 * also drops the recorded holders and the listener.
 */
package com.fenrevik.series;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListAdapter;
import app.adapter.ListItem;
import app.databinding.ItemSeriesBinding;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.series.SeriesActivity.GameType;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class PrizeItemAdapter extends ItemListAdapter {
    protected BaseActivity activity;
    private PrizeViewModel.PrizeSelectListener listener;
    private GameType gameType;
    /**
     * Holders bound so far; the timer walks this list each tick, so a card is refreshed only after
     * it has been bound at least once.
     */
    private final List<BaseViewHolder> holders;
    private CountDownTimer timer;

    PrizeItemAdapter(BaseActivity activity, GameType gameType, PrizeViewModel.PrizeSelectListener prizeListener) {
        super();

        this.activity = activity;
        this.listener = prizeListener;
        this.gameType = gameType;

        items = new ObservableArrayList<>();
        holders = new ArrayList<>();
        // One-hour countdown ticking every second; onFinish does nothing, so once the hour is over
        // the cards keep whatever status they last showed.
        timer = new CountDownTimer(60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (BaseViewHolder item : holders) {
                    item.bind();
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be a SeriesItem or this cast throws; onCreateViewHolder ignores the
        // returned type and always inflates the same layout.
        SeriesItem seriesItem = (SeriesItem) items.get(position);
        return seriesItem.itemType;
    }

    @Override
    public void replaceItems(List<ListItem> users) {
        // Clears and refills the shared list in place, then redraws every row since no finer
        // change is reported.
        items.clear();
        items.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Nulls the timer after cancelling, so a second call or a later onDetachedFromRecyclerView
     * finds nothing left to cancel.
     */
    void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder.
    private abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View v) { super(v); }

        abstract void bind();
    }

    private static class ItemViewHolder extends BaseViewHolder {
        final ItemSeriesBinding binding;

        ItemViewHolder(ItemSeriesBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        @Override
        void bind() {
            if (binding.getSeries() != null) {
                binding.getSeries().refreshStatus();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        SeriesItem item = (SeriesItem) items.get(pos);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // A new view model is made on every bind, so a recycled holder never keeps the previous
        // item's status object.
        PrizeViewModel presenter = new PrizeViewModel(activity, listener, item, gameType);
        itemHolder.binding.setSeries(presenter);
        itemHolder.binding.executePendingBindings();

        synchronized (holders) {
            // The list is cleared only in onDetachedFromRecyclerView. A holder bound several times
            // is listed once.
            if (!holders.contains(itemHolder)) {
                holders.add(itemHolder);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSeriesBinding binding = ItemSeriesBinding.inflate(LayoutInflater.from(activity), parent, false);

        return new ItemViewHolder(binding);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        Timber.d("onDetachedFromRecyclerView");

        if (holders != null) {
            holders.clear();
        }
        if (timer != null) {
            timer.cancel();
        }
        // Dropping the listener and holders releases the fragment and views this adapter would
        // otherwise keep referencing after the list is gone.
        listener = null;
        timer = null;

        super.onDetachedFromRecyclerView(recyclerView);
    }
}
