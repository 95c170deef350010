/*
 * Checking the Eur box unchecks 'all'; unchecking Eur leaves the 'all' box unchanged.
 */
package com.melvavio.newscore.recommend.activity

import android.view.View
import android.widget.CheckBox

class JcEurClickListener(private val cbEur: CheckBox, private val cbAll: CheckBox) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (cbEur.isChecked)cbAll.isChecked = false
    }
}
