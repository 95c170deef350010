/*
 * Binds one betting-chat recommendation row from a BettingChatItemBean: a type label, a price or
 * free-read text, match and release details, and a selected or unselected check icon. Nothing is
 * kept between rows, so each bind rewrites every view from the item alone.
 */
package com.melvavio.newscore.recommend.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingChatItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTJType
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * @Desc  竞猜聊天推荐项  Adapter
 */
class BettingChatPushListAdapter(data: MutableList<BettingChatItemBean>)
    : BaseQuickAdapter<BettingChatItemBean, BaseViewHolder>(R.layout.item_betting_chat_recommend_item_layout, data) {

    override fun convert(holder: BaseViewHolder?, item: BettingChatItemBean?) {
        item?.let {
            holder?.let {
                val tjType = item.type ?: 0
                val tvLabelType = holder.getView<TextView>(R.id.tvLabelType)
                getTJType(tjType, null, tvLabelType)

                // A null or zero price counts as free and shows the free-read string.
                val price = if (item.price ?: 0 == 0) {
                    //免费阅读
                    getStr(R.string.betting_chat_push_free_read)
                } else {
                    // Price is integer-divided by 100, so a price of 1500 shows as 15 followed by
                    // the currency string.
                    val realPrice = (item.price ?: 0) / 100
                    "$realPrice${getStr(R.string.user_wjj_bi)}"
                }
                // tvLabBlack is shown only when releaseType is 1; a null releaseType counts as 0
                // and hides it.
                holder.setText(R.id.tvTime, "${item.name} ${item.matchTime}")
                        .setText(R.id.tvCompetitionTeamName, "${item.homeName} VS ${item.awayName}")
                        .setText(R.id.tvPrice, price)
                        .setText(R.id.tvDate, "${getStr(R.string.social_circles_league_submit_title)} ${item.releaseTime}")
                        .setGone(R.id.tvLabBlack, (item.releaseType ?: 0) == 1)

                val ivChoose = holder.getView<ImageView>(R.id.ivChoose)
                // The icon follows item.check, so changing the selection means updating check and
                // rebinding the row.
                val drawable = if (item.check) {
                    R.mipmap.btn_yixuan
                } else {
                    R.mipmap.btn_weixian
                }
                ImageLoaderUtils.setImageResId(drawable, ivChoose)
            }
        }
    }
}
