/*
 * Binds each ScoreBoardBean to one row of a cup standings table, writing numeric fields with
 * toString and text fields through isEmptyDef.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.ScoreBoardBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef

/**
 * 联赛杯积分榜
 */
class CupScoreRankAdapter(data: MutableList<ScoreBoardBean>) :
        BaseQuickAdapter<ScoreBoardBean, BaseViewHolder>(R.layout.item_analysis_cup_score_rank_item_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: ScoreBoardBean?) {
        if (helper == null || item == null)
            return
        // The rank is not taken from the bean but is computed as layoutPosition + 1, so position 0
        // shows "1" and the shown order follows the list order.
        helper.setText(R.id.tvCupScoreOrder, (helper.layoutPosition + 1).toString())
                .setText(R.id.tvCupScoreTeam, item.teamName.isEmptyDef())
                .setText(R.id.tvCupScoreTotal, item.matchCount.toString())
                .setText(R.id.tvCupScoreWin, item.win.toString())
                .setText(R.id.tvCupScoreDraw, item.draw.toString())
                .setText(R.id.tvCupScoreFail, item.lose.toString())
                .setText(R.id.tvCupScoreGet, item.getIn.toString())
                .setText(R.id.tvCupScoreLose, item.getOut.toString())
                .setText(R.id.tvCupScoreHarvest, item.jing.toString())
                .setText(R.id.tvCupScoreIntegral, item.score.toString())
                .setText(R.id.tvCupScoreWinning, item.near1.isEmptyDef())
    }


}
