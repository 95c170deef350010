/*
 * Requests one page of basketball recommendations from the repository and reports the outcome to
 * the view, passing back the caller's request code. The latest page is held in a companion-object
 * list shared by every instance of this class, and the view reads it through getData right after
 * responseData.
 */
package com.melvavio.newscore.recommend.fragment

import com.melvavio.data.bean.bettingrecommend.BettingRecommendListBean
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendBasketListPresenter(view : IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendBasketListPresenter {

    companion object {
        private var data = arrayListOf<RecommendDataBean>()
    }

    private val repository: BettingRecommendRepository = dataManager.bettingRecommendRepository

    override fun requestData(requestType: Int, pageNum: Int, type: String?, orderBy: Int, level: Int, price: Int) {
        // The view is told before the request is subscribed, so its loading state appears first.
        getMView().loading(requestType)

        // The page size is fixed at 30, the size the fragment treats as a full page.
        addSubscription(repository.getRecommendBasketHomeList(MyApp.getUserInfo().token, pageNum, 30, type, MyApp.getUserInfo().user.userId, orderBy, 0, level, price, 1, null, null
                ), object : Observer<BettingRecommendListBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingRecommendListBean) {
                // The list is cleared first, so getData returns an empty list whenever this reply
                // ends in noData.
                data.clear()
                // Success needs code "200" and a non-empty list. A null or empty list goes to
                // noData.
                if (t.code == "200" && t.data != null && !(t.data!!.size == 0)) {
                    data = t.data!!
                    getMView().responseData(requestType)
                } else {
                    getMView().noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                getMView().onError(requestType)
            }
        })
    }

    override fun getData(): ArrayList<RecommendDataBean> {
        return data
    }
}
