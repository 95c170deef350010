/*
 * Loads the advert list and the action extension info for a basketball recommendation home view,
 * and tells the view when each one is ready or has failed. Both results live in the companion
 * object, not in the instance. Every instance of this presenter shares them, and a request from
 * one instance changes what `getData` and `getActionData` return in all the others.
 */
package com.melvavio.newscore.recommend.activity

import com.melvavio.data.bean.bettingrecommend.BettingAdvertBean
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.scorelistfootballbean.ActionBean
import com.melvavio.data.bean.scorelistfootballbean.ActionDataBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.data.repository.ScoreListFootBallRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendBasketHomePresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendBasketHomePresenter {

    private val repository: BettingRecommendRepository = dataManager.bettingRecommendRepository
    private val scoreListFootBallRepository: ScoreListFootBallRepository = dataManager.scoreListFootBallRepository

    override fun requestData() {
        addSubscription(repository.getRecommendAdvertList(MyApp.userInfo.token), object : Observer<BettingAdvertBean> {
            override fun onNext(bettingAdvertBean: BettingAdvertBean) {
                // The shared list is cleared before the reply is checked. Any reply that arrives
                // therefore empties it, even one that is then reported as an error.
                data.clear()
                if (bettingAdvertBean.code == "200" && bettingAdvertBean.indexAdvert != null) {
                    // A successful reply with an empty advert list is treated as an error, the
                    // same as a non-"200" code.
                    if (bettingAdvertBean.indexAdvert == null || bettingAdvertBean.indexAdvert!!.size == 0) {
                        mView.onError()
                    } else {
                        data.addAll(bettingAdvertBean.indexAdvert!!)
                        mView.responseData()
                    }
                } else {
                    mView.onError()
                }
            }

            // On a network error the list is not cleared, so it keeps whatever an earlier request
            // left in it.
            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
        })
    }

    /**
     * Only a "200" reply with non-null data replaces `actionData` and calls `responseData(type)`.
     * Other codes, null data and network errors stay silent and leave the previous value in place.
     */
    override fun requestActionRed(type: Int) {
        addSubscription(scoreListFootBallRepository.getActionExtensionInfo(MyApp.userInfo.user.userId), object : Observer<ActionBean> {
            override fun onNext(actionBean: ActionBean) {
                if ("200" == actionBean.code) {
                    if (actionBean.data != null) {
                        actionData = actionBean.data
                        mView.responseData(type)
                    }
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
        })
    }

    override fun getData(): ArrayList<AdvertBean> {
        return data
    }

    override fun getActionData(): ActionDataBean? {
        return actionData
    }

    companion object {
        private val data = ArrayList<AdvertBean>()
        private var actionData: ActionDataBean? = null
    }
}
