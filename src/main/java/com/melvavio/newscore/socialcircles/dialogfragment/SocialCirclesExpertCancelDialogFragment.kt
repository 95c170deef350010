/*
 * Shows a two-button confirmation dialog. It uses the same flow as the other confirmation dialogs
 * here, but it inflates its own layout. newInstance takes no arguments, so the only thing a caller
 * can configure is the listener, which fires on confirm after the dialog is dismissed. The context
 * comes from onAttach and is used later in onCreateDialog and onStart. onStart resizes the window
 * to a fixed fraction of the display.
 */
package com.melvavio.newscore.socialcircles.dialogfragment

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
import com.melvavio.newscore.listener.ViewOnClickListener

class SocialCirclesExpertCancelDialogFragment : DialogFragment() {
    companion object {

        fun newInstance(): SocialCirclesExpertCancelDialogFragment {
            return SocialCirclesExpertCancelDialogFragment()
        }
    }

    /**
     * Not restored across fragment recreation, because it is a plain field set only by
     * setViewOnClickListener; when it is absent, confirm just closes the dialog.
     */
    private var listener: ViewOnClickListener? = null
    /**
     * Must be assigned by onAttach before onCreateDialog inflates the layout or onStart measures
     * the screen.
     */
    private lateinit var mContext: Activity
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogFocus = View.inflate(mContext, R.layout.dialog_social_circles_expert_cancel_focus_layout, null)
        val tvBtnCancel = dialogFocus.findViewById<TextView>(R.id.tvBtnCancel)
        val tvBtnConfirm = dialogFocus.findViewById<TextView>(R.id.tvBtnConfirm)
        val builder = AlertDialog.Builder(mContext)
        builder.setView(dialogFocus)
        val alertDialog = builder.create()
        //无标题
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Blocks dismissal by outside taps, so a stray touch cannot close the prompt without a
        // choice.
        alertDialog.setCanceledOnTouchOutside(false)
        // A transparent window background leaves the inflated layout as the only visible surface
        // of the dialog.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        tvBtnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        tvBtnConfirm.setOnClickListener {
            alertDialog.dismiss()
            listener?.onClick()
        }
        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            val dm = DisplayMetrics()
            val windowManager: WindowManager = mContext.windowManager
            windowManager.defaultDisplay.getMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels
            // Example: a 720x1280 screen yields a 576x512 window, because 0.8 and 0.4 are applied
            // and the fractions are dropped by toInt.
            dialog.window!!.setLayout((width * 0.8).toInt(), (height * 0.4).toInt())
        }

    }

    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        listener = viewOnClickListener
    }
}
