package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * GridView that does not scroll itself: it is measured to the full height of all its rows, so it
 * can sit inside a ScrollView.
 */
open class MyGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
