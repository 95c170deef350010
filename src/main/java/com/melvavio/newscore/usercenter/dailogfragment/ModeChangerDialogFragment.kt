/*
 * Lets the user pick night, day or system-following display mode in a bottom dialog and applies
 * the choice on confirm. The choice is a local integer captured by the click listeners: 1 for
 * night, 2 for day, 3 for system, seeded from DarkModeUtils.getNightModel(). Each row tap only
 * updates that integer and redraws the check icons through setChoose. Nothing changes until the
 * confirm button calls the matching DarkModeUtils method and dismisses.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.DarkModeUtils

class ModeChangerDialogFragment : DialogFragment() {

    /**
     * Assigned in onAttach and used to inflate the layout and build the AlertDialog.
     */
    private lateinit var mContext: Activity


    companion object {
        fun newInstance(): ModeChangerDialogFragment {
            return ModeChangerDialogFragment()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var type = 2
        val dialogView: View =
            View.inflate(mContext, R.layout.dialog_mode_changer_choose_layout, null)

        val llBlackContent = dialogView.findViewById<LinearLayout>(R.id.llBlackContent)
        val llWhiteContent = dialogView.findViewById<LinearLayout>(R.id.llWhiteContent)
        val llAutoContent = dialogView.findViewById<LinearLayout>(R.id.llAutoContent)
        val ivBlackIcon = dialogView.findViewById<ImageView>(R.id.ivBlackIcon)
        val ivWhiteIcon = dialogView.findViewById<ImageView>(R.id.ivWhiteIcon)
        val ivAutoIcon = dialogView.findViewById<ImageView>(R.id.ivAutoIcon)
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tvConfirm)
        // Any other stored mode maps to 2, so the day row is shown as chosen.
        type = when (DarkModeUtils.getNightModel()) {
            AppCompatDelegate.MODE_NIGHT_YES -> 1
            AppCompatDelegate.MODE_NIGHT_NO -> 2
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> 3
            else -> 2
        }
        this.setChoose(ivBlackIcon, ivWhiteIcon, ivAutoIcon, type)

        // Row taps change only the pending selection; the dialog stays open until confirm.
        llBlackContent.setOnClickListener {
            type = 1
            this.setChoose(ivBlackIcon, ivWhiteIcon, ivAutoIcon, type)
        }
        llWhiteContent.setOnClickListener {
            type = 2
            this.setChoose(ivBlackIcon, ivWhiteIcon, ivAutoIcon, type)
        }
        llAutoContent.setOnClickListener {
            type = 3
            this.setChoose(ivBlackIcon, ivWhiteIcon, ivAutoIcon, type)
        }
        tvConfirm.setOnClickListener {
            // type is only ever set to 1, 2 or 3, so one branch always runs before the dialog
            // dismisses.
            when (type) {
                1 -> {
                    DarkModeUtils.applyNightMode()
                }
                2 -> {
                    DarkModeUtils.applyDayMode()
                }
                3 -> {
                    DarkModeUtils.applySystemMode()
                }
            }
            this.dismiss()
        }

        val builder = AlertDialog.Builder(mContext)
        builder.setView(dialogView)
        val mAlertDialog = builder.create()
        // Removes the title bar so only the inflated layout is shown.
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dm = DisplayMetrics()
        mContext.windowManager.run {
            defaultDisplay.getMetrics(dm)
        }
        val window = mAlertDialog.window
        //设置dialog背景色透明
        window?.setBackgroundDrawable(ColorDrawable(0))
        //设置dialog距离四边的距离
        window?.decorView?.setPadding(0, 0, 0, 0)
        //设置dialog宽度铺满、高度自适应，显示在底部
        val attributes = window?.attributes
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.gravity = Gravity.BOTTOM
        // Assigning back makes the window apply the changed height, width and gravity.
        window?.attributes = attributes
        return mAlertDialog
    }

    /**
     * Gives the selected image to exactly one icon for i from 1 to 3 and the unselected image to
     * the other two; for any other i all three show unselected. For example, i = 3 marks only the
     * system row.
     */
    private fun setChoose(
        ivBlackIcon: ImageView,
        ivWhiteIcon: ImageView,
        ivAutoIcon: ImageView,
        i: Int
    ) {
        ivBlackIcon.setImageResource(if (i == 1) R.mipmap.icon_xuanz else R.mipmap.icon_wxz)
        ivWhiteIcon.setImageResource(if (i == 2) R.mipmap.icon_xuanz else R.mipmap.icon_wxz)
        ivAutoIcon.setImageResource(if (i == 3) R.mipmap.icon_xuanz else R.mipmap.icon_wxz)
    }

}
