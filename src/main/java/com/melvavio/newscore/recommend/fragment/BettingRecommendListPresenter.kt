/*
 * Fetches one page of recommendations from the repository for the list fragment and reports the
 * outcome through the view callbacks, tagged with the caller's request code. A non-empty page is
 * stored in the companion data before the view is told to read it through getData. Empty pages and
 * codes other than "200" go to noData, and stream errors go to onError.
 */
package com.melvavio.newscore.recommend.fragment

import com.melvavio.data.bean.bettingrecommend.BettingRecommendListBean
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendListPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendListPresenter {

    private val repository = dataManager.bettingRecommendRepository

    //临时存储数据
    companion object {
        /**
         * Held in the companion object, so every presenter instance shares one list; each onNext
         * replaces or empties it.
         */
        private var data = arrayListOf<RecommendDataBean>()
    }

    override fun requestData(
        requestType: Int,
        pageNum: Int,
        type: String?,
        orderBy: Int,
        level: Int,
        price: Int
    ) {
        // The view enters its loading state before the request is subscribed.
        mView.loading(requestType)

        //带token
        addSubscription(
            repository.getRecommendHomeList(
                MyApp.userInfo.token,
                pageNum,
                10,
                type,
                MyApp.userInfo.user.userId,
                orderBy,
                0,
                level,
                price,
                0,
                null,
                null,
                0
            ), object : Observer<BettingRecommendListBean> {
                override fun onSubscribe(d: Disposable) {
                }

                // The request asks for a page size of 10. data is cleared first, so after a
                // non-"200" code or a null or empty page it is empty when noData is called.
                override fun onNext(t: BettingRecommendListBean) {
                    data.clear()
                    if (t.code == "200" && t.data != null) {
                        if (t.data!!.size != 0) {
                            // Replaces the reference rather than copying; the fragment copies the
                            // items into its own list in addListData.
                            data = t.data!!
                            mView.responseData(requestType)
                            return
                        }
                    }
                    mView.noData(requestType)
                }

                // data is not cleared on error, so getData still returns the previous page.
                override fun onError(e: Throwable) {
                    mView.onError(requestType)
                }

                override fun onComplete() {
                }

            })


    }

    override fun getData(): ArrayList<RecommendDataBean> {
        return data
    }
}
