package com.melvavio.newscore.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * LinearLayoutManager for a RecyclerView inside a scrolling parent: with auto-measure on, a
 * wrap_content RecyclerView is measured to the full height (or width) of all its rows.
 */
class FullyLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    init {
        isAutoMeasureEnabled = true
    }
}
