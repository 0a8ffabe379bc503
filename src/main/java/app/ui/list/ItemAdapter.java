/*
 * Binds a list of ListItem into two row kinds chosen by viewType: 2 gives a checkable row bound to
 * a CheckItem, and any other value gives a text header bound to a HeaderItem. Tapping a check row
 * toggles its item in place, updates the check mark and icon, sets the changed flag and calls
 * onItemChanged for subclasses. FilterFragment reads the flag with hasChanged and clears it with
 * resetChanged. After detaching from the RecyclerView, the list is emptied and all references are
 * null.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CheckableItemBinding;
import app.databinding.TextItemBinding;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import java.util.List;

public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private BaseActivity activity;
	private List<ListItem> items;
	private boolean changed = false;

	public ItemAdapter(final List<ListItem> baseitems, BaseActivity act)
	{
		activity = act;
		items = baseitems;
	}

	protected abstract void onItemChanged(final CheckItem item);

	private void onItemChecked(final RecyclerView.ViewHolder holder, CheckViewHolder checkHolder, View v)
	{
		activity.playTapSound();

		// The position is read when tapped rather than when bound, so the toggle hits the item now
		// shown in that row.
		CheckItem item = (CheckItem) items.get(holder.getAdapterPosition());
		item.checked = !item.checked;
		checkHolder.binding.checkedLabel.setChecked(item.checked);
		// Same icon rule as onBindViewHolder: L when checked, K when not.
		checkHolder.binding.icon.setImageResource(item.checked
				? R.drawable.L : R.drawable.K);

		changed = true;
		onItemChanged(item);
	}

	public boolean hasChanged()
	{
		return changed;
	}

	public void resetChanged()
	{
		changed = false;
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		// Each ListItem subclass sets the value: 2 for CheckItem, 1 for HeaderItem.
		return items.get(position).viewType;
	}

	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position)
	{
		ListItem item = items.get(position);
		if(item.viewType == 2) {
			CheckItem checkItem = (CheckItem) item;
			CheckViewHolder checkHolder = (CheckViewHolder) holder;
			checkHolder.binding.checkedLabel.setText(checkItem.title);
			checkHolder.binding.checkedLabel.setChecked(checkItem.checked);
			checkHolder.binding.icon.setImageResource(checkItem.checked
					? R.drawable.L : R.drawable.K);
			// The listener is set again on every bind and captures the holder, so the position is
			// resolved at tap time.
			checkHolder.binding.container.setOnClickListener(v -> onItemChecked(holder, checkHolder, v));
			checkHolder.binding.executePendingBindings();
		}
		else {
			// Any view type other than 2 must belong to a HeaderItem, or this cast fails.
			HeaderItem headerItem = (HeaderItem) item;
			HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
			headerHolder.binding.titleText.setText(headerItem.title);
			headerHolder.binding.executePendingBindings();
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		final RecyclerView.ViewHolder holder;
		if(viewType == 2) {
			CheckableItemBinding itemBinding = CheckableItemBinding
					.inflate(LayoutInflater.from(activity), parent, false);
			holder = new CheckViewHolder(itemBinding);
		}
		else {
			TextItemBinding itemBinding = TextItemBinding
					.inflate(LayoutInflater.from(activity), parent, false);
			holder =  new HeaderViewHolder(itemBinding);
		}
		return holder;
	}

	@Override
	public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView)
	{
		// This clears the same list object passed to the constructor, so its owner sees it emptied
		// too.
		if(items != null) items.clear();
		activity = null;
		items = null;
		super.onDetachedFromRecyclerView(recyclerView);
	}

	/**
	 * Holders keep the binding so binds reach child views without lookups.
	 */
	private static class CheckViewHolder extends RecyclerView.ViewHolder
	{
		final CheckableItemBinding binding;

		CheckViewHolder(CheckableItemBinding itemBinding)
		{
			super(itemBinding.getRoot());
			binding = itemBinding;
		}
	}

	private static class HeaderViewHolder extends RecyclerView.ViewHolder
	{
		final TextItemBinding binding;

		HeaderViewHolder(TextItemBinding itemBinding)
		{
			super(itemBinding.getRoot());
			binding = itemBinding;
		}
	}

// end of app.ui.list.ItemAdapter class
}
