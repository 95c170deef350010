/*
 * Loads three independent data sets for a basketball match: the live score bean, the text live
 * feed and a list of jiuba items for the match. Each request signals loading(requestType) first,
 * then reports responseData or noData with that same requestType. Every failure, including a
 * thrown error, is reported as noData. Results stay in fields that the view reads back through the
 * three getters.
 */
package com.melvavio.newscore.scoredetailsbasketball.fragment

import com.melvavio.data.bean.groupbean.JiuBaItemBean
import com.melvavio.data.bean.groupbean.JiubaHomeListBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsLiveBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketTextBean
import com.melvavio.data.bean.scorelistbasketballbean.TextDataBean
import com.melvavio.data.repository.ScoreDetailsBasketBallRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

class DetailsBasketLivePresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IDetailsBasketLivePresenter {
    private val scoreDetailsBasketBallRepository: ScoreDetailsBasketBallRepository =
        dataManager.scoreDetailsBasketBallRepository
    /**
     * Used only by requestJiubaData; the other two requests use the score-details repository.
     */
    private val jiubaRepository = dataManager.jiubaCenterRepository

    /**
     * This state is kept across failed requests, so the getters return the last good data.
     */
    private var liveData: BasketDetailsLiveBean? = null
    /**
     * Refilled in place by requestTextData, so the object that getTextData() hands out stays the
     * same across loads.
     */
    private var textData = ArrayList<TextDataBean>()
    /**
     * Reassigned by requestJiubaData, unlike textData, so a reference taken earlier keeps the old
     * items.
     */
    private var jiubaDdata = ArrayList<JiuBaItemBean>()

    override fun requestData(requestType: Int, thirdId: String?, matchStatus: Int) {
        mView.loading(requestType)
        addSubscription(
            scoreDetailsBasketBallRepository.getBasketDatailScoreLive(
                MyApp.userInfo.token,
                thirdId, matchStatus
            ),
            object : Observer<BasketDetailsLiveBean> {

                override fun onNext(t: BasketDetailsLiveBean) {
                    // Only the code is checked. The whole bean is stored, so a "200" response with
                    // empty content still counts as success and replaces liveData.
                    if ("200" == t.code) {
                        liveData = t
                        mView.responseData(requestType)
                    } else {
                        mView.noData(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors report noData rather than onError, the same as a rejected code.
                    mView.noData(requestType)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun requestTextData(requestType: Int, thirdId: String) {
        mView.loading(requestType)
        addSubscription(
            scoreDetailsBasketBallRepository.getBasketTxtLive(MyApp.userInfo.token, thirdId, ""),
            object : Observer<BasketTextBean> {

                override fun onNext(t: BasketTextBean) {
                    if ("200" == t.code && !(t.data == null || t.data?.size == 0)) {
                        // Clearing only after the check means a failed or empty response leaves
                        // the previous text feed intact.
                        textData.clear()
                        textData.addAll(t.data!!)
                        mView.responseData(requestType)
                    } else {
                        mView.noData(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.noData(requestType)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun requestJiubaData(requestType: Int, thirdId: String?) {
        mView.loading(requestType)
        addSubscription(jiubaRepository.getHomeListData(thirdId),
            object : Observer<JiubaHomeListBean> {

                override fun onNext(t: JiubaHomeListBean) {
                    // Data, jiubaInfoList and a non-empty list are all required. If any is missing
                    // the view gets noData and the previous items are kept.
                    if ("200" == t.code && !(t.data == null || t.data?.jiubaInfoList == null || t.data?.jiubaInfoList?.size == 0)) {
                        jiubaDdata = t.data?.jiubaInfoList!!
                        mView.responseData(requestType)
                    } else {
                        mView.noData(requestType)
                    }
                }
                override fun onError(e: Throwable) {
                    mView.noData(requestType)
                }
                override fun onComplete() {
                }
                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun getLiveData(): BasketDetailsLiveBean? {
        return liveData
    }

    /**
     * The return type is the read-only List, but it is the same ArrayList the presenter refills,
     * so its contents change on the next successful text load.
     */
    override fun getTextData(): List<TextDataBean> {
        return textData
    }

    override fun getJiubaData(): ArrayList<JiuBaItemBean> {
        return jiubaDdata
    }

}
