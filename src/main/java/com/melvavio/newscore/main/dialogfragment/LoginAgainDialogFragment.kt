/*
 * Shows a centered dialog that asks the user to sign in again. The login button opens
 * LoginActivity and closes the dialog, and the close button only closes it. The dialog window has
 * a transparent background, no padding, no title and a width of 80% of the screen, and a touch
 * outside it cancels it.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.newscore.R
import com.melvavio.newscore.usercenter.activity.LoginActivity

class LoginAgainDialogFragment : DialogFragment() {
    /**
     * Set in onAttach; onCreateDialog reads it, so the fragment must be attached before the dialog
     * is built.
     */
    private lateinit var mContext: Activity

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view =
            View.inflate(mContext, R.layout.dialog_login_again_layout, null)
        val tvLoginAgain = view.findViewById<TextView>(R.id.tvLoginAgain)
        val tvClose = view.findViewById<TextView>(R.id.tvClose)

        tvLoginAgain.setOnClickListener {
            // The activity is started with a plain intent, so the login screen opens on top of the
            // current activity's task.
            mContext.startActivity(Intent(mContext, LoginActivity::class.java))
            dismiss()
        }

        tvClose.setOnClickListener {
            dismiss()
        }

        val builder =
            AlertDialog.Builder(mContext)
        builder.setView(view)
        val alertDialog = builder.create()
        // The title feature is removed on the built dialog before it is shown, so the layout fills
        // the whole window.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(true)
        val window = alertDialog.window
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val metric = DisplayMetrics()
        val windowManager = mContext.windowManager
        windowManager.defaultDisplay.getMetrics(metric)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The width is 80% of the display width, for example 1080 px wide gives (1080 *
        // 0.8).toInt() = 864 px; the height wraps the content.
        lp?.width = (metric.widthPixels * 0.8f).toInt()
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp

        return alertDialog
    }


    companion object {

        fun newInstance(): LoginAgainDialogFragment {
            return LoginAgainDialogFragment()
        }

    }
}
