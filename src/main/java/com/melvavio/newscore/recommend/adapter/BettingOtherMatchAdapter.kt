/*
 * Binds rows of a match list where each match has three pick views: tvChooseWin, tvChooseFlat and
 * tvChooseLost. Each pick is stored on the item itself as chooseWin, chooseFlat or chooseLost,
 * with 1 meaning selected, so rebinding a recycled row redraws the same picks. Tapping a pick
 * flips its field, restyles only that view and then notifies the choose listener. Tapping the logo
 * or match-name area reports the match id to the item click listener. Both listeners are optional
 * and are set through their setters.
 */
package com.melvavio.newscore.recommend.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingMatchItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class BettingOtherMatchAdapter : BaseQuickAdapter<BettingMatchItemBean, BaseViewHolder> {
    /**
     * Receives taps on the logo and match-name areas, together with the match id.
     */
    private var mOnItemClickListener: RecyclerViewItemClickListener? = null//点击

    /**
     * Called with no arguments after any pick is toggled, so it has to read the current picks back
     * from the data list.
     */
    private var chooseListener: ViewOnClickListener? = null//点击

    constructor(data: MutableList<BettingMatchItemBean>) : super(R.layout.item_betting_other_match_layout, data) {

    }

    override fun convert(helper: BaseViewHolder?, item: BettingMatchItemBean?) {
        if (helper == null || item == null) return
        // The number label is the count string followed directly by serialNo, with no separator.
        // matchState is matched as a string against fixed codes, "1", "2" and "3" share one label,
        // and any value not listed leaves the status text empty. For each pick, a value of 1 gives
        // the colored style, and any other value gives the default circle with gray text.
        helper.setText(R.id.tvNumber, getStr(R.string.betting_recommend_push_match_list_item_count) + item.serialNo)
                .setText(R.id.tvLeague, isEmptyDef(item.leagueName))
                .setText(R.id.tvTime, isEmptyDef(item.matchTime))
                .setText(R.id.tvHomeName, isEmptyDef(item.homeName))
                .setText(R.id.tvGuestName, isEmptyDef(item.awayName))
                .setText(R.id.tvStatusContent, when (isEmptyDef(item.matchState)) {
                    "0" -> getStr(R.string.not_start_txt)//未开赛
                    "1", "2", "3" -> getStr(R.string.score_match_statue_stare)
                    "4" -> getStr(R.string.immediate_status_overtime)
                    "5" -> getStr(R.string.immediate_status_point)
                    "-1" -> getStr(R.string.fragme_home_wanchang_text)
                    "-10" -> getStr(R.string.fragme_home_quxiao_text)
                    "-11" -> getStr(R.string.fragme_home_daiding_text)
                    "-12" -> getStr(R.string.fragme_home_yaozhan_text)
                    "-13" -> getStr(R.string.fragme_home_zhongduan_text)
                    "-14" -> getStr(R.string.fragme_home_tuichi_text)
                    else -> ""
                })

                .setBackgroundRes(R.id.tvChooseWin,if(item.chooseWin==1) R.drawable.betting_other_circle_win else R.drawable.betting_other_circle_def)
                .setTextColor(R.id.tvChooseWin, getCol(mContext,if(item.chooseWin==1) R.color.color_FF5B58 else R.color.color_777777))
                .setBackgroundRes(R.id.tvChooseFlat,if(item.chooseFlat==1) R.drawable.betting_other_circle_flat else R.drawable.betting_other_circle_def)
                .setTextColor(R.id.tvChooseFlat, getCol(mContext,if(item.chooseFlat==1) R.color.base_head_color else R.color.color_777777))
                .setBackgroundRes(R.id.tvChooseLost,if(item.chooseLost==1) R.drawable.betting_other_circle_lost else R.drawable.betting_other_circle_def)
                .setTextColor(R.id.tvChooseLost, getCol(mContext,if(item.chooseLost==1) R.color.color_44C13F else R.color.color_777777))
                .setOnClickListener(R.id.tvChooseWin, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The toggle writes into the item, so the pick survives scrolling and
                        // rebinding. A value of 1 becomes 0, and anything else becomes 1. The
                        // three picks toggle independently, so all of them can be selected at
                        // once.
                        item.chooseWin=if(item.chooseWin==1) 0 else 1
                        // Only this view is restyled, without notifying the adapter, so the
                        // styling here has to match the bind chain above or a rebind will redraw
                        // the row differently.
                        helper.setBackgroundRes(R.id.tvChooseWin,if(item.chooseWin==1) R.drawable.betting_other_circle_win else R.drawable.betting_other_circle_def)
                                .setTextColor(R.id.tvChooseWin, getCol(mContext,if(item.chooseWin==1) R.color.color_FF5B58 else R.color.color_777777))
                        // Called after the item and view are updated, so the listener sees the new
                        // value.
                        chooseListener?.onClick()
                    }

                })
                .setOnClickListener(R.id.tvChooseFlat, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Same toggle-then-restyle order as the win pick, applied to chooseFlat.
                        item.chooseFlat=if(item.chooseFlat==1) 0 else 1
                        helper.setBackgroundRes(R.id.tvChooseFlat,if(item.chooseFlat==1) R.drawable.betting_other_circle_flat else R.drawable.betting_other_circle_def)
                                .setTextColor(R.id.tvChooseFlat, getCol(mContext,if(item.chooseFlat==1) R.color.base_head_color else R.color.color_777777))
                        chooseListener?.onClick()
                    }

                })
                .setOnClickListener(R.id.tvChooseLost, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Same toggle-then-restyle order as the win pick, applied to chooseLost.
                        item.chooseLost=if(item.chooseLost==1) 0 else 1
                        helper.setBackgroundRes(R.id.tvChooseLost,if(item.chooseLost==1) R.drawable.betting_other_circle_lost else R.drawable.betting_other_circle_def)
                                .setTextColor(R.id.tvChooseLost, getCol(mContext,if(item.chooseLost==1) R.color.color_44C13F else R.color.color_777777))
                        chooseListener?.onClick()
                    }

                })

                .setOnClickListener(R.id.llLogoContent, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // A null matchId is passed as an empty string.
                        if (mOnItemClickListener != null) mOnItemClickListener?.onItemClick(view, item.matchId ?: "")
                    }

                })
                .setOnClickListener(R.id.llMatchNameContent, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Same handler as the logo area, so both regions report the same match id.
                        if (mOnItemClickListener != null) mOnItemClickListener?.onItemClick(view, item.matchId ?: "")
                    }

                })

        // Team logos load after the text binding, each with its own default resource, home and
        // guest.
        ImageLoaderUtils.load(mContext, item.homeImg, R.mipmap.def_icon_home_logo, helper.getView(R.id.imgHomeLogo))
        ImageLoaderUtils.load(mContext, item.guestImg, R.mipmap.def_icon_guest_logo, helper.getView(R.id.imgGuestLogo))
    }

    fun setOnItemClickListener(mOnItemClickListener: RecyclerViewItemClickListener) {
        // Replaces any listener set before. The two click areas do nothing until it is set.
        this.mOnItemClickListener = mOnItemClickListener
    }

    fun setChooseListener(viewOnClickListener: ViewOnClickListener) {
        // Replaces any listener set before. Picks still toggle without it, but no one is told.
        chooseListener = viewOnClickListener
    }
}
