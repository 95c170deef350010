/*
 * Shows a confirmation dialog naming a league and reports a confirm tap to a listener. newInstance
 * stores the name in the arguments under "title", and onCreateDialog reads it back to build an
 * untitled AlertDialog from a custom layout. onStart then resizes the window. The host must call
 * setViewOnClickListener to learn about a confirmation, while cancel only dismisses.
 */
package com.melvavio.newscore.databasefootball.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ViewOnClickListener

class DataBaseLeagueDelDialogFragment : DialogFragment() {

    /**
     * Captured in onAttach; both onCreateDialog and onStart read it, so they rely on attachment
     * having happened first.
     */
    private lateinit var mContext: Activity
    /**
     * Optional; when it is unset, a confirm tap just dismisses the dialog.
     */
    private var listener: ViewOnClickListener? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    private var leagueName: String? = ""

    companion object {
        fun newInstance(leagueName: String?): DataBaseLeagueDelDialogFragment {
            val args = Bundle()
            args.putString("title", leagueName)
            val fragment = DataBaseLeagueDelDialogFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        leagueName = requireArguments().getString("title")

        val view = View.inflate(mContext, R.layout.dialog_social_circles_expert_push_layout, null)
        val tvContent: TextView = view.findViewById(R.id.tvContent)
        val tvBtnCancel: TextView = view.findViewById(R.id.tvBtnCancel)
        val tvBtnConfirm: TextView = view.findViewById(R.id.tvBtnConfirm)

        tvContent.text = String.format(getStr(R.string.data_base_foot_hot_match_del_tips), leagueName)
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)

        val alertDialog: AlertDialog = builder.create()
        // Dropping the title and, below, making the window background transparent leaves the
        // inflated layout as the only visible content.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Taps outside the dialog do not close it, so the user has to pick one of the two buttons.
        alertDialog.setCanceledOnTouchOutside(false)
        val window = alertDialog.getWindow()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        tvBtnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        tvBtnConfirm.setOnClickListener {
            // Dismisses before notifying, so the listener runs while the dialog is already
            // closing.
            alertDialog.dismiss()
            listener?.onClick()
        }

        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            val windowManager = mContext.windowManager
            windowManager.defaultDisplay.getMetrics(dm)
            // Runs on every start and sets the window to 80% of the screen width and 40% of its
            // height; for example, a 1080x1920 display gives an 864x768 pixel window.
            dialog.window!!.setLayout((dm.widthPixels * 0.8).toInt(), (dm.heightPixels * 0.4).toInt())
        }
    }

    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        listener = viewOnClickListener
    }
}
