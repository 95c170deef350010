/*
 * On any click, if the activity allows switching animations, shows the tvAnimChanger label and
 * fades it out 3000 ms later through the activity handler.
 */
package com.melvavio.newscore.scoredetailsfootball.activity

import android.view.View
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.AnimUtils

/**
 * description: 体育详情的点击监听
 * */
internal class InitEvent15Listener(private val activity: DetailsFootBallActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.isAnimChanger) {
            AnimUtils.transparentShwo(activity.findViewById<TextView>(R.id.tvAnimChanger)!!)
            // The label is looked up again when the runnable runs, 3000 ms after the click, and is
            // not captured at click time.
            activity.handler.postDelayed(object : Runnable {
                override fun run() {
                    AnimUtils.transparentHide(activity.findViewById<TextView>(R.id.tvAnimChanger)!!)
                }
            }, 3000)
        }
    }

}
