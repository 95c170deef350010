/*
 * Fetches lineup data for one thirdId, sending the token from MyApp.userInfo, and holds it for the
 * view. Each emitted FootLineupBean is stored as-is and signalled with responseData, with no code
 * check. An error clears the stored value before noData, so getData returns null after a failure.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment

import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.FootLineupBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LiveChildLineupPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView),
        IBaseContract.ILiveChildLineupPresenter {

    /**
     * Held by this instance only. Each successful call replaces it for this presenter.
     */
    private var data: FootLineupBean? = null

    private val repository = dataManager.scoreDetailsFootBallRepository


    override fun requestData(thirdId: String?) {
        mView.loading()
        // The token is read each time requestData runs, so every request sends the value held at
        // that moment.
        addSubscription(repository.getFootballLiveLineup(MyApp.userInfo.token, thirdId),
                object : Observer<FootLineupBean> {
            override fun onNext(footLineupBean: FootLineupBean) {
                data = footLineupBean
                mView.responseData()
            }

            override fun onError(e: Throwable) {
                // Clearing data here keeps getData from handing the view an older lineup after
                // noData.
                data = null
                mView.noData()
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }

    override fun getData(): FootLineupBean? {
        return data
    }

}
