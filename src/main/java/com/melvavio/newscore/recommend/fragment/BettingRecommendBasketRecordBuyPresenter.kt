/*
 * Fetches one page of purchase records for the logged-in user and reports the outcome to the view,
 * passing back the request code it was given. A non-empty page is kept in a companion-object list
 * that getData returns. That list is shared by every instance of this presenter, so the view reads
 * it inside responseData before another request replaces it.
 */
package com.melvavio.newscore.recommend.fragment

import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyBean
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyDataBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendBasketRecordBuyPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendBasketRecordBuyPresenter {
    private val repository: BettingRecommendRepository = getDataManager().bettingRecommendRepository

    override fun requestData(type: Int, page: Int) {
        // The view hears loading before the request is subscribed, so its loading state appears
        // first.
        mView!!.loading(type)
        addSubscription(
            repository.getRecommendBasketRecordBuyList(
                MyApp.userInfo!!.token,
                MyApp.userInfo!!.user.userId,
                page,
                30, 1
            ),
            object : Observer<BettingRecordBuyBean> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: BettingRecordBuyBean) {
                    // A code other than "200", null data or an empty list all count as no data;
                    // only an error from the stream reaches onError.
                    if (t.code == "200" && t.data != null) {
                        if (t.data!!.size != 0) {
                            data = t.data!!
                            mView!!.responseData(type)
                        } else {
                            mView!!.noData(type)
                        }
                    } else {
                        mView!!.noData(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView!!.onError(type)
                }

            }
        )
    }

    companion object {
        private var data: ArrayList<BettingRecordBuyDataBean> = ArrayList()
    }

    override fun getData(): ArrayList<BettingRecordBuyDataBean> {
        return data
    }
}
