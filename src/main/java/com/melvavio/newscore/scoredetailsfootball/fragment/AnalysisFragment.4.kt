package com.melvavio.newscore.scoredetailsfootball.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.MatchInfoBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.ScoreRankBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.isEmptyDef

/**
 * 分析界面
 */
class AnalysisFragment : ViewFragment<IBaseContract.IAnalysisPresenter>(), IBaseContract {

    /**
     * Source of the team names shown above the ranking table. It may be null independently of
     * scoreRankData.
     */
    private var matchInfoBean: MatchInfoBean? = null
    /**
     * When null, setScoreRankData hides llScoreRankContentItem and fills nothing else.
     */
    private var scoreRankData: ScoreRankBean? = null
    /**
     * false shows the full-time statistics, true the half-time ones. setScoreRankData reads it, so
     * change it before calling that method.
     */
    private var scoreRankIsHalf: Boolean = false

    /**
     * Fills the standings table for both teams from scoreRankData. Each team has Total, Home and
     * Guest rows, and the cells are matches, wins, draws, losses, goals for, goals against, goal
     * difference, points, rank and win rate. Any view id missing from the layout is skipped
     * without error.
     */
    private fun setScoreRankData() {
        // With no ranking data, only the container is hidden. The team names and stat cells keep
        // their last text and are not cleared.
        if (scoreRankData == null) {
            // view!! throws if this runs before the fragment's view is created or after it is
            // destroyed, so call it only while the view exists. The null check after findViewById
            // covers a layout that lacks this id.
            view!!.findViewById<LinearLayout>(R.id.llScoreRankContentItem)
                .takeIf { null != it }?.apply {
                    visibility = View.GONE
                }
            return
        }
        // A previous call with no data may have hidden the container, so it is made visible again
        // on every call that has data.
        view!!.findViewById<LinearLayout>(R.id.llScoreRankContentItem)
            .takeIf { null != it }?.apply {
                visibility = View.VISIBLE
            }

        // Team names come from matchInfoBean, not scoreRankData, so they can be null even when
        // ranking data is present. A null name is passed on to isEmptyDef as it is.
        view!!.findViewById<TextView>(R.id.tvScoreRankNameHome).apply {
            if (null != this) {
                text = isEmptyDef(matchInfoBean?.hometeam)
            }
        }
        view!!.findViewById<TextView>(R.id.tvScoreRankNameGuest).apply {
            if (null != this) {
                text = isEmptyDef(matchInfoBean?.guestteam)
            }
        }

        // scoreRankData was checked above, but it is a mutable property, so the safe call is still
        // needed for the smart cast.
        scoreRankData?.apply {
            // scoreRankIsHalf picks the half-time lists over the full-time ones. Both teams use
            // the same flag, so their rows always show the same period.
            val bean = if (!scoreRankIsHalf) homeFull else homeHalf
            // The position in the list decides the row. Index 0 fills the Total row, 1 the Home
            // row and 2 the Guest row. Items past index 2 are ignored. With a shorter or null
            // list, the rows it does not reach keep whatever text they had before.
            bean?.forEachIndexed { index, it ->
                when (index) {
                    0 -> {
                        view!!.findViewById<TextView>(R.id.tvHomeTotalMatch).apply {
                            if (null != this) {
                                text = isEmptyDef(it.matchs)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalWin).apply {
                            if (null != this) {
                                text = isEmptyDef(it.win)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalDraw).apply {
                            if (null != this) {
                                text = isEmptyDef(it.draw)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalFail).apply {
                            if (null != this) {
                                text = isEmptyDef(it.lose)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalGet).apply {
                            if (null != this) {
                                text = isEmptyDef(it.goal)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalLose).apply {
                            if (null != this) {
                                text = isEmptyDef(it.miss)
                            }
                        }

                        // Goal difference; stays empty when goal or miss is missing or not a number
                        var harvest = "";
                        // Any exception from goal!!, miss!! or toInt() is caught, including a
                        // value outside Int range. Example: goal "12" and miss "5" give "7"; goal
                        // "3" and miss "8" give "-5".
                        try {
                            harvest = (it.goal!!.toInt() - it.miss!!.toInt()).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalHarvest).apply {
                            if (null != this) {
                                text = isEmptyDef(harvest)
                            }
                        }

                        view!!.findViewById<TextView>(R.id.tvHomeTotalIntegral).apply {
                            if (null != this) {
                                text = isEmptyDef(it.score)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalRanking).apply {
                            if (null != this) {
                                text = isEmptyDef(it.rank)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalWinning).apply {
                            if (null != this) {
                                text = isEmptyDef(it.winRate)
                            }
                        }
                    }
                    // Second list item: the Home row, using the same fields and goal-difference
                    // rule as the Total row.
                    1 -> {
                        view!!.findViewById<TextView>(R.id.tvHomeHomeMatch).apply {
                            if (null != this) {
                                text = isEmptyDef(it.matchs)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeWin).apply {
                            if (null != this) {
                                text = isEmptyDef(it.win)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeDraw).apply {
                            if (null != this) {
                                text = isEmptyDef(it.draw)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeFail).apply {
                            if (null != this) {
                                text = isEmptyDef(it.lose)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeGet).apply {
                            if (null != this) {
                                text = isEmptyDef(it.goal)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeLose).apply {
                            if (null != this) {
                                text = isEmptyDef(it.miss)
                            }
                        }

                        var harvest = "";
                        // Same goal minus miss calculation as in the Total row. It stays "" when
                        // either value is null or not an integer.
                        try {
                            harvest = (it.goal!!.toInt() - it.miss!!.toInt()).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Unlike the total row, this text is set without isEmptyDef, so a failed
                        // subtraction leaves the cell as an empty string.
                        view!!.findViewById<TextView>(R.id.tvHomeHomeHarvest).apply {
                            if (null != this) {
                                text = harvest
                            }
                        }

                        view!!.findViewById<TextView>(R.id.tvHomeHomeIntegral).apply {
                            if (null != this) {
                                text = isEmptyDef(it.score)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeRanking).apply {
                            if (null != this) {
                                text = isEmptyDef(it.rank)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeWinning).apply {
                            if (null != this) {
                                text = isEmptyDef(it.winRate)
                            }
                        }
                    }
                    // Third list item: the Guest row. Any later items fall through the when and
                    // are dropped.
                    2 -> {
                        view!!.findViewById<TextView>(R.id.tvHomeGuestMatch).apply {
                            if (null != this) {
                                text = isEmptyDef(it.matchs)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestWin).apply {
                            if (null != this) {
                                text = isEmptyDef(it.win)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestDraw).apply {
                            if (null != this) {
                                text = isEmptyDef(it.draw)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestFail).apply {
                            if (null != this) {
                                text = isEmptyDef(it.lose)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestGet).apply {
                            if (null != this) {
                                text = isEmptyDef(it.goal)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestLose).apply {
                            if (null != this) {
                                text = isEmptyDef(it.miss)
                            }
                        }

                        var harvest = "";
                        try {
                            harvest = (it.goal!!.toInt() - it.miss!!.toInt()).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestHarvest).apply {
                            if (null != this) {
                                text = harvest
                            }
                        }

                        view!!.findViewById<TextView>(R.id.tvHomeGuestIntegral).apply {
                            if (null != this) {
                                text = isEmptyDef(it.score)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestRanking).apply {
                            if (null != this) {
                                text = isEmptyDef(it.rank)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestWinning).apply {
                            if (null != this) {
                                text = isEmptyDef(it.winRate)
                            }
                        }
                    }
                }
            }

            val guest = if (!scoreRankIsHalf) guestFull else guestHalf
            // Same row mapping as the home team's list: 0 is Total, 1 is Home, 2 is Guest. Extra
            // items are ignored, and rows that are not reached keep their old text.
            guest?.forEachIndexed { index, it ->
                when (index) {
                    // The guest team's Total row mirrors the home team's Total row, but its goal
                    // difference is set directly rather than through isEmptyDef.
                    0 -> {
                        view!!.findViewById<TextView>(R.id.tvGuestTotalMatch).apply {
                            if (null != this) {
                                text = isEmptyDef(it.matchs)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalWin).apply {
                            if (null != this) {
                                text = isEmptyDef(it.win)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalDraw).apply {
                            if (null != this) {
                                text = isEmptyDef(it.draw)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalFail).apply {
                            if (null != this) {
                                text = isEmptyDef(it.lose)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalGet).apply {
                            if (null != this) {
                                text = isEmptyDef(it.goal)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalLose).apply {
                            if (null != this) {
                                text = isEmptyDef(it.miss)
                            }
                        }

                        var harvest = "";
                        try {
                            harvest = (it.goal!!.toInt() - it.miss!!.toInt()).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalHarvest).apply {
                            if (null != this) {
                                text = harvest
                            }
                        }

                        view!!.findViewById<TextView>(R.id.tvGuestTotalIntegral).apply {
                            if (null != this) {
                                text = isEmptyDef(it.score)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalRanking).apply {
                            if (null != this) {
                                text = isEmptyDef(it.rank)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalWinning).apply {
                            if (null != this) {
                                text = isEmptyDef(it.winRate)
                            }
                        }
                    }
                    1 -> {
                        view!!.findViewById<TextView>(R.id.tvGuestHomeMatch).apply {
                            if (null != this) {
                                text = isEmptyDef(it.matchs)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeWin).apply {
                            if (null != this) {
                                text = isEmptyDef(it.win)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeDraw).apply {
                            if (null != this) {
                                text = isEmptyDef(it.draw)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeFail).apply {
                            if (null != this) {
                                text = isEmptyDef(it.lose)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeGet).apply {
                            if (null != this) {
                                text = isEmptyDef(it.goal)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeLose).apply {
                            if (null != this) {
                                text = isEmptyDef(it.miss)
                            }
                        }

                        var harvest = "";
                        try {
                            harvest = (it.goal!!.toInt() - it.miss!!.toInt()).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeHarvest).apply {
                            if (null != this) {
                                text = harvest
                            }
                        }

                        view!!.findViewById<TextView>(R.id.tvGuestHomeIntegral).apply {
                            if (null != this) {
                                text = isEmptyDef(it.score)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeRanking).apply {
                            if (null != this) {
                                text = isEmptyDef(it.rank)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeWinning).apply {
                            if (null != this) {
                                text = isEmptyDef(it.winRate)
                            }
                        }
                    }
                    2 -> {
                        view!!.findViewById<TextView>(R.id.tvGuestGuestMatch).apply {
                            if (null != this) {
                                text = isEmptyDef(it.matchs)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestWin).apply {
                            if (null != this) {
                                text = isEmptyDef(it.win)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestDraw).apply {
                            if (null != this) {
                                text = isEmptyDef(it.draw)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestFail).apply {
                            if (null != this) {
                                text = isEmptyDef(it.lose)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestGet).apply {
                            if (null != this) {
                                text = isEmptyDef(it.goal)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestLose).apply {
                            if (null != this) {
                                text = isEmptyDef(it.miss)
                            }
                        }

                        var harvest = "";
                        try {
                            harvest = (it.goal!!.toInt() - it.miss!!.toInt()).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestHarvest).apply {
                            if (null != this) {
                                text = harvest
                            }
                        }

                        view!!.findViewById<TextView>(R.id.tvGuestGuestIntegral).apply {
                            if (null != this) {
                                text = isEmptyDef(it.score)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestRanking).apply {
                            if (null != this) {
                                text = isEmptyDef(it.rank)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestWinning).apply {
                            if (null != this) {
                                text = isEmptyDef(it.winRate)
                            }
                        }
                    }
                }
            }
        }
    }

}
