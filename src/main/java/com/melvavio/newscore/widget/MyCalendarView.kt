package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Wheel picker of one date part (years, months or days): a PickerScrollView that reports the
 * chosen text.
 */
class MyCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PickerScrollView(context, attrs, defStyleAttr) {

    interface onSelectListener : PickerScrollView.onSelectListener
}
