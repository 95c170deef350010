/*
 * Fetches one page of pushed recommendation records for the logged-in user and reports the outcome
 * to the view with the request code it was given. It calls loading(type) before the request. A
 * reply with code "200" and a non-empty list is stored in a companion-level list shared by every
 * instance of this class, and then responseData(type) is called, so the view must read getData()
 * inside that callback. Other replies go to noData, and stream failures go to onError, each with
 * the same code.
 */
package com.melvavio.newscore.recommend.fragment

import com.melvavio.data.bean.bettingrecommend.BettingRecordPushBean
import com.melvavio.data.bean.bettingrecommend.BettingRecordPushDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendRecordPushPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendRecordPushPresenter {
    companion object {
        private var data = ArrayList<BettingRecordPushDataBean>()
    }

    private val repository = dataManager.bettingRecommendRepository
    override fun requestData(type: Int, pageNum: Int) {
        mView.loading(type)
        addSubscription(repository.getRecommendRecordPushList(MyApp.userInfo.token, MyApp.userInfo.user.userId, pageNum, 30, 0),
                object : Observer<BettingRecordPushBean> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(response: BettingRecordPushBean) {
                        if (response.code == "200" && response.data != null && response.data?.size != 0) {
                            // Replaces the previous page rather than adding to it; accumulating
                            // pages is done by the view.
                            data = response.data!!
                            mView.responseData(type)
                        } else {
                            mView.noData(type)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                })
    }

    override fun getData(): ArrayList<BettingRecordPushDataBean> {
        return data
    }
}
