/*
 * Holds the puzzle filter as LiveData for observers. The value starts as null and is set from
 * PuzzleFilter.loadFilter in a viewModelScope coroutine. While it is still null, isFilterEnabled
 * returns false, and clearFilter and updateFilterState do nothing.
 */
package com.fenrevik.jigsaw.main.list.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrevik.jigsaw.data.PuzzleFilter
import kotlinx.coroutines.launch

class FilterViewModel : ViewModel() {
    private val mutableFilter = MutableLiveData<PuzzleFilter?>(null)
    val filter: LiveData<PuzzleFilter?> = mutableFilter

    init {
        viewModelScope.launch {
            mutableFilter.value = PuzzleFilter.loadFilter()
        }
    }

    fun hasActiveFilter() : Boolean {
        return !PuzzleFilter.isSharedInstance(mutableFilter.value)
    }

    fun isFilterEnabled() : Boolean {
        return mutableFilter.value?.isModified() ?: false
    }

    fun clearFilter() {
        mutableFilter.value?.let { PuzzleFilter.saveFilter(it) }
    }

    /**
     * The block is called with the current filter as its receiver. Its result replaces the
     * LiveData value, which notifies observers.
     */
    fun updateFilterState(block: PuzzleFilter.() -> PuzzleFilter) {
        mutableFilter.value?.apply {
            mutableFilter.value = block(this)
        }
    }
}
