/*
 * Feeds a list of SoundItem rows to a RecyclerView and binds each row's layout to a new
 * SoundItemViewModel that shares the adapter's context and listener. Rows of both categories use
 * the same layout; the type only labels the view type. Once detached from the RecyclerView, the
 * adapter empties and forgets its list and then reports no rows.
 */
package com.fenrevik.sound;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SoundSettingsBinding2;

import java.util.List;

public class SoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<SoundItem> items;
  private SoundItemViewModel.SoundItemListener listener;

  private static class SoundViewHolder extends RecyclerView.ViewHolder {

    final SoundSettingsBinding2 binding;

    SoundViewHolder(SoundSettingsBinding2 binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  SoundAdapter(List<SoundItem> items, Context context, SoundItemViewModel.SoundItemListener listener) {

    this.context = context;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    // Clears the same list object that was passed to the constructor, not a copy.
    if (items != null) {
      items.clear();
    }
    context = null;
    items = null;
    super.onDetachedFromRecyclerView(recyclerView);
  }

  @Override
  public int getItemCount() {

    return (items == null) ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int position) {

    // Returns 0 or 1 from SoundItem's type constants; onCreateViewHolder inflates the same layout
    // for either.
    return (items == null) ? 0 : items.get(position).type;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    if (items == null) {
      return;
    }
    SoundItem item = items.get(position);
    SoundViewHolder soundViewHolder = (SoundViewHolder)holder;
    // A fresh view model on every bind means notifyDataSetChanged makes each row re-read its state
    // from the settings.
    soundViewHolder.binding.setSound(new SoundItemViewModel(context, item, listener));
    soundViewHolder.binding.executePendingBindings();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    LayoutInflater inflater = LayoutInflater.from(context);
    SoundSettingsBinding2 binding = SoundSettingsBinding2.inflate(inflater, parent, false);
    return new SoundViewHolder(binding);
  }
}
