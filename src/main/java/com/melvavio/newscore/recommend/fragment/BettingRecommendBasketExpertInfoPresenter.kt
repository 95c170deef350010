/*
 * Fetches one page of recommendation entries, 10 per page, filtered by the given type, price and
 * expertId, using the user's token and id. It reports to the view through the request code, as the
 * collection presenter does. Results are held in companion-object fields read through getData and
 * getExpertInfo.
 */
package com.melvavio.newscore.recommend.fragment

import com.melvavio.data.bean.bettingrecommend.BettingBuyDataInfoBean
import com.melvavio.data.bean.bettingrecommend.BettingRecommendListBean
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *  大神流水
 */
class BettingRecommendBasketExpertInfoPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendBasketExpertInfoPresenter {

    companion object {
        /**
         * Companion-object fields are shared by all instances of this presenter. expertInfo starts
         * as null.
         */
        private var expertInfo: BettingBuyDataInfoBean? = null
        private var data = arrayListOf<RecommendDataBean>()
    }

    private val repository: BettingRecommendRepository = dataManager.bettingRecommendRepository

    override fun requestData(requestType: Int, pageNum: Int, type: String?, expertId: String?, price: Int) {
        // Shows the loading state for this request code before the fetch starts.
        mView.loading(requestType)
        // Page size is 10. pageNum, type, price and expertId pass straight through from the
        // caller.
        val blend = repository.getRecommendBasketHomeList(
            MyApp.userInfo.token,
            pageNum,
            10,
            type,
            MyApp.userInfo.user.userId,
            0,
            0,
            0,
            price,
            1,
            null,
            expertId
        )
        addSubscription(blend, object : Observer<BettingRecommendListBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            // data is replaced only for code "200" with a non-empty list. The early return stops
            // noData from also being called; every other response falls through to noData.
            override fun onNext(t: BettingRecommendListBean) {
                if (t.code == "200" && t.data != null) {
                    if (!(t.data == null || t.data.size == 0)) {
                        data = t.data
                        mView.responseData(requestType)
                        return
                    }
                }
                mView.noData(requestType)
            }

            override fun onError(e: Throwable) {
                mView.onError(requestType)
            }

        })
    }

    /**
     * Returns the list from the latest successful response, shared across instances, so it matches
     * this request only right after responseData.
     */
    override fun getData() = data

    override fun getExpertInfo() = expertInfo

}
