/*
 * Checking the free box unchecks 'all'; unchecking free leaves the 'all' box unchanged.
 */
package com.melvavio.newscore.recommend.activity

import android.view.View
import android.widget.CheckBox

class AsiaFreeClickListener(private val cbFree: CheckBox, private val cbAll: CheckBox) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (cbFree.isChecked)cbAll.isChecked = false
    }
}
