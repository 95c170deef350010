/*
 * Binds each BettingOtherPayMatchBean to one match-list row: serial number, league, time, team
 * names and logos, a hit-result icon, three pick circles and a score area whose text depends on
 * the match state. BaseQuickAdapter calls convert for each row, which fills views through chained
 * BaseViewHolder setters and then branches on the state. The only shared state is the optional
 * click listener, set via setOnItemClickListener and read at tap time, so it can be set before or
 * after rows are bound.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingOtherPayMatchBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjResult
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class BettingOtherMatchInfoAdapter(data : MutableList<BettingOtherPayMatchBean>):
    BaseQuickAdapter<BettingOtherPayMatchBean,BaseViewHolder>(R.layout.item_betting_other_match_info_layout, data) {


    private var mOnItemClickListener: RecyclerViewItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: BettingOtherPayMatchBean?) {
        if (helper == null || item == null) return
        // A null hitStatus counts as 0, which hides the result icon, but the raw nullable value is
        // what goes to getTjResult.
        val hitStatus = item.hitStatus ?: 0
        val ivResultIcon = helper.getView<ImageView>(R.id.ivResultIcon)
        getTjResult(item.hitStatus,ivResultIcon)
        // In BaseQuickAdapter, setGone(id, true) shows a view and false makes it gone, so
        // ivResultIcon shows only for a non-zero hitStatus and one choose icon shows for
        // matchResult "0", "1" or "2". For the pick circles, choose, choose1 or choose2 equal to 1
        // selects the coloured drawable and text colour; any other value, null included, gets the
        // default grey.
        helper.setText(R.id.tvNumber, getStr(R.string.betting_recommend_push_match_list_item_count)+ "${item.serialNo}")
            .setText(R.id.tvLeague, isEmptyDef(item.leagueName))
            .setText(R.id.tv_time, isEmptyDef(item.matchTime))
            .setText(R.id.tvHome, isEmptyDef(item.homeName))
            .setText(R.id.tvGuest, isEmptyDef(item.awayName))
            .setGone(R.id.ivResultIcon, hitStatus != 0)
            .setGone(R.id.ivChooseWin, !TextUtils.isEmpty(item.matchResult) && item.matchResult == "0")
            .setGone(R.id.ivChooseFlat, !TextUtils.isEmpty(item.matchResult) && item.matchResult == "1")
            .setGone(R.id.ivChooseLost, !TextUtils.isEmpty(item.matchResult) && item.matchResult == "2")
            .setBackgroundRes(R.id.tvChooseWin,if(item.choose == 1) R.drawable.betting_other_circle_win else R.drawable.betting_other_circle_def)
            .setTextColor(R.id.tvChooseWin,getCol(mContext,if(item.choose == 1) R.color.color_FF5B58 else R.color.color_777777))
            .setBackgroundRes(R.id.tvChooseFlat,if(item.choose1 == 1) R.drawable.betting_other_circle_flat else R.drawable.betting_other_circle_def)
            .setTextColor(R.id.tvChooseFlat,getCol(mContext,if(item.choose1 == 1) R.color.base_head_color else R.color.color_777777))
            .setBackgroundRes(R.id.tvChooseLost,if(item.choose2 == 1) R.drawable.betting_other_circle_lost else R.drawable.betting_other_circle_def)
            .setTextColor(R.id.tvChooseLost,getCol(mContext,if(item.choose2 == 1) R.color.color_44C13F else R.color.color_777777))
            .setOnClickListener(R.id.llLogoContent){
                // Both tappable blocks report the same matchId, or an empty string when it is
                // null; with no listener set a tap does nothing.
                if(null != mOnItemClickListener)
                    mOnItemClickListener!!.onItemClick(it,item.matchId?:"")
            }
            .setOnClickListener(R.id.llMatchNameContent){
                if(null != mOnItemClickListener)
                    mOnItemClickListener!!.onItemClick(it,item.matchId?:"")
            }
        // Each logo load falls back to its own default image for home or guest.
        ImageLoaderUtils.load(mContext,item.homeImg,R.mipmap.def_icon_home_logo,helper.getView(R.id.ivHome))
        ImageLoaderUtils.load(mContext,item.guestImg,R.mipmap.def_icon_guest_logo,helper.getView(R.id.ivGuest))

        // Example: matchState "2" shows the in-progress label with a score such as 1:0 built from
        // homeScore and guestScore, while "0" and "-10" through "-14" show VS. A value outside
        // these cases sets neither tvScoreStatus nor tvScore.
        when(isEmptyDef(item.matchState)){
            "0" -> {
                helper.setText(R.id.tvScoreStatus,getStr(R.string.not_start_txt))
                    .setText(R.id.tvScore,"VS")
            }
            "1" , "2" , "3" ->{
                helper.setText(R.id.tvScoreStatus,getStr(R.string.score_match_statue_stare))
                    .setText(R.id.tvScore,"${item.homeScore}:${item.guestScore}")
            }
            "4" -> {
                helper.setText(R.id.tvScoreStatus,getStr(R.string.immediate_status_overtime))
                    .setText(R.id.tvScore,"${item.homeScore}:${item.guestScore}")
            }
            "5" -> {
                helper.setText(R.id.tvScoreStatus,getStr(R.string.immediate_status_point))
                    .setText(R.id.tvScore,"${item.homeScore}:${item.guestScore}")
            }
            "-1" -> {
                helper.setText(R.id.tvScoreStatus,getStr(R.string.fragme_home_wanchang_text))
                    .setText(R.id.tvScore,"${item.homeScore}:${item.guestScore}")
            }
            "-10" -> {
                helper.setText(R.id.tvScoreStatus,getStr(R.string.fragme_home_quxiao_text))
                    .setText(R.id.tvScore,"VS")
            }
            "-11" -> {
                helper.setText(R.id.tvScoreStatus,getStr(R.string.fragme_home_daiding_text))
                    .setText(R.id.tvScore,"VS")
            }
            "-12" -> {
                helper.setText(R.id.tvScoreStatus,getStr(R.string.fragme_home_yaozhan_text))
                    .setText(R.id.tvScore,"VS")
            }
            "-13" -> {
                helper.setText(R.id.tvScoreStatus,getStr(R.string.fragme_home_zhongduan_text))
                    .setText(R.id.tvScore,"VS")
            }
            "-14" -> {
                helper.setText(R.id.tvScoreStatus,getStr(R.string.fragme_home_tuichi_text))
                    .setText(R.id.tvScore,"VS")
            }
        }

    }

    /**
     * Replaces any earlier listener; rows already bound use the new one because the field is read
     * when tapped.
     */
    fun setOnItemClickListener(mOnItemClickListener: RecyclerViewItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
}
