/*
 * Lists a user's guess records, one PropItemBean per row, with league, trimmed date and time,
 * teams, score or "VS", the guessed option and the coin amount. After the text is set, guessStatus
 * picks the colours of the guess and amount views. onBindViewHolder asks the PullUpLoadingListener
 * for more data whenever the last position is bound, then lets the base class run convert.
 */
package com.melvavio.newscore.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.PropItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener

/**
 * @Description:竞猜明细适配器
 */
class UserPropInfoAdapter(data: List<PropItemBean>) : BaseQuickAdapter<PropItemBean, BaseViewHolder>(R.layout.item_user_prop_list_item_layout, data) {

    /**
     * Receives the load-more call; while it is unset, reaching the end does nothing.
     */
    private var pullUpLoading: PullUpLoadingListener? = null

    override fun convert(helper: BaseViewHolder?, item: PropItemBean?) {
        if (null != helper && null != item) {

            //日期去掉年份，截取失败时为空
            val date = try {
                // Drops the first five characters, so a "yyyy-MM-dd" value becomes "MM-dd"; a
                // value shorter than five characters throws, and the catch turns it into "".
                item.date?.substring(5, item.date!!.length)
            } catch (e: Exception) {
                ""
            }


            // matchStatus "0" shows "VS"; any other value shows home and guest scores such as
            // "2:1".
            helper.setText(R.id.tvLeagueName, item.leagueName.isEmptyDef())
                    .setText(R.id.tvTime, "$date ${item.time}")
                    .setText(R.id.tvTeam1, item.homeName.isEmptyDef())
                    .setText(R.id.tvScore, if (item.matchStatus == "0") "VS" else "${item.homeScore}:${item.guestScore}")
                    .setText(R.id.tvTeam2, item.guestName.isEmptyDef())
                    .setText(R.id.tvTeamSpe, item.guessName.isEmptyDef())
                    .setText(R.id.tvMoney, item.coin.isEmptyDef())

            // Each branch sets both colours, because rows are reused and would otherwise keep the
            // last record's colours. "1" keeps the coin amount, "0" keeps it in neutral colour,
            // and "-1" and any other status replace it with "-".
            when (item.guessStatus.isEmptyDef()) {
                "1" -> {//赢
                    helper.setTextColor(R.id.tvTeamSpe, getCol(mContext, R.color.label_home_color))
                            .setTextColor(R.id.tvMoney, getCol(mContext, R.color.label_home_color))
                }
                "-1" -> {//负
                    helper.setTextColor(R.id.tvTeamSpe, getCol(mContext, R.color.home_info_type_title_color))
                            .setTextColor(R.id.tvMoney, getCol(mContext, R.color.score_info_league_name_txt_color))
                            .setText(R.id.tvMoney, "-")
                }
                "0" -> {
                    helper.setTextColor(R.id.tvTeamSpe, getCol(mContext, R.color.score_info_league_name_txt_color))
                            .setTextColor(R.id.tvMoney, getCol(mContext, R.color.score_info_league_name_txt_color))
                }
                else -> {//其他状态
                    helper.setTextColor(R.id.tvTeamSpe, getCol(mContext, R.color.score_info_league_name_txt_color))
                            .setTextColor(R.id.tvMoney, getCol(mContext, R.color.score_info_league_name_txt_color))
                            .setText(R.id.tvMoney, "-")
                }
            }

        }
    }

    /**
     * The check is against itemCount, so it runs on every bind of the last position, including
     * re-binds while scrolling; the listener may be called more than once for one page.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (position == itemCount - 1) {
            //通知加载更多
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        // Replaces any earlier listener.
        this.pullUpLoading = pullUpLoading
    }


}
