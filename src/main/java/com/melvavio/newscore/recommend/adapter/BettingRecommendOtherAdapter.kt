/*
 * Binds each BettingBuyDataBean as an expert row built from its firstTj plan, and lists the bean's
 * other plans in a nested RecyclerView driven by BettingRecommendOtherMoreAdapter. Tapping the
 * expand area flips the bean's isOpen flag and rebinds every row, which shows or hides the nested
 * list. Head taps go to the user-info listener with expertId. Row taps, including those from
 * nested rows, go to the main listener with a plan's tjId. bettingType chooses the issue title
 * text at both levels.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingBuyDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjPuyBtnType
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 合买其他Adapter
 */
class BettingRecommendOtherAdapter(
        data: List<BettingBuyDataBean>,
        private var bettingType: Int,
) :
        BaseQuickAdapter<BettingBuyDataBean, BaseViewHolder>(R.layout.item_betting_recommend_other_layout, data) {

    /**
     * Rebinds all rows so the issue title follows the new type; that rebind also rebuilds each
     * nested adapter with the new value.
     */
    fun setBettingType(bettingType: Int) {
        this.bettingType = bettingType
        notifyDataSetChanged()
    }

    /**
     * Called for each bound row; a null holder or item returns before any view is touched.
     */
    override fun convert(helper: BaseViewHolder?, item: BettingBuyDataBean?) {
        if (helper == null || item == null) {
            return
        }


        // firstTj may be null, and every read of it uses a safe call, so a missing plan does not
        // stop the row from binding.
        val data = item.firstTj

        //头像
        val tvHeadIcon = helper.getView<CircleImageView>(R.id.tvHeadIcon)
        // A null or empty photoUrl sets the default head image directly instead of loading a URL.
        if (TextUtils.isEmpty(item.photoUrl)) {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_head_default, tvHeadIcon)
        } else {
            ImageLoaderUtils.load(mContext, item.photoUrl, R.mipmap.icon_head_default, tvHeadIcon)
        }

        // The match state is passed as null here.
        getTjPuyBtnType(data?.price, data?.lookStatus, helper.getView(R.id.tvPlayBtn), null)//按钮
        // setGone shows a view when its flag is true. The result icon shows only for status 1, the
        // hit-count text only for status 2, and the buy button only for a null or 0 status. The
        // expand area shows only when count is above 0. A bettingType of 10 picks the title_14
        // issue text, and any other value picks title_9.
        helper
                .setGone(R.id.ivResultIcon, data?.status == 1)
                .setGone(R.id.tvHitMatchCount, data?.status == 2)//计划命中
                .setText(R.id.tvHitMatchCount, data?.hitMatchCout.isEmptyDef())//计划命中
                .setText(R.id.tvNickName, item.nickName.isEmptyDef())//昵称
                .setText(R.id.tvHitCount, item.hitCountTitle.isEmptyDef())//连红
                .setText(R.id.tvHitCountDesc, item.hitMatchTitle.isEmptyDef())//月胜率
                .setGone(R.id.tvHitCount, !TextUtils.isEmpty(item.hitCountTitle))//连红
                .setGone(R.id.tvHitCountDesc, !TextUtils.isEmpty(item.hitMatchTitle))//月胜率
                .setGone(R.id.llTotalMoneyContent, !TextUtils.isEmpty(item.winMoney))//总返奖
                .setText(R.id.tvTotalMoney, item.winMoney.isEmptyDef())//总返奖
                .setText(R.id.tvLabelType, "${getStr(if (bettingType == 10) R.string.betting_recommend_buy_match_list_title_14 else R.string.betting_recommend_buy_match_list_title_9)}${data?.issueNum}${getStr(R.string.betting_recommend_buy_match_list_title_qi)}")//期号
                .setText(R.id.tvBetMoney, String.format(getStr(R.string.betting_recommend_buy_match_list_title_bet_money), data?.needPay))//投注金额
                .setText(R.id.tvMatchDesc, data?.title.isEmptyDef())//标题
                .setText(R.id.tvPrice, "${if ((data?.price ?: 0) == 0) getStr(R.string.betting_head_filter_free) else "${data?.price}" + getStr(R.string.user_wjj_bi)}")//付费金额
                .setGone(R.id.tvPlayBtn, data?.status ?: 0 == 0)//结果隐藏
                .setGone(R.id.tvLabBlack, data?.releaseType ?: 0 == 1)//黑料
                .setText(R.id.tvLookCount, "${data?.lookCount}${getStr(R.string.betting_recommend_buy_play_read_count)}")//阅读量
                .setText(R.id.tvDataTime, "${getStr(R.string.social_circles_league_submit_title)} ${data?.createTime}")//发布时间
                .setGone(R.id.llCheckMoreContent, item.count ?: 0 > 0)//展开查看更多方案
                .setGone(R.id.rvResultList, item.isOpen)//查看更多结果
                .setText(R.id.tvMoreCount, if (item.isOpen) getStr(R.string.group_desc_close_txt) else "${getStr(R.string.betting_recommend_list_push_count)}${item.count}${getStr(R.string.betting_recommend_list_push_count_desc)}")//查看更多

                .setOnClickListener(R.id.llCheckMoreContent, object : View.OnClickListener {
                    // Changes the bean itself, so the open state lives in the data list and
                    // survives rebinding and view recycling.
                    override fun onClick(v: View?) {
                        item.isOpen = !item.isOpen//展开更多
                        notifyDataSetChanged()
                    }
                })
                .setOnClickListener(R.id.tvHeadIcon, object : View.OnClickListener {
                    // Passes realAI as false and realTime as null, so only the expert id
                    // identifies the target.
                    override fun onClick(v: View?) {
                        listenerUserInfo?.onInfoJump(item.expertId, false, null)
                    }
                })
                .itemView.setOnClickListener(object : View.OnClickListener {
                    // Reports the firstTj plan's id, with realAI false and no realTime.
                    override fun onClick(v: View?) {
                        listener?.onInfoJump(data?.tjId, false, null)
                    }
                })
        // Shows the up arrow while open and the down arrow while closed, matching the tvMoreCount
        // text set above.
        ImageLoaderUtils.setImageResId(if (item.isOpen) R.mipmap.qbao_icon_up else R.mipmap.qbao_icon_down, helper.getView(R.id.tvMoreIcon))//查看更多icon

        val rvResultList = helper.getView<RecyclerView>(R.id.rvResultList)
        // With no extra plans, binding ends here and no nested adapter is built.
        if (item.list == null || item.list?.size == 0) {
            return
        } else {
            // Disabling nested scrolling leaves the scrolling to the outer list.
            rvResultList.layoutManager = FullyLinearLayoutManager(mContext)
            rvResultList.isNestedScrollingEnabled = false

            // A new nested adapter is built on every bind and carries the current bettingType.
            val bettingRecommendOtherMoreAdapter = BettingRecommendOtherMoreAdapter(item.list!!, bettingType)
            rvResultList.adapter = bettingRecommendOtherMoreAdapter

            // Forwards nested row taps to this adapter's main listener, which is read at tap time.
            bettingRecommendOtherMoreAdapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
                override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                    listener?.onInfoJump(tjId, realAI, realType)
                }

            })
        }
    }

    /**
     * Both listeners stay null until their setters are called, so taps before that do nothing.
     */
    private var listenerUserInfo: BettingRecommendInfoListener? = null
    private var listener: BettingRecommendInfoListener? = null
    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this.listener = bettingRecommendInfoListener
    }

    fun setBettingRecommendInfoListenerToUserInfo(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this.listenerUserInfo = bettingRecommendInfoListener
    }
}
