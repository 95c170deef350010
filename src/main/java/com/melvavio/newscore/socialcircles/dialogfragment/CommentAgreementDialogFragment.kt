/*
 * Shows a consent dialog that must be accepted before commenting. Tapping the agreement line
 * toggles a flag, and the confirm button acts only while that flag is set: it then closes the
 * dialog and stores true under "commentPrivateKey" through PreferenceUtil. A separate line opens
 * WebViewH5Activity with a title and the comment terms URL. The flag, the two check drawables and
 * the host activity are fields shared by the click listeners built in onCreateDialog, and onStart
 * then sizes the window relative to the screen.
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
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity

class CommentAgreementDialogFragment : DialogFragment() {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateDialog and onStart; both
     * of them use it.
     */
    private lateinit var mContext: Activity
    /**
     * Starts false on each new instance, so the confirm button does nothing until the user taps
     * the agreement line once.
     */
    private var isAgreeCheck = false
    private lateinit var agreeCheckH: Drawable
    private lateinit var agreeCheckN: Drawable

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        agreeCheckH = getDra(R.mipmap.btn_choice_h)!!
        agreeCheckN = getDra(R.mipmap.btn_choice_n)!!
        // setCompoundDrawables draws a drawable at its own bounds, so without these bounds the
        // check icons would have zero size and would not appear.
        agreeCheckH.setBounds(0, 0, agreeCheckH.minimumWidth, agreeCheckH.minimumHeight);
        agreeCheckN.setBounds(0, 0, agreeCheckN.minimumWidth, agreeCheckN.minimumHeight);
        val view = View.inflate(mContext, R.layout.dialog_comment_agreement_layout, null)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val tvAgreeCheck = view.findViewById<TextView>(R.id.tv_agree_check)
        val tvComment = view.findViewById<TextView>(R.id.tv_comment)
        val tvOkBtn = view.findViewById<TextView>(R.id.tv_ok_btn)
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        // A ColorDrawable of color 0 has zero alpha, so no window background is drawn behind the
        // inflated layout.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        ivClose.setOnClickListener { alertDialog.dismiss() }
        tvComment.setOnClickListener {
            startActivity(
                Intent(mContext, WebViewH5Activity::class.java)
                    .putExtra("title", getStr(R.string.social_circles_dialog_btn))
                    .putExtra("showUrl", BaseUrls.COMMENT_PRIVATE_URL)
            )
        }
        tvAgreeCheck.setOnClickListener {
            isAgreeCheck = !isAgreeCheck
            tvAgreeCheck.setCompoundDrawables(
                if (isAgreeCheck) agreeCheckH else agreeCheckN,
                null,
                null,
                null
            )
            // The confirm button's background follows the same flag, so the button looks different
            // in the checked and unchecked states.
            tvOkBtn.setBackgroundResource(if (isAgreeCheck) R.drawable.tv_shape else R.drawable.tv_shape_note)
        }
        tvOkBtn.setOnClickListener {
            if (isAgreeCheck) {
                alertDialog.dismiss()
                PreferenceUtil.commitBoolean("commentPrivateKey", true)
            }
        }
        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        //设置宽高
        dialog?.let {
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            //屏幕宽度的80%
            it.window!!.setLayout((dm.widthPixels * 0.8).toInt(), (dm.heightPixels * 0.6).toInt())
        }
    }

    companion object {

        fun newInstance(): CommentAgreementDialogFragment {
            return CommentAgreementDialogFragment()
        }

    }


}
