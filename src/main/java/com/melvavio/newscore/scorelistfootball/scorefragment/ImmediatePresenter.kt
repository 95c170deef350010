/*
 * Loads the live football match list, whose rows arrive as positional value lists, converts each
 * row into an ImmediateMatch and stores the result in the companion data that getData() returns.
 * It also handles follow and unfollow for single matches, updating the local focus set before each
 * request and reverting it on failure. requestActionRed fetches action data for the current user
 * into actionData, which getActionData() exposes. The list load calls mView.loading() before its
 * request, then responseData, noData or onError depending on the answer.
 */
package com.melvavio.newscore.scorelistfootball.scorefragment

import android.text.TextUtils
import com.melvavio.data.bean.scorelistfootballbean.ActionBean
import com.melvavio.data.bean.scorelistfootballbean.ActionDataBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallScoreListBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallSoreListNewBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.bean.scorelistfootballbean.MatchTimeLiveBean
import com.melvavio.data.bean.scorelistfootballbean.OddsBean
import com.melvavio.data.repository.ScoreListFootBallRepository
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ImmediatePresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IFootImmediatePresenter {

    companion object {
        /**
         * Private to this class but shared by all its instances. Because it is lateinit, getData()
         * throws until setData has converted a first non-empty response.
         */
        private lateinit var data: FootBallScoreListBean
        /**
         * Stays null until requestActionRed gets a response with code "200" and data present.
         */
        private var actionData: ActionDataBean? = null
    }

    private val scoreListFootBallRepository: ScoreListFootBallRepository = dataManager.scoreListFootBallRepository

    override fun requestData() {
        mView.loading()
        addSubscription(
            scoreListFootBallRepository.getFootballScoreToImmediate(),
            object : Observer<FootBallSoreListNewBean> {
                override fun onNext(t: FootBallSoreListNewBean) {
                    // A null row list and an empty one both go to noData, leaving the last
                    // converted data in place.
                    if (t.immediateMatch != null && t.immediateMatch?.size != 0) {
                        // setData must finish before responseData, so that the view reads the new
                        // list through getData().
                        setData(t)
                        mView.responseData()
                    } else {
                        mView.noData()
                    }
                }

                override fun onError(e: Throwable) {
                    // A failed load only reports onError; the stored data is not touched.
                    mView.onError()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            }
        )
    }

    /**
     * Not used by this presenter; the list loads only through requestData() without arguments.
     */
    override fun requestData(data: String) {
    }

    override fun requestFocusAdd(type: Int, thirdId: String) {
        // The local focus set and the toast change before the server answers. A request error
        // rolls the local change back.
        FocusUtils.saveFocusFootBallAdd(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(
            scoreListFootBallRepository.getFootballScoreToFocusAdd(thirdId),
            object : Observer<String> {
                override fun onNext(t: String) {
                    // Success and failure both call responseData with the caller's type; on
                    // failure, the local set has already been restored by then.
                    mView.responseData(type)
                }

                override fun onError(e: Throwable) {
                    FocusUtils.saveFocusFootBallDel(thirdId)
                    mView.responseData(type)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            }
        )
    }

    override fun requestFocusDel(type: Int, thirdId: String) {
        // Removal mirrors requestFocusAdd: it is applied locally first and re-added in onError if
        // the server request fails.
        FocusUtils.saveFocusFootBallDel(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(
            scoreListFootBallRepository.getFootballScoreToFocusDel(thirdId),
            object : Observer<String> {
                override fun onNext(t: String) {
                    mView.responseData(type)
                }

                override fun onError(e: Throwable) {
                    FocusUtils.saveFocusFootBallAdd(thirdId)
                    mView.responseData(type)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            }
        )
    }

    /**
     * Unlike the list load, this request does not call mView.loading(), and it reports nothing to
     * the view on error.
     */
    override fun requestActionRed(type: Int) {
        addSubscription(
            scoreListFootBallRepository.getActionExtensionInfo(MyApp.getUserInfo().user.userId),
            object : Observer<ActionBean> {
                override fun onNext(t: ActionBean) {
                    // Any other code, or missing data, leaves actionData as it was and does not
                    // notify the view.
                    if (t.code == "200" && t.data != null) {
                        actionData = t.data
                        mView.responseData(type)
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            }
        )
    }


    /**
     * Returns the list built by the last setData call; throws if none has run yet.
     */
    override fun getData(): FootBallScoreListBean {
        return data
    }

    /**
     * Null until a successful requestActionRed, and after that the last data it stored.
     */
    override fun getActionData(): ActionDataBean? {
        return actionData
    }

    /**
     * Each row is a list read by fixed index; index 33 holds one odds group, 34 another, and 1
     * holds thirdId. Changing an index here changes which server field lands in which property.
     */
    private fun setData(newBean: FootBallSoreListNewBean) {
        // Rows are converted in the order they arrive, so dataNew keeps the server order. Each
        // named field below becomes "" when its entry is null. haveBattle and hasAnim are true
        // only for text equal to "true" ignoring case, and false for anything else, including
        // null.
        val dataNew = ArrayList<ImmediateMatch>()
        // The saved list style, or 0 when unset, is passed to every ImmediateMatch, between
        // haveBattle and hasAnim.
        val style = PreferenceUtil.getInt("scoreFootStyleType", 0)
        newBean.immediateMatch?.forEach {
            // Stays empty when index 33 is null, so every match gets a map, never null.
            val firstOdds = HashMap<String, OddsBean>()
            if (it[33] != null) {
                val strArray = it[33] as List<String>
                // Each of the three strings must split into at least three parts; for example
                // "1,2,3" gives OddsBean("1", "2", "3", null, null). A shorter list or string
                // throws here, as nothing in setData catches it.
                val arr0 = strArray[0].split(",")
                val arr1 = strArray[1].split(",")
                val arr2 = strArray[2].split(",")
                firstOdds["asiaLet"] = OddsBean(arr0[0], arr0[1], arr0[2], null, null)
                firstOdds["euro"] = OddsBean(arr1[0], arr1[1], arr1[2], null, null)
                firstOdds["asiaSize"] = OddsBean(arr2[0], arr2[1], arr2[2], null, null)
            }
            // Stays empty when index 34 is null, as with firstOdds.
            val matchOdds = HashMap<String, OddsBean>()
            // Same layout as index 33, stored separately in matchOdds.
            if (it[34] != null) {
                val strArray = it[34] as List<String>
                val arr0 = strArray[0].split(",")
                val arr1 = strArray[1].split(",")
                val arr2 = strArray[2].split(",")
                matchOdds["asiaLet"] = OddsBean(arr0[0], arr0[1], arr0[2], null, null)
                matchOdds["euro"] = OddsBean(arr1[0], arr1[1], arr1[2], null, null)
                matchOdds["asiaSize"] = OddsBean(arr2[0], arr2[1], arr2[2], null, null)
            }
            //thirdId
            val thirdId = if (it[1] != null) it[1].toString() else ""
            //racename
            val racename = if (it[39] != null) it[39].toString() else ""
            //time
            val time = if (it[10] != null) it[10].toString() else ""
            //hometeam
            val hometeam = if (it[4] != null) it[4].toString() else ""
            //homeScore
            val homeScore = if (it[17] != null) it[17].toString() else ""
            //guestteam
            val guestteam = if (it[7] != null) it[7].toString() else ""
            //guestScore
            val guestScore = if (it[18] != null) it[18].toString() else ""
            //date
            val date = if (it[9] != null) it[9].toString() else ""
            //guestCorner
            val guestCorner = if (it[22] != null) it[22].toString() else ""
            //guestHalfCorner
            val guestHalfCorner = if (it[24] != null) it[24].toString() else ""
            //guestHalfScore
            val guestHalfScore = if (it[20] != null) it[20].toString() else ""
            //guestId
            val guestId = if (it[6] != null) it[6].toString() else ""
            //guestRank
            val guestRank = if (it[8] != null) it[8].toString() else ""
            //guest_rc
            val guest_rc = if (it[28] != null) it[28].toString() else ""
            //guest_yc
            val guest_yc = if (it[26] != null) it[26].toString() else ""
            //homeCorner
            val homeCorner = if (it[21] != null) it[21].toString() else ""
            //homeHalfCorner
            val homeHalfCorner = if (it[23] != null) it[23].toString() else ""
            //homeHalfScore
            val homeHalfScore = if (it[19] != null) it[19].toString() else ""
            //homeId
            val homeId = if (it[3] != null) it[3].toString() else ""
            //homeRank
            val homeRank = if (it[5] != null) it[5].toString() else ""
            //home_rc
            val home_rc = if (it[27] != null) it[27].toString() else ""
            //home_yc
            val home_yc = if (it[25] != null) it[25].toString() else ""
            //keepTime
            val keepTime = if (it[16] != null) it[16].toString() else ""
            //kickguest
            val kickguest = if (it[32] != null) it[32].toString() else ""
            //kickhome
            val kickhome = if (it[31] != null) it[31].toString() else ""
            //otguest
            val otguest = if (it[30] != null) it[30].toString() else ""
            //othome
            val othome = if (it[29] != null) it[29].toString() else ""
            //raceColor
            val raceColor = if (it[38] != null) it[38].toString() else ""
            //raceId
            val raceId = if (it[0] != null) it[0].toString() else ""
            //remark
            val remark = if (it[35] != null) it[35].toString() else ""
            //sourceType
            val sourceType = if (it[11] != null) it[11].toString() else ""
            //statusOrigin
            val statusOrigin = if (it[15] != null) it[15].toString() else ""
            //txt
            val txt = if (it[36] != null) it[36].toString() else ""
            //videoId
            val videoId = if (it[13] != null) it[13].toString() else ""
            //winner
            val winner = if (it[37] != null) it[37].toString() else ""
            //haveBattle
            val haveBattle = if (it[14] != null) it[14].toString().toBoolean() else false
            //hasAnim
            val hasAnim = if (it[12] != null) it[12].toString().toBoolean() else false
            //serNum
            val serNum = if (it[40] != null) it[40].toString() else ""
            //zcNum
            val zcNum = try {
                // As with the fields above, a null entry gives "".
                if (it[44] != null) it[44].toString() else ""
            } catch (e: Exception) {
                // Any exception from the read gives null, which is distinct from the "" of a null
                // entry; bdNum follows the same rule.
                null
            }
            //bdNum
            val bdNum = try {
                // Same rule as zcNum, for index 45.
                if (it[45] != null) it[45].toString() else ""
            } catch (e: Exception) {
                null
            }

            //timeLineData
            var listTime: List<String>? = null
            // A failed read or a failed cast leaves listTime null, which yields an empty listLive.
            try {
                listTime = if (it[46] != null) it[46] as List<String> else null
            } catch (e: Exception) {
            }
            val listLive = ArrayList<MatchTimeLiveBean>()
            listTime?.let {
                it.forEach {
                    // Empty strings are skipped. Every other entry must split into at least six
                    // comma parts, or the indexing below throws outside the try.
                    if (!TextUtils.isEmpty(it)) {
                        val arr = it.split(",")
                        // Only the first part goes through DateUtil.convertStringToInt; for
                        // "5,a,b,c,d,e" the time becomes that call's result as a string, and "a"
                        // to "e" pass through unchanged.
                        listLive.add(
                            MatchTimeLiveBean(
                                DateUtil.convertStringToInt(arr[0]).toString(),
                                arr[1],
                                arr[2],
                                arr[3],
                                arr[4],
                                arr[5]
                            )
                        )
                    }
                }
            }
            //hotLeagueHot
            var hotLeagueHot: String? = null
            try {
                // A failed read keeps hotLeagueHot null, while a null entry gives "".
                hotLeagueHot = if (it[47] != null) it[47].toString() else ""
            } catch (e: Exception) {
            }
            // The arguments are positional and must follow ImmediateMatch's constructor order.
            // firstOdds goes after date, and matchOdds after kickhome.
            dataNew.add(
                ImmediateMatch(
                    thirdId,
                    racename,
                    time,
                    hometeam,
                    homeScore,
                    guestteam,
                    guestScore,
                    date,
                    firstOdds,
                    guestCorner,
                    guestHalfCorner,
                    guestHalfScore,
                    guestId,
                    guestRank,
                    guest_rc,
                    guest_yc,
                    homeCorner,
                    homeHalfCorner,
                    homeHalfScore,
                    homeId,
                    homeRank,
                    home_rc,
                    home_yc,
                    keepTime,
                    kickguest,
                    kickhome,
                    matchOdds,
                    otguest,
                    othome,
                    raceColor,
                    raceId,
                    remark,
                    sourceType,
                    statusOrigin,
                    txt,
                    videoId,
                    winner,
                    haveBattle,
                    style,
                    hasAnim,
                    serNum,
                    zcNum,
                    bdNum,
                    listLive,
                    hotLeagueHot
                )
            )
        }
        // The shared data is replaced in one assignment, after all rows have converted. The
        // converted rows go in the twelfth position, followed by null, and the other fields are
        // passed straight from newBean.
        data = FootBallScoreListBean(
            newBean.all,
            newBean.serMatch,
            newBean.bjMatch,
            newBean.rjMatch,
            newBean.guestrankfilter,
            newBean.uptm,
            newBean.hotLeague,
            newBean.filerDate,
            newBean.letfileter,
            newBean.sizefileter,
            newBean.homerankfilter,
            dataNew, null,
            newBean.ceaselessFilter,
            newBean.finishFilter,
            newBean.winfilter
        )
    }
}
