/*
 * Loads basketball betting recommendations for a match and the hot-focus expert list, and sends a
 * focus request for followByUserId, reporting each outcome to the view. Each method calls a
 * repository, passes the stream to addSubscription and, in onNext or onError, calls mView with the
 * caller's requestType, so the view tells the calls apart only by that value. The two lists are
 * replaced just before responseData fires, so reading getData() or getExpertData() then gives the
 * fresh list. The focus request stores nothing and shows a toast on failure.
 */
package com.melvavio.newscore.scoredetailsbasketball.fragment

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusBean
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusDataBean
import com.melvavio.data.bean.bettingrecommend.BettingRecommendListBean
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BettingBasketDetailsPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IBettingBasketDetailsPresenter {
    /**
     * Serves both list requests; the focus request goes through socialCirclesRepository instead.
     */
    private val repository: BettingRecommendRepository = dataManager.bettingRecommendRepository

    private val socialCirclesRepository=dataManager.socialCirclesRepository

    /**
     * These lists hold this presenter's last successful lists.
     */
    private var data = ArrayList<RecommendDataBean>()

    /**
     * Filled only by requestExpertData, so the expert list and the recommendation list load
     * independently.
     */
    private var expertData = ArrayList<BettingHotFocusDataBean>()

    override fun requestData(requestType: Int, pageNum: Int, matchId: String?) {
        // The view gets loading first, then responseData, noData or onError with the same
        // requestType.
        mView.loading(requestType)
        // Only token, pageNum, the user id and matchId vary between calls; every other argument is
        // a fixed literal.
        addSubscription(
            repository.getRecommendBasketHomeList(
                MyApp.userInfo.token,
                pageNum, 30, null,
                MyApp.userInfo.user.userId, 0, 0, null, 2, 1, matchId, null
            ),
            object : Observer<BettingRecommendListBean> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BettingRecommendListBean) {
                    // With the literal first, a null code falls to noData instead of throwing. A
                    // null or empty list also goes to noData and keeps the old list: code "200"
                    // with 0 items gives noData, and getData() still returns the last non-empty
                    // page.
                    if ("200" == t.code && !(t.data == null || t.data?.size == 0)) {
                        // The field is reassigned, not appended to, so after page 2 loads
                        // getData() returns only page 2's items, while a list obtained earlier
                        // still holds page 1.
                        data=t.data!!
                        mView.responseData(requestType)
                    } else {
                        mView.noData(requestType)
                    }
                }

                // A thrown error reaches the view as onError, separate from the noData used for a
                // bad code or an empty list.
                override fun onError(e: Throwable) {
                    mView.onError(requestType)
                }
            })
    }

    override fun requestExpertData(requestType: Int) {
        mView.loading(requestType)
        addSubscription(
            repository.getRecommendHotFocusList(MyApp.userInfo.token, MyApp.userInfo.user.userId, 1),
            object : Observer<BettingHotFocusBean> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BettingHotFocusBean) {
                    // Same check as in requestData: a non-"200" code or a null or empty list
                    // reports noData and keeps the old expertData.
                    if ("200" == t.code && !(t.data == null || t.data?.size == 0)) {
                        expertData=t.data!!
                        mView.responseData(requestType)
                    } else {
                        mView.noData(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(requestType)
                }
            })
    }

    override fun getData(): java.util.ArrayList<RecommendDataBean> {
        return data
    }

    override fun getExpertData(): java.util.ArrayList<BettingHotFocusDataBean> {
        return expertData
    }

    /**
     * No loading call is made and no result is stored; the view learns only success or failure for
     * requestType.
     */
    override fun requestFocusData(requestType: Int, followByUserId: String?, status: Int) {
        addSubscription(socialCirclesRepository.getSocialCirclesUserFocus(MyApp.userInfo.token,
            MyApp.userInfo.user.userId,followByUserId,status),
            object : Observer<BaseJsonResult> {
                override fun onNext(t: BaseJsonResult) {
                    if ("200" == t.code) {
                        mView.responseData(requestType)
                    } else {
                        // The server's msg is shown before noData.
                        ToastUtils.toast(t.msg)
                        mView.noData(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    // A thrown error shows a fixed string resource and still reports noData, not
                    // onError, so the view cannot tell a failed call from a refused one by
                    // callback alone.
                    ToastUtils.toast(R.string.social_circles_focus_error)
                    mView.noData(requestType)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }
}
