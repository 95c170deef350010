/*
 * Loads a match's recommendation data and submits a recommendation for it, reporting back to the
 * view. requestData stores a code "200" reply that has data and then calls responseData.
 * requestPush shows loading, posts the user's choices and answers with responseData or onError.
 * Both send the token and the user id from MyApp.userInfo, so user must be set or the !! throws.
 */
package com.melvavio.newscore.recommend.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.ReCommendPushInfoBean
import com.melvavio.data.bean.bettingrecommend.ReCommendPushInfoDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendBasketPushPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendBasketPushPresenter {
    private val repository = getDataManager().bettingRecommendRepository

    override fun requestData(matchId: String?) {
        // No loading callback here, unlike requestPush.
        addSubscription(repository.getRecommendBasketPushInfo(MyApp.userInfo.token, MyApp.userInfo.user!!.userId, matchId), object : Observer<ReCommendPushInfoBean> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ReCommendPushInfoBean) {
                val data = t.data
                if (t.code == "200" && data != null) {
                    BettingRecommendBasketPushPresenter.data = data
                    getMView().responseData()
                } else {
                    // The server message is toasted only for a non-200 code; a 200 reply without
                    // data calls onError with no toast.
                    if (t.code != "200") {
                        ToastUtils.toast(t.msg)
                    }
                    getMView().onError()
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
     * requestType is passed unchanged to loading, responseData and onError, so the view can tell
     * which submission a callback belongs to.
     */
    override fun requestPush(requestType: Int, title: String?, content: String?, choose: Int, matchId: String?, type: Int, oddsid: String?, price: String?, releaseType: Int) {
        getMView().loading(requestType)
        addSubscription(repository.pushRecommendBasketCommit(MyApp.userInfo.token, title, content, choose, MyApp.userInfo.user!!.userId, matchId, type, oddsid, price, releaseType), object : Observer<BaseJsonResult> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BaseJsonResult) {
                if (t.code == "200") {
                    ToastUtils.toast(R.string.betting_recommend_push_success_toast)
                    getMView().responseData(requestType)
                } else {
                    ToastUtils.toast(t.msg)
                    getMView().onError(requestType)
                }
            }

            // A stream failure carries no server message, so a fixed string is toasted instead.
            override fun onError(e: Throwable) {
                ToastUtils.toast(R.string.betting_recommend_push_error_toast)
                getMView().onError(requestType)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Shares the companion's lateinit field with every instance and throws if read before the
     * first successful requestData.
     */
    override fun getData(): ReCommendPushInfoDataBean {
        return data
    }

    companion object {
        private lateinit var data: ReCommendPushInfoDataBean
    }
}
