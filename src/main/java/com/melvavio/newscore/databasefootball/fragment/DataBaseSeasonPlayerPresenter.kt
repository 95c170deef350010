/*
 * Fetches one page of a league's player list for a season and sort order. Every view callback
 * carries the caller's requestType, so the view can tell a refresh from a load-more. Each
 * non-empty reply replaces the held list, which the view then reads through getData. This class
 * never appends, so the caller must build up pages itself.
 */
package com.melvavio.newscore.databasefootball.fragment

import com.melvavio.data.bean.databasefootballbean.SeasonPlayerBean
import com.melvavio.data.bean.databasefootballbean.SeasonPlayerDataBean
import com.melvavio.data.repository.DataBaseFootBallRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 功能：获取联赛数据
 */
class DataBaseSeasonPlayerPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IDataBaseSeasonPlayerPresenter {

    private val repository: DataBaseFootBallRepository = dataManager.dataBaseFootBallRepository

    override fun requestData(requestType: Int, leagueId: String?,season: String?, orders: Int,page: Int) {
        mView.loading(requestType)
        // Each page is fixed at 30 entries, and the page number comes only from the caller.
        addSubscription(repository.getLeaguePlayersList(leagueId,season,orders, page, 30), object : Observer<SeasonPlayerBean> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onComplete() {
            }

            override fun onError(throwable: Throwable) {
                // Any error from the stream is reported as noData, so the view shows the same
                // state as for an empty reply.
                mView.noData(requestType)
            }

            override fun onNext(t: SeasonPlayerBean) {
                // A "200" reply with an empty list also counts as no data, which is how the end of
                // paging reaches a load-more.
                if (t.code == "200" && t.data != null && t.data!!.size!=0) {
                    data = t.data!!
                    mView.responseData(requestType)
                } else {
                    mView.noData(requestType)
                }
            }
        })
    }

    /**
     * Replaced by each successful batch.
     */
    private var data = ArrayList<SeasonPlayerDataBean>()

    override fun getData(): ArrayList<SeasonPlayerDataBean> {
        return data
    }


}
