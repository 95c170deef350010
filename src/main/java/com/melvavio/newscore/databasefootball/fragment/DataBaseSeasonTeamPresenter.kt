/*
 * Fetches one page of a league's team ranking from the repository, 30 items at a time, and reports
 * the result to the view under the request code it was given. The view is told about loading
 * first. A "200" response with a non-empty list is kept in data before responseData is called, so
 * the view reads it through getData during that callback. An empty list, another code or an error
 * all lead to noData.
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

class DataBaseSeasonTeamPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView),IBaseContract.IDataBaseSeasonTeamPresenter{

    private val repository: DataBaseFootBallRepository = getDataManager().dataBaseFootBallRepository

    /**
     * 请求球队信息数据
     */
    override fun requestData(requestType: Int, leagueId: String?, season: String?, orders: Int, page: Int) {
        getMView().loading(requestType)
        // The final argument fixes the page size at 30; the subscription goes through
        // addSubscription.
        addSubscription(repository.getLeagueTeamInfoList(leagueId,season,orders,page,30), object : Observer<SeasonPlayerBean> {
            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SeasonPlayerBean) {
                // A null list, an empty list and a code other than "200" all end in noData with
                // the same request code, so the view cannot tell them apart.
                if (t.code == "200" && t.data != null) {
                    if(t.data.isNullOrEmpty()){
                        getMView().noData(requestType)
                    }else{
                        // data is replaced rather than appended to, so the fragment's dataList
                        // does the accumulating across pages.
                        data = t.data!!
                        getMView().responseData(requestType)
                    }
                }else{
                    getMView().noData(requestType)
                }
            }
            // A failed request is reported the same way as an empty one.
            override fun onError(e: Throwable) {
                getMView().noData(requestType)
            }
        })
    }

    /**
     * It holds the last non-empty batch received.
     */
    private var data: ArrayList<SeasonPlayerDataBean> = arrayListOf()
    override fun getData(): ArrayList<SeasonPlayerDataBean> {
        return data
    }
}
