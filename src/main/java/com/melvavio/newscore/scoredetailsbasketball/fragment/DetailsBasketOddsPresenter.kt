/*
 * Loads basketball odds for a match at two levels: the list of companies' odds for an odds type,
 * and the detailed odds rows for one oddsId. Callers pass no request type. The presenter tags
 * every view callback with its own fixed codes, 1 for the company list and 2 for the detail rows.
 * Any failure, thrown or rejected, reports noData.
 */
package com.melvavio.newscore.scoredetailsbasketball.fragment

import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsOddBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsOddInfoBean
import com.melvavio.data.bean.scorelistbasketballbean.CompanyOddBean
import com.melvavio.data.bean.scorelistbasketballbean.DataOddInfoItemBean
import com.melvavio.data.repository.ScoreDetailsBasketBallRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

class DetailsBasketOddsPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IDetailsBasketOddsPresenter {
    private val scoreDetailsBasketBallRepository: ScoreDetailsBasketBallRepository =
        dataManager.scoreDetailsBasketBallRepository
    /**
     * The view must check for 1 and 2 in loading, responseData and noData to know which list
     * changed, so changing either value breaks that match.
     */
    private val REQUSET_DATA_CODE: Int = 1
    private val REQUSET_DATA_INFO_CODE: Int = 2

    /**
     * These lists are only ever cleared and refilled in place. getData() and getInfoData()
     * therefore always return the same objects, whose contents change with each successful
     * response.
     */
    private var data = ArrayList<CompanyOddBean>()
    private var dataInfo = ArrayList<DataOddInfoItemBean>()

    /**
     * Repeated calls, for example with another oddsType, overwrite the same list. The view's code
     * 1 callbacks do not say which oddsType the data belongs to.
     */
    override fun requestData(thirdId: String, oddsType: String) {
        mView.loading(REQUSET_DATA_CODE)
        addSubscription(
            scoreDetailsBasketBallRepository.getBasketOddList(MyApp.userInfo.token, thirdId, oddsType),
            object : Observer<BasketDetailsOddBean> {

                override fun onNext(t: BasketDetailsOddBean) {
                    // A null data, a null companyOdds or an empty list goes to noData. The
                    // previous companies stay in place, since clear() runs only after this check.
                    if ("200" == t.code && !(t.data == null || t.data?.companyOdds == null || t.data?.companyOdds?.size == 0)) {
                        data.clear()
                        data.addAll(t.data?.companyOdds!!)
                        mView.responseData(REQUSET_DATA_CODE)
                    } else {
                        mView.noData(REQUSET_DATA_CODE)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.noData(REQUSET_DATA_CODE)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    /**
     * oddsId may be null and is passed to the repository unchanged.
     */
    override fun requestInfoData(thirdId: String, oddsType: String, oddsId: String?) {
        mView.loading(REQUSET_DATA_INFO_CODE)
        addSubscription(
            scoreDetailsBasketBallRepository.getBasketOddInfoList(
                MyApp.userInfo.token,
                thirdId, oddsType, oddsId
            ),
            object : Observer<BasketDetailsOddInfoBean> {

                override fun onNext(t: BasketDetailsOddInfoBean) {
                    // Same checks, on oddsData. For example, a "200" response with 0 rows reports
                    // noData(2), and getInfoData() still returns the previous rows.
                    if ("200" == t.code && !(t.data == null || t.data?.oddsData == null || t.data?.oddsData?.size == 0)) {
                        dataInfo.clear()
                        dataInfo.addAll(t.data?.oddsData!!)
                        mView.responseData(REQUSET_DATA_INFO_CODE)
                    } else {
                        mView.noData(REQUSET_DATA_INFO_CODE)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.noData(REQUSET_DATA_INFO_CODE)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun getData(): List<CompanyOddBean> {
        return data
    }

    override fun getInfoData(): List<DataOddInfoItemBean> {
        return dataInfo
    }
}
