/*
 * Binds each InterestsBean into the right-hand grid row: the point figures, a mark for each
 * permission and the discount and reward text.
 */
package com.melvavio.newscore.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.userinfobean.InterestsBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef

class LVListInterestsRightAdapter(data:MutableList<InterestsBean>) : BaseQuickAdapter<InterestsBean, BaseViewHolder>(R.layout.item_lv_interests_right_layout,data){
    override fun convert(helper: BaseViewHolder?, item: InterestsBean?) {
        if (helper!=null && item!=null){
            helper
                .setText(R.id.tvActive,isEmptyDef(item.point))
                .setText(R.id.tvUpgrade,isEmptyDef(item.needPoint))
                .setText(R.id.tvVideo,if (item.vedioPower==1) "V" else "")
                .setText(R.id.tvSendChat,if (item.speekPower==1) "V" else "")
                .setText(R.id.tvGif,if (item.gitPower==1) "V" else "")
                .setText(R.id.tvDanMu,if (item.bulletChatPower==1) "V" else "")
                .setText(R.id.tvOpen,if (item.broadCastPower==1) "V" else "")
                .setText(R.id.tvSendZone,if (item.zonePower==1) "V" else "")
                .setText(R.id.tvVip,isEmptyDef(item.vipDiscount))
                .setText(R.id.tvRead,isEmptyDef(item.articleDiscount))
                .setText(R.id.tvReward,item.rewardBeanInfo+" "+item.rewardCoinInfo)
        }
    }
}
