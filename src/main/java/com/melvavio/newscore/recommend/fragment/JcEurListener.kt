/*
 * When the Eur box becomes checked, unchecks the "all" box so the two are never selected together.
 */
package com.melvavio.newscore.recommend.fragment

import android.view.View
import android.widget.CheckBox

//全部取消
internal class JcEurListener(private val cbEur: CheckBox, private val cbAll: CheckBox) : View.OnClickListener {

    override fun onClick(view: View) {
        // Unchecking the Eur box leaves "all" unchanged.
        if (cbEur.isChecked)
            cbAll.isChecked = false
    }

}
