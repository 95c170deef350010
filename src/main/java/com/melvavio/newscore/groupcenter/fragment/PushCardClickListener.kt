/*
 * Routes a push-card click by login and expert state: users who are not logged in go to
 * LoginActivity, and logged-in users whose expertsStatus is not 1 go to expert registration. Only
 * status 1 opens the push choice dialog. The fragment is reached through the
 * ChatPushCardClickListener that created this listener.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.content.Intent
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.dialogfragment.BettingRecommendPushChooseDialogFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendExpertRegisterActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity

internal class PushCardClickListener(private val holder: ChatPushCardClickListener) : ViewOnClickListener {
    override fun onClick() {
        if (isLogin()) {
            // A null status and any other value, such as 0 or 2, are handled the same way and lead
            // to registration.
            if (MyApp.userInfo.user.expertsStatus == null || MyApp.userInfo.user.expertsStatus != 1) {
                holder.chatFragment.startActivity(Intent(holder.chatFragment.mContext, BettingRecommendExpertRegisterActivity::class.java))
            } else {
                val chooseDialogFragment = BettingRecommendPushChooseDialogFragment.newInstance()
                chooseDialogFragment.show(holder.chatFragment.childFragmentManager, "BettingRecommendPushChooseDialogFragment")
            }
        } else {
            holder.chatFragment.startActivity(Intent(holder.chatFragment.mContext, LoginActivity::class.java))
        }
    }
}
