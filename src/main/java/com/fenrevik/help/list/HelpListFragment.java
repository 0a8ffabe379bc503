/*
 * Shows the help items the hosting activity supplies in a vertical list and forwards option taps
 * back to that host. The activity must implement HelpHost, since both view creation and tap
 * handling cast to it. updateSelection lets the host mark one option from outside, using the same
 * list instance the adapter shows.
 */
package com.fenrevik.help.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerLayoutBinding;

import java.util.Objects;

import model.BaseItem;

import guide.HelpHost;

import timber.log.Timber;

public class HelpListFragment extends Fragment implements HelpListAdapter.OptionSelectListener {
    /**
     * Assigned in onCreateView, so updateSelection needs the view to exist first.
     */
    private HelpListAdapter adapter;

    public void updateSelection(int optionId) {
        for (BaseItem item : adapter.getItems()) {
            if (item instanceof OptionItem) {
                OptionItem optionItem = (OptionItem) item;
                // Marks the matching option and clears all others; if no option has the id, none
                // stays selected.
                optionItem.selected = optionItem.optionId == optionId;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");
        RecyclerLayoutBinding binding = RecyclerLayoutBinding.inflate(inflater, container, false);

        FragmentActivity activity = getActivity();
        // Fails immediately when the fragment is not attached to an activity.
        Objects.requireNonNull(activity);
        HelpHost host = (HelpHost) activity;
        adapter = new HelpListAdapter(getContext(), host.getHelpItems(), this);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onOptionSelected(final int optionId) {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        HelpHost host = (HelpHost) activity;
        // The tap sound plays first, then the host opens the entry for the chosen id.
        host.playTapSound();
        host.openHelpItem(optionId);
    }
}
