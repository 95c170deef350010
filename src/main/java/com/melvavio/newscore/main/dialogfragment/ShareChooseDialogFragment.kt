/*
 * Shows a share sheet pinned to the bottom of the screen, with five channel rows and a cancel
 * button. newInstance stores the title, content, URL and image URLs in the fragment arguments, and
 * onCreateDialog reads them back into fields. Each channel row passes those fields and one
 * platform NAME constant to MobTechUtils.showShare, then closes the sheet. The activity captured
 * in onAttach is used to inflate the layout and to build the AlertDialog that hosts it.
 */
package com.melvavio.newscore.main.dialogfragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.melvavio.newscore.R
import com.melvavio.newscore.utils.MobTechUtils

/**
 * 描述: 分享渠道选择
 */
class ShareChooseDialogFragment : DialogFragment() {
    companion object {
        /**
         * Any of the four values may be null. The keys written here must match those read in
         * onCreateDialog; note that the URL goes under "showUrl".
         */
        fun newInstance(
            shareTitle: String?,
            shareContent: String?,
            shareUrl: String?,
            imgUrls: Array<String>?
        ): ShareChooseDialogFragment {
            val fragment = ShareChooseDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", shareTitle)
            bundle.putString("content", shareContent)
            bundle.putString("showUrl", shareUrl)
            bundle.putStringArray("imageUrls", imgUrls)

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onAttach and read in onCreateDialog. Reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Activity
    /**
     * These four fields stay null until onCreateDialog copies the arguments into them. The click
     * listeners read the fields at click time.
     */
    private var shareTitle: String? = null
    private var shareContent: String? = null
    private var shareUrl: String? = null
    private var imgUrls: Array<String>? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments. A key that is missing or was stored as null simply gives null here.
        shareTitle = requireArguments().getString("title")
        shareContent = requireArguments().getString("content")
        shareUrl = requireArguments().getString("showUrl")
        imgUrls = requireArguments().getStringArray("imageUrls")

        // The view is inflated with no parent because the AlertDialog supplies the container; that
        // is why InflateParams is suppressed.
        val view = View.inflate(mContext, R.layout.dialog_share_choose_layout, null)

        val wxContent = view.findViewById<LinearLayout>(R.id.llWXContent)
        val zoneContent = view.findViewById<LinearLayout>(R.id.llZoneContent)
        val qqContent = view.findViewById<LinearLayout>(R.id.llQQContent)
        val qqSpaceContent = view.findViewById<LinearLayout>(R.id.llQQSpaceContent)
        val wbContent = view.findViewById<LinearLayout>(R.id.llWBContent)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)

        // The five channel listeners differ only in the platform constant they pass. dismiss runs
        // as soon as showShare returns.
        wxContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                MobTechUtils.showShare(shareTitle, shareContent, shareUrl, Wechat.NAME, imgUrls)
                dismiss()
            }
        })

        zoneContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                MobTechUtils.showShare(
                    shareTitle,
                    shareContent,
                    shareUrl,
                    WechatMoments.NAME,
                    imgUrls
                )
                dismiss()
            }
        })

        qqContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                MobTechUtils.showShare(shareTitle, shareContent, shareUrl, QQ.NAME, imgUrls)
                dismiss()
            }
        })

        qqSpaceContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                MobTechUtils.showShare(shareTitle, shareContent, shareUrl, QZone.NAME, imgUrls)
                dismiss()
            }
        })

        wbContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                MobTechUtils.showShare(
                    shareTitle,
                    shareContent,
                    shareUrl,
                    SinaWeibo.NAME,
                    imgUrls
                )
                dismiss()
            }
        })

        // Cancel only closes the sheet and starts no share.
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })

        // The built AlertDialog is returned to the DialogFragment, which shows it and handles its
        // lifecycle.
        val builder = AlertDialog.Builder(mContext).setView(view)
        val dialog = builder.create()

        // Window features must be requested before content is added, so the title is removed here,
        // before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //屏幕尺寸
        var displayMetrics = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val window = dialog.window
        // The transparent background and zero decor padding let the inflated layout's own
        // background reach the screen edges.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)

        // These settings give a sheet that is full width, as tall as its content, and anchored to
        // the bottom of the screen. The attributes are assigned back to the window on the next
        // lines so the window applies them.
        val layoutParams = window?.attributes
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.gravity = Gravity.BOTTOM

        window?.attributes = layoutParams
        return dialog
    }
}
