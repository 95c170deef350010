/*
 * Shows a risk notice dialog with an agree toggle that starts checked. onAttach keeps the
 * Activity, and onCreateDialog loads the two toggle icons and wires the toggle and confirm button.
 * onStart sizes the window once it is shown. On confirm, the dialog closes, a preference flag is
 * stored only if the toggle is checked, and the listener set through setViewOnClickListener is
 * called.
 */
package com.melvavio.newscore.recommend.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.getDra
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener

class BettingRecommendRiskDialogFragment : DialogFragment() {
    private lateinit var mContext: Activity
    /**
     * Starts true, so confirming without touching the toggle still stores the flag.
     */
    private var isAgreeCheck = true
    private lateinit var agreeCheckH: Drawable
    private lateinit var agreeCheckN: Drawable
    private var listener: ViewOnClickListener? = null

    companion object {
        fun newInstance(): BettingRecommendRiskDialogFragment {
            return BettingRecommendRiskDialogFragment()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The !! throws if either icon cannot be loaded. setCompoundDrawables uses each drawable's
        // existing bounds, so the bounds are set to the minimum size first.
        agreeCheckH = getDra(R.mipmap.btn_choice_h)!!
        agreeCheckN = getDra(R.mipmap.btn_choice_n)!!
        agreeCheckH.setBounds(0, 0, agreeCheckH.minimumWidth, agreeCheckH.minimumHeight)
        agreeCheckN.setBounds(0, 0, agreeCheckN.minimumWidth, agreeCheckN.minimumHeight)

        val view = View.inflate(mContext, R.layout.dialog_betting_recommend_risk_layout, null)

        val tvAgreeCheck = view.findViewById<TextView>(R.id.tv_agree_check)
        val btnSure = view.findViewById<TextView>(R.id.tv_ok_btn)

        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) // 隐藏标题栏
        // Touching outside does not close the dialog, but the back key still cancels it because
        // setCancelable is never called.
        dialog.setCanceledOnTouchOutside(false)

        val dialogWindow = dialog.window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))

        tvAgreeCheck.setOnClickListener {
            isAgreeCheck = !isAgreeCheck
            tvAgreeCheck.setCompoundDrawables(if (isAgreeCheck) agreeCheckH else agreeCheckN, null, null, null)
        }

        btnSure.setOnClickListener {
            dialog.dismiss()
            // An unchecked toggle writes nothing, so an earlier true value stays stored.
            if (isAgreeCheck) {
                PreferenceUtil.commitBoolean("payRiskTipsKey", true)
            }
            // Runs after the dismiss and after the preference write; with no listener set, nothing
            // is called.
            listener?.onClick()
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            //获取屏幕宽、高用
            val dm = DisplayMetrics()
            val windowManager = mContext.windowManager
            windowManager.defaultDisplay.getMetrics(dm)

            val window: Window = dialog.window!!
            //设置dialog的宽高为屏幕宽的80%、高的60%
            window.setLayout((dm.widthPixels * 0.8).toInt(), (dm.heightPixels * 0.6).toInt())
        }
    }

    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        this.listener = viewOnClickListener
    }
}
