/*
 * Checking the Jc free box clears 'all'; unchecking it leaves 'all' as it was.
 */
package com.melvavio.newscore.recommend.activity

import android.view.View
import android.widget.CheckBox

class JcFreeClickListener(private val cbFree: CheckBox, private val cbAll: CheckBox) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (cbFree.isChecked)cbAll.isChecked = false
    }
}
