/*
 * Fetches focus lists for the signed-in user and keeps the latest successful one for the view to
 * read through getData. Both list requests call mView.loading(type) first. They then report back
 * with the same type through responseData, noData or onError. On success the shared list is
 * replaced before responseData fires, so getData already returns the new list inside that
 * callback. requestFocusData changes a follow status through a second repository, leaves the list
 * alone, and on failure only shows toasts.
 */
package com.melvavio.newscore.recommend.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.BettingExpertFocusBean
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusBean
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * description： [BettingRecommendExpertFocusListActivity] Presenter
 */
class BettingRecommendExpertFocusListPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendExpertFocusListPresenter {

    //请求仓库
    private val repository = dataManager.bettingRecommendRepository
    /**
     * Used only by requestFocusData; the list requests go through repository.
     */
    private val socialCirclesRepository = dataManager.socialCirclesRepository

    //数据
    /**
     * Held by this presenter instance alone. It
     * starts empty and changes only on a successful, non-empty response.
     */
    private var data: ArrayList<BettingHotFocusDataBean> = ArrayList()

    /**
     * Token and userId come from the global MyApp.userInfo. pageNum and sportType are forwarded
     * together with a fixed 8.
     */
    override fun requestData(type: Int, pageNum: Int, sportType: Int?) {
        mView.loading(type)

        addSubscription(repository.getRecommendExpertFocusList(MyApp.userInfo.token, MyApp.userInfo.user.userId, pageNum, 8, sportType), object : Observer<BettingExpertFocusBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingExpertFocusBean) {
                // The code must equal the string "200" and the nested list must be non-null and
                // non-empty. For example, a "200" reply with an empty list goes to noData, and the
                // previously stored list is kept.
                if (t.code == "200" && t.data != null && t.data?.list != null && t.data?.list?.size != 0) {
                    data = t.data!!.list!!
                    mView.responseData(type)
                } else {
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

        })
    }

    /**
     * Takes no page number and replaces the stored list rather than appending to it. It reports
     * through the same four view callbacks as requestData.
     */
    override fun requestMoreData(type: Int, sportType: Int?) {
        mView.loading(type)

        addSubscription(repository.getRecommendHotFocusList(MyApp.userInfo.token, MyApp.userInfo.user.userId, sportType), object : Observer<BettingHotFocusBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingHotFocusBean) {
                // Here the response's data is itself the list, whereas requestData reads a list
                // nested inside data.
                if (t.code == "200" && t.data != null && t.data?.size != 0) {
                    data = t.data!!
                    mView.responseData(type)
                } else {
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

        })
    }

    /**
     * Returns the stored list itself, so whichever request succeeded last decides the contents.
     */
    override fun getData(): ArrayList<BettingHotFocusDataBean> {
        return data
    }

    /**
     * Calls no loading and does not touch the stored list. Failures, whether a non-"200" code or a
     * transport error, only toast, so the view never receives onError for this type.
     */
    override fun requestFocusData(type: Int, followByUserId: String?, status: Int) {
        addSubscription(socialCirclesRepository.getSocialCirclesUserFocus(MyApp.userInfo.token, MyApp.userInfo.user.userId, followByUserId, status), object : Observer<BaseJsonResult> {
            override fun onNext(t: BaseJsonResult) {
                if ("200" == t.code) {
                    mView.responseData(type)
                } else {
                    ToastUtils.toast(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                ToastUtils.toast(R.string.social_circles_focus_error)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }
}
