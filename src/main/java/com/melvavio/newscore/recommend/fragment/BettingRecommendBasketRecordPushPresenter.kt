/*
 * Fetches one page of record-push entries for the current user and reports the outcome to the view
 * through callbacks keyed by the caller's request type. requestData signals loading first, then
 * subscribes to the repository. A "200" response with a non-empty list is stored in the companion
 * field and announced with responseData, and the view then reads it through getData.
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

import java.util.ArrayList

class BettingRecommendBasketRecordPushPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendBasketRecordPushPresenter {

    private val repository = dataManager.bettingRecommendRepository
    companion object {
        /**
         * As a companion field, this one list is shared by every presenter instance. It holds only
         * the latest non-empty page and is replaced whole on each success.
         */
        private  var data = ArrayList<BettingRecordPushDataBean>()
    }

    override fun requestData(type: Int, pageNum: Int) {
        mView.loading(type)
        // The values 30 and 1 are passed unchanged for every page; only pageNum varies.
        addSubscription(repository.getRecommendBasketRecordPushList(MyApp.userInfo.token,
                MyApp.userInfo.user.userId,pageNum,30,1), object : Observer<BettingRecordPushBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingRecordPushBean){
                // Only code "200" counts as success. Any other code reaches the view as noData
                // rather than onError, so the error callback fires only for thrown failures.
                if (t.code == "200"){
                    if (t.data == null || t.data!!.size == 0){
                        mView.noData(type)
                    }else{
                        // Assigned before responseData so that the view's getData call inside that
                        // callback sees this page.
                        data  = t.data!!
                        mView.responseData(type)
                    }
                }else{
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
