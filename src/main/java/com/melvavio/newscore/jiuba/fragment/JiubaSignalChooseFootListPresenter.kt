/*
 * Fetches the immediate football match list from the repository, turns each raw row into an
 * ImmediateMatch and stores the results in a list at companion level, which getData returns to the
 * view. requestData shows loading and subscribes. A non-empty response runs setData and then calls
 * responseData, while a missing or empty list, or any error, calls noData. setData clears the list
 * and rebuilds it, so the view should read getData only after responseData. Each row is read by
 * numeric index, and the comma-separated odds and timeline strings are split into OddsBean and
 * MatchTimeLiveBean values.
 */
package com.melvavio.newscore.jiuba.fragment

import android.text.TextUtils
import com.melvavio.data.bean.scorelistfootballbean.FootBallSoreListNewBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.bean.scorelistfootballbean.MatchTimeLiveBean
import com.melvavio.data.bean.scorelistfootballbean.OddsBean
import com.melvavio.data.repository.ScoreListFootBallRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.DateUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class JiubaSignalChooseFootListPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IJiubaSignalChooseFootListPresenter {
    /**
     * Taken once from dataManager when the presenter is built and used for every requestData call.
     */
    private val scoreListFootBallRepository: ScoreListFootBallRepository = dataManager.scoreListFootBallRepository
    override fun requestData() {
        // onComplete does nothing, so the loading state set here changes only when responseData or
        // noData is called.
        mView.loading()
        addSubscription(scoreListFootBallRepository.getFootballScoreToImmediate(), object : Observer<FootBallSoreListNewBean> {
            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: FootBallSoreListNewBean) {
                //非0的数据才有用
                if (t.immediateMatch != null) {
                    // Only a non-empty list reaches setData, and a null or empty list falls
                    // through to noData below.
                    if (t.immediateMatch == null || t.immediateMatch?.size != 0) {
                        setData(t)
                        mView.responseData()
                        return
                    }
                }
                mView.noData()
            }

            override fun onError(e: Throwable) {
                // A failed request shows the same empty state as a response with no matches, and
                // no separate error state is set.
                mView.noData()
            }
        })
    }

    /**
     * Returns the companion list itself, the same object that the next setData clears and refills.
     */
    override fun getData(): ArrayList<ImmediateMatch> {
        return dataList
    }

    private fun setData(t: FootBallSoreListNewBean) {
        // Clearing first means a new response replaces the earlier matches instead of adding to
        // them.
        dataList.clear()
        val immediateMatches = t.immediateMatch
        if (immediateMatches != null) {
            for (imm in immediateMatches) {
                // Stays empty when index 33 is null and is passed as slot 8 of ImmediateMatch.
                val firstOdds = HashMap<String, OddsBean>()
                // Index 33 must hold at least three strings with at least three comma-separated
                // fields each, and extra fields are ignored. For example, "1.9,0.5,2.0" becomes
                // OddsBean("1.9", "0.5", "2.0", null, null).
                if (imm[33] != null) {
                    val list = imm[33] as List<String>
                    // Entries 0, 1 and 2 fill the "asiaLet", "euro" and "asiaSize" keys, in that
                    // order.
                    val asiaLetSplit = list[0].split(",").toTypedArray()
                    val euroSplit = list[1].split(",").toTypedArray()
                    val sizeSplit = list[2].split(",").toTypedArray()
                    firstOdds["asiaLet"] = OddsBean(asiaLetSplit[0], asiaLetSplit[1], asiaLetSplit[2], null, null)
                    firstOdds["euro"] = OddsBean(euroSplit[0], euroSplit[1], euroSplit[2], null, null)
                    firstOdds["asiaSize"] = OddsBean(sizeSplit[0], sizeSplit[1], sizeSplit[2], null, null)
                }
                // Stays empty when index 34 is null.
                val matchOdds = HashMap<String, OddsBean>()
                // Index 34 follows the same layout as index 33 and fills matchOdds, passed as
                // matchOdds in slot 26.
                if (imm[34] != null) {
                    val list = imm[34] as List<String>
                    val asiaLetSplit = list[0].split(",").toTypedArray()
                    val euroSplit = list[1].split(",").toTypedArray()
                    val sizeSplit = list[2].split(",").toTypedArray()
                    matchOdds["asiaLet"] = OddsBean(asiaLetSplit[0], asiaLetSplit[1], asiaLetSplit[2], null, null)
                    matchOdds["euro"] = OddsBean(euroSplit[0], euroSplit[1], euroSplit[2], null, null)
                    matchOdds["asiaSize"] = OddsBean(sizeSplit[0], sizeSplit[1], sizeSplit[2], null, null)
                }

                // 44 zcNum
                var zcNum: String? = null
                // A null value gives an empty string. If reading index 44 throws, zcNum stays
                // null, so later code must accept both.
                try {
                    zcNum = imm[44]?.toString()?:""
                } catch (e: Exception) {
                }
                // 45 bdNum
                var bdNum: String? = null
                try {
                    // Same rule as zcNum: a null value gives an empty string, and a thrown
                    // exception leaves bdNum null.
                    bdNum = imm[45]?.toString()?:""
                } catch (e: Exception) {
                }
                // 46 赛事时间轴
                var timeLineL: List<String>? = null
                try {
                    // A value that is not a List throws here and leaves timeLineL null, which
                    // yields an empty timeLineData.
                    timeLineL = imm[46] as List<String>
                } catch (e: Exception) {
                }

                // Always passed to ImmediateMatch, and it is empty when index 46 is missing, is
                // not a list, or holds only empty strings.
                val timeLineData = ArrayList<MatchTimeLiveBean>()
                if (timeLineL != null) {
                    for (timeLine in timeLineL) {
                        // Empty entries are skipped, and each remaining entry needs at least six
                        // comma-separated fields.
                        if (!TextUtils.isEmpty(timeLine)) {
                            val split = timeLine.split(",").toTypedArray()
                            // Only the first field goes through DateUtil.convertStringToInt and
                            // back to a string. For example, "12,a,b,c,d,e" gives
                            // MatchTimeLiveBean(convertStringToInt("12").toString(), "a", "b",
                            // "c", "d", "e").
                            timeLineData.add(MatchTimeLiveBean(
                                DateUtil.convertStringToInt(split[0]).toString()
                                , split[1], split[2], split[3], split[4], split[5]))

                        }
                    }
                }
                // There are three outcomes: an empty string when index 47 is null, its text when
                // present, and null if reading it throws.
                var hotLeagueHot: String? = ""
                try {
                    if (imm[47] != null) {
                        hotLeagueHot = imm[47]?.toString()
                    }
                } catch (e: Exception) {
                    hotLeagueHot = null
                }

                // The arguments are positional, and the trailing comments number the constructor
                // slots, not the source indices. Moving any line shifts every later field. The two
                // boolean slots are true only when the text is "true", ignoring case, and false
                // for null.
                dataList.add(ImmediateMatch(
                    imm[1]?.toString()?:""                  // 0 赛事id
                    ,imm[39]?.toString()?:""                // 1 赛事简称
                    ,imm[10]?.toString()?:""                // 2 开赛时间
                    ,imm[4]?.toString()?:""                 // 3 主队名称
                    ,imm[17]?.toString()?:""                // 4 主队当前比分
                    ,imm[7]?.toString()?:""                 // 5 客队名称
                    ,imm[18]?.toString()?:""                // 6 客队当前比分
                    ,imm[9]?.toString()?:""                 // 7 赛事时间
                    , firstOdds                             // 8 赔率
                    ,imm[22]?.toString()?:""                // 9 客队角球
                    ,imm[24]?.toString()?:""                // 10 客队半场角球
                    ,imm[20]?.toString()?:""                // 11 客队半场比分
                    ,imm[6]?.toString()?:""                 // 12 客队ID
                    ,imm[8]?.toString()?:""                 // 13 客队排名
                    ,imm[28]?.toString()?:""                // 14 客队红牌
                    ,imm[26]?.toString()?:""                // 15 客队黄牌
                    ,imm[21]?.toString()?:""                // 16 主队角球
                    ,imm[23]?.toString()?:""                // 17 主队半场角球
                    ,imm[19]?.toString()?:""                // 18 主队半场比分
                    ,imm[3]?.toString()?:""                 // 19 主队ID
                    ,imm[5]?.toString()?:""                 // 20 主队排名
                    ,imm[27]?.toString()?:""                // 21 主队红牌
                    ,imm[25]?.toString()?:""                // 22 主队黄牌
                    ,imm[16]?.toString()?:""                // 23 用时
                    ,imm[32]?.toString()?:""                // 24 客队点球
                    ,imm[31]?.toString()?:""                // 25 主队点球
                    , matchOdds                             // 26 matchOdds
                    ,imm[30]?.toString()?:""                // 27 客队加时
                    ,imm[29]?.toString()?:""                // 28 主队加时
                    ,imm[38]?.toString()?:""                // 29 赛事颜色
                    ,imm[0]?.toString()?:""                 // 30 联赛ID
                    ,imm[35]?.toString()?:""                // 31 remark
                    ,imm[11]?.toString()?:""                // 32 赔率来源
                    ,imm[15]?.toString()?:""                // 33 statusOrigin
                    ,imm[36]?.toString()?:""                // 34 赛事直播
                    ,imm[13]?.toString()?:""                // 35 视频ID
                    ,imm[37]?.toString()?:""                // 36 获胜的球队
                    ,imm[14]?.toString()?.toBoolean()?:false // 37 是否有阵容
                    ,0                                      // 38 itemType
                    ,imm[12]?.toString()?.toBoolean()?:false // 39 是否有动画
                    ,imm[40]?.toString()?:""                // 40 serNum
                    ,zcNum                                  // 41 zcNum
                    ,bdNum                                  // 42 bdNum
                    ,timeLineData                           // 43 赛事时间轴
                    ,hotLeagueHot                           // 44 hotLeagueHot
                ))
            }
        }
    }

    /**
     * The list belongs to the class, not to one presenter, so every instance reads and rebuilds
     * the same list.
     */
    companion object {
        private var dataList = ArrayList<ImmediateMatch>()
    }
}
