/*
 * Loads a league's integral data for one season and passes it to the view in two steps.
 * requestData puts the view into its loading state and subscribes to the repository call. A usable
 * reply is stored before responseData is called, so the view then pulls it with getData. Errors
 * and unusable replies go to onError and noData and leave the stored value untouched.
 */
package com.melvavio.newscore.databasefootball.fragment

import com.melvavio.data.bean.databasefootballbean.IntegralDataBean
import com.melvavio.data.bean.databasefootballbean.LeagueIntegralBean
import com.melvavio.data.repository.DataBaseFootBallRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 功能：获取联赛数据
 */
class DataBaseSeasonIntegralPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IDataBaseSeasonIntegralPresenter {

    private val repository: DataBaseFootBallRepository = dataManager.dataBaseFootBallRepository

    override fun requestData(leagueId: String?, season: String?) {
        mView.loading()
        // The request sends the token from MyApp.userInfo along with the league and season, and
        // either of those two may be null.
        addSubscription(repository.getLeagueIntegralList(MyApp.userInfo.token, leagueId, season), object : Observer<LeagueIntegralBean> {
            override fun onSubscribe(d: Disposable) {}

            override fun onComplete() {}

            override fun onError(throwable: Throwable) {
                mView.onError()
            }

            override fun onNext(t: LeagueIntegralBean) {
                // A reply is usable only when its code is the string "200" and data is non-null.
                // Any other code, or "200" with a null body, is reported as noData.
                if (t.code == "200" && t.data != null) {
                    data = t.data!!
                    mView.responseData()
                } else {
                    mView.noData()
                }
            }
        })
    }

    /**
     * Call getData only after responseData, since reading the lateinit before a successful
     * response throws.
     */
    private lateinit var data: IntegralDataBean

    override fun getData(): IntegralDataBean {
        return data
    }


}
