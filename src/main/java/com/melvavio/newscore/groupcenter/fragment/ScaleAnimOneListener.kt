/*
 * Counts each finished pulse of the first tools-count row and replays it while the played count
 * stays within toolsCountOne, then schedules the row's closing runnable.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.view.animation.Animation

internal class ScaleAnimOneListener(private val runnable: ScaleAnimOneRunnable) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        runnable.chatFragment.toolsCountPalyOne++
        //播放一次动画，如果数量多于一次，再播一次
        if (runnable.chatFragment.toolsCountPalyOne <= runnable.chatFragment.toolsCountOne) {
            runnable.chatFragment.scaleAnimOne()
        } else {//如果够了，隔三秒，消失Nb动画
            runnable.chatFragment.handler.postDelayed(runnable.chatFragment.toolsShowOneRunnable, 3000)
        }
    }

    override fun onAnimationStart(animation: Animation?) {

    }

}
