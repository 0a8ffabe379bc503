/*
 * Shows one game type's prize list as a grid and opens the matching game when a prize is picked.
 * The type arrives as an enum ordinal in the fragment arguments and is read in onCreateView;
 * onActivityCreated then builds a PrizeItemAdapter that calls back here and a SeriesViewModel that
 * holds the items. SeriesFragment calls stopUpdates when the account loads, which fetches prizes.
 * Items are saved to and restored from the instance state, and view teardown cancels the adapter's
 * refresh timer.
 */
package com.fenrevik.series;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;
import com.fenrevik.series.SeriesActivity.GameType;

import app.adapter.ListItem;
import app.databinding.SeriesListBinding;
import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;

import java.util.ArrayList;

import timber.log.Timber;

public class TabFragment extends Fragment implements PrizeViewModel.PrizeSelectListener {
    private PrizeItemAdapter adapter;
    private SeriesViewModel itemManager;
    private GameType tabType;
    private SeriesActivity activity;
    private SeriesListBinding binding;

    public static TabFragment newInstance(GameType tabType) {
        TabFragment f = new TabFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("tab_type", tabType.ordinal());
        f.setArguments(bundle);

        return f;
    }

    /**
     * Picks this tab's game package from a string resource; SLIDE has no case and uses the
     * default. If that app is installed and has a launch intent, it starts with action PRIZE and
     * the prize id and an open-app event is logged; otherwise the store page opens and an
     * open-store event is logged.
     */
    @Override
    public void onPrizeSelected(String prizeId) {
        String pack;
        switch (tabType) {
            case NUMPL:
                pack = activity.getString(R.string.m2);
                break;
            case LOGIC:
                pack = activity.getString(R.string.l2);
                break;
            case CROSS:
                pack = activity.getString(R.string.i2);
                break;
            case LINK:
                pack = activity.getString(R.string.k2);
                break;
            case JIGSAW:
                pack = activity.getString(R.string.j2);
                break;
            case COLORING:
                pack = activity.getString(R.string.h2);
                break;
            case SOLITAIRE:
                pack = activity.getString(R.string.o2);
                break;
            default: {
                pack = activity.getString(R.string.n2);
                break;
            }
        }

        try {
            // Throws NameNotFoundException when the package is not installed, which goes straight
            // to the store. Example: a JIGSAW prize with that app missing logs the exception, then
            // opens the market for the JIGSAW package.
            activity.getPackageManager().getApplicationInfo(pack, PackageManager.GET_META_DATA);

            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pack);
            // An installed app with no launcher entry yields null and also falls through to the
            // store.
            if (intent != null) {
                intent.setAction("PRIZE");
                intent.putExtra("prizeId", prizeId);
                startActivity(intent);

                AnalyticsEvents.logEventWithParam(getContext(), "Series_Open_App", "Package", pack);
                return;
            }
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            Timber.d(e);
        }
        AppUtils.openMarket(activity, pack);
        AnalyticsEvents.logEventWithParam(getContext(), "Series_Open_Store", "Package", pack);
    }

    public void stopUpdates() {
        itemManager.fetchPrizes();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (SeriesActivity) getActivity();
        // The column count comes from an integer resource, so it can differ by configuration.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.j));

        adapter = new PrizeItemAdapter(activity, tabType, this);
        itemManager = new SeriesViewModel(activity, tabType);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.setSeries(itemManager);

        // On recreation the saved items go back to the view model; the unchecked cast relies on
        // onSaveInstanceState having stored that list.
        if (savedInstanceState != null) {
            ArrayList<ListItem> data = (ArrayList<ListItem>) savedInstanceState.getSerializable("prize_item_data");
            itemManager.setItems(data);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read here because onCreateView runs before onActivityCreated, whose setup needs the
        // type.
        tabType = GameType.values()[requireArguments().getInt("tab_type")];

        Timber.d("onCreateView:%s", tabType);

        binding = SeriesListBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView %s", tabType);

        // The adapter is removed from the RecyclerView before its timer is cancelled and the view
        // model detached, and the fields are nulled afterwards.
        binding.recyclerView.setAdapter(null);
        binding.setSeries(null);

        itemManager.detach();
        adapter.cancelTimer();

        adapter = null;
        binding = null;
        itemManager = null;

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        Timber.d("onPause tabType:%s", tabType);
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume tabType:%s", tabType);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // itemManager is null after onDestroyView, so a save taken then stores no items.
        if (itemManager != null) {
            outState.putSerializable("prize_item_data", itemManager.getItems());
        }
    }
}
