/*
 * Fetches one page of the signed-in user's store list and reports the outcome to the view, tagged
 * with the caller's request code. A reply with code "200" and a non-empty list is kept and
 * reported through responseData. Any other reply goes to noData, and a stream error goes to
 * onError. The view then reads the kept page through getData.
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

class BettingRecommendCollectionListPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>
(view),IBaseContract.IBettingRecommendCollectionListPresenter {

    companion object{
        /**
         * Lives in the companion object, so all presenter instances share it. Each successful
         * reply replaces it rather than adding to it.
         */
        private var data = ArrayList<CollectionDataBean>()
    }
    private val repository: BettingRecommendRepository = dataManager.bettingRecommendRepository


    override fun requestData(requestType:Int,pageNo:Int) {
        mView.loading(requestType)
        // The page size is fixed at 30.
        addSubscription(repository.getStoreList(MyApp.userInfo.user.userId, MyApp.userInfo.token, pageNo, 30,0), object: Observer<CollectionBean> {
            override fun onNext(t: CollectionBean) {
                if (t.code == "200" && t.data != null  && (t.data==null  ||  t.data!!.size!=0)) {
                    data = t.data!!
                    mView.responseData(requestType)
                } else {
                    mView.noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(requestType)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    override fun getData(): ArrayList<CollectionDataBean> {
        return data
    }
}
