/*
 * Click listener that forwards a position fixed at construction, together with the clicked view,
 * to an ItemClickCallback, so one callback can serve many list items.
 */
package com.fenrevik.callback;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final int position;
    final ItemClickCallback listener;

    public PositionClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v); // v is the view that was clicked
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
