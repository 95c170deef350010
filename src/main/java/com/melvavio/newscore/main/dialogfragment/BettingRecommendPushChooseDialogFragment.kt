/*
 * Shows a bottom-anchored choice sheet with six rows, and each row closes the sheet and then
 * starts a match-list activity with an int "type" extra. The two llFootContent TJ and DG rows open
 * BettingRecommendMatchListActivity with 0 and 1. The Betting and Nine rows open
 * BettingRecommendOtherMatchListActivity with 10 and 11. The two basket rows open
 * BettingRecommendBasketMatchListActivity, again with 0 and 1, so a type value is only meaningful
 * together with its target activity. The fragment takes no arguments and returns no result; all
 * navigation happens inside the click handlers set up in onCreateDialog.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.newscore.R
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketMatchListActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendMatchListActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendOtherMatchListActivity

class BettingRecommendPushChooseDialogFragment : DialogFragment() {

    private lateinit var mContext: Activity

    companion object {
        /**
         * Takes no parameters because the sheet's six rows and their targets are fixed in
         * onCreateDialog.
         */
        fun newInstance(): BettingRecommendPushChooseDialogFragment {
            return BettingRecommendPushChooseDialogFragment()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Every row id looked up below must exist in this layout, otherwise findViewById returns
        // null and setting its click listener throws.
        val contentView = View.inflate(mContext, R.layout.dialog_betting_recommend_push_choose_layout, null)
        val dialogClose = contentView.findViewById<ImageView>(R.id.ivCloseIcon)
        val llFootContentTJ = contentView.findViewById<LinearLayout>(R.id.llFootContentTJ)
        val llFootContentDG = contentView.findViewById<LinearLayout>(R.id.llFootContentDG)
        val llFootContentBetting = contentView.findViewById<LinearLayout>(R.id.llFootContentBetting)
        val llFootContentNine = contentView.findViewById<LinearLayout>(R.id.llFootContentNine)
        val llBasketContentTJ = contentView.findViewById<LinearLayout>(R.id.llBasketContentTJ)
        val llBasketContentDG = contentView.findViewById<LinearLayout>(R.id.llBasketContentDG)
        val builder = AlertDialog.Builder(mContext)
        builder.setView(contentView)
        val dialog: AlertDialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dm = DisplayMetrics()
        mContext!!.windowManager.defaultDisplay.getMetrics(dm)
        val window: Window? = dialog.window
        // Transparent background and zero decor padding remove the default dialog frame around the
        // inflated layout.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        // Full width, content height and BOTTOM gravity make the dialog a sheet at the bottom
        // edge, and the attributes are reassigned so the window applies them.
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        dialogClose.setOnClickListener { dialog.dismiss() }
        llFootContentTJ.setOnClickListener {
            dialog.dismiss()
            // The fragment's startActivity goes through the host activity; the extra key "type"
            // has to match the key the target activity reads.
            startActivity(Intent(mContext, BettingRecommendMatchListActivity::class.java).putExtra("type", 0))
        }
        llFootContentDG.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(mContext, BettingRecommendMatchListActivity::class.java).putExtra("type", 1))
        }
        llFootContentBetting.setOnClickListener {
            dialog.dismiss()
            // 10 and 11 are passed only to BettingRecommendOtherMatchListActivity, not to either
            // of the other two list screens.
            startActivity(Intent(mContext, BettingRecommendOtherMatchListActivity::class.java).putExtra("type", 10))
        }
        llFootContentNine.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(mContext, BettingRecommendOtherMatchListActivity::class.java).putExtra("type", 11))
        }
        llBasketContentTJ.setOnClickListener {
            dialog.dismiss()
            // Reuses 0 and 1 from the football rows but targets the basket list activity, so the
            // pairs do not collide.
            startActivity(Intent(mContext, BettingRecommendBasketMatchListActivity::class.java).putExtra("type", 0))
        }
        llBasketContentDG.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(mContext, BettingRecommendBasketMatchListActivity::class.java).putExtra("type", 1))
        }
        return dialog
    }
}
