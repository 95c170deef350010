/*
 * Shows a permission description dialog with an agree button and a next button. Each button closes
 * the dialog and then calls its own listener. A cancel, such as a back press, calls the agree
 * listener. Building the dialog stores true under "userPermissionDialogKey" in preferences.
 * mContext is set in onAttach, and then onCreateDialog builds the view and onStart sizes the
 * window to 80% of the display width and 50% of its height.
 */
package com.melvavio.newscore.main.dialogfragment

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

import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener

class PermissionDesDialogFragment : DialogFragment() {
    /**
     * Called after an agree tap and on cancel; while it is null, those events only close the
     * dialog.
     */
    private var listener: ViewOnClickListener? = null
    /**
     * Called only after a next tap.
     */
    private var nextListener: ViewOnClickListener? = null

    fun setViewOnClickListener(viewOnClickListenerL: ViewOnClickListener){
        this.listener = viewOnClickListenerL
    }

    fun setNextClickListener(viewOnClickListenerL: ViewOnClickListener){
        this.nextListener = viewOnClickListenerL
    }

    /**
     * Set in onAttach, and both onCreateDialog and onStart read it, so reading it before attach
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Activity
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view  = View.inflate(mContext, R.layout.dialog_permission_desc_layout, null)
        val tvAgree = view.findViewById<TextView>(R.id.tvAgree)
        val tvNext = view.findViewById<TextView>(R.id.tvNext)
        // The flag is written as soon as the dialog is built, before any tap, so it shows that the
        // dialog was shown, not which button was chosen.
        PreferenceUtil.commitBoolean("userPermissionDialogKey", true)
        val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // An outside tap does nothing, but a back press still cancels and reaches the cancel
        // listener set in onStart.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT) )
        // The dialog closes first and then the callback runs.
        tvAgree.setOnClickListener {
            dialog.dismiss()
            listener?.onClick()
        }
        tvNext.setOnClickListener {
            dialog.dismiss()
            nextListener?.onClick()
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if(dialog!=null){
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            // On a 1080 by 2340 display this gives an 864 by 1170 window.
            dialog.window!!.setLayout((dm.widthPixels * 0.8).toInt(),(dm.heightPixels * 0.5).toInt())
            // A cancel counts the same as agree, so the agree listener runs.
            dialog.setOnCancelListener {
                listener?.onClick()
            }
        }
    }

    companion object{
        fun newInstance():PermissionDesDialogFragment{
            return PermissionDesDialogFragment()
        }
    }

}
