/*
 * Fetches match detail for one thirdId and holds it for the view. requestData shows loading, and
 * on a response with code "200" and a non-empty data string it parses that string into a
 * MatchDetailBean, adjusts the matchTimeLive entries and signals responseData. The view then pulls
 * the result through getData. Every other outcome signals noData.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment

import android.text.TextUtils

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.utils.AESUtil
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LiveChildEventPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView),
        IBaseContract.ILiveChildEventPresenter {

    private val repository = dataManager.scoreDetailsFootBallRepository

    /**
     * The last successful response of this presenter wins.
     */
    private var data: MatchDetailBean? = null

    override fun requestData(thirdId: String?) {
        mView.loading()
        addSubscription(repository.getFootballDetailsDataNew(thirdId), object : Observer<BaseJsonResult> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BaseJsonResult) {
                // Both checks are required: a "200" with an empty data string counts as no data,
                // and any failure leaves earlier data untouched.
                if (t.code == "200" && !TextUtils.isEmpty(t.data)) {
                    data = AESUtil.jsonToBean(t.data, MatchDetailBean())
                    // Entries flagged "0" are remapped to "2"
                    data?.matchInfo?.matchTimeLive?.forEach {
                        if (it.isHome == "0") {
                            it.isHome = "2"
                        }
                    }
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

    override fun getData(): MatchDetailBean? {
        return data
    }

}
