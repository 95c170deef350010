/*
 * Asks the user to confirm a single action in a modal dialog. An inflated layout is wrapped in an
 * AlertDialog; its cancel button only closes the dialog, and its confirm button closes it and then
 * notifies the listener. The activity stored in onAttach is the context both for inflation in
 * onCreateDialog and for screen measurement in onStart, so both steps rely on attachment having
 * happened first. onStart then sizes the shown window in proportion to the screen.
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

/**
 * 黑名单弹窗
 */
class SocialCirclesExpertBlackDialogFragment : DialogFragment() {
    companion object {

        fun newInstance(): SocialCirclesExpertBlackDialogFragment {
            return SocialCirclesExpertBlackDialogFragment()
        }
    }

    /**
     * Set only through setViewOnClickListener and kept in neither arguments nor saved state, so
     * after the fragment is recreated it is null until set again, and confirm then only closes the
     * dialog.
     */
    private var listener: ViewOnClickListener? = null
    /**
     * lateinit, assigned in onAttach; reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Activity
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogFocus = View.inflate(mContext, R.layout.dialog_social_circles_expert_black_layout, null)
        val tvBtnCancel = dialogFocus.findViewById<TextView>(R.id.tvBtnCancel)
        val tvBtnConfirm = dialogFocus.findViewById<TextView>(R.id.tvBtnConfirm)
        val builder = AlertDialog.Builder(mContext)
        builder.setView(dialogFocus)
        val alertDialog = builder.create()
        //无标题
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog are ignored, so it closes through its own buttons or normal
        // cancellation such as back.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        tvBtnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        tvBtnConfirm.setOnClickListener {
            alertDialog.dismiss()
            // Runs after dismiss, so the callback sees the dialog already closing; a null listener
            // turns confirm into a plain close.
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
            // Window gets 80% of screen width and 40% of screen height, truncated to whole pixels:
            // a 1080x1920 display gives 864x768.
            dialog.window!!.setLayout((width * 0.8).toInt(), (height * 0.4).toInt())
        }

    }

    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        listener = viewOnClickListener
    }
}
