/*
 * Binds league statistic rows for a quick adapter. Each row shows the league colour, an
 * alternating stripe, a rank badge, the name, the date and the total. It then fills win/draw/loss
 * counts and percentages, whose column order depends on the type. The type comes from the
 * constructor and can be replaced through setType, which redraws every row.
 */
package com.melvavio.newscore.intelligence.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef

class FootInfoLeagueAdapter(data: List<FootBallLeagueMatchListBean>, val handicapType: Int) : BaseQuickAdapter<FootBallLeagueMatchListBean, BaseViewHolder>(R.layout.fragment_info_league_adapter_item, data) {
    /**
     * The value starts as the constructor argument. setType changes only this copy, so
     * handicapType keeps its original value.
     */
    private var type: Int = handicapType
    fun setType(handicapType: Int) {
        type = handicapType
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: FootBallLeagueMatchListBean?) {
        // A null helper or item leaves the row as it was.
        if(helper==null||item==null)return
        // item.color must be a string Color.parseColor accepts, or binding throws. Even positions
        // get a white background and odd ones the night colour. Row 0 shows no rank text on its
        // own badge, and every later row shows position + 1, so the second row reads 2.
        helper
                .setBackgroundColor(R.id.ll_league_bg, Color.parseColor(item.color))
        .setBackgroundRes(R.id.ll,if(helper.adapterPosition%2==0) R.color.white else R.color.younibg_night)
            .setText(R.id.tv_league_rank, if (helper.adapterPosition == 0) "" else (helper.adapterPosition + 1).toString())
            .setBackgroundRes(R.id.tv_league_rank, if (helper.adapterPosition == 0) R.mipmap.foot_info_date_rank_bg else R.mipmap.number_bg_blue)
            .setText(R.id.tv_league_name, isEmptyDef(item.leagueName))
            .setText(R.id.tv_league_date, isEmptyDef(item.date))
            .setText(R.id.tv_league_finish, isEmptyDef(item.total.toString()))

        // Type 0 puts draw figures in the middle column and losses in the last. Types 1–4 swap
        // them, putting losses in the middle and draws last. Any other type leaves these six
        // fields with whatever text they already had.
        when (type) {
            0 -> helper.setText(R.id.tv_league_win_percent, item.winPercent.toString() + "%")
                .setText(R.id.tv_league_win_num, item.winCount.toString())
                .setText(R.id.tv_league_flat_percent, item.drawPercent.toString() + "%")
                .setText(R.id.tv_league_flat_num, item.drawCount.toString())
                .setText(R.id.tv_league_loss_percent, item.lostPercent.toString() + "%")
                .setText(R.id.tv_league_loss_num, item.lostCount.toString())

            1, 2, 3, 4 -> helper.setText(R.id.tv_league_win_percent, item.winPercent.toString() + "%")
                .setText(R.id.tv_league_win_num, item.winCount.toString())
                .setText(R.id.tv_league_flat_percent, item.lostPercent.toString() + "%")
                .setText(R.id.tv_league_flat_num, item.lostCount.toString())
                .setText(R.id.tv_league_loss_percent, item.drawPercent.toString() + "%")
                .setText(R.id.tv_league_loss_num, item.drawCount.toString())
        }
    }
}
