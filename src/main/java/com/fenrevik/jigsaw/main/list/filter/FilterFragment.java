/*
 * Puzzle filter screen: builds the check list from the PuzzleFilter enums and maps the base list
 * fragment's check-all, uncheck-all and snapshot hooks onto the shared PuzzleFilter. createItems
 * reads each value's checked state from the filter, and FilterAdapter writes later toggles back to
 * it, so the filter alone holds the selection.
 */
package com.fenrevik.jigsaw.main.list.filter;

import android.content.Context;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.jigsaw.R;
import com.fenrevik.jigsaw.data.PuzzleFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.list.HeaderItem;
import app.ui.list.ItemAdapter;
import app.ui.list.ListItem;

public class FilterFragment extends app.ui.list.FilterFragment {

    @Override
    protected void onBeforeCheckAll() {
        // Check-all is applied to the filter as a reset to its defaults.
        PuzzleFilter.getInstance().setDefaults();
    }

    @Override
    protected ItemAdapter createAdapter() {
        // getActivity() is cast to BaseActivity, so the host activity must be one.
        return new FilterAdapter(items, (BaseActivity) getActivity());
    }


    @SuppressWarnings("SpellCheckingInspection")
    @Override
    protected String getCurrentState() {
        PuzzleFilter filter = PuzzleFilter.getInstance();
        List<PuzzleFilter.Piece> pieceList = new ArrayList<>(filter.getPieces());
        List<PuzzleFilter.Attribute> attributeList = new ArrayList<>(filter.getAttributes());
        List<PuzzleFilter.Level> levelList = new ArrayList<>(filter.getLevels());
        List<String> statusList = new ArrayList<>(filter.getStatusValues());

        Collections.sort(pieceList);
        Collections.sort(attributeList);
        Collections.sort(levelList);
        Collections.sort(statusList);

        StringBuilder builder = new StringBuilder();
        builder.append(pieceList.toString());
        builder.append(attributeList.toString());
        builder.append(levelList.toString());
        builder.append(statusList.toString());

        return builder.toString();
    }


    @SuppressWarnings("SpellCheckingInspection")
    @Override
    protected List<ListItem> createItems() {
        PuzzleFilter filter = PuzzleFilter.getInstance();

        List<ListItem> items = new ArrayList<>();
        Context context = getContext();

        items.add(new HeaderItem(getString(R.string.puzzle_num)));
        for (PuzzleFilter.Piece piece : PuzzleFilter.Piece.values()) {
            items.add(new FilterItem(piece, filter, context));
        }

        // テーマ
        items.add(new HeaderItem(getString(R.string.theme)));
        for (PuzzleFilter.Attribute type : PuzzleFilter.Attribute.values()) {
            items.add(new FilterItem(type, filter, context));
        }

        // 難易度
        items.add(new HeaderItem(getString(R.string.difficulty)));
        for (PuzzleFilter.Level i : PuzzleFilter.Level.values()) {
            items.add(new FilterItem(i, filter, context));
        }

        // 状態
        items.add(new HeaderItem(getString(R.string.status)));
        for (PuzzleFilter.Status key : PuzzleFilter.Status.values()) {
            items.add(new FilterItem(key, filter, context));
        }

        return items;
    }


    @SuppressWarnings("SpellCheckingInspection")
    @Override
    protected void onBeforeUncheckAll() {
        PuzzleFilter.getInstance().clearSelections();
    }

}
