/*
 * Binds a page of expert recommendation groups. For each RecommendDataBean, the first entry of its
 * list fills the header row: avatar, trend icons, level, result, type and price labels. When the
 * group's count is above one, the remaining entries go into a nested RecyclerView driven by
 * BettingRecommendMoreDetailsAdapter. Flipping a group's isOpen flag and calling
 * notifyDataSetChanged rebinds every row, which shows or hides that nested list. Clicks leave
 * through two listeners set by setters, and binding the last position first asks the
 * PullUpLoadingListener for more data.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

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

class BettingRecommendDetailsAdapter(data: MutableList<RecommendDataBean>, sportType: Int)
    : BaseQuickAdapter<RecommendDataBean, BaseViewHolder>(R.layout.item_betting_recommend_details_layout, data) {
    /**
     * Set in init. A value of 0 picks getTJType for the type label; any other value picks
     * getBasketTJType. It is also passed to getTjGoodType and to the nested adapter.
     */
    private val sportType: Int
    /**
     * Receives taps on the whole row and, through forwarding, taps on nested rows.
     */
    private var listener: BettingRecommendInfoListener? = null
    /**
     * Receives only taps on the header area (llHeadContent).
     */
    private var listenerUserInfo: BettingRecommendInfoListener? = null
    private var pullUpLoading: PullUpLoadingListener? = null


    /**
     * Rows whose list is null or empty are left unbound, because everything below reads list[0].
     */
    override fun convert(helper: BaseViewHolder?, item: RecommendDataBean?) {
        if (helper == null || item == null || item.list == null || item.list!!.size == 0) return
        val headIcon = helper.getView<CircleImageView>(R.id.ivHead)
        val mainBean = item.list!![0]
        ImageLoaderUtils.load(mContext, mainBean?.photoUrl, R.mipmap.icon_head_default, headIcon)
        val winContent = helper.getView<LinearLayout>(R.id.llWinContent)
        // Holders are recycled, so the old icons are cleared first; without this, trend icons from
        // earlier binds would pile up.
        winContent?.removeAllViews()
        val ivList = getExpertTrend(mainBean?.nearTen)
        for (ivIcon in ivList) {
            winContent?.addView(ivIcon)
        }
        val levelTv = helper.getView<TextView>(R.id.tvLevelLab)
        getExpertLevel(mainBean?.levels, levelTv)
        val statusIv = helper.getView<ImageView>(R.id.ivResultIcon)
        getTjResult(mainBean?.status, statusIv)

        if (sportType == 0) {
            val typeTv = helper.getView<TextView>(R.id.tvLabelType)
            getTJType(mainBean?.type ?: 0, null, typeTv)
        } else {
            val typeTv = helper.getView<TextView>(R.id.tvLabelType)
            getBasketTJType(mainBean?.type ?: 0, typeTv)
        }
        val goodTv = helper.getView<TextView>(R.id.tvLabelGood)
        getTjGoodType(item.goodType, goodTv, sportType)

        val payTv = helper.getView<TextView>(R.id.tvPlayBtn)
        // The !! throws if the first list entry is null, even though the surrounding code uses ?.
        getTjPuyBtnType(mainBean?.price, mainBean?.lookStatus, payTv,mainBean!!.matchState)
        // In this library setGone(id, true) shows the view. A streak of 2 or more shows the tag. A
        // bestScore of "7-5" reads "7" + zhong + "5". winPoint 6 with errPoint 4 reads jin + 10 +
        // zhong + 6. A status of 0 shows the pay button; any other status shows the result icon.
        // The earnings text shows only when realAI is 1. Price uses integer division, so 0 shows
        // the free text and 1550 shows 15 plus the unit string.
        helper.setGone(R.id.llTrendContent, !TextUtils.isEmpty(mainBean?.nearTen))
                .setText(R.id.tvHeadName, isEmptyDef(mainBean?.expert))
                .setGone(R.id.tvStreakCountTag, (mainBean?.streak
                        ?: 0) >= 2)
                .setText(R.id.tvStreakCount, "${(mainBean?.streak ?: 0)}")
                .setGone(R.id.llFourContent, !TextUtils.isEmpty(mainBean?.bestScore))
                .setText(R.id.tvHotNumber, if (!TextUtils.isEmpty(mainBean?.bestScore))
                    mainBean?.bestScore!!.split("-")[0] + getStr(R.string.betting_item_zhong) + mainBean.bestScore!!.split("-")[1] else "")

                .setGone(R.id.llRedContent, !TextUtils.isEmpty(mainBean?.maxRed))
                .setText(R.id.tvRedCount, mainBean?.maxRed + getStr(R.string.betting_recommend_label_red))
                .setText(R.id.tvSixCount, getStr(R.string.betting_item_jin) + ((mainBean?.winPoint ?: 0) + (mainBean?.errPoint
                        ?: 0)) + getStr(R.string.betting_item_zhong) + (mainBean?.winPoint ?: 0))
                .setGone(R.id.ivResultIcon, (mainBean?.status ?: 0) != 0)
                .setGone(R.id.tvPlayBtn, (mainBean?.status ?: 0) == 0)
                .setText(R.id.tvEarnings, getStr(R.string.betting_shouyilv_txt) + mainBean?.earningsRate + "%")
                .setGone(R.id.tvEarnings, mainBean?.realAI == null || mainBean.realAI != 1)
                .setText(R.id.tvWinRedio, getStr(R.string.betting_win_month_txt) + mainBean?.winsRate + "%")
                .setText(R.id.tvMatchName, isEmptyDef(mainBean?.title))
                .setText(R.id.tvPrice, if ((mainBean?.price ?: 0) == 0) getStr(R.string.betting_head_filter_free) else "${(mainBean?.price
                        ?: 0) / 100}${getStr(R.string.user_wjj_bi)}")
                .setGone(R.id.tvLabBlack, (mainBean?.releaseType ?: 0) == 1)
                .setText(R.id.tvCountdownTime, "${getStr(R.string.social_circles_league_submit_title)} ${mainBean?.releaseTime}")
                .setText(R.id.tvReadCount, "${mainBean?.lookCount}${getStr(R.string.betting_recommend_buy_play_read_count)}")

                .setGone(R.id.llCheckMoreContent, item.count > 1)
                .setGone(R.id.recycleView, item.isOpen)
                .setText(R.id.tvMoreCount, if (item.isOpen) getStr(R.string.group_desc_close_txt)
                else "${getStr(R.string.betting_recommend_list_push_count)}${(item.count - 1)}${getStr(R.string.betting_recommend_list_push_count_desc)}")
                .setOnClickListener(R.id.llCheckMoreContent, object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // notifyDataSetChanged rebinds every row, so the nested list visibility,
                        // the more text and the arrow icon all follow the new flag.
                        item.isOpen = !item.isOpen
                        notifyDataSetChanged()
                    }
                } )
                .setOnClickListener(R.id.llHeadContent, object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // The header tap sends the group's expertId, while the whole-row tap below
                        // sends the main entry's tjId.
                        listenerUserInfo?.onInfoJump(item?.expertId, mainBean!=null&&mainBean.realAI == 1, mainBean!!.realTime)
                    }
                })
                .itemView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        listener?.onInfoJump(mainBean?.tjId, mainBean!=null&&mainBean.realAI == 1, mainBean!!.realTime)
                    }
        })
        val moreIcon = helper.getView<ImageView>(R.id.tvMoreIcon)
        ImageLoaderUtils.setImageResId(if (item.isOpen) R.mipmap.qbao_icon_up else
            R.mipmap.qbao_icon_down, moreIcon)

        // The first recommendation is shown above; the rest go into the nested list
        val recycleView = helper.getView<RecyclerView>(R.id.recycleView)
        // count is its own field, not the list size. The nested list is filled only when count
        // exceeds 1; otherwise the view keeps whatever adapter it had from earlier binds.
        if (item.count > 1) {
            // Set on every bind. Nested scrolling is turned off so the outer list handles
            // scrolling.
            recycleView.layoutManager = FullyLinearLayoutManager(mContext!!)
            recycleView.isNestedScrollingEnabled = false
            val dataTemp = mutableListOf<RecommendItemBean>()
            // Copies every entry except index 0, which the header already shows; a list of 3 gives
            // 2 nested rows.
            for ((index,dataBean) in (item.list as MutableList<RecommendItemBean>).withIndex()) {
                if (index != 0){
                    dataTemp.add(dataBean)
                }
            }
            val recycleAdapter = BettingRecommendMoreDetailsAdapter(dataTemp, sportType)
            recycleView.adapter = recycleAdapter
            // Nested taps go to listener, not listenerUserInfo, so they reach the same handler as
            // a whole-row tap.
            recycleAdapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener{
                override fun onInfoJump(id: String?, realAI: Boolean, realTime: String?) {
                    listener?.onInfoJump(id, realAI, realTime)
                }
            })
        }
    }

    init {
        this.sportType = sportType
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

    // Binding the last item triggers loading of the next page
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // This fires on every bind of the last position, including rebinds caused by
        // notifyDataSetChanged, and it runs before super binds the row.
        if (position == (itemCount-1)){
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener){
        this.listener = bettingRecommendInfoListener
    }
    fun setBettingRecommendInfoListenerToUserInfo(bettingRecommendInfoListener: BettingRecommendInfoListener){
        this.listenerUserInfo = bettingRecommendInfoListener
    }

}
