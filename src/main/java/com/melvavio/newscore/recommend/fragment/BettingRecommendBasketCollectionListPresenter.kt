/*
 * Fetches one page of the user's collection list, 30 items per page, from the repository and
 * reports the outcome to the view, tagged with the caller's request code. A non-empty result is
 * stored in a companion-object list, which the view reads through getData after responseData.
 */
package com.melvavio.newscore.recommend.fragment

import com.melvavio.data.bean.userinfobean.CollectionBean
import com.melvavio.data.bean.userinfobean.CollectionDataBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendBasketCollectionListPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IBettingRecommendBasketCollectionListPresenter {

    companion object {
        /**
         * Because this sits in the companion object, every presenter instance shares one list.
         * Each non-empty response replaces it rather than appending to it.
         */
        private var data = arrayListOf<CollectionDataBean>()
    }

    private val repository: BettingRecommendRepository = dataManager.bettingRecommendRepository

    override fun requestData(requestType: Int, pageNo: Int) {
        // Called before subscribing so the view shows progress before any result arrives.
        mView.loading(requestType)

        // Uses the user id and token from MyApp.userInfo, with a page size of 30.
        val blend = repository.getStoreList(MyApp.userInfo.user.userId, MyApp.userInfo.token, pageNo, 30, 1)
        addSubscription(blend, object : Observer<CollectionBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: CollectionBean) {
                // Only code "200" with a non-null, non-empty list counts as data. Any other
                // response goes to noData, and a stream error goes to onError.
                if (t.code == "200" && t.data != null && t.data.size != 0) {
                    data = t.data
                    mView.responseData(requestType)
                } else {
                    mView.noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(requestType)
            }
        })
    }

    override fun getData() = data

}
