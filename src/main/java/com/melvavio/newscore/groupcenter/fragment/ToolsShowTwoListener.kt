/*
 * Completes the second tools row's close animation. It hides the row, clears the sender avatar and
 * tool image, and zeroes toolsIdTwo and toolsCountTwo so the row can be reused for the next tool.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.melvavio.newscore.R
import de.hdodenhof.circleimageview.CircleImageView

internal class ToolsShowTwoListener(private val runnable: ToolsShowTwoRunnable) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        val rlToolsShowContentTwo = runnable.chatFragment.view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentTwo)
        rlToolsShowContentTwo?.let {
            // INVISIBLE keeps the row's layout space, unlike GONE, so surrounding views do not
            // shift.
            rlToolsShowContentTwo.visibility = View.INVISIBLE
        }
        // These lookups use view!! with no null check, so the fragment's view must still exist
        // when the animation ends.
        runnable.chatFragment.view!!.findViewById<CircleImageView>(R.id.ivToolsSendHeadTwo).setImageDrawable(null)
        runnable.chatFragment.view!!.findViewById<ImageView>(R.id.ivSendToolsImgTwo).setImageDrawable(null)

        runnable.chatFragment.showOneLineTools = true
        runnable.chatFragment.toolsIdTwo = 0
        runnable.chatFragment.toolsCountTwo = 0

    }

    override fun onAnimationStart(animation: Animation?) {

    }

}
