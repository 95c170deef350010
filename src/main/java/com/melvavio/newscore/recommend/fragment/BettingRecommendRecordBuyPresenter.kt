/*
 * Fetches one page of 30 purchase records for the logged-in user and reports the outcome to the
 * view with the request code it was given. A page counts as data only when the response code is
 * "200" and its list is non-null and non-empty. Anything else is reported as noData, and a stream
 * error as onError. The received list is kept in a companion-object field, so every presenter
 * instance shares it, and the view reads it back through getData after responseData.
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
import java.util.ArrayList

class BettingRecommendRecordBuyPresenter (view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendRecordBuyPresenter {

    companion object {
        /**
         * Holds the latest non-empty page. It starts empty and is replaced, not appended to, on
         * each success.
         */
        private var data = ArrayList<BettingRecordBuyDataBean>()
    }

    private val repository: BettingRecommendRepository = dataManager.bettingRecommendRepository

    override fun requestData(type:Int, page:Int){
        // loading is signalled before subscribing, so the view switches to its progress state
        // before any result arrives.
        mView.loading(type)
        addSubscription(repository.getRecommendRecordBuyList(MyApp.userInfo.token,MyApp.userInfo.user.userId,page,30,0),object : Observer<BettingRecordBuyBean>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingRecordBuyBean) {
                if (t.code == "200" && (t.data != null && t.data!!.size != 0)){
                    // Stored before the callback because the view's responseData immediately reads
                    // it back through getData.
                    data = t.data!!
                    mView.responseData(type)
                }else{
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }

    override fun getData(): ArrayList<BettingRecordBuyDataBean> {
        return data
    }
}
