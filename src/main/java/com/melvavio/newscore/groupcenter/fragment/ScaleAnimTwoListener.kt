/*
 * Counts each finished pulse of the second tools-count row and replays it while the played count
 * stays within toolsCountTwo, then schedules the row's closing runnable.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.view.animation.Animation

internal class ScaleAnimTwoListener(private val runnable: ScaleAnimTwoRunnable) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        runnable.chatFragment.toolsCountPalyTwo++
        //播放一次动画，如果数量多于一次，再播一次
        if (runnable.chatFragment.toolsCountPalyTwo <= runnable.chatFragment.toolsCountTwo) {
            runnable.chatFragment.scaleAnimTwo()
        } else {//如果够了，隔三秒，消失Nb动画
            runnable.chatFragment.handler.postDelayed(runnable.chatFragment.toolsShowTwoRunnable, 3000)
        }
    }

    override fun onAnimationStart(animation: Animation?) {

    }

}
