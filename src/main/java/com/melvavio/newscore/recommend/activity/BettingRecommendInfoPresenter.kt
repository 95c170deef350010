/*
 * Loads and caches the data behind the recommendation detail screen through RxJava. Each request
 * method picks a repository call, subscribes through addSubscription, and reports back to mView
 * with loading, responseData, noData or onError. Most of them pass the caller's type so the view
 * can tell which request finished. The detail, discount and reward results are stored in fields
 * that the view reads afterwards with getData, getDisCount and getRewardData, so it should read
 * them only after the matching responseData callback. The purchase, follow and store requests keep
 * no state and only signal success or show the server message.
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

/**
 * 推 荐Presenter
 */
class BettingRecommendInfoPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.IBettingRecommendInfoPresenter {

    /**
     * Serves the detail, discount, purchase, reward and store calls; the follow call goes through
     * socialCirclesRepository instead.
     */
    private val repository: BettingRecommendRepository =
        getDataManager().bettingRecommendRepository

    private val socialCirclesRepository: SocialCirclesRepository =
        getDataManager().socialCirclesRepository

    /**
     * 数据. Calling getData() before a successful requestData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: BettingPayInfoDataBean

    /**
     * Stays null until a discount reply with code "200" arrives. Each such reply overwrites it
     * with t.data, which may itself be null; failures leave the earlier value in place.
     */
    private var disCountData: BettingDiscountDataBean? = null

    /**
     * Set only by a reward reply with code "200"; other replies and errors leave the previous
     * value untouched.
     */
    private var rewardData: RewardDataBean? = null

    /**
     * 网络请求
     */
    override fun requestData(tjId: String?, realAI: Boolean) {
        // realAI true selects the AI variant of the check endpoint. Both variants receive the same
        // token, tjId, user id and trailing 0.
        val request = when (realAI) {
            true -> repository.getRecommendChekcAIInfo(
                MyApp.userInfo.token,
                tjId,
                MyApp.userInfo.user.userId,
                0
            )
            false -> repository.getRecommendChekcInfo(
                MyApp.userInfo.token,
                tjId,
                MyApp.userInfo.user.userId,
                0
            )
        }
        // The loading state is shown before subscribing, so it is in place before any callback can
        // replace it.
        mView.loading()
        addSubscription(request, object : Observer<BettingPayInfoBean> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingPayInfoBean) {
                // A "200" reply with null data counts as noData. data is assigned only when both
                // checks pass, so a failed or empty reply keeps any earlier value.
                when {
                    (t.code == "200" && t.data != null) -> {
                        data = t.data!!
                        mView.responseData()
                    }
                    else -> mView.noData()
                }
            }


            // Transport errors use the untyped onError(), matching the untyped loading() and
            // responseData() of this request.
            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() = Unit
        })
    }

    /**
     * 优惠券请求
     */
    override fun requestDisCount(
        type: Int,
        price: String?,
        tjId: String?
    ) {
        mView.loading(type)
        addSubscription(
            repository.getRecommendPayDisCount(
                MyApp.userInfo.token,
                MyApp.userInfo.user.userId,
                price,
                0,
                tjId
            ), object : Observer<BettingDiscountBean>{
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BettingDiscountBean) {
                    // Unlike requestData, a "200" reply with null data still counts as success;
                    // getDisCount then returns null.
                    if (t.code == "200") {
                        disCountData = t.data
                        mView.responseData(type)
                    } else {
                        mView.noData(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(type)
                }

                override fun onComplete() {}

            })
    }

    override fun requestPayData(
        type: Int,
        tjId: String?
    ) {
        mView.loading(type)
        addSubscription(
            repository.buyRecommend(
                MyApp.userInfo.token,
                MyApp.userInfo.user.userId,
                tjId,
                0
            ), object : Observer<BaseJsonResult> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseJsonResult) {
                    // The view is told first, and t.data from the purchase reply is then handed to
                    // BaiduActionUtils.actionTypePurchase.
                    if (t.code == "200") {
                        mView.responseData(type)
                        BaiduActionUtils.actionTypePurchase(t.data)
                    } else {
                        // A rejected purchase both toasts the server message and puts the view
                        // into its error state for this type.
                        ToastUtils.toast(t.msg)
                        mView.onError(type)
                    }
                }


                override fun onError(e: Throwable) {
                    mView.onError(type)
                }

                override fun onComplete() {
                }

            }
        )
    }

    /**
     * No loading state is shown. A non-"200" reply only toasts the server message and never calls
     * mView, and status is passed through unchanged.
     */
    override fun requestFocusData(type: Int, followByUserId: String?, status: Int) {
        addSubscription(socialCirclesRepository.getSocialCirclesUserFocus(
            MyApp.userInfo.token,
            MyApp.userInfo.user.userId,
            followByUserId,
            status
        ), object : Observer<BaseJsonResult> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BaseJsonResult) {
                if ("200" == t.code) {
                    mView.responseData(type)
                } else {
                    ToastUtils.toast(t.msg)
                }
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                // A transport failure shows a fixed string resource rather than a server message.
                ToastUtils.toast(R.string.social_circles_focus_error)
            }
        })
    }

    /**
     * Sends neither token nor user id, only 1, tjId and 0. A non-"200" reply or an error produces
     * no view callback at all.
     */
    override fun requestRewardData(type: Int, tjId: String?) {
        addSubscription(repository.getRewardTopInfo(
            1,
            tjId, 0
        ), object : Observer<RewardBean> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: RewardBean) {
                if (t.code == "200") {
                    rewardData = t.data
                    mView.responseData(type)
                }
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    override fun requestStoreData(type: Int, tjId: String?, status: Int) {
        // Unlike the other calls, the user id comes before the token here.
        addSubscription(repository.getStoreStat(
            MyApp.userInfo.user.userId,
            MyApp.userInfo.token,
            tjId,
            status,
            0
        ), object : Observer<BaseJsonResult> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BaseJsonResult) {
                if (t.code == "200") {
                    mView.responseData(type)
                } else {
                    ToastUtils.toast(t.msg)
                }
            }

            override fun onComplete() {
            }

            // Only transport errors reach the view as onError(type); a non-"200" reply just
            // toasts.
            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }

    /**
     * Returns the last successful detail, even after a later noData or onError.
     */
    override fun getData(): BettingPayInfoDataBean = data

    override fun getDisCount(): BettingDiscountDataBean? = disCountData

    override fun getRewardData(): RewardDataBean? = rewardData
}
