/*
 * Fetches live statistics for one thirdId and holds them for the view. requestData shows loading.
 * A response with code "200" and a non-empty data string is converted to a StatisInfoDataBean
 * through AESUtil.jsonToBean and signalled with responseData, after which getData returns it.
 * Other codes, an empty string or an error signal noData.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment

import android.text.TextUtils

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.StatisInfoDataBean
import com.melvavio.data.utils.AESUtil
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LiveChildStatisticsPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView),
        IBaseContract.ILiveChildStatisticsPresenter {

    private val repository = dataManager.scoreDetailsFootBallRepository

    /**
     * Stays null until the first successful response and is never cleared afterwards, so it keeps
     * the last good statistics across later failures.
     */
    private var data: StatisInfoDataBean? = null

    override fun requestData(thirdId: String?) {
        mView.loading()
        addSubscription(repository.getFootballLiveStatistics(thirdId)
                , object : Observer<BaseJsonResult> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BaseJsonResult) {
                if (t.code == "200" && !TextUtils.isEmpty(t.data)) {
                    data = AESUtil.jsonToBean(t.data, StatisInfoDataBean())
                    mView.responseData()
                } else {
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                mView.noData()
            }

            override fun onComplete() {
            }
        })
    }

    override fun getData(): StatisInfoDataBean? {
        return data
    }

}
