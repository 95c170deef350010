/*
 * Shows posting rules that the user must accept. The confirm button acts only once the agree box
 * is ticked; it then closes the dialog and stores true under SUBMIT_PRIVATE_KEY. The close icon
 * dismisses without storing anything, and the comment link opens the full rules in
 * WebViewH5Activity. onCreateDialog builds the content and wires the taps, and onStart sizes the
 * window after it is shown.
 */
package com.melvavio.newscore.socialcircles.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.data.BaseUrls
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.SUBMIT_PRIVATE_KEY
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity

/**
 * 发帖须知：SocialCirclesSubmitActivity 在 "submitPrivateKey" 为 true 之前每次进入都会弹出。
 * 勾选同意后点确定才保存该值。
 */
class CommentSubmitDialogFragment : DialogFragment() {

    /**
     * Set in onAttach; both onCreateDialog and onStart read it, so attach must come first.
     */
    private lateinit var mContext: Activity
    /**
     * Toggled by the agree text and read by the confirm button; it starts false on each new
     * instance.
     */
    private var isAgreeCheck = false
    private lateinit var agreeCheckH: Drawable
    private lateinit var agreeCheckN: Drawable

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! requires both images to load. setBounds gives them their natural size, which
        // setCompoundDrawables needs because, unlike the WithIntrinsicBounds variant, it draws
        // with the bounds already set.
        agreeCheckH = getDra(R.mipmap.btn_choice_h)!!
        agreeCheckN = getDra(R.mipmap.btn_choice_n)!!
        agreeCheckH.setBounds(0, 0, agreeCheckH.minimumWidth, agreeCheckH.minimumHeight)
        agreeCheckN.setBounds(0, 0, agreeCheckN.minimumWidth, agreeCheckN.minimumHeight)
        val view = View.inflate(mContext, R.layout.dialog_comment_submit_layout, null)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val tvAgreeCheck = view.findViewById<TextView>(R.id.tv_agree_check)
        val tvComment = view.findViewById<TextView>(R.id.tv_comment)
        val tvOkBtn = view.findViewById<TextView>(R.id.tv_ok_btn)
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside taps do not close the dialog, so only the close icon or an accepted confirm
        // does.
        alertDialog.setCanceledOnTouchOutside(false)
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        ivClose.setOnClickListener { alertDialog.dismiss() }
        tvComment.setOnClickListener {
            startActivity(
                Intent(mContext, WebViewH5Activity::class.java)
                    .putExtra("title", getStr(R.string.social_circles_submit_dialog_btn))
                    .putExtra("showUrl", BaseUrls.SUBMIT_COMMENT_PRIVATE_URL)
            )
        }
        tvAgreeCheck.setOnClickListener {
            isAgreeCheck = !isAgreeCheck
            // The check icon and the confirm button's background both follow the new state, so the
            // button looks enabled only while ticked.
            tvAgreeCheck.setCompoundDrawables(if (isAgreeCheck) agreeCheckH else agreeCheckN, null, null, null)
            tvOkBtn.setBackgroundResource(if (isAgreeCheck) R.drawable.tv_shape else R.drawable.tv_shape_note)
        }
        tvOkBtn.setOnClickListener {
            // Without the tick, a confirm tap does nothing.
            if (isAgreeCheck) {
                alertDialog.dismiss()
                PreferenceUtil.commitBoolean(SUBMIT_PRIVATE_KEY, true)
            }
        }
        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            // DialogFragment shows the dialog in super.onStart, so this setLayout overrides the
            // size the window got when shown. The result is 80% by 60% of the screen, e.g.
            // 864×1152 on 1080×1920.
            it.window!!.setLayout((dm.widthPixels * 0.8).toInt(), (dm.heightPixels * 0.6).toInt())
        }
    }

    companion object {

        fun newInstance(): CommentSubmitDialogFragment {
            return CommentSubmitDialogFragment()
        }
    }
}
