/*
 * Runs when the buy dialog is confirmed: compares the user's jb balance with the room price, each
 * treated as 0 when null, and either opens recharge or asks the presenter to pay.
 */
package com.melvavio.newscore.jiuba.activity

import android.content.Intent
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.utils.ToastUtils

/**
 * 购买群聊
 */
class RoomBuyConfirmListener(private val clickListener: RoomBuyClickListener) : ViewOnClickListener {

    override fun onClick() {
        // Example: with balance 50 and price 80, 50 < 80, so the recharge screen opens with type
        // 1; equal values go on to payment.
        if ((MyApp.userInfo.user.jb ?: 0L) < (clickListener.data.price?.toLong() ?: 0L)) {
            ToastUtils.toast(R.string.betting_recommend_buy_play_tips)
            //余额不足 跳转充值页面
            clickListener.activity.startActivity(Intent(clickListener.activity.mContext, RechargeActivity::class.java)
                    .putExtra("type", 1))
        } else {
            //支付
            clickListener.activity.mPresenter.requestPay(clickListener.activity.PAY_REQUEST_CODE, clickListener.activity.roomId)
        }
    }
}
