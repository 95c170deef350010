/*
 * Runs the requests behind a basketball recommendation detail view. These load the pay info for a
 * `tjId`, load a discount for a price, buy the recommendation, follow a user, load reward data and
 * change a store status. Most methods take a `type` and pass it back in the view callbacks
 * (`loading`, `responseData`, `noData`, `onError`), so the view can tell which request finished.
 * Results that the view reads back through the getters are kept in the companion object. They are
 * shared by every instance and last until the next request overwrites them. A view should read a
 * getter only after the matching `responseData` call.
 */
package com.melvavio.newscore.recommend.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.BettingDiscountBean
import com.melvavio.data.bean.bettingrecommend.BettingDiscountDataBean
import com.melvavio.data.bean.bettingrecommend.BettingPayInfoBean
import com.melvavio.data.bean.bettingrecommend.BettingPayInfoDataBean
import com.melvavio.data.bean.bettingrecommend.RewardBean
import com.melvavio.data.bean.bettingrecommend.RewardDataBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.BaiduActionUtils
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendBasketInfoPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.IBettingRecommendBasketInfoPresenter {

    private val repository: BettingRecommendRepository = dataManager.bettingRecommendRepository
    private val socialCirclesRepository: SocialCirclesRepository = dataManager.socialCirclesRepository

    /**
     * Uses the untyped callbacks. The view gets `loading()`, then `responseData()` on success with
     * data, `noData()` for a "200" reply without data or for any other code, and `onError()` on a
     * network failure.
     */
    override fun requestData(tjId: String?) {
        mView.loading()
        addSubscription(repository.getRecommendBasketChekcInfo(
            MyApp.userInfo.token,
            tjId,
            MyApp.userInfo.user.userId,
            1
        ), object : Observer<BettingPayInfoBean> {
            override fun onNext(baseJsonResult: BettingPayInfoBean) {
                if ("200" == baseJsonResult.code) {
                    if (baseJsonResult.data != null) {
                        // `data` is `lateinit`, so `getData` throws
                        // `UninitializedPropertyAccessException` until this line has run once in
                        // the process.
                        data = baseJsonResult.data!!
                        mView.responseData()
                    } else {
                        mView.noData()
                    }
                } else {
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
        })
    }

    /**
     * A "200" reply stores its `data` even when that is null, so `getDisCount` can return null
     * after a `responseData(type)` call.
     */
    override fun requestDisCount(type: Int, price: String?) {
        mView.loading(type)
        addSubscription(
            repository.getRecommendPayDisCount(
                MyApp.userInfo.token,
                MyApp.userInfo.user.userId,
                price,
                1,
                null
            ), object : Observer<BettingDiscountBean> {
                override fun onNext(baseJsonResult: BettingDiscountBean) {
                    if ("200" == baseJsonResult.code) {
                        disCountData = baseJsonResult.data
                        mView.responseData(type)
                    } else {
                        mView.noData(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(type)
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * On success the view is told first, then the purchase is reported through `BaiduActionUtils`
     * with the reply's data. On a failing code the server's message is shown as a toast before
     * `onError(type)`.
     */
    override fun requestPayData(type: Int, tjId: String?) {
        mView.loading(type)
        addSubscription(
            repository.buyRecommend(
                MyApp.userInfo.token,
                MyApp.userInfo.user.userId,
                tjId,
                1
            ),
            object : Observer<BaseJsonResult> {
                override fun onNext(baseJsonResult: BaseJsonResult) {
                    if ("200" == baseJsonResult.code) {
                        mView.responseData(type)
                        BaiduActionUtils.actionTypePurchase(baseJsonResult.data)
                    } else {
                        ToastUtils.toast(baseJsonResult.msg)
                        mView.onError(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(type)
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            }
        )
    }

    /**
     * Unlike the other typed requests, this one never calls `loading(type)` or `onError(type)`.
     * Failures only show a toast (the server message, or `social_circles_focus_error` on a network
     * error), so the view is not told that the follow did not happen.
     */
    override fun requestFocusData(type: Int, followByUserId: String?, status: Int) {
        addSubscription(
            socialCirclesRepository.getSocialCirclesUserFocus(
                MyApp.userInfo.token,
                MyApp.userInfo.user.userId,
                followByUserId,
                status
            ), object : Observer<BaseJsonResult> {
                override fun onNext(result: BaseJsonResult) {
                    if ("200" == result.code) {
                        mView.responseData(type)
                    } else {
                        ToastUtils.toast(result.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.toast(R.string.social_circles_focus_error)
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Only a "200" reply updates `rewardData` and notifies the view. Other codes and errors stay
     * silent and keep the previous reward data.
     */
    override fun requestRewardData(type: Int, tjId: String?) {
        addSubscription(repository.getRewardTopInfo(1, tjId, 1), object : Observer<RewardBean> {
            override fun onNext(rewardBean: RewardBean) {
                if ("200" == rewardBean.code) {
                    rewardData = rewardBean.data
                    mView.responseData(type)
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
        })
    }

    /**
     * A failing code shows the server message as a toast and does not notify the view.
     */
    override fun requestStoreData(type: Int, tjId: String?, status: Int) {
        addSubscription(
            repository.getStoreStat(
                MyApp.userInfo.user.userId, MyApp.userInfo.token, tjId, status, 1
            ), object : Observer<BaseJsonResult> {
                override fun onNext(baseBean: BaseJsonResult) {
                    if ("200" == baseBean.code) {
                        mView.responseData(type)
                    } else {
                        ToastUtils.toast(baseBean.msg)
                    }
                }

                // Network errors are reported to the view for this type.
                override fun onError(throwable: Throwable) {
                    mView.onError(type)
                }
                override fun onComplete() {}
                override fun onSubscribe(disposable: Disposable) {}
            })
    }

    /**
     * Valid only after `requestData` has succeeded at least once, because of the `lateinit` field
     * it returns.
     */
    override fun getData(): BettingPayInfoDataBean {
        return data
    }

    override fun getDisCount(): BettingDiscountDataBean? {
        return disCountData
    }

    override fun getRewardData(): RewardDataBean? {
        return rewardData
    }

    /**
     * The companion object holds the results for the whole process, so two detail screens open at
     * once see each other's latest data.
     */
    companion object {
        private lateinit var data: BettingPayInfoDataBean
        private var disCountData: BettingDiscountDataBean? = null
        private var rewardData: RewardDataBean? = null
    }
}
