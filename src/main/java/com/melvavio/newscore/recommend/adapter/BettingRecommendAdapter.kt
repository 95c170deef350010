/*
 * Binds groups of expert betting recommendations into list rows. Each group's first
 * RecommendItemBean fills the main card: avatar, recent trend, level, result icon, price, purchase
 * button and stats. The remaining items fill a nested list that shows only while the group is
 * expanded. Clicks on the row and on nested rows go to listener, and clicks on ivHead go to
 * listenerUserInfo. Binding the last adapter position also calls the pull-up loading callback so
 * the host can load more.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.data.bean.bettingrecommend.RecommendItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getExpertTrend
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTJType
import com.melvavio.newscore.getTjGoodType
import com.melvavio.newscore.getTjPuyBtnType
import com.melvavio.newscore.getTjResult
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager

import de.hdodenhof.circleimageview.CircleImageView

class BettingRecommendAdapter(data: List<RecommendDataBean>) :
        BaseQuickAdapter<RecommendDataBean, BaseViewHolder>(R.layout.item_betting_recommend_layout, data) {

    /**
     * Receives the tjId of whichever recommendation was clicked, from the main row or from a
     * nested row.
     */
    private var listener: BettingRecommendInfoListener? = null

    /**
     * Receives the group's expertId when ivHead is clicked.
     */
    private var listenerUserInfo: BettingRecommendInfoListener? = null

    /**
     * Called each time the last adapter position is bound.
     */
    private var pullUpLoading: PullUpLoadingListener? = null

    override fun convert(helper: BaseViewHolder?, item: RecommendDataBean?) {
        // Groups with a null or empty list are not bound at all.
        if (helper == null || item == null || item.list == null || item.list!!.size == 0) {
            return
        }

        // The first item is the headline recommendation. Items from index 1 onward are shown in
        // rvMore.
        val itemBean = item.list!![0]

        val civHead: CircleImageView = helper.getView(R.id.civHead)
        if (TextUtils.isEmpty(itemBean.photoUrl)) {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_head_default, civHead)
        } else {
            ImageLoaderUtils.load(mContext, itemBean.photoUrl, R.mipmap.icon_head_default, civHead)
        }

        val llWinContent: LinearLayout? = helper.getView(R.id.llWinContent)
        // Holders are recycled, so old trend views are cleared first. Without this, views from
        // earlier rows would pile up.
        llWinContent?.removeAllViews()
        val trend = getExpertTrend(itemBean.nearTen)
        trend.forEach { it ->
            llWinContent?.addView(it)
        }

        val level = itemBean.levels
        val tvLevelLab: TextView = helper.getView(R.id.tvLevelLab)
        getExpertLevel(level, tvLevelLab)

        val matchState = itemBean.status
        val ivResultIcon: ImageView = helper.getView(R.id.ivResultIcon)
        getTjResult(matchState, ivResultIcon)

        val bType = itemBean.type
        val tvLabelType: TextView = helper.getView(R.id.tvLabelType)
        // A null type is passed as 0.
        getTJType(bType ?: 0, null, tvLabelType)

        val goodType = item.goodType
        val tvLabelGood: TextView = helper.getView(R.id.tvLabelGood)
        // goodType is read from the group, not from the headline item.
        getTjGoodType(goodType, tvLabelGood, 0)

        val price = itemBean.price
        val lookStatus = itemBean.lookStatus
        val tvPlayBtn: TextView = helper.getView(R.id.tvPlayBtn)
        getTjPuyBtnType(price, lookStatus, tvPlayBtn, itemBean.matchState)

        // Types 0, 5, 6 and 7 use the txt3 label variants. For example, type 5 picks
        // betting_shouyilv_txt3 and betting_win_month_txt3, while type 1 picks the plain strings.
        val shouyiStr = getStr(if (itemBean.type == 0 || itemBean.type == 5 || itemBean.type == 6 || itemBean.type == 7) R.string.betting_shouyilv_txt3 else R.string.betting_shouyilv_txt)
        val winStr = getStr(if (itemBean.type == 0 || itemBean.type == 5 || itemBean.type == 6 || itemBean.type == 7) R.string.betting_win_month_txt3 else R.string.betting_win_month_txt)

        // In this chain, setGone shows the view when the flag is true and hides it otherwise.
        // Example: winPoint 7 and errPoint 3 give a total of 10, then 7 hits. The result icon
        // shows when status is non-zero, and the buy button shows when status is 0. bestScore
        // "8-6" becomes 8, the hit label, then 6. A price of 1550 shows as 15, because the
        // division is integer.
        helper
                .setText(R.id.tvPublisher, isEmptyDef(itemBean.expert)) // 推荐人
                .setText(R.id.tvWinCount, "${getStr(R.string.betting_item_jin)}${(itemBean.winPoint ?: 0) + (itemBean.errPoint ?: 0)}${getStr(R.string.betting_item_zhong)}${itemBean.winPoint ?: 0}") // 命中率
                .setGone(R.id.ivResultIcon, itemBean.status ?: 0 != 0) // 推荐状态
                .setGone(R.id.tvPlayBtn, itemBean.status ?: 0 == 0) // 购买按钮
                .setGone(R.id.ivHotIcon, itemBean.streak ?: 0 >= 2) // 热点推荐标签
                .setText(R.id.tvContinueWinCount, (itemBean.streak ?: 0).toString())
                .setGone(R.id.llMatchWinContent, !TextUtils.isEmpty(itemBean.bestScore))
                .setText(R.id.tvMatchWinCountDesc, if (!TextUtils.isEmpty(itemBean.bestScore)) "${itemBean.bestScore?.split("-")!![0]}${getStr(R.string.betting_item_zhong)}${itemBean.bestScore?.split("-")!![1]}" else "")
                .setGone(R.id.llMonthRedContent, !TextUtils.isEmpty(itemBean.maxRed))
                .setText(R.id.tvMonthRedDesc, "${itemBean.maxRed}${getStr(R.string.betting_recommend_label_red)}")
                .setText(R.id.tvBShouYi, "$shouyiStr${itemBean.earningsRate}%")
                .setGone(R.id.tvBShouYi, (itemBean.realAI == null || itemBean.realAI != 1))
                .setText(R.id.tvBWinCount, "$winStr${itemBean.winsRate}%")
                .setText(R.id.tvMatchName, "${itemBean.homeName} VS ${itemBean.awayName}") // 主队客队
                .setText(R.id.tvMatchType, "${itemBean.leagueName} ${itemBean.matchTime}") // 联赛与比赛时间
                .setText(R.id.tvPrice, if (itemBean.price ?: 0 == 0) getStr(R.string.betting_head_filter_free) else "${(itemBean.price ?: 0) / 100}${getStr(R.string.user_wjj_bi)}") // 价格
                .setGone(R.id.tvLabBlack, itemBean.releaseType ?: 0 == 1) // 发布类型
                .setText(R.id.tvPushTime, "${getStr(R.string.social_circles_league_submit_title)} ${itemBean.releaseTime}") // 发布时间
                .setText(R.id.tvReadCount, "${itemBean.lookCount}${getStr(R.string.betting_recommend_buy_play_read_count)}") // 查看次数
                .setGone(R.id.ivHide, item.count > 1) // 箭头显示
                .setGone(R.id.rvMore, item.isOpen) // 查看更多
                .setText(R.id.tvMoreCount, if (item.isOpen) getStr(R.string.group_desc_close_txt) else "${getStr(R.string.betting_recommend_list_push_count)}${item.count - 1}${getStr(R.string.betting_recommend_list_push_count_desc)}") // 查看更多
                .setOnClickListener(R.id.llCheckMoreContent) {
                    // The expanded state lives on the bean, so it survives rebinding.
                    // notifyDataSetChanged then rebinds every row, which redraws the arrow, rvMore
                    // and the count text.
                    item.isOpen = !item.isOpen
                    notifyDataSetChanged()
                }
                .setOnClickListener(R.id.ivHead) {
                    // Passes the group's expertId rather than an id from the headline item.
                    listenerUserInfo?.onInfoJump(item.expertId, (itemBean.realAI != null && itemBean.realAI == 1), itemBean.realTime)
                }
                .itemView.setOnClickListener {
                    listener?.onInfoJump(itemBean.tjId, (itemBean.realAI != null && itemBean.realAI == 1), itemBean.realTime)
                }

        // Picks the up arrow when the group is expanded and the down arrow when it is collapsed.
        ImageLoaderUtils.setImageResId(if (item.isOpen) R.mipmap.qbao_icon_up else R.mipmap.qbao_icon_down, helper.getView(R.id.tvMoreIcon))

        val rvMore: RecyclerView = helper.getView(R.id.rvMore)
        // The nested adapter is rebuilt on every bind, including each bind caused by toggling
        // expansion. The show-more count uses item.count, while the nested list is built from list
        // indices 1 and up.
        if (item.count > 1) {
            rvMore.layoutManager = FullyLinearLayoutManager(mContext)
            // Turns off nested scrolling so the inner list does not scroll on its own within the
            // outer list.
            rvMore.isNestedScrollingEnabled = false
            val listTwo = ArrayList<RecommendItemBean>()
            for (i in item.list!!.indices) {
                if (i != 0) {
                    listTwo.add(item.list!![i])
                }
            }
            val bettingRecommendMoreAdapter = BettingRecommendMoreAdapter(listTwo)
            rvMore.adapter = bettingRecommendMoreAdapter
            // Nested clicks are forwarded to the same listener as the main row, so the host
            // handles both alike.
            bettingRecommendMoreAdapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
                override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                    listener?.onInfoJump(tjId, realAI, realType)
                }
            })
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Fires before the row is bound. Because expansion calls notifyDataSetChanged, a visible
        // last row can trigger the callback again on each toggle. itemCount is the base adapter's
        // count.
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }


    /**
     * Replaces any earlier callback. Nothing fires until this is set.
     */
    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener){
        this.pullUpLoading = pullUpLoading
    }

    /**
     * Handles clicks on main rows and on nested rows.
     */
    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        listener = bettingRecommendInfoListener
    }

    /**
     * Handles only clicks on ivHead.
     */
    fun setBettingRecommendInfoListenerToUserInfo(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        listenerUserInfo = bettingRecommendInfoListener
    }

}
