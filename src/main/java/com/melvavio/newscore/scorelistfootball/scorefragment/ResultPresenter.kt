/*
 * Fetches football score-list data from the repository for the string passed to requestData, turns
 * each positional match row into an ImmediateMatch with two odds maps, and stores the assembled
 * FootBallScoreListBean in a companion-object field that getData returns. The view is told to show
 * loading, then gets noData, responseData or onError depending on the response. Focus add and
 * delete change the local FocusUtils record and show a toast before the server call, then undo the
 * local change if the call fails. Because data is lateinit and shared by every instance, getData
 * throws until some instance has run setData.
 */
package com.melvavio.newscore.scorelistfootball.scorefragment

import com.melvavio.data.bean.scorelistfootballbean.ActionDataBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallScoreListBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallSoreListNewBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.bean.scorelistfootballbean.OddsBean
import com.melvavio.data.bean.scorelistfootballbean.ScheduleScoreListBean
import com.melvavio.data.bean.scorelistfootballbean.ScheduleScoreListNewBean
import com.melvavio.data.repository.ScoreListFootBallRepository
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ResultPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IFootImmediatePresenter {

    /**
     * Taken from the base presenter's dataManager and used by the score request and both focus
     * requests.
     */
    private val scoreListFootBallRepository = dataManager.scoreListFootBallRepository

    /**
     * Does nothing; loading only happens through the String overload.
     */
    override fun requestData() {

    }

    /**
     * setData runs before mView.responseData(), so a view that calls getData on that callback sees
     * the new list.
     */
    override fun requestData(dataStr: String) {
        mView.loading()

        addSubscription(
            scoreListFootBallRepository.getFootballScoreToResult(dataStr),
            object : Observer<FootBallSoreListNewBean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: FootBallSoreListNewBean) {
                    // A null current, a null match list or an empty one all lead to noData, and
                    // data keeps its previous value or stays uninitialized.
                    if (t.current?.match == null || t.current?.match!!.isEmpty() || t.current?.match?.size == 0) {
                        mView.noData()
                        return
                    }
                    setData(t)
                    mView.responseData()
                }

                // Only the view is notified here; the shared data is left unchanged.
                override fun onError(e: Throwable) {

                    mView.onError()
                }

            }
        )

    }

    /**
     * Optimistic add: the local record and the toast happen at once, before the server replies.
     */
    override fun requestFocusAdd(type: Int, thirdId: String) {
        FocusUtils.saveFocusFootBallAdd(thirdId)

        ToastUtils.toast(R.string.score_foot_focus_add_text)

        addSubscription(
            scoreListFootBallRepository.getFootballScoreToFocusAdd(thirdId),
            object : Observer<String> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: String) {
                    // The view receives the same type it passed in, so it can tell which list to
                    // refresh.
                    mView.responseData(type)
                }

                override fun onError(e: Throwable) {
                    // Undoes the local add so local state matches the server, then still calls the
                    // view so it can redraw the reverted state.
                    FocusUtils.saveFocusFootBallDel(thirdId)
                    mView.responseData(type)
                }

            }
        )
    }

    override fun requestFocusDel(type: Int, thirdId: String) {
        // Removed locally first. A failed request restores the local record and notifies the
        // view.
        FocusUtils.saveFocusFootBallDel(thirdId)

        ToastUtils.toast(R.string.score_foot_focus_del_text)

        addSubscription(
            scoreListFootBallRepository.getFootballScoreToFocusDel(thirdId),
            object : Observer<String> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: String) {
                    // Same callback as a successful add, carrying the caller's type back.
                    mView.responseData(type)
                }

                override fun onError(e: Throwable) {
                    FocusUtils.saveFocusFootBallAdd(thirdId)
                    mView.responseData(type)
                }

            }
        )
    }

    /**
     * No-op, and getActionData returns null, so this presenter supplies no action data.
     */
    override fun requestActionRed(type: Int) {

    }

    override fun getActionData(): ActionDataBean? {
        return null
    }

    companion object {
        /**
         * Shared by all ResultPresenter instances; reading it before the first successful setData
         * throws UninitializedPropertyAccessException.
         */
        lateinit var data: FootBallScoreListBean
    }

    override fun getData(): FootBallScoreListBean {
        return data
    }

    /**
     * Converts every row of t.current.match, in order, into one ImmediateMatch, then replaces the
     * shared data.
     */
    private fun setData(t: FootBallSoreListNewBean) {
        val immediateMatches = arrayListOf<ImmediateMatch>()
        // Each match row is a positional list; odds entries are lists of comma-separated strings
        t.current?.match?.forEach {
            var asiaLet1: OddsBean
            var euro1: OddsBean
            var asiaSize1: OddsBean

            // Stays empty when cell 33 is null, so callers must allow a map without the three
            // keys.
            var firstOdds: HashMap<String, OddsBean> = hashMapOf()
            // Cell 33 is cast unchecked to a list of three strings. Each string is split on
            // commas, and its first three parts become one OddsBean with the last two fields null,
            // e.g. "0.5,1.9,2.0" becomes OddsBean("0.5","1.9","2.0",null,null). A list shorter
            // than three entries, or fewer than three parts, throws an index exception.
            if (it[33] != null) {
                val list1 = it[33] as List<String>
                val list_1 = list1[0].split(",")
                val list_2 = list1[1].split(",")
                val list_3 = list1[2].split(",")

                asiaLet1 = OddsBean(list_1[0], list_1[1], list_1[2], null, null)
                euro1 = OddsBean(list_2[0], list_2[1], list_2[2], null, null)
                asiaSize1 = OddsBean(list_3[0], list_3[1], list_3[2], null, null)
                firstOdds["asiaLet"] = asiaLet1
                firstOdds["euro"] = euro1
                firstOdds["asiaSize"] = asiaSize1
            }

            var asiaLet2: OddsBean
            var euro2: OddsBean
            var asiaSize2: OddsBean

            var matchOdds: HashMap<String, OddsBean> = hashMapOf()
            // Same layout as index 33, read into the second map. A null cell leaves matchOdds
            // empty.
            if (it[34] != null) {
                val list2 = it[34] as List<String>
                val list_1 = list2[0].split(",")
                val list_2 = list2[1].split(",")
                val list_3 = list2[2].split(",")

                asiaLet2 = OddsBean(list_1[0], list_1[1], list_1[2], null, null)
                euro2 = OddsBean(list_2[0], list_2[1], list_2[2], null, null)
                asiaSize2 = OddsBean(list_3[0], list_3[1], list_3[2], null, null)
                matchOdds["asiaLet"] = asiaLet2
                matchOdds["euro"] = euro2
                matchOdds["asiaSize"] = asiaSize2
            }

            // Arguments are positional, so their order must match the ImmediateMatch constructor
            // exactly. Each cell becomes its toString(), and a null cell becomes an empty string.
            immediateMatches.add(
                ImmediateMatch(
                    it[1]?.toString() ?: "",
                    it[39]?.toString() ?: "",
                    it[10]?.toString() ?: "",
                    it[4]?.toString() ?: "",
                    it[17]?.toString() ?: "",
                    it[7]?.toString() ?: "",
                    it[18]?.toString() ?: "",
                    it[9]?.toString() ?: "",
                    firstOdds,
                    it[22]?.toString() ?: "",
                    it[24]?.toString() ?: "",
                    it[20]?.toString() ?: "",
                    it[6]?.toString() ?: "",
                    it[8]?.toString() ?: "",
                    it[28]?.toString() ?: "",
                    it[26]?.toString() ?: "",
                    it[21]?.toString() ?: "",
                    it[23]?.toString() ?: "",
                    it[19]?.toString() ?: "",
                    it[3]?.toString() ?: "",
                    it[5]?.toString() ?: "",
                    it[27]?.toString() ?: "",
                    it[25]?.toString() ?: "",
                    it[16]?.toString() ?: "",
                    it[32]?.toString() ?: "",
                    it[31]?.toString() ?: "",
                    matchOdds,
                    it[30]?.toString() ?: "",
                    it[29]?.toString() ?: "",
                    it[38]?.toString() ?: "",
                    it[0]?.toString() ?: "",
                    it[35]?.toString() ?: "",
                    it[11]?.toString() ?: "",
                    it[15]?.toString() ?: "",
                    it[36]?.toString() ?: "",
                    it[13]?.toString() ?: "",
                    it[37]?.toString() ?: "",
                    it[14]?.toString()?.toBoolean() ?: false,
                    0,
                    it[12]?.toString()?.toBoolean() ?: false,
                    it[40]?.toString() ?: "",
                    try {
                        // If the row has no index 44, the lookup throws and the catch passes null
                        // instead of an empty string, so shorter rows still convert; cell 40 has
                        // no such guard.
                        it[44]?.toString() ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    },
                    try {
                        it[45]?.toString() ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    },
                    null,
                    null
                )
            )
        }

        // Top-level filter and league fields are copied straight from the response, the twelfth
        // argument is always null, and the schedule pairs the current date with the converted
        // matches.
        val footBallScoreListBean = FootBallScoreListBean(
            t.all,
            t.serMatch,
            t.bjMatch,
            t.rjMatch,
            t.guestrankfilter,
            t.uptm,
            t.hotLeague,
            t.filerDate,
            t.letfileter,
            t.sizefileter,
            t.homerankfilter,
            null,
            ScheduleScoreListBean(
                t.current?.date,
                immediateMatches
            )
            ,
            t.ceaselessFilter,
            t.finishFilter,
            t.winfilter
        )
        // Replaces the companion-object value, so every instance's getData returns this latest
        // result.
        data = footBallScoreListBean
    }
}
