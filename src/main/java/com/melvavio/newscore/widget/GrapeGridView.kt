package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Filter grid of the screening pages: a MyGridView, measured to the full height of its rows.
 */
class GrapeGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MyGridView(context, attrs, defStyleAttr)
