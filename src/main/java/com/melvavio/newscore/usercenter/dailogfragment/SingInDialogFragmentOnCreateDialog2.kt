/*
 * A click listener that dismisses its AlertDialog on any click and ignores which view was clicked.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.app.AlertDialog
import android.view.View

internal class SingInDialogFragmentOnCreateDialog2(internal val alertDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        //停止当前dialog
        alertDialog.dismiss()
    }
}
