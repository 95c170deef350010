/*
 * When the let-half box becomes checked, unchecks the "all" box so the two are never selected
 * together.
 */
package com.melvavio.newscore.recommend.fragment

import android.view.View
import android.widget.CheckBox

internal class AsiaLetHalfListener(private val cbLetHalf: CheckBox, private val cbAll: CheckBox) : View.OnClickListener {

    //其他方案取消全部
    override fun onClick(view: View) {
        // A click that clears this box leaves every other box untouched.
        if (cbLetHalf.isChecked)
            cbAll.isChecked = false
    }

}
