/*
 * Fills basketball match rows for a BaseQuickAdapter list. For each row, convert writes the
 * league, time, serial number, team names and a recommendation count, loads both team logos, and
 * makes the whole row report its match id to an optional click listener.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingMatchItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class BettingRecommendBasketMatchAdapter(data: List<BettingMatchItemBean>) :
    BaseQuickAdapter<BettingMatchItemBean, BaseViewHolder>(
        R.layout.item_betting_recommend_basket_match_layout, data
    ) {

    private var mOnItemClickListener: RecyclerViewItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: BettingMatchItemBean?) {
        if (helper != null && item != null) {
            // In this library setGone(id, true) shows a view and false hides it, so the count
            // label appears only when tjCount is non-empty, though its text is set either way.
            helper.setText(R.id.tvLeague, item.leagueName.isEmptyDef())
                .setText(R.id.tvTime, item.matchTime.isEmptyDef())
                .setText(R.id.tvSerNum, item.serNum.isEmptyDef())
                .setText(R.id.tvHomeTeamName, item.homeName.isEmptyDef())
                .setText(R.id.tvGuestTeamName, item.awayName.isEmptyDef())
                .setText(
                    R.id.tvTjCount,
                    item.tjCount.isEmptyDef() + getStr(R.string.group_betting_txt)
                )
                .setGone(R.id.tvTjCount, !TextUtils.isEmpty(item.tjCount))
                .itemView.setOnClickListener {
                    if (mOnItemClickListener != null) {
                        // The listener field is read at click time, so a listener set after
                        // binding still applies. A null matchId is sent as an empty string, so the
                        // listener always receives a non-null id.
                        mOnItemClickListener!!.onItemClick(it, item.matchId ?: "")
                    }
                }

            val homeIcon = helper.getView<ImageView>(R.id.ivHomeTeamIcon)
            val guestIcon = helper.getView<ImageView>(R.id.ivGuestTeamIcon)

            // Both logos are reloaded on every bind, so a recycled row gets the current item's
            // logos rather than keeping the previous ones.
            ImageLoaderUtils.load(mContext, item.homeImg, R.mipmap.def_icon_home_logo, homeIcon)
            ImageLoaderUtils.load(mContext, item.guestImg, R.mipmap.def_icon_guest_logo, guestIcon)
        }
    }

    fun setOnItemClickListener(mOnItemClickListener: RecyclerViewItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
}
