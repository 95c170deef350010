/*
 * Click handler that dismisses the framework AlertDialog held in its public alertDialog field.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.app.AlertDialog
import android.view.View

internal class ReportDialogClickListener(val alertDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) { //关闭AlertDialog
        alertDialog.dismiss()
    }

}
