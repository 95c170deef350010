/*
 * Builds a centered, full-width tip dialog whose text is chosen by an integer passed to
 * newInstance, with a single button that only closes it. The integer travels in the arguments
 * bundle under "type_key" and is read back in onCreateDialog. By then onAttach has stored the host
 * Activity that is used for inflation and window access.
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
import com.melvavio.newscore.getStr

/**
 *  选择提示
 *
 */
class BettingOtherChooseDialogFragment : DialogFragment() {


    companion object {
        fun newInstance(type: Int): BettingOtherChooseDialogFragment {
            val fragment = BettingOtherChooseDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type_key", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mContext: Activity
    private var type = 0

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getInt returns 0 when the key is missing, and the switch below treats that like any
        // other unknown type.
        type = requireArguments().getInt("type_key")
        val contentView = View.inflate(mContext, R.layout.dialog_betting_other_choose_tips_layout, null)

        val tvTipDesc = contentView.findViewById<TextView>(R.id.tvTipDesc)
        val tvOkBtn = contentView.findViewById<TextView>(R.id.tvOkBtn)

        // Types 1 to 4 map to the four betting_recommend_push_match_list_choose_tips_desc strings;
        // any other value, 0 included, leaves the description empty.
        tvTipDesc.text =
            when (type) {
                1 -> getStr(R.string.betting_recommend_push_match_list_choose_tips_desc1)
                2 -> getStr(R.string.betting_recommend_push_match_list_choose_tips_desc2)
                3 -> getStr(R.string.betting_recommend_push_match_list_choose_tips_desc3)
                4 -> getStr(R.string.betting_recommend_push_match_list_choose_tips_desc4)
                else -> ""
            }

        val builder = AlertDialog.Builder(mContext)
        builder.setView(contentView)
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 获取屏幕宽度
        val dm = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        // 对话框
        val window = alertDialog.window
        // The window setup matches the bottom sheet in AnimChangerChooseDialogFragment, except for
        // Gravity.CENTER below.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT //设置宽度
        lp?.gravity = Gravity.CENTER //居中
        window?.attributes = lp

        // Nothing is reported back to the caller; the button only closes the dialog.
        tvOkBtn.setOnClickListener { alertDialog.dismiss() }

        return alertDialog
    }
}
