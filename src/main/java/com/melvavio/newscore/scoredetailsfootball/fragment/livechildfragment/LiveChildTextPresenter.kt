/*
 * Fetches one page of text live entries for a match and hands them to the view. requestData
 * signals loading, asks the repository for 30 entries starting from a message id, then decodes the
 * response data through AESUtil into MatchTextLive items. A non-200 code, empty data, an empty
 * decoded list or a stream error all end in noData. Only a non-empty batch triggers responseData,
 * after which the view reads the batch through getData.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment

import android.text.TextUtils
import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.TxtDataBean
import com.melvavio.data.utils.AESUtil
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 文字直播逻辑处理
 */
class LiveChildTextPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.ILiveChildTextPresenter {

    private val repository = dataManager.scoreDetailsFootBallRepository

    override fun requestData(thirdId: String?, startMsgId: String?) {
        mView.loading()
        addSubscription(
            repository.getLiveTxtList(thirdId, startMsgId, 30),
            object : Observer<BaseJsonResult> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseJsonResult) {
                    if (t.code != "200" || TextUtils.isEmpty(t.data?.toString())) {
                        mView.noData()
                        return
                    }
                    // Cleared before decoding, so a failed decode leaves this list empty instead
                    // of still holding the previous batch.
                    dataList.clear()
                    val list = AESUtil.jsonToBean(t.data?.toString(), TxtDataBean())
                    if (list == null || list.size == 0) {
                        mView.noData()
                    } else {
                        dataList.addAll(list)
                        mView.responseData()
                    }
                }

                override fun onError(e: Throwable) {
                    mView.noData()
                }

                override fun onComplete() {

                }
            }
        )
    }

    override fun getData(): List<MatchTextLive> {
        // Returns the presenter's own list, which the next successful response clears, so callers
        // must copy the items before requesting again.
        return dataList
    }

    private var dataList = ArrayList<MatchTextLive>() //当前比赛文字直播集合数据
}
