/*
 * Resets the fragment's Asia type string and the seven check boxes from it. Each specific box is
 * checked only when "all" is not and its code appears in the comma-separated list, or, for the
 * free box, when the fragment's free flag is 0.
 */
package com.melvavio.newscore.recommend.fragment

import android.view.View
import android.widget.CheckBox

internal class AsiaSelectListener(private val fragment: BettingRecommendExpertInfoFragment, private val cbAll: CheckBox, private val cbLet: CheckBox, private val cbFree: CheckBox, private val cbSize: CheckBox, private val cbLetHalf: CheckBox, private val cbSizeHalf: CheckBox, private val cbCorner: CheckBox) : View.OnClickListener {

    //默认都选
    override fun onClick(view: View) {
        // The string is overwritten before it is read, so the comparison below is always true.
        fragment.playerTypeAsia = "1,2,3,4,8"
        val arrayList: List<String> = fragment.playerTypeAsia.split(",")
        // Worked case: "1,2,3,4,8" equals the literal, so cbAll becomes true, and each line below
        // starts with !cbAll.isChecked and sets its box to false.
        cbAll.isChecked = "1,2,3,4,8" == fragment.playerTypeAsia
        cbLet.isChecked = !cbAll.isChecked && arrayList.contains("1")
        //免费
        cbFree.isChecked = !cbAll.isChecked && fragment.playerTypeAsiaFree == 0

        cbSize.isChecked = !cbAll.isChecked && arrayList.contains("2")
        cbLetHalf.isChecked = !cbAll.isChecked && arrayList.contains("3")
        cbSizeHalf.isChecked = !cbAll.isChecked && arrayList.contains("4")
        cbCorner.isChecked = !cbAll.isChecked && arrayList.contains("8")
    }

}
