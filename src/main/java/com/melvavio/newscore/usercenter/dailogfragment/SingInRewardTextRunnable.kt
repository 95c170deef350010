/*
 * Runs once the first animation has ended, when there is additional reward text, and replays the
 * same animation resource on tvRewardAnim with a listener that hides it afterwards.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.view.animation.AnimationUtils
import com.melvavio.newscore.R

//延时后播放附加奖励文字的动画，结束后隐藏
internal class SingInRewardTextRunnable(internal val owner: SingInSetDataAnimListener) : Runnable {
    override fun run() {
        //进行文字的动画效果
        val textAnim = AnimationUtils.loadAnimation(owner.owner.fragment.mContext, R.anim.chat_tools_close_anim)
        textAnim.setAnimationListener(SingInRewardHideListener(this))
        owner.owner.fragment.tvRewardAnim.startAnimation(textAnim)
    }
}
