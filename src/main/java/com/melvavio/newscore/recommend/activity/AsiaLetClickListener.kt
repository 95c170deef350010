/*
 * Checking the let box unchecks 'all'; unchecking let does not touch 'all' at all.
 */
package com.melvavio.newscore.recommend.activity

import android.view.View
import android.widget.CheckBox

class AsiaLetClickListener(private val cbLet: CheckBox, private val cbAll: CheckBox) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (cbLet.isChecked)cbAll.isChecked = false
    }
}
