/*
 * Fetches the basketball analysis for one match id and keeps it for the view. requestData signals
 * loading(), and any outcome other than a "200" result carrying data reaches the view as
 * onError(). None of these view calls carry a request type.
 */
package com.melvavio.newscore.scoredetailsbasketball.fragment

import com.melvavio.data.bean.scorelistbasketballbean.BaseKetAnalysisDataBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsAnalysisBean
import com.melvavio.data.repository.ScoreDetailsBasketBallRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DetailsBasketAnalysisPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IDetailsBasketAnalysisPresenter{
    private val scoreDetailsBasketBallRepository: ScoreDetailsBasketBallRepository = dataManager.scoreDetailsBasketBallRepository

    /**
     * This is kept after a failed request, so getData() returns this presenter's last loaded
     * analysis until a new one loads.
     */
    private var data: BaseKetAnalysisDataBean? = null

    override fun requestData(thirdId: String) {
        mView.loading()
        addSubscription(scoreDetailsBasketBallRepository.getBasketAnalysis(MyApp.userInfo.token,thirdId),
            object : Observer<BasketDetailsAnalysisBean> {

                override fun onNext(t: BasketDetailsAnalysisBean) {
                    // The response is checked on its result field, not on code as in the other
                    // presenters. A "200" result with null data counts as a failure.
                    if ("200" == t.result && t.data != null) {
                        data = t.data!!
                        mView.responseData()
                    } else {
                        mView.onError()
                    }
                }

                // A thrown error and a rejected response call the same onError(), so the view sees
                // them as one case.
                override fun onError(e: Throwable) {
                    mView.onError()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun getData(): BaseKetAnalysisDataBean? {
        return data
    }
}
