/*
 * Resets the Asia filter to its default by writing the full type list into the fragment. It then
 * derives every checkbox from that list, which leaves 'all' checked and the six other boxes
 * cleared.
 */
package com.melvavio.newscore.recommend.activity

import android.view.View
import android.widget.CheckBox

class AsiaSelectionClickListener(private val fragment: BettingRecommendHomeFragment,
                                 private val cbAll: CheckBox,
                                 private val cbLet: CheckBox,
                                 private val cbFree: CheckBox,
                                 private val cbSize: CheckBox,
                                 private val cbLetHalf: CheckBox,
                                 private val cbSizeHalf: CheckBox,
                                 private val cbCorner: CheckBox) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.playerTypeAsia ="1,2,3,4,8"
        val split = fragment.playerTypeAsia.split(",")
        // The list was just set to this value, so cbAll becomes checked and each !cbAll term below
        // is false.
        cbAll.isChecked = fragment.playerTypeAsia =="1,2,3,4,8"
        cbLet.isChecked = !cbAll.isChecked&&split.contains("1")
        // Free is read from the fragment's separate playerTypeAsiaFree flag, not from the split
        // codes.
        cbFree.isChecked = !cbAll.isChecked &&fragment.playerTypeAsiaFree==0
        cbSize.isChecked = !cbAll.isChecked&&split.contains("2")
        cbLetHalf.isChecked = !cbAll.isChecked&&split.contains("3")
        cbSizeHalf.isChecked = !cbAll.isChecked&&split.contains("4")
        cbCorner.isChecked = !cbAll.isChecked&&split.contains("8")
    }
}
