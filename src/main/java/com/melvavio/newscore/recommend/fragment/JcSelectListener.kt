/*
 * Resets the fragment's Jc type string to "0,5,6" and sets five check boxes from it. Each specific
 * box is checked only when "all" is not and its code is in the list; the free box uses the
 * fragment's free flag instead.
 */
package com.melvavio.newscore.recommend.fragment

import android.view.View
import android.widget.CheckBox

internal class JcSelectListener(private val fragment: BettingRecommendExpertInfoFragment, private val cbAll: CheckBox, private val cbJc: CheckBox, private val cbFree: CheckBox, private val cbJcLet: CheckBox, private val cbEur: CheckBox) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.playerTypeJc = "0,5,6"
        val arrayList: List<String> = fragment.playerTypeJc.split(",")
        // The string was just set to this same literal, so cbAll becomes true and each following
        // line sets its box to false.
        cbAll.isChecked = "0,5,6" == fragment.playerTypeJc
        cbJc.isChecked = !cbAll.isChecked && arrayList.contains("0")
        //免费
        cbFree.isChecked = !cbAll.isChecked && fragment.playerTypeJcFree == 0

        cbJcLet.isChecked = !cbAll.isChecked && arrayList.contains("5")
        cbEur.isChecked = !cbAll.isChecked && arrayList.contains("6")
    }

}
