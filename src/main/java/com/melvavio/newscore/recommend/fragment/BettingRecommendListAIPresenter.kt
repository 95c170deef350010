/*
 * Fetches one page of 30 AI recommendations for the signed-in user and reports the outcome to the
 * view under the request code it was given. loading is called before the request is made. A reply
 * with code "200" and a non-empty list is stored and announced through responseData; any other
 * reply, or a failure, is announced through noData. The stored list lives in the companion object,
 * so every presenter instance shares it, and getData returns the latest page.
 */
package com.melvavio.newscore.recommend.fragment

import com.melvavio.data.bean.bettingrecommend.BettingRecommendListBean
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendListAIPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IBettingRecommendListAIPresenter {

    companion object {
        private var data = ArrayList<RecommendDataBean>()
    }

    private val repository: BettingRecommendRepository = dataManager.bettingRecommendRepository

    override fun requestData(requestType: Int, pageNum: Int) {
        mView.loading(requestType)
        addSubscription(repository.getRecommendAIList(MyApp.userInfo.token,MyApp.userInfo.user.userId,null,0, null,pageNum,30),object :
            Observer<BettingRecommendListBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingRecommendListBean) {
                // Empties the previous page first, so getData returns an empty list after a
                // rejected reply.
                data.clear()
                if (t.code == "200" && t.data != null && (t.data == null || t.data!!.size != 0)){
                    data = t.data!!
                    mView.responseData(requestType)
                } else {
                    mView.noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                // A failed request is reported as no data, with the same request code.
                mView.noData(requestType)
            }

        })
    }
    override fun getData(): ArrayList<RecommendDataBean> {
        return data
    }
}
