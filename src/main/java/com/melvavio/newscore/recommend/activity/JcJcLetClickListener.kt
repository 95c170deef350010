/*
 * Checking the Jc let box clears 'all'; unchecking it leaves 'all' as it was.
 */
package com.melvavio.newscore.recommend.activity

import android.view.View
import android.widget.CheckBox

class JcJcLetClickListener(private val cbJcLet: CheckBox, private val cbAll: CheckBox) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (cbJcLet.isChecked)cbAll.isChecked = false
    }
}
