/*
 * Resets the Jc filter by writing the default type list "0,5,6" into the fragment and deriving
 * each checkbox from it. With that list, 'all' ends up checked and every other box is cleared.
 */
package com.melvavio.newscore.recommend.activity

import android.view.View
import android.widget.CheckBox

class JcSelectionClickListener(private val fragment: BettingRecommendHomeFragment,
                               private val cbAll: CheckBox,
                               private val cbJc: CheckBox,
                               private val cbFree: CheckBox,
                               private val cbJcLet: CheckBox,
                               private val cbEur: CheckBox) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.playerTypeJc ="0,5,6"
        val split = fragment.playerTypeJc.split(",")
        cbAll.isChecked = fragment.playerTypeJc =="0,5,6"
        cbJc.isChecked = !cbAll.isChecked&&split.contains("0")
        // Free comes from the fragment's separate playerTypeJcFree flag rather than from the split
        // codes.
        cbFree.isChecked = !cbAll.isChecked&&fragment.playerTypeJcFree==0
        cbJcLet.isChecked = !cbAll.isChecked&&split.contains("5")
        cbEur.isChecked = !cbAll.isChecked&&split.contains("6")
    }
}
