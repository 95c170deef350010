/*
 * Binds match entries into rows that show the league, time, serial number, team names,
 * recommendation count and both team logos. A click reports the match id to the
 * RecyclerViewItemClickListener registered through setOnItemClickListener. That field is read when
 * the click happens, so registering the listener after binding still takes effect.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingMatchItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class BettingRecommendMatchAdapter(data: List<BettingMatchItemBean>) : BaseQuickAdapter<BettingMatchItemBean, BaseViewHolder>(R.layout.item_betting_recommend_match_layout, data) {
    private var mOnItemClickListener: RecyclerViewItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: BettingMatchItemBean?) {
        if (helper != null && item != null) {
            // The recommendation-count text always gets the group suffix, but the view is shown
            // only when tjCount is non-empty.
            helper.setText(R.id.tvLeague, isEmptyDef(item.leagueName))
                .setText(R.id.tvTime, isEmptyDef(item.matchTime))
                .setText(R.id.tvSerNum, isEmptyDef(item.serNum))
                .setText(R.id.tvHomeName, isEmptyDef(item.homeName))
                .setText(R.id.tvGuestName, isEmptyDef(item.awayName))
                .setText(R.id.tvTjCount, isEmptyDef(item.tjCount) + getStr(R.string.group_betting_txt))
                .setGone(R.id.tvTjCount, !TextUtils.isEmpty(item.tjCount))
                .itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // A null matchId is sent as an empty string, so the listener always
                        // receives a non-null id.
                        mOnItemClickListener?.onItemClick(view!!, item.matchId
                            ?: "")
                    }
                })
            // The home and guest logos each pass their own default image resource to the loader.
            ImageLoaderUtils.load(mContext, item.homeImg, R.mipmap.def_icon_home_logo, helper.getView<ImageView>(R.id.ivHomeLogo))
            ImageLoaderUtils.load(mContext, item.guestImg, R.mipmap.def_icon_guest_logo, helper.getView<ImageView>(R.id.ivGuestLogo))
        }
    }

    fun setOnItemClickListener(mOnItemClickListener: RecyclerViewItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
}
