/*
 * Starts the sign-in reward animation chain by playing an animation on the fragment's
 * tvRewardAnim, and hands this runnable, with its sign-in data, to the listener that continues the
 * chain when the animation ends.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.view.animation.AnimationUtils
import com.melvavio.data.bean.userinfobean.SignInDataBean
import com.melvavio.newscore.R

internal class SingInSetDataRunnable(internal val fragment: SingInDialogFragment, internal val data: SignInDataBean) : Runnable {
    override fun run() {
        //进行数据的动画效果
        val anim = AnimationUtils.loadAnimation(fragment.mContext, R.anim.chat_tools_close_anim)
        anim.setAnimationListener(SingInSetDataAnimListener(this))
        fragment.tvRewardAnim.startAnimation(anim)
    }
}
