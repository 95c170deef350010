/*
 * When the JcLet box becomes checked, unchecks the "all" box so the two are never selected
 * together.
 */
package com.melvavio.newscore.recommend.fragment

import android.view.View
import android.widget.CheckBox

//全部取消
internal class JcLetListener(private val cbJcLet: CheckBox, private val cbAll: CheckBox) : View.OnClickListener {

    override fun onClick(view: View) {
        // A click that clears this box leaves every other box untouched.
        if (cbJcLet.isChecked)
            cbAll.isChecked = false
    }

}
