/*
 * Confirms a push-related action whose wording depends on a boolean passed at creation.
 * newInstance stores that flag in the fragment arguments under "type". onCreateDialog reads it
 * back to pick one of two message strings, then builds the same cancel/confirm AlertDialog as the
 * other dialogs. Confirm dismisses and then calls the listener; cancel only dismisses. onStart,
 * which runs after the dialog has been created, sizes the window from screen metrics taken from
 * the activity stored in onAttach.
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
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ViewOnClickListener

class SocialCirclesExpertPushDialogFragment : DialogFragment() {
    companion object {

        fun newInstance(type: Boolean): SocialCirclesExpertPushDialogFragment {
            val socialCirclesExpertPushDialogFragment = SocialCirclesExpertPushDialogFragment()
            val bundle = Bundle()
            // Kept in arguments rather than a field, so the flag survives fragment recreation,
            // unlike the listener.
            bundle.putBoolean("type", type)
            socialCirclesExpertPushDialogFragment.arguments = bundle
            return socialCirclesExpertPushDialogFragment
        }
    }

    /**
     * Only a cached copy of the "type" argument; it is valid from onCreateDialog onwards and false
     * before that.
     */
    private var isPushState = false
    private var listener: ViewOnClickListener? = null
    private lateinit var mContext: Activity
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws IllegalStateException when the fragment was built with the bare
        // constructor instead of newInstance.
        isPushState = requireArguments().getBoolean("type")
        val dialogFocus = View.inflate(mContext, R.layout.dialog_social_circles_expert_push_layout, null)
        val tvContent = dialogFocus.findViewById<TextView>(R.id.tvContent)
        val tvBtnCancel = dialogFocus.findViewById<TextView>(R.id.tvBtnCancel)
        val tvBtnConfirm = dialogFocus.findViewById<TextView>(R.id.tvBtnConfirm)
        // true selects the push_clean message, false selects the push message; for example,
        // newInstance(true) shows the former.
        tvContent.text = getStr(
            if (isPushState) R.string.betting_recommend_user_info_content_push_clean else R.string.betting_recommend_user_info_content_push
        )
        val builder = AlertDialog.Builder(mContext)
        builder.setView(dialogFocus)
        val alertDialog = builder.create()

        //无标题
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        tvBtnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        tvBtnConfirm.setOnClickListener {
            alertDialog.dismiss()
            // The listener gets no indication of which message was shown, so a caller that needs
            // the state must remember what it passed to newInstance.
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
            // Same proportions as the other confirmation dialogs: a 1080x2340 screen gives 864x936
            // after truncation.
            dialog.window!!.setLayout((width * 0.8).toInt(), (height * 0.4).toInt())
        }

    }

    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        listener = viewOnClickListener
    }
}
