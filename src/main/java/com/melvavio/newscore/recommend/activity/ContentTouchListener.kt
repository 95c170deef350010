package com.melvavio.newscore.recommend.activity

import android.view.MotionEvent
import android.view.View

/**
 * Lets the multi-line recommendation text box scroll its own text inside the scrolling page:
 * while a finger is down in the box the parent may not take the drag. Returning false leaves the
 * event to the box.
 */
class ContentTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
