/*
 * Loads the recommended match list for a given type and date and reports the outcome to the view.
 * loading() is called first. Then responseData() follows a "200" reply that carries data, noData()
 * follows any other reply, and onError() follows a failed request. The loaded bean is kept so the
 * view can read it back through getData() once responseData() has fired.
 */
package com.melvavio.newscore.recommend.activity

import com.melvavio.data.bean.bettingrecommend.BettingMatchDataBean
import com.melvavio.data.bean.bettingrecommend.BettingMatchListBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendMatchListPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view),IBaseContract.IBettingRecommendMatchListPresenter {

    companion object {
        /**
         * Because it lives in the companion, every instance of this presenter reads and overwrites
         * this one value. Being lateinit, reading it through getData() before any successful reply
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var data: BettingMatchDataBean
    }

    private val repository = dataManager.bettingRecommendRepository// 仓库

    override fun requestData(type: Int, date: String?) {//数据请求类型
        mView.loading()
        addSubscription(repository.getRecommendMatchList(MyApp.userInfo.token, type, date,null, 0), object :Observer<BettingMatchListBean>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BettingMatchListBean) {
                if(t.code == "200" && t.data != null){
                    data = t.data!!
                    mView.responseData()
                }else{
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })

    }

    override fun getData(): BettingMatchDataBean {
        return data
    }
}
