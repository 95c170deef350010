package com.melvavio.newscore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.melvavio.newscore.listener.MotionEventActionDownListener

/**
 * Chat input box that tells its listener when a finger comes down on it, before the touch is
 * handled as usual.
 */
class MyEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var downListener: MotionEventActionDownListener? = null

    fun setMotionEventActionDownListener(listener: MotionEventActionDownListener) {
        downListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            downListener?.downListener()
        }
        return super.onTouchEvent(event)
    }
}
