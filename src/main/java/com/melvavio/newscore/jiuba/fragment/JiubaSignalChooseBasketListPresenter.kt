/*
 * Requests the basketball match list for the signed-in user, using MyApp's user id and token, and
 * reports back to the view. requestData first calls loading on the view. In the observer, a null
 * or empty matchData or any error leads to noData. A non-empty list is stored before responseData
 * is called, so the view can read it with getData.
 */
package com.melvavio.newscore.jiuba.fragment

import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketNewRootBean
import com.melvavio.data.repository.ScoreListBasketBallRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IJiubaSignalChooseBasketListPresenter
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class JiubaSignalChooseBasketListPresenter(mView: IBaseContract) : BaseFragmentPresenter<IBaseContract>(mView), IJiubaSignalChooseBasketListPresenter {

    private val scoreListBasketBallRepository: ScoreListBasketBallRepository =
            dataManager.scoreListBasketBallRepository

    companion object {
        /**
         * This list lives in the companion object, so every presenter instance of this class
         * shares it. An empty or failed response leaves the previous list in place.
         */
        private var dataList: ArrayList<BasketMatchBean> = ArrayList()
    }

    override fun requestData() {
        mView.loading()
        addSubscription(scoreListBasketBallRepository.getBasketScoreToImmed(MyApp.userInfo.user.userId, MyApp.userInfo.token), object : Observer<BasketNewRootBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BasketNewRootBean) {
                if (t.matchData == null || t.matchData!!.size == 0) {
                    mView.noData()
                } else {
                    dataList = t.matchData!!
                    mView.responseData()
                }
            }

            override fun onError(e: Throwable) {
                mView.noData()
            }
        })
    }

    override fun getData(): ArrayList<BasketMatchBean> {
        return dataList
    }
}
