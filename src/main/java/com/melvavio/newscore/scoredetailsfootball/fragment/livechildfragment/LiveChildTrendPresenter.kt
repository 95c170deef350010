/*
 * Loads a match's trend form for the trend view, using the logged-in user's id and token from
 * MyApp.userInfo together with the match's thirdId. requestData signals loading, then reports
 * responseData only when the result is "200" and trendForm is present. Any other result, or a
 * stream error, ends in noData. The view then reads the stored form through getData.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment

import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.FootballTrendBean
import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.TrendFormBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 走势逻辑处理
 */
class LiveChildTrendPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.ILiveChildTrendPresenter {

    private val repository = dataManager.scoreDetailsFootBallRepository

    override fun requestData(thirdId: String?) {
        mView.loading()
        addSubscription(
            repository.getFootballLiveTrend(
                MyApp.userInfo.user.userId,
                MyApp.userInfo.token,
                thirdId
            ),
            object : Observer<FootballTrendBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: FootballTrendBean) {
                    // A missing trendForm counts as no data even when the result is "200".
                    if (t.result != "200" || t.trendForm == null) {
                        mView.noData()
                        return
                    }
                    // Not reset on failure, so after a noData, data still holds the last
                    // successful form, if there was one.
                    data = t.trendForm
                    mView.responseData()
                }

                override fun onError(e: Throwable) {
                    mView.noData()
                }

                override fun onComplete() {

                }
            }
        )
    }

    override fun getData(): TrendFormBean? {
        // Stays null until the first successful response.
        return data
    }

    private var data: TrendFormBean? = null
}
