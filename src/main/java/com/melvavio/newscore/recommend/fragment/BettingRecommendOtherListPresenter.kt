/*
 * Fetches the current user's recommendation list for a betting type from the repository and
 * reports back through the view's loading, noData and responseData callbacks. The result is kept
 * in a companion-object list. The view reads it through getData only after responseData.
 */
package com.melvavio.newscore.recommend.fragment

import com.melvavio.data.bean.bettingrecommend.BettingBuyDataBean
import com.melvavio.data.bean.bettingrecommend.BettingOtherBuyBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendOtherListPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendOtherListPresenter {

    companion object {
        /**
         * Because it lives in the companion, this list is shared by every instance of this
         * presenter.
         */
        private var data =ArrayList<BettingBuyDataBean>()
    }

    private val repository=getDataManager().bettingRecommendRepository

    override fun requestData(type: Int) {
        // The loading panel is shown before the request is subscribed.
        getMView().loading()
        addSubscription(repository.getBettingOtherMatchBuyList(MyApp.userInfo.user.userId,type,null,0),
            object : Observer<BettingOtherBuyBean> {
                override fun onError(e: Throwable) {
                    // A failed request is reported as no data.
                    getMView().noData()
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BettingOtherBuyBean) {
                    // Clearing first means a rejected or empty response leaves getData empty.
                    data.clear()
                    // For example, code "200" with an empty list still goes to noData.
                    if (t.code!="200"||t.data==null||t.data!!.size==0){
                        getMView().noData()
                    }else{
                        // The response's list itself replaces the reference and is not copied.
                        data= t.data!!
                        getMView().responseData()
                    }
                }
            })
    }

    override fun getData(): ArrayList<BettingBuyDataBean> {
        return data
    }
}
