/*
 * The last step of the sign-in reward animation chain, which hides the fragment's tvRewardAnim
 * when the second text animation ends, reaching it through three owner links.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.view.View
import android.view.animation.Animation

class SingInRewardHideListener internal constructor(internal val owner: SingInRewardTextRunnable) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        //动画结束后处理
        owner.owner.owner.fragment.tvRewardAnim.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
