/*
 * Loads recommendation lists and hot-focus experts and sends follow or unfollow for the signed-in
 * user. Each outcome is reported to the view with the caller's requestType. Both recommendation
 * requests fill one list field and the expert request fills another; the getters return those
 * lists for the view to read after responseData. An empty or failed reply calls noData and keeps
 * the previous list. Each request reads the token and user id from MyApp.userInfo when it is
 * called.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusBean
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusDataBean
import com.melvavio.data.bean.bettingrecommend.BettingRecommendListBean
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 足球详情智博 推荐观点&热门关注
 */
class BettingDetailsPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IBettingDetailsPresenter {

    /**
     * 智博推荐数据源
     */
    private val repository: BettingRecommendRepository = dataManager.bettingRecommendRepository
    /**
     * Used only by requestFocusData, for the follow call.
     */
    private val socialCirclesRepository: SocialCirclesRepository = dataManager.socialCirclesRepository

    /**
     * 智博推荐. requestData and requestAIData both write to it, so getData returns whichever of
     * this presenter's responses arrived last.
     */
    private var data: ArrayList<RecommendDataBean> = ArrayList()

    /**
     * 热门关注
     */
    private var expertData: ArrayList<BettingHotFocusDataBean> = ArrayList()

    /**
     * 请求智博推荐
     * */
    override fun requestData(requestType: Int, pageNum: Int, matchId: String?, isGood: Int) {
        // requestType is passed back unchanged to loading, responseData and noData, so the view
        // can tell which of its requests has answered.
        mView.loading(requestType)
        // Asks for page pageNum with a page size of 30 for this matchId and passes isGood through.
        // The other fixed arguments are sent as given.
        addSubscription(repository.getRecommendHomeList(MyApp.userInfo.token, pageNum, 30, null, MyApp.userInfo.user.userId, 0, 0, null, 2, 0, matchId, null, isGood), object : Observer<BettingRecommendListBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingRecommendListBean) {
                // An empty list counts as no data, so a reply with 0 items calls noData and leaves
                // data as it was, while 1 or more items replace it.
                if ("200" == t.code && t.data != null && (t.data?.size == null || t.data?.size != 0)) {
                    // The list is replaced, not appended, so after a later page the view holds
                    // only that page's items.
                    data = t.data!!
                    mView.responseData(requestType)
                } else {
                    mView.noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                mView.noData(requestType)
            }
        })
    }

    /**
     * 请求'推荐观点'数据
     * @param pageNum Int 页码
     * */
    override fun requestAIData(requestType: Int, pageNum: Int, matchId: String?) {
        // Unlike requestData, this sends no loading to the view first. It also asks for pages of
        // 30.
        addSubscription(repository.getRecommendAIList(MyApp.userInfo.token, MyApp.userInfo.user.userId, null, 0, matchId, pageNum, 30), object : Observer<BettingRecommendListBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingRecommendListBean) {
                if ("200" == t.code && t.data != null && (t.data?.size == null || t.data?.size != 0)) {
                    data = t.data!!
                    mView.responseData(requestType)
                } else {
                    mView.noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                mView.noData(requestType)
            }
        })
    }

    /**
     * 热门关注
     */
    override fun requestExpertData(requestType: Int) {
        mView.loading(requestType)
        // The hot-focus request takes no page number. Its result goes to expertData, apart from
        // the recommendation list.
        addSubscription(repository.getRecommendHotFocusList(MyApp.userInfo.token, MyApp.userInfo.user.userId, 0), object : Observer<BettingHotFocusBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingHotFocusBean) {
                // Same rule as the lists above: an empty list calls noData and leaves expertData
                // unchanged.
                if ("200" == t.code && t.data != null && (t.data?.size == null || t.data?.size != 0)) {
                    expertData = t.data!!
                    mView.responseData(requestType)
                } else {
                    mView.noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                mView.noData(requestType)
            }
        })
    }

    /**
     * 关注/取消关注
     * @param followByUserId 被关注的用户id
     * @param status Int 关注or取消关注
     * */
    override fun requestFocusData(requestType: Int, followByUserId: String?, status: Int) {
        // followByUserId and status are sent as given, and no loading precedes the call. A success
        // only signals responseData and stores nothing.
        addSubscription(socialCirclesRepository.getSocialCirclesUserFocus(MyApp.userInfo.token, MyApp.userInfo.user.userId, followByUserId, status), object : Observer<BaseJsonResult> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BaseJsonResult) {
                if ("200" == t.code) {
                    mView.responseData(requestType)
                } else {
                    // On a non-200 code the server's msg is shown as a toast, and the view gets
                    // noData, so it drops the tapped row it was waiting on.
                    ToastUtils.toast(t.msg)
                    mView.noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                // On a network failure a fixed error toast is shown, and the view gets noData as
                // above.
                ToastUtils.toast(R.string.social_circles_focus_error)
                mView.noData(requestType)
            }
        })
    }

    /**
     * 智博推荐列表
     */
    override fun getData(): ArrayList<RecommendDataBean> = data

    /**
     * 热门关注
     */
    override fun getExpertData(): ArrayList<BettingHotFocusDataBean> = expertData
}
