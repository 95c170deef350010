/*
 * Shows a fixed two-button confirmation dialog built from dialog_betting_push_save_layout, with no
 * arguments or data. Each button dismisses the dialog and then calls its own listener: confirm
 * uses the one from setSaveViewOnClickListener, and cancel uses the one from
 * setCancelViewOnClickListener. Touches outside the dialog do not close it. onStart resizes it to
 * 80% of screen width and 40% of height each time it starts.
 */
package com.melvavio.newscore.recommend.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener

class BettingRecommendPushSaveDialogFragment : DialogFragment() {
    private var listener: ViewOnClickListener ?= null
    /**
     * Called only from the cancel button; closing the dialog with the back key does not reach it.
     */
    private var cancellistener: ViewOnClickListener ?= null
    /**
     * Assigned in onAttach, which must run before onCreateDialog and onStart use it.
     */
    private lateinit var mContext: Activity
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(mContext, R.layout.dialog_betting_push_save_layout, null)
        val tvBtnCancel = view.findViewById<TextView>(R.id.tvBtnCancel)
        val tvBtnConfirm = view.findViewById<TextView>(R.id.tvBtnConfirm)

        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        // 创建对话框
        val alertDialog = builder.create()
        // Removes the title area so only the inflated layout shows.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //点击空白区域 对话框不消失
        alertDialog.setCanceledOnTouchOutside(false)
        //设置背景透明,去除周围白边
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // Dismiss runs first, then the optional cancel callback; with no listener set, the button
        // only closes the dialog.
        tvBtnCancel.setOnClickListener {
            alertDialog.dismiss()
            cancellistener?.onClick()
        }
        // Same order as cancel: close first, then notify the save listener if one was set.
        tvBtnConfirm.setOnClickListener {
            alertDialog.dismiss()
            listener?.onClick()
        }

        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        //Dialog大小为手机屏幕宽的0.8、高的0.4
        if (dialog != null) {
            val outMetrics = DisplayMetrics()
            //得到屏幕大小
            mContext.windowManager.defaultDisplay.getMetrics(outMetrics)
            // By onStart the dialog is shown, so its window exists. For example, a 720×1600 screen
            // yields 576×640 pixels.
            dialog.window!!.setLayout(
                (outMetrics.widthPixels * 0.8).toInt(),
                (outMetrics.heightPixels * 0.4).toInt()
            )
        }
    }

    fun setSaveViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        this.listener = viewOnClickListener
    }
    fun setCancelViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        this.cancellistener = viewOnClickListener
    }


    companion object {
        /**
         * No arguments are needed, since the dialog's content is fixed by its layout.
         */
        fun newInstance(): BettingRecommendPushSaveDialogFragment {
            return BettingRecommendPushSaveDialogFragment()
        }

    }
}
