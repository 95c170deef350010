/*
 * Builds two bottom-style selection dialogs from inflated layouts: an article report picker and a
 * single-action menu. Both methods create an AlertDialog and show it. They then remove the
 * window's decor padding, set the width to match the parent and the height to wrap content, and
 * finally replace the window content with the inflated view. Every button closes the dialog, but
 * only the report choices show a toast and only the menu row calls back the caller's listener.
 */
package com.melvavio.newscore.utils

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener

object ReportWindowUtils {
    @SuppressLint("InflateParams")
    fun showArticleReportWindow(mContext: Context) {
        val dialog: AlertDialog = AlertDialog.Builder(mContext, R.style.AlertDialog).create()
        // The dialog is shown before its window is configured, so the padding, attribute and
        // content changes below apply to a window that already exists.
        dialog.show()
        val dialogWindow = View.inflate(mContext, R.layout.dialog_article_report_select, null)
        val reportContent1 = dialogWindow.findViewById<Button>(R.id.btReportContent1)
        val reportContent2 = dialogWindow.findViewById<Button>(R.id.btReportContent2)
        val reportContent3 = dialogWindow.findViewById<Button>(R.id.btReportContent3)
        val reportContent4 = dialogWindow.findViewById<Button>(R.id.btReportContent4)
        val reportContent5 = dialogWindow.findViewById<Button>(R.id.btReportContent5)
        val btCancel = dialogWindow.findViewById<Button>(R.id.btCancel)
        reportContent1.setOnClickListener {
            dialog.dismiss()
            ToastUtils.toast(R.string.social_circles_article_report_success)
        }
        reportContent2.setOnClickListener {
            dialog.dismiss()
            ToastUtils.toast(R.string.social_circles_article_report_success)
        }
        reportContent3.setOnClickListener {
            dialog.dismiss()
            ToastUtils.toast(R.string.social_circles_article_report_success)
        }
        reportContent4.setOnClickListener {
            dialog.dismiss()
            ToastUtils.toast(R.string.social_circles_article_report_success)
        }
        reportContent5.setOnClickListener {
            dialog.dismiss()
            ToastUtils.toast(R.string.social_circles_article_report_success)
        }
        btCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Zero decor padding together with MATCH_PARENT width lets the inflated layout span the
        // full screen width instead of sitting inside the default inset dialog frame.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        val params = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = params
        dialog.window?.setContentView(dialogWindow)
    }

    @SuppressLint("InflateParams")
    fun showMoreOperation(mContext: Context,isCancel:Boolean, listener: ViewOnClickListener) {
        val dialog: AlertDialog = AlertDialog.Builder(mContext, R.style.AlertDialog).create()
        dialog.show()
        val dialogWindow = View.inflate(mContext, R.layout.dialog_more_operation_select, null)
        val layoutMoreOperation = dialogWindow.findViewById<LinearLayout>(R.id.layoutMoreOperation)
        val tvMoreIcon = dialogWindow.findViewById<ImageView>(R.id.tvMoreIcon)
        val tvMoreTitle = dialogWindow.findViewById<TextView>(R.id.tvMoreTitle)
        val cancelButton = dialogWindow.findViewById<Button>(R.id.picture_selector_cancel_btn)
        if(isCancel){
            ImageLoaderUtils.setImageResId(R.mipmap.icon_quxiaolahei, tvMoreIcon)
            tvMoreTitle?.text = mContext.resources.getString(R.string.social_circles_more_black_cancel_btn_title)
        }
        layoutMoreOperation?.setOnClickListener {
            dialog.dismiss()
            listener.onClick()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        val params = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = params
        dialog.window?.setContentView(dialogWindow)
    }
}
