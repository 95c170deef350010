/*
 * Shows the tvAnimChanger label when the activity allows switching animations, then hides it 3000
 * ms later. This is the same behaviour as the View click listener, but for the app's argument-free
 * ViewOnClickListener.
 */
package com.melvavio.newscore.scoredetailsfootball.activity

import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.AnimUtils

/**
 * description: 可切换动画时点击显示动画切换提示, 3秒后隐藏
 * */
class InitEvent16Listener(private val activity: DetailsFootBallActivity) : ViewOnClickListener {
    override fun onClick() {
        // When isAnimChanger is false, nothing happens, and the label stays as it is.
        if (activity.isAnimChanger) {
            AnimUtils.transparentShwo(activity.findViewById<TextView>(R.id.tvAnimChanger)!!)
            activity.handler.postDelayed(object : Runnable {
                override fun run() {
                    AnimUtils.transparentHide(activity.findViewById<TextView>(R.id.tvAnimChanger)!!)
                }
            }, 3000)
        }
    }
}
