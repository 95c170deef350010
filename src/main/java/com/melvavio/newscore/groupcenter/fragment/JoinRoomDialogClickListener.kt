/*
 * Click handler that dismisses the AppCompat AlertDialog it was built with, whichever view is
 * clicked.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class JoinRoomDialogClickListener(private val mAlertDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        mAlertDialog.dismiss()
    }
}
