/*
 * Applies an animation-type choice to the match details screen: position 1 selects the RB
 * animation, and any other position selects the other type. A real change updates the activity
 * flag, the animation layout and the label text, then reschedules the label's fade-out on the
 * activity handler.
 */
package com.melvavio.newscore.scoredetailsfootball.activity

import android.os.SystemClock
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.widget.AnimationFootBallFrameLayout

/**
 * description: 动画切换选择监听
 * */
class AnimChangerChooseListener(private val activity: DetailsFootBallActivity) : ViewChildClickListener {
    companion object {
        // The activity makes a new listener for each choice, so the pending fade-out is found by
        // this token rather than by its runnable.
        private val HIDE_LABEL_TOKEN = Any()
    }

    /**
     * Fades the label out. It is posted only under HIDE_LABEL_TOKEN, so the next choice can cancel
     * it.
     */
    private val hideLabel = object : Runnable {
        override fun run() {
            AnimUtils.transparentHide(activity.findViewById<TextView>(R.id.tvAnimChanger)!!)
        }
    }

    override fun onClick(position: Int) {
        val newType = position == 1
        // Picking the type already in use does nothing, so a repeat tap leaves the label and its
        // timer as they are.
        if (activity.isAnimRB != newType) {
            activity.isAnimRB = newType
            activity.findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.animChangerChoose(activity.isAnimRB)
            activity.findViewById<TextView>(R.id.tvAnimChanger)?.text = activity.run {
                if (isAnimRB) mContext.getString(R.string.dtails_foot_anim_choose_rb) else
                    mContext.getString(R.string.dtails_foot_anim_choose_other)
            }
            // Clears any earlier fade-out first. Choosing the non-RB type therefore leaves the
            // label showing, since no new hide is posted for it.
            activity.handler.removeCallbacksAndMessages(HIDE_LABEL_TOKEN)
            if (activity.isAnimRB) {
                activity.handler.postAtTime(hideLabel, HIDE_LABEL_TOKEN, SystemClock.uptimeMillis() + 3000)
            }
        }
    }
}
