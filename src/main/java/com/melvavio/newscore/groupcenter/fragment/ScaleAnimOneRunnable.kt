/*
 * Loads the tools-count scale animation and starts it on the first count row if that view is
 * found. It then attaches a ScaleAnimOneListener that decides on replays.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.melvavio.newscore.R

internal class ScaleAnimOneRunnable(val chatFragment: GroupMsgChatFragment) : Runnable {
    override fun run() {
        val animation = AnimationUtils.loadAnimation(chatFragment.mContext, R.anim.chat_tools_count_anim)
        // view!! throws unless the fragment's view exists when this runs.
        val llToolsCountContentOne = chatFragment.view!!.findViewById<LinearLayout>(R.id.llToolsCountContentOne)
        llToolsCountContentOne?.let {
            llToolsCountContentOne.startAnimation(animation)
        }
        animation.setAnimationListener(ScaleAnimOneListener(this))
    }
}
