/*
 * Loads one page of recommendation data for an expert and reports the outcome to the view through
 * callbacks keyed by requestType. requestData first calls loading, then subscribes through
 * addSubscription. Each result replaces the cached list, which the view reads afterwards with
 * getData. Error, empty and success results map to onError, noData and responseData.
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

class BettingRecommendExpertInfoAIPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendExpertInfoAIPresenter {

    /**
     * Holds the last successful page, or an empty list after a failed or empty response. It is
     * replaced rather than appended, so pages do not accumulate.
     */
    private var data = ArrayList<RecommendDataBean>()

    private val repository: BettingRecommendRepository = dataManager.bettingRecommendRepository

    override fun requestData(requestType: Int, pageNum: Int, expertId: String?) {
        mView.loading(requestType)
        // Asks for 30 items per page. The token and user id are read from MyApp.userInfo at call
        // time.
        addSubscription(repository.getRecommendAIList(MyApp.userInfo.token, MyApp.userInfo.user.userId, expertId, 0, null, pageNum, 30), object : Observer<BettingRecommendListBean> {
            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {
                mView.onError(requestType)
            }

            override fun onNext(bettingRecommendListBeanResponse: BettingRecommendListBean) {
                // Clears the current list object in place, so a list returned by an earlier
                // getData call is emptied too.
                data.clear()
                // A response counts as data only when code is "200" and the list is non-null and
                // non-empty.
                if ("200" == bettingRecommendListBeanResponse.code && bettingRecommendListBeanResponse.data != null
                        && bettingRecommendListBeanResponse.data != null && bettingRecommendListBeanResponse.data!!.size != 0) {
                    data = bettingRecommendListBeanResponse.data!!
                    mView.responseData(requestType)
                } else mView.noData(requestType)
            }
        })
    }

    /**
     * Returns the live list, not a copy, so the next onNext can clear it.
     */
    override fun getData(): ArrayList<RecommendDataBean> {
        return data
    }
}
