/*
 * Shows a fixed-size tips dialog whose jump action sends the user to one of two screens based on
 * their real-name verification status. onAttach stores the host activity. onCreateDialog uses it
 * to inflate the layout and build an AlertDialog. onStart uses it to read the display metrics and
 * size the window. The close icon only dismisses the dialog, while the jump text dismisses it and
 * then starts an activity from MyApp.mActivity.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.usercenter.activity.UserRealNameVerifyActivity
import com.melvavio.newscore.usercenter.activity.UserRealNameVerifyInfoActivity

class RealNameVerifyDialogFragment : DialogFragment() {

    /**
     * Set in onAttach and read by onCreateDialog and onStart, so both need the fragment to be
     * attached first or the lateinit access throws.
     */
    private lateinit var mContext: Activity

    companion object {
        fun newInstance(): RealNameVerifyDialogFragment {
            return RealNameVerifyDialogFragment()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView =
            View.inflate(mContext, R.layout.dailog_user_real_name_verfity_tips, null)
        val tvJump = contentView.findViewById<TextView>(R.id.tvJump)
        val ivClose = contentView.findViewById<ImageView>(R.id.ivClose)
        val builder = AlertDialog.Builder(mContext)
        builder.setView(contentView)

        val dialog = builder.create()
        dialog.requestWindowFeature(STYLE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)

        // With a transparent window background, the inflated layout's own drawing shows instead of
        // the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        ivClose.setOnClickListener {
            dismiss()
        }

        tvJump.setOnClickListener {
            dismiss()
            // Status 2 opens the info screen, and every other value opens the verify screen.
            when (MyApp.userInfo.user.verifyStatus) {
                2 -> {
                    //实名验证已通过
                    MyApp.mActivity.startActivity(
                        Intent(MyApp.mActivity, UserRealNameVerifyInfoActivity::class.java)
                    )
                }
                else -> {
                    //实名认证未通过
                    MyApp.mActivity.startActivity(
                        Intent(MyApp.mActivity, UserRealNameVerifyActivity::class.java)
                    )
                }
            }
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            // Sizes the window to 80% of screen width and 30% of height, so a 1080x1920 screen
            // gives 864x576 pixels.
            window!!.setLayout((dm.widthPixels * 0.8).toInt(), (dm.heightPixels * 0.3).toInt())
        }
    }
}
