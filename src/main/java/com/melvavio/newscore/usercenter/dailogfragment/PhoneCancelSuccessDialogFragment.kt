/*
 * Shows a confirmation dialog whose one button closes it and then notifies an optional listener.
 * onAttach stores the host Activity. onCreateDialog uses that Activity to inflate the layout and
 * build the AlertDialog, and onStart uses it again to read display metrics and size the window.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener

class PhoneCancelSuccessDialogFragment : DialogFragment() {
    /**
     * Set in onAttach, so it is usable only after attachment; both onCreateDialog and onStart read
     * it.
     */
    private lateinit var mContext: Activity

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    companion object {
        fun newInstance(): PhoneCancelSuccessDialogFragment {
            return PhoneCancelSuccessDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(mContext, R.layout.dialog_user_phone_cencel_success_layout, null)
        val tvCenter = view.findViewById<TextView>(R.id.btn_commit)
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(DialogFragment.STYLE_NO_TITLE)
        // Only outside taps are blocked here; cancellation by other means is left at the dialog's
        // default.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        if (window != null) {
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        tvCenter.setOnClickListener {
            // The dialog is dismissed first, and the listener runs afterwards.
            dialog.dismiss()
            if (listener != null) {
                listener!!.onClick()
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            // For example, a 1080x1920 display gives a window of 864 by 768 pixels.
            dialog.window!!.setLayout((dm.widthPixels * 0.80).toInt(), (dm.heightPixels * 0.4).toInt())
        }
    }

    /**
     * Stays null until setViewOnClickListener is called; until then the button only dismisses.
     */
    private var listener: ViewOnClickListener? = null
    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        listener = viewOnClickListener
    }
}
