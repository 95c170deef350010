/*
 * Binds each RecommendDataBean group to one row of the basketball recommendation list. The group's
 * first RecommendItemBean fills the main card. When the group's count exceeds one, the remaining
 * items go into a nested RecyclerView backed by BettingRecommendBasketMoreAdapter. Whether a group
 * is expanded is kept in the bean's own isOpen flag, so the state survives view recycling and is
 * read again on every bind. Three optional callbacks are set through setters: listener gets
 * recommendation taps from both the card and the nested list, listenerUserInfo gets expert-header
 * taps, and pullUpLoading fires when the last position is bound.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.data.bean.bettingrecommend.RecommendItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getBasketTJType
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getExpertTrend
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjGoodType
import com.melvavio.newscore.getTjPuyBtnType
import com.melvavio.newscore.getTjResult
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager

import de.hdodenhof.circleimageview.CircleImageView

class BettingRecommendBasketAdapter(data: MutableList<RecommendDataBean>) :
    BaseQuickAdapter<RecommendDataBean, BaseViewHolder>(R.layout.item_betting_recommend_basket_layout, data) {
    /**
     * Gets the recommendation tjId when the card or a nested item is tapped; while null, those
     * taps do nothing.
     */
    private var listener: BettingRecommendInfoListener? = null
    /**
     * Gets header taps, which carry the group's expertId instead of a recommendation id.
     */
    private var listenerUserInfo: BettingRecommendInfoListener? = null
    private var pullUpLoading: PullUpLoadingListener? = null
    override fun convert(helper: BaseViewHolder?, item: RecommendDataBean?) {
        // Groups with a null or empty list hide the row, so a recycled view shows nothing from
        // its previous item.
        if (null == helper || null == item || null == item.list || 0 == item.list?.size) {
            helper?.itemView?.visibility = View.GONE
            return
        }
        helper.itemView.visibility = View.VISIBLE

        // Only the first item drives the card; the guard above ensures item.list holds at least
        // one element here.
        var mBean = item.list!![0]
        var drawableIcon = helper.getView<CircleImageView>(R.id.ivIcon)
        if (TextUtils.isEmpty(mBean.photoUrl)) {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_head_default, drawableIcon)
        } else {
            ImageLoaderUtils.load(mContext, mBean.photoUrl, R.mipmap.icon_head_default, drawableIcon)
        }

        // The trend row is emptied first because a recycled holder still holds the previous
        // group's icons, and appending without clearing would stack both sets.
        var pItemLay = helper.getView<LinearLayout>(R.id.llWinContent)
        if (null != pItemLay) {
            pItemLay.removeAllViews()
        }
        // Views built from nearTen are appended in the order getExpertTrend returns them.
        var viewList = getExpertTrend(mBean.nearTen)

        for (pIvItem in viewList) {
            if (null != pItemLay) {
                pItemLay.addView(pIvItem)
            }
        }

        getExpertLevel(mBean.levels, helper.getView(R.id.tvLevelLab))
        getTjResult(mBean.status, helper.getView(R.id.ivResultIcon))
        getBasketTJType(mBean.type ?: 0, helper.getView(R.id.tvLabelType))
        getTjGoodType(item.goodType, helper.getView(R.id.tvLabelGood), 1)

        getTjPuyBtnType(mBean.price, mBean.lookStatus, helper.getView(R.id.tvPlayBtn), mBean.matchState)

        // Types 0, 5, 6 and 7 pick the "3" variants of the earnings and win-rate labels; any other
        // type, including null, gets the default strings. Example: type 6 gives
        // betting_shouyilv_txt3, type 2 gives betting_shouyilv_txt.
        var earningsLabelRes = when (mBean.type) {
            0 -> R.string.betting_shouyilv_txt3
            5 -> R.string.betting_shouyilv_txt3
            6 -> R.string.betting_shouyilv_txt3
            7 -> R.string.betting_shouyilv_txt3
            else -> R.string.betting_shouyilv_txt
        }

        var winRateLabelRes = when (mBean.type) {
            0 -> R.string.betting_win_month_txt3
            5 -> R.string.betting_win_month_txt3
            6 -> R.string.betting_win_month_txt3
            7 -> R.string.betting_win_month_txt3
            else -> R.string.betting_win_month_txt
        }

        var earningsLabel = getStr(earningsLabelRes)
        var winRateLabel = getStr(winRateLabelRes)

        // tvAllScore joins total and wins with nulls read as 0, e.g. winPoint 7 and errPoint 3
        // give jin + "10" + zhong + "7". setGone takes a visible flag, so the result icon shows
        // once status is nonzero and the buy button only while it is 0. The streak badge needs
        // streak above 1. A bestScore of "7-3" becomes "7" + zhong + "3". A price of 250 shows "2"
        // plus the unit string because integer division drops the remainder, and 0 shows the free
        // label.
        helper.setText(R.id.tvName, (mBean.expert.isEmptyDef()))
            .setText(
                R.id.tvAllScore,
                getStr(R.string.betting_item_jin) + ((mBean.winPoint ?: 0) + (mBean.errPoint ?: 0)) + getStr(R.string.betting_item_zhong)
                        + (mBean.winPoint ?: 0)
            )
            .setGone(R.id.ivResultIcon, 0 != (mBean.status ?: 0))
            .setGone(R.id.tvPlayBtn, 0 == (mBean.status ?: 0))
            .setGone(R.id.llewm, 1 < (mBean.streak ?: 0))
            .setText(R.id.tvWin_1, (mBean.streak ?: 0).toString())
            .setGone(R.id.llewm_2, !TextUtils.isEmpty(mBean.bestScore))
            .setText(
                R.id.tvWin_2,
                if (TextUtils.isEmpty(mBean.bestScore)) ""
                else mBean.bestScore?.split("-")!![0] + getStr(R.string.betting_item_zhong) + (mBean.bestScore?.split("-")!![1])
            )
            .setGone(R.id.llewm_3, !TextUtils.isEmpty(mBean.maxRed))
            .setText(R.id.tvWin_3, mBean.maxRed + getStr(R.string.betting_recommend_label_red))
            .setText(R.id.tvEarningsRate, earningsLabel + mBean.earningsRate + "%")
            .setText(R.id.tvWin, winRateLabel + mBean.winsRate + "%")
            .setText(R.id.tvMatchName, mBean.awayName + " VS " + mBean.homeName)
            .setText(R.id.tvMatch, mBean.leagueName + " " + mBean.matchTime)
            .setText(
                R.id.tvPrice,
                if (0 == (mBean.price ?: 0)) getStr(R.string.betting_head_filter_free)
                else ((mBean.price ?: 0) / 100).toString() + getStr(R.string.user_wjj_bi)
            )
            .setGone(R.id.tvLabBlack, (mBean.releaseType) == 1)
            .setText(R.id.tvTime, getStr(R.string.social_circles_league_submit_title) + " " + (mBean.releaseTime))
            .setText(
                R.id.tvRead,
                (mBean.lookCount).toString() + getStr(R.string.betting_recommend_buy_play_read_count)
            )
            .setGone(R.id.llCheckMoreContent, item.count > 1)
            .setGone(R.id.recycleView, item.isOpen)
            .setText(R.id.tvMoreCount,
                if (item.isOpen) getStr(R.string.group_desc_close_txt)
                else getStr(R.string.betting_recommend_list_push_count) + (item.count - 1) + getStr(R.string.betting_recommend_list_push_count_desc))
            .setOnClickListener(R.id.llCheckMoreContent, object :
                View.OnClickListener {
                // Flipping the flag and redrawing the whole list makes the nested list, arrow icon
                // and more-text all re-read isOpen on the next bind.
                override fun onClick(v: View) {
                    item.isOpen = !item.isOpen
                    notifyDataSetChanged()
                }
            })
            .setOnClickListener(R.id.llUserinfo, object :
                View.OnClickListener {
                // The header reports the group's expertId but takes realAI and realTime from the
                // first item.
                override fun onClick(v: View) {
                    if (null != listenerUserInfo) {
                        listenerUserInfo?.onInfoJump(item.expertId, mBean.realAI == 1, mBean.realTime)
                    }
                }
            })

        // A fresh listener is set on every bind so it captures this bind's mBean rather than a
        // recycled row's old one.
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (null != listener) {
                    listener?.onInfoJump(mBean.tjId, mBean.realAI == 1, mBean.realTime)
                }
            }
        })

        // The arrow points up while the group is open and down while it is closed.
        ImageLoaderUtils.setImageResId(
            if (item.isOpen) R.mipmap.qbao_icon_up
            else R.mipmap.qbao_icon_down, helper.getView(R.id.tvMoreIcon)
        )
        var list = ArrayList<RecommendItemBean>()
        var recycleView = helper.getView<RecyclerView>(R.id.recycleView)
        // Uses the same count check that shows the more row, so the nested list is filled only
        // when that row can expand it.
        if (item.count > 1) {
            // A new layout manager and adapter are built on every bind. Nested scrolling is turned
            // off so the inner list lays out at full height inside the outer one and does not
            // scroll on its own.
            recycleView.layoutManager = FullyLinearLayoutManager(mContext)
            recycleView.isNestedScrollingEnabled = false
            // the first recommendation is shown in the item itself, the rest go to the nested list
            for (i in 0..(item.list!!.size - 1)) {
                if (0 == i) {
                    continue
                } else {
                    list.add(item.list!![i])
                }
            }

            var adapter = BettingRecommendBasketMoreAdapter(list)
            recycleView.adapter = adapter

            // Nested taps go to the same listener as card taps; it is read at tap time, so a
            // listener set after binding still receives them.
            adapter.setBettingRecommendInfoListener(object :
                BettingRecommendInfoListener {
                override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                    if (null != listener) {
                        listener?.onInfoJump(tjId, realAI, realType)
                    }
                }

            })
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // binding the last item requests the next page
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this@BettingRecommendBasketAdapter.listener = bettingRecommendInfoListener
    }

    fun setBettingRecommendInfoListenerToUserInfo(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this@BettingRecommendBasketAdapter.listenerUserInfo = bettingRecommendInfoListener
    }
}
