/*
 * A click listener that dismisses the AlertDialog it was built with, whichever view was clicked.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.app.AlertDialog
import android.view.View

//点击关闭弹框
internal class SingInDialogFragmentOnCreateDialog1(internal val alertDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        alertDialog.dismiss()
    }
}
