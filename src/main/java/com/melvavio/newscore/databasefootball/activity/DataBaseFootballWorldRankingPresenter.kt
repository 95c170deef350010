/*
 * Fetches the world ranking list for a scope, a kind and an optional location, and reports the
 * outcome to the view through loading, responseData or noData. The date string is split into a
 * season and a round before the request is sent. Results are kept in companion-object lists, which
 * are shared by every instance of this presenter, and the view reads them back through getData and
 * getDateList after responseData.
 */
package com.melvavio.newscore.databasefootball.activity

import com.melvavio.data.bean.databasefootballbean.WorldRankingBean
import com.melvavio.data.bean.databasefootballbean.WorldRankingDataBean
import com.melvavio.data.repository.DataBaseFootBallRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 描述：世界排名数据
 */
class DataBaseFootballWorldRankingPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.IDataBaseFootballWorldRankingPresenter {

    private val repository: DataBaseFootBallRepository = getDataManager().dataBaseFootBallRepository

    companion object {
        private var dataList = ArrayList<WorldRankingDataBean>()
        private var scopeList = ArrayList<String>()
    }

    override fun requestData(date: String?, kind: Int, location: Int?) {
        mView.loading()

        var season: String? = null
        var round: String? = null
        try {
            // "A-07" gives season "A" and round "7". A null date makes both stay null, through the
            // caught exception. "A-x" sets the season but leaves round null, because season is
            // assigned before the parse fails.
            val arr = date?.split("-")
            season = arr!![0]
            round = arr[1].toInt().toString()
        } catch (ex: Exception) {
        }

        // Kind 2 never sends a location.
        val bean = if (kind == 2) null else location
        addSubscription(
            repository.getWorldRankingList(season, round, kind, bean), object : Observer<WorldRankingBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    mView.noData()
                }

                override fun onComplete() {

                }

                override fun onNext(t: WorldRankingBean) {
                    if (t.code == "200") {
                        // When the data is empty, the old list is cleared and kept; otherwise the
                        // reference is swapped to the response's list.
                        dataList.clear()
                        if (t.data != null && t.data!!.isNotEmpty()) {
                            dataList = t.data!!
                        }
                        scopeList = t.scopes
                        mView.responseData()
                    } else {
                        mView.noData()
                    }
                }

            }
        )

    }

    /**
     * Both getters return the shared lists themselves rather than copies; the activity copies
     * their contents.
     */
    override fun getData(): ArrayList<WorldRankingDataBean> = dataList

    override fun getDateList(): ArrayList<String> = scopeList
}
