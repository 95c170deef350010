/*
 * Backs a recommendation's detail screen. It loads the pay/check info, a discount for a price and
 * the reward ranking, and sends purchase, follow and store actions. Each request hands a
 * repository observable and an observer to addSubscription, then answers through mView. Every
 * request except requestData tags the view callback with the caller's type, so one view can tell
 * the replies apart. Results the view reads later are kept in fields and returned by getData(),
 * getDisCount() and getRewardData(), which only hold fresh values after the matching responseData
 * call.
 */
package com.melvavio.newscore.recommend.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.BettingDiscountBean
import com.melvavio.data.bean.bettingrecommend.BettingDiscountDataBean
import com.melvavio.data.bean.bettingrecommend.BettingPayInfoBean
import com.melvavio.data.bean.bettingrecommend.BettingPayInfoDataBean
import com.melvavio.data.bean.bettingrecommend.RewardBean
import com.melvavio.data.bean.bettingrecommend.RewardDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.BaiduActionUtils
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 推荐人的一些信息如关注，购买，打赏
 */
class BettingRecommendOtherInfoPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view),IBaseContract.IBettingRecommendOtherInfoPresenter {
    /**
     * Set only by a "200" reply that has data. Since lateinit has no default, getData() throws
     * until then.
     */
    private lateinit var data: BettingPayInfoDataBean
    /**
     * Nullable because a "200" discount reply is stored as is, so getDisCount() can return null
     * even after responseData(type).
     */
    private var disCountData: BettingDiscountDataBean?= null
    /**
     * Stays null until the first "200" reward reply, and each later one replaces it.
     */
    private var rewardData: RewardDataBean?= null

    private val repository = dataManager.bettingRecommendRepository
    private val socialCirclesRepository = dataManager.socialCirclesRepository//关注仓库

    override fun requestData(tjId: String?) {
        mView.loading()
        addSubscription(repository.getRecommendChekcInfo(MyApp.userInfo.token,tjId,MyApp.userInfo.user.userId,0),object : Observer<BettingPayInfoBean>{
            override fun onComplete() {
            }


            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingPayInfoBean) {
                // Both a "200" code and non-null data are required. A "200" with no data counts as
                // empty and goes to noData().
                if(t.code == "200" && t.data != null){
                    data = t!!.data!!
                    mView.responseData()
                }else{
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })
    }

    override fun getData(): BettingPayInfoDataBean {
        return data
    }

    override fun requestDisCount(type: Int, price: String?) {
        mView.loading(type)
        // type is not sent to the server. It only tags loading, responseData, noData and onError
        // so the view knows which request finished.
        addSubscription(repository.getRecommendPayDisCount(MyApp.userInfo.token,MyApp.userInfo.user.userId,price,0,null),object : Observer<BettingDiscountBean>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingDiscountBean) {
                // Unlike requestData, data is not checked here, so a "200" reply with null data
                // still calls responseData(type).
                if(t.code == "200"){
                    disCountData = t.data
                    mView.responseData(type)
                }else{
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }

    override fun getDisCount(): BettingDiscountDataBean? {
        return disCountData
    }

    override fun requestPayData(type: Int,tjId: String?) {
        mView.loading(type)
        addSubscription(repository.buyRecommend(MyApp.userInfo.token,MyApp.userInfo.user.userId,tjId,0),object : Observer<BaseJsonResult>{
            override fun onComplete() {

            }


            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BaseJsonResult) {
                // The view is told about the success first, and only then is the reply's data
                // passed to BaiduActionUtils.actionTypePurchase.
                if(t.code == "200"){
                    mView.responseData(type)
                    //上报百度
                    BaiduActionUtils.actionTypePurchase(t.data)
                }else{
                    // A refused purchase shows the server's message and then gets the same
                    // onError(type) callback as a network failure.
                    ToastUtils.toast(t.msg)
                    mView.onError(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }

    /**
     * 关注人
     */
    override fun requestFocusData(type: Int, followByUserId: String?, status: Int) {
        // No loading() call is made for a follow, and status is passed to the repository
        // unchanged.
        addSubscription(socialCirclesRepository.getSocialCirclesUserFocus(MyApp.userInfo.token, MyApp.userInfo.user.userId, followByUserId,status), object : Observer<BaseJsonResult> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BaseJsonResult) {
                if ("200" == t.code) {
                    mView.responseData(type)
                } else {
                    // A refused follow only shows a toast. The view gets no callback, and neither
                    // does a network error, which toasts a fixed string.
                    ToastUtils.toast(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                ToastUtils.toast(R.string.social_circles_focus_error)
            }
        })
    }

    override fun requestRewardData(type: Int,tjId:String?) {
        // Sends a fixed first argument of 1 and makes no loading() call. Non-"200" replies and
        // errors are both ignored, so the view hears back only on success.
        addSubscription(repository.getRewardTopInfo(1,tjId,0), object : Observer<RewardBean>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: RewardBean) {
                if(t.code == "200"){
                    rewardData = t.data
                    mView.responseData(type)
                }
            }

            override fun onError(e: Throwable) {

            }
        })
    }

    override fun getRewardData(): RewardDataBean? {
        return rewardData
    }

    override fun requestStoreData(type: Int, tjId: String?, status: Int) {
        // The user id is passed before the token here, the reverse of the other repository calls
        // in this class.
        addSubscription(repository.getStoreStat(MyApp.userInfo.user.userId,
            MyApp.userInfo.token, tjId, status,0), object : Observer<BaseJsonResult>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            // A non-200 code toasts the server message. Network errors are reported to the view.
            override fun onNext(t: BaseJsonResult) {
                if (t.code == "200") {
                    mView.responseData(type)
                }else{
                    ToastUtils.toast(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }

}
