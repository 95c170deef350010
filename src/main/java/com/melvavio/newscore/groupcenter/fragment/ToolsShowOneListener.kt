/*
 * Completes the first tools row's close animation. It hides the row, clears the sender avatar and
 * tool image, and zeroes toolsIdOne and toolsCountOne so the row can be reused for the next tool.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.melvavio.newscore.R
import de.hdodenhof.circleimageview.CircleImageView

internal class ToolsShowOneListener(private val runnable: ToolsShowOneRunnable) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        val rlToolsShowContentOne = runnable.chatFragment.view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne)
        rlToolsShowContentOne?.let {
            // INVISIBLE keeps the row's layout space, unlike GONE, so surrounding views do not
            // shift.
            rlToolsShowContentOne.visibility = View.INVISIBLE
        }
        // These lookups use view!! with no null check, so the fragment's view must still exist
        // when the animation ends.
        runnable.chatFragment.view!!.findViewById<CircleImageView>(R.id.ivToolsSendHeadOne).setImageDrawable(null)
        runnable.chatFragment.view!!.findViewById<ImageView>(R.id.ivSendToolsImgOne).setImageDrawable(null)

        runnable.chatFragment.showOneLineTools = true
        runnable.chatFragment.toolsIdOne = 0
        runnable.chatFragment.toolsCountOne = 0

    }

    override fun onAnimationStart(animation: Animation?) {

    }

}
