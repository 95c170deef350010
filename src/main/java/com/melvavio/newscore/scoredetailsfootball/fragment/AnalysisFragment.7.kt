package com.melvavio.newscore.scoredetailsfootball.fragment

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryRoundBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryRoundDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryRoundOddsDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.MatchInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.HistoryRoundAdapter

/**
 * Analysis tab for a football match. The history-round section renders the home and guest team
 * lists from historyRoundBean, with names and team ids taken from matchInfoBean.
 */
class AnalysisFragment : ViewFragment<IBaseContract.IAnalysisPresenter>(), IBaseContract {

    private var matchInfoBean: MatchInfoBean? = null
    private var historyRoundBean: HistoryRoundBean? = null

    private val historyRoundHomeDataList: ArrayList<HistoryRoundDataBean> =
        ArrayList<HistoryRoundDataBean>()
    private val historyRoundGuestDataList: ArrayList<HistoryRoundDataBean> =
        ArrayList<HistoryRoundDataBean>()

    /**
     * Chooses which list of historyRoundBean is shown: listHalf when true, listFull when false.
     * The same flag applies to both the home and the guest side.
     */
    private var historyRoundIsHalf = false
    private lateinit var historyRoundHomeAdapter: HistoryRoundAdapter
    private lateinit var historyRoundGuestAdapter: HistoryRoundAdapter

    // Fills the home and guest history team names, result counts, proportions and trend rows,
    // then sets the adapters' home team ids.
    private fun setHistoryRoundData() {
        requireView().findViewById<TextView>(R.id.tvHistoryNameHome)?.text =
            isEmptyDef(matchInfoBean?.hometeam)
        requireView().findViewById<TextView>(R.id.tvHistoryNameGuest)?.text =
            isEmptyDef(matchInfoBean?.guestteam)

        // The lists are cleared before being refilled, so switching between half and full data or
        // reloading never stacks old rows onto new ones. A missing side or a null list leaves that
        // side empty.
        historyRoundHomeDataList.clear()
        historyRoundGuestDataList.clear()
        if (historyRoundIsHalf.not()) {
            if (historyRoundBean?.home != null
                && historyRoundBean?.home?.listFull != null
            ) {
                historyRoundHomeDataList.addAll(historyRoundBean?.home?.listFull!!)
            }
            if (historyRoundBean?.guest != null
                && historyRoundBean?.guest?.listFull != null
            ) {
                historyRoundGuestDataList.addAll(historyRoundBean?.guest?.listFull!!)
            }
        } else {
            if (historyRoundBean?.home != null
                && historyRoundBean?.home?.listHalf != null
            ) {
                historyRoundHomeDataList.addAll(historyRoundBean?.home?.listHalf!!)
            }
            if (historyRoundBean?.guest != null
                && historyRoundBean?.guest?.listHalf != null
            ) {
                historyRoundGuestDataList.addAll(historyRoundBean?.guest?.listHalf!!)
            }
        }

        val homeLetList = ArrayList<TextView>()
        val homeSizeList = ArrayList<TextView>()
        var homeWinNumber = 0
        var homeFlatNumber = 0
        var homeFailNumber = 0
        var homeGoalsNumber = 0
        var homeOversNumber = 0
        // matchResult 0, 1 and 2 count as win, draw and loss. Any other value is counted in none
        // of them, yet it still adds to the list size used as the denominator below.
        for (homeItem in historyRoundHomeDataList) {
            when (homeItem.matchResult) {
                0 -> {
                    ++homeWinNumber
                }
                1 -> {
                    ++homeFlatNumber
                }
                2 -> {
                    ++homeFailNumber
                }
            }

            // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
            // scaling the sp dimension a second time.
            val letTextView = TextView(mContext)
            letTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.sp_10)
            )

