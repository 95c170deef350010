/*
 * Offers a menu of three choices in a dialog and reports the choice to a ViewChildClickListener as
 * a number. The first option reports 1 and the second reports 2; the third option only closes the
 * dialog. Each handler closes through the fragment's own dismiss before reporting. The activity
 * stored in onAttach provides the context for inflation and for the screen metrics used in
 * onStart, where the window is made taller than in the confirmation dialogs.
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
import com.melvavio.newscore.listener.ViewChildClickListener

class SocialCirclesMoreDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): SocialCirclesMoreDialogFragment {
            return SocialCirclesMoreDialogFragment()
        }
    }

    /**
     * Receives 1 or 2 from onClick; it is a plain field, so it is null after recreation until
     * setMoreClickListener is called again, and choices are then only closed.
     */
    private var clickListener: ViewChildClickListener? = null
    private lateinit var mContext: Activity
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogPlat = View.inflate(mContext, R.layout.dialog_cocial_circles_more_layout, null)
        val tvCancelHot = dialogPlat.findViewById<TextView>(R.id.tvCancelHot)
        val tvBlackBtn = dialogPlat.findViewById<TextView>(R.id.tvBlackBtn)
        val tvCanal = dialogPlat.findViewById<TextView>(R.id.tvCanal)
        val builder = AlertDialog.Builder(mContext)
        builder.setView(dialogPlat)
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Safe calls mean that a layout lacking this view simply skips the binding instead of
        // throwing.
        tvCancelHot?.setOnClickListener(View.OnClickListener {
            dismiss()
            // Code 1 belongs to tvCancelHot and code 2 to tvBlackBtn; callers branch on these
            // numbers, so changing either one breaks their handling.
            clickListener?.onClick(1)
        })
        tvBlackBtn?.setOnClickListener {
            dismiss()
            clickListener?.onClick(2)
        }
        tvCanal.setOnClickListener {
            // The only option that reports nothing to the listener.
            dismiss()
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
            // Uses 60% of the height instead of 40%: a 1080x1920 display gives an 864x1152 window.
            dialog.window!!.setLayout((width * 0.8).toInt(), (height * 0.6).toInt())
        }

    }

    fun setMoreClickListener(viewChildClickListener: ViewChildClickListener) {
        clickListener = viewChildClickListener
    }
}
