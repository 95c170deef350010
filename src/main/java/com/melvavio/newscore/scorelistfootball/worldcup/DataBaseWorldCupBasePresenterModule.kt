/*
 * Fetches a league's standings and knockout rounds through the football repository and stores them
 * in companion-level lists that every instance of this presenter shares. Each request ends in
 * responseData or noData with the caller's requestType, so the view can tell the two requests
 * apart only by that value. The view then reads the stored results through getData and
 * getRaceData. Race rounds are padded with placeholder rounds before they are stored, so fewer
 * than six real rounds still yield six entries.
 */
package com.melvavio.newscore.scorelistfootball.worldcup

import com.melvavio.data.bean.databasefootballbean.LeagueIntegralBean
import com.melvavio.data.bean.databasefootballbean.LeagueRaceBean
import com.melvavio.data.bean.databasefootballbean.RaceItemBean
import com.melvavio.data.bean.databasefootballbean.RaceMatchBean
import com.melvavio.data.bean.databasefootballbean.RaceMatchListBean
import com.melvavio.data.bean.databasefootballbean.ScbItemScoreBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DataBaseWorldCupBasePresenterModule(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IDataBaseWorldCupBasePresenterModule {

    companion object {
        /**
         * These companion fields outlive any one presenter. A failed or empty response does not
         * touch them, so they keep whatever an earlier success stored.
         */
        private var cupScoreRank = ArrayList<List<ScbItemScoreBean>?>()
        private var raceList = ArrayList<RaceItemBean>()
    }

    private val repository = getDataManager().dataBaseFootBallRepository

    override fun requestData(requestType: Int, leagueId: String?) {
        // The request sends the current user's token, and its third argument is always null.
        addSubscription(repository.getLeagueIntegralList(MyApp.getUserInfo().token, leagueId, null), object : Observer<LeagueIntegralBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: LeagueIntegralBean) {
                // A response is accepted only when code is "200", scbItems is present and
                // non-empty, and the first scbItem has a non-empty cupScoreRank. Only that first
                // item's ranking is kept, and any later scbItems are ignored.
                if (t.code == "200" && t.data != null && t.data?.scbItems != null && (t.data == null || t.data!!.scbItems == null || t.data!!.scbItems!!.size != 0) && t.data!!.scbItems!![0].cupScoreRank != null && (t.data!!.scbItems!![0].cupScoreRank == null || t.data!!.scbItems!![0].cupScoreRank!!.size != 0)) {
                    // This stores the response's own list reference rather than a copy, so getData
                    // hands out that same list.
                    cupScoreRank = t.data!!.scbItems!![0].cupScoreRank!!
                    getMView().responseData(requestType)
                } else {
                    getMView().noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                // Network or parsing errors reach the view exactly as an empty reply would.
                getMView().noData(requestType)
            }


        })
    }

    override fun requestRaceData(requestType: Int, leagueId: String?) {
        addSubscription(repository.getLeagueRaceList(MyApp.getUserInfo().token, leagueId, null), object : Observer<LeagueRaceBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: LeagueRaceBean) {
                // A response is accepted only when code is "200" and items is non-null and
                // non-empty, so setLocalRaceData never receives an empty list from here.
                if (t.code == "200" && t.data != null && t.data?.items != null && (t.data == null || t.data!!.items == null || t.data!!.items!!.size != 0)) {
                    setLocalRaceData(t.data!!.items!!)
                    getMView().responseData(requestType)
                } else {
                    getMView().noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                getMView().noData(requestType)
            }


        })
    }

    /**
     * The cast checks nothing about the elements and returns the stored list itself. Callers
     * therefore see and can change the shared state, and a null inner list stays null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getData(): MutableList<MutableList<ScbItemScoreBean>> {
        return cupScoreRank as MutableList<MutableList<ScbItemScoreBean>>
    }

    /**
     * This returns the live shared list, not a snapshot. A later race response clears and refills
     * it in place, so anyone holding this reference sees the change.
     */
    override fun getRaceData(): ArrayList<RaceItemBean> {
        return raceList
    }

    // 未开赛的轮次用占位对阵补齐，后续轮次排在前面
    private fun setLocalRaceData(data: ArrayList<RaceItemBean>) {
        // Clearing first stops repeated responses from stacking rounds on top of each other.
        raceList.clear()
        // Each placeholder round is added only when data has fewer rounds than its threshold, and
        // the thresholds are checked from 6 down to 2. For example, with 2 real rounds the checks
        // for fewer than 6, 5, 4 and 3 pass, giving 4 placeholders plus 2 real rounds, 6 in total.
        // With 6 or more real rounds, no placeholder is added.
        if (data.size < 6)
//        决赛
            raceList.add(RaceItemBean(arrayListOf(RaceMatchBean(arrayListOf(
                    RaceMatchListBean("2022-12-18 23:00", 0, "第1场半决赛胜者", "第2场半决赛胜者"))))))
        if (data.size < 5)
            raceList.add(RaceItemBean(arrayListOf(RaceMatchBean(arrayListOf(
                    RaceMatchListBean("2022-12-17 23:00", 0, "第1场半决赛负者", "第2场半决赛负者"))))))
        if (data.size < 4)
//        半决赛
            raceList.add(RaceItemBean(arrayListOf(RaceMatchBean(arrayListOf(
                    RaceMatchListBean("2022-12-14 03:00", 0, "第2场8强胜者", "第1场8强胜者"),
                    RaceMatchListBean("2022-12-15 03:00", 0, "第4场8强胜者", "第3场8强胜者"))))))

        if (data.size < 3)
//        8强
            raceList.add(RaceItemBean(arrayListOf(RaceMatchBean(arrayListOf(
                    RaceMatchListBean("2022-12-09 23:00", 0, "第5场16强胜者", "第6场16强胜者"),
                    RaceMatchListBean("2022-12-10 03:00", 0, "第1场16强胜者", "第2场16强胜者"),
                    RaceMatchListBean("2022-12-10 23:00", 0, "第7场16强胜者", "第8场16强胜者"),
                    RaceMatchListBean("2022-12-11 03:00", 0, "第4场16强胜者", "第3场16强胜者"))))))

        if (data.size < 2)
//        16强
            raceList.add(RaceItemBean(arrayListOf(RaceMatchBean(arrayListOf(
                    RaceMatchListBean("2022-12-03 23:00", 0, "A1", "B2"),
                    RaceMatchListBean("2022-12-04 03:00", 0, "C1", "D2"),
                    RaceMatchListBean("2022-12-04 23:00", 0, "D1", "C2"),
                    RaceMatchListBean("2022-12-05 03:00", 0, "B1", "A2"),
                    RaceMatchListBean("2022-12-05 23:00", 0, "E1", "F2"),
                    RaceMatchListBean("2022-12-06 03:00", 0, "G1", "H2"),
                    RaceMatchListBean("2022-12-06 23:00", 0, "F1", "E2"),
                    RaceMatchListBean("2022-12-07 03:00", 0, "H1", "G2"))))))

        // Real rounds follow the placeholders and keep the order the response gave them.
        raceList.addAll(data)
    }


}
