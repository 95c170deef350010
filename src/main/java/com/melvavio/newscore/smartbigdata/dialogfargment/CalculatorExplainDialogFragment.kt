/*
 * Shows a fixed explanatory layout as a dialog that closes through its confirm text or back
 * navigation, but not by touching outside it. The activity stored in onAttach is used by
 * onCreateDialog to inflate the layout and build the AlertDialog, and by onStart to read the
 * screen size, so both depend on attachment having happened first.
 */
package com.melvavio.newscore.smartbigdata.dialogfargment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.R

class CalculatorExplainDialogFragment : DialogFragment() {

    private lateinit var mContext: Activity

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view =
            View.inflate(mContext, R.layout.dialog_calculator_explain, null)

        view.findViewById<TextView>(R.id.tvViewConfirm)
            .setOnClickListener {
                dismiss()
            }

        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        // This is requested before the dialog is shown, while window features can still change.
        // The transparent background set below lets the inflated layout draw its own frame in
        // place of the default dialog box.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            // This runs after super.onStart(), which shows the dialog, so this size replaces the
            // default one. On a screen 1080 px wide the width becomes 918 px (the fraction is
            // truncated), and the height follows the content.
            dialog.window!!.setLayout(
                (dm.widthPixels * 0.85).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    companion object {

        fun newInstance(

        ): CalculatorExplainDialogFragment {

            return CalculatorExplainDialogFragment()
        }
    }
}
