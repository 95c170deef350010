/*
 * Binds a mixed RecyclerView list of tennis scores through BaseQuickAdapter, where each item's
 * itemType chooses the row kind. Type 0 is a full match row and types 1 and 2 are date header rows
 * sharing one layout. convert dispatches on the view type, and setItemData fills in a match's
 * names, scores, serve markers, status and focus icon and wires its clicks. The focus state is
 * re-read from FocusUtils on each bind and stored as the icon's tag, so the focus listener gets
 * the state shown. Clicks are ignored until the matching setter has registered a listener.
 */
package com.melvavio.newscore.scoreilsttennis.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.tennisbean.TennisScoreDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDiscCount
import com.melvavio.newscore.getState
import com.melvavio.newscore.getStateColor
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.TENNIS_STATUS_FIVE
import com.melvavio.newscore.TENNIS_STATUS_FOUR
import com.melvavio.newscore.TENNIS_STATUS_ONE
import com.melvavio.newscore.TENNIS_STATUS_THREE
import com.melvavio.newscore.TENNIS_STATUS_TWO
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ImageLoaderUtils

class ImmediateTennisAdapter(data: MutableList<TennisScoreDataBean>) : BaseQuickAdapter<TennisScoreDataBean, BaseViewHolder>(data) {

    private var mFocusMatchClickListener: FocusMatchClickListener? = null

    private var mOnItemClickListener: RecyclerViewItemClickListener? = null

    /**
     * The type comes straight from the item's itemType, so the codes used in onCreateDefViewHolder
     * and convert must match those set on the data.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        when (viewType) {
            0 -> return BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tennis_score_layout, parent, false))
            // Types 1 and 2 inflate the same header and differ only in the text convert writes.
            1, 2 -> return BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_date_line, parent, false))
            else -> return super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: TennisScoreDataBean?) {
        // If either argument is null, the row is left unbound.
        if (helper == null || item == null)
            return
        when (helper.itemViewType) {
            0 -> setItemData(helper, item)
            // Type 1 shows the date followed by a space and the weekday parsed from that same
            // date, while type 2 shows the date alone.
            1 -> helper.setText(R.id.tvDateWeek, item.date.isEmptyDef() + " " + DateUtil.getWeekOfDate(DateUtil.parseDate(item.date.isEmptyDef())))
            2 -> helper.setText(R.id.tvDateWeek, item.date.isEmptyDef())
        }
    }

    /**
     * Serve "1" shows the home serve icon and "2" the guest one; any other value shows neither. A
     * game-count cell gets the highlight colour while its side's score-changed flag is set and
     * white otherwise. The separator line and score block appear only for the five TENNIS_STATUS
     * constants. getState is handed the progress bar view along with the match.
     */
    private fun setItemData(helper: BaseViewHolder, match: TennisScoreDataBean) {
        //关注样式
        val focusTennis = FocusUtils.isFocusTennis(match.id!!)
//        每一个View根据需要隐藏或显示
        helper.setText(R.id.text_match_leage, match.leagueName.isEmptyDef())
                .setGone(R.id.ivAnimIcon, !TextUtils.isEmpty(match.alink) || !TextUtils.isEmpty(match.vlink))
                .setText(2131300757, match.matchTime.isEmptyDef())
                .setText(R.id.tvHomeTeam, match.homePlayer.isEmptyDef())
                .setText(R.id.tvGuestTeam, match.awayPlayer.isEmptyDef())
                .setVisible(R.id.ivHomePlayIcon, match.serve == "1")
                .setVisible(R.id.ivGuestPlayIcon, match.serve == "2")
                .setText(R.id.tvHomeGameCount, match.homeDetail?.littleScore.isEmptyDef())
                .setBackgroundColor(R.id.tvHomeGameCount, getCol(mContext, if (match.homeScoreChanger) R.color.color_daf1cc else R.color.white))
                .setText(R.id.tvGuestGameCount, match.awayDetail?.littleScore.isEmptyDef())
                .setBackgroundColor(R.id.tvGuestGameCount, getCol(mContext, if (match.guestScoreChanger) R.color.color_daf1cc else R.color.white))
                .setText(R.id.tvHomeDiscCount, getDiscCount(match, true).isEmptyDef())
                .setText(R.id.tvGuestDiscCount, getDiscCount(match, false).isEmptyDef())
                .setText(R.id.tvHomeTotalCount, match.homeDetail?.total.isEmptyDef())
                .setText(R.id.tvGuestTotalCount, match.awayDetail?.total.isEmptyDef())
                .setText(R.id.tvStart, getState(match, helper.getView(R.id.text_match_progressBar)).isEmptyDef())
                .setVisible(R.id.viewLine, match.matchStatus == TENNIS_STATUS_ONE
                        || match.matchStatus == TENNIS_STATUS_TWO
                        || match.matchStatus == TENNIS_STATUS_THREE
                        || match.matchStatus == TENNIS_STATUS_FOUR
                        || match.matchStatus == TENNIS_STATUS_FIVE)
                .setVisible(R.id.llScoreContent, match.matchStatus == TENNIS_STATUS_ONE
                        || match.matchStatus == TENNIS_STATUS_TWO
                        || match.matchStatus == TENNIS_STATUS_THREE
                        || match.matchStatus == TENNIS_STATUS_FOUR
                        || match.matchStatus == TENNIS_STATUS_FIVE)
        //设置比赛状态颜色
        getStateColor(match.matchStatus, helper.getView(R.id.tvStart))
        // The tag mirrors the icon shown, so the focus listener can read the current state from
        // the view it is given.
        val focusView = helper.getView<ImageView>(R.id.Iv_guangzhu)
        if (focusTennis) {
            ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, focusView)//关注
            focusView.tag = true
        } else {
            ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, focusView)//未关注
            focusView.tag = false
        }

        // layoutPosition is read when the tap happens, not at bind time, so it reflects the row's
        // current position.
        helper.setOnClickListener(R.id.ffFocusContent) {
            if (mFocusMatchClickListener != null) {
                mFocusMatchClickListener!!.onClick(focusView, match.id!!, helper.layoutPosition)
            }
        }

        // With no row listener registered, the safe call makes a tap do nothing.
        helper.setOnClickListener(R.id.item_football_content_ll) { mOnItemClickListener?.onItemClick(it, match.id!!) }
    }

    /**
     * Must be set for taps on the focus area to reach any code.
     */
    fun setmFocusMatchClickListener(mFocusMatchClickListener: FocusMatchClickListener) {
        this.mFocusMatchClickListener = mFocusMatchClickListener
    }

    fun setmOnItemClickListener(mOnItemClickListener: RecyclerViewItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
}
