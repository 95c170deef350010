/*
 * When the free box becomes checked, unchecks the "all" box so the two are never selected
 * together.
 */
package com.melvavio.newscore.recommend.fragment

import android.view.View
import android.widget.CheckBox

internal class AsiaFreeListener(private val cbFree: CheckBox, private val cbAll: CheckBox) : View.OnClickListener {

    //其他方案取消全部
    override fun onClick(view: View) {
        // A click that unchecks the free box does nothing.
        if (cbFree.isChecked)
            cbAll.isChecked = false
    }

}
