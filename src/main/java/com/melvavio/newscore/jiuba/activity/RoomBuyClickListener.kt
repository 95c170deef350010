/*
 * Opens the buy dialog at the room's price, or 0 when price is null, and attaches a
 * RoomBuyConfirmListener that reaches the activity and room data back through this listener.
 */
package com.melvavio.newscore.jiuba.activity

import android.view.View
import com.melvavio.data.bean.groupbean.CreateRoomBean
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.recommend.dialogfragment.BettingRecommendBuyDialogFragment

/**
 * 玖吧群聊 点击购买
 */
class RoomBuyClickListener(val activity: JiubaChatRoomActivity, val data: CreateRoomBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        val buyDialogFragment = BettingRecommendBuyDialogFragment.newInstance(null, data.price
                ?: 0)
        buyDialogFragment.show(activity.supportFragmentManager, "BettingRecommendBuyDialogFragment")
        buyDialogFragment.setViewOnClickListener(RoomBuyConfirmListener(this))
    }
}
