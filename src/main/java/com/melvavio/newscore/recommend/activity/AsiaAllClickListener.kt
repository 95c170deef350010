/*
 * Click handler for the 'all' box of the Asia filter group. When that box is checked after the
 * click, it clears the six specific type boxes, so 'all' and single types are not left checked
 * together.
 */
package com.melvavio.newscore.recommend.activity

import android.view.View
import android.widget.CheckBox

class AsiaAllClickListener(private val cbAll: CheckBox,
                           private val cbLet: CheckBox,
                           private val cbFree: CheckBox,
                           private val cbSize: CheckBox,
                           private val cbLetHalf: CheckBox,
                           private val cbSizeHalf: CheckBox,
                           private val cbCorner: CheckBox) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Unchecking 'all' leaves the other boxes as they were, and nothing checks them again.
        if (cbAll.isChecked){
            cbLet.isChecked = false
            cbFree.isChecked = false
            cbSize.isChecked = false
            cbLetHalf.isChecked = false
            cbSizeHalf.isChecked = false
            cbCorner.isChecked = false
        }
    }
}
