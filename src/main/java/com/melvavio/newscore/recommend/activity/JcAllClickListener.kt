/*
 * Click handler for the 'all' box of the Jc filter group. When it is checked after the click, the
 * four specific boxes are cleared; unchecking it changes nothing else.
 */
package com.melvavio.newscore.recommend.activity

import android.view.View
import android.widget.CheckBox

class JcAllClickListener(private val cbAll: CheckBox,
                         private val cbJc: CheckBox,
                         private val cbFree: CheckBox,
                         private val cbJcLet: CheckBox,
                         private val cbEur: CheckBox) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (cbAll.isChecked){
            cbJc.isChecked = false
            cbFree.isChecked = false
            cbJcLet.isChecked = false
            cbEur.isChecked = false
        }
    }
}
