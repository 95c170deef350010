/*
 * Shows a full-screen dialog with a red packet rain animation that ends in one of two ways. A tap
 * on a packet stops the rain, dismisses the dialog and notifies the click listener. If there is no
 * tap within ten seconds, the timeout does the same but notifies the close listener instead, and
 * cancelling the dialog also notifies the close listener. The rainFinished flag is shared by these
 * paths so that the timeout does nothing once a tap or cancel has happened.
 */
package com.melvavio.newscore.groupcenter.dialogfragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.melvavio.data.bean.groupbean.GroupChatRainBean
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.RedPacketRainView

import pl.droidsonroids.gif.GifImageView

class GroupRedRainDialogFragment : DialogFragment() {
    /**
     * Called after a packet is tapped, once the dialog has been dismissed and the rain stopped.
     */
    private var redClickListener: ViewOnClickListener? = null
    /**
     * Called when the rain ends without a tap, either from the ten-second timeout or from
     * cancelling the dialog.
     */
    private var redCloseListener: ViewOnClickListener? = null

    /**
     * Assigned in onAttach, so onCreateDialog and onStart can only read it after the fragment is
     * attached.
     */
    private lateinit var mContext: Activity

    /**
     * Checked only by the delayed timeout, which returns early when a tap or cancel has already
     * set it.
     */
    private var rainFinished = false

    fun setRedClickListener(viewOnClickListener: ViewOnClickListener) {
        this.redClickListener = viewOnClickListener
    }

    fun setRedCloseListener(viewOnClickListener: ViewOnClickListener) {
        this.redCloseListener = viewOnClickListener
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewRoot =
            View.inflate(mContext, R.layout.dialog_group_red_rain_dialog_fragment, null)
        val redRainView = viewRoot.findViewById<RedPacketRainView>(R.id.redRainView)
        val redBgView = viewRoot.findViewById<ImageView>(R.id.ivRedBgView)
        val rainGifView = viewRoot.findViewById<GifImageView>(R.id.ivRainGifView)

        ImageLoaderUtils.setImageResId(R.mipmap.hby_bg, redBgView)
        ImageLoaderUtils.loadGif(mContext, R.mipmap.chat_hby, rainGifView)

        val builder = AlertDialog.Builder(mContext)
        builder.setView(viewRoot)

        val dialog = builder.create()


        // Removes the title area so the inflated layout takes the whole dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        var window = dialog.window
        // A ColorDrawable of 0 is fully transparent, so no default dialog frame shows behind the
        // rain.
        window?.setBackgroundDrawable(ColorDrawable(0))

        redRainView.startRain()

        redRainView.setOnRedPacketClickListener(object : RedPacketRainView.OnRedPacketClickListener {
            override fun onRedPacketClickListener(redPacket: GroupChatRainBean) {
                // Set before dismissing so that the pending timeout finds it true and skips the
                // close listener.
                rainFinished = true
                dismissDialog()
                redRainView.stopRainNow()
                redClickListener?.onClick()
            }
        })

        // The delay is 10 * 1000L = 10,000 ms, and posting on the rain view runs the callback on
        // the main thread.
        redRainView.postDelayed({
            if (rainFinished) return@postDelayed
            rainFinished = true
            dismissDialog()
            redRainView?.stopRainNow()
            redCloseListener?.onClick()
        }, 10 * 1000L)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val displayMetrics = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Stretches the window to the display's full pixel width and height, e.g. 1080 × 2340.
            dialog.window!!.setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels)
            // A cancel from back press or an outside touch notifies the close listener and blocks
            // the later timeout.
            dialog.setOnCancelListener {
                rainFinished = true
                redCloseListener?.onClick()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from showing is printed and swallowed, so the caller continues but the
        // dialog stays hidden.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭当前dialog
     */
    private fun dismissDialog() {
        // Skips dismissal while the host activity is finishing. Allowing state loss avoids an
        // exception if state was already saved.
        if (!mContext.isFinishing) {
            super.dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance() = GroupRedRainDialogFragment()
    }
}
