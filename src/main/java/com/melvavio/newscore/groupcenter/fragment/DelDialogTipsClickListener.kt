/*
 * Click handler that dismisses the framework AlertDialog it was built with, whichever view is
 * clicked.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.app.AlertDialog
import android.view.View

internal class DelDialogTipsClickListener(private val mAlertDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) { //关闭AlertDialog
        mAlertDialog.dismiss()
    }

}
