/*
 * Base for dialogs that show one agreement. A subclass supplies only the title and body string
 * resources, and onCreateDialog builds a centred dialog from them. onAttach must run first,
 * because the dialog inflates its layout and reads the screen size through the stored activity.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.R

/**
 * An agreement text in a centred dialog: title, scrolling text and a close button.
 */
abstract class AgreementTextDialogFragment : DialogFragment() {

    /**
     * Set in onAttach; being lateinit, reading it before attach throws.
     */
    private lateinit var mContext: Activity

    abstract val titleRes: Int

    abstract val contentRes: Int

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(mContext, R.layout.dialog_agreement_text_layout, null)
        view.findViewById<TextView>(R.id.tvTitle).setText(titleRes)
        view.findViewById<TextView>(R.id.tvContent).setText(contentRes)
        view.findViewById<TextView>(R.id.tvClose).setOnClickListener { dismiss() }
        val dialog = AlertDialog.Builder(mContext).setView(view).create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A tap outside the dialog closes it, as does the close text.
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        // A transparent window background and zero decor padding let the layout's own background
        // reach the dialog's edges.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        val dm = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        val lp = window?.attributes
        // The size is a share of the screen: on a 1080×1920 display the dialog is 864×1152 px.
        lp?.width = (dm.widthPixels * 0.8f).toInt()
        lp?.height = (dm.heightPixels * 0.6f).toInt()
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        return dialog
    }
}
