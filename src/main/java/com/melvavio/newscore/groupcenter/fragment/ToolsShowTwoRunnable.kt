/*
 * Plays the close animation on the second tools row, and the attached ToolsShowTwoListener does
 * the hiding and reset when it ends. If the row view is not found, the animation never starts and
 * no reset happens.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.melvavio.newscore.R

internal class ToolsShowTwoRunnable(val chatFragment: GroupMsgChatFragment) : Runnable {
    override fun run() {
        val animation = AnimationUtils.loadAnimation(chatFragment.mContext, R.anim.chat_tools_close_anim)
        //退出的添加一个监听
        animation.setAnimationListener(ToolsShowTwoListener(this))
        val rlToolsShowContentTwo = chatFragment.view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentTwo)
        rlToolsShowContentTwo?.let {
            rlToolsShowContentTwo.startAnimation(animation)
        }
    }
}
