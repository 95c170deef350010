/*
 * Long-click listener that returns true, so it swallows every long press without acting.
 */
package com.melvavio.newscore.widget

import android.view.View

internal object FootBallConsumeLongClickListener : View.OnLongClickListener {

    override fun onLongClick(v: View?):Boolean {
        return true
    }

}
