/*
 * Checking the corner box clears the 'all' box; unchecking it leaves 'all' as it was.
 */
package com.melvavio.newscore.recommend.activity

import android.view.View
import android.widget.CheckBox

class AsiaCornerClickListener(private val cbCorner: CheckBox, private val cbAll: CheckBox) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (cbCorner.isChecked)cbAll.isChecked = false
    }
}
