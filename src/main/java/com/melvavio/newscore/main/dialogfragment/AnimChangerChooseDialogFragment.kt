/*
 * Shows a full-width choice sheet pinned to the screen bottom, with two options and a cancel
 * button. It highlights whichever option the boolean given to newInstance marks as current.
 * Picking an option dismisses the sheet and reports 1 or 3 to a ViewChildClickListener set by the
 * caller; cancel only dismisses.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.listener.ViewChildClickListener

class AnimChangerChooseDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(isRB: Boolean): AnimChangerChooseDialogFragment {
            val fragment = AnimChangerChooseDialogFragment()
            val bundle = Bundle()
            // The flag travels in the arguments bundle under "type", so it is still there when the
            // fragment is recreated.
            bundle.putBoolean("type", isRB)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mContext: Activity
    private var isAnimRB = true
    /**
     * Kept only in this field and not in arguments, so a recreated instance has no listener until
     * setViewChildClickListener is called again; option taps then only dismiss.
     */
    private var listener: ViewChildClickListener? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when the fragment was built without newInstance, since no bundle
        // is set then.
        isAnimRB = requireArguments().getBoolean("type")
        val contentView = View.inflate(mContext, R.layout.dialog_foot_anim_changer_choose_layout, null)

        val tvCancel = contentView.findViewById<TextView>(R.id.tvCancel)
        val tvAnimRB = contentView.findViewById<TextView>(R.id.tvAnimRB)
        val tvAnimOther = contentView.findViewById<TextView>(R.id.tvAnimOther)

        // When isAnimRB is true, tvAnimRB gets base_head_color and tvAnimOther gets
        // home_info_type_title_color; false swaps the two.
        tvAnimRB.setTextColor(getCol(mContext, if (isAnimRB) R.color.base_head_color else R.color.home_info_type_title_color))
        tvAnimOther.setTextColor(getCol(mContext, if (isAnimRB) R.color.home_info_type_title_color else R.color.base_head_color))

        val builder = AlertDialog.Builder(mContext)
        builder.setView(contentView)
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 获取屏幕宽度
        val dm = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        // 对话框
        val window = alertDialog.window
        // The transparent background and zero decor padding leave only the inflated layout
        // visible, edge to edge.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT //设置宽度
        lp?.gravity = Gravity.BOTTOM //对齐底部
        // Changes to lp apply only once written back here; MATCH_PARENT width with Gravity.BOTTOM
        // spans the sheet across the bottom of the screen.
        window?.attributes = lp

        tvCancel.setOnClickListener { alertDialog.dismiss() }
        tvAnimRB.setOnClickListener {
            // Dismissal comes before the callback, so the listener runs with the sheet already
            // closing.
            alertDialog.dismiss()
            listener?.onClick(1)
        }
        tvAnimOther.setOnClickListener {
            alertDialog.dismiss()
            listener?.onClick(3)
        }

        return alertDialog
    }

    fun setViewChildClickListener(viewChildClickListener: ViewChildClickListener) {
        listener = viewChildClickListener
    }
}
