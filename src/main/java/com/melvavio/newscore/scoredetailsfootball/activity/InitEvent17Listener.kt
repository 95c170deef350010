/*
 * Shows the tvAnimChanger label on every click, with no isAnimChanger check, and hides it 3000 ms
 * after this listener's latest click.
 */
package com.melvavio.newscore.scoredetailsfootball.activity

import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.AnimUtils

/**
 * description: 点击显示动画切换提示, 3秒后隐藏
 * */
class InitEvent17Listener(private val activity: DetailsFootBallActivity)  : ViewOnClickListener  {
    /**
     * Kept as a single instance so that removeCallbacks can find the pending hide.
     */
    private val hideTask = object : Runnable {
        override fun run() {
            AnimUtils.transparentHide(activity.findViewById<TextView>(R.id.tvAnimChanger)!!)
        }
    }

    override fun onClick() {
        AnimUtils.transparentShwo(activity.findViewById<TextView>(R.id.tvAnimChanger)!!)
        // Cancelling the earlier hide restarts the timer. For example, clicks at 0 s and 2 s hide
        // the label at 5 s, not at 3 s.
        activity.handler.removeCallbacks(hideTask)
        activity.handler.postDelayed(hideTask, 3000)
    }
}