            // Only items with a non-null oddsBase entry at index 3 produce trend views and goal or
            // over counts. Items without it still count in the list size, so the two odds
            // percentages are taken over every match shown.
            if (homeItem.oddsBase.get(3) != null) {
                when ((homeItem.oddsBase.get(3) as HistoryRoundOddsDataBean).letFirstResult) {
                    0 -> {
                        ++homeGoalsNumber
                        letTextView.text = getStr(R.string.analysis_history_battle_text_win)
                        letTextView.setTextColor(getCol(mContext!!,R.color.login_verify_time_color))
                    }
                    1 -> {
                        letTextView.text = getStr(R.string.analysis_history_battle_text_ping)
                        letTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_ping_color))
                    }
                    2 -> {
                        letTextView.text = getStr(R.string.analysis_history_battle_text_lose)
                        letTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_lost_color))
                    }
                    else -> letTextView.text = ""
                }

                homeLetList.add(letTextView)

                val oversTextView = TextView(mContext)
                oversTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_10)
                )

                when ((homeItem.oddsBase.get(3) as HistoryRoundOddsDataBean).sizeFirstResult) {
                    0 -> {
                        ++homeOversNumber
                        oversTextView.text = getStr(R.string.analysis_history_battle_text_max)
                        oversTextView.setTextColor(getCol(mContext!!,R.color.login_verify_time_color))
                    }
                    1 -> {
                        oversTextView.text = getStr(R.string.analysis_history_battle_text_ping)
                        oversTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_ping_color))
                    }
                    2 -> {
                        oversTextView.text = getStr(R.string.analysis_history_battle_text_min)
                        oversTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_lost_color))
                    }
                    else -> oversTextView.text = ""
                }

                homeSizeList.add(oversTextView)

            }
        }

        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameHomeWin)?.text =
            getStr(R.string.analysis_integral_ranking_title_win) + homeWinNumber
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameHomeFlat)?.text =
            getStr(R.string.analysis_integral_ranking_title_draw) + homeFlatNumber
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameHomeLose)?.text =
            getStr(R.string.analysis_integral_ranking_title_fail) + homeFailNumber

        // Integer division truncates: 2 wins in 3 matches gives 66%. A nonzero count implies a
        // non-empty list, so the zero check also keeps this from dividing by zero.
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameHomeProportion)?.text =
            if (homeWinNumber == 0) {
                "0%"
            } else {
                (homeWinNumber * 100 / historyRoundHomeDataList.size).toString() + "%"
            }

        // The denominator is the full list size, not the number of items with odds. For 5 matches,
        // 4 with odds and 2 of those with letFirstResult 0, this shows 40%.
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameHomeWinProportion)?.text =
            if (homeGoalsNumber == 0) {
                "0%"
            } else {
                (homeGoalsNumber * 100 / historyRoundHomeDataList.size).toString() + "%"
            }

        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameHomeMaxProportion)?.text =
            if (homeOversNumber == 0) {
                "0%"
            } else {
                (homeOversNumber * 100 / historyRoundHomeDataList.size).toString() + "%"
            }

        // The container is emptied first so that repeated calls replace the trend views instead of
        // appending to them.
        requireView().findViewById<LinearLayout>(R.id.llHistoryRecordHomeTrendContent)?.removeAllViews()
        for (item in homeLetList) {
            requireView().findViewById<LinearLayout>(R.id.llHistoryRecordHomeTrendContent)
                ?.addView(item)
        }

        // The row is ordered as let results, then this two-space spacer, then size results, all in
        // one container.
        val spaceTextView = TextView(mContext)
        spaceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
        spaceTextView.text = "  "
        requireView().findViewById<LinearLayout>(R.id.llHistoryRecordHomeTrendContent)
            ?.addView(spaceTextView)

        for (item in homeSizeList) {
            requireView().findViewById<LinearLayout>(R.id.llHistoryRecordHomeTrendContent)
                ?.addView(item)
        }

        // The home adapter gets hoId and the guest adapter gets guId, each as an empty string when
        // match info is missing.
        historyRoundHomeAdapter.setHomeTeamId(matchInfoBean?.hoId ?: "")


        // The guest block mirrors the home block step for step, using the guest list, the guest
        // views and guId.
        val guestLetList = ArrayList<TextView>()
        val guestSizeList = ArrayList<TextView>()
        var guestWinNumber = 0
        var guestFlatNumber = 0
        var guestFailNumber = 0
        var guestGoalsNumber = 0
        var guestOversNumber = 0
        for (guestItem in historyRoundGuestDataList) {
            when (guestItem.matchResult) {
                0 -> {
                    ++guestWinNumber
                }
                1 -> {
                    ++guestFlatNumber
                }
                2 -> {
                    ++guestFailNumber
                }
            }

            val letTextView = TextView(mContext)
            letTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.sp_10)
            )

            if (guestItem.oddsBase.get(3) != null) {
                when ((guestItem.oddsBase.get(3) as HistoryRoundOddsDataBean).letFirstResult) {
                    0 -> {
                        ++guestGoalsNumber
                        letTextView.text = getStr(R.string.analysis_history_battle_text_win)
                        letTextView.setTextColor(getCol(mContext!!,R.color.login_verify_time_color))
                    }
                    1 -> {
                        letTextView.text = getStr(R.string.analysis_history_battle_text_ping)
                        letTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_ping_color))
                    }
                    2 -> {
                        letTextView.text = getStr(R.string.analysis_history_battle_text_lose)
                        letTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_lost_color))
                    }
                    else -> letTextView.text = ""
                }

                guestLetList.add(letTextView)

                val oversTextView = TextView(mContext)
                oversTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_10)
                )

                when ((guestItem.oddsBase.get(3) as HistoryRoundOddsDataBean).sizeFirstResult) {
                    0 -> {
                        ++guestOversNumber
                        oversTextView.text = getStr(R.string.analysis_history_battle_text_max)
                        oversTextView.setTextColor(getCol(mContext!!,R.color.login_verify_time_color))
                    }
                    1 -> {
                        oversTextView.text = getStr(R.string.analysis_history_battle_text_ping)
                        oversTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_ping_color))
                    }
                    2 -> {
                        oversTextView.text = getStr(R.string.analysis_history_battle_text_min)
                        oversTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_lost_color))
                    }
                    else -> oversTextView.text = ""
                }

                guestSizeList.add(oversTextView)

            }
        }

        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameGuestWin)?.text =
            getStr(R.string.analysis_integral_ranking_title_win) + guestWinNumber
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameGuestFlat)?.text =
            getStr(R.string.analysis_integral_ranking_title_draw) + guestFlatNumber
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameGuestLose)?.text =
            getStr(R.string.analysis_integral_ranking_title_fail) + guestFailNumber

        // Same truncating percentage as the home side, with the same zero guard against an empty
        // guest list.
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameGuestProportion)?.text =
            if (guestWinNumber == 0) {
                "0%"
            } else {
                (guestWinNumber * 100 / historyRoundGuestDataList.size).toString() + "%"
            }

        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameGuestWinProportion)?.text =
            if (guestGoalsNumber == 0) {
                "0%"
            } else {
                (guestGoalsNumber * 100 / historyRoundGuestDataList.size).toString() + "%"
            }

        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameGuestMaxProportion)?.text =
            if (guestOversNumber == 0) {
                "0%"
            } else {
                (guestOversNumber * 100 / historyRoundGuestDataList.size).toString() + "%"
            }

        // The guest container is cleared so that a reload doesn't duplicate views, matching the
        // home row.
        requireView().findViewById<LinearLayout>(R.id.llHistoryRecordGuestTrendContent)?.removeAllViews()
        for (item in guestLetList) {
            requireView().findViewById<LinearLayout>(R.id.llHistoryRecordGuestTrendContent)
                ?.addView(item)
        }

        val spaceTextViewGuest = TextView(mContext)
        spaceTextViewGuest.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.sp_10)
        )
        spaceTextViewGuest.text = "  "
        requireView().findViewById<LinearLayout>(R.id.llHistoryRecordGuestTrendContent)
            ?.addView(spaceTextViewGuest)

        for (item in guestSizeList) {
            requireView().findViewById<LinearLayout>(R.id.llHistoryRecordGuestTrendContent)
                ?.addView(item)
        }

        historyRoundGuestAdapter.setHomeTeamId(matchInfoBean?.guId ?: "")
    }

}
