/*
 * Loads the basketball match list for the list screen and hands it back through the view
 * callbacks. requestData shows loading first. A code "200" reply with data is stored and followed
 * by responseData; any other reply calls noData, and a stream error calls onError.
 */
package com.melvavio.newscore.recommend.activity

import com.melvavio.data.bean.bettingrecommend.BettingMatchDataBean
import com.melvavio.data.bean.bettingrecommend.BettingMatchListBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendBasketMatchListPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IBettingBasketMatchListPresenter {
    private val repository = getDataManager().bettingRecommendRepository

    override fun requestData(type: Int, date: String?) {
        getMView().loading()
        addSubscription(repository.getRecommendBasketMatchList(MyApp.userInfo.token, type, date), object : Observer<BettingMatchListBean> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BettingMatchListBean) {
                val data = t.data
                if (t.code == "200" && data != null) {
                    // Stored in the companion object, so every instance shares the latest list.
                    BettingRecommendBasketMatchListPresenter.data = data
                    getMView().responseData()
                } else {
                    getMView().noData()
                }
            }

            override fun onError(e: Throwable) {
                getMView().onError()
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Only valid after a successful reply: the lateinit field throws if it is read before it is
     * set.
     */
    override fun getData(): BettingMatchDataBean {
        return data
    }

    companion object {
        private lateinit var data: BettingMatchDataBean
    }
}
