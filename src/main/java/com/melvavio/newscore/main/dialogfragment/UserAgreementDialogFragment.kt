/*
 * Shows a modal agreement dialog built on an AlertDialog with four tappable texts. Exit dismisses
 * it and calls exitApp; agree dismisses it, stores true under "userAgreementDialogKey" and then
 * calls the optional listener. The two link texts open WebViewH5Activity with a title and a URL
 * extra and leave the dialog open. The host Activity is captured in onAttach and used by
 * onCreateDialog and onStart, so those run only after attach; onStart resizes the window relative
 * to the screen.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.data.BaseUrls
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.exitApp
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity

class UserAgreementDialogFragment : DialogFragment() {

    /**
     * Assigned in onAttach; onCreateDialog and onStart both read it, so they rely on attach having
     * run first.
     */
    private lateinit var mContext: Activity
    /**
     * Optional; when still null, agreeing stores the flag but nothing else is notified, so set it
     * before the dialog is shown.
     */
    private var listener: ViewOnClickListener? = null


    fun setViewOnClickListener(viewOnClickListenerL: ViewOnClickListener) {
        listener = viewOnClickListenerL
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because the AlertDialog takes this view as its whole content.
        val view = View.inflate(mContext, R.layout.dialog_user_agreement_layout, null)
        val tvClause = view.findViewById<TextView>(R.id.tvClause)
        val tvPrivacy = view.findViewById<TextView>(R.id.tvPrivacy)
        val tvAgree = view.findViewById<TextView>(R.id.tvAgree)
        val tvExit = view.findViewById<TextView>(R.id.tvExit)

        val build = AlertDialog.Builder(mContext)
        build.setView(view)
        val dialog = build.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Only outside taps are blocked; back-key cancelling is not changed here.
        dialog.setCanceledOnTouchOutside(false)
        var window = dialog.window
        if (window != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }

        tvExit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                exitApp()
            }

        })

        tvAgree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                // The flag is written before the listener runs, in that order.
                PreferenceUtil.commitBoolean("userAgreementDialogKey", true)
                listener?.onClick()
            }

        })

        tvClause.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is not dismissed, so returning from the page brings the user back to
                // the same choice.
                startActivity(
                    Intent(mContext, WebViewH5Activity::class.java)
                        .putExtra("title", getStr(R.string.user_agreement_dialog_h5_title))
                        .putExtra("showUrl", BaseUrls.USER_AGREEMENT_URL)
                )
            }
        })

        tvPrivacy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(mContext, WebViewH5Activity::class.java)
                        .putExtra(
                            "title",
                            getStr(R.string.user_agreement_dialog_private_h5_title)
                        )
                        .putExtra("showUrl", BaseUrls.USER_PRIVATE_URL)
                )
            }
        })

        return dialog
    }


    override fun onStart() {
        super.onStart()
        var dialog = dialog
        if (dialog != null) {
            var dm = DisplayMetrics()
            val wm = mContext.windowManager
            // Fills dm with the display size in pixels, which the next call scales.
            wm.getDefaultDisplay().getMetrics(dm)

            // For a 1080x1920 screen this gives an 864x1152 dialog window.
            dialog.window!!.setLayout(
                (dm.widthPixels * 0.8).toInt(),
                (dm.heightPixels * 0.6).toInt()
            ) //按屏幕比例设置dialog的宽高


        }
    }


    companion object {

        /**
         * Takes no arguments; the click listener is attached separately through
         * setViewOnClickListener.
         */
        fun newInstance(): UserAgreementDialogFragment {
            return UserAgreementDialogFragment();
        }
    }


}
