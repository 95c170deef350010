/*
 * Makes the "all" box exclusive among seven check boxes: when a click leaves it checked, the six
 * specific boxes are cleared. Unchecking it changes nothing, so every box can end up unchecked.
 */
package com.melvavio.newscore.recommend.fragment

import android.view.View
import android.widget.CheckBox

internal class AsiaAllListener(private val cbAll: CheckBox, private val cbLet: CheckBox, private val cbFree: CheckBox, private val cbSize: CheckBox, private val cbLetHalf: CheckBox, private val cbSizeHalf: CheckBox, private val cbCorner: CheckBox) : View.OnClickListener {
    //全部选择
    override fun onClick(view: View) {
        // isChecked already holds the new state when the click listener runs, so this tests the
        // box's state after the toggle.
        if (cbAll.isChecked) {
            cbLet.isChecked = false
            cbFree.isChecked = false
            cbSize.isChecked = false
            cbLetHalf.isChecked = false
            cbSizeHalf.isChecked = false
            cbCorner.isChecked = false
        }
    }

}
