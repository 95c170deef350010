/*
 * Shows a confirmation dialog that states the current cache size and, on confirm, clears all cache
 * and shows a success toast. onAttach stores the host activity, and onCreateDialog and onStart
 * both read it, so the activity must be attached before the dialog is built. onStart then resizes
 * the window to a share of the screen.
 */
package com.melvavio.newscore.usercenter.dailogfragment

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
import com.melvavio.newscore.utils.CacheUtils
import com.melvavio.newscore.utils.ToastUtils

/**
 * 清除缓存
 */
class ClearDataDialogFragment: DialogFragment() {
    /**
     * Assigned in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext:Activity;
    companion object{
        fun newInstance():ClearDataDialogFragment{
            return ClearDataDialogFragment()
        }
    }


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext=activity;
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView= View.inflate(mContext, R.layout.dialog_user_data_clear_layout,null)
        val tvContent=contentView.findViewById<TextView>(R.id.tvClearContent)
        val tvCancel=contentView.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm=contentView.findViewById<TextView>(R.id.tvConfirm)
        // Fallback text shown when the size lookup throws; the exception is swallowed so the
        // dialog still opens.
        var totalCache = "0.0KB"
        try {
            totalCache = CacheUtils.getTotalCacheSize(mContext)
        } catch (e: java.lang.Exception) {
        }
        val clearContentStr=mContext.getString(R.string.user_data_clear_tips_content)
        // The string resource is used as a format pattern with the size text as its only argument.
        val	clearContent=String.format(clearContentStr,totalCache)
        tvContent.text=clearContent

        val dialogBuilder= AlertDialog.Builder(mContext)
        dialogBuilder.setView(contentView)
       val  dialog=dialogBuilder.create()
        //设置无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);//点击空白区域是否消失
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        tvCancel.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            // The dialog closes first, then the cache is cleared on the main thread inside the
            // click handler before the toast appears.
            dismiss()
            CacheUtils.clearAllCache(mContext)
            ToastUtils.toast(R.string.user_data_clear_tips_success)
        }
        return dialog

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val displaysMetrics = DisplayMetrics()
            val windowManager = mContext.windowManager
            windowManager.defaultDisplay.getMetrics(displaysMetrics)
            // The window is forced to 80% of the screen width and 40% of its height, for example
            // 864 by 936 px on a 1080 by 2340 screen.
            dialog.window!!.setLayout(
                (displaysMetrics.widthPixels * 0.8).toInt(),
                (displaysMetrics.heightPixels * 0.4).toInt()
            )
        }
    }
}
