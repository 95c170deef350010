/*
 * View click listener that dismisses its held AlertDialog, ignoring which view fired the click.
 */
package com.melvavio.newscore.groupcenter.dialogfragment

import android.app.AlertDialog
import android.view.View

internal class GroupPropDialogFragmentOnCreateDialog3(private val alertDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        alertDialog.dismiss()
    }
}
