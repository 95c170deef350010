/*
 * Fetches analysis data for one match and league, turns the payload into an AnalysisDataBean
 * through AESUtil.jsonToBean, and stores it for the view to read through getData. The view is told
 * loading first. It then gets responseData on success, or onError on a non-200 code, an empty
 * payload or a failed request.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment

import android.text.TextUtils

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.AnalysisDataBean
import com.melvavio.data.repository.ScoreDetailsFootBallRepository
import com.melvavio.data.utils.AESUtil
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AnalysisPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IAnalysisPresenter {

    /**
     * 足球详情数据源
     */
    private val scoreDatailsFootBallRepository: ScoreDetailsFootBallRepository = dataManager.scoreDetailsFootBallRepository

    /**
     * 赛况分析数据
     */
    private var data: AnalysisDataBean? = null

    /**
     * 请求赛况分析数据
     * @param matchId 赛事id
     * @param leagueId 联赛id
     * */
    override fun requestData(matchId: String?, leagueId: String) {
        // loading is sent before subscribing, and each path below then ends in either responseData
        // or onError.
        mView.loading()
        addSubscription(scoreDatailsFootBallRepository.getFootballAnalysis(matchId, leagueId), object : Observer<BaseJsonResult> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BaseJsonResult) {
                if ("200" == t.code) {
                    if (!TextUtils.isEmpty(t.data)) {
                        // data is set before responseData is called, so a getData call the view
                        // makes inside that callback sees the new bean.
                        data = AESUtil.jsonToBean(t.data, AnalysisDataBean())
                        mView.responseData()
                    } else {
                        mView.onError()
                    }
                } else {
                    mView.onError()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })
    }

    /**
     * Returns null until the first successful response. A later failed request leaves the earlier
     * bean in place.
     */
    override fun getData(): AnalysisDataBean? {
        return data
    }
}
