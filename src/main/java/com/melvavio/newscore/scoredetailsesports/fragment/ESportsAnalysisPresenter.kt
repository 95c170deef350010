/*
 * Loads the analysis data for one e-sports match and passes it to the fragment view in two steps.
 * requestData shows loading first, then reports responseData, noData or onError, and the view
 * pulls the bean with getData after responseData. The bean sits in a companion-object lateinit
 * field, so all instances share it, and calling getData before any successful load throws
 * UninitializedPropertyAccessException.
 */
package com.melvavio.newscore.scoredetailsesports.fragment

import com.melvavio.data.bean.scorelistesportsbean.ESportsAnalysisBean
import com.melvavio.data.repository.ScoreDetailsESportsRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ESportsAnalysisPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(
    view as IView
), IBaseContract.IESportsAnalysisPresenter {
    private val repository: ScoreDetailsESportsRepository = dataManager.scoreDetailsESportsRepository

    companion object{
        private lateinit var data:ESportsAnalysisBean
    }
    override fun requestData(matchId: String?,gameType:Int) {
        mView.loading()
        addSubscription(repository.getESportsDetailsAnalysis(matchId,gameType),
            object : Observer<ESportsAnalysisBean> {
                override fun onNext(t: ESportsAnalysisBean) {
                   // Only the code field is checked here. Any other code leaves the previously
                   // stored bean in place and reports noData.
                   if (t.code=="200"){
                       data = t
                       mView.responseData()
                   }else{
                       mView.noData()
                   }
                }

                // Request failures go to onError, which is kept apart from noData; noData means
                // the server answered with a code other than "200".
                override fun onError(e: Throwable) {
                    mView.onError()
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun getData(): ESportsAnalysisBean {
        return data
    }
}
