/*
 * Fetches the live details of one match and keeps the result for the fragment view, following the
 * same loading, result and getData order as the analysis presenter. The data field is public in
 * the companion, so other code can read it as ESportsLivePresenter.data without holding a
 * presenter. Like any lateinit field, reading it before the first successful load throws.
 */
package com.melvavio.newscore.scoredetailsesports.fragment

import com.melvavio.data.bean.scorelistesportsbean.ESportsDetailsBean
import com.melvavio.data.repository.ScoreDetailsESportsRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ESportsLivePresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IESportsLivePresenter {

    private val repository: ScoreDetailsESportsRepository = dataManager.scoreDetailsESportsRepository
    companion object{
        lateinit var data:ESportsDetailsBean
    }
    override fun requestData(matchId: String?,gameType:Int) {
        mView.loading()
        addSubscription(repository.getESportsDetailsInfo(matchId,gameType),object :Observer<ESportsDetailsBean>{
            override fun onNext(t: ESportsDetailsBean) {
                // Both code "200" and a non-null data payload are needed. Otherwise the last
                // stored bean stays and the view gets noData.
                if (t.code=="200"&& t.data!=null){
                    data = t
                    mView.responseData()
                }else{
                    mView.noData()
                }

            }

            // Errors do not touch data, so getData still returns the previous successful result if
            // there is one.
            override fun onError(e: Throwable) {
               mView.onError()
            }

            override fun onComplete() {

            }
            override fun onSubscribe(d: Disposable) {
            }

        })
    }

    override fun getData(): ESportsDetailsBean {
        return data
    }
}
