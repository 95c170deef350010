/*
 * Presenter that loads a league's details and a page of its posts, and sends "Zhan" and focus
 * requests through the social-circles repository. Every call carries the current user's token and
 * id from MyApp, and each observer is registered through addSubscription. A reply counts as
 * success only when its code is the string "200". Successful results are kept in
 * leagueInfoDataBean and dataList, which the view reads back through getLeagueData and getListData
 * after it gets a responseData callback.
 */
package com.melvavio.newscore.socialcircles.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.socialcircles.FocusDataBean
import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.data.bean.socialcircles.SocialCirclesHomeBean
import com.melvavio.data.bean.socialcircles.SocialCirclesLeagueInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SocialCirclesLeagueInfoPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.ISocialCirclesLeagueInfoPresenter {

    private val socialCirclesRepository = dataManager.socialCirclesRepository

    /**
     * Loads the league header. Only a "200" reply with non-null data stores it and calls the
     * argument-free responseData(). Errors and other codes give the view no callback at all.
     */
    override fun requestData(zoneId: String?) {
        addSubscription(
            socialCirclesRepository.getSocialCirclesLeagueInfoSubmit(
                MyApp.userInfo.token,
                MyApp.userInfo.user.userId,
                zoneId
            ), object : Observer<SocialCirclesLeagueInfoBean> {
                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: SocialCirclesLeagueInfoBean) {
                    if ("200" == t.code && t.data != null) {
                        leagueInfoDataBean = t.data!!
                        mView.responseData()
                    }
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Calls loading(requestCode) first, then asks for a page with a fixed size of 10 and the given
     * time. Every path ends in responseData, noData or onError with that same requestCode.
     */
    override fun requestListData(requestCode: Int, zoneId: String?, time: String?) {
        mView.loading(requestCode)
        addSubscription(
            socialCirclesRepository.getSocialCirclesLeagueListById(
                MyApp.userInfo.token, MyApp.userInfo.user.userId, zoneId,
                10, time
            ), object : Observer<SocialCirclesHomeBean> {
                override fun onError(e: Throwable) {
                    mView.onError(requestCode)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: SocialCirclesHomeBean) {
                    // A page replaces dataList instead of appending to it. For example, a 10-item
                    // page followed by a 3-item page leaves 3 items. A null or empty list, or any
                    // non-200 code, goes to noData and keeps the previous contents.
                    if ("200" == t.code && t.data != null && t.data!!.size != 0) {
                        dataList.clear()
                        dataList.addAll(t.data!!)
                        mView.responseData(requestCode)
                    } else {
                        mView.noData(requestCode)
                    }
                }

                override fun onComplete() {

                }

            }
        )
    }

    /**
     * Passes type, id and status through unchanged. Only a "200" reply reaches the view; other
     * codes and errors are silent.
     */
    override fun requestZhanData(requestCode: Int, type: Int, postIdOrCommentId: String?, status: Int) {
        addSubscription(socialCirclesRepository.getSocialCirclesZhan(
            MyApp.userInfo.token, MyApp.userInfo.user.userId, type,
            postIdOrCommentId, status),
            object : Observer<SocialCirclesHomeBean> {
                override fun onError(e: Throwable) {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: SocialCirclesHomeBean) {
                    if ("200" == t.code) {
                        mView.responseData(requestCode)
                    }
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * On "200" it calls responseData(requestCode). Any other code toasts the server's msg, and a
     * transport error toasts a fixed string. In both failure cases the view gets no callback.
     */
    override fun requestFocusData(requestCode: Int, zoneId: String?, status: Int) {
        addSubscription(socialCirclesRepository.getSocialCirclesLeagueFocus(
            MyApp.userInfo.token, MyApp.userInfo.user.userId,
            zoneId, status),
            object : Observer<BaseJsonResult> {
                override fun onError(e: Throwable) {
                    ToastUtils.toast(R.string.social_circles_focus_error)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseJsonResult) {
                    if ("200" == t.code) {
                        mView.responseData(requestCode)
                    } else {
                        ToastUtils.toast(t.msg)
                    }
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Assigned only on requestData's success path. Reading it through getLeagueData before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var leagueInfoDataBean: FocusDataBean
    private var dataList = ArrayList<HomeDataBean>()

    override fun getLeagueData(): FocusDataBean {
        return leagueInfoDataBean
    }

    /**
     * Returns the live list, not a copy, so the next successful requestListData clears and refills
     * what the caller holds.
     */
    override fun getListData(): MutableList<HomeDataBean> {
        return dataList
    }
}
