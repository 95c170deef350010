/*
 * Makes the "all" box exclusive among five check boxes: when a click leaves it checked, the four
 * specific boxes are cleared. Unchecking it changes nothing.
 */
package com.melvavio.newscore.recommend.fragment

import android.view.View
import android.widget.CheckBox

internal class JcAllListener(private val cbAll: CheckBox, private val cbJc: CheckBox, private val cbFree: CheckBox, private val cbJcLet: CheckBox, private val cbEur: CheckBox) : View.OnClickListener {
    //全部选择
    override fun onClick(view: View) {
        // The state read here is the one after the toggle.
        if (cbAll.isChecked) {
            cbJc.isChecked = false
            cbFree.isChecked = false
            cbJcLet.isChecked = false
            cbEur.isChecked = false
        }
    }

}
