/*
 * Adjusts the list's scroll position after rows are inserted. If the last visible row is already
 * past the inserted range, the position is kept. Otherwise the list scrolls to the start of the
 * range when the range ends the list, or to the row just after the range.
 */
package com.fenrevik.faq

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBinding2

/**
 * recyclerview layout -> range inserted -> 보고 있는 scroll아래에 추가된 것이 아니라면,
 * 현재 보고 있는 scroll위치 유지
 * 그렇지 않다면 -> 아래로 scrollToPosition.
 */
internal class ScrollOnInsertObserver(
    private val binding: RecyclerBinding2,
    private val adapter: ConcatAdapter
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val lastVisiblePosition =
            (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        val rangeEnd = positionStart + itemCount

        // Example: start 5 and count 3 give rangeEnd 8. If the last visible row is 10, the
        // position is kept; with 8 items in total, the list scrolls to 5, and otherwise it scrolls
        // to 8.
        if (lastVisiblePosition > rangeEnd) {
            return
        }

        if (rangeEnd == adapter.itemCount) {
            binding.recyclerView.scrollToPosition(positionStart)
        } else {
            binding.recyclerView.scrollToPosition(rangeEnd)
        }
    }
}
