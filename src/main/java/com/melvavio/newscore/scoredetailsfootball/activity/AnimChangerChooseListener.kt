package com.melvavio.newscore.scoredetailsfootball.activity

import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.widget.AnimationFootBallFrameLayout

/**
 * description: 动画切换选择监听
 * */
class AnimChangerChooseListener(private val activity: DetailsFootBallActivity) : ViewChildClickListener {
    /**
     * Position 1 selects the RB animation; any other position selects the other one.
     */
    override fun onClick(position: Int) {
        val newType = position == 1
        // Picking the current choice again does nothing, so the view, the label and the hide timer
        // are not redone.
        if (activity.isAnimRB != newType) {
            activity.isAnimRB = newType
            activity.findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.animChangerChoose(activity.isAnimRB)
            activity.findViewById<TextView>(R.id.tvAnimChanger)?.text = activity.run {
                if (isAnimRB) mContext.getString(R.string.dtails_foot_anim_choose_rb) else
                    mContext.getString(R.string.dtails_foot_anim_choose_other)
            }
            // Only the RB choice schedules the label to fade out after 3000 ms.
            if (activity.isAnimRB) {
                activity.handler.postDelayed(object : Runnable {
                    override fun run() {
                        AnimUtils.transparentHide(activity.findViewById<TextView>(R.id.tvAnimChanger)!!)
                    }
                }, 3000)
            }
        }
    }
}
