/*
 * Fetches live odds for one thirdId and holds them for the view. requestData shows loading. When
 * the response carries code "200" and a non-null data object, that LiveOddsDateBean is stored
 * directly, with no parsing step, before responseData; the view reads it back through getData. Any
 * other code, null data or an error signals noData.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment

import com.melvavio.data.bean.oddsbean.LiveOddsBean
import com.melvavio.data.bean.oddsbean.LiveOddsDateBean
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LiveChildRollingPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView),
        IBaseContract.ILiveChildRollingPresenter {

    private val repository = dataManager.scoreDetailsFootBallRepository

    /**
     * Overwritten by this presenter's latest successful response.
     */
    private var data: LiveOddsDateBean? = null

    override fun requestData(thirdId: String?) {
        mView.loading()
        addSubscription(repository.liveOddsInfoUrl(thirdId),
                object : Observer<LiveOddsBean> {
            override fun onNext(t: LiveOddsBean) {
                // A rejected response or an error does not clear data, so getData can still return
                // the odds from an earlier successful call.
                if (t.code == "200" && t.data != null) {
                    data = t.data
                    mView.responseData()
                } else {
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                mView.noData()
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }

    override fun getData(): LiveOddsDateBean? {
        return data
    }

}
