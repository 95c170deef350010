/*
 * Loads finished-match statistics for a date range and league ids, and reports the result to the
 * view. requestData calls loading, then responseData, noData or onError; after responseData the
 * view reads the stored bean through getData.
 */
package com.melvavio.newscore.intelligence.fragment

import com.melvavio.data.bean.intelligencebean.FootBallOverDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FootInfoOverDataPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IFootInfoOverDataPresenter {

    private val mModel = dataManager.intelligenceRepository

    override fun requestData(startDate: String, endDate: String, leagueIds: String) {
        mView.loading()
        addSubscription(mModel.getFootballInfoOverData(MyApp.userInfo.token, startDate, endDate, leagueIds), object : Observer<FootBallOverDataBean> {
            override fun onNext(footBallOverDataBean: FootBallOverDataBean) {
                // Success needs result "200" and a non-null finishData; the lists inside
                // finishData are not checked, so an empty result still reaches responseData.
                if ("200" == footBallOverDataBean.result && footBallOverDataBean.finishData != null) {
                    data = footBallOverDataBean
                    mView.responseData()
                } else
                    mView.noData()
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }
        })
    }

    override fun getData(): FootBallOverDataBean {
        return data
    }

    companion object {
        /**
         * Companion storage shared by all instances; calling getData before the first success
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var data: FootBallOverDataBean
    }
}
