/*
 * Fetches a league's race data for a season and hands it to the view through a loading call
 * followed by a success, no-data or error callback. requestRaceData marks the view as loading and
 * subscribes to the repository call with the current user's token. A response's payload is kept
 * only when its code is "200" and its data is non-null. The view should call getRaceData only
 * after responseData has been signalled.
 */
package com.melvavio.newscore.databasefootball.fragment

import com.melvavio.data.bean.databasefootballbean.LeagueRaceBean
import com.melvavio.data.bean.databasefootballbean.RaceDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DataBaseSeasonRacePresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView),
    IBaseContract.IDataBaseSeasonRacePresenter {

    private val repository = dataManager.dataBaseFootBallRepository

    /**
     * The last successful result. Being lateinit, reading it before any successful response
     * throws.
     */
    private lateinit var dataRace: RaceDataBean


    override fun requestRaceData(leagueId: String?, season: String?) {

        mView.loading()

        addSubscription(repository.getLeagueRaceList(MyApp.userInfo.token, leagueId, season), object : Observer<LeagueRaceBean>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: LeagueRaceBean) {
                val data = t.data
                // A "200" response with null data counts as no data, and any previously stored
                // result stays in place.
                if(t.code == "200" && data != null){
                    dataRace = data
                    mView.responseData()
                }else{
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })
    }

    override fun getRaceData(): RaceDataBean {
        return dataRace
    }
}
