/*
 * Handles the end of the first reward animation. When the additional text is non-empty it shows
 * that text and schedules the second animation 500 ms later, otherwise it hides tvRewardAnim at
 * once.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation

//动画结束后刷新数据
class SingInSetDataAnimListener internal constructor(internal val owner: SingInSetDataRunnable) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        if (!TextUtils.isEmpty(owner.data.additional)) {
            owner.fragment.tvRewardAnim.text = owner.data.additional
            // This listener is passed on so the runnable can reach the fragment through its owner
            // chain.
            owner.fragment.tvRewardAnim.postDelayed(SingInRewardTextRunnable(this), 500)
        } else
            owner.fragment.tvRewardAnim.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
