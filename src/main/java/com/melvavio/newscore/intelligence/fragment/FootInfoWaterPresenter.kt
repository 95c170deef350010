/*
 * Fetches odds-change and water-level statistics for the given filters and flattens them into the
 * lists the fragment's adapters read. requestData subscribes through addSubscription. On a "200"
 * result with statistics, it rebuilds the combined home/guest list, a parallel list of left-column
 * labels and the league list, then calls responseData; otherwise it calls noData. All lists live
 * in the companion object, so every presenter instance shares them. The getters return those same
 * objects, which are cleared and refilled in place rather than replaced.
 */
package com.melvavio.newscore.intelligence.fragment

import com.melvavio.data.bean.intelligencebean.DataListBean
import com.melvavio.data.bean.intelligencebean.FootInfoWaterDataBean
import com.melvavio.data.bean.intelligencebean.FootballOverLeagueInfoBean
import com.melvavio.data.repository.IntelligenceRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 变盘或水位监控 的 变盘和水位 presenter
 */
class FootInfoWaterPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IFootInfoWaterDataPresenter {
    private val intelligenceRepository: IntelligenceRepository
    
    init {
        intelligenceRepository = dataManager.intelligenceRepository
    }

    /**
     * 请求变盘和水位数据
     */
    override fun requestData(startDate: String, endDate: String, leagueId: String, playType: Int, gameTime: Int, pkType: String) {
        // The request also carries the current user's token from MyApp.userInfo; the six filter
        // arguments are passed through unchanged.
        addSubscription(intelligenceRepository.getFootInfoWaterData(MyApp.userInfo.token, startDate, endDate, leagueId, playType, gameTime, pkType), object : Observer<FootInfoWaterDataBean> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(footInfoWaterDataBean: FootInfoWaterDataBean) {
                // Any result other than "200" with non-null oddsStatistics goes to noData and
                // leaves all lists untouched.
                if ("200" == footInfoWaterDataBean.result && footInfoWaterDataBean.oddsStatistics != null) {
                    val oddsStatistics = footInfoWaterDataBean.oddsStatistics
                    // Both lists are cleared before refilling, so each response replaces the
                    // earlier data instead of appending to it.
                    mHomeAndGuestList.clear()
                    mLeftDatas.clear()
                    
                    // 主队、客队列表前各插入一个 type 为 999 的标题项
                    if (oddsStatistics!!.homeList != null && (oddsStatistics.homeList!!.size != 0)) {
                        mHomeAndGuestList.add(DataListBean(999))
                        mHomeAndGuestList.addAll(oddsStatistics.homeList!!)
                    }
                    
                    if (oddsStatistics.guestList != null && (oddsStatistics.guestList!!.size != 0)) {
                        mHomeAndGuestList.add(DataListBean(999))
                        mHomeAndGuestList.addAll(oddsStatistics.guestList!!)
                    }

                    // mLeftDatas gets one entry per combined item, so the two lists stay
                    // index-aligned: "title" for each 999 header, otherwise the item's oddsName.
                    // For example, two home items and one guest item give [999, h1, h2, 999, g1]
                    // and ["title", h1 name, h2 name, "title", g1 name].
                    mHomeAndGuestList.forEach {
                        if (it.type == 999) {
                            mLeftDatas.add("title")
                        } else {
                            mLeftDatas.add(it.oddsName!!)
                        }
                    }
                    
                    // 联赛统计信息
                    mLeagueList.clear()
                    // mLeagueList was cleared just above, so a null leagueInfo leaves it empty.
                    if (oddsStatistics.leagueInfo != null) {
                        mLeagueList.addAll(oddsStatistics.leagueInfo!!)
                    }

                    // Called only after all three lists are rebuilt, so the fragment's
                    // notifyDataSetChanged sees consistent data.
                    mView.responseData()
                } else {
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                // Errors from the stream go straight to the view's onError.
                mView.onError(e)
            }

            override fun onComplete() {

            }
        })
    }

    companion object {
        /**
         * These lists live for the whole process, so data from the last successful request stays
         * visible to any later presenter instance.
         */
        private val mHomeList = ArrayList<DataListBean>()
        private val mGuestList = ArrayList<DataListBean>()
        private val mLeagueList = ArrayList<FootballOverLeagueInfoBean>()
        private val mHomeAndGuestList = ArrayList<DataListBean>()
        private val mLeftDatas = ArrayList<String>()
    }

    /**
     * Returns the same object that the fragment's getInfoList hands out.
     */
    override fun getLeagueInfo(): ArrayList<FootballOverLeagueInfoBean> {
        return mLeagueList
    }

    override fun getHomeList(): List<DataListBean> {
        return mHomeList
    }

    override fun getGuestList(): List<DataListBean> {
        return mGuestList
    }

    override fun getHomeAndGuestList(): List<DataListBean> {
        return mHomeAndGuestList
    }

    override fun getLeftData(): List<String> {
        return mLeftDatas
    }
}
