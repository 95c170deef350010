/*
 * Binds ranking rows into item_reward_ranking_list_layout through BaseQuickAdapter, showing
 * avatar, rank, user name and reward amount. When the last row is bound, it calls the
 * PullUpLoadingListener set by setPullUpLoading, so more rows can be requested without a separate
 * footer.
 */
package com.melvavio.newscore.recommend.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.RewardRankDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

class RewardRankingListAdapter(data: MutableList<RewardRankDataBean>) :
    BaseQuickAdapter<RewardRankDataBean, BaseViewHolder>(R.layout.item_reward_ranking_list_layout, data) {

    private var pullUpLoading: PullUpLoadingListener ?= null
    override fun convert(helper: BaseViewHolder?, item: RewardRankDataBean?) {
        // Both parameters are nullable; if either is null, the row keeps whatever it showed
        // before.
        if (helper != null && item != null) {
            val circleImageView: CircleImageView = helper.getView(R.id.ivUserLogo)
            // The default head icon serves as the placeholder for a missing or loading avatar.
            ImageLoaderUtils.load(mContext, item.userLogo, R.mipmap.icon_head_default, circleImageView)
            helper.setText(R.id.tvOrderNum, isEmptyDef(item.rank))
                .setText(R.id.tvUserName, isEmptyDef(item.userName))
                .setText(R.id.tvMoney, isEmptyDef(item.rewardAmout))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        //最后一个自动刷新
        if (position == itemCount-1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }
}
